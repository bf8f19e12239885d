/*
 * Receives reminder broadcasts and, below Android O, passes their reminder bundle on to
 * JobSchedulerService under the same string-resource key. A broadcast that carries no such bundle
 * is ignored.
 */
package com.jalsania.paisatrackr.base.jobscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class AlarmReceiver extends BroadcastReceiver {
    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reminderKey = context.getString(R.string.reminder_data);
        Bundle bundle = intent.getBundleExtra(reminderKey);
        if (bundle != null) {
            // On Android O and later this receiver starts nothing, because the startService call
            // is skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Intent jbSchedulerService = new Intent(context, JobSchedulerService.class);
                jbSchedulerService.putExtra(reminderKey, bundle);
                context.startService(jbSchedulerService);
            }
        }
    }
}
