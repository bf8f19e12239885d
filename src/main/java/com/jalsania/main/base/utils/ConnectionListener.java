package com.jalsania.main.base.utils;

import androidx.browser.customtabs.CustomTabsClient;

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
    void onServiceConnected(CustomTabsClient client);
}
