package riskstore;

import android.content.Context;

import java.util.List;

/**
 * The risk SDK's local store jobs: holds the context whose RiskManagerDatabase the data sources
 * read and write; results come back through ResultCallback.
 */
public final class RiskManagerTasks {

    public final Context context;

    public RiskManagerTasks(Context context) {
        this.context = context;
    }

    /** Receives the rows a store query found. */
    public interface ResultCallback {
        void onResult(List list);
    }
}
