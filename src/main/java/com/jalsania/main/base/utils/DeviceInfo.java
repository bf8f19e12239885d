/*
 * Collects device and app details once per process. getInstance creates the shared instance under
 * the class lock on the first call and fills it through init. Later calls return that instance and
 * never read their own context.
 */
package com.jalsania.main.base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Singleton holding device details (model, manufacturer, Android ID, app info).
 */
public final class DeviceInfo {

    public static DeviceInfo instance = null;

    public String model;
    public String manufacturer;
    public String androidId;
    public String userAgent;
    public String appVersion;

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo();
            instance.init(context);
        }
        return instance;
    }

    public final void init(Context context) {
        this.model = Build.MODEL;
        this.manufacturer = Build.MANUFACTURER;
        this.androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Appending to a StringBuilder turns a null user agent into the text "null" instead of
        // leaving the field null.
        this.userAgent = new StringBuilder("").append(AppInfoProvider.getUserAgent(context)).toString();
        this.appVersion = AppInfoProvider.getAppVersion(context);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)
                context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
    }
}
