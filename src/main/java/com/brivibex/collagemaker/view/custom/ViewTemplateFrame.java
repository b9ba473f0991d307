package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.brivibex.collagemaker.base.collage.model.BaseItem;

// Skeleton: filled by the collage issue, part 1.
public class ViewTemplateFrame extends HorizontalScrollView {

    public ViewTemplateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTemplateFrameSeletorListener(OnTemplateFrameSelectorListener listener) {
    }

    public interface OnTemplateFrameSelectorListener {
        void onFrameSelected(BaseItem frameItem);
    }
}
