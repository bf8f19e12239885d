package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour and permission look-ups of the support library as the tracker names them. */
public final class ColorCompat {
    public static final Object lock = new Object();

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static android.content.res.ColorStateList getColorStateList(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context, colorRes);
    }

    public static final class Resolver {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }
}
