/*
 * Keeps a cache of device details in a private SharedPreferences file and reads it back. Each file
 * name, key and value passes through CommonUtil Base64 helpers, so a value stored by a setter
 * reads back as the same text. Setters share put, which encodes the key and value, and getters
 * encode the same key, decode the stored text and, for numbers, parse it. Every access checks
 * first that the preferences handle exists, so when opening the file fails, reads give a fallback
 * or null and writes do nothing.
 */
package app.device2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import in.pelravex.common.utils.CommonUtil;
import in.pelravex.logger.Logger;

import kotlin.text.StringsKt;

public final class DeviceDataPrefs {
    /**
     * Null when getSharedPreferences threw StackOverflowError in the constructor; every getter and
     * put checks it before use.
     */
    public final SharedPreferences preferences;
    public final Logger logger;

    public DeviceDataPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        logger = Logger.Companion.getLogger("a");
        SharedPreferences sharedPreferences = null;
        // The file name is passed in encoded form, so only readers using the same encoding see
        // these entries. Only StackOverflowError is caught; any other failure leaves the
        // constructor.
        try {
            sharedPreferences = context.getSharedPreferences(CommonUtil.getBase64Encode("pref-name-device-data"), Context.MODE_PRIVATE);
        } catch (StackOverflowError stackOverflowError) {
            logger.rareError("Stack Overflow Error");
        }
        this.preferences = sharedPreferences;
    }

    /**
     * Returns -2 when preferences is null, the key is missing, or toIntOrNull gives null for the decoded
     * text.
     */
    public final int getSimSlot1() {
        String encString;
        Integer value = null;
        if (this.preferences != null) {
            // The key is encoded at lookup time, the same way put encodes it on write, so both
            // sides address the same entry.
            encString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-sim-slot-1"), null);
        } else {
            encString = null;
        }
        if (encString != null) {
            // toIntOrNull gives null for text that is not a whole int, for example decoded "1"
            // gives 1 but "x" or "3.5" gives null.
            value = StringsKt.toIntOrNull(CommonUtil.getBase64Decode(encString));
        }
        return (value != null ? value : -2);
    }

    /**
     * Same lookup as getSimSlot1 with its own key and the same -2 fallback.
     */
    public final int getSimSlot2() {
        String encString;
        Integer value = null;
        if (this.preferences != null) {
            encString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-sim-slot-2"), null);
        } else {
            encString = null;
        }
        if (encString != null) {
            value = StringsKt.toIntOrNull(CommonUtil.getBase64Decode(encString));
        }
        return (value != null ? value : -2);
    }

    public final int getOsVersion() {
        String encString;
        Integer value = null;
        if (this.preferences != null) {
            encString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-os-version"), null);
        } else {
            encString = null;
        }
        if (encString != null) {
            value = StringsKt.toIntOrNull(CommonUtil.getBase64Decode(encString));
        }
        // Unlike the SIM slot getters the fallback is 0, so a missing value reads the same as a
        // stored 0.
        return (value != null ? value : 0);
    }

    /**
     * Falls back to -1.0 when there is no stored value or toDoubleOrNull gives null.
     */
    public final double getRooted() {
        String encString;
        Double d = null;
        if (this.preferences != null) {
            encString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-rooted"), null);
        } else {
            encString = null;
        }
        if (encString != null) {
            // Parses the text written by setRooted through String.valueOf(double), for example 1.0
            // is stored as "1.0" and reads back as 1.0.
            d = StringsKt.toDoubleOrNull(CommonUtil.getBase64Decode(encString));
        }
        return (d != null ? d : -1.0);
    }

    /**
     * Returns the decoded text, or null when preferences is null or the key is absent; there is no
     * default string.
     */
    public final String getDisplayLanguage() {
        String stringEncString = null;
        if (this.preferences != null) {
            stringEncString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-display-language"), null);
        }
        if (stringEncString != null) {
            stringEncString = CommonUtil.getBase64Decode(stringEncString);
        }
        return stringEncString;
    }

    /**
     * Same null-or-decoded pattern as getDisplayLanguage, with its own key.
     */
    public final String getNetworkType() {
        String stringEncString = null;
        if (this.preferences != null) {
            stringEncString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-network-type"), null);
        }
        if (stringEncString != null) {
            stringEncString = CommonUtil.getBase64Decode(stringEncString);
        }
        return stringEncString;
    }

    public final String getWifiSsid() {
        String stringEncString = null;
        if (this.preferences != null) {
            stringEncString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-wifi-ssid"), null);
        }
        if (stringEncString != null) {
            stringEncString = CommonUtil.getBase64Decode(stringEncString);
        }
        return stringEncString;
    }

    public final String getAndroidId() {
        String stringEncString = null;
        if (this.preferences != null) {
            stringEncString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-android-id"), null);
        }
        if (stringEncString != null) {
            stringEncString = CommonUtil.getBase64Decode(stringEncString);
        }
        return stringEncString;
    }

    /**
     * Same null-or-decoded pattern, read from the fingerprint key written by setFingerprint.
     */
    public final String getFingerprint() {
        String stringEncString = null;
        if (this.preferences != null) {
            stringEncString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-fingerprint"), null);
        }
        if (stringEncString != null) {
            stringEncString = CommonUtil.getBase64Decode(stringEncString);
        }
        return stringEncString;
    }

    public final String getBrand() {
        String stringEncString = null;
        if (this.preferences != null) {
            stringEncString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-brand"), null);
        }
        if (stringEncString != null) {
            stringEncString = CommonUtil.getBase64Decode(stringEncString);
        }
        return stringEncString;
    }

    public final String getMobileModel() {
        String stringEncString = null;
        if (this.preferences != null) {
            stringEncString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-mobile-model"), null);
        }
        if (stringEncString != null)
            stringEncString = CommonUtil.getBase64Decode(stringEncString);
        return stringEncString;
    }

    /**
     * The key here ends in "-type-name" and differs from getNetworkType's key, so the two values
     * are stored separately.
     */
    public final String getActiveNetworkType() {
        String stringEncString = null;
        if (this.preferences != null) {
            stringEncString = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-active-network-type-name"), null);
        }
        if (stringEncString != null) {
            stringEncString = CommonUtil.getBase64Decode(stringEncString);
        }
        return stringEncString;
    }

    /**
     * Unlike the other numeric getters this returns null, not a sentinel, when the entry is
     * missing or does not parse, so callers must check for null.
     */
    public final Integer getBootCount() {
        String string = null;
        if (preferences != null)
            string = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-data-boot-count"), null);
        return string != null ? StringsKt.toIntOrNull(CommonUtil.getBase64Decode(string)) : null;
    }

    /** Stores the value Base64-encoded under its encoded key, as the getters read it back. */
    private void put(String key, String value) {
        // Writes are dropped without notice when preferences is null.
        if (this.preferences != null) {
            // A null value is passed to putString as null, which removes the entry, so the
            // matching getter then returns null. apply() updates the in-memory map at once and
            // saves to disk in the background, so a getter called right after sees the new value.
            this.preferences.edit().putString(CommonUtil.getBase64Encode(key),
                    value == null ? null : CommonUtil.getBase64Encode(value)).apply();
        }
    }

    public final void setDisplayLanguage(String value) {
        put("pref-key-device-data-display-language", value);
    }

    public final void setNetworkType(String value) {
        put("pref-key-device-data-network-type", value);
    }

    public final void setWifiSsid(String value) {
        put("pref-key-device-data-wifi-ssid", value);
    }

    public final void setAndroidId(String value) {
        put("pref-key-device-data-android-id", value);
    }

    public final void setFingerprint(String value) {
        put("pref-key-device-data-fingerprint", value);
    }

    public final void setBrand(String value) {
        put("pref-key-device-data-brand", value);
    }

    public final void setMobileModel(String value) {
        put("pref-key-device-data-mobile-model", value);
    }

    public final void setActiveNetworkType(String value) {
        put("pref-key-device-data-active-network-type-name", value);
    }

    /**
     * Stores the decimal text of the int, which getBootCount parses back with toIntOrNull.
     */
    public final void setBootCount(int value) {
        put("pref-key-device-data-boot-count", String.valueOf(value));
    }

    /**
     * Storing -2 cannot be told apart from a missing entry when getSimSlot1 reads it.
     */
    public final void setSimSlot1(int value) {
        put("pref-key-device-data-sim-slot-1", String.valueOf(value));
    }

    public final void setSimSlot2(int value) {
        put("pref-key-device-data-sim-slot-2", String.valueOf(value));
    }

    public final void setOsVersion(int value) {
        put("pref-key-device-data-os-version", String.valueOf(value));
    }

    /**
     * Stored as Java double text, the form getRooted parses.
     */
    public final void setRooted(double value) {
        put("pref-key-device-data-rooted", String.valueOf(value));
    }
}
