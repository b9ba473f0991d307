package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of segments: the child views nested in the layout (the text screen's keyboard, font,
 * colour and shadow icons). A tap on the child at index i calls onSegmentSelected(i).
 */
public class SegmentedView extends LinearLayout {

    public SegmentedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSegmentedViewOnSelect(OnSegmentSelectListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> listener.onSegmentSelected(index));
        }
    }

    public interface OnSegmentSelectListener {
        void onSegmentSelected(int index);
    }
}
