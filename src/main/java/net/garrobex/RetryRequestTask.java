/*
 * Retries a failed API call after a delay and counts the attempts per key in the ApiHelper's
 * shared retryCounts map.
 */
package net.garrobex;

import android.os.SystemClock;

import in.pelravex.common.create.model.request.FcmRequest;
import in.pelravex.common.model.request.BatchRequest;
import in.pelravex.common.network.BaseResponseCallback;
import in.pelravex.mobileriskmanager.common.network.ApiHelper;
import in.pelravex.mobileriskmanager.devicedata.model.request.DeviceInfo;

public final class RetryRequestTask implements Runnable {

    public final ApiHelper apiHelper;
    public final String key;
    public final BaseResponseCallback callback;
    public final String batchId;
    public final Object payload;

    public RetryRequestTask(ApiHelper apiHelper, String key, BaseResponseCallback callback, String batchId, Object payload) {
        this.apiHelper = apiHelper;
        this.key = key;
        this.callback = callback;
        this.batchId = batchId;
        this.payload = payload;
    }

    @Override
    public final void run() {

        Integer count = apiHelper.retryCounts.get(key);
        if (count == null) count = 0;
        // The count is never reset here, so it keeps growing across retries of the same key.
        apiHelper.retryCounts.put(key, ++count);
        // every third attempt for a key reports an error instead of retrying
        switch (count % 3) {
            case 0:
                callback.onError();
                break;
            default:
                // The sleep blocks whichever thread runs this task.
                SystemClock.sleep(2000 * (count % 3));
                // With no batchId, only DeviceInfo or FcmRequest payloads are resent, and with one
                // only BatchRequest; any other payload sends nothing and calls no callback.
                if (batchId == null) {
                    if (payload instanceof DeviceInfo)
                        apiHelper.postData((DeviceInfo) payload, key, callback);
                    else if (payload instanceof FcmRequest)
                        apiHelper.postFcmToken((FcmRequest) payload, key, callback);
                } else {
                    if (payload instanceof BatchRequest)
                        apiHelper.sendBatch(batchId, (BatchRequest) payload, key, callback);
                }
                break;
        }
    }

}
