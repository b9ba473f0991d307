package com.brivibex.collagemaker.base.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivibex.collagemaker.base.collage.model.FrameItem;
import com.brivibex.collagemaker.base.collage.model.ImageItem;
import com.brivibex.collagemaker.base.collage.model.TemplateItem;
import com.brivibex.collagemaker.listener.OnPhotoClickListener;
import com.brivibex.collagemaker.listener.OnPhotoSwapListener;
import com.brivibex.collagemaker.view.custom.StickerCanvasView;
import com.brivibex.collagemaker.view.custom.TouchImageView;

import java.util.List;

// Skeleton: filled by the collage issues, parts 1 and 2.
public class TemplateView extends FrameLayout {

    public int photoCount;
    public OnPhotoClickListener photoClickListener;
    public OnPhotoSwapListener photoSwapListener;
    public List<Bitmap> originalBitmaps;
    public List<Bitmap> photoBitmaps;
    public Bitmap selectedBitmap;
    public Bitmap backupBitmap;
    public TouchImageView selectedImageView;
    public StickerCanvasView stickerLayer;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTemplate(TemplateItem template, int height, int width) {
    }

    public void setBitmapList(List<Bitmap> bitmaps) {
    }

    public void loadBitmaps(List<Bitmap> bitmaps, boolean refresh) {
    }

    public void setFrame(FrameItem frame) {
    }

    public void refresh() {
    }

    public void setRotationDegree(float degree) {
    }

    public float getRotaitonDegree() {
        return 0;
    }

    public void setOverlay(int overlayResId) {
    }

    public void setSpace(int space, int innerSpace, int outerSpace) {
    }

    public void setCornerRadius(float radius) {
    }

    public Bitmap getSelBitmap() {
        return null;
    }

    public void applyBlur(Bitmap bitmap, int radius) {
    }

    public void applyContrast(int progress) {
    }

    public void applySharpen(int progress) {
    }

    public void applyFilter(int filterIndex) {
    }

    public void setViewGradientBackground(GradientDrawable drawable) {
    }

    public void setShadow(boolean enabled) {
    }

    public void setShadowValue(int value) {
    }

    public void setPatternBackground(int mode, ImageItem pattern) {
    }

    public void addSticker(Bitmap bitmap) {
    }

    public void addTextBitmap(Bitmap bitmap) {
    }

    public void setSelectionMode(boolean selectionMode) {
    }

    public void setSwapMode(boolean swapMode) {
    }

    public void flip(float degree) {
    }

    public void rotate(float degree) {
    }

    public void release() {
    }

    public void clearViews() {
    }
}
