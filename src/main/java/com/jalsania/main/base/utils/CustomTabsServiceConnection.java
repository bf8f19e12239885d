/*
 * Forwards custom tabs service connect and disconnect events to a ConnectionListener that it holds
 * only weakly, so the connection does not keep the listener alive.
 */
package com.jalsania.main.base.utils;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;

import java.lang.ref.WeakReference;

/**
 * Service connection wrapper for Custom Tabs, using WeakReference to avoid leaks.
 */
@Deprecated
public final class CustomTabsServiceConnection extends androidx.browser.customtabs.CustomTabsServiceConnection {

    public WeakReference<ConnectionListener> callbackRef;

    public CustomTabsServiceConnection(ConnectionListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // Once the listener has been garbage-collected, get() returns null and the event is
        // dropped silently, here and in onServiceDisconnected.
        ConnectionListener callback = callbackRef.get();
        if (callback != null) {
            callback.onServiceConnected(client);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ConnectionListener callback = callbackRef.get();
        if (callback != null) {
            callback.onServiceDisconnected();
        }
    }
}
