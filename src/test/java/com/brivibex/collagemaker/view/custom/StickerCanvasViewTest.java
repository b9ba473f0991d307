/*
 * Tests StickerCanvasView hit testing and the StickerCallback it drives, with a single sticker
 * placed at a known rectangle. Each touch clears the events list first, so each assertion sees
 * only the callbacks of that one touch, in order. The test walks through a miss, selecting,
 * moving, touching again and deselecting. It ends with a tap on the delete handle and the host's
 * call to removeSelectedSticker.
 */
package com.brivibex.collagemaker.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.brivibex.collagemaker.base.collage.entity.StickerItem;
import com.brivibex.collagemaker.listener.StickerCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerCanvasViewTest {

    /**
     * Names of the callbacks fired, in order, during the latest touch.
     */
    private final List<String> events = new ArrayList<>();

    private boolean touch(StickerCanvasView view, int action, float x, float y) {
        events.clear();
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void touchesSelectMoveDeleteAndClearThroughTheCallback() {
        StickerCanvasView canvas = new StickerCanvasView(RuntimeEnvironment.getApplication(), null);
        // Both init calls come before any sticker is added.
        canvas.initCanvas();
        canvas.initSticker();
        canvas.setStickerCallBack(new StickerCallback() {
            public void onDeleteSticker() { events.add("delete"); }
            public void onClearSelection() { events.add("clear"); }
            public void onStickerChanged() { events.add("changed"); }
            public void onStickerSelected(StickerItem item) { events.add("selected"); }
            public void onStickerTouched(StickerItem item) { events.add("touched"); }
        });
        // Capped to 100 x 60, then halved and moved by (10, 20): it spans 10..60 x 20..50.
        StickerItem item = new StickerItem(100);
        item.setBitmap(Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888));
        Matrix scale = new Matrix();
        scale.setScale(0.5f, 0.5f);
        Matrix translate = new Matrix();
        translate.setTranslate(10, 20);
        // addSticker takes the item, an identity matrix, then the translate and the scale
        // matrices.
        canvas.addSticker(item, new Matrix(), translate, scale);

        // A miss with nothing selected is not consumed.
        assertFalse(touch(canvas, MotionEvent.ACTION_DOWN, 5, 5));
        // A hit on an unselected sticker reports selection, then the touch.
        assertTrue(touch(canvas, MotionEvent.ACTION_DOWN, 30, 35));
        assertEquals(List.of("selected", "touched"), events);
        // Moving 10 px right reports only a change; the sticker now spans 20..70 across.
        touch(canvas, MotionEvent.ACTION_MOVE, 40, 35);
        assertEquals(List.of("changed"), events);
        // Touching the sticker that is already selected reports only the touch.
        touch(canvas, MotionEvent.ACTION_DOWN, 40, 35);
        assertEquals(List.of("touched"), events);
        // The same miss as before is now consumed, because it clears the selection.
        assertTrue(touch(canvas, MotionEvent.ACTION_DOWN, 5, 5));
        assertEquals(List.of("clear"), events);

        touch(canvas, MotionEvent.ACTION_DOWN, 40, 35);
        // The handle is on the top right corner, now at (70, 20); the host removes the sticker.
        assertTrue(touch(canvas, MotionEvent.ACTION_DOWN, 70, 20));
        assertEquals(List.of("delete"), events);
        // The canvas only reports the delete request, so the host removes the sticker itself.
        canvas.removeSelectedSticker();
        // The former inside point now misses and fires no callbacks.
        assertFalse(touch(canvas, MotionEvent.ACTION_DOWN, 40, 35));
        assertEquals(List.of(), events);
    }
}
