/*
 * Robolectric tests for saving a collage bitmap with CollageSaveTask and for the ShareActivity
 * screen that opens afterwards. The helpers drain the main looper after each click or start so
 * that posted work has run before a test asserts. The save tests poll in 20 ms steps, up to 250
 * rounds (about 5 s), until the task has finished and posted its outcome. The save path and
 * ShareActivity meet only through the "k_path" string extra. The share tests cover the send
 * chooser, the home and album actions, the file-Uri check and the rate dialog.
 */
package com.brivibex.collagemaker.view.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.task.CollageSaveTask;
import com.brivibex.collagemaker.util.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /**
     * Runs whatever a test left queued on the main looper, so late callbacks fire inside that test
     * and not during teardown.
     */
    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Clicks, then drains the looper so handlers posted by the click have run, then pops the next
     * started-activity intent; the result is null when nothing was started, and popping it means a
     * second call will not see it.
     */
    static Intent click(Activity activity, View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * setup() moves the activity through create, start and resume; the extra idle runs anything
     * those callbacks posted.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Starts ShareActivity the same way the save flow does, with the image path in the "k_path"
     * extra; the path may be null.
     */
    private static ShareActivity share(String path) {
        return start(ShareActivity.class, new Intent().putExtra("k_path", path));
    }

    @Test
    public void saveWritesJpegAndOpensShareWithTheNewestFile() throws Exception {
        // Seeds the album folder with an older, empty JPEG so the test can tell that the share
        // screen receives the file just written, not merely some file in the folder.
        File dir = new File(Environment.getExternalStorageDirectory(), "CollageMaker");
        dir.mkdirs();
        File older = new File(dir, "20200101000000.jpg");
        new FileOutputStream(older).close();
        // A modification time of 1,000,000 ms after the epoch puts this file far behind anything
        // written during the test.
        older.setLastModified(1_000_000L);

        FeedbackActivity host = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // A 40 x 30 bitmap gives odd dimensions that are checked again once the saved file is
        // decoded on the share screen.
        new CollageSaveTask(host, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)).execute();
        // The progress dialog must already be showing straight after execute(), before the looper
        // has been drained.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Stops as soon as a started activity is queued, or after 250 rounds of 20 ms.
        for (int i = 0; i < 250 && shadowOf(host).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // The dialog is dismissed by the time the share screen is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("k_path"));
        assertEquals(dir, saved.getParentFile());
        // The name must be exactly 14 digits followed by ".jpg", and the file must not be empty.
        assertTrue(saved.getName().matches("\\d{14}\\.jpg") && saved.length() > 0);

        // Decoding the saved file back to 40 x 30 shows that ShareActivity loads the image from
        // the passed path.
        ImageView shown = share(saved.getPath()).findViewById(R.id.iv_share);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
    }

    @Test
    public void aSaveThatWritesNothingShowsAnErrorAndOpensNoShareScreen() throws Exception {
        FeedbackActivity host = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // A recycled bitmap cannot be compressed, which is the first failure case; the second is a
        // valid bitmap.
        Bitmap recycled = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        // A file where the album folder goes makes the write fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "CollageMaker").createNewFile());
        // The blocking file stays in place for both rounds, so both the recycled and the valid
        // bitmap meet a failed write.
        for (Bitmap bitmap : new Bitmap[]{recycled, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)}) {
            new CollageSaveTask(host, bitmap).execute();
            // Waits for the progress dialog to close, because no started activity will ever arrive
            // to end the wait.
            for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals(host.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(host).getNextStartedActivity());
            // Clears the recorded toast so the second round cannot pass on the first round's
            // message.
            ShadowToast.reset();
        }
    }

    @Test
    public void shareSendsTheFileHomeCarries191AndAlbumReplacesTheScreen() {
        // The file is never created; the share intent is built from the path string alone.
        String path = "/sdcard/CollageMaker/20240101120000.jpg";
        ShareActivity share = share(path);
        // The click starts a chooser, and the real ACTION_SEND intent is nested inside it under
        // EXTRA_INTENT.
        Intent send = click(share, share.findViewById(R.id.txtShare)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        ((Toolbar) share.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_home, 0);
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(191, home.getIntExtra("IS_HOME", 0));
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, with no other bits set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        // Going home leaves ShareActivity open, whereas the album action below finishes it.
        assertFalse(share.isFinishing());

        assertEquals(AlbumActivity.class.getName(), click(share, share.findViewById(R.id.txtAlbum)).getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void shareGetsPastThePhonesFileUriCheckOnceTheAppHasStarted() {
        // A phone turns this on before the app starts when its target SDK is 24 or more.
        StrictMode.enableDeathOnFileUriExposure();
        try {
            // Runs the application's onCreate before the share screen starts; the test then
            // expects the chooser to go through while the death policy is on.
            RuntimeEnvironment.getApplication().onCreate();
            ShareActivity share = share("/sdcard/CollageMaker/20240101120000.jpg");
            // Starting the chooser puts the intent through the platform's check.
            assertEquals(Intent.ACTION_CHOOSER, click(share, share.findViewById(R.id.txtShare)).getAction());
        } finally {
            // Restores the default VM policy so the death policy cannot leak into later tests in
            // the same VM.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }

    @Test
    public void rateDialogOpensTheStoreAndLeaves() {
        // The rate flow does not need an image, so no path is passed.
        ShareActivity share = share(null);
        click(share, share.findViewById(R.id.txtRate));
        // rl_rate is inside the rate dialog; clicking it must start the store intent for this
        // app's package, close the dialog, record the rating in AppPrefs and finish the screen.
        Intent store = click(share, ShadowDialog.getLatestDialog().findViewById(R.id.rl_rate));
        assertEquals("market://details?id=" + share.getPackageName(), store.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppPrefs.isRated(share));
        assertTrue(share.isFinishing());
    }
}
