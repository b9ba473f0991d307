package com.brivibex.collagemaker.base.collage.model;

// Skeleton: filled by the collage issue, part 1.
public class FrameItem extends ImageItem {
}
