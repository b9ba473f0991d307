/*
 * Lets the user type a caption and style it, then renders it to a PNG and returns the file path to
 * the caller. Each edit goes to two views at once: the editable input and a display text view.
 * Only the display view is drawn into the saved bitmap. A segmented bar switches between the
 * keyboard and the font, color and shadow panels. Seven seek bars drive color, opacity, shadow and
 * size through one shared progress callback, with the picked text and shadow colors held in fields
 * between calls. Font choices arrive as bus events, received only between onStart and onStop.
 */
package com.brivibex.collagemaker.view.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.BitmapUtils;
import com.brivibex.collagemaker.util.OverlayData;
import com.brivibex.collagemaker.view.custom.SegmentedView;
import com.brivibex.collagemaker.view.widget.FontPagerAdapter;

import java.io.File;
import java.io.FileOutputStream;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TextActivity extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener,
        SegmentedView.OnSegmentSelectListener {

    /**
     * Path of the last PNG written by saveBitmap. It stays null until a write succeeds, and
     * doneText hands it back to the caller.
     */
    private String savedTextPath;

    /**
     * Palette color last picked on the text color bar, kept so the opacity bar can rebuild it with
     * a new alpha.
     */
    private int textColor;
    /**
     * Palette color last picked on the shadow color bar. It is read only in the shadow offset
     * case, so a new shadow color shows once that bar next changes.
     */
    private int shadowColor;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.edt_content)
    EditText mTextContent;
    @BindView(R.id.segmentViewText)
    SegmentedView mSegmentedView;
    @BindView(R.id.ivKeyboard)
    ImageButton ivKeyboard;
    @BindView(R.id.ivFontStyle)
    ImageButton ivFontStyle;
    @BindView(R.id.ivColor)
    ImageButton ivColor;
    @BindView(R.id.ivShadow)
    ImageButton ivShadow;
    @BindView(R.id.text_menu_font_view)
    View mFontView;
    @BindView(R.id.text_menu_color_view)
    View mColorView;
    @BindView(R.id.text_menu_shadow_view)
    View mShadowView;
    @BindView(R.id.text_seek_bar_color)
    SeekBar mSeekbarTextColor;
    @BindView(R.id.text_seek_bar_color_temp)
    SeekBar mSeekbarColorTemp;
    @BindView(R.id.text_seek_bar_color_opacity)
    SeekBar mSeekbarOpacity;
    @BindView(R.id.text_seek_bar_shadow_color)
    SeekBar mSeekbarShadowColor;
    @BindView(R.id.text_seek_bar_shadow_color_temp)
    SeekBar mSeekbarShadowTemp;
    @BindView(R.id.text_seek_bar_shadow_offset)
    SeekBar mSeekbarShadowOffset;
    @BindView(R.id.text_font_view_pager)
    ViewPager mViewPagerFont;
    @BindView(R.id.circleIndicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.text_seek_bar_size)
    SeekBar mSeekBarTextSize;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_text;
    }

    @Override
    protected void initViews() {
        mTextContent.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initData() {
        // Copies the input into the display view on each change, so the rendered view always holds
        // the current text.
        mTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtContent.setText(mTextContent.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // One listener serves all seven bars, and onProgressChanged tells them apart by view id.
        mSegmentedView.setSegmentedViewOnSelect(this);
        mSeekbarTextColor.setOnSeekBarChangeListener(this);
        mSeekbarColorTemp.setOnSeekBarChangeListener(this);
        mSeekbarOpacity.setOnSeekBarChangeListener(this);
        mSeekbarShadowColor.setOnSeekBarChangeListener(this);
        mSeekbarShadowTemp.setOnSeekBarChangeListener(this);
        mSeekbarShadowOffset.setOnSeekBarChangeListener(this);
        mSeekBarTextSize.setOnSeekBarChangeListener(this);

        // A max of length minus one keeps every progress value a valid index into COLORS, which
        // onProgressChanged relies on.
        mSeekbarTextColor.setMax(OverlayData.COLORS.length - 1);
        mSeekbarTextColor.setThumb(OverlayData.getColorThumb(this.getResources(), 0));

        // The temp bars share the palette range so their progress can be copied straight onto the
        // main bars. Their thumbs are replaced with an empty drawable.
        mSeekbarColorTemp.setMax(OverlayData.COLORS.length - 1);
        mSeekbarColorTemp.setThumb(getResources().getDrawable(R.drawable.empty_bg));

        mSeekbarShadowColor.setMax(OverlayData.COLORS.length - 1);
        mSeekbarShadowColor.setThumb(OverlayData.getColorThumb(this.getResources(), 0));

        mSeekbarShadowTemp.setMax(OverlayData.COLORS.length - 1);
        mSeekbarShadowTemp.setThumb(getResources().getDrawable(R.drawable.empty_bg));

        // Listeners are attached before these calls, so each change of progress away from the
        // default 0 runs onProgressChanged. The opacity step changes no color here because the
        // input is still empty.
        mSeekbarOpacity.setProgress(100);
        // COLORS[1] is the white the text starts in, so the bar, its thumb and the opacity follow it.
        mSeekbarTextColor.setProgress(1);
        // Progress 50 gives a shadow radius of 12.5 at offset -6, drawn in shadowColor, which is
        // still 0 at this point.
        mSeekbarShadowOffset.setProgress(50);
        // Progress 30 sets both views to text size 30.
        mSeekBarTextSize.setProgress(30);
        // Sets white directly after the bar callbacks, so both views start white whatever those
        // callbacks applied.
        mTextContent.setTextColor(Color.WHITE);
        txtContent.setTextColor(Color.WHITE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so onEventFont only runs while the screen is
        // started.
        EventBus.getDefault().register(this);
        showKeyboard();
    }

    @Override
    public void onSegmentSelected(int index) {
        // Indices 0 to 3 select keyboard, font, color and shadow. Each case marks only its own
        // icon as selected and shows at most one panel; any other index changes nothing.
        switch (index) {
            case 0:
                showKeyboard();
                ivColor.setSelected(false);
                ivKeyboard.setSelected(true);
                ivFontStyle.setSelected(false);
                ivShadow.setSelected(false);
                mColorView.setVisibility(View.GONE);
                mFontView.setVisibility(View.GONE);
                mShadowView.setVisibility(View.GONE);
                break;
            case 1:
                hideKeyboard();
                ivKeyboard.setSelected(false);
                ivColor.setSelected(false);
                ivFontStyle.setSelected(true);
                ivShadow.setSelected(false);
                mColorView.setVisibility(View.GONE);
                mFontView.setVisibility(View.VISIBLE);
                mShadowView.setVisibility(View.GONE);


                // A fresh adapter is built and attached on every visit to the font tab, and the
                // indicator is rebound to it.
                FontPagerAdapter adapter = new FontPagerAdapter(this);
                mViewPagerFont.setAdapter(adapter);
                mCircleIndicator.setViewPager(mViewPagerFont);
                break;
            case 2:
                hideKeyboard();
                ivKeyboard.setSelected(false);
                ivColor.setSelected(true);
                ivFontStyle.setSelected(false);
                ivShadow.setSelected(false);
                mColorView.setVisibility(View.VISIBLE);
                mFontView.setVisibility(View.GONE);
                mShadowView.setVisibility(View.GONE);
                break;
            case 3:
                hideKeyboard();
                ivColor.setSelected(false);
                ivKeyboard.setSelected(false);
                ivFontStyle.setSelected(false);
                ivShadow.setSelected(true);
                mColorView.setVisibility(View.GONE);
                mFontView.setVisibility(View.GONE);
                mShadowView.setVisibility(View.VISIBLE);
                break;
        }
    }


    @OnClick(R.id.ivBackText)
    void backText() {
        hideKeyboard();
        finish();
    }

    @OnClick(R.id.ivDone)
    void doneText() {
        hideKeyboard();
        // Text that is empty or only whitespace is refused with a toast, and nothing is saved.
        if (TextUtils.isEmpty(txtContent.getText().toString().trim())) {
            Toast.makeText(TextActivity.this, getResources().getString(R.string.msg_text_failed),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The bitmap takes the display view's current laid-out size. Drawing the view into its
            // canvas captures the text with its color, font, shadow and size.
            Bitmap bmp = Bitmap.createBitmap(txtContent.getWidth(), txtContent.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            txtContent.draw(canvas);

            saveBitmap(bmp);
            // A failed write was toasted; the screen stays open with nothing returned.
            if (savedTextPath == null)
                return;

            Intent returnIntent = new Intent();
            // The caller reads the saved file path under key_text.
            returnIntent.putExtra("key_text", savedTextPath);
            setResult(RESULT_OK, returnIntent);
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFont(Integer position) {
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/" + OverlayData.FONTS[position]);
        mTextContent.setTypeface(face);
        txtContent.setTypeface(face);
    }

    private void saveBitmap(Bitmap bmp) {
        // The prepared copy, not the raw rendering, is what gets written.
        Bitmap bitmapWithWhiteBG = BitmapUtils.prepareForSave(bmp);
        // Files go into a MY_TEXT folder at the external storage root. The result of mkdirs is not
        // checked, so a missing folder surfaces as an exception when the stream opens.
        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/MY_TEXT/");
        myDir.mkdirs();
        // The name carries the current time in milliseconds, and any file already there under that
        // name is deleted first.
        File fname = new File(myDir, "TEXT_" + System.currentTimeMillis() + ".png");
        if (fname.exists())
            fname.delete();
        // Try-with-resources closes the stream. The path is recorded only after compress and flush
        // finish; any exception is shown as a toast and leaves savedTextPath unchanged.
        try (FileOutputStream out = new FileOutputStream(fname)) {
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bitmapWithWhiteBG.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            savedTextPath = fname.getPath();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        // Unregisters before the superclass call, matching the register in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    /**
     * Shows the keyboard for the input, and leaves it open when it is already shown.
     */
    private void showKeyboard() {
        final InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mgr.showSoftInput(mTextContent, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token; with no focused view
        // this does nothing.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            assert imm != null;
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each bar is identified by its view id. The palette bars index COLORS directly, since
        // their max was set to the last index.
        switch (seekBar.getId()) {
            case R.id.text_seek_bar_color:
                mSeekbarTextColor.setThumb(OverlayData.getColorThumb(this.getResources(), progress));
                textColor = OverlayData.COLORS[progress];
                mTextContent.setTextColor(textColor);
                txtContent.setTextColor(textColor);
                break;
            case R.id.text_seek_bar_color_temp:
                // Copies the temp bar's value onto the main color bar, which runs the color case
                // through the listener. The equality check skips a redundant setProgress.
                if (mSeekbarTextColor.getProgress() != progress) {
                    mSeekbarTextColor.setProgress(progress);
                }
                break;
            case R.id.text_seek_bar_color_opacity:
                if (!TextUtils.isEmpty(mTextContent.getText().toString())) {
                    // Alpha is twice the progress: progress 50 gives alpha 100. The new color
                    // keeps the red, green and blue of textColor, and an empty input skips the
                    // change entirely.
                    final int opacity = progress * 2;
                    int color = Color.argb(opacity,
                            Color.red(textColor),
                            Color.green(textColor),
                            Color.blue(textColor));
                    mTextContent.setTextColor(color);
                    txtContent.setTextColor(color);
                }
                break;
            case R.id.text_seek_bar_shadow_color:
                mSeekbarShadowColor.setThumb(OverlayData.getColorThumb(TextActivity.this.getResources(), progress));
                // Only stored here; the shadow is redrawn with it the next time the offset case
                // runs.
                shadowColor = OverlayData.COLORS[progress];
                break;
            case R.id.text_seek_bar_shadow_color_temp:
                if (mSeekbarShadowColor.getProgress() != progress) {
                    mSeekbarShadowColor.setProgress(progress);
                }
                break;
            case R.id.text_seek_bar_shadow_offset:
                // The radius is a quarter of the progress, so 50 gives 12.5. Both shadow offsets
                // are fixed at -6, placing the shadow up and to the left.
                float shadowRadius = progress / 4F;
                int offset = -6;
                mTextContent.setShadowLayer(shadowRadius, offset, offset, shadowColor);
                txtContent.setShadowLayer(shadowRadius, offset, offset, shadowColor);
                break;
            case R.id.text_seek_bar_size:
                // Progress 0 falls back to size 30; any other value is used as is, so 12 gives 12,
                // in the scaled units setTextSize uses by default.
                int size = (progress == 0) ? 30 : progress;
                mTextContent.setTextSize(size);
                txtContent.setTextSize(size);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without calling setResult, so the caller gets the default cancelled result and no
        // path.
        finish();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
