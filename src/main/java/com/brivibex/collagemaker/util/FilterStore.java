package com.brivibex.collagemaker.util;

import java.util.ArrayList;
import java.util.List;

// Skeleton: filled by the photo-editor issue.
public class FilterStore {

    public static void init() {
    }

    public static class FilterList {
        public static List<Object> types = new ArrayList<>();
    }
}
