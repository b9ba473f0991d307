package com.brivibex.collagemaker.base.collage.model;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The templates for a number of photos (1 to 9; other counts have none). A single photo gets
 * one template shaped like the photo, then a landscape and a portrait one; more photos get square
 * grids.
 */
public class TemplateManager {

    /**
     * Per photo count, one string per template: each digit is a band of that many equal cells.
     * Bands are rows stacked top to bottom, or columns left to right when the string starts
     * with 'c'. "12" is one photo on top of two side by side.
     */
    private static final String[][] LAYOUTS = {
            {"1"},
            {"2", "11"},
            {"12", "21", "c12", "3"},
            {"22", "13", "c13", "31"},
            {"23", "32", "c23"},
            {"33", "222", "c123"},
            {"34", "232", "c232"},
            {"44", "323", "2222"},
            {"333", "234", "c234"}
    };

    private final List<TemplateItem> templates = new ArrayList<>();

    public TemplateManager(Context context, int photoCount) {
        this(context, photoCount, 0, 0);
    }

    public TemplateManager(Context context, int photoCount, int photoWidth, int photoHeight) {
        if (photoCount < 1 || photoCount > LAYOUTS.length) {
            return;
        }
        if (photoCount == 1) {
            float photoRatio = photoHeight > 0 ? (float) photoWidth / photoHeight : 1f;
            for (float ratio : new float[]{photoRatio, 4f / 3, 3f / 4}) {
                templates.add(build("1", ratio));
            }
        } else {
            for (String layout : LAYOUTS[photoCount - 1]) {
                templates.add(build(layout, 1f));
            }
        }
    }

    /**
     * Null when index is out of range.
     */
    public TemplateItem getTemplate(int index) {
        return index >= 0 && index < templates.size() ? templates.get(index) : null;
    }

    public List<TemplateItem> getTemplates() {
        return templates;
    }

    private static TemplateItem build(String layout, float ratio) {
        boolean columns = layout.charAt(0) == 'c';
        String bands = columns ? layout.substring(1) : layout;
        List<RectF> slots = new ArrayList<>();
        for (int b = 0; b < bands.length(); b++) {
            int cells = bands.charAt(b) - '0';
            float b0 = (float) b / bands.length();
            float b1 = (float) (b + 1) / bands.length();
            for (int c = 0; c < cells; c++) {
                float c0 = (float) c / cells;
                float c1 = (float) (c + 1) / cells;
                slots.add(columns ? new RectF(b0, c0, b1, c1) : new RectF(c0, b0, c1, b1));
            }
        }
        return new TemplateItem(slots, ratio);
    }
}
