/*
 * Rebuilds a circular Path on every size change and clips each draw to it, so the superclass's
 * image drawing shows only inside that circle.
 */
package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows its picture clipped to the largest circle that fits its bounds.
 */
public class PorterShapeImageView extends AppCompatImageView {

    private final Path mShape = new Path();

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mShape.reset();
        // The circle is centred with a radius of half the shorter side: a 200×100 view gives
        // centre (100, 50) and radius 50.
        mShape.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore confine the clip to this one draw pass.
        canvas.save();
        canvas.clipPath(mShape);
        super.onDraw(canvas);
        canvas.restore();
    }
}
