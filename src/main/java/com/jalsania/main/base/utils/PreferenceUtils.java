/*
 * Reads and writes single values in private SharedPreferences files. Writes use apply(), which
 * updates memory at once and saves to disk in the background. A null context makes writes do
 * nothing and makes reads return "", false or 0, the same defaults a missing key gives.
 */
package com.jalsania.main.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper around SharedPreferences for primitive types.
 */
@Deprecated
public final class PreferenceUtils {

    private static final String PAISA_BAZAAR_FILE_NAME = "mf_preference";
    /**
     * Differs from the first file name only in letter case, so it names a separate preferences
     * file; only the logout-status setter writes there.
     */
    private static final String FIREBASE_LOGOUT_NAME = "Mf_preference";

    public static void putString(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences(PAISA_BAZAAR_FILE_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences(PAISA_BAZAAR_FILE_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public static void putInt(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences(PAISA_BAZAAR_FILE_NAME, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    /**
     * session must be non-null, because unboxing it for putLong throws a NullPointerException
     * otherwise.
     */
    public static void setBackgroundSession(Context context, Long session) {
        if (context != null) {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences(PAISA_BAZAAR_FILE_NAME, Context.MODE_PRIVATE).edit();
            editor.putLong("background_session", session);
            editor.apply();
        }
    }

    /**
     * Writes the status under a fixed key to the second file, not to the file that every other
     * method here uses.
     */
    public static void setFirebaseLogout(Context context, boolean status) {
        if (context != null) {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences(FIREBASE_LOGOUT_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean("firebaselogout", status);
            editor.apply();
        }
    }

    /**
     * getString2, getBoolean2 and getInt2 read only from the first file, so the logout status
     * written above is not visible through them.
     */
    public static String getString2(Context context, String key) {
        if (context != null) {
            return context.getSharedPreferences(PAISA_BAZAAR_FILE_NAME, Context.MODE_PRIVATE)
                    .getString(key, "");
        }
        return "";
    }

    public static boolean getBoolean2(Context context, String key) {
        return context != null && context
                .getSharedPreferences(PAISA_BAZAAR_FILE_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public static int getInt2(Context context, String key) {
        return context != null ? context
                .getSharedPreferences(PAISA_BAZAAR_FILE_NAME, Context.MODE_PRIVATE)
                .getInt(key, 0) : 0;
    }
}
