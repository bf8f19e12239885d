package in.pelravex.mobileriskmanager.devicematch;

import android.content.Context;

import androidx.annotation.NonNull;

import app.sync.StatusBroadcaster;

import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.pref.FlowDataPref;
import in.pelravex.common.pref.SyncPref;
import in.pelravex.logger.Logger;

import tasks.RiskTask;

import riskstore.RiskManagerTasks;

import app.callbacks.TaskCallbackHandler;

import concurrency.executors.AppExecutors;

public final class DeviceMatchData implements Runnable {

    @NonNull
    public final AccountPref accountPref;

    @NonNull
    public final StatusBroadcaster deviceMatchTracker;

    @NonNull
    public final FlowDataPref flowDataPref;

    @NonNull
    public final RiskManagerTasks matchDataSource;

    @NonNull
    public final SyncPref syncPref;

    @NonNull
    public final Context context;

    @NonNull
    public final Logger logger;

    @Override
    public final void run() {
        logger.info("Sync Device Match Data");
        // When the device-match flow flag is off, the call does nothing at all: no broadcast and
        // no task.
        if (flowDataPref.isFlowDeviceMatch()) {
            // The status goes out before the task is queued, so listeners receive it even if the
            // task later fails.
            deviceMatchTracker.broadcastDeviceMatch(2);
            // fetch the match data off the calling thread
            AppExecutors.execute(new RiskTask(matchDataSource, new TaskCallbackHandler(this), 5));
        }
    }

    public int retryCount = 0;
    public int attemptCount = 0;

    /**
     * Each instance builds its own prefs, task source and broadcaster from the given context.
     */
    public DeviceMatchData(
            @NonNull
            Context context
    ) {
        this.context = context;
        accountPref = new AccountPref(context);
        flowDataPref = new FlowDataPref(context);
        syncPref = new SyncPref(context);
        matchDataSource = new RiskManagerTasks(context);
        deviceMatchTracker = new StatusBroadcaster(
                context
        );
        logger = Logger.getLogger("DeviceMatchData", 17);
    }
}
