package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.brivibex.collagemaker.base.collage.entity.StickerItem;
import com.brivibex.collagemaker.listener.StickerCallback;

// Skeleton: filled by the unique-frames issue.
public class StickerCanvasView extends View {

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initCanvas() {
    }

    public void initSticker() {
    }

    public void setStickerCallBack(StickerCallback callback) {
    }

    public void addSticker(StickerItem item, Matrix matrix, Matrix translate, Matrix scale) {
    }

    public void removeSelectedSticker() {
    }

    public void clearSelection() {
    }
}
