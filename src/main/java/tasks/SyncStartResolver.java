package tasks;

import android.content.Intent;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ListenableWorker;

import in.pelravex.logger.sync.LoggerData;
import in.pelravex.mobileriskmanager.devicedata.DeviceData;
import in.pelravex.mobileriskmanager.installed.apps.AppData;
import in.pelravex.mobileriskmanager.permission.PermissionsData;
import in.pelravex.mobileriskmanager.PelraVex;
import in.pelravex.mobileriskmanager.syncjob.SyncWork;

import sync.status.SyncStatusListener;

/**
 * Started by SyncWork.startWork: listens for the sync status, runs one sync round of the SDK's
 * data sources (device data, permissions, installed apps, logger batch) off the main thread, then broadcasts the stopped status, which ends the work.
 */
public final class SyncStartResolver implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {

    public final SyncWork work;
    /** The sync mechanism the round runs under (5 for the periodic worker). */
    public final int mechanism;

    public SyncStartResolver(SyncWork work, int mechanism) {
        this.work = work;
        this.mechanism = mechanism;
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        work.syncManager.start(new SyncStatusListener() {
            @Override
            public void onSyncStarted() {
                work.logger.info("Sync Started");
            }

            @Override
            public void onSyncStopped() {
                SyncWork.onSyncStopped(work);
                completer.set(ListenableWorker.Result.success());
            }
        });
        work.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(PelraVex.context);
                broadcasts.sendBroadcast(new Intent("intent-action-status-broadcast").putExtra("bundle-extra-payload-inbox-sms", 0));
                new DeviceData(work.getApplicationContext()).run();
                new PermissionsData(work.getApplicationContext()).run();
                new AppData(work.getApplicationContext()).run();
                new LoggerData(work.getApplicationContext()).run();
                broadcasts.sendBroadcast(new Intent("intent-action-status-broadcast").putExtra("bundle-extra-payload-inbox-sms", 1));
            }
        });
        return "SyncStartResolver mechanism " + mechanism;
    }
}
