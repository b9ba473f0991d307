package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.brivibex.collagemaker.base.collage.model.BaseItem;

// Skeleton: filled by the collage issue, part 1.
public class CollageBackgroundView extends HorizontalScrollView {

    public CollageBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNewBgItemClickListener(OnNewBgItemClickListener listener) {
    }

    public interface OnNewBgItemClickListener {
        void onBgItemClick(BaseItem item, int position);
    }
}
