/*
 * Reads the frame asset folder once, in the constructor, and adds one thumbnail per file through
 * ThumbStrip, each click handler holding its own FrameItem.
 */
package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brivibex.collagemaker.base.collage.model.BaseItem;
import com.brivibex.collagemaker.base.collage.model.FrameItem;

/**
 * The frames of assets/frame as thumbnails; a tap hands the frame to the listener.
 */
public class ViewTemplateFrame extends ThumbStrip {

    private OnTemplateFrameSelectorListener listener;

    public ViewTemplateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An unreadable folder yields an empty array, leaving the strip with no thumbnails.
        for (String path : assetPaths("frame")) {
            final FrameItem frame = new FrameItem();
            frame.setImage(path);
            addImageThumb(frame, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after construction reaches
                    // every thumbnail; before that, taps do nothing.
                    if (listener != null) {
                        listener.onFrameSelected(frame);
                    }
                }
            });
        }
    }

    public void setOnTemplateFrameSelectorListener(OnTemplateFrameSelectorListener listener) {
        this.listener = listener;
    }

    public interface OnTemplateFrameSelectorListener {
        void onFrameSelected(BaseItem frameItem);
    }
}
