/*
 * Sets a FilterAdapter.FilterHolder's icon ImageView (iv_filter) and effect name TextView
 * (tv_effect_name) from its item view. unbind clears both fields after checking that it has not
 * already run.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class FilterAdapter$FilterHolder_ViewBinding implements Unbinder {
  private FilterAdapter.FilterHolder target;

  public FilterAdapter$FilterHolder_ViewBinding(FilterAdapter.FilterHolder target, View source) {
    this.target = target;

    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.tvEffectName = Utils.findRequiredViewAsType(source, R.id.tv_effect_name, "field 'tvEffectName'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterAdapter.FilterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later call fails on the check instead of nulling the fields
    // again.
    this.target = null;

    target.ivFilter = null;
    target.tvEffectName = null;
  }
}
