package com.brivibex.collagemaker.listener;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Progress and result of CollageBitmapLoader. onLoadStart and onLoadError come on the loader's
 * worker thread, onLoadComplete on the thread that started the load.
 */
public interface BitmapLoadCallback {
    void onLoadStart();

    void onLoadError();

    void onLoadComplete(List<Bitmap> bitmaps);
}
