/*
 * Connects CollageActivity to its inflated layout. The constructor looks up each required view,
 * casts it where a type is given, and assigns it to an activity field; four more views get
 * debounced click listeners that call resetPick, setShadowPick, setGradientPick and
 * returnGradient. unbind clears target, nulls every field it set, then detaches the four
 * listeners, so the activity's bound fields are null afterwards. A missing id or wrong view type
 * throws at bind time rather than later.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.base.collage.ui.TemplateView;
import com.google.android.gms.ads.AdView;

public class CollageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind, which is how a second unbind is
   * detected.
   */
  private CollageActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove them; none is also assigned to
   * an activity field.
   */
  private View viewResetTwo;

  private View viewShadow;

  private View viewGradient;

  private View viewReturn;

  /**
   * A missing id or wrong type throws at that lookup, leaving earlier fields set and later ones
   * unset.
   */
  public CollageActivity_ViewBinding(final CollageActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups cast the found view, so a layout using a different class for this id fails
    // here.
    target.mTemplateView = Utils.findRequiredViewAsType(source, R.id.template_view, "field 'mTemplateView'", TemplateView.class);
    // No type is given, so these fields are plain View and whatever class the layout uses for the
    // id is accepted.
    target.mViewFunctionOne = Utils.findRequiredView(source, R.id.include_bottom_function_one, "field 'mViewFunctionOne'");
    target.mViewFunctionTwo = Utils.findRequiredView(source, R.id.include_bottom_function_two, "field 'mViewFunctionTwo'");
    target.llSwap = Utils.findRequiredViewAsType(source, R.id.ll_swap, "field 'llSwap'", LinearLayout.class);
    target.llChangePhoto = Utils.findRequiredViewAsType(source, R.id.ll_change_photo, "field 'llChangePhoto'", LinearLayout.class);
    target.llReset = Utils.findRequiredViewAsType(source, R.id.ll_reset, "field 'llReset'", LinearLayout.class);
    target.llEffect = Utils.findRequiredViewAsType(source, R.id.ll_effect, "field 'llEffect'", LinearLayout.class);
    target.llRotate = Utils.findRequiredViewAsType(source, R.id.ll_rotate, "field 'llRotate'", LinearLayout.class);
    target.llFlip = Utils.findRequiredViewAsType(source, R.id.ll_flip, "field 'llFlip'", LinearLayout.class);
    target.llContrast = Utils.findRequiredViewAsType(source, R.id.ll_contrast, "field 'llContrast'", LinearLayout.class);
    target.llOverlay = Utils.findRequiredViewAsType(source, R.id.ll_overlay, "field 'llOverlay'", LinearLayout.class);
    target.llBlur = Utils.findRequiredViewAsType(source, R.id.ll_blur, "field 'llBlur'", LinearLayout.class);
    target.llSharpen = Utils.findRequiredViewAsType(source, R.id.ll_sharpen, "field 'llSharpen'", LinearLayout.class);
    // Each seek bar is bound alongside its LinearLayout row as a separate field, so the activity
    // can reach the row and the bar separately.
    target.llSeekBarContrast = Utils.findRequiredViewAsType(source, R.id.ll_sb_contrast, "field 'llSeekBarContrast'", LinearLayout.class);
    target.mSeekBarContrast = Utils.findRequiredViewAsType(source, R.id.sb_contrast, "field 'mSeekBarContrast'", SeekBar.class);
    target.llSeekBarBlur = Utils.findRequiredViewAsType(source, R.id.ll_sb_blur, "field 'llSeekBarBlur'", LinearLayout.class);
    target.mSeekBarBlur = Utils.findRequiredViewAsType(source, R.id.sb_blur, "field 'mSeekBarBlur'", SeekBar.class);
    target.llSeekBarSharpen = Utils.findRequiredViewAsType(source, R.id.ll_sb_sharpen, "field 'llSeekBarSharpen'", LinearLayout.class);
    target.mSeekBarSharpen = Utils.findRequiredViewAsType(source, R.id.sb_sharpen, "field 'mSeekBarSharpen'", SeekBar.class);
    target.mRvOverlay = Utils.findRequiredViewAsType(source, R.id.rv_overlay, "field 'mRvOverlay'", RecyclerView.class);
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
    target.mTvNoti = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvNoti'", TextView.class);
    // mViewAdjust is likewise bound as a plain View, with no type check.
    target.mViewAdjust = Utils.findRequiredView(source, R.id.include_view_adjust, "field 'mViewAdjust'");
    target.mSeekBarInner = Utils.findRequiredViewAsType(source, R.id.sb_inner, "field 'mSeekBarInner'", SeekBar.class);
    target.mSeekBarOuter = Utils.findRequiredViewAsType(source, R.id.sb_outer, "field 'mSeekBarOuter'", SeekBar.class);
    // The id is spelled sb_conner; the layout must use that exact id for this lookup to succeed.
    target.mSeekBarCorner = Utils.findRequiredViewAsType(source, R.id.sb_conner, "field 'mSeekBarCorner'", SeekBar.class);
    target.mSeekBarRotation = Utils.findRequiredViewAsType(source, R.id.sb_rotation, "field 'mSeekBarRotation'", SeekBar.class);
    target.llTemplate = Utils.findRequiredViewAsType(source, R.id.ll_template, "field 'llTemplate'", LinearLayout.class);
    target.llFashion = Utils.findRequiredViewAsType(source, R.id.ll_fashion, "field 'llFashion'", LinearLayout.class);
    target.llSpace = Utils.findRequiredViewAsType(source, R.id.ll_space, "field 'llSpace'", LinearLayout.class);
    target.llPattern = Utils.findRequiredViewAsType(source, R.id.ll_pattern, "field 'llPattern'", LinearLayout.class);
    target.llSticker = Utils.findRequiredViewAsType(source, R.id.ll_sticker, "field 'llSticker'", LinearLayout.class);
    target.llFrame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'llFrame'", LinearLayout.class);
    target.mViewFashion = Utils.findRequiredView(source, R.id.include_view_fashion, "field 'mViewFashion'");
    // sb_layout is bound as a FrameLayout, not a SeekBar, so the layout must use a FrameLayout or
    // a subclass for that id.
    target.mSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.sb_layout, "field 'mSeekBarLayout'", FrameLayout.class);
    target.mRvGradient = Utils.findRequiredViewAsType(source, R.id.rv_gradient, "field 'mRvGradient'", RecyclerView.class);
    target.llMainFashion = Utils.findRequiredViewAsType(source, R.id.ll_main_fashion, "field 'llMainFashion'", LinearLayout.class);
    target.rlGradient = Utils.findRequiredViewAsType(source, R.id.rl_gradient, "field 'rlGradient'", RelativeLayout.class);
    target.mRlSubFunction = Utils.findRequiredViewAsType(source, R.id.rl_sub_function, "field 'mRlSubFunction'", RelativeLayout.class);
    target.mRvSticker = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'mRvSticker'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // Views bound only for clicks: the description string names the method to report if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_reset_two, "method 'resetPick'");
    viewResetTwo = view;
    // The debouncing listener drops any debounced click, on this or another view, until a
    // re-enable posted on the click runs on the main thread, so a double tap calls resetPick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPick();
      }
    });
    // Same pattern for setShadowPick; each of the four click views keeps its own field for unbind.
    view = Utils.findRequiredView(source, R.id.ll_shadow, "method 'setShadowPick'");
    viewShadow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShadowPick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gradient, "method 'setGradientPick'");
    viewGradient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGradientPick();
      }
    });
    // Last listener; unbind detaches the four in this same order.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'returnGradient'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnGradient();
      }
    });
  }

  /**
   * Undoes the binding in three steps: clear target, null each activity field, then detach and
   * drop the click views.
   */
  @Override
  public void unbind() {
    CollageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected with the layout even while the activity
    // object lives on; any later use of them throws NullPointerException.
    target.mTemplateView = null;
    target.mViewFunctionOne = null;
    target.mViewFunctionTwo = null;
    target.llSwap = null;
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
    target.mSeekBarContrast = null;
    target.llSeekBarBlur = null;
    target.mSeekBarBlur = null;
    target.llSeekBarSharpen = null;
    target.mSeekBarSharpen = null;
    target.mRvOverlay = null;
    target.mRvFilter = null;
    target.mTvNoti = null;
    target.mViewAdjust = null;
    target.mSeekBarInner = null;
    target.mSeekBarOuter = null;
    target.mSeekBarCorner = null;
    target.mSeekBarRotation = null;
    target.llTemplate = null;
    target.llFashion = null;
    target.llSpace = null;
    target.llPattern = null;
    target.llSticker = null;
    target.llFrame = null;
    target.mViewFashion = null;
    target.mSeekBarLayout = null;
    target.mRvGradient = null;
    target.llMainFashion = null;
    target.rlGradient = null;
    target.mRlSubFunction = null;
    target.mRvSticker = null;
    target.adView = null;

    // Removing the listeners drops their reference to the old activity, so a click arriving after
    // unbind cannot call into it.
    viewResetTwo.setOnClickListener(null);
    viewResetTwo = null;
    viewShadow.setOnClickListener(null);
    viewShadow = null;
    viewGradient.setOnClickListener(null);
    viewGradient = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
