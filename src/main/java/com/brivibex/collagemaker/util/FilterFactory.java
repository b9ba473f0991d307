/*
 * Maps each FilterStore type to a GpuFilter built from a twelve-value colour matrix; ORIGINAL,
 * like any type not listed, reaches the default case and gets a GpuFilter with no matrix.
 */
package com.brivibex.collagemaker.util;

import android.content.Context;

import com.brivibex.collagemaker.base.filter.gpu.GpuFilter;

/**
 * Makes the GpuFilter of a FilterStore type: a colour matrix of rows R, G, B (factors, offset).
 */
public class FilterFactory {

    public static GpuFilter createFilter(Context context, FilterStore.FilterType type) {
        switch (type) {
            case GREY:
                // Every row uses the same luma weights, so pure red 255 becomes about 76 in all
                // three channels.
                return new GpuFilter(new float[]{
                        0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0});
            case SEPIA:
                return new GpuFilter(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0.349f, 0.686f, 0.168f, 0, 0.272f, 0.534f, 0.131f, 0});
            case INVERT:
                // Each channel becomes 255 minus itself: 200 turns into 55.
                return new GpuFilter(new float[]{-1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255});
            case WARM:
                // Adds 30 to red and takes 30 from blue; COOL does the reverse.
                return new GpuFilter(new float[]{1, 0, 0, 30, 0, 1, 0, 0, 0, 0, 1, -30});
            case COOL:
                return new GpuFilter(new float[]{1, 0, 0, -30, 0, 1, 0, 0, 0, 0, 1, 30});
            default:
                return new GpuFilter();
        }
    }
}
