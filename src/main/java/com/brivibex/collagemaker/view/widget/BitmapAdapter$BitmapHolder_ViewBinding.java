/*
 * Butter Knife binding for BitmapHolder: the constructor fills its single ImageView field from the
 * item view, and unbind clears it.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class BitmapAdapter$BitmapHolder_ViewBinding implements Unbinder {
  private BitmapAdapter.BitmapHolder target;

  public BitmapAdapter$BitmapHolder_ViewBinding(BitmapAdapter.BitmapHolder target,
      View source) {
    this.target = target;

    // Fills ivSticker from the ivSticker id in source; item_sticker must hold an ImageView with
    // that id.
    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.ivSticker, "field 'ivSticker'", ImageView.class);
  }

  @Override
  public void unbind() {
    BitmapAdapter.BitmapHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of touching the holder again.
    this.target = null;

    target.ivSticker = null;
  }
}
