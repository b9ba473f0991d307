/*
 * Feeds a ViewPager with full-screen previews, one page per path in the list. instantiateItem
 * inflates a page, loads the bitmap for that path into its TouchImageView, adds the page to the
 * container and returns the view as the page key. destroyItem removes that same view.
 */
package com.brivibex.collagemaker.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.BitmapUtils;
import com.brivibex.collagemaker.view.custom.TouchImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> images;
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.images = list;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // The inflater is fetched again for every page.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so the inflated page itself is returned; the addView below does
        // the attaching.
        View inflate = this.inflater.inflate(R.layout.image_fullscreen_preview, viewGroup, false);
        ((TouchImageView) inflate.findViewById(R.id.image_preview)).setImageBitmap(BitmapUtils.loadBitmap(this.images.get(i)));
        viewGroup.addView(inflate);
        // The view doubles as the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts the key back to a View.
        return inflate;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    // Always recreate pages when the data set changes
    @Override
    public int getItemPosition(Object obj) {
        // POSITION_NONE, so notifyDataSetChanged rebuilds every page and reloads its bitmap.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
