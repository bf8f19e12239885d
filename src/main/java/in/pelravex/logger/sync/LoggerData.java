/*
 * Uploads locally stored log entries to the server in batches and deletes them locally once an
 * upload succeeds. A sync starts either from run, which fetches old logs and uploads only past a
 * size threshold, or from syncData with a time range, which uploads whatever falls in that range.
 * Both paths act only when the flow-logger preference is on. They hand the entries to
 * prepareLoggerLogs, which wraps them in a BatchRequest with account and sync metadata before
 * sendBatchLogs posts it. Results arrive through callbacks, so sent rows are removed later, in the
 * success callback.
 */
package in.pelravex.logger.sync;

import android.content.Context;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import entity.LogEntry;

import in.pelravex.common.model.request.BatchRequest;
import in.pelravex.common.network.BaseResponseCallback;
import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.pref.FlowDataPref;
import in.pelravex.common.pref.SyncPref;
import in.pelravex.common.utils.CommonUtil;
import in.pelravex.logger.Logger;
import in.pelravex.logger.network.BatchApiHelper;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@Keep
public final class LoggerData implements Runnable {

    private static final boolean DBG = false;

    public static final Companion Companion = new Companion();

    private static final String TAG = LoggerData.class.getSimpleName();

    private final Logger logger;

    private final AccountPref accountPref;

    private final FlowDataPref flowDataPref;

    private final SyncPref syncPref;

    public static final class Companion {
    }

    public LoggerData(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger.Companion companion = Logger.Companion;
        String tag = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        logger = companion.getLogger(tag);

        accountPref = new AccountPref(context);
        flowDataPref = new FlowDataPref(context);
        syncPref = new SyncPref(context);
    }

    /**
     * Each batch gets a fresh random UUID, which the send callbacks log so one upload attempt can
     * be matched across its success or failure messages.
     */
    private final void prepareLoggerLogs(List<LogEntry> entries) {

        BatchRequest request = new BatchRequest(entries);

        request.setId(UUID.randomUUID()
                .toString());
        request.setUsername(accountPref.getUsername());
        request.setUserHash(accountPref.getUserHash());
        // The SDK version sent is a fixed string, the same one LogUtils.versions logs.
        request.setSdkVersionName("2.2.0");
        request.setRealTime(syncPref.isRealTime());
        request.setSyncId(syncPref.getSyncId());
        request.setSyncMechanism(syncPref.getSyncMechanism());

        sendBatchLogs(request);
    }

    private final void removeRows(List<LogEntry> entries) {
        logger.deleteLogsList(entries);
    }

    private final void queryLogs() {
        Logger.QueryLogsCallback callback = new Logger.QueryLogsCallback() {
            @Override
            public void onLogsResult(List<LogEntry> logsList) {
                Intrinsics.checkNotNullParameter(logsList, "logsList");

                boolean b = DBG;
                if (b) {
                    String tag = TAG;
                    logsList.size();
                }

                // Only upload once more than five logs have accumulated
                if (logsList.size() > 5) {
                    LoggerData.this.prepareLoggerLogs(logsList);
                }
                else
                    LoggerData.this.logger.debug("Total logs in the local database", String.valueOf(logsList.size()));
            }
        };
        // The entries found are delivered to the callback above rather than returned here.
        logger.findOldLogs(1000, callback);
    }

    private final void queryLogs(long startTime, long endTime) {

        Logger.QueryLogsCallback callback = new Logger.QueryLogsCallback() {

            @Override
            public void onLogsResult(List<LogEntry> logsList) {
                Intrinsics.checkNotNullParameter(logsList, "logsList");

                boolean b = DBG;
                if (b) {
                    String tag = TAG;
                    logsList.size();
                }

                // An empty range only logs a message; unlike the no-argument query there is no
                // minimum count, so even a single entry is uploaded.
                if (logsList.isEmpty()) {
                    LoggerData.this.logger.info("No logs in the local database");

                } else {
                    LoggerData.this.prepareLoggerLogs(logsList);
                }
            }
        };
        logger.queryLogsInRange(startTime, endTime, callback);
    }

    @Override
    public void run() {
        syncData();
    }

    private final void syncLoggerData(long startTime, long endTime) {

        if (flowDataPref.isFlowLogger()) {
            // Negative bounds are replaced: a start below zero becomes 0 and an end below zero
            // becomes the current time, so (-5, -1) queries from 0 to now.
            queryLogs((startTime < 0L ? 0L : startTime), (endTime < 0L ? System.currentTimeMillis() : endTime));
        }
    }

    private void sendBatchLogs(final BatchRequest<LogEntry> batchRequest) {
        BaseResponseCallback callback = new BaseResponseCallback() {

            @Override
            public void onError() {
                // On error or failure only the batch id is logged; the entries stay in the local
                // database and are picked up again by a later sync.
                Logger log = LoggerData.this.logger;
                log.error("Batch Id", batchRequest.getId());
                super.onError();
            }

            @Override
            public void onFail() {
                Logger log = LoggerData.this.logger;
                log.error("Batch Id", batchRequest.getId());
                super.onFail();
            }

            @Override
            public void onSuccess() {
                Logger log = LoggerData.this.logger;
                log.debug("Batch Id", batchRequest.getId());
                // Deletes exactly the entries that were sent, taken back out of the request, so
                // logs stored after the query are left in place.
                List batchArray = batchRequest.getBatchArray();
                LoggerData.this.removeRows(batchArray);
            }
        };
        BatchApiHelper helper = BatchApiHelper.getLogApi();
        // checkNotNull throws if getLogApi returned null, so no batch is sent without an API
        // helper.
        Intrinsics.checkNotNull(helper);
        helper.sendBatch("logsaver", batchRequest, "Logger Batch", callback);
    }

    /**
     * Public entry for a range sync; the end passed on is CommonUtil.getMaxTime over both bounds,
     * and syncLoggerData then clamps negative values.
     */
    public final void syncData(long startTime, long endTime) {

        logger.info("Sync Logger Data");

        syncLoggerData(startTime, CommonUtil.getMaxTime(startTime, endTime));
    }

    /**
     * Threshold-based sync used by run; it does nothing when the flow-logger preference is off.
     */
    private final void syncData() {

        logger.info("Sync Logger Data");

        if (flowDataPref.isFlowLogger()) {
            queryLogs();
        }
    }
}
