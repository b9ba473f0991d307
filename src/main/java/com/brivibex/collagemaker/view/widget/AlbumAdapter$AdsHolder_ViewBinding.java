/*
 * Sets AlbumAdapter.AdsHolder.nativeBanner to the FrameLayout with id native_banner under the
 * holder's item view. unbind nulls the field and may run only once.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class AlbumAdapter$AdsHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.AdsHolder target;

  public AlbumAdapter$AdsHolder_ViewBinding(AlbumAdapter.AdsHolder target, View source) {
    this.target = target;

    target.nativeBanner = Utils.findRequiredViewAsType(source, R.id.native_banner, "field 'nativeBanner'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AlbumAdapter.AdsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a repeated call is caught by the check above.
    this.target = null;

    target.nativeBanner = null;
  }
}
