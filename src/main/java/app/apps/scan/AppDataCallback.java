package app.apps.scan;

import in.pelravex.mobileriskmanager.installed.apps.AppData;

import java.util.List;

import concurrency.executors.AppExecutors;
import riskstore.RiskManagerTasks;

/**
 * Passes repository results to AppExecutors.executeTask together with the from/to window captured
 * at construction. onResult does not wait for handlePackageEvents.
 */
public final class AppDataCallback implements RiskManagerTasks.ResultCallback {
    public final AppData appData;
    public final long fromTime;
    public final long toTime;

    public AppDataCallback(AppData appData, long fromTime, long toTime) {
        this.appData = appData;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    @Override
    public final void onResult(List list) {
        AppData appData = this.appData;
        long from = this.fromTime;
        long to = this.toTime;
        AppExecutors.executeTask(() -> AppData.handlePackageEvents(appData, list, from, to));
    }
}
