/*
 * Callback for a swap gesture: the touched view, a position and a path.
 */
package com.brivibex.collagemaker.listener;

import android.view.View;

public interface OnPhotoSwapListener {
    void onPhotoSwap(View touchView, int position, String path);
}
