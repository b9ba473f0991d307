package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivibex.collagemaker.base.collage.model.ImageItem;
import com.brivibex.collagemaker.util.ScreenUtils;

import java.io.IOException;

/**
 * A scrolling row of 48 dp thumbnails: the base of the collage's template, frame and background
 * pickers.
 */
abstract class ThumbStrip extends HorizontalScrollView {

    protected final LinearLayout row;

    ThumbStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        row = new LinearLayout(context);
        addView(row);
    }

    /**
     * Adds thumb as the next thumbnail; a tap on it runs onTap.
     */
    protected void addThumb(View thumb, OnClickListener onTap) {
        int size = ScreenUtils.dpToPx(getContext(), 48);
        int margin = ScreenUtils.dpToPx(getContext(), 4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        thumb.setOnClickListener(onTap);
        row.addView(thumb, params);
    }

    /**
     * Adds the asset picture of item, with its context set, as a thumbnail.
     */
    protected void addImageThumb(ImageItem item, OnClickListener onTap) {
        item.setContext(getContext());
        ImageView thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.FIT_XY);
        thumb.setBackgroundColor(Color.GRAY);
        thumb.setImageBitmap(item.loadBitmap());
        addThumb(thumb, onTap);
    }

    /**
     * Paths of the files in an assets folder, in the listing's order; none if it can't be read.
     */
    protected String[] assetPaths(String folder) {
        try {
            String[] names = getContext().getAssets().list(folder);
            for (int i = 0; i < names.length; i++) {
                names[i] = folder + "/" + names[i];
            }
            return names;
        } catch (IOException e) {
            return new String[0];
        }
    }
}
