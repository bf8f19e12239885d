package sync.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import in.pelravex.logger.Logger;
import in.pelravex.mobileriskmanager.PelraVex;

/**
 * Relays the inbox SMS status broadcast to one SyncStatusListener; nothing is received until start
 * registers the receiver.
 */
public final class SyncStatusManager {
    public static SyncStatusManager instance;
    public SyncStatusListener listener;
    @NonNull
    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            SyncStatusManager manager = SyncStatusManager.this;
            BaseBundle extras;
            // A null intent, or an intent without extras, is ignored.
            if (intent != null) {
                extras = intent.getExtras();
            } else {
                extras = null;
            }
            if (extras != null) {
                if (extras.containsKey("bundle-extra-payload-inbox-sms")) {
                    int status = extras.getInt("bundle-extra-payload-inbox-sms");
                    // Status 1 maps to onSyncStopped and 0 to onSyncStarted; any other value, or a
                    // missing key, triggers no callback.
                    if (status == 1) {
                        // listener is not null-checked, so start must have set it before any
                        // broadcast arrives.
                        manager.listener.onSyncStopped();
                    } else if (status == 0) {
                        manager.listener.onSyncStarted();
                    }
                }
                // The remaining payload flags are read but not acted upon.
                if (extras.containsKey("bundle-extra-payload-track-sms")) {
                    extras.getInt("bundle-extra-payload-track-sms");
                }
                if (extras.containsKey("bundle-extra-payload-call-log")) {
                    extras.getInt("bundle-extra-payload-call-log");
                }
                if (extras.containsKey("bundle-extra-payload-contact")) {
                    extras.getInt("bundle-extra-payload-contact");
                }
                if (extras.containsKey("bundle-extra-payload-app-list")) {
                    extras.getInt("bundle-extra-payload-app-list");
                }
                if (extras.containsKey("bundle-extra-payload-accounts")) {
                    extras.getInt("bundle-extra-payload-accounts");
                }
                if (extras.containsKey("bundle-extra-payload-device-match")) {
                    extras.getInt("bundle-extra-payload-device-match");
                }
            }
        }
    };

    public SyncStatusManager() {
        Logger.getLogger("SyncStatus");
    }

    /**
     * The listener is assigned before registering, so the receiver never sees it unset. A later
     * call replaces the listener for all future broadcasts.
     */
    public final void start(SyncStatusListener syncStatusListener) {
        this.listener = syncStatusListener;
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(PelraVex.context);
        broadcastManager.registerReceiver(this.statusReceiver, new IntentFilter("intent-action-status-broadcast"));
    }
}
