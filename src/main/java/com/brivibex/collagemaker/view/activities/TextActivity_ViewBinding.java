/*
 * Connects TextActivity's fields and click handlers to the views of a layout, then undoes that on
 * unbind. The constructor looks up each required view by id in the source view and assigns it to
 * the matching field. It also wires the back and done buttons to backText and doneText. unbind
 * clears the fields and both click listeners, and may be called only once per binding.
 */
package com.brivibex.collagemaker.view.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.view.custom.SegmentedView;

import me.relex.circleindicator.CircleIndicator;

public class TextActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private TextActivity target;

  /**
   * The back and done buttons are kept so unbind can detach their listeners.
   */
  private View backTextView;

  private View doneView;

  public TextActivity_ViewBinding(final TextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mTextContent'", EditText.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.mSegmentedView = Utils.findRequiredViewAsType(source, R.id.segmentViewText, "field 'mSegmentedView'", SegmentedView.class);
    target.ivKeyboard = Utils.findRequiredViewAsType(source, R.id.ivKeyboard, "field 'ivKeyboard'", ImageButton.class);
    target.ivFontStyle = Utils.findRequiredViewAsType(source, R.id.ivFontStyle, "field 'ivFontStyle'", ImageButton.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.ivColor, "field 'ivColor'", ImageButton.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.ivShadow, "field 'ivShadow'", ImageButton.class);
    target.mFontView = Utils.findRequiredView(source, R.id.text_menu_font_view, "field 'mFontView'");
    target.mColorView = Utils.findRequiredView(source, R.id.text_menu_color_view, "field 'mColorView'");
    target.mShadowView = Utils.findRequiredView(source, R.id.text_menu_shadow_view, "field 'mShadowView'");
    target.mSeekbarTextColor = Utils.findRequiredViewAsType(source, R.id.text_seek_bar_color, "field 'mSeekbarTextColor'", SeekBar.class);
    target.mSeekbarColorTemp = Utils.findRequiredViewAsType(source, R.id.text_seek_bar_color_temp, "field 'mSeekbarColorTemp'", SeekBar.class);
    target.mSeekbarOpacity = Utils.findRequiredViewAsType(source, R.id.text_seek_bar_color_opacity, "field 'mSeekbarOpacity'", SeekBar.class);
    target.mSeekbarShadowColor = Utils.findRequiredViewAsType(source, R.id.text_seek_bar_shadow_color, "field 'mSeekbarShadowColor'", SeekBar.class);
    target.mSeekbarShadowTemp = Utils.findRequiredViewAsType(source, R.id.text_seek_bar_shadow_color_temp, "field 'mSeekbarShadowTemp'", SeekBar.class);
    target.mSeekbarShadowOffset = Utils.findRequiredViewAsType(source, R.id.text_seek_bar_shadow_offset, "field 'mSeekbarShadowOffset'", SeekBar.class);
    target.mViewPagerFont = Utils.findRequiredViewAsType(source, R.id.text_font_view_pager, "field 'mViewPagerFont'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.mSeekBarTextSize = Utils.findRequiredViewAsType(source, R.id.text_seek_bar_size, "field 'mSeekBarTextSize'", SeekBar.class);
    // The quoted method name goes into the error if the button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivBackText, "method 'backText'");
    backTextView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a burst on the button does not
    // call backText over and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backText();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDone, "method 'doneText'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneText();
      }
    });
  }

  @Override
  public void unbind() {
    TextActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTextContent = null;
    target.txtContent = null;
    target.mSegmentedView = null;
    target.ivKeyboard = null;
    target.ivFontStyle = null;
    target.ivColor = null;
    target.ivShadow = null;
    target.mFontView = null;
    target.mColorView = null;
    target.mShadowView = null;
    target.mSeekbarTextColor = null;
    target.mSeekbarColorTemp = null;
    target.mSeekbarOpacity = null;
    target.mSeekbarShadowColor = null;
    target.mSeekbarShadowTemp = null;
    target.mSeekbarShadowOffset = null;
    target.mViewPagerFont = null;
    target.mCircleIndicator = null;
    target.mSeekBarTextSize = null;

    // Removing the listeners drops the handlers' references to the target before the buttons are
    // released.
    backTextView.setOnClickListener(null);
    backTextView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
