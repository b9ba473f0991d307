/*
 * Connects EditorActivity to its inflated layout. The constructor assigns each looked-up view to
 * an activity field. Sixteen of them are both stored in a field and given a debounced click
 * listener that passes the clicked view to the single onItemClick handler. The remaining fields,
 * such as panels, lists and seek bars, are bound without listeners. unbind clears target, nulls
 * all thirty-one fields, then detaches the sixteen listeners; a second unbind throws.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.view.custom.TouchImageView;

public class EditorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; null after unbind, which marks the binding as cleared.
   */
  private EditorActivity target;

  /**
   * Listener views; each also goes into a typed activity field, but these plain references exist
   * so unbind can detach the listeners.
   */
  private View viewTxtBlur;

  private View viewTxtStyle;

  private View viewTxtSplash;

  private View viewTxtFilter;

  private View viewTxtBColor;

  private View viewTxtGradient;

  private View viewTxtSticker;

  private View viewTxtStatus;

  private View viewTxtFlip;

  private View viewTxtRotate;

  private View viewRlColor;

  private View viewRlNo;

  private View viewRl1;

  private View viewRl2;

  private View viewRl3;

  private View viewRl4;

  /**
   * A missing id or wrong type throws at that lookup, leaving earlier fields set and later ones
   * unset.
   */
  public EditorActivity_ViewBinding(final EditorActivity target, View source) {
    this.target = target;

    View view;
    // This is the AndroidX Toolbar; a framework Toolbar in the layout fails the type check.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", ImageView.class);
    // ivEditor must be a TouchImageView in the layout; the type is checked at this cast.
    target.ivEditor = Utils.findRequiredViewAsType(source, R.id.ivEditor, "field 'ivEditor'", TouchImageView.class);
    // Clickable views take two steps: findRequiredView gets the untyped view for the listener,
    // then castView checks it is a LinearLayout for the field. The description names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.txtBlur, "field 'txtBlur' and method 'onItemClick'");
    target.txtBlur = Utils.castView(view, R.id.txtBlur, "field 'txtBlur'", LinearLayout.class);
    viewTxtBlur = view;
    // Debounced: further clicks on any debounced view are dropped until a re-enable posted on this
    // click runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards p0, the clicked view, so onItemClick receives all sixteen
        // sources with the view that was tapped.
        target.onItemClick(p0);
      }
    });
    // rlMain is bound between the click views with no listener; the lookup order does not change
    // the result.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txtStyle, "field 'txtStyle' and method 'onItemClick'");
    target.txtStyle = Utils.castView(view, R.id.txtStyle, "field 'txtStyle'", LinearLayout.class);
    viewTxtStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSplash, "field 'txtSplash' and method 'onItemClick'");
    target.txtSplash = Utils.castView(view, R.id.txtSplash, "field 'txtSplash'", LinearLayout.class);
    viewTxtSplash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFilter, "field 'txtFilter' and method 'onItemClick'");
    target.txtFilter = Utils.castView(view, R.id.txtFilter, "field 'txtFilter'", LinearLayout.class);
    viewTxtFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBColor, "field 'txtBColor' and method 'onItemClick'");
    target.txtBColor = Utils.castView(view, R.id.txtBColor, "field 'txtBColor'", LinearLayout.class);
    viewTxtBColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtGradient, "field 'txtGradient' and method 'onItemClick'");
    target.txtGradient = Utils.castView(view, R.id.txtGradient, "field 'txtGradient'", LinearLayout.class);
    viewTxtGradient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSticker, "field 'txtSticker' and method 'onItemClick'");
    target.txtSticker = Utils.castView(view, R.id.txtSticker, "field 'txtSticker'", LinearLayout.class);
    viewTxtSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtStatus, "field 'txtStatus' and method 'onItemClick'");
    target.txtStatus = Utils.castView(view, R.id.txtStatus, "field 'txtStatus'", LinearLayout.class);
    viewTxtStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFlip, "field 'txtFlip' and method 'onItemClick'");
    target.txtFlip = Utils.castView(view, R.id.txtFlip, "field 'txtFlip'", LinearLayout.class);
    viewTxtFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // txtRotate is the last of the ten LinearLayout tool buttons; the six option views bound after
    // the panels are RelativeLayouts.
    view = Utils.findRequiredView(source, R.id.txtRotate, "field 'txtRotate' and method 'onItemClick'");
    target.txtRotate = Utils.castView(view, R.id.txtRotate, "field 'txtRotate'", LinearLayout.class);
    viewTxtRotate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The sticker, gradient and overlay panels each bind a RelativeLayout container and its
    // RecyclerView as separate fields.
    target.rvSticker = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'rvSticker'", RecyclerView.class);
    target.rlSticker = Utils.findRequiredViewAsType(source, R.id.rl_sticker, "field 'rlSticker'", RelativeLayout.class);
    target.rlGradient = Utils.findRequiredViewAsType(source, R.id.rl_gradient, "field 'rlGradient'", RelativeLayout.class);
    target.rvGradient = Utils.findRequiredViewAsType(source, R.id.rv_gradient, "field 'rvGradient'", RecyclerView.class);
    target.rlOverlay = Utils.findRequiredViewAsType(source, R.id.rl_overlay, "field 'rlOverlay'", RelativeLayout.class);
    target.rvOverlay = Utils.findRequiredViewAsType(source, R.id.rv_overlay, "field 'rvOverlay'", RecyclerView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rlTips, "field 'rlTips'", RelativeLayout.class);
    // The id is the generic seekBar but the field is sbOverlay; the layout must use that exact id.
    target.sbOverlay = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'sbOverlay'", SeekBar.class);
    // ll_sb_blur binds to llBlur and sb_blur to sbBlur, the row and its bar.
    target.llBlur = Utils.findRequiredViewAsType(source, R.id.ll_sb_blur, "field 'llBlur'", LinearLayout.class);
    target.sbBlur = Utils.findRequiredViewAsType(source, R.id.sb_blur, "field 'sbBlur'", SeekBar.class);
    // viewStyle has no type, so any view class in the layout is accepted.
    target.viewStyle = Utils.findRequiredView(source, R.id.view_style, "field 'viewStyle'");
    // The option views use the castView check against RelativeLayout but share the same
    // onItemClick as the tool buttons.
    view = Utils.findRequiredView(source, R.id.rl_color, "field 'rlColor' and method 'onItemClick'");
    target.rlColor = Utils.castView(view, R.id.rl_color, "field 'rlColor'", RelativeLayout.class);
    viewRlColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // rlNo sits with rlColor and rl1 to rl4; all six report to onItemClick.
    view = Utils.findRequiredView(source, R.id.rl_no, "field 'rlNo' and method 'onItemClick'");
    target.rlNo = Utils.castView(view, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
    viewRlNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // rl1 to rl4 follow the same pattern with ids rl_1 to rl_4.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onItemClick'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    viewRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onItemClick'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    viewRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onItemClick'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    viewRl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onItemClick'");
    target.rl4 = Utils.castView(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    viewRl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor in three steps: clear target, null every field, then detach every
   * listener.
   */
  @Override
  public void unbind() {
    EditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above.
    this.target = null;

    // After this the activity's bound fields are all null, and any later use of them throws
    // NullPointerException.
    target.mToolbar = null;
    target.ivBlur = null;
    target.ivEditor = null;
    target.txtBlur = null;
    target.rlMain = null;
    target.txtStyle = null;
    target.txtSplash = null;
    target.txtFilter = null;
    target.txtBColor = null;
    target.txtGradient = null;
    target.txtSticker = null;
    target.txtStatus = null;
    target.txtFlip = null;
    target.txtRotate = null;
    target.rvSticker = null;
    target.rlSticker = null;
    target.rlGradient = null;
    target.rvGradient = null;
    target.rlOverlay = null;
    target.rvOverlay = null;
    target.rlTips = null;
    target.sbOverlay = null;
    target.llBlur = null;
    target.sbBlur = null;
    target.viewStyle = null;
    target.rlColor = null;
    target.rlNo = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;

    // Removing the listeners drops their captured reference to the activity, so a late click
    // cannot reach onItemClick.
    viewTxtBlur.setOnClickListener(null);
    viewTxtBlur = null;
    viewTxtStyle.setOnClickListener(null);
    viewTxtStyle = null;
    viewTxtSplash.setOnClickListener(null);
    viewTxtSplash = null;
    viewTxtFilter.setOnClickListener(null);
    viewTxtFilter = null;
    viewTxtBColor.setOnClickListener(null);
    viewTxtBColor = null;
    viewTxtGradient.setOnClickListener(null);
    viewTxtGradient = null;
    viewTxtSticker.setOnClickListener(null);
    viewTxtSticker = null;
    viewTxtStatus.setOnClickListener(null);
    viewTxtStatus = null;
    viewTxtFlip.setOnClickListener(null);
    viewTxtFlip = null;
    viewTxtRotate.setOnClickListener(null);
    viewTxtRotate = null;
    viewRlColor.setOnClickListener(null);
    viewRlColor = null;
    viewRlNo.setOnClickListener(null);
    viewRlNo = null;
    viewRl1.setOnClickListener(null);
    viewRl1 = null;
    viewRl2.setOnClickListener(null);
    viewRl2 = null;
    viewRl3.setOnClickListener(null);
    viewRl3 = null;
    viewRl4.setOnClickListener(null);
    // Each view reference is dropped after its listener, so nothing here still points at the old
    // layout.
    viewRl4 = null;
  }
}
