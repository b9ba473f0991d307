/*
 * Looks up FrameCollageActivity's views in a source view by resource id and stores them in the
 * activity's fields. Clicks from ten of these views go to the activity's single onItemClick
 * method, which must tell them apart by the view it receives: ivEditor, the eight LinearLayout
 * tabs from txtFrame to txtRotate, and btnAdd1. Each clickable view is also kept in a private
 * field here so that unbind can later remove its listener. unbind clears every activity field and
 * every kept view, and a second call throws, so the object supports one bind and one unbind.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;
import com.google.android.gms.ads.AdView;

public class FrameCollageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private FrameCollageActivity target;

  /**
   * Each View field from here on holds a view that received a click listener, kept only so unbind
   * can detach that listener; views bound without a listener are not kept here.
   */
  private View ivEditorView;

  private View txtFrameView;

  private View txtChangePhotoView;

  private View txtSplashView;

  private View txtFilterView;

  private View txtStickerView;

  private View txtStatusView;

  private View txtFlipView;

  private View txtRotateView;

  private View btnAdd1View;

  /**
   * All lookups run at once, in order. If any id is missing from source or a view has the wrong
   * class, ButterKnife's Utils throws and names the field or method from the description string,
   * so the layout must contain every id used here.
   */
  public FrameCollageActivity_ViewBinding(FrameCollageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The lookup and the cast are split, rather than done as one typed lookup, because the untyped
    // view is also needed for the click listener and the kept field.
    view = Utils.findRequiredView(source, R.id.ivEditor, "field 'ivEditor' and method 'onItemClick'");
    target.ivEditor = Utils.castView(view, R.id.ivEditor, "field 'ivEditor'", ImageView.class);
    ivEditorView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run again
    // after the previous accepted click, so a fast double tap reaches onItemClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // ivFrame and ivAdd are only bound; this class does not route taps on them anywhere.
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.ivFrame, "field 'ivFrame'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtFrame, "field 'txtFrame' and method 'onItemClick'");
    target.txtFrame = Utils.castView(view, R.id.txtFrame, "field 'txtFrame'", LinearLayout.class);
    txtFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtChangePhoto, "field 'txtChangePhoto' and method 'onItemClick'");
    target.txtChangePhoto = Utils.castView(view, R.id.txtChangePhoto, "field 'txtChangePhoto'", LinearLayout.class);
    txtChangePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSplash, "field 'txtSplash' and method 'onItemClick'");
    target.txtSplash = Utils.castView(view, R.id.txtSplash, "field 'txtSplash'", LinearLayout.class);
    txtSplashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFilter, "field 'txtFilter' and method 'onItemClick'");
    target.txtFilter = Utils.castView(view, R.id.txtFilter, "field 'txtFilter'", LinearLayout.class);
    txtFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSticker, "field 'txtSticker' and method 'onItemClick'");
    target.txtSticker = Utils.castView(view, R.id.txtSticker, "field 'txtSticker'", LinearLayout.class);
    txtStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtStatus, "field 'txtStatus' and method 'onItemClick'");
    target.txtStatus = Utils.castView(view, R.id.txtStatus, "field 'txtStatus'", LinearLayout.class);
    txtStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFlip, "field 'txtFlip' and method 'onItemClick'");
    target.txtFlip = Utils.castView(view, R.id.txtFlip, "field 'txtFlip'", LinearLayout.class);
    txtFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRotate, "field 'txtRotate' and method 'onItemClick'");
    target.txtRotate = Utils.castView(view, R.id.txtRotate, "field 'txtRotate'", LinearLayout.class);
    txtRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // The recycler views, rlMain and adView get fields but no listeners, so unbind only nulls
    // them.
    target.rvFrame = Utils.findRequiredViewAsType(source, R.id.rv_frame, "field 'rvFrame'", RecyclerView.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.rvSticker = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'rvSticker'", RecyclerView.class);
    target.rvOverlay = Utils.findRequiredViewAsType(source, R.id.rv_overlay, "field 'rvOverlay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd1, "field 'btnAdd1' and method 'onItemClick'");
    target.btnAdd1 = Utils.castView(view, R.id.btnAdd1, "field 'btnAdd1'", ImageButton.class);
    btnAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FrameCollageActivity target = this.target;
    // The first call nulls target, so a second call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so any later code in
    // the activity that reads them sees null.
    target.mToolbar = null;
    target.ivEditor = null;
    target.ivFrame = null;
    target.ivAdd = null;
    target.txtFrame = null;
    target.txtChangePhoto = null;
    target.txtSplash = null;
    target.txtFilter = null;
    target.txtSticker = null;
    target.txtStatus = null;
    target.txtFlip = null;
    target.txtRotate = null;
    target.rvFrame = null;
    target.rvFilter = null;
    target.rlMain = null;
    target.rvSticker = null;
    target.rvOverlay = null;
    target.btnAdd1 = null;
    target.adView = null;

    // The anonymous listeners capture target, so each one is removed; otherwise a view kept alive
    // elsewhere could still call onItemClick on the unbound activity.
    ivEditorView.setOnClickListener(null);
    ivEditorView = null;
    txtFrameView.setOnClickListener(null);
    txtFrameView = null;
    txtChangePhotoView.setOnClickListener(null);
    txtChangePhotoView = null;
    txtSplashView.setOnClickListener(null);
    txtSplashView = null;
    txtFilterView.setOnClickListener(null);
    txtFilterView = null;
    txtStickerView.setOnClickListener(null);
    txtStickerView = null;
    txtStatusView.setOnClickListener(null);
    txtStatusView = null;
    txtFlipView.setOnClickListener(null);
    txtFlipView = null;
    txtRotateView.setOnClickListener(null);
    txtRotateView = null;
    btnAdd1View.setOnClickListener(null);
    btnAdd1View = null;
  }
}
