/*
 * Checks the collage templates as plain geometry. For each photo count from 1 to 9, every template
 * must have one slot per photo, each slot must lie inside the unit square, and the slot areas must
 * sum to 1. Counts outside that range, or an index past the list, give a null template.
 */
package com.brivibex.collagemaker.base.collage.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyCountHasTemplatesWhoseSlotsTileTheCollage() {
        for (int count = 1; count <= 9; count++) {
            TemplateManager manager = new TemplateManager(context, count);
            assertTrue(manager.getTemplates().size() >= 2);
            for (TemplateItem template : manager.getTemplates()) {
                assertEquals(count, template.getSlots().size());
                float area = 0;
                for (RectF slot : template.getSlots()) {
                    assertTrue(slot.left >= 0 && slot.top >= 0 && slot.right <= 1 && slot.bottom <= 1);
                    area += slot.width() * slot.height();
                }
                // Slot areas are summed as width times height in unit coordinates, with a
                // tolerance of 0.001 for float rounding.
                assertEquals(1f, area, 0.001f);
            }
        }
        assertNull(new TemplateManager(context, 0).getTemplate(0));
        assertNull(new TemplateManager(context, 10).getTemplate(0));
        assertNull(new TemplateManager(context, 2).getTemplate(99));
    }

    @Test
    public void singlePhotoTemplateFollowsThePhotoShape() {
        TemplateItem wide = new TemplateManager(context, 1, 800, 400).getTemplate(0);
        // An 800 x 400 photo is 2:1, so in a 300 x 300 box it fits as 300 x 150, centred 75 from
        // the top; the 300 x 600 photo gives the same result sideways.
        assertEquals(new Rect(0, 75, 300, 225), wide.fit(300, 300));
        TemplateItem tall = new TemplateManager(context, 1, 300, 600).getTemplate(0);
        assertEquals(new Rect(75, 0, 225, 300), tall.fit(300, 300));
    }
}
