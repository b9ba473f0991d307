/*
 * Sets ivDetail on an AlbumDetailAdapter.AlbumDetailHolder to the ImageView with id image_view in
 * its item view. unbind drops that reference and throws IllegalStateException if called a second
 * time.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class AlbumDetailAdapter$AlbumDetailHolder_ViewBinding implements Unbinder {
  private AlbumDetailAdapter.AlbumDetailHolder target;

  public AlbumDetailAdapter$AlbumDetailHolder_ViewBinding(AlbumDetailAdapter.AlbumDetailHolder target,
      View source) {
    this.target = target;

    // Binding fails at once if image_view is missing or is not an ImageView.
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'ivDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumDetailAdapter.AlbumDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDetail = null;
  }
}
