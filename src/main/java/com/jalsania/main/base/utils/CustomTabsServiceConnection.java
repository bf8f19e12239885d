package com.jalsania.main.base.utils;

import android.content.ComponentName;

import customtab.CustomTabClient;
import customtab.TabServiceConnection;

import java.lang.ref.WeakReference;

/**
 * Service connection wrapper for Custom Tabs, using WeakReference to avoid leaks.
 */
@Deprecated
public final class CustomTabsServiceConnection extends TabServiceConnection {

    /**
     * Held weakly so the connection does not keep the listener alive. Some other object must hold
     * the listener strongly, or events stop arriving.
     */
    public WeakReference<ConnectionListener> callbackRef;

    public CustomTabsServiceConnection(ConnectionListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void onClientConnected(CustomTabClient client) {
        // Once the listener has been garbage-collected, connection events are dropped silently.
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
