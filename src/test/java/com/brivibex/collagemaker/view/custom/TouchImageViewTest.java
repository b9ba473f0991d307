/*
 * Tests how TouchImageView fits, pans and replaces its bitmap, by reading the image matrix. A new
 * bitmap is scaled to cover the view and centred, and horizontal drags pan it without firing a
 * click. setImage keeps the current matrix when its flag is true and fits afresh when it is false.
 * It must not spoil a drawable that another view now shows. Long clicks fire only while enabled.
 */
package com.brivibex.collagemaker.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

    /**
     * Every touch is at y = 50, so only horizontal movement is tested.
     */
    private static void touch(TouchImageView view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50, 0));
    }

    /**
     * Compares the x scale and both translations, within 0.001.
     */
    private static void assertMatrix(TouchImageView view, float scale, float dx, float dy) {
        float[] v = new float[9];
        view.getImageMatrix().getValues(v);
        assertEquals(scale, v[Matrix.MSCALE_X], 0.001f);
        assertEquals(dx, v[Matrix.MTRANS_X], 0.001f);
        assertEquals(dy, v[Matrix.MTRANS_Y], 0.001f);
    }

    private static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void fitsCentreCropPansAndKeepsStateOnlyWhenAsked() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        int[] clicks = new int[2];
        // The click listener counts into clicks[0], and the long-click listener counts into
        // clicks[1] and returns true.
        view.setOnClickListener(v -> clicks[0]++);
        view.setOnLongClickListener(v -> ++clicks[1] > 0);
        // Laying out directly gives the view a 100 x 100 size without a parent.
        view.layout(0, 0, 100, 100);
        Bitmap wide = bitmap(200, 100);
        view.setImageBitmap(wide);
        // 200 x 100 in 100 x 100 gives scale max(100/200, 100/100) = 1; centring gives dx = (100 -
        // 200) / 2 = -50.
        assertMatrix(view, 1, -50, 0);

        // A drag pans without a click; a tap clicks.
        touch(view, MotionEvent.ACTION_DOWN, 50);
        touch(view, MotionEvent.ACTION_MOVE, 80);
        touch(view, MotionEvent.ACTION_MOVE, 90);
        touch(view, MotionEvent.ACTION_UP, 90);
        // The drag moves 40 px right, so -50 + 40 = -10, which stays within the -100..0 range that
        // keeps the image covering the view.
        assertMatrix(view, 1, -10, 0);
        touch(view, MotionEvent.ACTION_DOWN, 50);
        touch(view, MotionEvent.ACTION_UP, 50);
        // Only the tap counts as a click; the drag does not.
        assertEquals(1, clicks[0]);

        // A drawable handed to another view (a drag swap) keeps its bitmap.
        TouchImageView other = new TouchImageView(RuntimeEnvironment.getApplication());
        other.setImageDrawable(view.getDrawable());
        // With keep set to true, the matrix stays at -10 even though the new bitmap has a
        // different shape.
        view.setImage(bitmap(50, 300), true);
        assertSame(wide, ((BitmapDrawable) other.getDrawable()).getBitmap());
        assertMatrix(view, 1, -10, 0);
        view.setImage(bitmap(50, 300), false);
        // 50 x 300 gives scale max(100/50, 100/300) = 2, so the image is 100 x 600 and centring
        // gives dy = (100 - 600) / 2 = -250.
        assertMatrix(view, 2, 0, -250);

        for (boolean enabled : new boolean[]{false, true}) {
            view.setLongClickEnabled(enabled);
            touch(view, MotionEvent.ACTION_DOWN, 50);
            // Holds each press for 1 s, past the long-press timeout; only the enabled round must
            // reach the listener.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            touch(view, MotionEvent.ACTION_UP, 50);
        }
        assertEquals(1, clicks[1]);
    }
}
