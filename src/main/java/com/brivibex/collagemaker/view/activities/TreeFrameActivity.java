/*
 * Builds a photo collage screen from a list of picked image paths. initData turns the paths into
 * URIs, picks the template thumbnail and layout arrays that match the image count, inflates the
 * first layout into mFrameLayout and passes the URIs to CollageBitmapLoader. Only
 * ImageLoadListener.onLoadComplete fills mBitmaps and binds the template's image views, and
 * onTemplateClick rebinds them into each newly chosen layout. Each bound view opens
 * ImageEditorActivity on tap, through request 496 and the static bitmapToEdit, and swaps drawables
 * with another view by long-press drag. Stickers and rendered text are layered on the
 * StickerCanvasView, and saving draws mMainContainer into a bitmap handed to CollageSaveTask.
 */
package com.brivibex.collagemaker.view.activities;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.base.collage.entity.StickerItem;
import com.brivibex.collagemaker.listener.BitmapLoadCallback;
import com.brivibex.collagemaker.listener.OnTemplateClickListener;
import com.brivibex.collagemaker.listener.StickerCallback;
import com.brivibex.collagemaker.task.CollageBitmapLoader;
import com.brivibex.collagemaker.task.CollageSaveTask;
import com.brivibex.collagemaker.util.AdManager;
import com.brivibex.collagemaker.utils.TemplateConstants;
import com.brivibex.collagemaker.view.custom.PorterShapeImageView;
import com.brivibex.collagemaker.view.custom.StickerCanvasView;
import com.brivibex.collagemaker.view.custom.TextViewPlus;
import com.brivibex.collagemaker.view.custom.TouchImageView;
import com.brivibex.collagemaker.view.fragments.ProgressDialogFragment;
import com.brivibex.collagemaker.view.fragments.StickerFragment;
import com.brivibex.collagemaker.view.widget.TemplateAdapter3D;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the template adapter's click listener and as the StickerCanvasView's
 * callback, and implements onStickerLoaded for sticker image streams. The sticker callbacks update
 * mCurrentSticker, and most of them relay the event to each entry in mStickerCallbacks.
 */
public class TreeFrameActivity extends BaseActivity implements OnTemplateClickListener, StickerCallback, StickerFragment.StickerStreamListener {

    /**
     * Carries the bitmap to ImageEditorActivity in a static field rather than in the intent. It is
     * set just before each launch with request 496, and the edited result comes back through
     * ImageEditorActivity.resultBitmap. Being static, it keeps referencing the last bitmap until
     * the next edit replaces it.
     */
    public static Bitmap bitmapToEdit;
    @BindView(R.id.sticker_canvas_view_unique)
    StickerCanvasView mStickerView;
    @BindView(R.id.tv_title_topbar)
    TextViewPlus mTvTopBar;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Saving captures this container rather than mFrameLayout.
     */
    @BindView(R.id.main_container_unique)
    FrameLayout mMainContainer;
    @BindView(R.id.ll_template_3d)
    LinearLayout mLLTemplateUnique;
    @BindView(R.id.ll_sticker_3d)
    LinearLayout mLLStickerUnique;
    @BindView(R.id.rv_template_unique)
    RecyclerView mRvTemplate;
    @BindView(R.id.rv_sticker_unique)
    RecyclerView mRvSticker;
    @BindView(R.id.ll_text_3d)
    LinearLayout mLLTextUnique;
    /**
     * Holds the inflated template layout; onTemplateClick empties it and adds the newly chosen
     * one.
     */
    @BindView(R.id.image_unique)
    FrameLayout mFrameLayout;
    private ProgressDialogFragment mProgressDialog;
    /**
     * Each bind method re-points these at the view of the same number in the current layout, which
     * starts out showing the mBitmaps entry at that number minus one; mImageView1 may instead be
     * the single-image view iv_Image. Numbers above the image count are never assigned and stay
     * null.
     */
    private TouchImageView mImageView1;
    private TouchImageView mImageView2;
    private TouchImageView mImageView3;
    private TouchImageView mImageView4;
    private TouchImageView mImageView5;
    private TouchImageView mImageView6;
    private TouchImageView mImageView7;
    private TouchImageView mImageView8;
    private TouchImageView mImageView9;
    /**
     * The plain image view whose bitmap was last sent to the editor; onActivityResult gives it the
     * edited bitmap when mIsShapeEditing is false.
     */
    private TouchImageView mEditingImageView;
    /**
     * Only the two-image layout at position 1 creates this view, for iv_Image1, showing
     * mBitmaps[0].
     */
    private PorterShapeImageView mShapeImageView;
    private PorterShapeImageView mEditingShapeView;
    /**
     * Every bitmap given to addSticker, kept so onDeleteSticker can find the deleted sticker's
     * bitmap by reference and recycle it.
     */
    private List<Bitmap> mStickerBitmaps;
    /**
     * Null until onLoadComplete assigns the loader's list; index i holds the bitmap for
     * mUriList[i], and an edit returned with request 496 replaces the entry at mEditIndex.
     */
    private List<Bitmap> mBitmaps;
    private List<String> mPathList;
    private List<Uri> mUriList;
    /**
     * Listeners that receive the sticker canvas events this activity relays; created empty in
     * initViews.
     */
    private List<StickerCallback> mStickerCallbacks;
    private StickerItem mCurrentSticker;
    /**
     * Parallel arrays chosen in initData by image count: the template adapter shows the thumbs and
     * its click position indexes the layouts, so both need the same length.
     */
    private int mTemplateThumbs[];
    private int mTemplateLayouts[];
    /**
     * Set by whichever editor launcher ran last and read when request 496 returns, to choose
     * between mEditingShapeView and mEditingImageView.
     */
    private boolean mIsShapeEditing;
    /**
     * Slot in mBitmaps that the returning edit overwrites: the edited bitmap's own index for plain
     * views, and 0 for the single-image view and the shape view.
     */
    private int mEditIndex;
    /**
     * View ids of the two most recently edited distinct views, where 0 means not yet set;
     * openImageEditor and openShapeEditor keep them up to date.
     */
    private int mFirstSelectedId;
    private int mSecondSelectedId;
    /**
     * Number of save taps; once it is non-zero, leaving skips the exit confirmation. It counts
     * taps, not finished saves.
     */
    private int mSaveCount;

