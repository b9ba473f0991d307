/*
 * Builds the whole strip in the constructor: one plain colour view per entry of
 * OverlayData.COLORS, then one image thumbnail per pattern asset. Each thumbnail's click handler
 * comes from tap, which fixes the item and its row index before the view is added. The listener
 * field is read only when a thumbnail is clicked, so it can be set at any time after construction.
 */
package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brivibex.collagemaker.base.collage.model.BaseItem;
import com.brivibex.collagemaker.base.collage.model.ColorItem;
import com.brivibex.collagemaker.base.collage.model.ImageItem;
import com.brivibex.collagemaker.base.collage.model.PatternItem;
import com.brivibex.collagemaker.util.OverlayData;

/**
 * The background choices: the colours of OverlayData.COLORS, then the patterns of
 * assets/pattern (those named "tile..." repeat, the others stretch). A tap hands the item and
 * its position to the listener.
 */
public class CollageBackgroundView extends ThumbStrip {

    private OnNewBgItemClickListener listener;

    public CollageBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int color : OverlayData.COLORS) {
            View thumb = new View(context);
            thumb.setBackgroundColor(color);
            addThumb(thumb, tap(new ColorItem(color)));
        }
        for (String path : assetPaths("pattern")) {
            PatternItem pattern = new PatternItem();
            pattern.setImage(path);
            // assetPaths has already prefixed the folder, so a file "tile_a.png" arrives as
            // "pattern/tile_a.png" and gets TITLE, while any other name gets SCALE.
            pattern.setFillMode(path.startsWith("pattern/tile") ? ImageItem.FillMode.TITLE : ImageItem.FillMode.SCALE);
            addImageThumb(pattern, tap(pattern));
        }
    }

    private OnClickListener tap(final BaseItem item) {
        // Java evaluates the argument before addThumb runs, so this count is the index the new
        // view is about to take. With, say, 10 colours, the first colour gets 0 and the first
        // pattern gets 10.
        final int position = row.getChildCount();
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set do nothing.
                if (listener != null) {
                    listener.onBgItemClick(item, position);
                }
            }
        };
    }

    public void setOnNewBgItemClickListener(OnNewBgItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnNewBgItemClickListener {
        void onBgItemClick(BaseItem item, int position);
    }
}
