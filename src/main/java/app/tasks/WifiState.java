/*
 * Reads whether Wi-Fi is on once, at construction, and never refreshes it. wifiEnabled stays false
 * when the manager is unavailable. wifiMode changes only through setWifiMode.
 */
package app.tasks;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiState {
    public boolean wifiEnabled;
    public boolean wifiMode;

    public WifiState(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        wifiEnabled = wifiManager != null && wifiManager.isWifiEnabled();
    }

    public final void setWifiMode(boolean wifiMode) {
        this.wifiMode = wifiMode;
    }
}
