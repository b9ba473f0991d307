package com.brivibex.collagemaker.base.filter.gpu;

// Skeleton: filled by the photo-editor issue.
public class SharpenFilter extends GpuFilter {

    public void setSharpness(float sharpness) {
    }
}
