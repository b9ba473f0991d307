/*
 * Binds FrameListActivity's toolbar, frame grid, empty-state text and banner ad view by resource
 * id, with no click listeners. Construction fails if any id is missing from source. unbind nulls
 * the four fields, and a second call throws because target is already null.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;
import com.google.android.gms.ads.AdView;

public class FrameListActivity_ViewBinding implements Unbinder {
  private FrameListActivity target;

  public FrameListActivity_ViewBinding(FrameListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rvFrame = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvFrame'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txtNoData'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FrameListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvFrame = null;
    target.txtNoData = null;
    target.adView = null;
  }
}
