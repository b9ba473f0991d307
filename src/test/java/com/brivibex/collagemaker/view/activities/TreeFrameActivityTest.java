/*
 * Tests TreeFrameActivity, the collage screen that receives photo paths in "key_list_path". It
 * loads the photos into slots, switches templates and sends a tapped photo to ImageEditorActivity.
 * It also swaps photos by drag and drop, adds stickers and text to a canvas, and saves or asks
 * before leaving. Each test photo is 8 px wider than the one before, so a slot's bitmap width
 * shows which photo it holds. The image editor hand-off goes through the static fields
 * bitmapToEdit and resultBitmap, which is why tearDown clears resultBitmap. Loading and saving
 * finish asynchronously, so waitFor polls the main looper until a condition holds.
 */
package com.brivibex.collagemaker.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.view.custom.PorterShapeImageView;
import com.brivibex.collagemaker.view.custom.TouchImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TreeFrameActivityTest {

    /**
     * Multi-photo slot ids, listed in the order the photos are placed.
     */
    private static final int[] SLOTS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3, R.id.iv_Image4, R.id.iv_Image5};

    @After
    public void tearDown() {
        // resultBitmap is static, so an edit from one test would otherwise be handed to the next.
        ImageEditorActivity.resultBitmap = null;
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails the test if the condition is still false after 250 rounds of 20 ms sleep plus a looper
     * drain, about 5 s.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 250);
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Writes a black JPEG with the JVM's ImageIO into Android external storage and returns its
     * absolute path.
     */
    private static String image(String name, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getAbsolutePath();
    }

    /** Starts as the picker does, with photos 40, 48, 56.. px wide, and waits for them. */
    private static TreeFrameActivity start(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            paths.add(image("photo" + i + ".jpg", 40 + 8 * i, 30));
        }
        Intent intent = new Intent().putStringArrayListExtra("key_list_path", paths);
        TreeFrameActivity activity = Robolectric.buildActivity(TreeFrameActivity.class, intent).setup().get();
        // A single photo uses the lone iv_Image slot, while two or more use the numbered slots.
        View first = activity.findViewById(count == 1 ? R.id.iv_Image : R.id.iv_Image1);
        waitFor(() -> ((ImageView) first).getDrawable() != null);
        return activity;
    }

    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Opens the template panel and taps the item at the given adapter position.
     */
    private static void pickTemplate(Activity activity, int position) {
        click(activity, R.id.ll_template_3d);
        RecyclerView list = activity.findViewById(R.id.rv_template_unique);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void drop(View target, View dragged) {
        // Builds a drop event whose local state is the dragged view.
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(dragged).build());
    }

    private static boolean touch(View view, int action, float x, float y) {
        // A single-pointer event with down time and event time 0; the result tells whether the
        // view consumed it.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void photosFillTemplateZeroAndTemplatesSwitch() throws Exception {
        TreeFrameActivity five = start(5);
        for (int i = 0; i < 5; i++) {
            // Photo i is 40 + 8i px wide, so the slots must hold widths 40, 48, 56, 64 and 72 in
            // order.
            assertEquals(40 + 8 * i, shown(five, SLOTS[i]).getWidth());
        }

        TreeFrameActivity one = start(1);
        pickTemplate(one, 1);
        assertEquals(40, shown(one, R.id.iv_Image).getWidth());

        TreeFrameActivity two = start(2);
        pickTemplate(two, 1);
        RecyclerView list = two.findViewById(R.id.rv_template_unique);
        assertEquals(View.VISIBLE, list.getVisibility());
        // With two photos, the template list offers 3 templates.
        assertEquals(3, list.getAdapter().getItemCount());
        // Template 1 puts a shape view in slot 1 and template 2 puts a TouchImageView there, so
        // the view class shows which template is applied; the photos stay in their slots across
        // the switch.
        assertTrue(two.findViewById(R.id.iv_Image1) instanceof PorterShapeImageView);
        assertEquals(40, shown(two, R.id.iv_Image1).getWidth());
        assertEquals(48, shown(two, R.id.iv_Image2).getWidth());
        pickTemplate(two, 2);
        assertTrue(two.findViewById(R.id.iv_Image1) instanceof TouchImageView);
    }

    @Test
    public void editedPhotoReplacesTheTappedOneAndSurvivesATemplateSwitch() throws Exception {
        TreeFrameActivity activity = start(2);
        Bitmap second = shown(activity, R.id.iv_Image2);
        // Tapping a slot starts the editor for a result and passes the slot's own bitmap through
        // the static field.
        click(activity, R.id.iv_Image2);
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageEditorActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(496, editor.requestCode);
        assertEquals(198, editor.intent.getIntExtra("COMMON", 0));
        assertSame(second, TreeFrameActivity.bitmapToEdit);

        Bitmap edited = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
        // The edited image returns through the static field, and the result intent is left empty.
        ImageEditorActivity.resultBitmap = edited;
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, new Intent());
        assertSame(edited, shown(activity, R.id.iv_Image2));
        // Only the tapped slot changes, and slot 1 still holds the 40 px photo.
        assertEquals(40, shown(activity, R.id.iv_Image1).getWidth());

        // The shape slot of template 1 goes the same way round; the earlier edit is kept.
        pickTemplate(activity, 1);
        assertSame(edited, shown(activity, R.id.iv_Image2));
        click(activity, R.id.iv_Image1);
        editor = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap editedShape = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        ImageEditorActivity.resultBitmap = editedShape;
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, new Intent());
        assertSame(editedShape, shown(activity, R.id.iv_Image1));
        assertSame(edited, shown(activity, R.id.iv_Image2));
    }

    @Test
    public void droppingOnePhotoOnAnotherSwapsThem() throws Exception {
        TreeFrameActivity activity = start(2);
        TouchImageView first = activity.findViewById(R.id.iv_Image1);
        // The long click must be consumed for the drag to start.
        assertTrue(first.performLongClick());
        drop(activity.findViewById(R.id.iv_Image2), first);
        assertEquals(48, shown(activity, R.id.iv_Image1).getWidth());
        assertEquals(40, shown(activity, R.id.iv_Image2).getWidth());

        // The round shape view and a plain one do not swap, whichever is dropped on which.
        pickTemplate(activity, 1);
        View shape = activity.findViewById(R.id.iv_Image1);
        View plain = activity.findViewById(R.id.iv_Image2);
        // Both drop directions are tried, and the widths 40 and 48 must stay where they were.
        drop(plain, shape);
        drop(shape, plain);
        assertEquals(40, shown(activity, R.id.iv_Image1).getWidth());
        assertEquals(48, shown(activity, R.id.iv_Image2).getWidth());
    }

    @Test
    public void stickersAndTextAreAddedSelectedMovedAndDeleted() throws Exception {
        TreeFrameActivity activity = start(1);
        click(activity, R.id.ll_sticker_3d);
        RecyclerView stickers = activity.findViewById(R.id.rv_sticker);
        assertEquals(3, stickers.getAdapter().getItemCount());
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Choosing a sticker closes the sticker panel, so its list is no longer in the hierarchy.
        assertEquals(null, activity.findViewById(R.id.rv_sticker));

        // A 96 px sticker lands at 2/3 scale with its corner at (64, 64): it spans 64..128.
        View canvas = activity.findViewById(R.id.sticker_canvas_view_unique);
        assertTrue(touch(canvas, MotionEvent.ACTION_DOWN, 96, 96));
        // Dragging 20 px right moves the sticker to span 84..148 across.
        touch(canvas, MotionEvent.ACTION_MOVE, 116, 96);
        touch(canvas, MotionEvent.ACTION_UP, 116, 96);
        // The delete handle sits on the moved sticker's top right corner.
        assertTrue(touch(canvas, MotionEvent.ACTION_DOWN, 148, 64));
        // (140, 96) lies inside the moved sticker, so a miss here shows the delete tap removed it.
        assertFalse(touch(canvas, MotionEvent.ACTION_DOWN, 140, 96));

        click(activity, R.id.ll_text_3d);
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());
        String path = image("text.jpg", 90, 60);
        // The text screen returns a file path, here a 90 x 60 JPEG.
        shadowOf(activity).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("key_text", path));
        // The returned file is deleted once it has been taken in.
        assertFalse(new File(path).exists());
        // The text now sits on the canvas as a touchable item.
        assertTrue(touch(canvas, MotionEvent.ACTION_DOWN, 90, 60));
    }

    @Test
    public void saveWritesJpegAndOpensShareThenBackGoesToPicker() throws Exception {
        TreeFrameActivity activity = start(2);
        click(activity, R.id.fl_save_collage);
        ShadowActivity shadow = shadowOf(activity);
        // A one-element array lets the lambda store the intent it pops while polling.
        Intent[] share = new Intent[1];
        waitFor(() -> (share[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
        File saved = new File(share[0].getStringExtra("k_path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "CollageMaker"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);

        // After a save, back goes straight to the picker with exactly FLAG_ACTIVITY_CLEAR_TOP and
        // no confirmation.
        activity.onBackPressed();
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, picker.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backBeforeSavingAsksFirst() throws Exception {
        TreeFrameActivity activity = start(1);
        click(activity, R.id.fl_back_collage);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.ask_exit), shadowOf(dialog).getMessage().toString());
        // The negative button dismisses the dialog and keeps the collage open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // Confirming before any save just finishes the screen, with no picker started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
