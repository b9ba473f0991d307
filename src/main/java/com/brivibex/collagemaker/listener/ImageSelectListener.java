/*
 * Callback for a selected image, given its date, path and position.
 */
package com.brivibex.collagemaker.listener;

public interface ImageSelectListener {
    void onImageSelected(String date, String path, int position);
}
