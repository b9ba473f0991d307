/*
 * Tests TextActivity, the screen where text is typed and styled into a preview and then rendered
 * to a PNG. The tests read the activity's fields directly: mTextContent is the input, and
 * txtContent is the preview it mirrors into. The seek bars are driven to check colour, shadow,
 * opacity and size. The font pager is driven to check typefaces. Done must write a PNG whose path
 * comes back in "key_text", and blank text, a failed write, the back button and system back must
 * each leave no result or a cancelled one. frame() advances the clock so that layout, which the
 * rendered size depends on, has run.
 */
package com.brivibex.collagemaker.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.OverlayData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Started as TreeFrameActivity and CollageActivity start it. */
    private static TextActivity start() {
        // Uses an explicit component intent with no extras.
        return Robolectric.buildActivity(TextActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TextActivity.class)).setup().get();
    }

    /** Lets a frame run, so layout follows the changes. */
    private static void frame() {
        // Unlike idle(), this advances the looper clock by 100 ms, so scheduled frames and layout
        // passes run and view widths and heights become real.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        frame();
    }

    @Test
    public void typeRestyleAndDoneReturnPngPath() {
        TextActivity text = start();
        // Text typed into the input is mirrored into the preview at once.
        text.mTextContent.setText("Hello");
        assertEquals("Hello", text.txtContent.getText().toString());
        // The starting style is white text with a dark shadow, so it shows on the saved white ground.
        assertEquals(Color.WHITE, text.txtContent.getCurrentTextColor());
        assertEquals(Color.BLACK, text.txtContent.getShadowColor());

        click(text, R.id.ivColor);
        assertEquals(View.VISIBLE, text.mColorView.getVisibility());
        assertTrue(text.ivColor.isSelected());
        // The temp bar forwards to the colour bar, which colours both views.
        text.mSeekbarColorTemp.setProgress(3);
        assertEquals(3, text.mSeekbarTextColor.getProgress());
        assertEquals(OverlayData.COLORS[3], text.txtContent.getCurrentTextColor());
        assertEquals(OverlayData.COLORS[3], text.mTextContent.getCurrentTextColor());

        click(text, R.id.ivShadow);
        assertEquals(View.GONE, text.mColorView.getVisibility());
        assertEquals(View.VISIBLE, text.mShadowView.getVisibility());
        text.mSeekbarShadowTemp.setProgress(8);
        text.mSeekbarShadowOffset.setProgress(40);
        assertEquals(OverlayData.COLORS[8], text.txtContent.getShadowColor());
        assertEquals(10f, text.txtContent.getShadowRadius(), 0f);
        assertEquals(-6f, text.mTextContent.getShadowDx(), 0f);
        // Lets layout catch up with the shadow change before Done renders the preview.
        frame();

        click(text, R.id.ivDone);
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        String path = shadowOf(text).getResultIntent().getStringExtra("key_text");
        assertTrue(new File(path).isFile());
        assertTrue(path.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The PNG has exactly the preview view's size, so it is drawn from txtContent as laid out.
        assertEquals(text.txtContent.getWidth(), saved.getWidth());
        assertEquals(text.txtContent.getHeight(), saved.getHeight());
    }

    @Test
    public void opacityKeepsColourAndSkipsEmptyTextSizeZeroIsThirty() {
        TextActivity text = start();
        SeekBar opacity = text.mSeekbarOpacity;
        // With no text typed, the opacity change is skipped and the colour stays plain white.
        opacity.setProgress(10);
        assertEquals(Color.WHITE, text.txtContent.getCurrentTextColor());

        text.mTextContent.setText("a");
        // In the starting style, opacity keeps the white the text starts in.
        opacity.setProgress(60);
        // Masks off alpha to compare only the RGB part, since opacity changes alpha but must keep
        // the white.
        assertEquals(0xFFFFFF, text.txtContent.getCurrentTextColor() & 0xFFFFFF);
        text.mSeekbarTextColor.setProgress(5);
        // At full opacity the alpha is only required to be above 250, which leaves room for
        // rounding in the conversion.
        opacity.setProgress(opacity.getMax());
        int colour = text.txtContent.getCurrentTextColor();
        assertTrue(Color.alpha(colour) > 250 && Color.alpha(colour) <= 255);
        assertEquals(OverlayData.COLORS[5] & 0xFFFFFF, colour & 0xFFFFFF);
        opacity.setProgress(50);
        assertEquals(100, Color.alpha(text.mTextContent.getCurrentTextColor()));

        // Text sizes are in sp, so the expected pixel sizes are scaled by scaledDensity.
        float density = text.getResources().getDisplayMetrics().scaledDensity;
        // Progress 0 is raised to a size of 30 sp, while progress 45 maps straight to 45 sp.
        text.mSeekBarTextSize.setProgress(0);
        assertEquals(30 * density, text.txtContent.getTextSize(), 0.01f);
        text.mSeekBarTextSize.setProgress(45);
        assertEquals(45 * density, text.mTextContent.getTextSize(), 0.01f);
    }

    @Test
    public void fontTapSetsTypefaceFromAssets() {
        TextActivity text = start();
        click(text, R.id.ivFontStyle);
        assertEquals(View.VISIBLE, text.mFontView.getVisibility());
        // Jumps to page 1 without animation; the frame afterwards lays out the page so its child
        // views exist.
        text.mViewPagerFont.setCurrentItem(1, false);
        frame();
        ViewGroup page = (ViewGroup) text.mViewPagerFont.getChildAt(1);
        // Page 1 starts at font 3.
        page.getChildAt(0).performClick();
        String asset = "fonts/" + OverlayData.FONTS[3];
        // Robolectric's typeface shadow records the asset path the typeface was created from, so
        // both views must use "fonts/" plus FONTS[3].
        assertEquals(asset, shadowOf(text.txtContent.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(asset, shadowOf(text.mTextContent.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void blankTextOrAFailedWriteStaysAndBackCancels() throws Exception {
        TextActivity text = start();
        // Text made only of spaces counts as blank: Done stays on the screen, sets no result and
        // shows msg_text_failed.
        text.mTextContent.setText("   ");
        click(text, R.id.ivDone);
        assertFalse(text.isFinishing());
        assertNull(shadowOf(text).getResultIntent());
        assertEquals(text.getString(R.string.msg_text_failed), ShadowToast.getTextOfLatestToast());

        // A file where the text folder goes makes the write fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MY_TEXT").createNewFile());
        text.mTextContent.setText("x");
        // The preview is laid out with the new text first, so this second Done fails because of
        // the write and not because of an empty view.
        frame();
        click(text, R.id.ivDone);
        assertFalse(text.isFinishing());
        assertNull(shadowOf(text).getResultIntent());

        // The back icon cancels even after a failed save.
        click(text, R.id.ivBackText);
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());

        // A fresh activity with typed text checks that system back also cancels, without saving.
        TextActivity other = start();
        other.mTextContent.setText("x");
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
