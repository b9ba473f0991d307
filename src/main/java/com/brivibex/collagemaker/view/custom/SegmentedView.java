package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// Skeleton: filled by the text-screen issue.
public class SegmentedView extends LinearLayout {

    public SegmentedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSegmentedViewOnSelect(OnSegmentSelectListener listener) {
    }

    public interface OnSegmentSelectListener {
        void onSegmentSelected(int index);
    }
}
