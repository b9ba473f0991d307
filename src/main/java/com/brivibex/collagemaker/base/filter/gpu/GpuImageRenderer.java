package com.brivibex.collagemaker.base.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

// Skeleton: filled by the photo-editor issue.
public class GpuImageRenderer {

    public GpuImageRenderer(Context context) {
    }

    public void setFilter(GpuFilter filter) {
    }

    public Bitmap renderBitmap(Bitmap bitmap) {
        return null;
    }
}
