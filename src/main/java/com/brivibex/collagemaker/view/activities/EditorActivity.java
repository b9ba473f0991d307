/*
 * Loads one photo, fits it inside a screen-wide square, and fills the square behind it with a
 * blurred copy, a colour or a gradient. initViews must run before initData. It creates the
 * PhotoTools whose constructor sets rlMain's height to the screen width, and initData and fitPhoto
 * read that height as the square's side. Tool taps go first to PhotoTools.onTool, which handles
 * the tools shared with the frame screen. This screen's own switch then picks its panel or changes
 * the background. Blur and overlay strength come from two seek bars and are rendered only when a
 * thumb is released.
 */
package com.brivibex.collagemaker.view.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.base.filter.gpu.BlurFilter;
import com.brivibex.collagemaker.listener.GradientListener;
import com.brivibex.collagemaker.util.BitmapCropper;
import com.brivibex.collagemaker.util.BitmapUtils;
import com.brivibex.collagemaker.util.OverlayData;
import com.brivibex.collagemaker.view.custom.TouchImageView;
import com.brivibex.collagemaker.view.widget.GradientAdapter;

/**
 * The photo picked in Home's Editor ("url_editor") on a square: over its own blurred,
 * centre-cropped copy (ivBlur), or over white, a colour or a gradient. Filter, overlay, sticker,
 * text, flip, rotate and save are the tools PhotoTools shares with FrameCollageActivity.
 */
