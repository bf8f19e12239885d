package userprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.google.gson.Gson;

/**
 * Static reads of the user's stored profile for the screens that hand it to React Native. The values
 * live in the app's "paisa_bazaar_file_name" preferences under the keys com.pb.util.prefs.AppPrefs
 * writes them with; a missing value reads "" (strings), 0 (numbers) or false.
 */
public final class UserPrefs {
    private UserPrefs() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("paisa_bazaar_file_name", Context.MODE_PRIVATE);
    }

    public static String getStringPref(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static String getString(Context context, String key) {
        return getStringPref(context, key);
    }

    public static String getPreference(Context context, String key) {
        return getStringPref(context, key);
    }

    public static int getIntPref(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static boolean getFlag(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key) {
        return getFlag(context, key);
    }

    public static String getMobileNumber(Context context) {
        return getStringPref(context, "user_mobile");
    }

    public static String getUserEmail(Context context) {
        return getStringPref(context, "user_email");
    }

    public static String getEmail(Context context) {
        return getUserEmail(context);
    }

    public static String getUserName(Context context) {
        return getStringPref(context, "user_name");
    }

    public static String getCustomerName(Context context) {
        return getUserName(context);
    }

    public static String getDob(Context context) {
        return getStringPref(context, "user_dob");
    }

    public static String getCustomerId(Context context) {
        return getStringPref(context, "customer_id");
    }

    public static int getGenderId(Context context) {
        return getPreferences(context).getInt("user_gender", 1);
    }

    public static int getCityId(Context context) {
        return getIntPref(context, "city");
    }

    /** The city the user picked last (then the profile city, then the employer's city). */
    public static String getCurrentCity(Context context) {
        return getStringPref(context, "current_city1");
    }

    public static String getCity(Context context) {
        return getStringPref(context, "city1");
    }

    public static String getEmpCity(Context context) {
        return getStringPref(context, "emp_city");
    }

    public static String getPrimaryCity(Context context) {
        return getCurrentCity(context);
    }

    public static String getSecondaryCity(Context context) {
        return getCity(context);
    }

    public static String getTertiaryCity(Context context) {
        return getEmpCity(context);
    }

    public static String getPropertyCityId(Context context) {
        return getStringPref(context, "property_city_id");
    }

    public static String getEmployerName(Context context) {
        return getStringPref(context, "company_name");
    }

    public static int getEmploymentTypeId(Context context) {
        return getIntPref(context, "employement_type");
    }

    public static int getDoNotCall(Context context) {
        return getIntPref(context, "do_not_call_ststus");
    }

    public static String getSelectedLanguage(Context context) {
        return getPreferences(context).getString("language_type", "en");
    }

    /** The stored bureau profile, or null when none (or no readable one) is stored. */
    public static BuCustomerProfile getCustomerProfile(Context context) {
        try {
            return new Gson().fromJson(getPreferences(context).getString("bureau_profile", null), BuCustomerProfile.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
