package com.brivibex.collagemaker.base.collage.model;

// Skeleton: filled by the collage issue, part 1.
public class ImageItem extends BaseItem {

    public enum FillMode {
        TITLE, SCALE
    }

    public String getImage() {
        return null;
    }

    public void setImage(String image) {
    }

    public FillMode getFillMode() {
        return null;
    }

    public void setFillMode(FillMode fillMode) {
    }
}