public class EditorActivity extends BaseActivity implements GradientListener {
    Toolbar mToolbar;
    ImageView ivBlur;
    TouchImageView ivEditor;
    LinearLayout txtBlur;
    RelativeLayout rlMain;
    LinearLayout txtStyle;
    LinearLayout txtSplash;
    LinearLayout txtFilter;
    LinearLayout txtBColor;
    LinearLayout txtGradient;
    LinearLayout txtSticker;
    LinearLayout txtStatus;
    LinearLayout txtFlip;
    LinearLayout txtRotate;
    RecyclerView rvSticker;
    RelativeLayout rlSticker;
    RelativeLayout rlGradient;
    RecyclerView rvGradient;
    RelativeLayout rlOverlay;
    RecyclerView rvOverlay;
    RelativeLayout rlTips;
    SeekBar sbOverlay;
    LinearLayout llBlur;
    SeekBar sbBlur;
    View viewStyle;
    RelativeLayout rlColor;
    RelativeLayout rlNo;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    RelativeLayout rl4;
    private RecyclerView rvFilter;
    private PhotoTools tools;
    /**
     * The photo centre-cropped to rlMain's square: what the blurred backgrounds are made of.
     */
    private Bitmap background;
    /**
     * Index in OverlayData.COLORS of the colour background; txtBColor moves it on.
     */
    private int colorIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor;
    }

    @Override
    protected void initViews() {
        rvFilter = findViewById(R.id.rv_filter);
        tools = new PhotoTools(this, mToolbar, rlMain, ivEditor, findViewById(R.id.sticker_canvas));
        tools.bindLists(rvFilter, rvOverlay, rvSticker);
        GradientAdapter gradientAdapter = new GradientAdapter(this);
        gradientAdapter.setGradientListener(this);
        PhotoTools.horizontal(rvGradient, gradientAdapter);
        // One listener serves both bars; onStopTrackingTouch tells them apart by object identity.
        SeekBar.OnSeekBarChangeListener seekListener = new SeekListener();
        sbBlur.setOnSeekBarChangeListener(seekListener);
        sbOverlay.setOnSeekBarChangeListener(seekListener);
    }

    @Override
    protected void initData() {
        // A photo that can't be loaded closes the screen with a toast before anything uses it.
        Bitmap photo = BitmapUtils.loadBitmap(getIntent().getStringExtra("url_editor"));
        if (photo == null) {
            Toast.makeText(this, R.string.no_image, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Example: a screen 1080 px wide makes the background a 1080 by 1080 crop of the photo.
        int side = rlMain.getLayoutParams().height;
        background = BitmapCropper.scaleCenterCrop(photo, side, side);
        // Renders the starting blur from the bar's current progress; setProgress to the same value
        // leaves the bar unchanged.
        setBlur(sbBlur.getProgress());
        // The photo is still unset here, so show returns early; the value is simply stored for the
        // first render in setPhoto.
        tools.setOverlayAlpha(sbOverlay.getProgress());
        tools.setPhoto(photo);
        // Needs the photo already in tools, since fitPhoto reads it back from there.
        fitPhoto();
    }

    /**
     * A tool opens its panel (hiding the others) or acts; the style rows change the background.
     */
    void onItemClick(View view) {
        rlTips.setVisibility(View.GONE);
        // Returns a panel for overlay, filter or sticker, or null after acting on text, flip or
        // rotate; the switch below may then override it.
        View panel = tools.onTool(view.getId(), rlOverlay, rvFilter, rlSticker);
        switch (view.getId()) {
            case R.id.txtBlur:
                panel = llBlur;
                break;
            case R.id.txtStyle:
                panel = viewStyle;
                break;
            case R.id.txtGradient:
                panel = rlGradient;
                break;
            case R.id.txtBColor:
                // Cycles through the 20 colours: from 19 it wraps to 0, so the first tap moves
                // from black to white.
                colorIndex = (colorIndex + 1) % OverlayData.COLORS.length;
                ivBlur.setImageDrawable(new ColorDrawable(OverlayData.COLORS[colorIndex]));
                // onTool returns null for this id, so showOnly below hides every panel.
                break;
            case R.id.txtRotate:
                // onTool has already turned the photo 90 degrees, so ivEditor is resized to the
                // swapped sides.
                fitPhoto();
                break;
            case R.id.rl_no:
                ivBlur.setImageDrawable(new ColorDrawable(Color.WHITE));
                // The style rows return here, so the style panel stays open while a background is
                // chosen.
                return;
            case R.id.rl_color:
                ivBlur.setImageDrawable(new ColorDrawable(OverlayData.COLORS[colorIndex]));
                return;
            case R.id.rl_1:
                setBlur(5);
                return;
            case R.id.rl_2:
                setBlur(10);
                return;
            case R.id.rl_3:
                setBlur(15);
                return;
            case R.id.rl_4:
                setBlur(20);
                return;
        }
        // A null panel hides them all.
        PhotoTools.showOnly(panel, llBlur, viewStyle, rlGradient, rlOverlay, rvFilter, rlSticker);
    }

    @Override
    public void onGradientSelected(int gradientIndex) {
        ivBlur.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                OverlayData.gradientColors[gradientIndex]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from TextActivity carries a text image; a cancelled result adds
        // nothing.
        if (requestCode == PhotoTools.REQUEST_TEXT && resultCode == RESULT_OK) {
            tools.addText(data);
        }
    }

    /**
     * The background blurred with radius as its strength; sbBlur follows.
     */
    private void setBlur(int radius) {
        sbBlur.setProgress(radius);
        // Each call blurs the unblurred background again, so strengths never stack, and filters
        // and overlays on the photo never reach it.
        ivBlur.setImageBitmap(tools.render(new BlurFilter(radius), background));
    }

    /**
     * Sizes ivEditor (centred in rlMain) to the whole photo fitted into the square, so the
     * background shows around it.
     */
    private void fitPhoto() {
        Bitmap photo = tools.getPhoto();
        // Example: side 1080 and a 1280 by 960 photo give scale 0.84375, so ivEditor becomes 1080
        // by 810.
        float scale = rlMain.getLayoutParams().height / (float) Math.max(photo.getWidth(), photo.getHeight());
        ivEditor.getLayoutParams().width = Math.round(photo.getWidth() * scale);
        ivEditor.getLayoutParams().height = Math.round(photo.getHeight() * scale);
        // The layout params were changed in place, so a new layout pass is requested to apply
        // them.
        ivEditor.requestLayout();
    }

    /**
     * Blur and overlay opacity are rendered when the thumb is let go: each is a pass over pixels.
     */
    private class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar == sbBlur) {
                setBlur(seekBar.getProgress());
            } else {
                // Any bar other than sbBlur is taken to be sbOverlay.
                tools.setOverlayAlpha(seekBar.getProgress());
            }
        }
    }
}
