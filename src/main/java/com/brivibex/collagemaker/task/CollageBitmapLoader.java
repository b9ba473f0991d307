package com.brivibex.collagemaker.task;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;

import com.brivibex.collagemaker.listener.BitmapLoadCallback;
import com.brivibex.collagemaker.util.BitmapUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes and scales the bitmaps for a list of URIs on a worker thread, then reports through
 * BitmapLoadCallback.
 */
public class CollageBitmapLoader {

    private List<Uri> uris;

    private int maxSize;

    private BitmapLoadCallback callback;

    private static Handler handler;

    private CollageBitmapLoader(List<Uri> uris, int maxSize) {

        this.uris = uris;
        this.maxSize = maxSize;

        // The Handler binds to the calling thread's Looper, so load() must be called from a thread
        // that has one. The field is static, so each new loader replaces it for all loaders.
        handler = new Handler();
    }

    public static void load(List<Uri> uris, int maxSize,
                            BitmapLoadCallback callback) {

        CollageBitmapLoader loader = new CollageBitmapLoader(uris, maxSize);
        loader.setCallback(callback);
        loader.startLoading();
    }

    private void startLoading() {

        new Thread(new LoadRunnable()).start();
    }

    private void setCallback(BitmapLoadCallback callback) {

        this.callback = callback;
    }

    private class LoadRunnable implements Runnable {

        @Override
        public void run() {

            try {

                // onLoadStart and onLoadError run on the worker thread. Only onLoadComplete is
                // posted back through the handler.
                if (callback != null) {
                    callback.onLoadStart();
                }

                List<Bitmap> bitmaps = new ArrayList<>();
                // Only uri.getPath() is used, so each URI must name a file path. A null path or a
                // file that does not decode gives null and is skipped.
                for (Uri uri : uris) {
                    Bitmap bitmap = decodeScaled(uri.getPath());
                    // Null or recycled results are dropped, so the list can be shorter than uris.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmaps.add(bitmap);
                    }
                }
                // Deliver the result on the thread that created the loader
                handler.post(new ResultRunnable(bitmaps));
            } catch (Exception e) {
                // Any exception aborts the whole batch. No partial list is posted.
                if (callback != null) {
                    callback.onLoadError();
                }
            }
        }

        private class ResultRunnable implements Runnable {

            List items;

            ResultRunnable(List items) {

                this.items = items;
            }

            @Override
            public void run() {

                if (callback != null) {
                    callback.onLoadComplete(items);
                }
            }
        }
    }

    /**
     * Decodes sampled down towards maxSize, applies the file's orientation, then copies the result
     * through an identity matrix with filtering on.
     */
    private Bitmap decodeScaled(String fileName) throws IOException {
        if (fileName == null)
            return null;

        Bitmap original = BitmapUtils.decodeSampledBitmap(fileName, maxSize);
        // A file that does not decode is skipped like a null path.
        if (original == null)
            return null;
        Bitmap oriented = BitmapUtils.fixOrientation(original, fileName);

        Matrix matrix = new Matrix();
        Bitmap matrixResult = Bitmap.createBitmap(
                oriented, 0, 0,
                oriented.getWidth(), oriented.getHeight(),
                matrix,
                true
        );

        assert original != null;
        // original is recycled only when the matrix copy is a different object from oriented.
        if (oriented != matrixResult && !original.isRecycled()) {
            original.recycle();
        }

        return matrixResult;
    }

}
