/*
 * Fits the centred part of a bitmap that matches the target aspect ratio into a new ARGB_8888
 * bitmap of exactly the target size, scaling as it draws. A null or recycled source, or a size
 * that is not positive, returns the source itself.
 */
package com.brivibex.collagemaker.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapCropper {

    public static Bitmap scaleCenterCrop(Bitmap source, int width, int height) {


        if (source == null || source.isRecycled() || width <= 0 || height <= 0) {
            return source;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        float targetRatio = ((float) width) / height;
        float sourceRatio = ((float) sourceWidth) / sourceHeight;

        // Centred part of the source that has the target's aspect ratio
        Rect cropRect = new Rect(0, 0, sourceWidth, sourceHeight);

        // Example: a 400x200 source into 100x100 has targetRatio 1, below sourceRatio 2, so
        // cropWidth is 200 and the crop spans x from 100 to 300. Equal ratios keep the whole
        // source.
        if (targetRatio > sourceRatio) {
            int cropHeight = (int) (sourceWidth * (1.0f / targetRatio));
            cropRect.top = (sourceHeight - cropHeight) / 2;
            cropRect.bottom = cropRect.top + cropHeight;
        } else if (targetRatio < sourceRatio) {
            int cropWidth = (int) (sourceHeight * targetRatio);
            cropRect.left = (sourceWidth - cropWidth) / 2;
            cropRect.right = cropRect.left + cropWidth;
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect targetRect = new Rect(0, 0, width, height);
        canvas.drawBitmap(source, cropRect, targetRect, new Paint());
        return result;
    }

}
