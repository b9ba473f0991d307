package com.brivibex.collagemaker.base.collage.entity;

import android.graphics.Bitmap;

// Skeleton: filled by the unique-frames issue.
public class StickerItem {

    public StickerItem(int size) {
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public Bitmap getBitmap() {
        return null;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
