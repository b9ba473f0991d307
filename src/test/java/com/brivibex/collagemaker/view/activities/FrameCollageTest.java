/*
 * Runs FrameCollageActivity under Robolectric with two local PNG frames, passed as a Wallpaper
 * list plus the path of the first, and walks one session: wait for the frame, pick a photo through
 * ACTION_PICK, switch frames, filter, overlay, rotate, then the sticker, text and save checks
 * shared with EditorActivityTest. Frames load off the main thread, so each frame change is
 * followed by waitFor on the frame bitmap's width. The two files are 4 px and 6 px wide, which is
 * what tells the loaded frames apart.
 */
package com.brivibex.collagemaker.view.activities;

import static com.brivibex.collagemaker.base.filter.gpu.FilterTest.pixels;
import static com.brivibex.collagemaker.view.activities.EditorActivityTest.click;
import static com.brivibex.collagemaker.view.activities.EditorActivityTest.clickItem;
import static com.brivibex.collagemaker.view.activities.EditorActivityTest.photo;
import static com.brivibex.collagemaker.view.activities.EditorActivityTest.shown;
import static com.brivibex.collagemaker.view.activities.EditorActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.model.Wallpaper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

/** The frame editor as FrameListActivity opens it; its frames are files Glide loads by path. */
@RunWith(RobolectricTestRunner.class)
public class FrameCollageTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int frameWidth(ImageView frame) {
        Drawable drawable = frame.getDrawable();
        // Returns 0 while the view is empty or holds a drawable that is not a bitmap, so waitFor
        // keeps polling until the loaded frame arrives.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : 0;
    }

    @Test
    public void frameLoadsPhotoIsPickedFrameChangesToolsActAndSaveOpensShare() throws Exception {
        ArrayList<Wallpaper> frames = new ArrayList<>();
        frames.add(new Wallpaper(photo("frame1.png", 4, 4)));
        frames.add(new Wallpaper(photo("frame2.png", 6, 6)));
        Intent intent = new Intent().putExtra("key_url_frame", frames.get(0).getUrl())
                .putParcelableArrayListExtra("list_url_frame", frames);
        FrameCollageActivity activity = Robolectric.buildActivity(FrameCollageActivity.class, intent).setup().get();
        ImageView frame = activity.findViewById(R.id.ivFrame);
        // 4 px is the width of frame1.png, the one named by key_url_frame.
        waitFor(() -> frameWidth(frame) == 4);

        // No photo yet: flip does nothing, a tap on the empty slot picks one; cancelling keeps ivAdd.
        click(activity, R.id.txtFlip);
        click(activity, R.id.ivEditor);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A cancelled pick must leave the add prompt in place.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivAdd).getVisibility());
        Uri picked = Uri.fromFile(new File(photo("photo.png", 8, 4)));
        // The same request is answered again with an 8 x 4 photo given as a file URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(8, shown(activity, R.id.ivEditor).getWidth());
        assertEquals(View.GONE, activity.findViewById(R.id.ivAdd).getVisibility());
        // Once a photo is in, both add prompts are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btnAdd1).getVisibility());
        click(activity, R.id.ivEditor);
        // With a photo present, a tap on it starts no picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        click(activity, R.id.txtChangePhoto);
        // Changing the photo reuses the request code of the first pick.
        assertEquals(pick.requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        click(activity, R.id.txtFrame);
        clickItem(activity, R.id.rv_frame, 1);
        // Item 1 is frame2.png, the 6 px file.
        waitFor(() -> frameWidth(frame) == 6);

        click(activity, R.id.txtFilter);
        clickItem(activity, R.id.rv_filter, 1);
        int pixel = pixels(shown(activity, R.id.ivEditor))[0];
        // Only the blue and red bytes of the first pixel are compared, as a sign the grey filter
        // ran.
        assertEquals(pixel & 0xFF, (pixel >> 16) & 0xFF);
        click(activity, R.id.txtSplash);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_filter).getVisibility());
        clickItem(activity, R.id.rv_overlay, 2);
        click(activity, R.id.txtRotate);
        // Rotating the 8 x 4 photo makes it 4 px wide.
        assertEquals(4, shown(activity, R.id.ivEditor).getWidth());

        // Passing these checks shows the frame editor uses the same sticker canvas size and text
        // flow as EditorActivity.
        EditorActivityTest.stickerAndTextLandOnTheCanvas(activity, R.id.txtSticker, R.id.rv_sticker);
        EditorActivityTest.saveOpensShare(activity);
    }
}
