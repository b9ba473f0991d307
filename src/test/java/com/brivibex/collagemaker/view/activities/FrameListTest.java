/*
 * Checks FrameListActivity against a local FramesServer serving a temporary folder of PNGs; the
 * http.proxyHost and http.proxyPort system properties point the JVM's HTTP stack at that server.
 * Each test starts the server with serveFrames, opens the list and waits until the progress dialog
 * closes before reading the adapter count. tearDown stops the server and clears both properties,
 * so later tests connect directly. The cases cover a normal load and tap, leaving while the list
 * loads, and a server that is down.
 */
package com.brivibex.collagemaker.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.model.Wallpaper;

import example.frames.FramesServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The frame list against the frames server stand-in, reached through the JVM's HTTP proxy settings. */
@RunWith(RobolectricTestRunner.class)
public class FrameListTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private FramesServer server;

    @After
    public void tearDown() {
        if (server != null) {
            // Null when a test ends before serveFrames ran.
            server.stop();
        }
        // Left set, these properties would send later tests' HTTP traffic to a stopped port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the server on a new folder of n frame PNGs and points the JVM's HTTP proxy at it. */
    private void serveFrames(int n) throws Exception {
        File folder = temp.newFolder();
        for (int i = 1; i <= n; i++) {
            // Blank 4 x 4 images suffice, since the tests only count frames and check that one
            // loads as a bitmap; names run frame1..frameN.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", new File(folder, "frame" + i + ".png"));
        }
        server = FramesServer.start(folder, 0);
        System.setProperty("http.proxyHost", "localhost");
        // The proxy port is read back from the server, so no fixed port is assumed.
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** Waits (at most 5 s) for Volley's threads and the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Unlike EditorActivityTest.waitFor, this stops quietly after 250 tries and lets the final
        // assertion report the failure.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static RecyclerView openList(int expected) throws InterruptedException {
        FrameListActivity list = Robolectric.buildActivity(FrameListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_more);
        // The count is read only after the loading dialog closes, which the tests rely on for both
        // a successful and a failed load.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(expected, rv.getAdapter().getItemCount());
        return rv;
    }

    @Test
    public void listShowsTheServedFramesAndATapOpensTheFrameEditor() throws Exception {
        serveFrames(2);
        openList(2);
        // A second server with 3 frames must then give 3, so nothing from the first load is kept.
        server.stop();

        serveFrames(3);
        RecyclerView rv = openList(3);
        // The grid shows the served file (by Glide, through the same proxy) in place of the grey placeholder.
        ImageView frame = (ImageView) rv.findViewHolderForAdapterPosition(2).itemView;
        // The item starts with a drawable that is not a BitmapDrawable; the wait ends once the
        // served image is in place.
        waitFor(() -> frame.getDrawable() instanceof BitmapDrawable);
        frame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf((FrameListActivity) rv.getContext()).getNextStartedActivity();
        assertEquals(FrameCollageActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped frame's address goes in key_url_frame and the whole list, in served order, in
        // list_url_frame.
        assertEquals("http://frames.example/frames/frame3.png", intent.getStringExtra("key_url_frame"));
        ArrayList<Wallpaper> frames = intent.getParcelableArrayListExtra("list_url_frame");
        assertEquals(3, frames.size());
        assertEquals("http://frames.example/frames/frame1.png", frames.get(0).getUrl());
    }

    @Test
    public void leavingWhileTheListLoadsClosesTheDialogAndDropsTheAnswer() throws Exception {
        serveFrames(1);
        ActivityController<FrameListActivity> list = Robolectric.buildActivity(FrameListActivity.class).setup();
        // Destroying right after setup, before any answer, must close the dialog at once.
        list.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The half second gives the request time to answer; the list must still be empty after the
        // looper runs, so a late answer is dropped.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) list.get().findViewById(R.id.rv_more)).getAdapter().getItemCount());
    }

    @Test
    public void serverDownShowsLoadingFailedAndClosesTheDialog() throws Exception {
        serveFrames(1);
        server.stop();
        openList(0); // returns once the progress dialog is closed
        // The failure path shows a toast with exactly this text.
        assertEquals("Loading failed!", ShadowToast.getTextOfLatestToast());
    }
}
