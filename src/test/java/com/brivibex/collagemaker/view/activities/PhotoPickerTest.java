/*
 * Tests PhotoPickerActivity against a fake MediaStore provider on the "media" authority that
 * answers from the static ROWS list. album() writes real PNG files and appends a row for each, so
 * the picker sees both the rows and files that exist; ROWS is cleared and the provider registered
 * before each test. Pickers are opened through open(), which records every controller so teardown
 * can end them all after the looper is idled. The tests cover how albums are listed and counted,
 * the tap-order selection strip and its nine-photo limit, which screen each start type opens, the
 * type remembered for a picker opened without one, and back navigation.
 */
package com.brivibex.collagemaker.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /** Rows of the fake MediaStore, newest first: _data, _id, bucket_display_name, bucket_id. */
    static final List<Object[]> ROWS = new ArrayList<>();

    /** Answers the picker's image queries on the "media" authority from ROWS. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Builds a cursor holding just the requested columns, filled by looking each column name
         * up in the four-column row layout, so projection names must be among those four.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> all = Arrays.asList("_data", "_id", "bucket_display_name", "bucket_id");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                // With no selection every row is returned; with one, only "bucket_id=?" is
                // understood and a row passes when its bucket id equals the first argument, while
                // any other selection returns nothing.
                if (selection != null && !("bucket_id=?".equals(selection) && row[3].equals(args[0]))) continue;
                Object[] out = new Object[projection.length];
                for (int i = 0; i < out.length; i++) out[i] = row[all.indexOf(projection[i])];
                cursor.addRow(out);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<PhotoPickerActivity>> controllers = new ArrayList<>();

    @Before
    public void registerMedia() {
        // ROWS is static and also filled by JourneyTest, so each test starts from an empty store.
        ROWS.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** Stops every picker, so none stays registered on the shared EventBus. */
    @After
    public void stopPickers() {
        // Pending posts run first, then every picker goes through pause, stop and destroy.
        idle();
        for (ActivityController<PhotoPickerActivity> c : controllers) c.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes count images into a folder and lists them as one bucket; returns their paths. */
    static List<String> album(String name, String bucketId, int count) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        // Creates the folder under emulated external storage if needed.
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "img" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is a real 4 by 4 PNG, so the picker can decode it.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
            // The id is the row count at insertion, so ids stay unique within one test; rows are
            // appended in file order img0, img1 and so on.
            ROWS.add(new Object[]{file.getPath(), String.valueOf(ROWS.size()), name, bucketId});
        }
        return paths;
    }

    private PhotoPickerActivity open(Integer type) {
        Intent intent = new Intent(app, PhotoPickerActivity.class);
        // A null type leaves out the "is_start" extra entirely.
        if (type != null) intent.putExtra("is_start", type);
        ActivityController<PhotoPickerActivity> c = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup();
        controllers.add(c);
        // Idling lets the picker's album query land in its lists before the test reads them.
        idle();
        return c.get();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Taps a row of a list, found through its holder (the list is laid out first). */
    static void tapRow(Activity a, int listId, int position, int viewId) {
        idle();
        // Throws NullPointerException if no holder is bound at that position.
        View row = list(a, listId).findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(viewId).performClick();
        idle();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        // Returns null when the click started no activity, and removes the intent from the queue
        // otherwise.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        // Looks up from the content root, so views in both the toolbar and the lists are found.
        return label(a.findViewById(android.R.id.content), id);
    }

    private static String label(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void picksPhotosFromAnAlbumAndStartsTheScreenOfEachType() throws IOException {
        List<String> camera = album("Camera", "7", 3);
        // Deleting img1 leaves two Camera files on disk while all three rows remain.
        new File(camera.get(1)).delete();
        // A row without a path counts for nothing, and the rows after it still count.
        ROWS.add(0, new Object[]{null, "x", "Camera", "7"});
        album("Screens", "9", 1);
        album("bluetooth", "8", 2);

        long firstAdTime = 0;
        // Type 111 opens the collage screen and 444 the frame screen; each round opens a fresh
        // picker on the same store.
        for (int type : new int[]{111, 444}) {
            PhotoPickerActivity picker = open(type);
            // Sorted by name ignoring case, the ad row (no album) at index 2.
            RecyclerView albums = list(picker, R.id.rv_album);
            // Three albums plus one ad row: Camera counts only its two files that exist, ignoring
            // the deleted file and the row without a path.
            assertEquals(4, albums.getAdapter().getItemCount());
            assertEquals("bluetooth(2)", label(albums.getChildAt(0), R.id.tv_album_name));
            assertEquals("Camera(2)", label(albums.getChildAt(1), R.id.tv_album_name));
            assertEquals(R.id.native_banner, albums.getChildAt(2).getId());
            assertEquals("Screens(1)", label(albums.getChildAt(3), R.id.tv_album_name));

            // The album shows only its files that exist.
            albums.getChildAt(1).performClick();
            assertEquals("Camera", text(picker, R.id.tv_album_name));
            assertEquals(View.GONE, albums.getVisibility());
            assertEquals(2, list(picker, R.id.rv_album_detail).getAdapter().getItemCount());
            tapRow(picker, R.id.rv_album_detail, 1, R.id.image_view);
            // Detail row i is the i-th existing file, so tapping row 1 then row 0 selects img2 and
            // then img0, in that order.
            tapRow(picker, R.id.rv_album_detail, 0, R.id.image_view);
            // The counter and the strip both reflect two selected photos.
            assertEquals("2", text(picker, R.id.tv_photo_selected));
            assertEquals(2, list(picker, R.id.rv_list_picker).getAdapter().getItemCount());

            Intent next = click(picker, R.id.tv_start);
            Class<?> screen = type == 111 ? CollageActivity.class : TreeFrameActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            // The start intent lists the paths in tap order.
            assertEquals(Arrays.asList(camera.get(2), camera.get(0)), next.getStringArrayListExtra("key_list_path"));
            // Only the first round records the ad time, to compare with after the second.
            if (type == 111) firstAdTime = AppPrefs.getLastAdTime(app);
        }
        // The first start opened the one-minute ad window; the second, inside it, kept its time.
        assertTrue(firstAdTime > 0);
        assertEquals(firstAdTime, AppPrefs.getLastAdTime(app));
    }

    @Test
    public void stripHoldsNinePhotosAndATapInItRemovesOne() throws IOException {
        List<String> paths = album("Camera", "7", 10);
        PhotoPickerActivity picker = open(111);
        RecyclerView albums = list(picker, R.id.rv_album);
        // With a single album the list holds only that album and no ad row.
        assertEquals(1, albums.getAdapter().getItemCount());
        albums.getChildAt(0).performClick();

        // Ten taps select paths 0 to 8; the tenth is refused with the max_image toast and the
        // count stays at 9.
        for (int i = 0; i < 10; i++) tapRow(picker, R.id.rv_album_detail, i, R.id.image_view);
        assertEquals("9", text(picker, R.id.tv_photo_selected));
        assertEquals(picker.getString(R.string.max_image), ShadowToast.getTextOfLatestToast());

        tapRow(picker, R.id.rv_list_picker, 1, R.id.fl_main);
        assertEquals("8", text(picker, R.id.tv_photo_selected));
        // Removing strip row 1 drops path 1, then strip row 0 drops path 0, leaving paths 2 to 8.
        tapRow(picker, R.id.rv_list_picker, 0, R.id.fl_main);
        assertEquals("7", text(picker, R.id.tv_photo_selected));
        tapRow(picker, R.id.rv_album_detail, 9, R.id.image_view);
        List<String> expected = new ArrayList<>(paths.subList(2, 9));
        expected.add(paths.get(9));
        // Tapping detail row 9 now fits and is added last: paths 2 to 8, then path 9.
        assertEquals(expected, click(picker, R.id.tv_start).getStringArrayListExtra("key_list_path"));
    }

    @Test
    public void emptyStartRefusesButRemembersTheTypeForAPickerOpenedWithoutOne() throws IOException {
        List<String> paths = album("Camera", "7", 1);
        PhotoPickerActivity picker = open(444);
        // With nothing selected, start opens no screen and shows the min_photo toast.
        assertNull(click(picker, R.id.tv_start));
        assertEquals(picker.getString(R.string.min_photo), ShadowToast.getTextOfLatestToast());

        // As CollageActivity and TreeFrameActivity reopen it: no extras.
        picker = open(null);
        list(picker, R.id.rv_album).getChildAt(0).performClick();
        tapRow(picker, R.id.rv_album_detail, 0, R.id.image_view);
        Intent next = click(picker, R.id.tv_start);
        // The new picker got no type, yet opens the frame screen, the type of the picker opened
        // with 444 before it.
        assertEquals(TreeFrameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(paths, next.getStringArrayListExtra("key_list_path"));
    }

    @Test
    public void backLeavesTheAlbumThenGoesHome() throws IOException {
        album("Camera", "7", 1);
        PhotoPickerActivity picker = open(111);
        list(picker, R.id.rv_album).getChildAt(0).performClick();

        // Back from an album opens no screen; it switches back to the album list and its title.
        assertNull(click(picker, R.id.fl_back_album));
        assertEquals(picker.getString(R.string.album), text(picker, R.id.tv_album_name));
        assertEquals(View.VISIBLE, list(picker, R.id.rv_album).getVisibility());
        assertEquals(View.GONE, list(picker, R.id.rv_album_detail).getVisibility());
        assertFalse(picker.isFinishing());

        picker.onBackPressed();
        Intent home = shadowOf(picker).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The second back starts Home with FLAG_ACTIVITY_CLEAR_TOP and finishes the picker.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(picker.isFinishing());
    }
}
