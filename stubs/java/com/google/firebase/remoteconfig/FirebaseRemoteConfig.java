// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served). It keeps
// the values in memory: the defaults set through setDefaultsAsync and the values "fetched" through
// setValue (there is no Remote Config server here). fetchAndActivate makes the fetched values the
// active ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Stands for a value the Remote Config server sends on the next fetch. */
    public synchronized void setValue(String key, String value) {
        fetched.put(key, value);
    }

    /** Activates the fetched values; true when that changed the active ones. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    /** Makes the fetched values the active ones (appupdate.UpdateCheckListener); true when that changed them. */
    public synchronized Task<Boolean> activate() {
        return fetchAndActivate();
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    private synchronized String raw(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value;
    }

    public String getString(String key) {
        String value = raw(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = raw(key);
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1")
                || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on"));
    }

    public long getLong(String key) {
        String value = raw(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        String value = raw(key);
        if (value == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
