/*
 * Binds the editor layout to ImageEditorActivity: it looks up each view by id, stores it in the
 * matching activity field and wires the back and done buttons to backEditor and doneEditor. unbind
 * reverses this by nulling every field and removing both click listeners. The two button views are
 * kept in fields only so that unbind can detach their listeners. A second unbind throws because
 * the target is cleared on the first.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;
import com.google.android.gms.ads.AdView;

public class ImageEditorActivity_ViewBinding implements Unbinder {
  private ImageEditorActivity target;

  private View viewBackEditor;

  private View viewDoneEditor;

  public ImageEditorActivity_ViewBinding(final ImageEditorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or has another view type, so a mismatch shows up when binding rather than on
    // later use.
    target.mPhotoEditor = Utils.findRequiredViewAsType(source, R.id.iv_editor, "field 'mPhotoEditor'", ImageView.class);
    target.llChangePhoto = Utils.findRequiredViewAsType(source, R.id.ll_change_photo_3d, "field 'llChangePhoto'", LinearLayout.class);
    target.llReset = Utils.findRequiredViewAsType(source, R.id.ll_reset_3d, "field 'llReset'", LinearLayout.class);
    target.llEffect = Utils.findRequiredViewAsType(source, R.id.ll_effect_3d, "field 'llEffect'", LinearLayout.class);
    target.llRotate = Utils.findRequiredViewAsType(source, R.id.ll_rotate_3d, "field 'llRotate'", LinearLayout.class);
    target.llFlip = Utils.findRequiredViewAsType(source, R.id.ll_flip_3d, "field 'llFlip'", LinearLayout.class);
    target.llContrast = Utils.findRequiredViewAsType(source, R.id.ll_contrast_3d, "field 'llContrast'", LinearLayout.class);
    target.llOverlay = Utils.findRequiredViewAsType(source, R.id.ll_overlay_3d, "field 'llOverlay'", LinearLayout.class);
    target.llBlur = Utils.findRequiredViewAsType(source, R.id.ll_blur_3d, "field 'llBlur'", LinearLayout.class);
    target.llSharpen = Utils.findRequiredViewAsType(source, R.id.ll_sharpen_3d, "field 'llSharpen'", LinearLayout.class);
    target.llSeekBarContrast = Utils.findRequiredViewAsType(source, R.id.ll_sb_contrast, "field 'llSeekBarContrast'", LinearLayout.class);
    target.llSeekBarBlur = Utils.findRequiredViewAsType(source, R.id.ll_sb_blur, "field 'llSeekBarBlur'", LinearLayout.class);
    target.llSeekBarSharpen = Utils.findRequiredViewAsType(source, R.id.ll_sb_sharpen, "field 'llSeekBarSharpen'", LinearLayout.class);
    target.mSeekBarContrast = Utils.findRequiredViewAsType(source, R.id.sb_contrast, "field 'mSeekBarContrast'", SeekBar.class);
    target.mSeekBarBlur = Utils.findRequiredViewAsType(source, R.id.sb_blur, "field 'mSeekBarBlur'", SeekBar.class);
    target.mSeekBarSharpen = Utils.findRequiredViewAsType(source, R.id.sb_sharpen, "field 'mSeekBarSharpen'", SeekBar.class);
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
    target.mRvOverlay = Utils.findRequiredViewAsType(source, R.id.rv_overlay, "field 'mRvOverlay'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.fl_back_editor, "method 'backEditor'");
    viewBackEditor = view;
    // DebouncingOnClickListener drops extra clicks that come in before the first one is handled,
    // so a quick double tap on done stores the result and finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backEditor();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_done_editor, "method 'doneEditor'");
    viewDoneEditor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneEditor();
      }
    });
  }

  @Override
  public void unbind() {
    ImageEditorActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated call hits this check instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoEditor = null;
    target.llChangePhoto = null;
    target.llReset = null;
    target.llEffect = null;
    target.llRotate = null;
    target.llFlip = null;
    target.llContrast = null;
    target.llOverlay = null;
    target.llBlur = null;
    target.llSharpen = null;
    target.llSeekBarContrast = null;
    target.llSeekBarBlur = null;
    target.llSeekBarSharpen = null;
    target.mSeekBarContrast = null;
    target.mSeekBarBlur = null;
    target.mSeekBarSharpen = null;
    target.mRvFilter = null;
    target.mRvOverlay = null;
    target.adView = null;

    // Removing the listeners drops their references to the activity held by the anonymous classes.
    viewBackEditor.setOnClickListener(null);
    viewBackEditor = null;
    viewDoneEditor.setOnClickListener(null);
    viewDoneEditor = null;
  }
}