    /**
     * Has to run before initData, which adds to mUriList created here, and before any sticker
     * event reaches the relaying callbacks that walk mStickerCallbacks.
     */
    @Override
    protected void initViews() {

        AdManager.getInstance().loadBannerAd(this, adView);
        mTvTopBar.setText(getResources().getString(R.string.home_tree));
        mStickerCallbacks = new ArrayList<>();
        mUriList = new ArrayList<>();

    }

    /**
     * Expects the launching intent to carry a "key_list_path" string list with one to nine
     * entries, the counts that the template switch and the bind methods handle.
     */
    @Override
    protected void initData() {

        // Get image paths from the intent
        mPathList = getIntent().getStringArrayListExtra("key_list_path");

        // Convert string into uri
        for (int i1 = 0; i1 < mPathList.size(); i1++) {
            mUriList.add(Uri.parse(mPathList.get(i1)));
        }
        mStickerBitmaps = new ArrayList<Bitmap>();

        // The image count picks the template family; for example three paths select THUMBS_3 and
        // LAYOUTS_3, whose layouts the binding code expects to hold iv_Image1 to iv_Image3.
        switch (mUriList.size()) {
            case 1:
                mTemplateThumbs = TemplateConstants.THUMBS_1;
                mTemplateLayouts = TemplateConstants.LAYOUTS_1;
                break;
            case 2:
                mTemplateThumbs = TemplateConstants.THUMBS_2;
                mTemplateLayouts = TemplateConstants.LAYOUTS_2;
                break;
            case 3:
                mTemplateThumbs = TemplateConstants.THUMBS_3;
                mTemplateLayouts = TemplateConstants.LAYOUTS_3;
                break;
            case 4:
                mTemplateThumbs = TemplateConstants.THUMBS_4;
                mTemplateLayouts = TemplateConstants.LAYOUTS_4;
                break;
            case 5:
                mTemplateThumbs = TemplateConstants.THUMBS_5;
                mTemplateLayouts = TemplateConstants.LAYOUTS_5;
                break;
            case 6:
                mTemplateThumbs = TemplateConstants.THUMBS_6;
                mTemplateLayouts = TemplateConstants.LAYOUTS_6;
                break;
            case 7:
                mTemplateThumbs = TemplateConstants.THUMBS_7;
                mTemplateLayouts = TemplateConstants.LAYOUTS_7;
                break;
            case 8:
                mTemplateThumbs = TemplateConstants.THUMBS_8;
                mTemplateLayouts = TemplateConstants.LAYOUTS_8;
                break;
            case 9:
                mTemplateThumbs = TemplateConstants.THUMBS_9;
                mTemplateLayouts = TemplateConstants.LAYOUTS_9;
                break;
        }

        // Get the list of images and set it into the collage
        CollageBitmapLoader.load(mUriList, CollageActivity.getTemplateSize(960, mUriList.size()), new ImageLoadListener());

        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root element's layout_ attributes, so addView
        // gives the template the FrameLayout's default layout params.
        View contentView = inflater.inflate(mTemplateLayouts[0], null);
        // Set the first frame into collage
        mFrameLayout.addView(contentView);


        mStickerView.initCanvas();
        mStickerView.initSticker();
        // Registering this activity as the canvas callback routes the canvas's sticker events into
        // the StickerCallback methods below.
        mStickerView.setStickerCallBack(this);
    }

