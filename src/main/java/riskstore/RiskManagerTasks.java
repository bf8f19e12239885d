package riskstore;

import android.content.Context;

import java.util.List;

import concurrency.executors.AppExecutors;
import in.pelravex.mobileriskmanager.database.db.RiskManagerDatabase;

/**
 * The risk SDK's local store jobs: holds the context whose RiskManagerDatabase the data sources
 * read and write; results come back through ResultCallback.
 */
public final class RiskManagerTasks {

    public final Context context;

    public RiskManagerTasks(Context context) {
        this.context = context;
    }

    /** Reads the installed apps last stored (table apps) off the calling thread and hands them on. */
    public void getPackages(ResultCallback callback) {
        AppExecutors.executeIo(() -> callback.onResult(RiskManagerDatabase.getInstance(context).packageDataDao().getAll()));
    }

    /** Receives the rows a store query found. */
    public interface ResultCallback {
        void onResult(List list);
    }
}
