package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.brivibex.collagemaker.base.collage.model.BaseItem;
import com.brivibex.collagemaker.base.collage.model.TemplateManager;

// Skeleton: filled by the collage issue, part 1.
public class ViewTemplateHorizonList extends HorizontalScrollView {

    public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setManager(TemplateManager manager) {
    }

    public void setOnTemplateChangedListener(OnTemplateChangedListener listener) {
    }

    public void release() {
    }

    public interface OnTemplateChangedListener {
        void onTemplateChanged(Bitmap bitmap, BaseItem templateItem);
    }
}