    /**
     * Click handler for the top bar and bottom tool buttons, chosen by view id; ids not listed are
     * ignored.
     */
    public void commonClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_collage:
                // Once the collage has been saved at least once, back goes straight to the photo
                // picker; before any save it asks for confirmation instead.
                if (mSaveCount != 0) {
                    finish();
                    Intent intent = new Intent(this, PhotoPickerActivity.class);
                    startActivity(intent);
                } else {
                    showExitDialog();
                }
                break;
            case R.id.fl_save_collage:
                // Clearing the sticker selection and redrawing before the capture lets the draw
                // below render the stickers unselected.
                if (mStickerView != null) {
                    mStickerView.clearSelection();
                    mStickerView.invalidate();
                }
                // Counted before the save task runs, so a save that later fails still turns off
                // the exit prompt.
                mSaveCount++;
                try {
                    saveBitmap(createCollageBitmap());
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
                break;
            // Shows the sticker list and adds StickerFragment into main_uni on the back stack, so
            // Back pops the fragment before reaching onBackPressed here.
            case R.id.ll_sticker_3d:
                mLLTemplateUnique.setSelected(false);
                mLLStickerUnique.setSelected(true);
                mRvSticker.setVisibility(View.VISIBLE);
                mRvTemplate.setVisibility(View.GONE);
                StickerFragment fragSticker = StickerFragment.newInstance();
                FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
                ft1.add(R.id.main_uni, fragSticker).addToBackStack(null).commit();
                break;
            case R.id.ll_template_3d:
                mRvTemplate.setVisibility(View.VISIBLE);
                mRvSticker.setVisibility(View.GONE);
                mLLTemplateUnique.setSelected(true);
                mLLStickerUnique.setSelected(false);
                // A new adapter over mTemplateThumbs is built on every tap, and its click position
                // is passed to onTemplateClick.
                mRvTemplate.setHasFixedSize(true);
                mRvTemplate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                TemplateAdapter3D templateAdapter = new TemplateAdapter3D(this, mTemplateThumbs);
                mRvTemplate.setAdapter(templateAdapter);
                templateAdapter.setOnTemplateClickListener(this);

                // Slides the template list up from 50 pixels below its resting place over 300 ms.
                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
                animation.setDuration(300);
                mRvTemplate.startAnimation(animation);
                break;
            case R.id.ll_text_3d:
                mLLTemplateUnique.setSelected(false);
                mLLStickerUnique.setSelected(false);
                // TextActivity returns a file path under "key_text", which onActivityResult turns
                // into a sticker.
                Intent textIntent = new Intent(this, TextActivity.class);
                startActivityForResult(textIntent, PhotoTools.REQUEST_TEXT);
                break;
        }
    }

    /**
     * Writing is left entirely to CollageSaveTask; this only creates and executes it.
     */
    private void saveBitmap(Bitmap bitmap) throws FileNotFoundException {
        new CollageSaveTask(this, bitmap).execute();
    }

    /**
     * Renders mMainContainer and its children into an ARGB_8888 bitmap of the container's current
     * size, at 4 bytes per pixel, so 1080 by 1080 needs 4,665,600 bytes. The container has to be
     * laid out already, since Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap createCollageBitmap() {
        Bitmap image = Bitmap.createBitmap(mMainContainer.getWidth(), mMainContainer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapHolder = new Canvas(image);
        mMainContainer.draw(bitmapHolder);
        return image;
    }

    /**
     * Yes finishes the activity without opening the picker; No, or cancelling the dialog, keeps
     * the collage editor open.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.ask_exit));
        builder.setCancelable(true);
        builder.setPositiveButton(
                getString(R.string.txt_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(
                getString(R.string.txt_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Wraps a bitmap in a StickerItem and adds it to the canvas with three matrices built here.
     * The scale works out to 1 / 1.5, about 0.667, for any nonzero width, and the translation is
     * two thirds of the item's size; for example getWidth 300 and getHeight 150 give a shift of
     * 200 by 100.
     */
    public void addSticker(Bitmap bitmap) {
        StickerItem stickerItem = new StickerItem(720);
        stickerItem.setBitmap(bitmap);
        float scale = stickerItem.getWidth() / 1.5f / stickerItem.getWidth();
        Matrix matrix = new Matrix();
        Matrix flip = new Matrix();
        Matrix zoom = new Matrix();
        zoom.postScale(scale, scale);
        flip.postTranslate(stickerItem.getWidth() / 1.5f, stickerItem.getHeight() / 1.5f);

        // Kept so onDeleteSticker can match this exact bitmap object later.
        mStickerBitmaps.add(bitmap);

        mStickerView.addSticker(stickerItem, matrix, flip, zoom);
        mStickerView.clearSelection();
        mStickerView.invalidate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tree_frame_activity_layout;
    }

    /**
     * Handles the text result and the image editor result; results other than RESULT_OK, including
     * a cancelled editor, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoTools.REQUEST_TEXT) {
                // The extra is a path to an image file; it is decoded into a sticker and then
                // deleted, so the file serves only this one hand-off.
                String str = data.getStringExtra("key_text");
                if (str != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(str);
                    addSticker(bitmap);
                    File f = new File(str);
                    f.delete();
                }
            } else if (requestCode == 496) {
                // Result of the image editor. mIsShapeEditing, set by whichever editor opened
                // last, decides whether the shape view or the plain image view receives the edited
                // bitmap. A null resultBitmap leaves both the views and mBitmaps unchanged.
                if (mBitmaps != null && ImageEditorActivity.resultBitmap != null) {
                    mBitmaps.set(mEditIndex, ImageEditorActivity.resultBitmap);
                }
                if (mIsShapeEditing) {
                    if (ImageEditorActivity.resultBitmap != null && mEditingShapeView != null) {
                        mEditingShapeView.setImageBitmap(ImageEditorActivity.resultBitmap);
                    }
                } else {
                    if (ImageEditorActivity.resultBitmap != null && mEditingImageView != null) {
                        mEditingImageView.setImageBitmap(ImageEditorActivity.resultBitmap);
                    }
                }
            }
        }
    }

    /**
     * Replaces the current template with layouts[position] and rebinds the image views in it from
     * mBitmaps.
     */
    @Override
    public void onTemplateClick(int position) {
        // Removing the old template first leaves a single layout in the frame, so findViewById in
        // the bind methods can only find the new views.
        mFrameLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The position comes from TemplateAdapter3D built over mTemplateThumbs, so it indexes the
        // parallel layout array.
        View contentView = inflater.inflate(mTemplateLayouts[position], null);
        mFrameLayout.addView(contentView);

        // Binding reads mBitmaps, so it relies on ImageLoadListener having delivered the loaded
        // images. New views replace the mImageViewN references, and swaps made by dragging are not
        // carried over.
        switch (mUriList.size()) {
            case 1:
                setupSingleImage();
                break;
            case 2:
                setupTwoImages(position);
                break;
            case 3:
                setupThreeImages();
                break;
            case 4:
                setupFourImages();
                break;
            case 5:
                setupFiveImages();
                break;
            case 6:
                setupSixImages();
                break;
            case 7:
                setupSevenImages();
                break;
            case 8:
                setupEightImages();
                break;
            case 9:
                setupNineImages();
                break;
        }
    }

    @Override
    public void onStickerLoaded(InputStream inputStream) {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        addSticker(bitmap);
    }

    /**
     * Removes any dialog still tracked in mProgressDialog before showing a fresh one, so only one
     * is tracked at a time. Exceptions from the fragment calls are logged and swallowed.
     */
    protected void showLoading() {
        try {
            if (mProgressDialog != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(mProgressDialog);
                ft.addToBackStack(null);
                ft.commit();
                mProgressDialog = null;
            }

            mProgressDialog = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("noti_text", getResources().getString(R.string.loading));
            mProgressDialog.setArguments(bundle);
            mProgressDialog.show(getSupportFragmentManager(), "process");
        } catch (Exception e1) {
            Log.e("TAG", e1.getMessage());
        }
    }

    /**
     * Dismisses the dialog and also removes it in a back-stack transaction; any exception is
     * logged and swallowed.
     */
    protected void hideLoading() {
        try {
            // The field is nulled afterwards, so repeated calls, such as from both onLoadError
            // and onLoadComplete, do nothing.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(mProgressDialog);
                ft.addToBackStack(null);
                ft.commit();
                mProgressDialog = null;
            }
        } catch (Exception e1) {
            Log.e("TAG", e1.getMessage());
        }
    }

    /**
     * Removes the selected sticker from the canvas, recycles its bitmap once it is found by
     * reference in mStickerBitmaps, clears mCurrentSticker and relays the event. With no sticker
     * selected it only relays.
     */
    @Override
    public void onDeleteSticker() {
        StickerItem currentImage = mCurrentSticker;
        if (currentImage != null) {
            mStickerView.removeSelectedSticker();
            Bitmap bmpDelete = currentImage.getBitmap();
            // Comparison is by reference, so only the exact bitmap object that addSticker stored
            // matches.
            for (int i1 = 0; i1 < mStickerBitmaps.size(); i1++) {
                if (bmpDelete == mStickerBitmaps.get(i1)) {
                    mStickerBitmaps.remove(bmpDelete);
                    bmpDelete.recycle();
                    bmpDelete = null;
                }
            }
            mCurrentSticker = null;

        }
        if (mStickerCallbacks != null) {
            for (StickerCallback callback : mStickerCallbacks) {
                callback.onDeleteSticker();
            }
        }
    }

    @Override
    public void onClearSelection() {
        mCurrentSticker = null;
        if (mStickerCallbacks != null) {
            for (StickerCallback callback : mStickerCallbacks) {
                callback.onClearSelection();
            }
        }
    }

    @Override
    public void onStickerChanged() {
        if (mStickerCallbacks != null) {
            for (StickerCallback callback : mStickerCallbacks) {
                callback.onStickerChanged();
            }
        }
    }

    @Override
    public void onStickerSelected(StickerItem item) {
        mCurrentSticker = item;
    }

    @Override
    public void onStickerTouched(StickerItem item) {
        mCurrentSticker = item;
        if (mStickerCallbacks != null) {
            for (StickerCallback callback : mStickerCallbacks) {
                callback.onStickerTouched(item);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mSaveCount != 0) {
            Intent intent = new Intent(this, PhotoPickerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * Launches ImageEditorActivity for one plain image view: updates the recent-id pair, records
     * which view and mBitmaps slot the result belongs to, and hands the bitmap over through
     * bitmapToEdit.
     */
    private void openImageEditor(int viewId, TouchImageView view) {
        mIsShapeEditing = false;
        // Remember the ids of the last two edited image views
        if (mFirstSelectedId == 0) {
            mFirstSelectedId = viewId;
        } else if (mSecondSelectedId == 0) {
            if (mFirstSelectedId != viewId) {
                mSecondSelectedId = viewId;
            }
        } else
        {
            if (mFirstSelectedId != viewId) {
                mFirstSelectedId = mSecondSelectedId;
                mSecondSelectedId = viewId;
            }
        }

        // Relies on the view's drawable being a BitmapDrawable, as it is after setImageBitmap or a
        // drag swap between bound views.
        Bitmap bmpEdit = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The index follows the bitmap, not the view: after a drag swap, iv_Image1 may show
        // mBitmaps[2], and the returning edit then replaces slot 2.
        mEditIndex = mBitmaps.indexOf(bmpEdit);
        mEditingImageView = view;
        bitmapToEdit = bmpEdit;
        Intent intent = new Intent(this, ImageEditorActivity.class);
        // Every editor launch in this activity passes this same extra and request code 496.
        intent.putExtra("COMMON", 198);
        startActivityForResult(intent, 496);
    }

    /**
     * Shape-view counterpart of openImageEditor, sharing the same recent-id pair and result path.
     */
    private void openShapeEditor(int viewId, PorterShapeImageView view) {
        mIsShapeEditing = true;
        if (mFirstSelectedId == 0) {
            mFirstSelectedId = viewId;
        } else if (mSecondSelectedId == 0) {
            if (mFirstSelectedId != viewId) {
                mSecondSelectedId = viewId;
            }
        } else
        {
            if (mFirstSelectedId != viewId) {
                mFirstSelectedId = mSecondSelectedId;
                mSecondSelectedId = viewId;
            }
        }
        // The shape view is only ever created showing mBitmaps[0], so its edits go to slot 0.
        mEditIndex = 0;
        Bitmap bmpEdit = ((BitmapDrawable) view.getDrawable()).getBitmap();
        mEditingShapeView = view;
        bitmapToEdit = bmpEdit;
        Intent intent = new Intent(this, ImageEditorActivity.class);
        intent.putExtra("COMMON", 198);
        startActivityForResult(intent, 496);
    }

    /**
     * Single-image layouts use iv_Image rather than iv_Image1, which ImageClickListener handles
     * without the recent-id tracking.
     */
    private void setupSingleImage() {

        mImageView1 = findViewById(R.id.iv_Image);
        mImageView1.setImageBitmap(mBitmaps.get(0));
        mImageView1.setOnClickListener(new ImageClickListener());
        mImageView1.setOnLongClickListener(new ImageLongClickListener());
        mImageView1.setOnDragListener(new ImageDragListener());

    }

    /**
     * Positions 0 and 2 bind two plain views; position 1 binds iv_Image2 as a plain view and
     * iv_Image1 as a shape view. Any other position binds nothing.
     */
    private void setupTwoImages(int position) {
        switch (position) {
            case 0:
                bindTwoImages();
                break;
            case 1:
                mImageView2 = findViewById(R.id.iv_Image2);
                mImageView2.setImageBitmap(mBitmaps.get(1));
                mImageView2.setOnClickListener(new ImageClickListener());
                mImageView2.setOnLongClickListener(new ImageLongClickListener());
                mImageView2.setOnDragListener(new ImageDragListener());

                // In this layout iv_Image1 has to be a PorterShapeImageView, or the assignment
                // from findViewById throws ClassCastException.
                mShapeImageView = findViewById(R.id.iv_Image1);
                mShapeImageView.setImageBitmap(mBitmaps.get(0));
                mShapeImageView.setOnClickListener(new ShapeClickListener());
                mShapeImageView.setOnLongClickListener(new ShapeLongClickListener());
                mShapeImageView.setOnDragListener(new ShapeDragListener());
                break;
            case 2:
                bindTwoImages();
                break;
        }
    }

    /**
     * Counts three to nine have one binding each, whatever template position was chosen.
     */
    private void setupThreeImages() {
        bindThreeImages();
    }

    private void setupFourImages() {
        bindFourImages();
    }

    private void setupFiveImages() {
        bindFiveImages();
    }

    private void setupSixImages() {
        bindSixImages();
    }

    private void setupSevenImages() {
        bindSevenImages();
    }

    private void setupEightImages() {
        bindEightImages();
    }

    private void setupNineImages() {
        bindNineImages();
    }

    /**
     * iv_Image1 and iv_Image2 get mBitmaps[0] and mBitmaps[1], each with click, long-click and
     * drag listeners.
     */
    private void bindTwoImages() {
        mImageView1 = findViewById(R.id.iv_Image1);
        mImageView1.setImageBitmap(mBitmaps.get(0));
        mImageView1.setOnClickListener(new ImageClickListener());

        mImageView2 = findViewById(R.id.iv_Image2);
        mImageView2.setImageBitmap(mBitmaps.get(1));
        mImageView2.setOnClickListener(new ImageClickListener());

        mImageView1.setOnLongClickListener(new ImageLongClickListener());
        mImageView1.setOnDragListener(new ImageDragListener());

        mImageView2.setOnLongClickListener(new ImageLongClickListener());
        mImageView2.setOnDragListener(new ImageDragListener());
    }

    /**
     * Same pattern for three views: iv_ImageN shows mBitmaps[N - 1] and gets the three plain
     * listeners.
     */
    private void bindThreeImages() {
        mImageView1 = findViewById(R.id.iv_Image1);
        mImageView1.setImageBitmap(mBitmaps.get(0));

        mImageView2 = findViewById(R.id.iv_Image2);
        mImageView2.setImageBitmap(mBitmaps.get(1));

        mImageView3 = findViewById(R.id.iv_Image3);
        mImageView3.setImageBitmap(mBitmaps.get(2));

        mImageView1.setOnClickListener(new ImageClickListener());
        mImageView2.setOnClickListener(new ImageClickListener());
        mImageView3.setOnClickListener(new ImageClickListener());

        mImageView1.setOnLongClickListener(new ImageLongClickListener());
        mImageView2.setOnLongClickListener(new ImageLongClickListener());
        mImageView3.setOnLongClickListener(new ImageLongClickListener());

        mImageView1.setOnDragListener(new ImageDragListener());
        mImageView2.setOnDragListener(new ImageDragListener());
        mImageView3.setOnDragListener(new ImageDragListener());

    }

    /**
     * Four views; mBitmaps needs at least four entries, which onLoadComplete checks before the
     * first bind.
     */
    private void bindFourImages() {
        mImageView1 = findViewById(R.id.iv_Image1);
        mImageView1.setImageBitmap(mBitmaps.get(0));

        mImageView2 = findViewById(R.id.iv_Image2);
        mImageView2.setImageBitmap(mBitmaps.get(1));

        mImageView3 = findViewById(R.id.iv_Image3);
        mImageView3.setImageBitmap(mBitmaps.get(2));

        mImageView4 = findViewById(R.id.iv_Image4);
        mImageView4.setImageBitmap(mBitmaps.get(3));

        mImageView1.setOnClickListener(new ImageClickListener());
        mImageView2.setOnClickListener(new ImageClickListener());
        mImageView3.setOnClickListener(new ImageClickListener());
        mImageView4.setOnClickListener(new ImageClickListener());

        mImageView1.setOnLongClickListener(new ImageLongClickListener());
        mImageView2.setOnLongClickListener(new ImageLongClickListener());
        mImageView3.setOnLongClickListener(new ImageLongClickListener());
        mImageView4.setOnLongClickListener(new ImageLongClickListener());

        mImageView1.setOnDragListener(new ImageDragListener());
        mImageView2.setOnDragListener(new ImageDragListener());
        mImageView3.setOnDragListener(new ImageDragListener());
        mImageView4.setOnDragListener(new ImageDragListener());
    }

    /**
     * Five views, all looked up before any is filled, so a missing id fails before any bitmap is
     * set.
     */
    private void bindFiveImages() {
        mImageView1 = findViewById(R.id.iv_Image1);
        mImageView2 = findViewById(R.id.iv_Image2);
        mImageView3 = findViewById(R.id.iv_Image3);
        mImageView4 = findViewById(R.id.iv_Image4);
        mImageView5 = findViewById(R.id.iv_Image5);

        mImageView1.setImageBitmap(mBitmaps.get(0));
        mImageView2.setImageBitmap(mBitmaps.get(1));
        mImageView3.setImageBitmap(mBitmaps.get(2));
        mImageView4.setImageBitmap(mBitmaps.get(3));
        mImageView5.setImageBitmap(mBitmaps.get(4));

        mImageView1.setOnClickListener(new ImageClickListener());
        mImageView2.setOnClickListener(new ImageClickListener());
        mImageView3.setOnClickListener(new ImageClickListener());
        mImageView4.setOnClickListener(new ImageClickListener());
        mImageView5.setOnClickListener(new ImageClickListener());

        mImageView1.setOnLongClickListener(new ImageLongClickListener());
        mImageView2.setOnLongClickListener(new ImageLongClickListener());
        mImageView3.setOnLongClickListener(new ImageLongClickListener());
        mImageView4.setOnLongClickListener(new ImageLongClickListener());
        mImageView5.setOnLongClickListener(new ImageLongClickListener());

        mImageView1.setOnDragListener(new ImageDragListener());
        mImageView2.setOnDragListener(new ImageDragListener());
        mImageView3.setOnDragListener(new ImageDragListener());
        mImageView4.setOnDragListener(new ImageDragListener());
        mImageView5.setOnDragListener(new ImageDragListener());
    }

    /**
     * Six views; the listener objects keep no state of their own, and the click listener reaches
     * its target through the mImageViewN fields set here.
     */
    private void bindSixImages() {
        mImageView1 = findViewById(R.id.iv_Image1);
        mImageView2 = findViewById(R.id.iv_Image2);
        mImageView3 = findViewById(R.id.iv_Image3);
        mImageView4 = findViewById(R.id.iv_Image4);
        mImageView5 = findViewById(R.id.iv_Image5);
        mImageView6 = findViewById(R.id.iv_Image6);

        mImageView1.setImageBitmap(mBitmaps.get(0));
        mImageView2.setImageBitmap(mBitmaps.get(1));
        mImageView3.setImageBitmap(mBitmaps.get(2));
        mImageView4.setImageBitmap(mBitmaps.get(3));
        mImageView5.setImageBitmap(mBitmaps.get(4));
        mImageView6.setImageBitmap(mBitmaps.get(5));

        mImageView1.setOnClickListener(new ImageClickListener());
        mImageView2.setOnClickListener(new ImageClickListener());
        mImageView3.setOnClickListener(new ImageClickListener());
        mImageView4.setOnClickListener(new ImageClickListener());
        mImageView5.setOnClickListener(new ImageClickListener());
        mImageView6.setOnClickListener(new ImageClickListener());

        mImageView1.setOnLongClickListener(new ImageLongClickListener());
        mImageView2.setOnLongClickListener(new ImageLongClickListener());
        mImageView3.setOnLongClickListener(new ImageLongClickListener());
        mImageView4.setOnLongClickListener(new ImageLongClickListener());
        mImageView5.setOnLongClickListener(new ImageLongClickListener());
        mImageView6.setOnLongClickListener(new ImageLongClickListener());

        mImageView1.setOnDragListener(new ImageDragListener());
        mImageView2.setOnDragListener(new ImageDragListener());
        mImageView3.setOnDragListener(new ImageDragListener());
        mImageView4.setOnDragListener(new ImageDragListener());
        mImageView5.setOnDragListener(new ImageDragListener());
        mImageView6.setOnDragListener(new ImageDragListener());

    }

    /**
     * Seven views, filled from mBitmaps[0] to mBitmaps[6].
     */
    private void bindSevenImages() {
        mImageView1 = findViewById(R.id.iv_Image1);
        mImageView2 = findViewById(R.id.iv_Image2);
        mImageView3 = findViewById(R.id.iv_Image3);
        mImageView4 = findViewById(R.id.iv_Image4);
        mImageView5 = findViewById(R.id.iv_Image5);
        mImageView6 = findViewById(R.id.iv_Image6);
        mImageView7 = findViewById(R.id.iv_Image7);

        mImageView1.setImageBitmap(mBitmaps.get(0));
        mImageView2.setImageBitmap(mBitmaps.get(1));
        mImageView3.setImageBitmap(mBitmaps.get(2));
        mImageView4.setImageBitmap(mBitmaps.get(3));
        mImageView5.setImageBitmap(mBitmaps.get(4));
        mImageView6.setImageBitmap(mBitmaps.get(5));
        mImageView7.setImageBitmap(mBitmaps.get(6));

        mImageView1.setOnClickListener(new ImageClickListener());
        mImageView2.setOnClickListener(new ImageClickListener());
        mImageView3.setOnClickListener(new ImageClickListener());
        mImageView4.setOnClickListener(new ImageClickListener());
        mImageView5.setOnClickListener(new ImageClickListener());
        mImageView6.setOnClickListener(new ImageClickListener());
        mImageView7.setOnClickListener(new ImageClickListener());

        mImageView1.setOnLongClickListener(new ImageLongClickListener());
        mImageView2.setOnLongClickListener(new ImageLongClickListener());
        mImageView3.setOnLongClickListener(new ImageLongClickListener());
        mImageView4.setOnLongClickListener(new ImageLongClickListener());
        mImageView5.setOnLongClickListener(new ImageLongClickListener());
        mImageView6.setOnLongClickListener(new ImageLongClickListener());
        mImageView7.setOnLongClickListener(new ImageLongClickListener());

        mImageView1.setOnDragListener(new ImageDragListener());
        mImageView2.setOnDragListener(new ImageDragListener());
        mImageView3.setOnDragListener(new ImageDragListener());
        mImageView4.setOnDragListener(new ImageDragListener());
        mImageView5.setOnDragListener(new ImageDragListener());
        mImageView6.setOnDragListener(new ImageDragListener());
        mImageView7.setOnDragListener(new ImageDragListener());
    }

    /**
     * Eight views; tapping one reaches openImageEditor with its own id through ImageClickListener.
     */
    private void bindEightImages() {
        mImageView1 = findViewById(R.id.iv_Image1);
        mImageView2 = findViewById(R.id.iv_Image2);
        mImageView3 = findViewById(R.id.iv_Image3);
        mImageView4 = findViewById(R.id.iv_Image4);
        mImageView5 = findViewById(R.id.iv_Image5);
        mImageView6 = findViewById(R.id.iv_Image6);
        mImageView7 = findViewById(R.id.iv_Image7);
        mImageView8 = findViewById(R.id.iv_Image8);

        mImageView1.setImageBitmap(mBitmaps.get(0));
        mImageView2.setImageBitmap(mBitmaps.get(1));
        mImageView3.setImageBitmap(mBitmaps.get(2));
        mImageView4.setImageBitmap(mBitmaps.get(3));
        mImageView5.setImageBitmap(mBitmaps.get(4));
        mImageView6.setImageBitmap(mBitmaps.get(5));
        mImageView7.setImageBitmap(mBitmaps.get(6));
        mImageView8.setImageBitmap(mBitmaps.get(7));

        mImageView1.setOnClickListener(new ImageClickListener());
        mImageView2.setOnClickListener(new ImageClickListener());
        mImageView3.setOnClickListener(new ImageClickListener());
        mImageView4.setOnClickListener(new ImageClickListener());
        mImageView5.setOnClickListener(new ImageClickListener());
        mImageView6.setOnClickListener(new ImageClickListener());
        mImageView7.setOnClickListener(new ImageClickListener());
        mImageView8.setOnClickListener(new ImageClickListener());

        mImageView1.setOnLongClickListener(new ImageLongClickListener());
        mImageView2.setOnLongClickListener(new ImageLongClickListener());
        mImageView3.setOnLongClickListener(new ImageLongClickListener());
        mImageView4.setOnLongClickListener(new ImageLongClickListener());
        mImageView5.setOnLongClickListener(new ImageLongClickListener());
        mImageView6.setOnLongClickListener(new ImageLongClickListener());
        mImageView7.setOnLongClickListener(new ImageLongClickListener());
        mImageView8.setOnLongClickListener(new ImageLongClickListener());

        mImageView1.setOnDragListener(new ImageDragListener());
        mImageView2.setOnDragListener(new ImageDragListener());
        mImageView3.setOnDragListener(new ImageDragListener());
        mImageView4.setOnDragListener(new ImageDragListener());
        mImageView5.setOnDragListener(new ImageDragListener());
        mImageView6.setOnDragListener(new ImageDragListener());
        mImageView7.setOnDragListener(new ImageDragListener());
        mImageView8.setOnDragListener(new ImageDragListener());
    }

    /**
     * Nine views, the largest count initData handles.
     */
    private void bindNineImages() {
        mImageView1 = findViewById(R.id.iv_Image1);
        mImageView2 = findViewById(R.id.iv_Image2);
        mImageView3 = findViewById(R.id.iv_Image3);
        mImageView4 = findViewById(R.id.iv_Image4);
        mImageView5 = findViewById(R.id.iv_Image5);
        mImageView6 = findViewById(R.id.iv_Image6);
        mImageView7 = findViewById(R.id.iv_Image7);
        mImageView8 = findViewById(R.id.iv_Image8);
        mImageView9 = findViewById(R.id.iv_Image9);

        mImageView1.setImageBitmap(mBitmaps.get(0));
        mImageView2.setImageBitmap(mBitmaps.get(1));
        mImageView3.setImageBitmap(mBitmaps.get(2));
        mImageView4.setImageBitmap(mBitmaps.get(3));
        mImageView5.setImageBitmap(mBitmaps.get(4));
        mImageView6.setImageBitmap(mBitmaps.get(5));
        mImageView7.setImageBitmap(mBitmaps.get(6));
        mImageView8.setImageBitmap(mBitmaps.get(7));
        mImageView9.setImageBitmap(mBitmaps.get(8));

        mImageView1.setOnClickListener(new ImageClickListener());
        mImageView2.setOnClickListener(new ImageClickListener());
        mImageView3.setOnClickListener(new ImageClickListener());
        mImageView4.setOnClickListener(new ImageClickListener());
        mImageView5.setOnClickListener(new ImageClickListener());
        mImageView6.setOnClickListener(new ImageClickListener());
        mImageView7.setOnClickListener(new ImageClickListener());
        mImageView8.setOnClickListener(new ImageClickListener());
        mImageView9.setOnClickListener(new ImageClickListener());

        mImageView1.setOnLongClickListener(new ImageLongClickListener());
        mImageView2.setOnLongClickListener(new ImageLongClickListener());
        mImageView3.setOnLongClickListener(new ImageLongClickListener());
        mImageView4.setOnLongClickListener(new ImageLongClickListener());
        mImageView5.setOnLongClickListener(new ImageLongClickListener());
        mImageView6.setOnLongClickListener(new ImageLongClickListener());
        mImageView7.setOnLongClickListener(new ImageLongClickListener());
        mImageView8.setOnLongClickListener(new ImageLongClickListener());
        mImageView9.setOnLongClickListener(new ImageLongClickListener());

        mImageView1.setOnDragListener(new ImageDragListener());
        mImageView2.setOnDragListener(new ImageDragListener());
        mImageView3.setOnDragListener(new ImageDragListener());
        mImageView4.setOnDragListener(new ImageDragListener());
        mImageView5.setOnDragListener(new ImageDragListener());
        mImageView6.setOnDragListener(new ImageDragListener());
        mImageView7.setOnDragListener(new ImageDragListener());
        mImageView8.setOnDragListener(new ImageDragListener());
        mImageView9.setOnDragListener(new ImageDragListener());
    }


    /**
     * Loader callback that drives the progress dialog and performs the first binding once the
     * bitmaps arrive.
     */
    private class ImageLoadListener implements BitmapLoadCallback {

        @Override
        public void onLoadError() {
            hideLoading();
        }

        @Override
        public void onLoadStart() {
            showLoading();
        }

        @Override
        public void onLoadComplete(List<Bitmap> bitmap) {
            // The dialog is hidden before the size check, so a short or null result still clears
            // it.
            hideLoading();
            // Stores the loader's list reference itself, so edits written later through mEditIndex
            // land in this same list.
            mBitmaps = bitmap;

            // Nothing is bound unless the loader returns every image, since the layout that
            // initData attached holds one view per picked photo.
            if (mBitmaps == null || mBitmaps.size() < mUriList.size()) {
                return;
            }
            switch (mUriList.size()) {
                case 1:
                    // Same binding as setupSingleImage.
                    mImageView1 = findViewById(R.id.iv_Image);
                    mImageView1.setImageBitmap(mBitmaps.get(0));
                    mImageView1.setOnClickListener(new ImageClickListener());
                    mImageView1.setOnLongClickListener(new ImageLongClickListener());
                    mImageView1.setOnDragListener(new ImageDragListener());
                    break;
                case 2:
                    // Position 0 matches layouts[0], the layout initData inflated.
                    setupTwoImages(0);
                    break;
                case 3:
                    setupThreeImages();
                    break;
                case 4:
                    setupFourImages();
                    break;
                case 5:
                    setupFiveImages();
                    break;
                case 6:
                    setupSixImages();
                    break;
                case 7:
                    setupSevenImages();
                    break;
                case 8:
                    setupEightImages();
                    break;
                case 9:
                    setupNineImages();
                    break;
            }
        }
    }

    /**
     * Opens the editor for the tapped view, matched by id, using the corresponding mImageViewN
     * field rather than the clicked view.
     */
    private class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The single-image view skips the recent-id pair and always edits slot 0.
                case R.id.iv_Image:
                    mIsShapeEditing = false;
                    mEditIndex = 0;
                    Bitmap bmpEdit = ((BitmapDrawable) mImageView1.getDrawable()).getBitmap();
                    mEditingImageView = mImageView1;
                    bitmapToEdit = bmpEdit;
                    Intent intent = new Intent(TreeFrameActivity.this, ImageEditorActivity.class);
                    intent.putExtra("COMMON", 198);
                    startActivityForResult(intent, 496);
                    break;
                case R.id.iv_Image1:
                    openImageEditor(R.id.iv_Image1, mImageView1);
                    break;
                case R.id.iv_Image2:
                    openImageEditor(R.id.iv_Image2, mImageView2);
                    break;
                case R.id.iv_Image3:
                    openImageEditor(R.id.iv_Image3, mImageView3);
                    break;
                case R.id.iv_Image4:
                    openImageEditor(R.id.iv_Image4, mImageView4);
                    break;
                case R.id.iv_Image5:
                    openImageEditor(R.id.iv_Image5, mImageView5);
                    break;
                case R.id.iv_Image6:
                    openImageEditor(R.id.iv_Image6, mImageView6);
                    break;
                case R.id.iv_Image7:
                    openImageEditor(R.id.iv_Image7, mImageView7);
                    break;
                case R.id.iv_Image8:
                    openImageEditor(R.id.iv_Image8, mImageView8);
                    break;
                case R.id.iv_Image9:
                    openImageEditor(R.id.iv_Image9, mImageView9);
                    break;
            }
        }
    }

    /**
     * Swaps drawables between the drop target and the dragged view given as local state; dropping
     * a view on itself changes nothing visible, and mBitmaps keeps its order.
     */
    private class ImageDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // A dropped shape view is not swapped, as in ShapeDragListener.
            if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof TouchImageView) {
                TouchImageView droppedImageView = (TouchImageView) v;
                TouchImageView oldImageView = (TouchImageView) event.getLocalState();
                Drawable tmp = droppedImageView.getDrawable();
                droppedImageView.setImageDrawable(oldImageView.getDrawable());
                oldImageView.setImageDrawable(tmp);

            }
            // Returning true for every action, ACTION_DRAG_STARTED included, keeps this view
            // receiving the rest of the drag, the drop among it.
            return true;
        }
    }

    /**
     * Starts a drag with the pressed view as local state, which the drag listeners read; they
     * never read the clip text.
     */
    private class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("" + 1.0, 1.0 + "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    }

    /**
     * Only iv_Image1 is ever bound as a shape view, so any other id is ignored.
     */
    private class ShapeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_Image1:
                    openShapeEditor(R.id.iv_Image1, mShapeImageView);
                    break;
            }
        }
    }
    /**
     * Same drag start as ImageLongClickListener, with an empty clip label and text.
     */
    private class ShapeLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    }
    /**
     * Swaps drawables when both views are PorterShapeImageView instances.
     */
    private class ShapeDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            if (event.getAction() == DragEvent.ACTION_DROP) {
                try {
                    PorterShapeImageView droppedImageView = (PorterShapeImageView) v;
                    // A drop from another view type fails this cast before anything is changed, so
                    // both views stay as they were.
                    PorterShapeImageView oldImageView = (PorterShapeImageView) event.getLocalState();
                    Drawable tmp = droppedImageView.getDrawable();
                    droppedImageView.setImageDrawable(oldImageView.getDrawable());
                    oldImageView.setImageDrawable(tmp);
                } catch (ClassCastException e1) {
                    e1.printStackTrace();
                }
            }
            // As in ImageDragListener, true keeps the view receiving later drag events.
            return true;
        }
    }
}
