/*
 * Drives ImageEditorActivity under Robolectric through its buttons, tool lists and seek bars, and
 * reads back the bitmap its ImageView shows after each step. The photo goes in through the static
 * TreeFrameActivity.bitmapToEdit, and the result comes out through the static
 * ImageEditorActivity.resultBitmap. Both statics are reset before every test. Each helper idles
 * the main looper after acting, so work the editor posts has run before the assertions read the
 * view. Identity checks (assertSame) show that a step reused a bitmap, and pixel comparisons show
 * what a rendered one contains.
 */
package com.brivibex.collagemaker.view.activities;

import static com.brivibex.collagemaker.base.filter.gpu.FilterTest.bitmap;
import static com.brivibex.collagemaker.base.filter.gpu.FilterTest.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {

    /**
     * The eight-pixel bitmap handed to the editor; later checks compare the shown bitmap to this
     * very instance to prove nothing was redrawn.
     */
    private Bitmap photo;
    private ImageEditorActivity editor;

    @Before
    public void handOver() {
        // As TreeFrameActivity hands a photo over (request 496).
        photo = bitmap(4, 0xFF102030, 0xFF405060, 0xFF708090, 0xFFA0B0C0,
                0xFF000000, 0xFFFFFFFF, 0xFF808080, 0xFF203040);
        // Both statics outlive a single test, so they are set here before the activity reads them;
        // nulling resultBitmap keeps an earlier test's result from passing the back-button check.
        TreeFrameActivity.bitmapToEdit = photo;
        ImageEditorActivity.resultBitmap = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class).putExtra("COMMON", 198);
        // setup() runs create, start and resume, so the editor's views exist when the test starts.
        editor = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
    }

    @After
    public void idle() {
        // Runs whatever the last step posted, so no leftover task fires during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // A click may only post work; idling runs it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickItem(int recyclerId, int position) {
        RecyclerView list = editor.findViewById(recyclerId);
        // The list is visible only after its tab was opened, so a wrong order of clicks fails here
        // rather than on a null holder.
        assertEquals(View.VISIBLE, list.getVisibility());
        // Gives the list a fixed 2000 by 200 size and lays it out, so holders exist for its first
        // positions; without them findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap shown() {
        // Throws ClassCastException if the ImageView holds anything but a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_editor)).getDrawable()).getBitmap();
    }

    private void release(int seekBarId, int progress) {
        SeekBar bar = editor.findViewById(seekBarId);
        bar.setProgress(progress);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly
        // to act like a finger lifting; no idle follows, so callers expect the change from this
        // call itself.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void filterFromHandOverToDone() {
        // Before any tool is used, the editor shows the handed-over instance itself, not a copy.
        assertSame(photo, shown());
        click(R.id.ll_effect_3d);
        clickItem(R.id.rv_filter, 1);
        // Item 1 of the filter list gives grey: for each ARGB pixel the blue byte (bits 0 to 7)
        // must equal the green (8 to 15) and the red (16 to 23).
        int[] grey = pixels(shown());
        for (int pixel : grey) {
            assertEquals(pixel & 0xFF, (pixel >> 8) & 0xFF);
            assertEquals(pixel & 0xFF, (pixel >> 16) & 0xFF);
        }
        // The next filter renders from the original, not from the grey picture.
        clickItem(R.id.rv_filter, 0);
        assertArrayEquals(pixels(photo), pixels(shown()));
        Bitmap result = shown();
        click(R.id.fl_done_editor);
        // Done publishes the exact bitmap on screen, then sets RESULT_OK and finishes.
        assertSame(result, ImageEditorActivity.resultBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void toolsActOnWhatIsShownAndResetRestores() {
        click(R.id.ll_rotate_3d);
        // Rotating turns the four-wide picture on its side: width 2, height 4.
        assertEquals(2, shown().getWidth());
        assertEquals(4, shown().getHeight());
        Bitmap rotated = shown();
        click(R.id.ll_flip_3d);
        // Flip yields a new bitmap but keeps the rotated size.
        assertNotSame(rotated, shown());
        assertEquals(2, shown().getWidth());
        click(R.id.ll_contrast_3d);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_sb_contrast).getVisibility());
        ((SeekBar) editor.findViewById(R.id.sb_contrast)).setProgress(15);
        // Contrast rebuilds from the original photo.
        assertEquals(4, shown().getWidth());
        click(R.id.ll_reset_3d);
        // Reset brings back the handed-over instance and hides the contrast bar that the previous
        // step showed.
        assertSame(photo, shown());
        assertEquals(View.GONE, editor.findViewById(R.id.ll_sb_contrast).getVisibility());

        // Overlay blends over the picture as it was when the tab opened, every choice anew.
        click(R.id.ll_overlay_3d);
        clickItem(R.id.rv_overlay, 1);
        assertNotSame(photo, shown());
        // Width 4 shows the overlay was drawn on the picture reset had just restored, not on a
        // rotated one.
        assertEquals(4, shown().getWidth());

        // Blur at 0 shows the picture as the tab found it (no RenderScript pass).
        click(R.id.ll_blur_3d);
        Bitmap base = shown();
        release(R.id.sb_blur, 0);
        // At progress 0 the blur tab keeps the same instance.
        assertSame(base, shown());

        // Sharpen renders on release; progress / 10 is the sharpness, so 0 leaves the pixels and
        // 5 already sharpens.
        click(R.id.ll_reset_3d);
        click(R.id.ll_sharpen_3d);
        release(R.id.sb_sharpen, 0);
        // Sharpness 0 (progress 0 divided by 10) leaves every pixel as in the photo.
        assertArrayEquals(pixels(photo), pixels(shown()));
        release(R.id.sb_sharpen, 5);
        assertFalse(Arrays.equals(pixels(photo), pixels(shown())));
    }

    /** Answers "_data" with path for item 1 and with no row for any other. */
    public static class PathProvider extends HomeActivityTest.PickedProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider.
         */
        static String path;
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a URI ending in "1" gets a row; any other gets an empty cursor, so the editor
            // finds no path.
            if (uri.getLastPathSegment().equals("1")) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }
    }

    @Test
    public void changePhotoReplacesTheOriginal() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "picked.png");
        // A blank 6 by 3 PNG on the emulated external storage, so the picked size is easy to tell
        // from the photo's.
        ImageIO.write(new BufferedImage(6, 3, BufferedImage.TYPE_INT_ARGB), "png", file);
        PathProvider.path = file.getPath();
        Robolectric.setupContentProvider(PathProvider.class, "picked.editor");
        click(R.id.ll_change_photo_3d);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The pick is started for result with request code 706 and ACTION_PICK.
        assertEquals(706, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A cancelled pick leaves the picture as it was.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertSame(photo, shown());
        // A picked item without a path: toast, the picture stays.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.editor/images/2")));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertSame(photo, shown());

        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.editor/images/1")));
        Bitmap picked = shown();
        assertEquals(6, picked.getWidth());
        assertEquals(3, picked.getHeight());
        click(R.id.ll_rotate_3d);
        click(R.id.ll_reset_3d);
        // After a pick, reset returns to the picked bitmap, so the pick replaced the original that
        // reset restores.
        assertSame(picked, shown());
    }

    @Test
    public void backLeavesWithoutResult() {
        // The back button finishes the editor, publishes no bitmap and leaves the result at
        // RESULT_CANCELED.
        click(R.id.fl_back_editor);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertNull(ImageEditorActivity.resultBitmap);
    }
}
