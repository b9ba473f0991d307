/*
 * Runs a photo editing screen: it shows the bitmap from TreeFrameActivity.bitmapToEdit and applies
 * filters, overlays, contrast, blur, sharpen, rotate and flip to it, or swaps it for a photo
 * picked from the gallery. Two bitmaps hold the shared state. originalBitmap is the base for
 * reset, filters and contrast, so those never stack. preEffectBitmap is captured when the overlay,
 * blur or sharpen tab opens and is the base for those effects. Each tab click in commonClick
 * clears all panels and tab highlights, then opens its own panel. Results arrive from the adapter
 * callback, the seek bar listener and EventBus overlay events, and each one replaces the ImageView
 * bitmap. Done stores the shown bitmap in the static resultBitmap for the caller.
 */
package com.brivibex.collagemaker.view.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.listener.FilterListener;
import com.brivibex.collagemaker.base.filter.gpu.GpuImageRenderer;
import com.brivibex.collagemaker.base.filter.gpu.GpuFilter;
import com.brivibex.collagemaker.base.filter.gpu.SharpenFilter;
import com.brivibex.collagemaker.base.filter.gpu.OverlayBlendFilter;
import com.brivibex.collagemaker.base.filter.gpu.TwoInputFilter;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.util.BitmapUtils;
import com.brivibex.collagemaker.util.OverlayData;
import com.brivibex.collagemaker.util.FilterStore;
import com.brivibex.collagemaker.util.FilterFactory;
import com.brivibex.collagemaker.view.widget.FilterAdapter;
import com.brivibex.collagemaker.view.widget.OverlayAdapter;
import com.google.android.gms.ads.AdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageEditorActivity extends BaseActivity implements FilterListener {
    // Result bitmap
    public static Bitmap resultBitmap;
    // Resource id of the selected overlay for the 3D effect
    private static int overlayResId;
    // ImageView Photo editor
    @BindView(R.id.iv_editor)
    ImageView mPhotoEditor;
    // Layout change photo
    @BindView(R.id.ll_change_photo_3d)
    LinearLayout llChangePhoto;
    // Layout reset
    @BindView(R.id.ll_reset_3d)
    LinearLayout llReset;
    // Layout Effect
    @BindView(R.id.ll_effect_3d)
    LinearLayout llEffect;
    // Layout Rotate
    @BindView(R.id.ll_rotate_3d)
    LinearLayout llRotate;
    // Layout Flip
    @BindView(R.id.ll_flip_3d)
    LinearLayout llFlip;
    // Layout Contrast
    @BindView(R.id.ll_contrast_3d)
    LinearLayout llContrast;
    // Layout Overlay
    @BindView(R.id.ll_overlay_3d)
    LinearLayout llOverlay;
    // Layout Blur
    @BindView(R.id.ll_blur_3d)
    LinearLayout llBlur;
    // Layout Sharpen
    @BindView(R.id.ll_sharpen_3d)
    LinearLayout llSharpen;
    // LayoutSeekBar contrast
    @BindView(R.id.ll_sb_contrast)
    LinearLayout llSeekBarContrast;
    // LayoutSeekBar blur
    @BindView(R.id.ll_sb_blur)
    LinearLayout llSeekBarBlur;
    // Layout seekbar sharpen
    @BindView(R.id.ll_sb_sharpen)
    LinearLayout llSeekBarSharpen;
    // Contrast seekbar
    @BindView(R.id.sb_contrast)
    SeekBar mSeekBarContrast;
    // Blur seekbar
    @BindView(R.id.sb_blur)
    SeekBar mSeekBarBlur;
    // Sharpen seekbar
    @BindView(R.id.sb_sharpen)
    SeekBar mSeekBarSharpen;
    // Recyclerview Filter
    @BindView(R.id.rv_filter)
    RecyclerView mRvFilter;
    // Recyclerview Overlay
    @BindView(R.id.rv_overlay)
    RecyclerView mRvOverlay;
    // Banner ad
    @BindView(R.id.adView)
    AdView adView;
    // Photo Original
    private Bitmap originalBitmap;
    // Bitmap the current effect is applied to
    private Bitmap preEffectBitmap;

    @Override
    protected void initViews() {
        // Load banner ad
        AdManager.getInstance().loadBannerAd(this, adView);
    }

    /**
     * Also runs the FilterStore setup and takes the starting photo, so it must run before any
     * filter or contrast change.
     */
    @Override
    protected void initData() {
        // Must run before onFilterSelected, which reads FilterStore.FilterList.types by adapter
        // position.
        FilterStore.init();
        // The bitmap comes from a static field on TreeFrameActivity, so that screen must set it
        // before starting this one.
        originalBitmap = TreeFrameActivity.bitmapToEdit;
        mPhotoEditor.setImageBitmap(originalBitmap);
    }

    @Override
    protected void onStart() {
        // Registering before super.onStart and unregistering after super.onStop pairs the two
        // calls, so overlay events reach this screen only while it is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any Integer posted on the default EventBus while the screen is started lands here and is
     * read as an index into OverlayData.overlayResIds. The resource id is stored first because the
     * static createFilter reads overlayResId instead of taking it as a parameter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void overlayEvent3D(Integer overlayPosition) {
        overlayResId = OverlayData.overlayResIds[overlayPosition];
        // Create GPUImage
        GpuFilter gpuFilter = createFilter(this, OverlayBlendFilter.class);
        GpuImageRenderer gpuImageRender = new GpuImageRenderer(this);
        gpuImageRender.setFilter(gpuFilter);
        // Renders over preEffectBitmap, not the shown image, so picking a second overlay replaces
        // the first instead of stacking. preEffectBitmap is only set when the overlay tab opens,
        // so the event depends on that click coming first.
        Bitmap bitmap = gpuImageRender.renderBitmap(preEffectBitmap);
        mPhotoEditor.setImageBitmap(bitmap);
    }

    /**
     * Dispatches the bottom tab clicks by view id. Each case clears the tab highlights and hides
     * every panel before it shows its own, so at most one panel is visible at a time.
     */
    public void commonClick(View view) {
        switch (view.getId()) {
            // Change photo
            case R.id.ll_change_photo_3d:
                // Pick a photo from the gallery
                deselectAllTabs();
                hideEditorPanels();
                Intent goIntent = new
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The same request code is checked in onActivityResult to recognise the gallery
                // result.
                startActivityForResult(goIntent, 706);
                break;
            //Reset
            case R.id.ll_reset_3d:
                deselectAllTabs();
                hideEditorPanels();
                // Set image preview is original bitmap
                mPhotoEditor.setImageBitmap(null);
                // originalBitmap is either the starting photo or the last picked one, so reset
                // drops every rotate, flip and effect applied since.
                mPhotoEditor.setImageBitmap(originalBitmap);
                break;
            // Effect
            case R.id.ll_effect_3d:
                deselectAllTabs();
                hideEditorPanels();
                llEffect.setSelected(true);
                mRvFilter.setVisibility(View.VISIBLE);
                mRvFilter.setHasFixedSize(true);
                mRvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                FilterAdapter filterAdapter = new FilterAdapter(ImageEditorActivity.this);
                mRvFilter.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                // Selections call back into onFilterSelected on this activity.
                filterAdapter.setFilterListener(this);
                // Set animation
                TranslateAnimation animFilter = new TranslateAnimation(0, 0, 50, 0);
                // TranslateAnimation(0, 0, 50, 0) slides the panel up 50 pixels into place over
                // 300 ms. The other panels use the same slide.
                animFilter.setDuration(300);
                mRvFilter.startAnimation(animFilter);
                break;
            // Rotate
            case R.id.ll_rotate_3d:
                deselectAllTabs();
                hideEditorPanels();
                // Create matrix and set rotate to 90
                Matrix matrix = new Matrix();
                // A 90 degree turn swaps width and height, so a 400x300 image becomes 300x400, and
                // four clicks bring it back to the start.
                matrix.postRotate(90);
                // Get bitmap from image view
                Bitmap rotatedBitmap = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
                // Scaled copy at the same size
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), true);
                // Create rotated bitmap
                rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                // Set bitmap to image view
                mPhotoEditor.setImageBitmap(rotatedBitmap);
                // Reads whatever the ImageView currently shows, so rotation stacks on top of
                // filters, flips and earlier rotations.
                break;
            //Flip
            case R.id.ll_flip_3d:
                deselectAllTabs();
                hideEditorPanels();
                // Get bitmap from image view
                Bitmap flippedBitmap = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
                // Flip a bitmap
                flippedBitmap = flipHorizontal(flippedBitmap);
                // Set bitmap to image view
                mPhotoEditor.setImageBitmap(flippedBitmap);
                // Flip also starts from the shown bitmap, so two flips restore the image.
                break;
            // Contrast
            case R.id.ll_contrast_3d:
                deselectAllTabs();
                hideEditorPanels();
                llContrast.setSelected(true);
                // Contrast updates live as the bar moves, and each step renders from
                // originalBitmap.
                llSeekBarContrast.setVisibility(View.VISIBLE);
                // Set up seekbar
                mSeekBarContrast.setOnSeekBarChangeListener(new EditorSeekListener());
                // Set animation
                TranslateAnimation animContrast = new TranslateAnimation(0, 0, 50, 0);
                animContrast.setDuration(300);
                llSeekBarContrast.startAnimation(animContrast);
                break;
            //Overlay
            case R.id.ll_overlay_3d:
                deselectAllTabs();
                hideEditorPanels();
                llOverlay.setSelected(true);
                // preEffectBitmap is grabbed from the current ImageView, so overlays apply on top
                // of any rotate, flip or filter already shown.
                mRvOverlay.setVisibility(View.VISIBLE);
                // Keep the current bitmap as the base for the effect
                preEffectBitmap = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
                mRvOverlay.setHasFixedSize(true);
                mRvOverlay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                OverlayAdapter overlayAdapter = new OverlayAdapter(ImageEditorActivity.this);
                mRvOverlay.setAdapter(overlayAdapter);
                overlayAdapter.notifyDataSetChanged();
                // Set animation
                TranslateAnimation animOverLay = new TranslateAnimation(0, 0, 50, 0);
                animOverLay.setDuration(300);
                mRvOverlay.startAnimation(animOverLay);
                break;
            //Blur
            case R.id.ll_blur_3d:
                deselectAllTabs();
                hideEditorPanels();
                llBlur.setSelected(true);
                // Blur renders once the drag ends, always from the bitmap captured here, so moving
                // the bar again redoes the blur from the same base.
                llSeekBarBlur.setVisibility(View.VISIBLE);
                // Keep the current bitmap as the base for the effect
                preEffectBitmap = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
                // Set up seekbar
                mSeekBarBlur.setOnSeekBarChangeListener(new EditorSeekListener());
                // Set animation
                TranslateAnimation animBlur = new TranslateAnimation(0, 0, 50, 0);
                animBlur.setDuration(300);
                llSeekBarBlur.startAnimation(animBlur);
                break;
            case R.id.ll_sharpen_3d:
                deselectAllTabs();
                hideEditorPanels();
                llSharpen.setSelected(true);
                // Sharpen likewise renders from the bitmap captured when this tab opens.
                llSeekBarSharpen.setVisibility(View.VISIBLE);
                // Keep the current bitmap as the base for the effect
                preEffectBitmap = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
                // Set up seekbar
                mSeekBarSharpen.setOnSeekBarChangeListener(new EditorSeekListener());
                // Set animation
                TranslateAnimation animSharpen = new TranslateAnimation(0, 0, 50, 0);
                animSharpen.setDuration(300);
                mSeekBarSharpen.startAnimation(animSharpen);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null Intent leaves the current photo and originalBitmap unchanged.
        if (requestCode == 706 && resultCode == RESULT_OK && data != null) {
            try {
                // Resolve the file path of the picked image
                String[] projection = {MediaStore.Images.Media.DATA};
                // Asks the media provider for the file path column of the returned content URI,
                // then loads the bitmap from that path.
                Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
                assert cursor != null;
                String path;
                try {
                    cursor.moveToFirst();
                    // A missing column gives index -1 and getString then throws. That, a null
                    // cursor, or a failed load all fall through to the catch and show the toast.
                    path = cursor.getString(cursor.getColumnIndex(projection[0]));
                } finally {
                    cursor.close();
                }
                Bitmap pickedBitmap = BitmapUtils.loadBitmap(path);
                mPhotoEditor.setImageBitmap(pickedBitmap);
                // The picked photo becomes the new base, so reset, filters and contrast then start
                // from it.
                originalBitmap = pickedBitmap;
            } catch (Exception e) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_editor_activity;
    }

    // Back editor
    @OnClick(R.id.fl_back_editor)
    void backEditor() {
        finish();
    }

    // Done editor
    @OnClick(R.id.fl_done_editor)
    void doneEditor() {
        // Get bitmap in image view
        resultBitmap = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
        // Set result and finish activity
        setResult(RESULT_OK, new Intent());
        // The result Intent carries no data, so the caller reads the static resultBitmap after
        // RESULT_OK.
        finish();
    }

    /**
     * Method to flip a bitmap horizontally
     */
    private Bitmap flipHorizontal(Bitmap s) {
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors the image left to right. Filtering is off because a pure mirror
        // maps pixels one to one.
        matrix.preScale(-1.0f, 1.0f);
        s = Bitmap.createBitmap(s, 0, 0, s.getWidth(), s.getHeight(), matrix, false);
        return s;
    }

    /**
     * Hide panel in bottom
     */
    private void hideEditorPanels() {
        // Hides the filter and overlay lists and all three seek bar panels.
        mRvFilter.setVisibility(View.GONE);
        mRvOverlay.setVisibility(View.GONE);
        llSeekBarContrast.setVisibility(View.GONE);
        llSeekBarBlur.setVisibility(View.GONE);
        llSeekBarSharpen.setVisibility(View.GONE);
    }

    /**
     * deselect all tab
     */
    private void deselectAllTabs() {
        // Clears the highlight on the tab layouts so that only the tab set afterwards shows as
        // selected.
        llChangePhoto.setSelected(false);
        llReset.setSelected(false);
        llEffect.setSelected(false);
        llReset.setSelected(false);
        llFlip.setSelected(false);
        llContrast.setSelected(false);
        llOverlay.setSelected(false);
        llBlur.setSelected(false);
        llSharpen.setSelected(false);
    }

    // Apply the selected filter to the original bitmap
    @Override
    public void onFilterSelected(int position) {
        // The adapter position indexes FilterStore.FilterList.types, which FilterFactory turns
        // into a GPU filter.
        GpuFilter filter = FilterFactory.createFilter(this, FilterStore.FilterList.types.get(position));

        GpuImageRenderer gpuImageRender = new GpuImageRenderer(this);
        gpuImageRender.setFilter(filter);

        // Always filters originalBitmap, so picking a new filter replaces the old one and drops
        // any rotate or flip shown on screen.
        Bitmap filteredBitmap = gpuImageRender.renderBitmap(originalBitmap);
        mPhotoEditor.setImageBitmap(filteredBitmap);
    }

    /**
     * Contrast reacts to every progress change. Blur and sharpen render only when the drag ends,
     * so each of them renders once per drag.
     */
    private class EditorSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                // Switch change listener contrast seekbar
                case R.id.sb_contrast:
                    // Progress is divided by 10 and brightness stays 0. Progress 15 gives a factor
                    // of 1.5, so a channel value of 100 becomes 150 and 200 is clamped to 255.
                    // Progress 10 leaves the image as is.
                    Bitmap adjustedBitmap = adjustContrast(originalBitmap, progress / 10.0f, 0);
                    mPhotoEditor.setImageBitmap(adjustedBitmap);
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            switch (seekBar.getId()) {
                // Switch change listener blur seekbar
                case R.id.sb_blur:
                    mPhotoEditor.setDrawingCacheEnabled(true);
                    // Reset the photo to default
                    if (seekBar.getProgress() == 0) {
                        // Progress 0 restores the captured bitmap, because ScriptIntrinsicBlur
                        // only accepts a radius above 0 and up to 25.
                        mPhotoEditor.setImageBitmap(preEffectBitmap);
                    }
                    // Apply blur to photo
                    else {
                        // The bar progress is used directly as the blur radius in pixels.
                        Bitmap phBlurred = blurBitmap(preEffectBitmap, seekBar.getProgress());
                        mPhotoEditor.setImageBitmap(phBlurred);
                        mPhotoEditor.invalidate();
                    }
                    break;
                // Switch change listener sharpen seekbar
                case R.id.sb_sharpen:
                    // Progress 0 gives sharpness 0 and still runs a GPU render.
                    mPhotoEditor.setImageBitmap(sharpenBitmap(preEffectBitmap, seekBar.getProgress()));
                    break;
            }
        }
    }

    /**
     * Apply contrast and brightness with a color matrix
     */
    public static Bitmap adjustContrast(Bitmap src, float contrast, float brightness) {
        // Only the diagonal scales red, green and blue. The fifth column adds brightness, and the
        // alpha row passes alpha through unchanged.
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        contrast, 0, 0, 0, brightness,
                        0, contrast, 0, 0, brightness,
                        0, 0, contrast, 0, brightness,
                        0, 0, 0, 1, 0
                });

        // Creates a blank bitmap in the source's size and config. The source is then drawn onto it
        // through the colour filter, so the source is never modified.
        Bitmap ret = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());

        Canvas canvas = new Canvas(ret);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(src, 0, 0, paint);

        return ret;
    }

    /**
     * Create blur effect using renderscript
     */
    @TargetApi(17)
    private Bitmap blurBitmap(Bitmap bitmap, int radius) {
        // Work on a copy of the bitmap
        try {
            // If the copy throws, the blur carries on with the bitmap as given.
            bitmap = copyBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The output is ARGB_8888 to match the U8_4 element used by the blur script.
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript rs = RenderScript.create(this);
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blurScript.setInput(allIn);
        blurScript.setRadius(radius);
        blurScript.forEach(allOut);
        allOut.copyTo(outBitmap);
        // Destroying the RenderScript context on each call frees its native resources, so each
        // release of the bar builds a fresh one.
        rs.destroy();
        return outBitmap;
    }

    /**
     * Create an ARGB_8888 copy of the source bitmap
     */
    private Bitmap copyBitmap(Bitmap sourceBitmap) throws Exception {
        // Holds one int per pixel, so a 1000x800 image needs 800,000 ints, about 3.2 MB, on top of
        // both bitmaps.
        int[] pixels = new int[sourceBitmap.getWidth() * sourceBitmap.getHeight()];
        sourceBitmap.getPixels(pixels, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        // Copying pixel by pixel into a new ARGB_8888 bitmap converts any source config to the one
        // the blur allocation expects.
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bitmap;
    }

    /**
     * Sharpen a bitmap
     */
    private Bitmap sharpenBitmap(Bitmap originalBitmap, int progress) {
        Bitmap sharpenedBitmap;
        // Sharpness moves in tenths, so 5 gives 0.5 and 25 gives 2.5.
        SharpenFilter filter = new SharpenFilter();
        // We apply scale about 1/10 to filter sharpen
        filter.setSharpness(progress / 10f);
        // Create GPUImage
        GpuImageRenderer gpuImageRender = new GpuImageRenderer(this);
        gpuImageRender.setFilter(filter);
        sharpenedBitmap = gpuImageRender.renderBitmap(originalBitmap);
        return sharpenedBitmap;
    }

    /**
     * Method create filter - create filter overlay
     */
    private static GpuFilter createFilter(Context context, Class<? extends TwoInputFilter> filterClass) {
        GpuFilter filter = null;
        try {
            // newInstance needs a public no-argument constructor on the filter class.
            TwoInputFilter mOverlayFilter = filterClass.newInstance();

            // The overlay image is drawn at alpha 127 of 255, about half opacity, before it
            // becomes the filter's second input.
            Bitmap srcbitmap = setBitmapAlpha(BitmapFactory.decodeResource(context.getResources(), overlayResId), 127);
            mOverlayFilter.setBitmap(srcbitmap);
            filter = mOverlayFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if creation or decoding throws. The exception is only printed.
        return filter;
    }

    /**
     * Draw a bitmap with the given alpha onto a new transparent bitmap
     */
    private static Bitmap setBitmapAlpha(Bitmap sourceBitmap, int alpha) {
        Bitmap mutableBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mutableBitmap);
        // Clears the new bitmap to fully transparent, so only the source drawn with the paint's
        // alpha shows.
        canvas.drawARGB(0, 0, 0, 0);

        Paint paint = new Paint();
        paint.setAlpha(alpha);

        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        return mutableBitmap;
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without setting a result, so the caller sees no RESULT_OK.
        finish();
    }
}
