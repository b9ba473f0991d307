package com.brivibex.collagemaker.base.collage.model;

import android.content.Context;

// Skeleton: filled by the collage issue, part 1.
public class TemplateManager {

    public TemplateManager(Context context, int photoCount) {
    }

    public TemplateManager(Context context, int photoCount, int photoWidth, int photoHeight) {
    }

    public TemplateItem getTemplate(int index) {
        return null;
    }
}
