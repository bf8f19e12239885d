/*
 * Schedules and runs a periodic background sync through WorkManager. schedulePeriodicSync builds a
 * network-constrained periodic request and enqueues it as unique named work. Each construction of
 * a worker bumps the stored sync id and takes the process-wide sync status manager. startWork
 * hands the future to SyncStartResolver, and onSyncStopped unregisters that manager's broadcast
 * receiver.
 */
package in.pelravex.mobileriskmanager.syncjob;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.WorkerParameters;

import androidx.work.Constraints;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.util.concurrent.ListenableFuture;

import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.pref.SyncPref;
import in.pelravex.logger.Logger;
import in.pelravex.mobileriskmanager.PelraVex;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import sync.status.SyncStatusManager;

import tasks.SyncStartResolver;

public final class SyncWork extends ListenableWorker {

    public final Logger logger = Logger.getLogger("SyncWork");
    public final SyncStatusManager syncManager;
    public final String apiKey;

    /**
     * The stored frequency is in seconds and serves both as the repeat interval and as the base of
     * the initial delay. For example, 86400 repeats daily, may run within its last 3600 seconds,
     * and first runs after 86400 plus the app's offset.
     */
    public static void schedulePeriodicSync(@NonNull ExistingPeriodicWorkPolicy policy) {
        long frequency = new SyncPref(PelraVex.context).getSyncFrequency();
        long flexSeconds = TimeUnit.HOURS.toSeconds(1L);

        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(SyncWork.class, frequency, TimeUnit.SECONDS, flexSeconds, TimeUnit.SECONDS)
                .setInitialDelay(frequency + PelraVex.flexIntervalOffset, TimeUnit.SECONDS)
                .addTag("mobile-risk-manager-tag-work-periodic-sync")
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, PeriodicWorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS);
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        PeriodicWorkRequest request = builder.setConstraints(constraintsBuilder.build()).build();

        WorkManagerImpl workManager = WorkManagerImpl.getInstance(PelraVex.context);
        // Only KEEP is carried over. Any other periodic policy replaces the running sync.
        ExistingWorkPolicy workPolicy = policy == ExistingPeriodicWorkPolicy.KEEP ? ExistingWorkPolicy.KEEP
                : ExistingWorkPolicy.REPLACE;
        // Enqueuing under one fixed unique name means a later schedule call either keeps or
        // replaces the existing sync instead of adding a second one.
        new WorkContinuationImpl(workManager, "mobile-risk-manager-work-name-periodic-sync", workPolicy,
                Collections.singletonList(request), null).enqueue();
    }

    public SyncWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        AccountPref accountPref = new AccountPref(context);

        // Initiate Sync
        SyncPref syncPref = new SyncPref(context);
        // The sync id advances on every worker construction, before any work starts, and mechanism
        // 5 is recorded for it.
        syncPref.saveSyncId(syncPref.getSyncId() + 1L);
        syncPref.saveSyncMechanism(5);
        apiKey = accountPref.getApiKey();
        // The shared status manager is created on first use and reused by later workers.
        if (SyncStatusManager.instance == null) {
            SyncStatusManager.instance = new SyncStatusManager();
        }
        syncManager = SyncStatusManager.instance;
    }

    /**
     * Must be called with a worker whose manager's receiver was registered, because it is
     * unregistered here.
     */
    public static void onSyncStopped(SyncWork work) {
        work.logger.info("First Sync Job Service Stopped");
        SyncStatusManager syncManager = work.syncManager;
        LocalBroadcastManager.getInstance(PelraVex.context).unregisterReceiver(syncManager.statusReceiver);
    }

    @Override
    public @NonNull
    ListenableFuture<ListenableWorker.Result> startWork() {
        logger.info("Sync Job Service Started");
        // The resolver gets this worker and code 5 and completes the returned future with the work
        // result.
        return CallbackToFutureAdapter.getFuture(new SyncStartResolver(this, 5));
    }
}
