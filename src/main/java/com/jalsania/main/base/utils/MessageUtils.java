/*
 * Shows short or long messages as a Snackbar on the activity's content view, and falls back to a
 * Toast when that fails. On devices with neither a permanent menu key nor a back key, the
 * Snackbar's bottom margin is raised by the system navigation bar height before it is shown.
 */
package com.jalsania.main.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar and Toast helpers with hardware-key-aware margin adjustment.
 */
@Deprecated
public final class MessageUtils {

    public static boolean hasNoHardwareKeys(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    public static void applySnackbarMargins(Snackbar snackbar) {
        View view = snackbar.getView();
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Looks up the platform dimen by name. A missing resource gives id 0 and no extra margin;
        // otherwise a 0 px bottom margin plus a 126 px bar becomes 126 px.
        int resId = view.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navBarHeight = resId > 0 ? view.getResources().getDimensionPixelSize(resId) : 0;
        params.setMargins(params.leftMargin, params.topMargin,
                params.rightMargin, params.bottomMargin + navBarHeight);
        view.setLayoutParams(params);
        // Shows the snackbar itself, so callers must not call show() again.
        snackbar.show();
    }

    public static void showSnackbarLong(Context context, String message) {
        if (context == null || message == null) return;
        // Any exception, including a context that is not an Activity or layout params that are not
        // MarginLayoutParams, is caught and the message is shown as a Toast instead.
        try {
            Activity activity = (Activity) context;
            Snackbar snackbar = Snackbar.make(
                    activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            if (hasNoHardwareKeys(context)) {
                applySnackbarMargins(snackbar);
            } else {
                snackbar.show();
            }
        } catch (Exception e) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showSnackbarShort(Context context, String message) {
        if (context == null || message == null) return;
        try {
            Activity activity = (Activity) context;
            Snackbar snackbar = Snackbar.make(
                    activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
            if (hasNoHardwareKeys(context)) {
                applySnackbarMargins(snackbar);
            } else {
                snackbar.show();
            }
        } catch (Exception e) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null context or message is ignored silently, as in the snackbar methods.
     */
    public static void showToastLong(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToastShort(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
