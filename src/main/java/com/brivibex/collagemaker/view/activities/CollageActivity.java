/*
 * Runs the collage editor. It reads the picked image paths from the launching intent and sizes a
 * square TemplateView to the screen. It loads the photos through CollageBitmapLoader and, once
 * they arrive, lays them into the first template of a TemplateManager. Tool taps go through
 * commonClick, which clears button highlights and panels with clearSelection and resetViews, then
 * shows one panel; per-photo tools first copy the selected bitmap into the view's backupBitmap.
 * Seek bar, filter, gradient, background, frame, sticker, text and overlay results are each pushed
 * straight into the TemplateView. Loaded bitmaps live in bitmaps and in a static list of copies,
 * originalBitmaps, used by reset and change-photo; onDestroy recycles them.
 */
package com.brivibex.collagemaker.view.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.listener.BitmapLoadCallback;
import com.brivibex.collagemaker.listener.FilterListener;
import com.brivibex.collagemaker.listener.GradientListener;
import com.brivibex.collagemaker.listener.OnPhotoClickListener;
import com.brivibex.collagemaker.listener.OnPhotoSwapListener;
import com.brivibex.collagemaker.base.collage.model.BaseItem;
import com.brivibex.collagemaker.base.collage.model.ColorItem;
import com.brivibex.collagemaker.base.collage.model.FrameItem;
import com.brivibex.collagemaker.base.collage.model.ImageItem;
import com.brivibex.collagemaker.base.collage.model.PatternItem;
import com.brivibex.collagemaker.base.collage.model.TemplateItem;
import com.brivibex.collagemaker.base.collage.model.TemplateManager;
import com.brivibex.collagemaker.base.collage.ui.TemplateView;
import com.brivibex.collagemaker.task.CollageBitmapLoader;
import com.brivibex.collagemaker.task.CollageSaveTask;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.util.OverlayData;
import com.brivibex.collagemaker.util.ScreenUtils;
import com.brivibex.collagemaker.view.custom.CollageBackgroundView;
import com.brivibex.collagemaker.view.custom.ViewTemplateFrame;
import com.brivibex.collagemaker.view.custom.ViewTemplateHorizonList;
import com.brivibex.collagemaker.view.fragments.ProgressDialogFragment;
import com.brivibex.collagemaker.view.fragments.StickerFragment;
import com.brivibex.collagemaker.view.widget.FilterAdapter;
import com.brivibex.collagemaker.view.widget.GradientAdapter;
import com.brivibex.collagemaker.view.widget.OverlayAdapter;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for its own seek bars, filter and gradient adapters, background and
 * template pickers, and sticker stream, so every picker reports back into this one activity.
 */
public class CollageActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, FilterListener, GradientListener, CollageBackgroundView.OnNewBgItemClickListener, ViewTemplateHorizonList.OnTemplateChangedListener, StickerFragment.StickerStreamListener {

