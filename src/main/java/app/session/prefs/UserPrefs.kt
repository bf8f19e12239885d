/*
 * Keeps the user's profile fields, campaign tags, ids and a few flags in a singleton backed by
 * SharedPreferences. Kotlin code uses typed properties delegated to preference helpers. Java
 * callers use the @JvmStatic methods, which take a context and mostly alias one another down to
 * getPreferences plus a typed get or put on the store's file. Every write goes through an editor
 * and apply. Most string getters return their default rather than null for an unset key.
 */
package app.session.prefs

import android.content.Context
import android.content.SharedPreferences
import app.storage2.PrefsStore
import com.pb.core.utils.prefs.booleanPreference
import com.pb.core.utils.prefs.intPreference
import com.pb.core.utils.prefs.stringPreference

object UserPrefs : PrefsStore("paisa_bazaar_file_name") {
    var userName: String? by context.stringPreference(key = "user_name")

    var userDob: String? by context.stringPreference(key = "user_dob")

    var userEmail: String? by context.stringPreference(key = "user_email")

    var userMobile: String? by context.stringPreference(key = "user_mobile")

    /**
     * An unset gender reads 1, the same default getGender uses.
     */
    var userGender: Int by context.intPreference("user_gender", 1)

    var utmCampaign: String? by context.stringPreference("utm_campaign")

    var utmName: String? by context.stringPreference("utm_name")

    var utmTerm: String? by context.stringPreference("utm_term")

    var utmTitle: String? by context.stringPreference("utm_title")

    var utmMedium: String? by context.stringPreference("utm_medium")

    var utmSource: String? by context.stringPreference("utm_source")

    var utmContent: String? by context.stringPreference("utm_content")

    var deviceId: String? by context.stringPreference("deviceId")

    /**
     * Kept under its own key, apart from customerId below; nothing here keeps the two in step.
     */
    var bureauCustomerId: String? by context.stringPreference("bureau_customer_id")

    var customerId: String? by context.stringPreference("customer_id")

    var visitorIdBureau: String? by context.stringPreference("VISITOR_ID_BUREAU")

    /**
     * Stored and returned as raw text; nothing here parses it.
     */
    var plSessionJson: String? by context.stringPreference(key = "session")

    var remoteConfigStale: Boolean by context.booleanPreference("REMOTE_CONFIG_STALE", false)

    var bureauAuthCode: String? by context.stringPreference("bureau_auth_code")

    /**
     * A map flattened into one string; nothing in this object encodes or decodes it.
     */
    var visitIdMapStr: String? by context.stringPreference(key = "visit_id_map")

    /** The client id the start stores as AppPrefs.appClientId. */
    var clientId: String? by context.stringPreference("APP_CLIENT_ID")

    /** The user's name, for Java callers that pass a context. */
    @JvmStatic
    fun getName(context: Context): String? = userName

    // Key-based access to this store's file for Java callers, which pass a context and the key.

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Opens the same private-mode file as getPreferences, under a second name.
     */
    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = getPreferences(context)

    /**
     * An absent key yields "" rather than null, so callers must test for empty text and not only
     * for null.
     */
    @JvmStatic
    fun getString(context: Context, key: String): String? = getPreferences(context).getString(key, "")

    @JvmStatic
    fun getStringPref(context: Context, key: String): String? = getString(context, key)

    @JvmStatic
    fun getStringValue(context: Context, key: String): String? = getString(context, key)

    /**
     * Under SharedPreferences rules, writing null removes the key, so a later getString returns ""
     * again.
     */
    @JvmStatic
    fun putString(context: Context, key: String, value: String?) =
        getPreferences(context).edit().putString(key, value).apply()

    @JvmStatic
    fun saveString(context: Context, key: String, value: String?) = putString(context, key, value)

    @JvmStatic
    fun setStringPref(context: Context, key: String, value: String?) = putString(context, key, value)

