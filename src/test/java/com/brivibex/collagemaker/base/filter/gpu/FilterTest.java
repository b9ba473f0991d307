/*
 * Renders small hand-made bitmaps through the GPU filter renderer and compares every resulting
 * pixel with values worked out by hand. The render helper also checks that a filter returns a new
 * bitmap and leaves the input's pixels as they were, so every test doubles as a check that the
 * photo itself is not written to. FilterStore and FilterFactory supply the listed filter types in
 * order, and separate tests cover the overlay blend and sharpen filters with their own parameters.
 */
package com.brivibex.collagemaker.base.filter.gpu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;

import com.brivibex.collagemaker.util.FilterFactory;
import com.brivibex.collagemaker.util.FilterStore;
import com.brivibex.collagemaker.util.OverlayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    public static Bitmap bitmap(int width, int... pixels) {
        // The height is pixels.length / width, so the pixel count must be a multiple of the width:
        // bitmap(2, a, b) gives a 2 x 1 image.
        Bitmap bitmap = Bitmap.createBitmap(width, pixels.length / width, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, pixels.length / width);
        return bitmap;
    }

    public static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    static int[] render(GpuFilter filter, Bitmap photo) {
        GpuImageRenderer renderer = new GpuImageRenderer(RuntimeEnvironment.getApplication());
        renderer.setFilter(filter);
        int[] before = pixels(photo);
        Bitmap result = renderer.renderBitmap(photo);
        // A distinct result object plus unchanged input pixels means the filter output was drawn
        // into a new bitmap.
        assertNotSame(photo, result);
        assertArrayEquals(before, pixels(photo));
        return pixels(result);
    }

    @Test
    public void eachFilterTypeChangesPixelsByItsRule() {
        // Called twice so that the size check below would catch a second init adding the types
        // again.
        FilterStore.init();
        FilterStore.init();
        assertEquals(OverlayData.filterNames.length, FilterStore.FilterList.types.size());
        Bitmap photo = bitmap(2, 0xFF102030, 0xFFC8A032);
        // Row i holds both pixels after filter type i; the first row equals the photo, so type 0
        // leaves it unchanged. For the grey row's first pixel, 0.299 x 16 + 0.587 x 32 + 0.114 x
        // 48 = 29.04, which gives 0x1D.
        int[][] expected = {
                {0xFF102030, 0xFFC8A032},
                {0xFF1D1D1D, 0xFF9F9F9F},  // 0.299 R + 0.587 G + 0.114 B in every channel
                {0xFF28241C, 0xFFD3BC92},
                {0xFFEFDFCF, 0xFF375FCD},
                {0xFF2E2012, 0xFFE6A014},  // red +30, blue -30
                {0xFF00204E, 0xFFAAA050}}; // red -30 (clamped at 0), blue +30
        for (int i = 0; i < expected.length; i++) {
            GpuFilter filter = FilterFactory.createFilter(RuntimeEnvironment.getApplication(), FilterStore.FilterList.types.get(i));
            // The filter's name is the assertion message, so a failure names the filter whose row
            // differs.
            assertArrayEquals(OverlayData.filterNames[i], expected[i], render(filter, photo));
        }
    }

    @Test
    public void overlayBlendScalesTheOverlayAndHonoursItsAlpha() {
        // 2x2 photo, 1x2 overlay: white opaque over the top row, black at alpha 0x80 over the bottom.
        Bitmap photo = bitmap(2, 0xFF40C000, 0xFF40C000, 0xFF40C000, 0xFF40C000);
        OverlayBlendFilter filter = new OverlayBlendFilter();
        filter.setBitmap(bitmap(1, 0xFFFFFFFF, 0x80000000));
        // Top: dark channel 2 * 0.25 * 1, light channel 1 - 2 * 0.25 * 0. Bottom: the black
        // blend (0 and 129) mixed half over the photo.
        assertArrayEquals(new int[]{0xFF80FF00, 0xFF80FF00, 0xFF20A000, 0xFF20A000}, render(filter, photo));
        // A fully transparent overlay must leave the photo exactly as it was.
        filter.setBitmap(bitmap(1, 0x00FFFFFF));
        assertArrayEquals(pixels(photo), render(filter, photo));
    }

    @Test
    public void sharpenStrengthensTheDifferenceToTheNeighbours() {
        int g = 0xFF646464, c = 0x80787878;
        Bitmap photo = bitmap(3, g, g, g, g, c, g, g, g, g);
        SharpenFilter filter = new SharpenFilter();
        filter.setSharpness(1);
        // Centre 120 * 5 - 4 * 100; its edge neighbours 100 * 5 - 3 * 100 - 120; corners stay.
        int e = 0xFF505050;
        assertArrayEquals(new int[]{g, e, g, e, 0x80C8C8C8, e, g, e, g}, render(filter, photo));
        // Sharpness 0 must give back the input unchanged, including the half-transparent centre.
        filter.setSharpness(0);
        assertArrayEquals(pixels(photo), render(filter, photo));
    }
}
