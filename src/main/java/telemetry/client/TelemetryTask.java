/*
 * Multipurpose holder whose single untyped target field decides which methods work. setResult and
 * setException complete a TaskResult. queryMap reads key/value rows through a QueryRequest.
 * logMessage picks a logger from a HostHolder's host. syncAccount sends TelemetryData over binder.
 * Each method casts target to its own type, so calling one on an instance built for another type
 * throws ClassCastException.
 */
package telemetry.client;

import contentquery.DataQuery;
import contentquery.QueryRequest;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.RemoteException;

import bf.ResultCallback;

import com.google.android.gms.common.internal.TelemetryData;

import gmsbase.ParcelUtils;

import signin.AccountSyncable;

import measurement.AppMeasurementHost;
import measurement.EventLogger;
import measurement.HostHolder;

import playtasks.TaskResult;

import common.Defaults;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelemetryTask implements AccountSyncable, DataQuery {
    public Object target;

    public TelemetryTask(Context context) {
        target = context;
        // aesKey and initVector are static, so each context-built instance replaces the values
        // seen by every instance. A null context stores the default value for both.
        this.aesKey = (context != null ? context.getSharedPreferences("paisa_bazaar_imp_file", 0).getString("aes_key", "") : "");
        Context storedContext = (Context) this.target;
        this.initVector = (storedContext != null ? storedContext.getSharedPreferences("paisa_bazaar_imp_file", 0).getString("Initial_vactor", "") : "");
    }

    public static String aesKey;
    public static String initVector;

    public TelemetryTask(int mode) {
        // Mode 5 takes the shared default, every other mode a fresh task.
        if (mode != 5) {
            target = new TaskResult<>();
            return;
        }
        target = Defaults.EMPTY;
    }

    public TelemetryTask(Object target) {
        this.target = target;
    }

    public final void setException(Exception e) {
        // Completion happens at most once: the flag is checked and set under the task's lock, so a
        // later setResult or setException is ignored. Listeners are notified after the lock is
        // released, so their code never runs while holding it.
        TaskResult task = (TaskResult) target;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = e;
        }
        task.listeners.notifyComplete(task);
    }

    public final void setResult(Object value) {
        // Same one-shot rule as setException, but the value is stored as the result.
        TaskResult task = (TaskResult) target;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = value;
        }
        task.listeners.notifyComplete(task);
    }

    @Override
    public final Object queryMap() {
        QueryRequest request = (QueryRequest) target;
        // Column 0 of each row becomes the key and column 1 the value. A null cursor returns the
        // shared empty map.
        Cursor query = request.contentResolver.query(request.uri, QueryRequest.PROJECTION, null, null, null);
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // Small result sets use the compact map.
            Map<Object, Object> map = count <= 256 ? new androidx.collection.ArrayMap<Object, Object>(count) : new HashMap<Object, Object>(count, 1.0f);
            while (query.moveToNext()) {
                map.put(query.getString(0), query.getString(1));
            }
            return map;
        } finally {
            // The cursor is closed on every path once obtained, including the zero-row and
            // exception paths.
            query.close();
        }
    }

    public final void logMessage(int level, String message, List list, boolean loud, boolean quiet) {
        EventLogger logger;
        // level - 1 maps 1 to error, 2 to warning, 4 to fatal and 5 to info; 3 and every other
        // value fall to debug. For warning and info, loud wins over quiet, and when neither flag
        // is set the plain logger is used.
        switch (level - 1) {
            case 0:
                logger = ((AppMeasurementHost) ((HostHolder) target).host).getLoggers().error;
                break;
            case 1:
                if (loud) {
                    logger = ((AppMeasurementHost) ((HostHolder) target).host).getLoggers().warningLoud;
                } else if (!quiet) {
                    logger = ((AppMeasurementHost) ((HostHolder) target).host).getLoggers().warning;
                } else {
                    logger = ((AppMeasurementHost) ((HostHolder) target).host).getLoggers().warningQuiet;
                }
                break;
            case 3:
                logger = ((AppMeasurementHost) ((HostHolder) target).host).getLoggers().fatal;
                break;
            case 4:
                if (loud) {
                    logger = ((AppMeasurementHost) ((HostHolder) target).host).getLoggers().infoLoud;
                } else if (!quiet) {
                    logger = ((AppMeasurementHost) ((HostHolder) target).host).getLoggers().info;
                } else {
                    logger = ((AppMeasurementHost) ((HostHolder) target).host).getLoggers().infoQuiet;
                }
                break;
            default:
                logger = ((AppMeasurementHost) ((HostHolder) target).host).getLoggers().debug;
                break;
        }
        // One to three items are passed as arguments. An empty list, or one with more than three
        // items, logs the message alone; for example, four items log only the message.
        switch (list.size()) {
            case 1:
                logger.log(message, list.get(0));
                return;
            case 2:
                logger.log(message, list.get(0), list.get(1));
                return;
            case 3:
                logger.log(message, list.get(0), list.get(1), list.get(2));
                return;
            default:
                logger.log(message);
                return;
        }
    }

    @Override
    public final void syncAccount(Object clientArg, Object callbackArg) throws RemoteException {
        TelemetryData telemetryData = (TelemetryData) this.target;
        com.google.android.gms.common.internal.GmsClient<?> client = (com.google.android.gms.common.internal.GmsClient<?>) clientArg;
        ResultCallback callback = (ResultCallback) callbackArg;
        TelemetryServiceProxy proxy = (TelemetryServiceProxy) client.getService();
        Parcel parcel = proxy.obtainParcel();
        ParcelUtils.writeParcelable(parcel, telemetryData);
        try {
            // Flag 1 is FLAG_ONEWAY and there is no reply parcel, so the call does not wait for
            // the service. The parcel is recycled even if transact throws.
            proxy.remote.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
        // The callback receives null only after the send succeeds; a RemoteException skips it and
        // propagates to the caller.
        callback.onResult(null);
    }
}
