package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** In-app broadcasts (the tracker's screens and its background work talk through these). */
public final class BroadcastManager {
    private final LocalBroadcastManager manager;

    private BroadcastManager(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static BroadcastManager getInstance(Context context) {
        return new BroadcastManager(LocalBroadcastManager.getInstance(context));
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
