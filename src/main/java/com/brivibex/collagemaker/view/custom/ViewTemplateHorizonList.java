/*
 * Nothing is shown until setManager runs; each call then renders one bitmap per template, keeps it
 * in thumbs and adds it as a thumbnail. Clicking a thumbnail hands that same bitmap to the
 * listener. A second setManager call appends to the row rather than replacing it. release removes
 * the views and recycles every kept bitmap, so bitmaps passed earlier to the listener are recycled
 * too and can no longer be drawn.
 */
package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.brivibex.collagemaker.base.collage.model.BaseItem;
import com.brivibex.collagemaker.base.collage.model.TemplateItem;
import com.brivibex.collagemaker.base.collage.model.TemplateManager;
import com.brivibex.collagemaker.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The manager's templates as thumbnails drawn from their slots; a tap hands the thumbnail and
 * the template to the listener.
 */
public class ViewTemplateHorizonList extends ThumbStrip {

    private OnTemplateChangedListener listener;
    /**
     * The strip owns these bitmaps so release can recycle them; the image views only display them.
     */
    private final List<Bitmap> thumbs = new ArrayList<>();

    public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setManager(TemplateManager manager) {
        for (final TemplateItem template : manager.getTemplates()) {
            // The side is 48 dp in pixels, the same size addThumb gives each thumbnail.
            final Bitmap thumb = drawThumb(template, ScreenUtils.dpToPx(getContext(), 48));
            thumbs.add(thumb);
            ImageView view = new ImageView(getContext());
            view.setImageBitmap(thumb);
            addThumb(view, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTemplateChanged(thumb, template);
                    }
                }
            });
        }
    }

    /**
     * The template's slots as light rectangles on its dark outline, size pixels square.
     */
    private static Bitmap drawThumb(TemplateItem template, int size) {
        Bitmap thumb = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumb);
        // fit gives the template's area inside the size×size bitmap; each slot is then mapped as a
        // fraction of that area.
        Rect area = template.fit(size, size);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(area, paint);
        paint.setColor(Color.LTGRAY);
        for (RectF slot : template.getSlots()) {
            // Each slot is inset 2 px on every side so the black area shows between slots. With an
            // area of (0, 0, 96, 96), the slot (0, 0, 0.5, 1) becomes the rectangle (2, 2, 46,
            // 94).
            canvas.drawRect(area.left + slot.left * area.width() + 2, area.top + slot.top * area.height() + 2,
                    area.left + slot.right * area.width() - 2, area.top + slot.bottom * area.height() - 2, paint);
        }
        return thumb;
    }

    public void setOnTemplateChangedListener(OnTemplateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the thumbnails and recycles their bitmaps.
     */
    public void release() {
        // The views are removed before recycling so none of them can draw a recycled bitmap.
        row.removeAllViews();
        for (Bitmap thumb : thumbs) {
            thumb.recycle();
        }
        thumbs.clear();
    }

    public interface OnTemplateChangedListener {
        void onTemplateChanged(Bitmap bitmap, BaseItem templateItem);
    }
}
