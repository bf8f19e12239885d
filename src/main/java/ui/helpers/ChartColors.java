package ui.helpers;

import android.text.TextUtils;

/** Colours of the tracker's charts, and the text checks the bill models use with them. */
public final class ChartColors {
    public static final int[] COLORS = {0xFF3F51B5, 0xFF009688, 0xFFFF9800, 0xFFE91E63, 0xFF8BC34A, 0xFF9C27B0};
    public static final int[] PALETTE = COLORS;

    /** True for text that is neither null nor empty. */
    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean hasValue(String value) {
        return isNotEmpty(value);
    }
}
