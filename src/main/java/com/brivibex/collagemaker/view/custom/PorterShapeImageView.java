package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// Skeleton: filled by the unique-frames issue.
public class PorterShapeImageView extends AppCompatImageView {

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
