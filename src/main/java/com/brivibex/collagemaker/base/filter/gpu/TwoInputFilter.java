package com.brivibex.collagemaker.base.filter.gpu;

import android.graphics.Bitmap;

/**
 * A filter with a second picture as input besides the photo.
 */
public class TwoInputFilter extends GpuFilter {
    protected Bitmap secondBitmap;

    public void setBitmap(Bitmap bitmap) {
        secondBitmap = bitmap;
    }
}
