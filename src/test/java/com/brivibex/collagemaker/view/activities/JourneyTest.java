/*
 * Runs two full user journeys across activities, from the launcher intent to the last screen. Each
 * screen is built with Robolectric from the intent that the previous screen's shadow recorded, so
 * the extras that screens pass along are exercised. Both journeys share launchAndPickTwo, which
 * seeds the fake media provider with one two-photo album, goes through splash, home and the
 * picker, and returns the picker's start intent. Where a screen loads images or starts the next
 * one later, the tests poll with short sleeps and looper idling, up to a bound.
 */
package com.brivibex.collagemaker.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.base.collage.ui.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The app as a user meets it: each screen is started with the intent the one before it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyTest {

    /**
     * Polls at most 250 times, sleeping 20 ms and idling the main looper each round (about 5
     * seconds), and returns the next started intent, or null if none came; the returned intent is
     * removed from the shadow's queue.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 250 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the intent started as a result of the click, waiting for it if the start is
        // delayed.
        return next(activity);
    }

    /**
     * From the launcher to Home, the menu button menuId, then two photos of an album picked and
     * started: the intent the picker sends.
     */
    private static Intent launchAndPickTwo(int menuId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Granting both storage permissions up front keeps the screens from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(PhotoPickerTest.MediaProvider.class, "media");
        // ROWS is a static list shared with PhotoPickerTest, so it is cleared before this journey
        // adds the two "Trip" photos in bucket "7".
        PhotoPickerTest.ROWS.clear();
        PhotoPickerTest.album("Trip", "7", 2);

        // The same intent the launcher would send, so the manifest's launcher activity is what
        // starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(splash)).setup().get();

        ActivityController<PhotoPickerActivity> picker =
                Robolectric.buildActivity(PhotoPickerActivity.class, click(home, menuId)).setup();
        // Idling lets the album query fill the list before its first child is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) picker.get().findViewById(R.id.rv_album)).getChildAt(0).performClick();
        PhotoPickerTest.tapRow(picker.get(), R.id.rv_album_detail, 0, R.id.image_view);
        PhotoPickerTest.tapRow(picker.get(), R.id.rv_album_detail, 1, R.id.image_view);
        Intent started = click(picker.get(), R.id.tv_start);
        // Ends the picker's lifecycle before the next screen runs, so it is no longer live.
        picker.pause().stop().destroy();
        assertEquals(2, started.getStringArrayListExtra("key_list_path").size());
        return started;
    }

    @Test
    public void launcherHomePickerCollageSaveShareAndHomeAgain() throws Exception {
        Intent toCollage = launchAndPickTwo(R.id.btn_collage);

        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, toCollage).setup().get();
        TemplateView template = collage.findViewById(R.id.template_view);
        // Waits until the template has slots and the second slot's photo has a drawable, meaning
        // both picked images have loaded.
        for (int i = 0; i < 250 && (template.slots.isEmpty() || template.slots.get(1).photo.getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, template.slots.size());
        // Saving writes the collage and starts the share screen with the file path in "k_path".
        Intent toShare = click(collage, R.id.fl_save_collage);
        File saved = new File(toShare.getStringExtra("k_path"));
        assertTrue(saved.exists());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
        assertTrue(((ImageView) share.findViewById(R.id.iv_share)).getDrawable() instanceof BitmapDrawable);
        ((Toolbar) share.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_home, 0);
        Intent toHome = next(share);
        // The share screen marks the home intent with "IS_HOME" set to 191.
        assertEquals(191, toHome.getIntExtra("IS_HOME", 0));
        Robolectric.buildActivity(HomeActivity.class, toHome).setup();
        // Home started with that extra shows a dialog at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void launcherUniqueFramesPhotoEditorSaveAlbumAndSlideShow() throws Exception {
        Intent toFrames = launchAndPickTwo(R.id.btn_unique);
        TreeFrameActivity frames = Robolectric.buildActivity(TreeFrameActivity.class, toFrames).setup().get();
        ImageView slot = frames.findViewById(R.id.iv_Image1);
        // Polls, as next does, until the first frame slot shows its photo.
        for (int i = 0; i < 250 && slot.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        slot.performClick();
        // Robolectric records a start for result in both the for-result queue and the plain
        // started queue; popping the plain one as well keeps the later click(frames, ...) from
        // returning the editor intent.
        ShadowActivity.IntentForResult toEditor = shadowOf(frames).getNextStartedActivityForResult();
        shadowOf(frames).getNextStartedActivity();

        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, toEditor.intent).setup().get();
        editor.findViewById(R.id.ll_effect_3d).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) editor.findViewById(R.id.rv_filter)).findViewHolderForAdapterPosition(1).itemView.performClick();
        editor.findViewById(R.id.fl_done_editor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Hands the editor's result intent back to the frame screen, which must then show the
        // editor's static resultBitmap in the tapped slot.
        shadowOf(frames).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertSame(ImageEditorActivity.resultBitmap, ((BitmapDrawable) slot.getDrawable()).getBitmap());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, click(frames, R.id.fl_save_collage)).setup().get();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, click(share, R.id.txtAlbum)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The album: one day's header, then the saved picture.
        ((RecyclerView) album.findViewById(R.id.rv_library)).getChildAt(1).findViewById(R.id.iv_photo).performClick();
        Intent toSlides = next(album);
        assertEquals(SlideShowActivity.class.getName(), toSlides.getComponent().getClassName());
        // The slide show is opened on the same file the share screen was given.
        assertEquals(share.getIntent().getStringExtra("k_path"), toSlides.getStringExtra("path"));
    }
}
