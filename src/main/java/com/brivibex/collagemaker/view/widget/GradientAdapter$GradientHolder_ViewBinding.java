/*
 * Finds the view with id image_view in a GradientAdapter.GradientHolder item view, checks that it
 * is a Button and stores it in iv_gradient. unbind nulls that field and rejects a second call.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class GradientAdapter$GradientHolder_ViewBinding implements Unbinder {
  private GradientAdapter.GradientHolder target;

  public GradientAdapter$GradientHolder_ViewBinding(GradientAdapter.GradientHolder target,
      View source) {
    this.target = target;

    // Binding fails here if image_view is absent or is not a Button.
    target.iv_gradient = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'iv_gradient'", Button.class);
  }

  @Override
  public void unbind() {
    GradientAdapter.GradientHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_gradient = null;
  }
}
