package com.brivibex.collagemaker.base.collage.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A picture on a StickerCanvasView. Its size is the bitmap's, scaled down so the longer side is at
 * most maxSize; its matrix places that rectangle on the canvas.
 */
public class StickerItem {

    private final int maxSize;
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private float baseScale = 1f;

    public StickerItem(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        baseScale = Math.min(1f, maxSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return Math.round(bitmap.getWidth() * baseScale);
    }

    public int getHeight() {
        return Math.round(bitmap.getHeight() * baseScale);
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(baseScale, baseScale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
    }

    /**
     * The corners on the canvas, clockwise from the top left: x0, y0 .. x3, y3.
     */
    public float[] getCorners() {
        float[] corners = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