    /**
     * An absent key reads false here. The getInt and getLong below read 0 for an absent key.
     */
    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = getPreferences(context).getBoolean(key, false)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) =
        getPreferences(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(context: Context, key: String): Int = getPreferences(context).getInt(key, 0)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) =
        getPreferences(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun getLong(context: Context, key: String): Long = getPreferences(context).getLong(key, 0L)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) =
        getPreferences(context).edit().putLong(key, value).apply()

    @JvmStatic
    fun setLong(context: Context, key: String, value: Long) = putLong(context, key, value)

    /** Stores a String, Boolean, Int, Long or Float under its own type; null removes the key. */
    @JvmStatic
    fun putValue(context: Context, key: String, value: Any?) {
        val editor = getPreferences(context).edit()
        // Dispatch goes by runtime type. A Double such as 2.5 matches no typed branch and is
        // stored as the string "2.5", while 2.5f is stored as a float. A String also lands in the
        // else branch and is stored unchanged.
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // read made right after sees the new value.
        editor.apply()
    }

    @JvmStatic
    fun put(context: Context, key: String, value: Any?) = putValue(context, key, value)

    /**
     * These getters read the same keys as properties above, such as user_mobile, but go through
     * getString, so an unset key reads "" here.
     */
    @JvmStatic
    fun getMobileNumber(context: Context): String? = getString(context, "user_mobile")

    @JvmStatic
    fun getEmail(context: Context): String? = getString(context, "user_email")

    @JvmStatic
    fun getUserEmail(context: Context): String? = getEmail(context)

    @JvmStatic
    fun getUserName(context: Context): String? = getString(context, "user_name")

    @JvmStatic
    fun getCustomerName(context: Context): String? = getUserName(context)

    @JvmStatic
    fun getDob(context: Context): String? = getString(context, "user_dob")

    @JvmStatic
    fun getPan(context: Context): String? = getString(context, "user_pancard")

    /**
     * Reads with a default of 1, not getInt's 0, so an unset gender gives 1 here and from
     * getGenderId.
     */
    @JvmStatic
    fun getGender(context: Context): Int = getPreferences(context).getInt("user_gender", 1)

    @JvmStatic
    fun getCustomerId(context: Context): String? = getString(context, "customer_id")

    /**
     * This overload reads whatever key it is given instead of "customer_id".
     */
    @JvmStatic
    fun getCustomerId(context: Context, key: String): String? = getString(context, key)

    @JvmStatic
    fun getPreference(context: Context, key: String): String? = getString(context, key)

    @JvmStatic
    fun getIntPref(context: Context, key: String): Int = getInt(context, key)

    @JvmStatic
    fun getFlag(context: Context, key: String): Boolean = getBoolean(context, key)

    @JvmStatic
    fun getGenderId(context: Context): Int = getGender(context)

    /**
     * The numeric city id is stored under "city", apart from the city name strings under "city1"
     * and "current_city1".
     */
    @JvmStatic
    fun getCityId(context: Context): Int = getInt(context, "city")

    /** The city the user picked last (then the profile city, then the employer's city). */
    @JvmStatic
    fun getCurrentCity(context: Context): String? = getString(context, "current_city1")

    @JvmStatic
    fun getCity(context: Context): String? = getString(context, "city1")

    @JvmStatic
    fun getEmpCity(context: Context): String? = getString(context, "emp_city")

    /**
     * Primary, secondary and tertiary map to current_city1, city1 and emp_city in that order. Each
     * reads only its own key, so any fallback between them happens in the caller.
     */
    @JvmStatic
    fun getPrimaryCity(context: Context): String? = getCurrentCity(context)

    @JvmStatic
    fun getSecondaryCity(context: Context): String? = getCity(context)

    @JvmStatic
    fun getTertiaryCity(context: Context): String? = getEmpCity(context)

    @JvmStatic
    fun getPropertyCityId(context: Context): String? = getString(context, "property_city_id")

    @JvmStatic
    fun getEmployerName(context: Context): String? = getString(context, "company_name")

    /**
     * setEmploymentType writes this same key, and getEmploymentType reads it back through this
     * method.
     */
    @JvmStatic
    fun getEmploymentTypeId(context: Context): Int = getInt(context, "employement_type")

    @JvmStatic
    fun getDoNotCall(context: Context): Int = getInt(context, "do_not_call_ststus")

    /**
     * Falls back to "en", not "", when no language is stored.
     */
    @JvmStatic
    fun getSelectedLanguage(context: Context): String? =
        getPreferences(context).getString("language_type", "en")

    // Setters the bureau flow (BureauFlowController) writes the bureau profile's fields with; the keys
    // are those the getters above and AppPrefs read.
    @JvmStatic
    fun setString(context: Context, key: String, value: String?) = putString(context, key, value)

    @JvmStatic
    fun setBoolean(context: Context, key: String, value: Boolean) = putBoolean(context, key, value)

    /**
     * Writes "cityName", a different key from the "city1" that setCity writes and getCity reads,
     * so the two are not interchangeable.
     */
    @JvmStatic
    fun setCityName(context: Context, value: String?) = putString(context, "cityName", value)

    @JvmStatic
    fun setCityId(context: Context, value: Int) = putInt(context, "city", value)

    @JvmStatic
    fun setCity(context: Context, value: String?) = putString(context, "city1", value)

    @JvmStatic
    fun setCityPin(context: Context, value: String?) = putString(context, "city_pin", value)

    @JvmStatic
    fun setEmploymentType(context: Context, value: Int) = putInt(context, "employement_type", value)

    @JvmStatic
    fun setCompanyName(context: Context, value: String?) = putString(context, "company_name", value)

    /**
     * Writes the same "company_name" key as setCompanyName, so the later call wins and
     * getEmployerName reads either one.
     */
    @JvmStatic
    fun setEmployerName(context: Context, value: String?) = putString(context, "company_name", value)

    @JvmStatic
    fun setSelfProfessionType(context: Context, value: Int) = putInt(context, "self_profession_name", value)

    @JvmStatic
    fun setSelfBusinessType(context: Context, value: Int) = putInt(context, "user_selfbusiness_name", value)

    /**
     * Also reached through saveSalary. Nothing in this object reads this key back.
     */
    @JvmStatic
    fun setMonthlyIncome(context: Context, value: String?) = putString(context, "monthy_income", value)

    @JvmStatic
    fun setUserName(context: Context, value: String?) = putString(context, "user_name", value)

    @JvmStatic
    fun setUserDob(context: Context, value: String?) = putString(context, "user_dob", value)

    @JvmStatic
    fun setUserEmail(context: Context, value: String?) = putString(context, "user_email", value)

    @JvmStatic
    fun setUserPanCard(context: Context, value: String?) = putString(context, "user_pancard", value)

    /**
     * An unset age reads 0.
     */
    @JvmStatic
    fun getEligibleAge(context: Context): Int = getInt(context, "eligible_age")

    @JvmStatic
    fun setEligibleAge(context: Context, value: Int) = putInt(context, "eligible_age", value)

    // The employment details sheet's names for the employment values above.
    @JvmStatic
    fun getEmploymentType(context: Context): Int = getEmploymentTypeId(context)

    @JvmStatic
    fun saveEmployer(context: Context, value: String?) = setCompanyName(context, value)

    @JvmStatic
    fun saveProfessionId(context: Context, value: Int) = setSelfProfessionType(context, value)

    @JvmStatic
    fun saveBusinessTypeId(context: Context, value: Int) = setSelfBusinessType(context, value)

    /**
     * Writes "employment_sub_type_id", which no getter in this object reads.
     */
    @JvmStatic
    fun saveEmploymentSubTypeId(context: Context, value: Int) = putInt(context, "employment_sub_type_id", value)

    @JvmStatic
    fun saveSalary(context: Context, value: String?) = setMonthlyIncome(context, value)

    @JvmStatic
    fun saveBoolean(context: Context, key: String, value: Boolean) = putBoolean(context, key, value)

    /**
     * Uses the same key as setCustomerProfile, so getCustomerProfile reads what this stores.
     */
    @JvmStatic
    fun saveProfileJson(context: Context, json: String?) = setCustomerProfile(context, json)

    /** Stores the bureau profile as JSON (read back by getCustomerProfile). */
    @JvmStatic
    fun setCustomerProfile(context: Context, json: String?) = putString(context, "bureau_profile", json)

    /** The stored bureau profile, or null when none (or no readable one) is stored. */
    @JvmStatic
    fun getCustomerProfile(context: Context): com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile? =
        try {
            // With a null default, an unstored profile reaches Gson as null and comes back as
            // null. Malformed JSON throws a runtime exception, which is caught below.
            com.google.gson.Gson().fromJson(
                getPreferences(context).getString("bureau_profile", null),
                com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile::class.java
            )
        } catch (e: RuntimeException) {
            // Any RuntimeException from parsing, such as a syntax error or a type mismatch, is
            // returned as no profile.
            null
        }
}
