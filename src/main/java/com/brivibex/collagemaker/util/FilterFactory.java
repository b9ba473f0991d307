package com.brivibex.collagemaker.util;

import android.content.Context;

import com.brivibex.collagemaker.base.filter.gpu.GpuFilter;

// Skeleton: filled by the photo-editor issue.
public class FilterFactory {

    public static GpuFilter createFilter(Context context, Object type) {
        return null;
    }
}
