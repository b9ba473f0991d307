/*
 * Pairs each photo count with parallel arrays of template layouts and preview thumbnails; most of
 * the thumbnail arrays share one storage array.
 */
package com.brivibex.collagemaker.utils;

import com.brivibex.collagemaker.R;

/**
 * TreeFrameActivity's templates for 1 to 9 photos: LAYOUTS_n[i] is previewed by THUMBS_n[i].
 * LAYOUTS_1 holds iv_Image; the others iv_Image1..n, each a TouchImageView except iv_Image1 in
 * LAYOUTS_2[1], a PorterShapeImageView.
 */
public class TemplateConstants {
    /**
     * Only three thumbnails exist; every count-specific thumbnail array is built from them.
     */
    private static final int[] THUMBS = {R.drawable.template_thumb_1, R.drawable.template_thumb_2, R.drawable.template_thumb_3};
    /**
     * THUMBS_1 takes the first and third; THUMBS_3 to THUMBS_9 are this same array object, so
     * writing an element through any of these eight names changes them all.
     */
    public static final int[] THUMBS_1 = {THUMBS[0], THUMBS[2]};
    /**
     * THUMBS_2 is THUMBS itself: three entries to match LAYOUTS_2's three layouts.
     */
    public static final int[] THUMBS_2 = THUMBS;
    public static final int[] THUMBS_3 = THUMBS_1;
    public static final int[] THUMBS_4 = THUMBS_1;
    public static final int[] THUMBS_5 = THUMBS_1;
    public static final int[] THUMBS_6 = THUMBS_1;
    public static final int[] THUMBS_7 = THUMBS_1;
    public static final int[] THUMBS_8 = THUMBS_1;
    public static final int[] THUMBS_9 = THUMBS_1;
    /**
     * Every count except 2 has two layouts, matching THUMBS_1's two entries; LAYOUTS_n and
     * THUMBS_n must keep the same length so that index i lines up.
     */
    public static final int[] LAYOUTS_1 = {R.layout.template_1_1, R.layout.template_1_2};
    public static final int[] LAYOUTS_2 = {R.layout.template_2_1, R.layout.template_2_2, R.layout.template_2_3};
    public static final int[] LAYOUTS_3 = {R.layout.template_3_1, R.layout.template_3_2};
    public static final int[] LAYOUTS_4 = {R.layout.template_4_1, R.layout.template_4_2};
    public static final int[] LAYOUTS_5 = {R.layout.template_5_1, R.layout.template_5_2};
    public static final int[] LAYOUTS_6 = {R.layout.template_6_1, R.layout.template_6_2};
    public static final int[] LAYOUTS_7 = {R.layout.template_7_1, R.layout.template_7_2};
    public static final int[] LAYOUTS_8 = {R.layout.template_8_1, R.layout.template_8_2};
    public static final int[] LAYOUTS_9 = {R.layout.template_9_1, R.layout.template_9_2};
}
