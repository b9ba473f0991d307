/*
 * Holds the FilterType list that filter positions index; init fills it with every enum value in
 * declaration order, and the isEmpty check keeps repeated calls from adding them twice.
 */
package com.brivibex.collagemaker.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The filter types in the order of OverlayData.filterIcons/filterNames.
 */
public class FilterStore {

    public enum FilterType {
        ORIGINAL, GREY, SEPIA, INVERT, WARM, COOL
    }

    public static void init() {
        if (FilterList.types.isEmpty()) {
            FilterList.types.addAll(Arrays.asList(FilterType.values()));
        }
    }

    public static class FilterList {
        public static List<FilterType> types = new ArrayList<>();
    }
}
