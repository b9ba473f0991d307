package com.brivibex.collagemaker.base.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Runs a GpuFilter over a bitmap's pixels on the CPU (there is no GL context, so the Context is
 * not needed).
 */
public class GpuImageRenderer {
    private GpuFilter filter;

    public GpuImageRenderer(Context context) {
    }

    public void setFilter(GpuFilter filter) {
        this.filter = filter;
    }

    /**
     * A new ARGB_8888 bitmap with the filtered pixels; the input stays as it was.
     */
    public Bitmap renderBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        filter.apply(pixels, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
