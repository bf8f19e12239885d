/*
 * Stand-in for Google Analytics v4's CampaignTrackingReceiver (play-services-analytics, not served here).
 * Like the library, it takes the install referrer from an INSTALL_REFERRER broadcast and keeps it for the
 * analytics campaign; here it is kept in the SharedPreferences file "gaInstallData" under "referrer".
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || referrer.isEmpty()) {
            return;
        }
        context.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
    }
}
