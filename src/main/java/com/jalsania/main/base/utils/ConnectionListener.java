package com.jalsania.main.base.utils;

import customtab.CustomTabClient;

/**
 * Callback interface for Custom Tabs service connection lifecycle events.
 */
@Deprecated
public interface ConnectionListener {
    /**
     * Delivered through CustomTabsServiceConnection, which skips calls after the listener has been
     * collected.
     */
    void onServiceDisconnected();
    void onServiceConnected(CustomTabClient client);
}
