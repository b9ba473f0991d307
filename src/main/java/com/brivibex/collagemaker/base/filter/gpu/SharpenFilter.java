/*
 * Sharpens an ARGB pixel array in place with a four-neighbour Laplacian whose strength is the
 * sharpness set beforehand through setSharpness.
 */
package com.brivibex.collagemaker.base.filter.gpu;

/**
 * Laplacian sharpen: each channel becomes centre * (1 + 4 * sharpness) - (left + right + top +
 * bottom) * sharpness, edges repeating the border pixel, alpha kept. Sharpness 0 leaves the photo.
 */
public class SharpenFilter extends GpuFilter {
    private float sharpness;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        // Neighbours are read from this untouched copy, so pixels already sharpened in this pass
        // never feed into the sums for later ones.
        int[] src = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = src[y * width + x];
                int left = src[y * width + Math.max(x - 1, 0)];
                int right = src[y * width + Math.min(x + 1, width - 1)];
                int top = src[Math.max(y - 1, 0) * width + x];
                int bottom = src[Math.min(y + 1, height - 1) * width + x];
                int result = c & 0xFF000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int edges = ((left >> shift) & 0xFF) + ((right >> shift) & 0xFF)
                            + ((top >> shift) & 0xFF) + ((bottom >> shift) & 0xFF);
                    // Example: centre 100, each neighbour 80, sharpness 0.5 gives 100 * 3 - 320 *
                    // 0.5 = 140.
                    result |= clamp(((c >> shift) & 0xFF) * (1 + 4 * sharpness) - edges * sharpness) << shift;
                }
                pixels[y * width + x] = result;
            }
        }
    }
}
