/*
 * Pairs a view with a bitmap through public fields that callers read and reassign directly.
 */
package com.brivibex.collagemaker.model;

import android.graphics.Bitmap;
import android.view.View;

public class ViewBitmapPair {

    public Bitmap bitmap;
    public View view;

    public ViewBitmapPair(View view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }
}
