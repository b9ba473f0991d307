/*
 * Reports a picked gradient; EditorActivity uses the index into OverlayData.gradientColors.
 */
package com.brivibex.collagemaker.listener;

public interface GradientListener {
    void onGradientSelected(int gradientIndex);
}
