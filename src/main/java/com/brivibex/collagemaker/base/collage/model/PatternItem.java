package com.brivibex.collagemaker.base.collage.model;

/**
 * A background picture, tiled (FillMode.TITLE) or stretched over the collage (SCALE).
 */
public class PatternItem extends ImageItem {
}
