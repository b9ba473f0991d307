/*
 * Edits photos inside the collage editor and checks the bitmaps that result, using the start,
 * click and tap helpers of CollageActivityTest. The view's photoBitmaps list holds what each slot
 * shows, and CollageActivity.originalBitmaps holds the loaded photos that reset returns to. A tap
 * selects a slot, after which the filter, contrast, blur, sharpen, rotate, flip, swap and
 * change-photo tools act on that slot's entry. The last test adds an overlay, a sticker and text,
 * then saves to a JPEG and follows where back leads before and after the save.
 */
package com.brivibex.collagemaker.view.activities;

import static android.os.Looper.getMainLooper;
import static com.brivibex.collagemaker.view.activities.CollageActivityTest.click;
import static com.brivibex.collagemaker.view.activities.CollageActivityTest.start;
import static com.brivibex.collagemaker.view.activities.CollageActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.base.collage.ui.TemplateView;
import com.brivibex.collagemaker.util.OverlayData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageEditTest {

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static int[] pixels(Bitmap b) {
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return pixels;
    }

    /**
     * Returns the bitmap that slot i actually displays, for comparing with the lists by identity.
     */
    private static Bitmap shown(TemplateView view, int i) {
        return ((BitmapDrawable) view.slots.get(i).photo.getDrawable()).getBitmap();
    }

    /**
     * Clicks item i of list listId (view childId of the row, or the row for 0).
     */
    private static void pickItem(Activity activity, int listId, int i, int childId) {
        RecyclerView list = activity.findViewById(listId);
        // Measures and lays the list out at 2000 x 200 so that its rows get view holders; without
        // a layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        click(childId == 0 ? row : row.findViewById(childId));
    }

    private static void release(Activity activity, int barId, int progress) {
        SeekBar bar = activity.findViewById(barId);
        bar.setProgress(progress);
        // setProgress only reports a progress change, so the listener's onStopTrackingTouch is
        // called by hand to play the end of a drag.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static String png(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap of the given size; the tests only use its dimensions.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static boolean touch(View view, float x, float y) {
        // Sends only a down event; the return value says whether the view takes a touch at that
        // point, which is how sticker hit areas are probed.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void filterAndBarsReplaceTheTappedPhotoFromTheToolsCopyAndResetRestores() throws Exception {
        CollageActivity activity = start(2);
        TemplateView view = activity.findViewById(R.id.template_view);
        List<Bitmap> photos = view.photoBitmaps;
        Bitmap loaded = photos.get(1);
        int[] original = pixels(loaded);
        tap(view, 1);
        // A tap records both the slot's ImageView and the bitmap it shows as the selection.
        assertSame(view.slots.get(1).photo, view.selectedImageView);
        assertSame(loaded, view.selectedBitmap);

        click(activity.findViewById(R.id.ll_effect));
        pickItem(activity, R.id.rv_filter, 1, 0);
        Bitmap grey = photos.get(1);
        // The filter puts a new bitmap into the list and the slot shows it, while the loaded
        // bitmap object is left in place as it was.
        assertNotSame(loaded, grey);
        assertSame(grey, shown(view, 1));
        // Grey means blue, green and red are equal in each pixel.
        for (int p : pixels(grey)) {
            assertEquals(p & 0xFF, (p >> 8) & 0xFF);
            assertEquals(p & 0xFF, (p >> 16) & 0xFF);
        }
        // The next filter starts from the copy made when the tool opened, not from the grey one.
        pickItem(activity, R.id.rv_filter, 0, 0);
        assertArrayEquals(original, pixels(photos.get(1)));

        click(activity.findViewById(R.id.ll_contrast));
        // 100 doubles each channel about 128: 0x20, 0x40, 0x60 -> 0, 0, 0x40; 0xA0, 0xC0, 0xE0 -> 0xC0, 0xFF, 0xFF.
        release(activity, R.id.sb_contrast, 100);
        assertEquals(0xFF000040, photos.get(1).getPixel(0, 0));
        assertEquals(0xFFC0FFFF, photos.get(1).getPixel(1, 0));
        // 50 is the contrast bar's neutral point and gives back the original pixels exactly.
        release(activity, R.id.sb_contrast, 50);
        assertArrayEquals(original, pixels(photos.get(1)));

        // At 20 each bar must change the pixels and show the new bitmap, and at 0 it must restore
        // the pixels from before the bar moved.
        for (int tool : new int[]{R.id.ll_blur, R.id.ll_sharpen}) {
            click(activity.findViewById(tool));
            int bar = tool == R.id.ll_blur ? R.id.sb_blur : R.id.sb_sharpen;
            int[] before = pixels(photos.get(1));
            release(activity, bar, 20);
            assertFalse(Arrays.equals(before, pixels(photos.get(1))));
            assertSame(photos.get(1), shown(view, 1));
            release(activity, bar, 0);
            assertArrayEquals(before, pixels(photos.get(1)));
        }
        // None of the edits touched the stored original of photo 1.
        assertArrayEquals(original, pixels(CollageActivity.originalBitmaps.get(1)));

        // A tool left open goes on with the photo tapped next.
        Bitmap edited = photos.get(1);
        click(activity.findViewById(R.id.ll_effect));
        tap(view, 0);
        pickItem(activity, R.id.rv_filter, 3, 0);
        assertEquals(40, photos.get(0).getWidth());
        // Filter 3 inverts the first photo: 0xFF minus each channel of 0xFF204060 gives 0xDF, 0xBF
        // and 0x9F, and the 40-pixel width confirms that this is photo 0.
        assertEquals(0xFFDFBF9F, photos.get(0).getPixel(0, 0));
        // Photo 1 keeps its edited bitmap; moving the selection did not reset it.
        assertSame(edited, photos.get(1));

        tap(view, 1);
        click(activity.findViewById(R.id.ll_reset));
        // Reset puts back the very bitmap held in originalBitmaps, not a copy of it.
        assertSame(CollageActivity.originalBitmaps.get(1), photos.get(1));
        assertSame(photos.get(1), shown(view, 1));
    }

    @Test
    public void rotateFlipSwapAndChangePhoto() throws Exception {
        CollageActivity activity = start(2);
        TemplateView view = activity.findViewById(R.id.template_view);
        List<Bitmap> photos = view.photoBitmaps;
        List<Bitmap> originals = CollageActivity.originalBitmaps;
        tap(view, 0);
        click(activity.findViewById(R.id.ll_rotate));
        // A quarter turn swaps width and height, so 40 x 30 becomes 30 x 40.
        assertEquals(30, photos.get(0).getWidth());
        assertEquals(40, photos.get(0).getHeight());
        // The photo's columns of two colours are rows now.
        assertEquals(photos.get(0).getPixel(0, 0), photos.get(0).getPixel(1, 0));
        assertNotEquals(photos.get(0).getPixel(0, 0), photos.get(0).getPixel(0, 1));
        assertSame(photos.get(0), shown(view, 0));
        click(activity.findViewById(R.id.ll_rotate));
        Bitmap turned = photos.get(0);
        // A second rotation brings the width back to 40.
        assertEquals(40, turned.getWidth());
        click(activity.findViewById(R.id.ll_flip));
        // Flip produces a new bitmap of the same width and leaves the first tool bar showing.
        assertNotSame(turned, photos.get(0));
        assertEquals(40, photos.get(0).getWidth());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.include_bottom_function_one).getVisibility());
        // The original keeps its 40-pixel width through the rotations.
        assertEquals(40, originals.get(0).getWidth());
        click(activity.findViewById(R.id.ll_reset));
        assertSame(originals.get(0), photos.get(0));

        Bitmap first = photos.get(0);
        Bitmap second = photos.get(1);
        Bitmap secondOriginal = originals.get(1);
        // Swap waits for a second tap with a hint showing. Tapping slot 1 then exchanges both the
        // shown photos and the originals between slots 0 and 1, selects slot 1 and hides the hint.
        click(activity.findViewById(R.id.ll_swap));
        TextView hint = activity.findViewById(R.id.tv_message);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(activity.getString(R.string.swap_image), hint.getText().toString());
        tap(view, 1);
        assertSame(second, photos.get(0));
        assertSame(first, photos.get(1));
        assertSame(secondOriginal, originals.get(0));
        assertSame(first, originals.get(1));
        assertSame(second, shown(view, 0));
        assertSame(first, shown(view, 1));
        assertSame(view.slots.get(1).photo, view.selectedImageView);
        assertEquals(View.GONE, hint.getVisibility());
        // The swap is over; and a tool's selection mode drops one still waiting.
        tap(view, 0);
        click(activity.findViewById(R.id.ll_swap));
        click(activity.findViewById(R.id.ll_effect));
        tap(view, 1);
        // Had the pending swap survived, this tap would have swapped the photos again; first
        // staying in slot 1 shows that it was dropped.
        assertSame(first, photos.get(1));

        click(activity.findViewById(R.id.ll_change_photo));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Change photo asks for a pick with request code 202, and the result is fed straight back
        // with a file Uri.
        assertEquals(202, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri uri = Uri.fromFile(new File(png("picked.png", 20, 10)));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Bitmap picked = photos.get(1);
        // The picked image replaces both the shown bitmap and the original of slot 1, and it
        // becomes the selected bitmap.
        assertNotSame(first, picked);
        assertSame(picked, originals.get(1));
        assertSame(picked, shown(view, 1));
        assertSame(picked, view.selectedBitmap);
    }

    @Test
    public void overlayStickersTextSaveAndBack() throws Exception {
        CollageActivity activity = start(1);
        TemplateView view = activity.findViewById(R.id.template_view);
        tap(view, 0);
        click(activity.findViewById(R.id.ll_overlay));
        // Overlay rows are tapped on their image child: item 2 sets that entry's resource as the
        // overlay, and item 0 sets the blank drawable.
        pickItem(activity, R.id.rv_overlay, 2, R.id.iv_overlay);
        assertEquals(OverlayData.overlayResIds[2], shadowOf(view.overlayView.getDrawable()).getCreatedFromResId());
        pickItem(activity, R.id.rv_overlay, 0, R.id.iv_overlay);
        assertEquals(R.drawable.blank, shadowOf(view.overlayView.getDrawable()).getCreatedFromResId());

        click(activity.findViewById(R.id.ll_sticker));
        // The sticker picker is added as the second child of main_collage, so it is found by
        // position.
        View stickerPicker = ((ViewGroup) activity.findViewById(R.id.main_collage)).getChildAt(1);
        click(((RecyclerView) stickerPicker.findViewById(R.id.rv_sticker)).findViewHolderForAdapterPosition(0).itemView);
        // A 96 px sticker lands at 2/3 size with its corner at (64, 64); its delete handle at (128, 64).
        View layer = view.stickerLayer;
        // The first touch hits the sticker's body and the second its delete handle; after that the
        // same point is empty.
        assertTrue(touch(layer, 96, 96));
        assertTrue(touch(layer, 128, 64));
        assertFalse(touch(layer, 96, 96));

        click(activity.findViewById(R.id.ll_text));
        ShadowActivity.IntentForResult text = shadowOf(activity).getNextStartedActivityForResult();
        // The text tool opens TextActivity for a result with code 480.
        assertEquals(480, text.requestCode);
        assertEquals(TextActivity.class.getName(), text.intent.getComponent().getClassName());
        // Taken off the started list too, so the wait for ShareActivity below can't stop at it.
        assertEquals(text.intent, shadowOf(activity).getNextStartedActivity());
        String path = png("text.png", 90, 60);
        shadowOf(activity).receiveResult(text.intent, Activity.RESULT_OK, new Intent().putExtra("key_text", path));
        // The returned image file is removed once it has been taken in, and the layer then takes a
        // touch at (90, 60).
        assertFalse(new File(path).exists());
        assertTrue(touch(layer, 90, 60));

        // Back with unsaved work asks first, and the negative answer keeps the editor open.
        click(activity.findViewById(R.id.fl_back_collage));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));

        click(activity.findViewById(R.id.fl_save_collage));
        // Saved with no sticker selected: a touch on empty space is not taken.
        assertFalse(touch(layer, 5, 5));
        ShadowActivity shadow = shadowOf(activity);
        // Polls for up to 5 s until the save has started ShareActivity.
        for (int i = 0; i < 250 && shadow.peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        Intent share = shadow.getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("k_path"));
        // The collage is saved as a .jpg in the CollageMaker folder on external storage, with the
        // same width as the collage view.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "CollageMaker"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        assertEquals(view.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // After a save, back no longer asks. It starts the photo picker with CLEAR_TOP as the only
        // flag and finishes the editor, and the toolbar back button leads there too.
        activity.onBackPressed();
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, picker.getFlags());
        assertTrue(activity.isFinishing());
        click(activity.findViewById(R.id.fl_back_collage));
        assertEquals(PhotoPickerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
