package com.brivibex.collagemaker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

    /**
     * Decodes the file at path, halving the size while the longer side stays at least maxSize.
     * Null when the file can't be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (maxSize > 0 && longer / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Turns bitmap upright as the EXIF orientation of the file at path says. Returns bitmap itself
     * when it is already upright.
     */
    public static Bitmap fixOrientation(Bitmap bitmap, String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            default:
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A copy of bitmap drawn onto white, so transparent parts save as white.
     */
    public static Bitmap prepareForSave(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * The upright image at path, sampled down for showing full screen. Null when it can't be read.
     */
    public static Bitmap loadBitmap(String path) {
        Bitmap bitmap = decodeSampledBitmap(path, 1280);
        if (bitmap == null) {
            return null;
        }
        try {
            return fixOrientation(bitmap, path);
        } catch (IOException e) {
            return bitmap;
        }
    }

    /**
     * A new bitmap of bitmap's pixels mirrored left to right, or turned 90 degrees clockwise.
     * Moved pixel by pixel, so the result holds real pixels wherever Bitmap does.
     */
    public static Bitmap turn(Bitmap bitmap, boolean rotate) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] turned = new int[pixels.length];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                turned[rotate ? x * height + height - 1 - y : y * width + width - 1 - x] = pixels[y * width + x];
            }
        }
        return Bitmap.createBitmap(turned, rotate ? height : width, rotate ? width : height, Bitmap.Config.ARGB_8888);
    }
}
