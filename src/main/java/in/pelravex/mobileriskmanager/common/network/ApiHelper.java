package in.pelravex.mobileriskmanager.common.network;

import android.os.AsyncTask;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import in.pelravex.common.create.api.TokenApiService;
import in.pelravex.common.create.model.request.FcmRequest;
import in.pelravex.common.model.request.BatchRequest;
import in.pelravex.common.model.response.StatusMessageResponse;
import in.pelravex.common.network.BaseResponseCallback;
import in.pelravex.common.utils.CommonUtil;
import in.pelravex.logger.Logger;
import in.pelravex.mobileriskmanager.devicedata.api.DeviceDetailsApi;
import in.pelravex.mobileriskmanager.devicedata.model.request.DeviceInfo;
import in.pelravex.mobileriskmanager.split.batch.api.BatchUploadApi;
import net.garrobex.ApiClient;
import net.garrobex.RetryRequestTask;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the risk SDK's data-source records through the shared client (net.garrobex.ApiClient)
 * and turns the reply into the callback's onSuccess ("OK" status), onFail (other status) or
 * onError (refused request). A 429 or 5xx answer is sent again by RetryRequestTask (as the
 * logger's BatchApiHelper does with BatchSendRunnable), which gives up with onError on the third.
 */
public final class ApiHelper {

    private static volatile ApiHelper instance;

    private final Logger logger = Logger.getLogger("ApiHelper");

    /** Send attempts per log prefix, read and raised by RetryRequestTask. */
    public final Map<String, Integer> retryCounts = new ConcurrentHashMap<>();

    public static ApiHelper getInstance() {
        if (instance == null) {
            synchronized (ApiHelper.class) {
                if (instance == null) {
                    instance = new ApiHelper();
                }
            }
        }
        return instance;
    }

    /** Posts one device snapshot; its hash travels as the batch id. */
    public void postData(DeviceInfo deviceInfo, String logPrefix, BaseResponseCallback callback) {
        ApiClient.getInstance().getClient().create(DeviceDetailsApi.class)
                .sendDeviceDetails(deviceInfo, deviceInfo.getHash())
                .enqueue(new ResultCallback(logPrefix, callback, null, deviceInfo));
    }

    /** Posts one batch of a data source to its path; the batch id travels as a header. */
    public void sendBatch(String path, BatchRequest<?> request, String logPrefix, BaseResponseCallback callback) {
        ApiClient.getInstance().getClient().create(BatchUploadApi.class)
                .uploadBatch(path, request, request.getId())
                .enqueue(new ResultCallback(logPrefix, callback, path, request));
    }

    /** Posts the device's FCM token; its hash travels as the body's id. */
    public void postFcmToken(FcmRequest request, String logPrefix, BaseResponseCallback callback) {
        ApiClient.getInstance().getClient().create(TokenApiService.class)
                .sendFcmToken(request)
                .enqueue(new ResultCallback(logPrefix, callback, null, request));
    }

    private final class ResultCallback implements Callback<StatusMessageResponse> {
        private final String logPrefix;
        private final BaseResponseCallback callback;
        /** The batch path (null for the device snapshot) and the body, kept for a retry. */
        private final String path;
        private final Object payload;

        ResultCallback(String logPrefix, BaseResponseCallback callback, String path, Object payload) {
            this.logPrefix = logPrefix;
            this.callback = callback;
            this.path = path;
            this.payload = payload;
        }

        @Override
        public void onResponse(Call<StatusMessageResponse> call, Response<StatusMessageResponse> response) {
            if (response.isSuccessful()) {
                StatusMessageResponse data = response.body();
                if (data == null) {
                    logger.error(logPrefix + " Response is null");
                    callback.onFail();
                } else if ("OK".equals(data.getStatus())) {
                    callback.onSuccess();
                } else {
                    callback.onFail();
                    logger.error("Status", data.getStatus());
                    logger.error("Message", data.getMessage());
                }
            } else {
                logger.error(logPrefix + " Error Message", CommonUtil.errorMessage(response.errorBody(), response.message()));
                if (response.code() == 429 || response.code() >= 500) {
                    AsyncTask.execute(new RetryRequestTask(ApiHelper.this, logPrefix, callback, path, payload));
                } else {
                    callback.onError();
                }
            }
        }

        @Override
        public void onFailure(Call<StatusMessageResponse> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
                logger.error(logPrefix + " Network Timeout");
            } else {
                logger.error(logPrefix + " Failure Message", CommonUtil.parseFailureResponse(t.getMessage()));
            }
            callback.onError();
        }
    }
}
