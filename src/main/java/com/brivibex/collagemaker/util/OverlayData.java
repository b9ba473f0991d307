package com.brivibex.collagemaker.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.brivibex.collagemaker.R;

/**
 * Shared editor data: text colours and fonts, filter entries, gradients, overlays and the mode
 * flags the screens read.
 */
public class OverlayData {

    /**
     * Text and shadow colours, indexed by the text screen's colour bars. Colour 0, where the shadow
     * bar starts, is black, so the starting shadow shows on the white ground the text is saved on.
     */
    public static final int[] COLORS = {
            0xFF000000, 0xFFFFFFFF, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
            0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
            0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548
    };

    /**
     * Font files under assets/fonts.
     */
    public static final String[] FONTS = {
            "DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf", "DejaVuSans-Bold.ttf"
    };

    /**
     * Filter entries: icon and name at the same index, in FilterStore's order.
     */
    public static final int[] filterIcons = {
            R.drawable.ic_filter_original, R.drawable.ic_filter_grey, R.drawable.ic_filter_sepia,
            R.drawable.ic_filter_invert, R.drawable.ic_filter_warm, R.drawable.ic_filter_cool
    };
    public static final String[] filterNames = {
            "Original", "Grey", "Sepia", "Invert", "Warm", "Cool"
    };

    /**
     * Top-to-bottom gradient backgrounds.
     */
    public static final int[][] gradientColors = {
            {0xFFFF512F, 0xFFDD2476},
            {0xFF2193B0, 0xFF6DD5ED},
            {0xFF11998E, 0xFF38EF7D},
            {0xFFFC4A1A, 0xFFF7B733},
            {0xFF8E2DE2, 0xFF4A00E0},
            {0xFF000000, 0xFF434343}
    };

    /**
     * Overlay images. Slot 0 is blank, which means no overlay.
     */
    public static final int[] overlayResIds = {
            R.drawable.blank, R.drawable.overlay_1, R.drawable.overlay_2, R.drawable.overlay_3,
            R.drawable.overlay_4
    };

    public static boolean selectionMode = true;
    public static boolean showFunctionTwo = true;
    public static boolean useCropMode;
    public static boolean useFilterMode;

    /**
     * A round seek bar thumb in COLORS[index].
     */
    public static Drawable getColorThumb(Resources res, int index) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, res.getDisplayMetrics());
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setColor(COLORS[index]);
        thumb.setStroke(size / 12, 0xFF757575);
        thumb.setSize(size, size);
        return thumb;
    }
}
