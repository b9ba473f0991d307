package com.brivibex.collagemaker.base.filter.gpu;

/**
 * A filter over a picture's ARGB pixels, run on the CPU by GpuImageRenderer. This one maps each
 * pixel through a 3x4 colour matrix (rows R, G, B: the three channel factors, then an offset in
 * 0..255; results clamped, alpha kept). Without a matrix it leaves the pixels as they are.
 */
public class GpuFilter {
    private final float[] colorMatrix;

    public GpuFilter() {
        this(null);
    }

    public GpuFilter(float[] colorMatrix) {
        this.colorMatrix = colorMatrix;
    }

    /**
     * Filters width x height pixels, row after row, in place.
     */
    public void apply(int[] pixels, int width, int height) {
        if (colorMatrix == null) {
            return;
        }
        float[] m = colorMatrix;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            pixels[i] = (c & 0xFF000000)
                    | clamp(m[0] * r + m[1] * g + m[2] * b + m[3]) << 16
                    | clamp(m[4] * r + m[5] * g + m[6] * b + m[7]) << 8
                    | clamp(m[8] * r + m[9] * g + m[10] * b + m[11]);
        }
    }

    static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
