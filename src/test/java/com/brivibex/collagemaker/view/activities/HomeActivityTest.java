/*
 * Tests HomeActivity's menu, its rate and exit behaviour and FeedbackActivity under Robolectric,
 * reading the intents each action starts rather than opening the target screens. Storage
 * permissions are granted before every test, so a test that needs them denied revokes one first.
 * click idles the looper and returns the next started intent, or null when nothing started. Rated
 * state and the last ad time are kept in AppPrefs, which the tests set or read to steer the home
 * screen between its unrated and rated behaviour.
 */
package com.brivibex.collagemaker.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.util.AppPrefs;
import com.brivibex.collagemaker.util.FrameAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Permission, network and preference changes made through this application reach every
     * activity built afterwards in the same test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantStorage() {
        // Granted before each test so the storage-guarded menu buttons start their screens unless
        // a test revokes access.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeActivity home(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started nothing, which the refusal tests assert.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void clickDialogButton(int id) {
        // Takes the most recent dialog, so the caller must have just opened the one it means.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Button) dialog.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuOpensEachScreenWhenStorageIsGranted() {
        HomeActivity home = home(null);
        Intent unique = click(home, R.id.btn_unique);
        assertEquals(PhotoPickerActivity.class.getName(), unique.getComponent().getClassName());
        // The unique and collage buttons open the same picker and differ only in the is_start
        // extra, 444 or 111.
        assertEquals(444, unique.getIntExtra("is_start", 0));
        assertEquals(111, click(home, R.id.btn_collage).getIntExtra("is_start", 0));
        assertEquals(FrameListActivity.class.getName(), click(home, R.id.btn_frame).getComponent().getClassName());
        // The first album visit goes through the (absent) interstitial and starts the one-minute
        // window; the second, inside it, opens the album directly.
        assertEquals(AlbumActivity.class.getName(), click(home, R.id.btn_studio).getComponent().getClassName());
        assertTrue(AppPrefs.getLastAdTime(home) > 0);
        assertEquals(AlbumActivity.class.getName(), click(home, R.id.btn_studio).getComponent().getClassName());

        Intent pick = click(home, R.id.btn_editor);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file URI is reduced to its plain path, which EditorActivity receives as url_editor.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/a.jpg", editor.getStringExtra("url_editor"));
    }

    /** A gallery item given as a content URI: its path comes from the DATA column. */
    public static class PickedProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with one row whose _data column holds the path, so any content URI
         * under its authority resolves to that file.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/picked.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void editorPickResolvesContentUriAndIgnoresEmptyResult() {
        // Registers the provider under the authority that the content URI below names.
        Robolectric.setupContentProvider(PickedProvider.class, "picked.test");
        HomeActivity home = home(null);
        Intent pick = click(home, R.id.btn_editor);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.test/images/7")));
        assertEquals("/sdcard/DCIM/picked.jpg", shadowOf(home).getNextStartedActivity().getStringExtra("url_editor"));

        // A cancelled pick with no data starts nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void deniedStorageShowsToastAndOpensNothing() {
        // Revoking write access alone is enough for the collage button to refuse.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = home(null);
        assertNull(click(home, R.id.btn_collage));
        assertEquals(home.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInterstitialShownBeforeItWasLoadedGoesStraightOn() {
        int[] ran = new int[1];
        new FrameAdManager().showInterstitial(() -> ran[0]++);
        new AdManager().showFacebookInterstitial(app, () -> ran[0] += 10, () -> ran[0] += 100);
        // Neither ad was loaded, so FrameAdManager runs its callback once (+1) and AdManager runs
        // only its third argument (+100), not the second (+10); 101 proves that exact pair.
        assertEquals(101, ran[0]);
    }

    @Test
    public void frameIsRefusedOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity home = home(null);
        assertNull(click(home, R.id.btn_frame));
        assertEquals(home.getString(R.string.require_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateDialogButtons() {
        HomeActivity home = home(null);
        click(home, R.id.btn_rate);
        // From the menu, tv_exit only closes the dialog, without marking the app rated or
        // finishing it.
        clickDialogButton(R.id.tv_exit);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppPrefs.isRated(home));
        assertFalse(home.isFinishing());

        click(home, R.id.btn_rate);
        clickDialogButton(R.id.rl_rate);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // rl_rate opens the store page for this package and marks the app rated.
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertTrue(AppPrefs.isRated(home));
        assertFalse(home.isFinishing());

        click(home, R.id.btn_rate);
        clickDialogButton(R.id.tv_later);
        // tv_later leads to FeedbackActivity.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksUntilRatedThenNeedsTwoPressesWithinTwoSeconds() {
        HomeActivity home = home(null);
        home.onBackPressed();
        clickDialogButton(R.id.tv_exit);
        // While unrated, back opens the rate dialog, and there tv_exit finishes the activity,
        // unlike the same button reached from the menu.
        assertTrue(home.isFinishing());

        AppPrefs.setRated(app, true);
        // A fresh activity is built so the rated flag is in force from the start.
        home = home(null);
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Idling 2100 ms moves past the two-second window, so the next press counts as a first
        // press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // A second press within the window finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void isHome191OpensTheDialogOnlyUntilRated() {
        Intent intent = new Intent(app, HomeActivity.class).putExtra("IS_HOME", 191);
        home(intent);
        // With IS_HOME at 191 the rate dialog opens on start while the app is unrated.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Cleared so the next check sees only dialogs from the second activity.
        ShadowDialog.reset();

        AppPrefs.setRated(app, true);
        home(intent);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void feedbackNeedsTextThenSendsItByEmail() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_send).performClick();
        // Empty text only shows a toast and keeps the screen open.
        assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("More frames please");
        feedback.findViewById(R.id.btn_send).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        // The email intent is wrapped in a chooser, so it is read back from EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals("More frames please", email.getStringExtra(Intent.EXTRA_TEXT));
        // Sending finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }
}
