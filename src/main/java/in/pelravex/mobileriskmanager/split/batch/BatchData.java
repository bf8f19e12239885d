package in.pelravex.mobileriskmanager.split.batch;

import android.content.Context;

import java.util.List;

import app.bureau.model.BatchRecord;
import concurrency.executors.AppExecutors;
import in.pelravex.common.model.request.BatchRequest;
import in.pelravex.common.network.BaseResponseCallback;
import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.pref.SyncPref;
import in.pelravex.logger.Logger;
import in.pelravex.mobileriskmanager.common.network.ApiHelper;
import in.pelravex.mobileriskmanager.database.db.RiskManagerDatabase;
import riskstore.RiskManagerTasks;

/**
 * One batch of a data source (AppBatchSyncTask's installed apps, type 13): sent as a BatchRequest
 * whose id is the batch hash, numbered index of syncCount; the batch table keeps it as "failed"
 * (with its attempt count) until the risk API takes it, then it is removed.
 */
public final class BatchData<T> {

    private final Logger logger;
    public final Context context;
    public final SyncPref syncPref;
    public final AccountPref accountPref;
    public final RiskManagerTasks repository;
    public final List<T> list;
    public final int index;
    public final int syncCount;
    public final long minTime;
    public final long maxTime;
    public final String id;
    public final int type;
    public final String name;

    public BatchData(Context context, SyncPref syncPref, AccountPref accountPref, RiskManagerTasks repository, List<T> list,
                     int index, int syncCount, long minTime, long maxTime, String id, int type, String name) {
        this.context = context;
        this.syncPref = syncPref;
        this.accountPref = accountPref;
        this.repository = repository;
        this.list = list;
        this.index = index;
        this.syncCount = syncCount;
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.id = id;
        this.type = type;
        this.name = name;
        this.logger = Logger.getLogger("BatchData", type);
    }

    /** The risk API path of a data source type. */
    static String path(int type) {
        switch (type) {
            case 13:
                // the installed-apps source; the tree names no path for it, this one follows
                // "datasource/individual/permissions" and ".../device/details"
                return "datasource/individual/apps";
            default:
                throw new IllegalArgumentException("No batch path for data source " + type);
        }
    }

    public void sync() {
        logger.info("Sync " + name + " batch " + index + " of " + syncCount);
        BatchRequest<T> request = new BatchRequest<>(list);
        request.setId(id);
        request.setBatchNumber(index);
        request.setBatchCount(syncCount);
        request.setUsername(accountPref.getUsername());
        request.setUserHash(accountPref.getUserHash());
        request.setSdkVersionName("6.2.0");
        request.setSyncId(syncPref.getSyncId());
        request.setSyncMechanism(syncPref.getSyncMechanism());
        request.setRealTime(syncPref.isRealTime());
        ApiHelper.getInstance().sendBatch(path(type), request, name, new BaseResponseCallback() {
            @Override
            public void onSuccess() {
                logger.debug("Batch Id", id);
                AppExecutors.executeSerial(() -> RiskManagerDatabase.getInstance(repository.context).batchDao().deleteById(id));
            }

            @Override
            public void onFail() {
                super.onFail();
                keepFailed();
            }

            @Override
            public void onError() {
                super.onError();
                keepFailed();
            }
        });
    }

    /** Stores (or raises the attempts of) this batch as failed. */
    private void keepFailed() {
        logger.error("Batch Id", id);
        AppExecutors.executeSerial(() -> {
            RiskManagerDatabase db = RiskManagerDatabase.getInstance(repository.context);
            BatchRecord before = db.batchDao().getById(id);
            int attempts = before == null ? 1 : before.attemptCount + 1;
            db.batchDao().upsert(new BatchRecord(id, type, minTime, maxTime, "failed", attempts));
        });
    }
}
