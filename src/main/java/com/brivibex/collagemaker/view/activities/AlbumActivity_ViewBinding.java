/*
 * Connects AlbumActivity to its inflated layout: the constructor assigns the list, empty text and
 * ad view fields, and it routes debounced clicks on two views to showPath and onBackPressed.
 * unbind reverses this and throws if called a second time.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;
import com.google.android.gms.ads.AdView;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View viewInfo;

  private View viewBack;

  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so binding fails
    // early.
    target.mRvLibrary = Utils.findRequiredViewAsType(source, R.id.rv_library, "field 'mRvLibrary'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.fl_info, "method 'showPath'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPath();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back_album, "method 'onBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above.
    this.target = null;

    target.mRvLibrary = null;
    target.tv_empty = null;
    target.adView = null;

    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