    public static final String logTag = "CollageActivity";
    /**
     * Holds one deep copy per loaded photo, by the same index as bitmaps, and is handed to
     * TemplateView as its originalBitmaps. Reset reads a slot back from it, and change-photo
     * overwrites the matching slot. Being static, it belongs to the class rather than to one
     * activity instance.
     */
    public static List<Bitmap> originalBitmaps;
    /**
     * Non-null only while the template picker is placed in mRlSubFunction; resetViews releases it
     * and sets it back to null, which is how a second tap on the template button closes the picker
     * instead of rebuilding it.
     */
    private ViewTemplateHorizonList templateList;
    /**
     * The single progress dialog being tracked; showProgressDialog removes any earlier one before
     * replacing it, and dismissProgressDialog sets it back to null.
     */
    private ProgressDialogFragment processDialogFragment;
    private Dialog dialog;
    @BindView(R.id.sb_inner)
    SeekBar mSeekBarInner;
    @BindView(R.id.sb_outer)
    SeekBar mSeekBarOuter;
    @BindView(R.id.sb_rotation)
    SeekBar mSeekBarRotation;
    @BindView(R.id.sb_conner)
    SeekBar mSeekBarCorner;
    @BindView(R.id.sb_contrast)
    SeekBar mSeekBarContrast;
    @BindView(R.id.sb_blur)
    SeekBar mSeekBarBlur;
    @BindView(R.id.sb_sharpen)
    SeekBar mSeekBarSharpen;
    @BindView(R.id.rv_sticker)
    RecyclerView mRvSticker;
    @BindView(R.id.template_view)
    TemplateView mTemplateView;
    @BindView(R.id.rl_sub_function)
    RelativeLayout mRlSubFunction;
    @BindView(R.id.include_bottom_function_one)
    View mViewFunctionOne;
    @BindView(R.id.include_bottom_function_two)
    View mViewFunctionTwo;
    @BindView(R.id.include_view_fashion)
    View mViewFashion;
    @BindView(R.id.include_view_adjust)
    View mViewAdjust;
    @BindView(R.id.ll_effect)
    LinearLayout llEffect;
    @BindView(R.id.ll_space)
    LinearLayout llSpace;
    @BindView(R.id.ll_fashion)
    LinearLayout llFashion;
    @BindView(R.id.ll_pattern)
    LinearLayout llPattern;
    @BindView(R.id.ll_sticker)
    LinearLayout llSticker;
    @BindView(R.id.ll_frame)
    LinearLayout llFrame;
    @BindView(R.id.ll_change_photo)
    LinearLayout llChangePhoto;
    @BindView(R.id.ll_swap)
    LinearLayout llSwap;
    @BindView(R.id.ll_reset)
    LinearLayout llReset;
    @BindView(R.id.ll_flip)
    LinearLayout llFlip;
    @BindView(R.id.ll_contrast)
    LinearLayout llContrast;
    @BindView(R.id.ll_overlay)
    LinearLayout llOverlay;
    @BindView(R.id.ll_blur)
    LinearLayout llBlur;
    @BindView(R.id.ll_sharpen)
    LinearLayout llSharpen;
    @BindView(R.id.ll_rotate)
    LinearLayout llRotate;
    @BindView(R.id.ll_template)
    LinearLayout llTemplate;
    @BindView(R.id.ll_main_fashion)
    LinearLayout llMainFashion;
    @BindView(R.id.tv_message)
    TextView mTvNoti;
    /**
     * Raw strings from the "key_list_path" intent extra; the swap listener reads its size to
     * decide whether the swap hint is worth showing.
     */
    private List<String> imagePaths;
    /**
     * Parsed from imagePaths in initViews; its size picks the load size and the initial template
     * count, and is compared with the loaded count later.
     */
    private List<Uri> imageUris;
    /**
     * Working bitmaps from the loader, matched to slots by object identity in reset and
     * change-photo; null until loading completes and again after onDestroy.
     */
    private List<Bitmap> bitmaps;
    @BindView(R.id.rv_filter)
    RecyclerView mRvFilter;
    @BindView(R.id.rl_gradient)
    RelativeLayout rlGradient;
    @BindView(R.id.rv_overlay)
    RecyclerView mRvOverlay;
    @BindView(R.id.rv_gradient)
    RecyclerView mRvGradient;
    @BindView(R.id.ll_sb_contrast)
    LinearLayout llSeekBarContrast;
    @BindView(R.id.ll_sb_blur)
    LinearLayout llSeekBarBlur;
    @BindView(R.id.ll_sb_sharpen)
    LinearLayout llSeekBarSharpen;
    /**
     * Pixel size chosen for the template view in initViews; both are passed to setTemplate in
     * height, width order.
     */
    private int templateWidth;
    private int templateHeight;
    /**
     * The most recent value from any of the activity's seek bars. onStopTrackingTouch uses it for
     * blur, contrast and sharpen, which are only applied on release.
     */
    private int progress;
    /**
     * getTemplateSize only tests this for zero, so any non-zero value selects the larger size per
     * photo count.
     */
    private int sizeLimit = 960;
    /**
     * Counts save taps. Once it is non-zero, back leaves for the photo picker without asking; at
     * zero, the exit dialog is shown.
     */
    private int editCount;
    /**
     * Created in initViews when more than one photo was picked. It is rebuilt or set to null when
     * loading completes, and created lazily in setupTemplate if still missing.
     */
    private TemplateManager templateManager;
    /**
     * Slide-in duration in milliseconds for the tool panels and bars.
     */
    private int animDuration = 300;
    /**
     * Kept so onTemplateChanged can reapply the shadow after each template switch, since a new
     * template would otherwise lose it.
     */
    private boolean shadowEnabled = false;
    /**
     * Remembered so onResume can put the frame back on the template view after the activity
     * returns to the foreground.
     */
    private FrameItem selectedFrame = null;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * The shadow bar created on each shadow tap; resetViews removes it from mSeekBarLayout, but
     * this reference is only replaced on the next shadow tap.
     */
    private SeekBar shadowSeekBar;
    /**
     * Last shadow strength, 0 to 25, so a newly built shadow bar starts where the previous one was
     * left.
     */
    private int shadowValue = 10;
    /**
     * Holds the dynamically added shadow bar; resetViews empties it.
     */
    @BindView(R.id.sb_layout)
    FrameLayout mSeekBarLayout;

    /**
     * Order matters here: views must be bound before initViews uses them, and initViews must fill
     * imageUris before the loader reads it and its size. Since sizeLimit is 960, getTemplateSize
     * always takes its non-zero branch here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_activity);
        ButterKnife.bind(this);
        initViews();
        AdManager.getInstance().loadBannerAd(this, adView);
        CollageBitmapLoader.load(imageUris, getTemplateSize(sizeLimit, imageUris.size()), new ImageLoadListener());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so overlayEvent only receives posts while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    /**
     * Reapplies the chosen frame and refreshes the view. Once bitmaps have loaded and a manager
     * exists, it sets the rotation to its current value again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (selectedFrame != null)
            mTemplateView.setFrame(selectedFrame);
        mTemplateView.refresh();
        if (bitmaps != null) {
            if (templateManager != null) {
                mTemplateView.setRotationDegree(mTemplateView.getRotationDegree());
            }
        }
    }

    /**
     * Receives Integer posts on the main thread. The value is unboxed, so it must not be null.
     * Zero selects the blank drawable; any other value indexes OverlayData.overlayResIds directly,
     * so 3 uses overlayResIds[3] and must be within that array.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void overlayEvent(Integer result) {
        if (result == 0) {
            mTemplateView.setOverlay(R.drawable.blank);

        } else {
            mTemplateView.setOverlay(OverlayData.overlayResIds[result]);
        }
    }

    /**
     * Creates a manager for the loaded photo count if none exists, then takes template 0. It does
     * nothing if that template is null or no bitmaps loaded. The bitmap list is given to the view
     * before loadBitmaps draws them.
     */
    private void setupTemplate() {
        if (templateManager == null) {
            templateManager = new TemplateManager(this, bitmaps.size());
        }
        TemplateItem templateRes = templateManager.getTemplate(0);
        if (templateRes != null) {
            if (bitmaps.size() > 0) {
                mTemplateView.photoCount = bitmaps.size();
                mTemplateView.setTemplate(templateRes, templateHeight, templateWidth);
                mTemplateView.setBitmapList(bitmaps);
                mTemplateView.loadBitmaps(bitmaps, true);
            }
        }
    }

