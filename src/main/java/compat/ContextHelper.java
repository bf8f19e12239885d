package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The support library's permission check and colour look-up as the tracker names them. */
public final class ContextHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static final class ColorCompat {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }
}
