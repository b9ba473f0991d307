package com.brivibex.collagemaker.base.filter.gpu;

import java.util.Arrays;

/**
 * Box blur: each channel, alpha too, becomes the mean of the (2 * radius + 1) square around the
 * pixel, edges repeating the border pixel; a pass along the rows, then one along the columns.
 * Radius 0 leaves the photo.
 */
public class BlurFilter extends GpuFilter {
    private final int radius;

    public BlurFilter(int radius) {
        this.radius = radius;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        if (radius <= 0) {
            return;
        }
        int[] rows = new int[pixels.length];
        pass(pixels, rows, height, width, width, 1);
        pass(rows, pixels, width, height, 1, width);
    }

    /**
     * Blurs lines of length pixels: line i starts at i * lineStep, its pixels step apart.
     */
    private void pass(int[] src, int[] dst, int lines, int length, int lineStep, int step) {
        int window = 2 * radius + 1;
        int[] sum = new int[4];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            Arrays.fill(sum, 0);
            for (int i = -radius; i <= radius; i++) {
                add(sum, src[start + Math.max(0, Math.min(length - 1, i)) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = (sum[0] / window) << 24 | (sum[1] / window) << 16
                        | (sum[2] / window) << 8 | sum[3] / window;
                add(sum, src[start + Math.min(length - 1, i + radius + 1) * step], 1);
                add(sum, src[start + Math.max(0, i - radius) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xFF);
        sum[2] += sign * ((color >> 8) & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }
}
