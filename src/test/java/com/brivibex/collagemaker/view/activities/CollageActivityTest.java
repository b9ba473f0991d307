/*
 * Exercises the collage editor end to end under Robolectric. start writes PNG photos to the cache,
 * opens the editor on their paths, and polls the main looper until the first slot has been laid
 * out. The other helpers drive clicks and taps the way a user would. The tests check that
 * undecodable files are dropped and that slots follow the chosen template's rectangles scaled to
 * the square collage. They also check that the background, frame, shadow, spacing, corner and
 * rotation controls change the view, and that back asks before leaving. CollageEditTest reuses
 * start, click and tap.
 */
package com.brivibex.collagemaker.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.base.collage.model.TemplateItem;
import com.brivibex.collagemaker.base.collage.model.TemplateManager;
import com.brivibex.collagemaker.base.collage.ui.TemplateView;
import com.brivibex.collagemaker.util.OverlayData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {

    @After
    public void idle() {
        // Runs main-looper tasks still queued when a test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the screen on count PNG files, photo i (40 + 10 i) x 30 in columns of 0xFF204060 and
     * 0xFFA0C0E0, after the extra paths, and waits for the loader to fill the template.
     */
    static CollageActivity start(int count, String... extra) throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(extra));
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each photo gets its own width, 40 for the first and 50 for the second, so a test
                // can tell which photo landed where by width alone.
                int[] pixels = new int[(40 + 10 * i) * 30];
                for (int p = 0; p < pixels.length; p++) {
                    // Every width here is even, so p % 2 equals the column's parity; that is what
                    // makes the two colours fall in columns and not in a checkerboard.
                    pixels[p] = p % 2 == 0 ? 0xFF204060 : 0xFFA0C0E0;
                }
                Bitmap.createBitmap(pixels, 40 + 10 * i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra("key_list_path", paths);
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        TemplateView view = activity.findViewById(R.id.template_view);
        // Waits at most 250 x 20 ms = 5 s. Each round sleeps so that work outside the main looper
        // can progress, then idles the main looper to run what was posted back. The loop stops
        // once the first slot exists and has a laid-out width.
        for (int i = 0; i < 250 && (view.slots.isEmpty() || view.slots.get(0).getWidth() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static void click(View view) {
        // performClick returns false when no click listener is set, so this fails the test for a
        // dead control; idling afterwards runs anything the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks item i of the picker strip that the tool button toolId puts into rl_sub_function.
     */
    private static void pick(CollageActivity activity, int toolId, int i) {
        click(activity.findViewById(toolId));
        ViewGroup strip = activity.findViewById(R.id.rl_sub_function);
        // The picker's items sit two levels down inside the strip's first child, so this depends
        // on that nesting; i is the index within the innermost group.
        click(((ViewGroup) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getChildAt(i));
    }

    /**
     * A tap in the middle of slot i, through the collage's own touch handling.
     */
    static void tap(TemplateView view, int i) {
        View slot = view.slots.get(i);
        // Slot positions are relative to the TemplateView, the same frame its dispatchTouchEvent
        // reads, so this point is the centre of slot i.
        float x = slot.getLeft() + slot.getWidth() / 2f;
        float y = slot.getTop() + slot.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart, with no move in between, make a plain
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Slot i's place matches rectangle r of a size x size collage with no spaces.
     */
    private static void assertSlot(TemplateView view, int i, RectF r, int size) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.slots.get(i).getLayoutParams();
        // The expected width is the difference of the rounded edges, not the rounded width: for
        // size 301 and a slot from 0.5 to 1, left is 151 and width is 301 - 151 = 150.
        assertEquals(Math.round(r.left * size), params.leftMargin);
        assertEquals(Math.round(r.top * size), params.topMargin);
        assertEquals(Math.round(r.right * size) - Math.round(r.left * size), params.width);
        assertEquals(Math.round(r.bottom * size) - Math.round(r.top * size), params.height);
    }

    @Test
    public void aFileThatDoesNotDecodeIsLeftOutAndTheOtherPhotosLoad() throws Exception {
        // As on a phone, data that is no image decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File note = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(note)) {
            out.write("not a picture".getBytes());
        }
        // The unreadable file comes first in the path list, yet only two slots appear and slot 0
        // holds the 40-pixel-wide first photo, so nothing shifted into its place.
        TemplateView view = start(2, note.getPath()).findViewById(R.id.template_view);
        assertEquals(2, view.slots.size());
        assertEquals(40, view.photoBitmaps.get(0).getWidth());
    }

    @Test
    public void photosLandInTheFirstTemplateAndATapOpensThePhotoTools() throws Exception {
        // Runs for two and for three photos, so the check does not hinge on one template's shape.
        for (int count = 2; count <= 3; count++) {
            CollageActivity activity = start(count);
            TemplateView view = activity.findViewById(R.id.template_view);
            TemplateItem first = new TemplateManager(activity, count).getTemplate(0);
            // The collage is square, and its layout width is the size by which both axes of the
            // template rectangles are scaled.
            int size = view.getLayoutParams().width;
            assertEquals(size, view.getLayoutParams().height);
            assertEquals(count, view.slots.size());
            for (int i = 0; i < count; i++) {
                assertSlot(view, i, first.getSlots().get(i), size);
                // Photo i must appear in slot i unchanged: it is the same Bitmap object the view
                // keeps in photoBitmaps, and its width identifies which file it came from.
                BitmapDrawable shown = (BitmapDrawable) view.slots.get(i).photo.getDrawable();
                assertSame(view.photoBitmaps.get(i), shown.getBitmap());
                assertEquals(40 + 10 * i, shown.getBitmap().getWidth());
            }
            // The photo tools stay hidden until a slot is tapped; after the tap the second tool
            // bar stays hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.include_bottom_function_one).getVisibility());
            tap(view, count - 1);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.include_bottom_function_one).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.include_bottom_function_two).getVisibility());
        }
    }

    @Test
    public void templateBackgroundFrameShadowAndBarsChangeTheCollage() throws Exception {
        CollageActivity activity = start(3);
        TemplateView view = activity.findViewById(R.id.template_view);
        int size = view.getLayoutParams().width;

        // Choosing template 1 in the picker moves the three slots to that template's rectangles.
        pick(activity, R.id.ll_template, 1);
        TemplateItem second = new TemplateManager(activity, 3).getTemplate(1);
        for (int i = 0; i < 3; i++) {
            assertSlot(view, i, second.getSlots().get(i), size);
        }

        // The pattern items list the plain colours first, so index 3 gives a ColorDrawable of
        // COLORS[3]; the entries after the colours are image backgrounds.
        pick(activity, R.id.ll_pattern, 3);
        assertEquals(OverlayData.COLORS[3], ((ColorDrawable) view.getBackground()).getColor());
        int tiled = 0;
        int scaled = 0;
        // Of the three image patterns right after the colours, two must tile and one must not,
        // which is told apart by the drawable's horizontal tile mode.
        for (int i = OverlayData.COLORS.length; i < OverlayData.COLORS.length + 3; i++) {
            pick(activity, R.id.ll_pattern, i);
            if (((BitmapDrawable) view.getBackground()).getTileModeX() == Shader.TileMode.REPEAT) {
                tiled++;
            } else {
                scaled++;
            }
        }
        assertEquals(2, tiled);
        assertEquals(1, scaled);

        // The gradient list sits under the fashion tool, so that tool is opened first.
        click(activity.findViewById(R.id.ll_fashion));
        click(activity.findViewById(R.id.ll_gradient));
        RecyclerView gradients = activity.findViewById(R.id.rv_gradient);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_gradient).getVisibility());
        click(gradients.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(view.getBackground() instanceof GradientDrawable);

        click(activity.findViewById(R.id.ll_shadow));
        assertTrue(view.hasShadow());
        ((SeekBar) ((ViewGroup) activity.findViewById(R.id.sb_layout)).getChildAt(0)).setProgress(20);
        assertEquals(20, view.getShadowValue());
        // Reset on the second tool bar clears the shadow and puts the background back to plain
        // white.
        click(activity.findViewById(R.id.ll_reset_two));
        assertFalse(view.hasShadow());
        assertEquals(Color.WHITE, ((ColorDrawable) view.getBackground()).getColor());

        pick(activity, R.id.ll_frame, 0);
        assertNotNull(view.frameView.getDrawable());

        click(activity.findViewById(R.id.ll_space));
        ((SeekBar) activity.findViewById(R.id.sb_outer)).setProgress(4);
        ((SeekBar) activity.findViewById(R.id.sb_inner)).setProgress(5);
        FrameLayout.LayoutParams left = (FrameLayout.LayoutParams) view.slots.get(0).getLayoutParams();
        FrameLayout.LayoutParams right = (FrameLayout.LayoutParams) view.slots.get(1).getLayoutParams();
        // Outer 4 gives 8 px from the collage edge and inner 5 gives 10 px between slots 0 and 1,
        // so each bar step here counts two pixels.
        assertEquals(8, left.leftMargin);
        assertEquals(8, left.topMargin);
        assertEquals(10, right.leftMargin - left.leftMargin - left.width);
        ((SeekBar) activity.findViewById(R.id.sb_conner)).setProgress(12);
        // The corner bar is in dp: progress 12 becomes 12 times the display density in pixels,
        // within half a pixel.
        assertEquals(12 * activity.getResources().getDisplayMetrics().density, view.getCornerRadius(), 0.5f);
        SeekBar rotation = activity.findViewById(R.id.sb_rotation);
        rotation.setProgress(20);
        // Progress 16 is the bar's zero: 20, four steps above it, turns slot 2 by 5 degrees, and
        // going back to 16 turns it back to 0.
        assertEquals(5f, view.slots.get(2).getRotation(), 0f);
        rotation.setProgress(16);
        assertEquals(0f, view.slots.get(2).getRotation(), 0f);
    }

    @Test
    public void backBeforeASaveAsksFirst() throws Exception {
        CollageActivity activity = start(2);
        // Before any save, back opens a confirm dialog instead of finishing.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.ask_exit), shadowOf(dialog).getMessage().toString());
        // The negative answer closes the dialog and keeps the editor open; a second back followed
        // by the positive answer finishes it.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }
}
