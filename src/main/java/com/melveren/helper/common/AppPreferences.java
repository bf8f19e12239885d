/*
 * Static accessors for app settings spread over three stores. The private named preferences file
 * holds customer id and VMN number. SecureStorageHelper holds the token, touch-ID flag, EULA
 * visibility and device binding. The default shared preferences are read only to migrate older
 * values, which getToken does on every call before returning the stored token.
 */
package com.melveren.helper.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class AppPreferences {
    private static final String prefsFileName = "mycard.sharf";
    private static final String tokenKey = "MYCARDTOKENKEY";
    private static final String legacyTokenPref = "token";
    private static final String touchIdSetPref = "bRegisterTouchIDSet";
    private static final String touchIdSwitchPref = "switchCompatTouchId";
    private static final String eulaAnsweredPref = "EULA_ANSWERED";
    private static final String eulaVisiblePref = "isEulaVisible";

    private static final String customerIdPref = "customerId";
    private static final String vmnNumberKey = "VmnNumber";
    /**
     * Held in memory only, so it goes back to true whenever the process restarts.
     */
    private static boolean spendsOverlayEnabled = true;

    private static final String deviceBindingKey = "appDeviceBinding";


    public static String getAppDeviceBinding(Context context) {
        String appDeviceBinding = SecureStorageHelper.getInstance().getData(context, deviceBindingKey);
        // Null and empty stored values both become "", so callers never get null from this method.
        if (appDeviceBinding != null && !TextUtils.isEmpty(appDeviceBinding))
            return appDeviceBinding;
        else
            return "";

    }

    public static String getCustomerId(Context context) {
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getString(customerIdPref, "");
    }

    /**
     * Every call also copies the old touch-ID switch from default preferences into secure storage
     * whenever that key exists, overwriting any newer secure value.
     */
    public static String getToken(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        if (prefs.contains(touchIdSwitchPref)) {
            setIsTouchIdEnabled(context, prefs.getBoolean(touchIdSwitchPref, false));
        }
        // Migration step: when the secure token is blank, the legacy token is copied over and the
        // legacy entry is blanked. setToken skips an empty legacy value, so the result then stays
        // "".
        if (TextUtils.isEmpty(SecureStorageHelper.getInstance().getData(context, tokenKey).trim())) {
            setToken(context, prefs.getString(legacyTokenPref, ""));
            editor.putString(legacyTokenPref, "");
            editor.apply();
        }
        return SecureStorageHelper.getInstance().getData(context, tokenKey).trim();
    }

    public static String getVmnNumber(Context context) {
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getString(vmnNumberKey, "");
    }

    public static boolean isTouchIdEnabled(Context context) {
        try {
            String value = SecureStorageHelper.getInstance().getData(context, touchIdSetPref);
            // Only the text "true", ignoring case, counts as enabled; null, blank or unreadable
            // values all give false.
            return value != null && value.trim().length() != 0 && Boolean.valueOf(value);
        } catch (Exception e) {
            return false;
        }
    }


    public static void setIsTouchIdEnabled(Context context, boolean isTouchIdEnabled) {
        SecureStorageHelper.getInstance().setData(context, touchIdSetPref, String.valueOf(isTouchIdEnabled));
    }


    public static void setSpendsOverlayEnabled(Context context, boolean spendsOverlayEnabled) {
        AppPreferences.spendsOverlayEnabled = spendsOverlayEnabled;
    }

    public static void setCustomerId(Context context, String customerId) {
        context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putString(customerIdPref, customerId).apply();
    }

    public static void setEulaVisible(Context context, boolean isEulaVisible) {
        SecureStorageHelper.getInstance().setData(context, eulaVisiblePref, String.valueOf(isEulaVisible));
    }

    public static void setToken(Context context, String token) {
        // Null or empty tokens are ignored, so this method cannot clear a stored token.
        if (!TextUtils.isEmpty(token))
            SecureStorageHelper.getInstance().setData(context, tokenKey, token);
    }

    public static void setVmnNumber(Context context, String number) {
        // This literal equals vmnNumberKey, so getVmnNumber reads back this value.
        context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putString("VmnNumber", number).apply();
    }

    public static void setAppDeviceBinding(Context context, String binding) {
        SecureStorageHelper.getInstance().setData(context, deviceBindingKey, binding);
    }

}
