/*
 * Binds TreeFrameActivity's fields to views of a layout by id and clears them again on unbind. The
 * constructor assigns a sticker canvas, two frame layouts, two recycler views, a top bar text
 * view, three linear layouts and an ad view. No click handlers are wired here.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.view.custom.StickerCanvasView;
import com.brivibex.collagemaker.view.custom.TextViewPlus;
import com.google.android.gms.ads.AdView;

public class TreeFrameActivity_ViewBinding implements Unbinder {
  private TreeFrameActivity target;

  /**
   * Each lookup fails with the quoted field name in its error when the id is missing or the view
   * has another type.
   */
  public TreeFrameActivity_ViewBinding(TreeFrameActivity target, View source) {
    this.target = target;

    target.mStickerView = Utils.findRequiredViewAsType(source, R.id.sticker_canvas_view_unique, "field 'mStickerView'", StickerCanvasView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.image_unique, "field 'mFrameLayout'", FrameLayout.class);
    target.mRvTemplate = Utils.findRequiredViewAsType(source, R.id.rv_template_unique, "field 'mRvTemplate'", RecyclerView.class);
    target.mRvSticker = Utils.findRequiredViewAsType(source, R.id.rv_sticker_unique, "field 'mRvSticker'", RecyclerView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container_unique, "field 'mMainContainer'", FrameLayout.class);
    target.mTvTopBar = Utils.findRequiredViewAsType(source, R.id.tv_title_topbar, "field 'mTvTopBar'", TextViewPlus.class);
    target.mLLTemplateUnique = Utils.findRequiredViewAsType(source, R.id.ll_template_3d, "field 'mLLTemplateUnique'", LinearLayout.class);
    target.mLLTextUnique = Utils.findRequiredViewAsType(source, R.id.ll_text_3d, "field 'mLLTextUnique'", LinearLayout.class);
    target.mLLStickerUnique = Utils.findRequiredViewAsType(source, R.id.ll_sticker_3d, "field 'mLLStickerUnique'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    TreeFrameActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its view references after unbind.
    target.mStickerView = null;
    target.mFrameLayout = null;
    target.mRvTemplate = null;
    target.mRvSticker = null;
    target.mMainContainer = null;
    target.mTvTopBar = null;
    target.mLLTemplateUnique = null;
    target.mLLTextUnique = null;
    target.mLLStickerUnique = null;
    target.adView = null;
  }
}
