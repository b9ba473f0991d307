/*
 * Sets StickerFragment.rvSticker to the RecyclerView with id rv_sticker inside the given root, and
 * unbind clears that field. Utils.findRequiredViewAsType fails if the view is missing or has
 * another type.
 */
package com.brivibex.collagemaker.view.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class StickerFragment_ViewBinding implements Unbinder {
  private StickerFragment target;

  public StickerFragment_ViewBinding(StickerFragment target, View source) {
    this.target = target;

    target.rvSticker = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'rvSticker'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StickerFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSticker = null;
  }
}