    /**
     * Sets up the screen before loading starts. It chooses the first tool bar, parses the intent
     * paths into URIs, wires the seek bars and photo listeners, and fixes the square template
     * size.
     */
    private void initViews() {
        if (OverlayData.showFunctionTwo) {
            mViewFunctionTwo.setVisibility(View.VISIBLE);
            mViewFunctionOne.setVisibility(View.GONE);
        }
        // Assumes the extra is present; a null list would fail at size() below.
        imagePaths = getIntent().getStringArrayListExtra("key_list_path");
        imageUris = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            imageUris.add(Uri.parse(imagePaths.get(i)));
        }

        // A manager is made now only for two or more photos; a single photo waits until loading,
        // when its dimensions are known.
        if (imageUris.size() > 1)
            templateManager = new TemplateManager(this, imageUris.size());
        mSeekBarContrast.setOnSeekBarChangeListener(this);
        mSeekBarBlur.setOnSeekBarChangeListener(this);
        mSeekBarSharpen.setOnSeekBarChangeListener(this);
        // Tapping a photo brings up the per-photo tool bar and hides the main bar, sub-panel, hint
        // and sticker list.
        mTemplateView.photoClickListener = new OnPhotoClickListener() {
            @Override
            public void onPhotoClick(View v, String path) {
                mViewFunctionOne.setVisibility(View.VISIBLE);
                mViewFunctionTwo.setVisibility(View.GONE);
                mRlSubFunction.setVisibility(View.GONE);
                mTvNoti.setVisibility(View.GONE);
                mRvSticker.setVisibility(View.GONE);
            }
        };
        // Shows the swap hint only when more than one path was picked, since one photo has nothing
        // to swap with.
        mTemplateView.photoSwapListener = new OnPhotoSwapListener() {
            @Override
            public void onPhotoSwap(View touchView, int position, String path) {
                mTvNoti.setText(getString(R.string.swap_image));
                if (imagePaths != null) {
                    if (imagePaths.size() != 1) {
                        mTvNoti.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // Available height is the screen height in dp minus 175, converted to pixels. The square
        // side is the smaller of that and the screen width: if this came to 1875 on a 1080 wide
        // screen the view is 1080 by 1080, and if it came to 900 the view is 900 by 900.
        int viewWidth = ScreenUtils.dpToPx(this, ScreenUtils.getScreenHeightDp(this) - 175);
        int screenwidth = ScreenUtils.getScreenWidth(this);
        // Adding 0.5f to a non-negative int and casting back yields the same int, so width equals
        // screenwidth.
        int width = (int) (screenwidth + 0.5f);
        if (viewWidth > width) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTemplateView.getLayoutParams();
            params.width = screenwidth;
            params.height = width;
            templateWidth = params.width;
            templateHeight = params.height;
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTemplateView.getLayoutParams();
            params.width = (int) (viewWidth + 0.5f);
            params.height = viewWidth;
            templateWidth = params.width;
            templateHeight = params.height;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
        switch (seekBar.getId()) {
            case R.id.sb_rotation:
                // Snap to no rotation near the middle of the bar
                if (progress >= 13 && progress <= 17) progress = 15;
                // The bar is centred on 15, so progress 20 gives 5 degrees and 10 gives -5;
                // anything from 13 to 17 is snapped first, giving exactly 0. The stored progress
                // field keeps the unsnapped value.
                mTemplateView.setRotationDegree(progress - 15);
                break;
            case R.id.sb_inner:
                // Passes the value, then twice the value in the second slot with -1 in the third;
                // the outer bar below swaps those slots. Each spacing change then sets the current
                // rotation again on the view.
                mTemplateView.setSpace(progress, progress * 2, -1);
                mTemplateView.setRotationDegree(mTemplateView.getRotationDegree());
                break;
            case R.id.sb_outer:
                mTemplateView.setSpace(progress, -1, progress * 2);
                mTemplateView.setRotationDegree(mTemplateView.getRotationDegree());
                break;
            case R.id.sb_conner:
                // The bar value is treated as dp and converted to pixels for the corner radius.
                mTemplateView.setCornerRadius(ScreenUtils.dpToPx(this, progress));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.sb_rotation:

                break;
            case R.id.sb_inner:
                break;
            case R.id.sb_outer:
                break;
            case R.id.sb_conner:
                break;
            case R.id.sb_blur:
                mTemplateView.applyBlur(mTemplateView.getSelBitmap(), progress);
                break;
            case R.id.sb_contrast:
                mTemplateView.applyContrast(progress);
                break;
            case R.id.sb_sharpen:
                mTemplateView.applySharpen(progress);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFilterSelected(int filterIndex) {
        mTemplateView.applyFilter(filterIndex);
    }

    @Override
    public void onGradientSelected(int gradientIndex) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                OverlayData.gradientColors[gradientIndex]);
        mTemplateView.setViewGradientBackground(gd);
    }

    @Override
    public void onTemplateChanged(Bitmap bitmap, BaseItem templateItem) {
        TemplateItem templateRes = (TemplateItem) templateItem;
        mTemplateView.setTemplate(templateRes, templateHeight, templateWidth);
        mTemplateView.setRotationDegree(0);
        mTemplateView.setShadow(shadowEnabled);
    }

    @Override
    public void onBgItemClick(BaseItem tempItem, int position) {
        if (tempItem instanceof ColorItem) {
            ColorItem colorItem = (ColorItem) tempItem;
            mTemplateView.setBackgroundColor(colorItem.getColor());
        } else if (tempItem instanceof PatternItem) {
            ImageItem photoItem = (ImageItem) tempItem;
            ImageItem newItem = new PatternItem();
            newItem.setContext(this);
            newItem.setImage(photoItem.getImage());
            if (photoItem.getLocation() == BaseItem.Location.ASSERT) {
                newItem.setLocation(BaseItem.Location.ASSERT);
            } else if (photoItem.getLocation() == BaseItem.Location.CACHE) {
                newItem.setLocation(BaseItem.Location.CACHE);
            }
            if (photoItem.getFillMode() == ImageItem.FillMode.TITLE) {
                newItem.setFillMode(ImageItem.FillMode.TITLE);
            } else if (photoItem.getFillMode() == ImageItem.FillMode.SCALE) {
                newItem.setFillMode(ImageItem.FillMode.SCALE);
            }
            mTemplateView.setPatternBackground(1, newItem);
        }
    }

    @Override
    public void onStickerLoaded(InputStream is) {
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        mTemplateView.addSticker(bitmap);
    }

    /**
     * Renders the template view as currently drawn into a new ARGB_8888 bitmap of its size. The
     * view must be laid out, because createBitmap rejects a zero width or height.
     */
    private Bitmap captureCollage() {
        Bitmap outputBitmap = Bitmap.createBitmap(mTemplateView.getWidth(),
                mTemplateView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(outputBitmap);
        mTemplateView.draw(c);

        return outputBitmap;
    }

    private void saveCollage(Bitmap collage) throws FileNotFoundException {
        // Writing runs in CollageSaveTask, which receives this activity and the captured bitmap.
        new CollageSaveTask(this, collage).execute();
    }

    /**
     * Dispatches on the tapped view's id. Most branches clear the button highlights and hide every
     * panel, then highlight the tapped tool and show its bar or panel.
     */
    public void commonClick(View view) {
        switch (view.getId()) {
            case R.id.ll_template:
                clearSelection();
                llTemplate.setSelected(true);
                // A live picker means the template panel is open, so this tap closes it;
                // resetViews releases the picker and sets it to null.
                if (templateList != null) {
                    resetViews();
                    mViewFunctionTwo.setVisibility(View.VISIBLE);
                    return;
                } else {
                    resetViews();
                    mViewFunctionTwo.setVisibility(View.VISIBLE);
                    mRlSubFunction.setVisibility(View.VISIBLE);
                    // Built fresh on first open, with a 60 dp tall full-width layout if it has
                    // none. Setup errors are only logged, leaving the panel in place but possibly
                    // empty.
                    templateList = new ViewTemplateHorizonList(this, null);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) templateList.getLayoutParams();
                    int height = (ScreenUtils.dpToPx(this, 60.0f));
                    if (params == null) {
                        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                    }
                    templateList.setLayoutParams(params);
                    // Slides up from its own height to its resting place.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
                    anim.setDuration(animDuration);
                    mRlSubFunction.addView(templateList);

                    try {
                        templateList.setManager(templateManager);
                        templateList.setOnTemplateChangedListener(CollageActivity.this);
                        templateList.startAnimation(anim);
                    } catch (Exception e) {
                        Log.e("onTemplateItemClicked", e.toString());
                    }
                }
                break;
            case R.id.ll_blur:
                // Like contrast, effect, flip, rotate, sharpen and swap, this keeps a mutable copy
                // of the selected photo in backupBitmap before editing. A photo must already be
                // selected, or selectedBitmap is null and the copy fails.
                mTemplateView.setSelectionMode(OverlayData.selectionMode);
                clearSelection();
                llBlur.setSelected(true);
                resetViews();
                mViewFunctionOne.setVisibility(View.VISIBLE);
                llSeekBarBlur.setVisibility(View.VISIBLE);
                mTemplateView.backupBitmap = mTemplateView.selectedBitmap.copy(mTemplateView.selectedBitmap.getConfig(), true);
                TranslateAnimation anim1 = new TranslateAnimation(0, 0, 50, 0);
                anim1.setDuration(animDuration);
                mSeekBarBlur.startAnimation(anim1);
                mTemplateView.selectedImageView.setLongClickEnabled(true);
                break;
            case R.id.ll_change_photo:
                clearSelection();
                llChangePhoto.setSelected(true);
                mViewFunctionOne.setVisibility(View.VISIBLE);
                // The result comes back to onActivityResult under request code 202, which replaces
                // the selected photo.
                Intent imageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(imageIntent, 202);
                break;
            case R.id.ll_close:
                clearSelection();
                resetViews();
                mViewFunctionTwo.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_contrast:
                mTemplateView.setSelectionMode(OverlayData.selectionMode);
                clearSelection();
                llContrast.setSelected(true);
                resetViews();
                llSeekBarContrast.setVisibility(View.VISIBLE);
                mViewFunctionOne.setVisibility(View.VISIBLE);
                mTemplateView.backupBitmap = mTemplateView.selectedBitmap
                        .copy(mTemplateView.selectedBitmap.getConfig(), true);
                mTemplateView.selectedImageView.setLongClickEnabled(true);
                TranslateAnimation anim0 = new TranslateAnimation(0, 0, 50, 0);
                anim0.setDuration(animDuration);
                mSeekBarContrast.startAnimation(anim0);
                break;
            // A new FilterAdapter is built on each open; its taps come back through
            // onFilterSelected.
            case R.id.ll_effect:
                mTemplateView.setSelectionMode(OverlayData.selectionMode);
                clearSelection();
                llEffect.setSelected(true);
                resetViews();
                mViewFunctionOne.setVisibility(View.VISIBLE);
                mRvFilter.setVisibility(View.VISIBLE);
                mTemplateView.backupBitmap = mTemplateView.selectedBitmap
                        .copy(mTemplateView.selectedBitmap.getConfig(), true);
                mTemplateView.selectedImageView.setLongClickEnabled(true);
                TranslateAnimation anim = new TranslateAnimation(0, 0, 50, 0);
                anim.setDuration(animDuration);
                mRvFilter.startAnimation(anim);
                FilterAdapter adapter = new FilterAdapter(this);
                mRvFilter.setHasFixedSize(true);
                mRvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                mRvFilter.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                adapter.setFilterListener(this);
                break;
            case R.id.ll_fashion:
                // The fashion panel's visibility is read here, before resetViews below hides it.
                boolean fashionShown = mViewFashion.isShown();
                clearSelection();
                llFashion.setSelected(true);
                resetViews();
                mViewFunctionTwo.setVisibility(View.VISIBLE);
                // The fashion panel toggles, so whether it showed is read before resetViews hides
                // it.
                if (fashionShown) {
                    mViewFashion.setVisibility(View.GONE);
                } else {
                    mViewFashion.setVisibility(View.VISIBLE);
                    mViewFashion
                            .startAnimation(AnimationUtils.loadAnimation(
                                    CollageActivity.this,
                                    R.anim.bottom_to_up_anim));
                }
                break;
            case R.id.ll_flip:
                clearSelection();
                llFlip.setSelected(true);
                resetViews();
                mViewFunctionOne.setVisibility(View.VISIBLE);
                mTemplateView.setSelectionMode(OverlayData.selectionMode);
                mTemplateView.backupBitmap = mTemplateView.selectedBitmap
                        .copy(mTemplateView.selectedBitmap.getConfig(), true);
                // A flip by 180 degrees is applied after the backup copy, so the copy holds the
                // unflipped photo.
                mTemplateView.flip(180f);
                break;
            case R.id.ll_frame:
                resetViews();
                clearSelection();
                llFrame.setSelected(true);
                mViewFunctionTwo.setVisibility(View.VISIBLE);
                mRlSubFunction.setVisibility(View.VISIBLE);
                // A new frame picker is built on each tap; resetViews above removed any earlier
                // one. It is given a 56 dp tall full-width layout if it has none.
                ViewTemplateFrame viewFrame = new ViewTemplateFrame(this, null);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewFrame.getLayoutParams();
                int height = ScreenUtils.dpToPx(this, 56.0f);
                if (params == null) {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                }
                viewFrame.setLayoutParams(params);
                TranslateAnimation anim2 = new TranslateAnimation(0, 0, height, 0);
                anim2.setDuration(animDuration);
                mRlSubFunction.addView(viewFrame);

                viewFrame.setOnTemplateFrameSelectorListener(new ViewTemplateFrame.OnTemplateFrameSelectorListener() {

                    @Override
                    public void onFrameSelected(BaseItem frameItem) {
                        if (frameItem != null) {
                            selectedFrame = (FrameItem) frameItem;
                            mTemplateView.setFrame(selectedFrame);
                        }
                    }
                });
                viewFrame.startAnimation(anim2);
                break;
            case R.id.ll_overlay:
                clearSelection();
                llOverlay.setSelected(true);
                resetViews();
                mViewFunctionOne.setVisibility(View.VISIBLE);
                mRvOverlay.setVisibility(View.VISIBLE);
                TranslateAnimation anim3 = new TranslateAnimation(0, 0, 50, 0);
                anim3.setDuration(animDuration);
                mRvOverlay.startAnimation(anim3);
                // A new adapter is made on each open of the overlay panel.
                OverlayAdapter overlayAdapter = new OverlayAdapter(this);
                mRvOverlay.setHasFixedSize(true);
                mRvOverlay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                mRvOverlay.setAdapter(overlayAdapter);
                overlayAdapter.notifyDataSetChanged();
                mTemplateView.setSelectionMode(OverlayData.selectionMode);
                break;
            case R.id.ll_pattern:
                clearSelection();
                resetViews();
                llPattern.setSelected(true);
                mViewFunctionTwo.setVisibility(View.VISIBLE);
                mRlSubFunction.setVisibility(View.VISIBLE);
                // The background picker reports taps to onBgItemClick; it slides up from 120 dp
                // below.
                CollageBackgroundView bgView = new CollageBackgroundView(this, null);
                TranslateAnimation anim4 = new TranslateAnimation(0, 0,
                        ScreenUtils.dpToPx(this, 120f), 0);
                anim4.setDuration(animDuration);
                mRlSubFunction.addView(bgView);
                bgView.setOnNewBgItemClickListener(this);
                bgView.startAnimation(anim4);
                break;
            case R.id.ll_reset:
                clearSelection();
                llReset.setSelected(true);
                resetViews();
                mViewFunctionOne.setVisibility(View.VISIBLE);
                // Finds the slot whose bitmap is the selected one by reference and puts the stored
                // original back in. Afterwards, that slot in bitmaps and in originalBitmaps refer
                // to the same Bitmap object.
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (bitmaps.get(i) == mTemplateView.getSelBitmap()) {
                        bitmaps.set(i, originalBitmaps.get(i));
                        mTemplateView.selectedBitmap = originalBitmaps.get(i);
                    }
                }
                mTemplateView.selectedBitmap = mTemplateView.getSelBitmap();
                // The image is cleared first, then given selectedBitmap again, so the view draws
                // the restored bitmap.
                mTemplateView.selectedImageView.setImageBitmapWithStateKeep(null);
                mTemplateView.selectedImageView.setImage(mTemplateView.selectedBitmap, false);
                mTemplateView.selectedImageView.invalidate();
                break;
            case R.id.ll_rotate:
                clearSelection();
                llRotate.setSelected(true);
                resetViews();
                mViewFunctionOne.setVisibility(View.VISIBLE);
                mTemplateView.setSelectionMode(OverlayData.selectionMode);
                mTemplateView.backupBitmap = mTemplateView.selectedBitmap.copy(mTemplateView.selectedBitmap.getConfig(), true);
                // Each tap turns the selected photo by another 90 degrees, after the backup copy.
                mTemplateView.rotate(90f);
                break;
            case R.id.ll_sharpen:
                mTemplateView.setSelectionMode(OverlayData.selectionMode);
                clearSelection();
                llSharpen.setSelected(true);
                resetViews();
                mViewFunctionOne.setVisibility(View.VISIBLE);
                llSeekBarSharpen.setVisibility(View.VISIBLE);
                mTemplateView.selectedImageView.setLongClickEnabled(true);
                mTemplateView.backupBitmap = mTemplateView.selectedBitmap.copy(mTemplateView.selectedBitmap.getConfig(), true);
                TranslateAnimation anim6 = new TranslateAnimation(0, 0, 50, 0);
                anim6.setDuration(animDuration);
                mSeekBarSharpen.startAnimation(anim6);
                break;
            case R.id.ll_space:
                clearSelection();
                llSpace.setSelected(true);
                // The adjust panel slides up 320 pixels. Its four bars are given this activity as
                // listener on each open, replacing any earlier listener.
                TranslateAnimation anim5 = new TranslateAnimation(0, 0, 320, 0);
                anim5.setDuration(animDuration);
                mViewAdjust.startAnimation(anim5);
                resetViews();
                mViewAdjust.setVisibility(View.VISIBLE);
                mViewFunctionTwo.setVisibility(View.VISIBLE);
                mSeekBarInner.setOnSeekBarChangeListener(this);
                mSeekBarOuter.setOnSeekBarChangeListener(this);
                mSeekBarRotation.setOnSeekBarChangeListener(this);
                mSeekBarCorner.setOnSeekBarChangeListener(this);

                break;
            case R.id.ll_text:
                clearSelection();
                resetViews();
                mViewFunctionTwo.setVisibility(View.VISIBLE);
                Intent textIntent = new Intent(CollageActivity.this,
                        TextActivity.class);
                // REQUEST_TEXT is handled in onActivityResult, which decodes the returned text
                // image and deletes its file.
                startActivityForResult(textIntent, PhotoTools.REQUEST_TEXT);
                break;
            case R.id.ll_swap:
                clearSelection();
                llSwap.setSelected(true);
                resetViews();
                mTvNoti.setVisibility(View.VISIBLE);
                mViewFunctionOne.setVisibility(View.VISIBLE);
                mTemplateView.setSelectionMode(OverlayData.selectionMode);
                mTemplateView.backupBitmap = mTemplateView.selectedBitmap
                        .copy(mTemplateView.selectedBitmap.getConfig(), true);
                // Swap mode lets the user drag photos between cells; the swap listener set in
                // initViews updates the hint text.
                mTemplateView.setSwapMode(OverlayData.selectionMode);
                break;
            case R.id.ll_sticker:
                clearSelection();
                resetViews();
                // The sticker picker is added over main_collage and put on the back stack, so back
                // removes it before it reaches onBackPressed.
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.main_collage, StickerFragment.newInstance())
                        .addToBackStack(null)
                        .commit();
                mViewFunctionTwo.setVisibility(View.VISIBLE);
                llSticker.setSelected(true);
                break;
            case R.id.fl_back_collage:
                // After at least one save, this finishes and opens the photo picker without the
                // CLEAR_TOP flag that onBackPressed uses; with no save yet, it asks first.
                if (editCount != 0) {
                    finish();
                    Intent intent = new Intent(CollageActivity.this,
                            PhotoPickerActivity.class);
                    startActivity(intent);
                } else showExitDialog();
                break;
            case R.id.fl_save_collage:
                // Clears the sticker selection and redraws before capture, so the saved image is
                // drawn with no sticker selected. The count goes up before saving, even if the
                // save then fails.
                mTemplateView.stickerLayer.clearSelection();
                mTemplateView.stickerLayer.invalidate();
                editCount++;
                try {
                    Bitmap collage = captureCollage();
                    saveCollage(collage);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.main_collage:
                // A tap on the collage background closes every panel and returns to the main bar.
                resetViews();
                mViewFunctionTwo.setVisibility(View.VISIBLE);
                break;
            default:

                break;
        }
    }

    @OnClick(R.id.ll_reset_two)
    void resetPick() {
        shadowEnabled = false;
        mTemplateView.setShadow(shadowEnabled);
        mTemplateView.setBackgroundColor(Color.WHITE);
    }

    @OnClick(R.id.ll_shadow)
    void setShadowPick() {
        shadowEnabled = true;
        if (shadowSeekBar != null) {
            shadowSeekBar.destroyDrawingCache();
            mSeekBarLayout.removeView(shadowSeekBar);
            shadowSeekBar = null;
        }
        mViewFashion.setVisibility(View.GONE);
        shadowSeekBar = new SeekBar(this);
        shadowSeekBar.setMax(25);
        shadowSeekBar.setProgress(shadowValue);
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean arg2) {
                shadowValue = value;
                mTemplateView.setShadowValue(value);
            }
        });

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shadowSeekBar.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        if (mSeekBarLayout.indexOfChild(shadowSeekBar) < 0) {
            mSeekBarLayout.addView(shadowSeekBar, params);
        }
        mTemplateView.setShadow(shadowEnabled);

    }

    @OnClick(R.id.ll_gradient)
    void setGradientPick() {
        rlGradient.setVisibility(View.VISIBLE);
        llMainFashion.setVisibility(View.GONE);
        mRvGradient.setHasFixedSize(true);
        mRvGradient.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        GradientAdapter gradientAdapter = new GradientAdapter(this);
        mRvGradient.setAdapter(gradientAdapter);
        gradientAdapter.notifyDataSetChanged();
        gradientAdapter.setGradientListener(this);
    }

    @OnClick(R.id.iv_return)
    void returnGradient() {
        rlGradient.setVisibility(View.GONE);
        llMainFashion.setVisibility(View.VISIBLE);
    }

    /**
     * Only RESULT_OK is handled. REQUEST_TEXT reads "key_text" from data, which must not be null.
     * decodeFile returns null if the file is missing or unreadable. The temporary file is deleted
     * after decoding.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoTools.REQUEST_TEXT) {
                String resultPath = data.getStringExtra("key_text");
                Bitmap bm = BitmapFactory.decodeFile(resultPath);
                mTemplateView.addTextBitmap(bm);
                File tempFile = new File(resultPath);
                tempFile.delete();
            }
            // getBitmap may throw IOException, which is only logged. The new photo replaces the
            // selected one, matched by reference, in both bitmaps and originalBitmaps, so reset
            // later returns to the new photo rather than the one first loaded.
            if (requestCode == 202) {
                if (data != null) {
                    Bitmap bitmap;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), data.getData());
                        if (bitmap != null) {
                            for (int i = 0; i < bitmaps.size(); i++) {
                                if (bitmaps.get(i) == mTemplateView
                                        .getSelBitmap()) {
                                    bitmaps.set(i, bitmap);
                                    originalBitmaps.set(i, bitmap);
                                }
                            }
                            mTemplateView.selectedBitmap = mTemplateView.getSelBitmap();
                            mTemplateView.selectedImageView.setImageBitmapWithStateKeep(null);
                            mTemplateView.selectedImageView.setImage(bitmap, false);
                            mTemplateView.selectedImageView.invalidate();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The cancelable dialog finishes the activity on yes and only closes itself on no.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.ask_exit));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                CollageActivity.this.finish();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shown by the loader when loading starts. Any dialog still tracked is removed first, so only
     * one is ever held, and its text is the loading string under the "noti_text" argument.
     */
    protected void showProgressDialog() {
        try {
            if (processDialogFragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(processDialogFragment);
                ft.addToBackStack(null);
                ft.commit();
                processDialogFragment = null;
            }
            processDialogFragment = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            String msg = getResources().getString(R.string.loading);
            bundle.putString("noti_text", msg);
            processDialogFragment.setArguments(bundle);
            processDialogFragment.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    /**
     * Does nothing when no dialog is tracked, so onDestroy and the load callbacks can all call it
     * safely.
     */
    protected void dismissProgressDialog() {
        try {
            if (processDialogFragment != null) {
                processDialogFragment.dismiss();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(processDialogFragment);
                ft.addToBackStack(null);
                ft.commit();
                processDialogFragment = null;
            }
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        if (editCount != 0) {
            Intent intent = new Intent(CollageActivity.this,
                    PhotoPickerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else showExitDialog();

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dismissProgressDialog();
        mTemplateView.release();
        mTemplateView.clearViews();
        if (mTemplateView.photoBitmaps != null) {
            for (int i = 0; i < mTemplateView.photoBitmaps.size(); i++) {
                Bitmap bitmap = mTemplateView.photoBitmaps.get(i);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

        }
        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                if (bitmaps.get(i) != null && !bitmaps.get(i).isRecycled()) {
                    bitmaps.get(i).recycle();
                }
            }
            bitmaps.clear();
            bitmaps = null;

        }
        resetViews();
    }

    /**
     * Hides every tool bar, panel, seek bar row and the hint. It releases the template picker and
     * removes the dynamic children of the sub-panel and seek bar layouts. Callers show the one
     * panel they need afterwards.
     */
    private void resetViews() {
        mViewFunctionTwo.setVisibility(View.GONE);
        mViewFunctionOne.setVisibility(View.GONE);
        mViewFashion.setVisibility(View.GONE);
        mViewAdjust.setVisibility(View.GONE);
        mRvFilter.setVisibility(View.GONE);
        llSeekBarContrast.setVisibility(View.GONE);
        llSeekBarBlur.setVisibility(View.GONE);
        llSeekBarSharpen.setVisibility(View.GONE);
        mRvOverlay.setVisibility(View.GONE);
        mTvNoti.setVisibility(View.GONE);
        mRlSubFunction.setVisibility(View.GONE);
        if (templateList != null) {
            try {
                templateList.release();
                templateList = null;
            } catch (Exception e) {
                Log.e("CollageActivity", e.getMessage());
            }
        }
        mRlSubFunction.removeAllViews();
        mSeekBarLayout.removeAllViews();
    }

    /**
     * Takes the highlight off all sixteen tool buttons, so the caller can highlight just the
     * tapped one.
     */
    private void clearSelection() {
        llChangePhoto.setSelected(false);
        llSwap.setSelected(false);
        llReset.setSelected(false);
        llEffect.setSelected(false);
        llRotate.setSelected(false);
        llFlip.setSelected(false);
        llContrast.setSelected(false);
        llOverlay.setSelected(false);
        llBlur.setSelected(false);
        llSharpen.setSelected(false);
        llTemplate.setSelected(false);
        llFashion.setSelected(false);
        llSpace.setSelected(false);
        llPattern.setSelected(false);
        llSticker.setSelected(false);
        llFrame.setSelected(false);
    }

    /**
     * Returns a load size for the photo count, smaller as the count grows; sizeLimit only chooses
     * between the larger and smaller value. For example, 4 photos give 600 with a non-zero limit
     * and 400 with zero. Counts of 0 or above 9 give 612 either way.
     */
    public static int getTemplateSize(int sizeLimit, int photoCount) {
        switch (photoCount) {
            case 1:
                if (sizeLimit != 0) {
                    return 960;

                } else {
                    return 800;

                }
            case 2:
                if (sizeLimit != 0) {
                    return 800;

                } else {
                    return 600;
                }
            case 3:
                if (sizeLimit != 0) {
                    return 700;

                } else {
                    return 500;
                }
            case 4:
                if (sizeLimit != 0) {
                    return 600;
                } else {
                    return 400;
                }
            case 5:
                if (sizeLimit != 0) {
                    return 520;

                } else {
                    return 340;
                }
            case 6:
                if (sizeLimit != 0) {
                    return 460;

                } else {
                    return 300;
                }
            case 7:
                if (sizeLimit != 0) {
                    return 450;

                } else {
                    return 300;
                }
            case 8:
                if (sizeLimit != 0) {
                    return 430;

                } else {
                    return 280;

                }
            case 9:
                if (sizeLimit == 0) {
                    return 260;
                } else {
                    return 400;
                }
            default:
                return 612;
        }
    }

    /**
     * Receives the loader's callbacks. Start shows the progress dialog, error dismisses it, and
     * completion stores the bitmaps and builds the template.
     */
    private class ImageLoadListener implements BitmapLoadCallback {

        public ImageLoadListener() {

        }

        @Override
        public void onLoadError() {
            dismissProgressDialog();
        }

        @Override
        public void onLoadStart() {
            showProgressDialog();
        }

        @Override
        public void onLoadComplete(List<Bitmap> bitmaps) {
            // Each original is a mutable deep copy, so edits to the working bitmaps do not reach
            // it, and the view shares the same list.
            CollageActivity.this.bitmaps = bitmaps;
            CollageActivity.originalBitmaps = new ArrayList<>();
            for (int i = 0; i < CollageActivity.this.bitmaps.size(); i++) {
                originalBitmaps.add(CollageActivity.this.bitmaps.get(i).copy(CollageActivity.this.bitmaps.get(i).getConfig(), true));
            }
            mTemplateView.originalBitmaps = originalBitmaps;
            if (CollageActivity.this.bitmaps == null || CollageActivity.this.bitmaps.size() < 1) {
                Toast.makeText(CollageActivity.this, CollageActivity.this.getResources().getString(R.string.no_image),
                        Toast.LENGTH_SHORT).show();
            } else {
                // A photo that did not load leaves the manager to setupTemplate, which makes one
                // for the photos that did.
                if (CollageActivity.this.bitmaps.size() != imageUris.size())
                    templateManager = null;
                // For a single photo, the manager is rebuilt with that photo's width and height.
                if (CollageActivity.this.bitmaps.size() == 1) {
                    if (bitmaps.get(0) != null && bitmaps.get(0).getWidth() > 0) {
                        templateManager = new TemplateManager(CollageActivity.this,
                                CollageActivity.this.bitmaps.size(),
                                bitmaps.get(0).getWidth(), bitmaps.get(0)
                                .getHeight());
                    }
                }
                // The dialog is dismissed only after setupTemplate succeeds; an exception is
                // logged and leaves it showing.
                try {

                    setupTemplate();
                    dismissProgressDialog();
                } catch (Exception e) {
                    Log.e(logTag, e.getMessage());
                }
            }
        }

    }

}
