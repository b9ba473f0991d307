package com.brivibex.collagemaker.base.collage.model;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

/**
 * A collage layout: one slot per photo, each a rectangle in fractions (0 to 1) of the collage's
 * width and height, and the collage's width-to-height ratio.
 */
public class TemplateItem extends ImageItem {

    private final List<RectF> slots;
    private final float ratio;

    public TemplateItem(List<RectF> slots, float ratio) {
        this.slots = slots;
        this.ratio = ratio;
    }

    public List<RectF> getSlots() {
        return slots;
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * The largest rectangle of this template's ratio centred in width x height.
     */
    public Rect fit(int width, int height) {
        int w = width;
        int h = Math.round(width / ratio);
        if (h > height) {
            h = height;
            w = Math.round(height * ratio);
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }
}
