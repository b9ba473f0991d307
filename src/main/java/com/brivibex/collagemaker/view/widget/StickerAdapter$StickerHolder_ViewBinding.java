/*
 * Wires the sticker holder to its ImageView. The constructor looks up ivSticker in the item view,
 * and unbind clears that field and the kept target, so a second unbind throws.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class StickerAdapter$StickerHolder_ViewBinding implements Unbinder {
    private StickerAdapter.StickerHolder target;

    public StickerAdapter$StickerHolder_ViewBinding(StickerAdapter.StickerHolder target, View source) {
        this.target = target;
        // The quoted field text goes into the error raised when the view is not found in source.
        target.ivSticker = Utils.findRequiredViewAsType(source, R.id.ivSticker, "field 'ivSticker'", ImageView.class);
    }

    public void unbind() {
        StickerAdapter.StickerHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.ivSticker = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
