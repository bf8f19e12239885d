/*
 * Forwards each broadcast unchanged, first to the Google Analytics campaign receiver and then to
 * the Branch install listener. An exception from the first skips the second and is only printed.
 */
package com.calralia.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferrerTrackingReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            new com.google.android.gms.analytics.CampaignTrackingReceiver().onReceive(context, intent);
            new io.branch.referral.InstallListener().onReceive(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
