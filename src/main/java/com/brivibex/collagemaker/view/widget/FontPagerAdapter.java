/*
 * Builds the font picker's pages. The font list is cut into rows of three samples, and each row is
 * a horizontal LinearLayout that is added to the pager and also returned as the page key. A tap on
 * a sample posts that font's index on the default EventBus, for whichever subscriber applies it.
 */
package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.OverlayData;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages of font samples, FONTS_PER_PAGE to a page, one per entry of OverlayData.FONTS. A tap on a
 * sample posts the font's Integer position on EventBus.
 */
public class FontPagerAdapter extends PagerAdapter {

    private static final int FONTS_PER_PAGE = 3;

    private final Context context;

    public FontPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Ceiling division, so a partial last page still counts: 7 fonts give (7 + 2) / 3 = 3
        // pages, and no fonts give 0 pages.
        return (OverlayData.FONTS.length + FONTS_PER_PAGE - 1) / FONTS_PER_PAGE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int page) {
        LinearLayout row = new LinearLayout(container.getContext());
        // The weight sum stays at three even on a short last page, so a lone sample takes a third
        // of the row rather than all of it.
        row.setWeightSum(FONTS_PER_PAGE);
        // Clamps the last page to the list's end: with 7 fonts, page 2 runs from index 6 up to 7,
        // which is one sample.
        int end = Math.min(OverlayData.FONTS.length, (page + 1) * FONTS_PER_PAGE);
        for (int i = page * FONTS_PER_PAGE; i < end; i++) {
            // A final local is needed for the lambda to capture, and posting it as an Integer
            // gives subscribers that type as the event.
            final Integer position = i;
            // The pager's context carries the screen's dark theme, so the samples read on it.
            TextView sample = new TextView(container.getContext());
            sample.setText(R.string.font_sample);
            sample.setTextSize(24);
            sample.setGravity(Gravity.CENTER);
            sample.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + OverlayData.FONTS[i]));
            sample.setOnClickListener(v -> EventBus.getDefault().post(position));
            row.addView(sample, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        container.addView(row);
        return row;
    }

    @Override
    public void destroyItem(ViewGroup container, int page, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the row view itself as the
        // page key.
        return view == object;
    }
}
