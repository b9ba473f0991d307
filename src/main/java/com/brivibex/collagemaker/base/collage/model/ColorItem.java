/*
 * Holds one background colour for the pickers, set at construction and only read afterwards.
 */
package com.brivibex.collagemaker.base.collage.model;

/**
 * A plain background colour.
 */
public class ColorItem extends BaseItem {

    private final int color;

    public ColorItem(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
