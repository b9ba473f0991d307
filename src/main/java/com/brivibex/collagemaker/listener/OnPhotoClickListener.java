/*
 * Callback for a tap on a photo view, with that photo's path.
 */
package com.brivibex.collagemaker.listener;

import android.view.View;

public interface OnPhotoClickListener {
    void onPhotoClick(View view, String path);
}
