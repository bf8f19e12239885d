package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The support library's permission check as the tracker names it. */
public final class ContextCompatHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
