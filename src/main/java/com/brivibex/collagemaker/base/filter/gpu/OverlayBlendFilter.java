package com.brivibex.collagemaker.base.filter.gpu;

/**
 * Overlay blend of the second bitmap, scaled to the photo, over the photo. Per channel (0..1):
 * photo below one half gives 2 * photo * overlay, else 1 - 2 * (1 - photo) * (1 - overlay); the
 * overlay's alpha mixes that result over the photo. The photo's alpha is kept.
 */
public class OverlayBlendFilter extends TwoInputFilter {

    @Override
    public void apply(int[] pixels, int width, int height) {
        int ow = secondBitmap.getWidth(), oh = secondBitmap.getHeight();
        int[] overlay = new int[ow * oh];
        secondBitmap.getPixels(overlay, 0, ow, 0, 0, ow, oh);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int o = overlay[(y * oh / height) * ow + x * ow / width];
                int c = pixels[i];
                int result = c & 0xFF000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    float base = ((c >> shift) & 0xFF) / 255f;
                    float over = ((o >> shift) & 0xFF) / 255f;
                    float blend = base < 0.5f ? 2 * base * over : 1 - 2 * (1 - base) * (1 - over);
                    float mixed = base + (blend - base) * (o >>> 24) / 255f;
                    result |= clamp(mixed * 255) << shift;
                }
                pixels[i] = result;
            }
        }
    }
}
