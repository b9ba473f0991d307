/*
 * Five notifications a sticker canvas raises: selection and touch carry the StickerItem, while
 * delete, clear and change carry nothing.
 */
package com.brivibex.collagemaker.listener;

import com.brivibex.collagemaker.base.collage.entity.StickerItem;

/**
 * Events of a StickerCanvasView.
 */
public interface StickerCallback {
    void onDeleteSticker();

    void onClearSelection();

    void onStickerChanged();

    void onStickerSelected(StickerItem item);

    void onStickerTouched(StickerItem item);
}
