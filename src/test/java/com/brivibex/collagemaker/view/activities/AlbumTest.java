/*
 * Drives the album and slideshow screens against real JPEG files written into the CollageMaker
 * folder of external storage. The album groups images by the day of their last-modified time,
 * newest day first, with a header row before each day. A tap on an image opens the slideshow with
 * that day's paths, the tapped path and its index. The slideshow tests then run share, set-as and
 * delete through its buttons and dialogs, using the click and start helpers from SaveShareTest.
 */
package com.brivibex.collagemaker.view.activities;

import static android.os.Looper.getMainLooper;
import static com.brivibex.collagemaker.view.activities.SaveShareTest.click;
import static com.brivibex.collagemaker.view.activities.SaveShareTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    private final File dir = new File(Environment.getExternalStorageDirectory(), "CollageMaker");

    @After
    public void idle() {
        // Runs main-looper tasks still queued when a test ends.
        shadowOf(getMainLooper()).idle();
    }

    // A small JPEG in the album folder, last modified on that day and hour of March 2024
    private File jpeg(String name, int day, int hour) throws IOException {
        // mkdirs does nothing when the folder already exists, so several files can share it.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is compressed as a real JPEG, so the file holds image data and not just a
            // .jpg name.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // GregorianCalendar months count from 0, so 2 is March; the hour lets two files share a
        // day yet differ in time.
        file.setLastModified(new GregorianCalendar(2024, 2, day, hour, 0).getTimeInMillis());
        return file;
    }

    private static String header(RecyclerView rv, int position) {
        TextView header = (TextView) rv.findViewHolderForAdapterPosition(position).itemView;
        // Besides its text, each header must be as wide as the whole list.
        assertEquals(rv.getWidth(), header.getWidth());
        return header.getText().toString();
    }

    @Test
    public void albumShowsOneHeaderPerDayNewestFirstAndOpensTheDayInTheSlideshow() throws Exception {
        File a = jpeg("a.jpg", 10, 9), b = jpeg("b.jpg", 10, 18);
        jpeg("c.jpg", 11, 8);
        AlbumActivity album = start(AlbumActivity.class, null);
        RecyclerView rv = album.findViewById(R.id.rv_library);
        assertEquals(View.GONE, album.findViewById(R.id.tv_empty).getVisibility());
        // Three files on two days give five rows: header for the 11th, c, header for the 10th,
        // then b and a, with b first because it was modified later that day.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("11 Mar 2024", header(rv, 0));
        assertEquals("10 Mar 2024", header(rv, 2));

        Intent show = click(album, rv.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(SlideShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(b.getPath(), show.getStringExtra("path"));
        ArrayList<String> day = show.getStringArrayListExtra("images");
        // Only the tapped day's images are passed on, so c from the 11th is not in the list.
        assertEquals(2, day.size());
        assertTrue(day.contains(a.getPath()));
        // pos indexes the images list, so it must point at b whatever order that list uses.
        assertEquals(b.getPath(), day.get(show.getIntExtra("pos", -1)));
    }

    @Test
    public void albumWithoutJpegsShowsEmptyTextPathDialogAndGoesHome() throws Exception {
        dir.mkdirs();
        // Only a PNG is present, so the album must count as empty: the empty text is shown and the
        // list gets no adapter.
        new FileOutputStream(new File(dir, "note.png")).close();
        AlbumActivity album = start(AlbumActivity.class, null);
        assertEquals(View.VISIBLE, album.findViewById(R.id.tv_empty).getVisibility());
        assertNull(((RecyclerView) album.findViewById(R.id.rv_library)).getAdapter());

        click(album, album.findViewById(R.id.fl_info));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog names the folder by its name under external storage, not by its full path.
        assertEquals("Album path: CollageMaker", message.getText().toString());

        Intent home = click(album, album.findViewById(R.id.fl_back_album));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // getFlags is compared for equality, so CLEAR_TOP must be the only flag set on the home
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(album.isFinishing());
    }

    /**
     * Starts the slideshow the way the album does, taking the shown path from the list at pos so
     * the two agree.
     */
    private static SlideShowActivity slideshow(int pos, File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        return start(SlideShowActivity.class, new Intent().putExtra("pos", pos)
                .putExtra("path", paths.get(pos)).putStringArrayListExtra("images", paths));
    }

    /**
     * Opens the delete dialog, presses one of its buttons, and returns the click helper's Intent
     * for that press.
     */
    private static Intent answerDelete(SlideShowActivity show, int button) {
        click(show, show.findViewById(R.id.txtDelete));
        return click(show, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    @Test
    public void slideshowSharesSetsAsAndDeletesOnYesUntilNoneIsLeft() throws Exception {
        File a = jpeg("a.jpg", 10, 9), b = jpeg("b.jpg", 10, 18);
        SlideShowActivity show = slideshow(1, a, b);
        // The share button starts a chooser, and the actual send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = click(show, show.findViewById(R.id.txtShare)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(b), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The negative answer starts nothing and keeps the file.
        assertNull(answerDelete(show, AlertDialog.BUTTON_NEGATIVE));
        assertTrue(b.exists());

        assertNull(answerDelete(show, AlertDialog.BUTTON_POSITIVE));
        assertFalse(b.exists());
        // The positive answer deletes b and shows the delete notice as a toast.
        assertEquals(show.getString(R.string.noti_content_delete), ShadowToast.getTextOfLatestToast());

        // The pager moved onto a: set-as and the next delete act on it.
        Intent attach = click(show, show.findViewById(R.id.txtSetWallPaper)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(a), attach.getData());
        // Deleting the last image leaves nothing to show, so the slideshow finishes and returns to
        // the album with CLEAR_TOP.
        Intent album = answerDelete(show, AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, album.getFlags());
        assertTrue(show.isFinishing());

        show = slideshow(0, a);
        // Back from the slideshow also leads to the album.
        show.onBackPressed();
        assertEquals(AlbumActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }
}
