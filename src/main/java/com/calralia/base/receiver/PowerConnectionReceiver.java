/*
 * On each broadcast, reads the sticky battery-changed intent. When the device has a network
 * connection and is plugged into USB or AC power, it starts SyncService with the
 * notification.listSettings action, but only if more than a week has passed since the stored
 * notification_sync_session time. That time is only read here.
 */
package com.calralia.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import com.jalsania.main.base.utils.NetworkUtils;
import com.jalsania.paisatrackr.base.service.SyncService;

public class PowerConnectionReceiver extends BroadcastReceiver {

    @Override    public final void onReceive(Context context, Intent intent) {
        // Registering a null receiver for the sticky battery broadcast returns its last value
        // without subscribing. A null result means no value is available.
        Intent batteryStatus = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (batteryStatus == null) {
            return;
        }

        // Are we charging / charged?
        int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

        if(NetworkUtils.isNetworkConnected(context)){
            if (usbCharge || acCharge) {
            SharedPreferences initPref = context.getSharedPreferences("mf_preference", 0);
            Long tsLong = System.currentTimeMillis();
            Long lastSync = initPref.getLong("notification_sync_session",0);
            // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, one week, which still fits in an int.
            // With no stored time, the default of 0 makes this check pass.
            if (tsLong - lastSync > 7 * 24 * 60 * 60 * 1000) {
                Intent intent1 = new Intent(context, SyncService.class);
                intent1.setAction("notification.listSettings");
                context.startService(intent1);
            }
            }
        }
    }
}
