package com.brivibex.collagemaker.base.filter.gpu;

// Skeleton: filled by the photo-editor issue.
public class OverlayBlendFilter extends TwoInputFilter {
}
