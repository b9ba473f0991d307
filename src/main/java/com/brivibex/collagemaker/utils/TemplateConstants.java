package com.brivibex.collagemaker.utils;

// Skeleton: filled by the unique-frames issue.
public class TemplateConstants {
    public static final int[] THUMBS_1 = {};
    public static final int[] THUMBS_2 = {};
    public static final int[] THUMBS_3 = {};
    public static final int[] THUMBS_4 = {};
    public static final int[] THUMBS_5 = {};
    public static final int[] THUMBS_6 = {};
    public static final int[] THUMBS_7 = {};
    public static final int[] THUMBS_8 = {};
    public static final int[] THUMBS_9 = {};
    public static final int[] LAYOUTS_1 = {};
    public static final int[] LAYOUTS_2 = {};
    public static final int[] LAYOUTS_3 = {};
    public static final int[] LAYOUTS_4 = {};
    public static final int[] LAYOUTS_5 = {};
    public static final int[] LAYOUTS_6 = {};
    public static final int[] LAYOUTS_7 = {};
    public static final int[] LAYOUTS_8 = {};
    public static final int[] LAYOUTS_9 = {};
}
