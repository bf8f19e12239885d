/*
 * Static getters and setters for one private SharedPreferences file, "PAISA TRACKER", holding the
 * user id, mobile number, customer id, sync date, time period and boolean flags. Each method
 * accepts a null context: getters then return their default, and setters do nothing. Writes use
 * apply, so new values are visible in memory at once while the disk write happens in the
 * background.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PrefsHelper {

    public static String getMobileNumber(Context context) {
        if (context != null) {
            return context.getSharedPreferences("PAISA TRACKER", 0).getString("mobile_num", "");
        }
        return "";
    }

    /**
     * A missing key or a null context reads as false.
     */
    public static boolean getFlag(Context context, String key) {
        return context != null && context.getSharedPreferences("PAISA TRACKER", 0).getBoolean(key, false);
    }

    public static String getStringPref(Context context, String key) {
        if (context != null) {
            return context.getSharedPreferences("PAISA TRACKER", 0).getString(key, "");
        }
        return "";
    }

    public static void putFlag(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences("PAISA TRACKER", 0).edit();
            edit.putBoolean(key, value);
            edit.apply();
        }
    }

    public static void setSmsSyncDate(Context context, long syncDate) {
        if (context != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences("PAISA TRACKER", 0).edit();
            edit.putLong("sms_sync_date", syncDate);
            edit.apply();
        }
    }

    /**
     * Stores false rather than removing the key, so the flag then reads false even through
     * getFlagDefaultTrue.
     */
    public static void clearUserFirstTime(Context context) {
        if (context != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences("PAISA TRACKER", 0).edit();
            edit.putBoolean("user_first_time", false);
            edit.apply();
        }
    }

    public static String getUserId(Context context) {
        if (context != null) {
            return context.getSharedPreferences("PAISA TRACKER", 0).getString("user_id", "");
        }
        return "";
    }

    /**
     * A null or empty id is ignored, so a stored id cannot be blanked through this method.
     */
    public static void setUserId(Context context, String userId) {
        if (context != null && !TextUtils.isEmpty(userId)) {
            SharedPreferences.Editor edit = context.getSharedPreferences("PAISA TRACKER", 0).edit();
            edit.putString("user_id", userId);
            edit.apply();
        }
    }

    public static void setMobileNumber(Context context, String mobileNumber) {
        if (context != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences("PAISA TRACKER", 0).edit();
            edit.putString("mobile_num", mobileNumber);
            edit.apply();
        }
    }

    /**
     * Unlike the other string getters, a missing value or a null context gives null, not "".
     */
    public static String getPbCustomerId(Context context) {
        if (context != null) {
            return context.getSharedPreferences("PAISA TRACKER", 0).getString("pb_customer_id", null);
        }
        return null;
    }

    public static void setPbCustomerId(Context context, String customerId) {
        if (context != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences("PAISA TRACKER", 0).edit();
            edit.putString("pb_customer_id", customerId);
            edit.apply();
        }
    }

    public static void clearUserSwapperFirstTime(Context context) {
        if (context != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences("PAISA TRACKER", 0).edit();
            edit.putBoolean("user_swapper_first_time", false);
            edit.apply();
        }
    }

    public static void setPref(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences("PAISA TRACKER", 0).edit();
            edit.putString(key, value);
            edit.apply();
        }
    }

    /**
     * Reads true when the key is missing or the context is null.
     */
    public static boolean getFlagDefaultTrue(Context context, String key) {
        return context == null || context.getSharedPreferences("PAISA TRACKER", 0).getBoolean(key, true);
    }

    /**
     * Falls back to "MONTH" when nothing is stored or the context is null.
     */
    public static String getTimePeriod(Context context) {
        if (context != null) {
            return context.getSharedPreferences("PAISA TRACKER", 0).getString("time_period", "MONTH");
        }
        return "MONTH";
    }
}
