package com.brivibex.collagemaker.base.collage.model;

/**
 * A picture drawn over the whole collage; its transparent parts show the photos.
 */
public class FrameItem extends ImageItem {
}
