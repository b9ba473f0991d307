package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows its picture centre-cropped to its bounds; a drag pans it and a pinch zooms it. A tap is a
 * click and a long press a long click (while enabled).
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private boolean mLongClickEnabled = true;
    private boolean mKeepState;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickEnabled) {
                    performLongClick();
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(-dx, -dy);
                    setImageMatrix(mMatrix);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * A new BitmapDrawable each time (never ImageView's reused one), so a drawable handed to
     * another view by a swap is not changed by this view's next bitmap.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!mKeepState) {
            fitCenterCrop();
        }
    }

    /**
     * Shows bitmap; keepState keeps the current pan and zoom, otherwise it is fitted anew.
     */
    public void setImage(Bitmap bitmap, boolean keepState) {
        mKeepState = keepState;
        setImageBitmap(bitmap);
        mKeepState = false;
    }

    public void setImageBitmapWithStateKeep(Bitmap bitmap) {
        setImage(bitmap, true);
    }

    public void setLongClickEnabled(boolean enable) {
        mLongClickEnabled = enable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenterCrop();
    }

    private void fitCenterCrop() {
        Drawable drawable = getDrawable();
        // The super constructor may set a drawable before mMatrix exists.
        if (mMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        float scale = Math.max(getWidth() / (float) dw, getHeight() / (float) dh);
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        setImageMatrix(mMatrix);
    }
}
