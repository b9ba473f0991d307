package com.brivibex.collagemaker.base.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivibex.collagemaker.base.collage.entity.StickerItem;
import com.brivibex.collagemaker.base.collage.model.FrameItem;
import com.brivibex.collagemaker.base.collage.model.ImageItem;
import com.brivibex.collagemaker.base.collage.model.TemplateItem;
import com.brivibex.collagemaker.base.filter.gpu.BlurFilter;
import com.brivibex.collagemaker.base.filter.gpu.GpuFilter;
import com.brivibex.collagemaker.base.filter.gpu.GpuImageRenderer;
import com.brivibex.collagemaker.base.filter.gpu.SharpenFilter;
import com.brivibex.collagemaker.listener.OnPhotoClickListener;
import com.brivibex.collagemaker.listener.OnPhotoSwapListener;
import com.brivibex.collagemaker.util.BitmapUtils;
import com.brivibex.collagemaker.util.FilterFactory;
import com.brivibex.collagemaker.util.FilterStore;
import com.brivibex.collagemaker.view.custom.StickerCanvasView;
import com.brivibex.collagemaker.view.custom.TouchImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The collage: the photos in the template's slots over a background (colour, pattern or
 * gradient), then the overlay, the frame and the sticker layer, each filling the view. Photo i
 * shows in slots.get(i).photo. The view sizes itself to the template's ratio in setTemplate.
 * A tap selects a photo; the per-photo tools then replace its entry of photoBitmaps, rendering
 * from backupBitmap (the copy the activity makes when a tool opens), so a bar moved twice doesn't
 * stack its effect. originalBitmaps keeps the photos as loaded, for Reset.
 */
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
    /**
     * One per slot of the template, in slot order, below the three layers.
     */
    public final List<Slot> slots = new ArrayList<>();
    public final ImageView overlayView;
    public final ImageView frameView;

    private TemplateItem template;
    private int areaWidth;
    private int areaHeight;
    private int innerSpace;
    private int outerSpace;
    private float cornerRadius;
    private float rotationDegree;
    private boolean shadow;
    /**
     * Shadow strength, 0 to 25: the blur radius in dp. Starts where CollageActivity's bar starts.
     */
    private int shadowValue = 10;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector tapDetector;
    /**
     * Slot of the selected photo, -1 before the first tap.
     */
    private int selectedIndex = -1;
    private boolean swapMode;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        shadowPaint.setColor(Color.WHITE);
        overlayView = layer(new ImageView(context));
        // The overlay pictures are opaque: shown part-transparent, they tint the photos.
        overlayView.setAlpha(0.4f);
        frameView = layer(new ImageView(context));
        stickerLayer = new StickerCanvasView(context, null);
        addView(stickerLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickerLayer.initCanvas();
        stickerLayer.initSticker();
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect hit = new Rect();
                for (int i = 0; i < slots.size(); i++) {
                    slots.get(i).getHitRect(hit);
                    if (hit.contains((int) e.getX(), (int) e.getY())) {
                        onPhotoTap(i);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private ImageView layer(ImageView view) {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Taps are seen here, before any child handles the touch, so a photo's own pan and zoom and
     * the sticker layer above it don't hide them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        return tapDetector.onTouchEvent(ev) || handled;
    }

    /**
     * Selects the photo of slot index. In swap mode it first exchanges that photo with the
     * selected one, which then stays selected in its new place.
     */
    private void onPhotoTap(int index) {
        if (swapMode && index != selectedIndex) {
            Collections.swap(photoBitmaps, selectedIndex, index);
            Collections.swap(originalBitmaps, selectedIndex, index);
            slots.get(selectedIndex).photo.setImageBitmap(photoBitmaps.get(selectedIndex));
            slots.get(index).photo.setImageBitmap(photoBitmaps.get(index));
        } else if (index != selectedIndex) {
            // A tool left open goes on with the newly selected photo, not the last one's copy.
            backupBitmap = photoBitmaps.get(index);
        }
        swapMode = false;
        selectedIndex = index;
        selectedImageView = slots.get(index).photo;
        selectedBitmap = photoBitmaps.get(index);
        if (photoClickListener != null) {
            // The view holds bitmaps, not their files, so no path is known here.
            photoClickListener.onPhotoClick(selectedImageView, null);
        }
    }

    /**
     * Shows template in the largest rectangle of its ratio within width x height (this view's new
     * size), with one slot per template slot. Slots are reused, so their photos stay.
     */
    public void setTemplate(TemplateItem template, int height, int width) {
        this.template = template;
        Rect fit = template.fit(width, height);
        areaWidth = fit.width();
        areaHeight = fit.height();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = areaWidth;
            params.height = areaHeight;
            setLayoutParams(params);
        }
        while (slots.size() < template.getSlots().size()) {
            Slot slot = new Slot(getContext());
            addView(slot, slots.size());
            slots.add(slot);
        }
        while (slots.size() > template.getSlots().size()) {
            removeView(slots.remove(slots.size() - 1));
        }
        refresh();
    }

    public void setBitmapList(List<Bitmap> bitmaps) {
        photoBitmaps = bitmaps;
    }

    /**
     * Puts bitmap i into slot i; with refresh the slots are laid out again first.
     */
    public void loadBitmaps(List<Bitmap> bitmaps, boolean refresh) {
        if (refresh) {
            refresh();
        }
        for (int i = 0; i < slots.size() && i < bitmaps.size(); i++) {
            slots.get(i).photo.setImageBitmap(bitmaps.get(i));
        }
    }

    /**
     * Lays the slots out again for the current spaces, corner radius and rotation.
     */
    public void refresh() {
        if (template == null) {
            return;
        }
        int w = areaWidth;
        int h = areaHeight;
        for (int i = 0; i < slots.size(); i++) {
            RectF r = template.getSlots().get(i);
            int left = Math.round(r.left * w) + (r.left <= 0 ? outerSpace : innerSpace / 2);
            int top = Math.round(r.top * h) + (r.top <= 0 ? outerSpace : innerSpace / 2);
            int right = Math.round(r.right * w) - (r.right >= 1 ? outerSpace : innerSpace / 2);
            int bottom = Math.round(r.bottom * h) - (r.bottom >= 1 ? outerSpace : innerSpace / 2);
            LayoutParams params = new LayoutParams(Math.max(right - left, 1), Math.max(bottom - top, 1));
            params.leftMargin = left;
            params.topMargin = top;
            Slot slot = slots.get(i);
            slot.setLayoutParams(params);
            slot.radius = cornerRadius;
            slot.setRotation(rotationDegree);
            slot.invalidate();
        }
        invalidate();
    }

    public void setFrame(FrameItem frame) {
        frameView.setImageBitmap(frame.loadBitmap());
    }

    /**
     * Turns every photo by degree about its own centre.
     */
    public void setRotationDegree(float degree) {
        rotationDegree = degree;
        for (Slot slot : slots) {
            slot.setRotation(degree);
        }
        invalidate();
    }

    public float getRotationDegree() {
        return rotationDegree;
    }

    /**
     * The picture drawn over all the photos; R.drawable.blank shows none.
     */
    public void setOverlay(int overlayResId) {
        overlayView.setImageResource(overlayResId);
    }

    /**
     * innerSpace is the gap between photos, outerSpace the margin round them, in pixels; -1 keeps
     * that one as it is. space is the bar's own progress and isn't used here.
     */
    public void setSpace(int space, int innerSpace, int outerSpace) {
        if (innerSpace >= 0) {
            this.innerSpace = innerSpace;
        }
        if (outerSpace >= 0) {
            this.outerSpace = outerSpace;
        }
        refresh();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        refresh();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * The selected slot's entry of photoBitmaps as it is now.
     */
    public Bitmap getSelBitmap() {
        return photoBitmaps.get(selectedIndex);
    }

    /**
     * Box blur of the given radius in pixels (0 leaves the photo). bitmap is the photo as shown;
     * like every tool this starts from backupBitmap.
     */
    public void applyBlur(Bitmap bitmap, int radius) {
        render(new BlurFilter(radius));
    }

    /**
     * progress 0..100; 50 leaves the photo, 0 turns it flat grey and 100 doubles the contrast.
     */
    public void applyContrast(int progress) {
        float c = progress / 50f;
        float o = 128 * (1 - c);
        render(new GpuFilter(new float[]{c, 0, 0, o, 0, c, 0, o, 0, 0, c, o}));
    }

    /**
     * progress 0..100 gives sharpness 0..4; 0 leaves the photo.
     */
    public void applySharpen(int progress) {
        SharpenFilter filter = new SharpenFilter();
        filter.setSharpness(progress / 25f);
        render(filter);
    }

    /**
     * filterIndex is a position of OverlayData.filterNames; 0 shows the photo as it was.
     */
    public void applyFilter(int filterIndex) {
        FilterStore.init();
        render(FilterFactory.createFilter(getContext(), FilterStore.FilterList.types.get(filterIndex)));
    }

    private void render(GpuFilter filter) {
        GpuImageRenderer renderer = new GpuImageRenderer(getContext());
        renderer.setFilter(filter);
        replaceSelected(renderer.renderBitmap(backupBitmap), true);
    }

    /**
     * The selected photo becomes bitmap in photoBitmaps and in its slot; keepState keeps its pan
     * and zoom.
     */
    private void replaceSelected(Bitmap bitmap, boolean keepState) {
        photoBitmaps.set(selectedIndex, bitmap);
        selectedBitmap = bitmap;
        selectedImageView.setImage(bitmap, keepState);
    }

    public void setViewGradientBackground(GradientDrawable drawable) {
        setBackground(drawable);
    }

    public void setShadow(boolean enabled) {
        shadow = enabled;
        invalidate();
    }

    public boolean hasShadow() {
        return shadow;
    }

    public void setShadowValue(int value) {
        shadowValue = value;
        invalidate();
    }

    public int getShadowValue() {
        return shadowValue;
    }

    /**
     * The pattern as background, repeated for FillMode.TITLE, else stretched over the view. mode
     * is not used. A pattern that can't be read leaves the background as it is.
     */
    public void setPatternBackground(int mode, ImageItem pattern) {
        Bitmap bitmap = pattern.loadBitmap();
        if (bitmap == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (pattern.getFillMode() == ImageItem.FillMode.TITLE) {
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        setBackground(drawable);
    }

    /**
     * Puts bitmap on the sticker layer, unselected, at two thirds of its size and offset by that
     * much from the top left corner.
     */
    public void addSticker(Bitmap bitmap) {
        StickerItem item = new StickerItem(720);
        item.setBitmap(bitmap);
        Matrix scale = new Matrix();
        scale.postScale(1 / 1.5f, 1 / 1.5f);
        Matrix translate = new Matrix();
        translate.postTranslate(item.getWidth() / 1.5f, item.getHeight() / 1.5f);
        stickerLayer.addSticker(item, new Matrix(), translate, scale);
    }

    /**
     * The text picture TextActivity made goes on the sticker layer like a sticker.
     */
    public void addTextBitmap(Bitmap bitmap) {
        addSticker(bitmap);
    }

    /**
     * Taps select the photo they hit, the mode every per-photo tool asks for: a swap still
     * waiting for its second photo is dropped.
     */
    public void setSelectionMode(boolean selectionMode) {
        if (selectionMode) {
            swapMode = false;
        }
    }

    /**
     * While on, the next tap exchanges the photo it hits with the selected one; turning it on
     * shows the hint through photoSwapListener.
     */
    public void setSwapMode(boolean swapMode) {
        this.swapMode = swapMode;
        if (swapMode && photoSwapListener != null) {
            photoSwapListener.onPhotoSwap(selectedImageView, selectedIndex, null);
        }
    }

    /**
     * Mirrors the photo left to right, the tool's 180 degree turn about its vertical axis.
     */
    public void flip(float degree) {
        replaceSelected(BitmapUtils.turn(backupBitmap, false), true);
    }

    /**
     * Turns the photo clockwise by degree, in quarter turns; a quarter turn swaps its width and
     * height, so it is fitted anew.
     */
    public void rotate(float degree) {
        Bitmap turned = backupBitmap;
        for (int i = Math.round(degree / 90) & 3; i > 0; i--) {
            turned = BitmapUtils.turn(turned, true);
        }
        replaceSelected(turned, false);
    }

    /**
     * Lets go of the photos shown, so recycling them afterwards is safe.
     */
    public void release() {
        for (Slot slot : slots) {
            slot.photo.setImageDrawable(null);
        }
    }

    public void clearViews() {
        removeAllViews();
        slots.clear();
        template = null;
    }

    /**
     * With the shadow on, each photo's rounded rectangle is drawn with a shadow under it, turned
     * as the photo is.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (shadow && child instanceof Slot) {
            shadowPaint.setShadowLayer(shadowValue * getResources().getDisplayMetrics().density, 0, 0, 0x99000000);
            canvas.save();
            canvas.translate(child.getLeft(), child.getTop());
            canvas.concat(child.getMatrix());
            canvas.drawRoundRect(0, 0, child.getWidth(), child.getHeight(), cornerRadius, cornerRadius, shadowPaint);
            canvas.restore();
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * One photo place: the TouchImageView filling it, clipped to the rounded corners.
     */
    public static class Slot extends FrameLayout {

        public final TouchImageView photo;
        float radius;
        private final Path clip = new Path();

        Slot(Context context) {
            super(context);
            photo = new TouchImageView(context);
            addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            clip.reset();
            clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
    }
}
