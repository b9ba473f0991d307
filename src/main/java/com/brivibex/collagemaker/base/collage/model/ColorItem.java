package com.brivibex.collagemaker.base.collage.model;

// Skeleton: filled by the collage issue, part 1.
public class ColorItem extends BaseItem {

    public int getColor() {
        return 0;
    }
}
