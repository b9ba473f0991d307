/*
 * Binds HomeActivity's photo menu image and native ad container by resource id and attaches a
 * click listener to each of the six menu buttons, all of which call the activity's onClickView.
 * The buttons are not stored in the activity; they are kept only in private fields here so that
 * unbind can detach their listeners. unbind nulls the two activity fields and clears the six kept
 * views, and a second call throws.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View btnCollageView;

  private View btnUniqueView;

  private View btnFrameView;

  private View btnStudioView;

  private View btnEditorView;

  private View btnRateView;

  /**
   * target is final because the anonymous listeners below capture it. The order in which the
   * buttons are bound has no effect, since onClickView tells them apart by id.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    target.ivPhotoMenu = Utils.findRequiredViewAsType(source, R.id.iv_photo_menu, "field 'ivPhotoMenu'", ImageView.class);
    target.nativeAds = Utils.findRequiredViewAsType(source, R.id.native_ads, "field 'nativeAds'", FrameLayout.class);
    View view;
    // The description names only the method because no activity field receives this view; a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.btn_collage, "method 'onClickView'");
    btnCollageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unique, "method 'onClickView'");
    btnUniqueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_frame, "method 'onClickView'");
    btnFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_studio, "method 'onClickView'");
    btnStudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_editor, "method 'onClickView'");
    btnEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onClickView'");
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoMenu = null;
    target.nativeAds = null;

    // Detaching the listeners stops these views, which may outlive this object, from calling
    // onClickView after unbind.
    btnCollageView.setOnClickListener(null);
    btnCollageView = null;
    btnUniqueView.setOnClickListener(null);
    btnUniqueView = null;
    btnFrameView.setOnClickListener(null);
    btnFrameView = null;
    btnStudioView.setOnClickListener(null);
    btnStudioView = null;
    btnEditorView.setOnClickListener(null);
    btnEditorView = null;
    btnRateView.setOnClickListener(null);
    btnRateView = null;
  }
}
