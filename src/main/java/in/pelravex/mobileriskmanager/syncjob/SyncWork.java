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

import c2.k_2;
import c2.m_2;

import d2.g_2;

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
     * Schedules the recurring sync. The frequency comes from saved preferences, and the flex value
     * is one hour, 3600 seconds.
     */
    public static void schedulePeriodicSync(@NonNull ExistingPeriodicWorkPolicy policy) {
        long frequency = new SyncPref(PelraVex.context).getSyncFrequency();
        long flexSeconds = TimeUnit.HOURS.toSeconds(1L);

        m_2.a_2 builder = (k_2.a_2) ((k_2.a_2) ((k_2.a_2) new k_2.a_2(frequency, flexSeconds)
                .g(frequency + PelraVex.flexIntervalOffset))
                .a("mobile-risk-manager-tag-work-periodic-sync"))
                .e(BackoffPolicy.EXPONENTIAL);
        c2.b_2.a_2 constraintsBuilder = new c2.b_2.a_2();
        // The work only runs when a network connection is available.
        constraintsBuilder.a = NetworkType.CONNECTED;
        k_2 request = (k_2) ((k_2.a_2) builder.f(new c2.b_2(constraintsBuilder))).b();

        d2.k_2 workManager = d2.k_2.d(PelraVex.context);
        // Only KEEP carries over. Every other periodic policy maps to REPLACE, so any queued work
        // under this unique name is replaced.
        ExistingWorkPolicy workPolicy = policy == ExistingPeriodicWorkPolicy.KEEP ? ExistingWorkPolicy.KEEP
                : ExistingWorkPolicy.REPLACE;
        new g_2(workManager, "mobile-risk-manager-work-name-periodic-sync", workPolicy,
                Collections.singletonList(request), null).c();
    }

    public SyncWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        AccountPref accountPref = new AccountPref(context);

        // Initiate Sync
        SyncPref syncPref = new SyncPref(context);
        // Every worker construction raises the saved sync id by one, for example 41 becomes 42.
        // The mechanism value 5 matches the one passed to SyncStartResolver in startWork.
        syncPref.saveSyncId(syncPref.getSyncId() + 1L);
        syncPref.saveSyncMechanism(5);
        apiKey = accountPref.getApiKey();
        // Reuses the process-wide SyncStatusManager and creates it on first use.
        if (SyncStatusManager.instance == null) {
            SyncStatusManager.instance = new SyncStatusManager();
        }
        syncManager = SyncStatusManager.instance;
    }

    /**
     * This is static, so the caller passes the worker whose logger and manager receiver are used.
     */
    public static void onSyncStopped(SyncWork work) {
        work.logger.info("First Sync Job Service Stopped");
        SyncStatusManager syncManager = work.syncManager;
        h1.a_2.a(PelraVex.context).d(syncManager.receiver);
    }

    @Override
    public @NonNull
    bh.a_2<ListenableWorker.Result> startWork() {
        logger.info("Sync Job Service Started");
        // The adapter hands its completer to SyncStartResolver, and the returned future finishes
        // only when the resolver completes it.
        return CallbackToFutureAdapter.getFuture(new SyncStartResolver(this, 5));
    }
}
