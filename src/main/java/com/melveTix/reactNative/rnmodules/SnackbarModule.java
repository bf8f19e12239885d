package com.melveTix.reactNative.rnmodules;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.material.snackbar.Snackbar;

/** Lets JS show a native snackbar with a message on the current screen. */
public class SnackbarModule extends ReactContextBaseJavaModule {
    public SnackbarModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SnackbarModule";
    }

    @ReactMethod
    public void show(String message, int duration) {
        Activity activity = getCurrentActivity();
        if (activity == null || message == null) {
            return;
        }
        activity.runOnUiThread(() -> Snackbar.make(activity.findViewById(android.R.id.content), message, duration).show());
    }
}
