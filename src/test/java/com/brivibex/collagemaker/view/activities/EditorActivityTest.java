/*
 * Drives EditorActivity under Robolectric on a generated 8 x 4 PNG and checks what its views show
 * after each tool is clicked: the photo over its blurred square backdrop, colour and gradient
 * backgrounds, a filter, an overlay at a chosen opacity, flip and rotate, stickers and text on the
 * canvas, and saving. The static helpers build the photo, click views, lay out lists so their
 * items exist, release seek bars and wait on background work. Each helper idles the main looper,
 * so work an action posted has run before the next assertion. FrameCollageTest reuses these
 * helpers, so their signatures and the canvas geometry they assume are shared by both classes.
 */
package com.brivibex.collagemaker.view.activities;

import static com.brivibex.collagemaker.base.filter.gpu.FilterTest.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.OverlayData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /**
     * Runs whatever work is still queued on the paused main looper, so no posted task spills into
     * the next test.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG of width x height, red on its left half and blue on its right; returns its path. */
    static String photo(String name, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The split at width / 2 makes an 8 px photo red on columns 0..3 and blue on 4..7,
                // which the flip and rotate checks below rely on.
                image.setRGB(x, y, x < width / 2 ? 0xFFC02010 : 0xFF1030C0);
            }
        }
        // Written under external storage so the activity can open it by plain file path.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    private static EditorActivity start(String path) {
        // setup() carries the activity through create, start and resume, so its views exist when
        // the helpers look them up.
        return Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("url_editor", path)).setup().get();
    }

    /** Waits (at most 5 s) for other threads and the main looper until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pass, so one that already holds returns at once;
        // after 250 failed passes of 20 ms (about 5 s) the assertion fails the test.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 250);
            Thread.sleep(20);
            // Idling here lets callbacks that background threads posted to the main thread run
            // before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickItem(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A hidden list would bind no view holders, so the tab that shows it must have been
        // clicked first.
        assertTrue(list.isShown());
        // Robolectric does no real layout, so the list is measured and laid out by hand at 2000 x
        // 200 for its adapter to bind items; without this findViewHolderForAdapterPosition returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(Activity activity, int id) {
        // Throws ClassCastException if the image view holds anything but a BitmapDrawable, such as
        // the ColorDrawable of a plain background, which is why those cases are read directly in
        // the tests.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    static boolean touch(Activity activity, float x, float y) {
        // Only a down event is sent; the return value is whether the sticker canvas handled it,
        // which the checks below read as a hit.
        return activity.findViewById(R.id.sticker_canvas).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    static void release(Activity activity, int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(progress);
        // setProgress only fires onProgressChanged, so the stop-tracking callback is called by
        // hand as if the finger had lifted, which is when the checks expect the change.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /**
     * The canvas is 320 px square: a 96 px sticker lands on 112..208; a 300 x 30 text at a third
     * of that (106 x 11) on 107..213 x 154.5..165.5, its delete handle at (213, 154.5).
     */
    static void stickerAndTextLandOnTheCanvas(Activity activity, int stickerTool, int stickerList) throws Exception {
        // Before any sticker exists, a touch at the centre is not handled.
        assertFalse(touch(activity, 160, 160));
        click(activity, stickerTool);
        clickItem(activity, stickerList, 0);
        // (160, 160) lies inside the sticker's 112..208 square, so the canvas now handles it.
        assertTrue(touch(activity, 160, 160));
        assertTrue(touch(activity, 5, 5)); // clears the selection
        // x = 110 is left of the sticker's 112 edge, so nothing is hit there until the text adds
        // its 107..213 box.
        assertFalse(touch(activity, 110, 160));

        // This PNG's path goes back as TextActivity's result below.
        String text = photo("text.png", 300, 30);
        click(activity, R.id.txtStatus);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), started.intent.getComponent().getClassName());
        // The text screen must be started for a result with request code 480, the code
        // receiveResult answers below.
        assertEquals(480, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("key_text", text));
        // The activity deletes the returned file once it has taken the image, so the file is gone
        // before any touch.
        assertFalse(new File(text).exists());
        // (110, 160) now falls inside the text's 107..213 x 154.5..165.5 box.
        assertTrue(touch(activity, 110, 160));
        // (213, 155) is half a pixel below the handle centre; once it deletes the text, the same
        // point at 110 misses again.
        assertTrue(touch(activity, 213, 155)); // delete handle
        assertFalse(touch(activity, 110, 160));
    }

    /** Save from the toolbar menu: a JPEG is written and ShareActivity opens with its path. */
    static void saveOpensShare(Activity activity) throws Exception {
        // Drops intents queued by earlier steps, such as the text screen, so the first one read
        // below is the share screen.
        shadowOf(activity).clearNextStartedActivities();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        Intent[] started = new Intent[1];
        // Saving finishes off the main thread, so the one-element array carries the intent out of
        // the lambda while waitFor polls.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent share = started[0];
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("k_path"));
        // Only the name suffix and a non-zero length are checked, not the image content.
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
    }

    @Test
    public void photoShowsOverItsBlurredSquareAndTheBackgroundsChange() throws Exception {
        EditorActivity editor = start(photo("photo.png", 8, 4));
        View photo = editor.findViewById(R.id.ivEditor);
        // The bitmap keeps its 8 px width while the view is scaled to the 320 px canvas; its
        // height 160 follows from 320 x 4 / 8.
        assertEquals(8, shown(editor, R.id.ivEditor).getWidth());
        assertEquals(320, photo.getLayoutParams().width);
        assertEquals(160, photo.getLayoutParams().height);
        Bitmap blurred = shown(editor, R.id.ivBlur);
        // The backdrop fills the whole 320 x 320 square whatever the photo's shape.
        assertEquals(320, blurred.getWidth());
        assertEquals(320, blurred.getHeight());
        View tips = editor.findViewById(R.id.rlTips);
        assertEquals(View.VISIBLE, tips.getVisibility());

        // Opening a tool hides the tips panel.
        click(editor, R.id.txtStyle);
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.view_style).getVisibility());
        click(editor, R.id.rl_4);
        assertEquals(20, ((SeekBar) editor.findViewById(R.id.sb_blur)).getProgress());
        // rl_4 sets the blur bar to 20 and redraws the backdrop, so a new bitmap replaces the
        // first.
        assertNotSame(blurred, shown(editor, R.id.ivBlur));
        click(editor, R.id.rl_no);
        // rl_no swaps the bitmap for a plain white ColorDrawable.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) ((ImageView) editor.findViewById(R.id.ivBlur)).getDrawable()).getColor());
        click(editor, R.id.txtBColor);
        click(editor, R.id.txtBColor);
        // After two clicks on the colour tab the backdrop holds COLORS[2]; the test fixes that
        // count, so changing how a click moves through the colours breaks it.
        assertEquals(OverlayData.COLORS[2], ((ColorDrawable) ((ImageView) editor.findViewById(R.id.ivBlur)).getDrawable()).getColor());
        click(editor, R.id.rl_1);
        click(editor, R.id.rl_color);
        // Going to rl_1 and back to rl_color restores the colour chosen before rather than a
        // default.
        assertEquals(OverlayData.COLORS[2], ((ColorDrawable) ((ImageView) editor.findViewById(R.id.ivBlur)).getDrawable()).getColor());

        click(editor, R.id.txtGradient);
        // The gradient tab closes the style panel opened above.
        assertEquals(View.GONE, editor.findViewById(R.id.view_style).getVisibility());
        clickItem(editor, R.id.rv_gradient, 1);
        GradientDrawable gradient = (GradientDrawable) ((ImageView) editor.findViewById(R.id.ivBlur)).getDrawable();
        // Item 1 of the list gives gradientColors[1], so list order and array order must match.
        assertArrayEquals(OverlayData.gradientColors[1], gradient.getColors());

        click(editor, R.id.txtBlur);
        release(editor, R.id.sb_blur, 3);
        // Releasing the blur bar at 3 turns the backdrop back into a 320 px bitmap after the
        // gradient had replaced it.
        assertEquals(320, shown(editor, R.id.ivBlur).getWidth());
    }

    @Test
    public void filterOverlayOpacityFlipAndRotateChangeThePhoto() throws Exception {
        EditorActivity editor = start(photo("photo.png", 8, 4));
        int[] original = pixels(shown(editor, R.id.ivEditor));
        // Pixel 0 is the top-left corner, inside the red half.
        assertEquals(0xFFC02010, original[0]);
        click(editor, R.id.txtFilter);
        clickItem(editor, R.id.rv_filter, 1);
        int[] grey = pixels(shown(editor, R.id.ivEditor));
        // Filter item 1 must leave every pixel grey: its blue, green and red bytes equal.
        for (int pixel : grey) {
            assertEquals(pixel & 0xFF, (pixel >> 8) & 0xFF);
            assertEquals(pixel & 0xFF, (pixel >> 16) & 0xFF);
        }

        // The overlay blends over the filtered photo at the bar's opacity; 0 leaves it as it was.
        click(editor, R.id.txtSplash);
        // Switching to the overlay tab hides the filter list.
        assertEquals(View.GONE, editor.findViewById(R.id.rv_filter).getVisibility());
        clickItem(editor, R.id.rv_overlay, 1);
        int[] half = pixels(shown(editor, R.id.ivEditor));
        // Overlay item 1 changes the grey pixels at the bar's starting opacity.
        assertFalse(Arrays.equals(grey, half));
        release(editor, R.id.seekBar, 255);
        assertFalse(Arrays.equals(half, pixels(shown(editor, R.id.ivEditor))));
        release(editor, R.id.seekBar, 0);
        // Full opacity differs from the starting blend, and 0 gives back exactly the filtered
        // pixels, so each blend is computed from the filtered photo, not stacked on the last
        // result.
        assertArrayEquals(grey, pixels(shown(editor, R.id.ivEditor)));
        release(editor, R.id.seekBar, 255);
        clickItem(editor, R.id.rv_overlay, 0);
        // Overlay item 0 removes the overlay even at full opacity.
        assertArrayEquals(grey, pixels(shown(editor, R.id.ivEditor)));

        click(editor, R.id.txtFlip);
        // After a horizontal flip the first pixel of the top row is the old last one, grey[7].
        assertEquals(grey[7], pixels(shown(editor, R.id.ivEditor))[0]);
        click(editor, R.id.txtRotate);
        // Flipped (blue left) and turned clockwise: blue on top, red below, 4 x 8.
        int[] turned = pixels(shown(editor, R.id.ivEditor));
        assertEquals(4, shown(editor, R.id.ivEditor).getWidth());
        assertEquals(grey[7], turned[0]);
        // In a 4 px wide image index 28 is row 7, column 0, the bottom-left, which now holds the
        // old red corner grey[0].
        assertEquals(grey[0], turned[28]);
        View photo = editor.findViewById(R.id.ivEditor);
        // The view swaps to 160 x 320 to match the turned 1:2 photo.
        assertEquals(160, photo.getLayoutParams().width);
        assertEquals(320, photo.getLayoutParams().height);
    }

    @Test
    public void stickerAndTextLandOnTheCanvasAndSaveOpensShare() throws Exception {
        EditorActivity editor = start(photo("photo.png", 8, 4));
        // The sticker tool and list ids are passed in because the shared helper also serves the
        // frame editor.
        stickerAndTextLandOnTheCanvas(editor, R.id.txtSticker, R.id.rv_sticker);
        saveOpensShare(editor);
    }
}
