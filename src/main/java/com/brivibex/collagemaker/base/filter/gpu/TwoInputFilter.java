package com.brivibex.collagemaker.base.filter.gpu;

import android.graphics.Bitmap;

// Skeleton: filled by the photo-editor issue.
public class TwoInputFilter extends GpuFilter {

    public void setBitmap(Bitmap bitmap) {
    }
}
