/*
 * Reads an id, email, phone and name from a private SharedPreferences file whose name and keys are
 * Base64 encoded with CommonUtil. Each getter encodes its key, fetches the stored string and
 * decodes it. When the file could not be opened or an entry is absent, the getter returns null. No
 * setters are shown, so the entries must be written elsewhere with the same encoding.
 */
package app.device2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import in.pelravex.common.utils.CommonUtil;
import in.pelravex.logger.Logger;

public final class DeviceMatchPrefs {

    /**
     * Stays null when opening the file threw StackOverflowError; each getter then returns null
     * without touching storage.
     */
    public final SharedPreferences preferences;
    public final Logger logger;

    public DeviceMatchPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        logger = Logger.Companion.getLogger("b");
        SharedPreferences sharedPreferences = null;
        try {
            sharedPreferences = context.getSharedPreferences(CommonUtil.getBase64Encode("pref-name-device-match"), Context.MODE_PRIVATE);
        } catch (StackOverflowError stackOverflowError) {
            logger.rareError("Stack Overflow Error");
        }
        this.preferences = sharedPreferences;
    }

    /**
     * The key is encoded at lookup so it matches an entry written with the same encoding; the
     * stored value is decoded before return.
     */
    public final String getId() {
        String string = null;
        String decode = null;
        if (this.preferences != null) {
            string = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-match-id"), null);
        }
        if (string != null) decode = CommonUtil.getBase64Decode(string);
        return decode;
    }

    public final String getEmail() {
        String name = null;
        if (this.preferences != null) {
            name = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-match-email"), null);
        }
        String decode = null;
        if (name != null) decode = CommonUtil.getBase64Decode(name);
        return decode;
    }

    public final String getPhone() {
        String name = null;
        String decode = null;
        if (this.preferences != null) {
            name = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-match-phone"), null);
        }
        if (name != null) decode = CommonUtil.getBase64Decode(name);
        return decode;
    }

    /**
     * Same pattern as the other getters: null when storage or the entry is absent, otherwise the
     * decoded text.
     */
    public final String getName() {
        String key = null;
        String decode = null;
        if (this.preferences != null) {
            key = this.preferences.getString(CommonUtil.getBase64Encode("pref-key-device-match-name"), null);
        }
        if (key != null) decode = CommonUtil.getBase64Decode(key);
        return decode;
    }
}
