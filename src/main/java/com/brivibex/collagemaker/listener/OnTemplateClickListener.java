/*
 * Callback for a tapped template, identified by its list position.
 */
package com.brivibex.collagemaker.listener;

public interface OnTemplateClickListener {
    void onTemplateClick(int position);
}
