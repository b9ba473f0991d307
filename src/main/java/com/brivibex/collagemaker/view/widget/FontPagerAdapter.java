package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

// Skeleton: filled by the text-screen issue.
public class FontPagerAdapter extends PagerAdapter {

    public FontPagerAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
