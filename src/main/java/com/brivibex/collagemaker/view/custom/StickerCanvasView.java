/*
 * Keeps an ordered list of stickers, drawn first to last so later ones lie on top, plus one
 * selected reference and the last touch point. ACTION_DOWN tests the delete handle first, then
 * hit-tests from the top of the list down. ACTION_MOVE shifts the selected sticker's matrix by the
 * change since the previous point. When a callback is set, it hears of selection, every touch,
 * each move, delete taps and cleared selections. Until initCanvas runs, handleRadius is 0 and the
 * frame paint keeps its default settings.
 */
package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivibex.collagemaker.base.collage.entity.StickerItem;
import com.brivibex.collagemaker.listener.StickerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent layer of stickers over a picture. Touching a sticker selects it and dragging
 * moves it; the selected one gets a frame and, at its top right corner, a delete handle. A touch
 * on empty space only clears a selection; with none, it passes to the views below.
 */
public class StickerCanvasView extends View {

    private final List<StickerItem> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One radius serves both drawing the handle and hit-testing taps on it (12 dp after
     * initCanvas).
     */
    private float handleRadius;
    private StickerItem selected;
    private StickerCallback callback;
    /**
     * lastX and lastY hold the previous touch point, so each move applies only the step since
     * then.
     */
    private float lastX;
    private float lastY;

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets up the paints of the selection frame and the delete handle.
     */
    public void initCanvas() {
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
        handleRadius = 12 * density;
    }

    /**
     * Starts with no sticker and none selected.
     */
    public void initSticker() {
        stickers.clear();
        selected = null;
        invalidate();
    }

    public void setStickerCallBack(StickerCallback callback) {
        this.callback = callback;
    }

    /**
     * Adds item on top; its matrix becomes matrix, then scale, then translate.
     */
    public void addSticker(StickerItem item, Matrix matrix, Matrix translate, Matrix scale) {
        // Post-concatenation applies scale after matrix and translate last, so the translation is
        // not scaled. With a scale of 2 and a translate of (10, 0), the sticker shifts 10 px, not
        // 20.
        item.getMatrix().set(matrix);
        item.getMatrix().postConcat(scale);
        item.getMatrix().postConcat(translate);
        stickers.add(item);
        invalidate();
    }

    public void removeSelectedSticker() {
        stickers.remove(selected);
        selected = null;
        invalidate();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
        if (callback != null) {
            callback.onClearSelection();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem item : stickers) {
            item.draw(canvas);
        }
        if (selected != null) {
            // getCorners gives four x,y pairs in 8 floats. The loop joins each corner to the next,
            // and % 8 wraps the last back to the first. The handle sits at the second pair.
            float[] c = selected.getCorners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            canvas.drawCircle(c[2], c[3], handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (selected != null) {
                    float[] c = selected.getCorners();
                    // The handle is tested before the stickers, so a tap on it deletes even where
                    // it overlaps another sticker.
                    if (Math.hypot(x - c[2], y - c[3]) <= handleRadius) {
                        // A host that listens deletes the sticker itself; with none, the canvas does.
                        if (callback != null) {
                            callback.onDeleteSticker();
                        } else {
                            removeSelectedSticker();
                        }
                        return true;
                    }
                }
                StickerItem touched = null;
                // The search runs from the end of the list, which is the top-most drawn, and stops
                // at the first hit, so among overlapping stickers the last drawn wins.
                for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        touched = stickers.get(i);
                    }
                }
                if (touched == null) {
                    if (selected == null) {
                        // Returning false declines the gesture so later events go to views below;
                        // with a selection, the tap is kept and only clears it.
                        return false;
                    }
                    clearSelection();
                    return true;
                }
                // onStickerSelected fires only when the selection changes, whereas
                // onStickerTouched fires on every down that lands on a sticker.
                if (touched != selected) {
                    selected = touched;
                    if (callback != null) {
                        callback.onStickerSelected(touched);
                    }
                }
                if (callback != null) {
                    callback.onStickerTouched(touched);
                }
                // Resets the reference point so the first move measures from this down and not
                // from an earlier gesture.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    // Screen-space step: a finger going from (100, 100) to (110, 95) moves the
                    // sticker 10 px right and 5 px up.
                    selected.getMatrix().postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    if (callback != null) {
                        callback.onStickerChanged();
                    }
                }
                return true;
        }
        // Every other action, such as up or cancel, is still consumed.
        return true;
    }
}
