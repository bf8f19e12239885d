package com.melveren.helper.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabelor.securitydroid.AESEncryptionDecryption;
import com.melveren.utils.utils.DeviceUtils;

/**
 * The card SDK's private store for its token, device binding and biometric flag: values are kept
 * AES-encrypted under a key made from this device's id, in a private preferences file. A missing or
 * unreadable value reads as "".
 */
public final class SecureStorageHelper {
    private static final String FILE = "mycard.secure";
    private static SecureStorageHelper instance;

    public static SecureStorageHelper getInstance() {
        if (instance == null) {
            instance = new SecureStorageHelper();
        }
        return instance;
    }

    private static String key(Context context) {
        return AESEncryptionDecryption.generateSHA256HashValue(DeviceUtils.getInstance().getDeviceID(context.getApplicationContext()));
    }

    public String getData(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String stored = prefs.getString(name, null);
        if (stored == null || stored.isEmpty()) {
            return "";
        }
        return AESEncryptionDecryption.decrypt(stored, key(context));
    }

    public void setData(Context context, String name, String value) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (value == null) {
            prefs.edit().remove(name).apply();
        } else {
            prefs.edit().putString(name, AESEncryptionDecryption.encrypt(value, key(context))).apply();
        }
    }
}
