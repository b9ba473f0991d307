/*
 * Finds the album thumbnail ImageView and name TextView by id inside an AlbumAdapter.AlbumHolder
 * item view and stores them in its fields. unbind clears both and throws if called again.
 */
package com.brivibex.collagemaker.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class AlbumAdapter$AlbumHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.AlbumHolder target;

  public AlbumAdapter$AlbumHolder_ViewBinding(AlbumAdapter.AlbumHolder target, View source) {
    this.target = target;

    // Both lookups require the view to exist with the stated type; the quoted strings name the
    // field in any resulting error.
    target.iv_album = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'iv_album'", ImageView.class);
    target.tv_album_name = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tv_album_name'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumAdapter.AlbumHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_album = null;
    target.tv_album_name = null;
  }
}
