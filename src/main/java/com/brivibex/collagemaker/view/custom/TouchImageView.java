package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// Skeleton: filled by the unique-frames issue.
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
    }

    public void setImage(Bitmap bitmap, boolean keepState) {
    }

    public void setlongclickEnable(boolean enable) {
    }
}
