/*
 * Runs off the main thread to turn a raw SSO response body into its model object, store any
 * authorization it carries, and hand the result back on the main thread. SsoResponseHandler starts
 * it on a new Thread only when the request names a model class. The callback is then notified
 * through SsoResponseHandler.notifyCallback.
 */
package app.sso;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pb.core.sso.models.request.SSORequest;
import com.pb.core.sso.models.response.SSOResponse;

public final class SsoCallbackTask implements Runnable {

    public final SsoResponseHandler responseHandler;

    public final SSOResponse response;

    public final String responseBody;

    public final Class modalClass;

    public final SSORequest request;

    public final SsoCallback callback;

    public SsoCallbackTask(SsoResponseHandler responseHandler, SSOResponse response,
                    String responseBody, Class modalClass, SSORequest request, SsoCallback callback) {
        this.responseHandler = responseHandler;
        this.response = response;
        this.responseBody = responseBody;
        this.modalClass = modalClass;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // A null or empty body is stored as it is rather than parsed.
            this.response.response = TextUtils.isEmpty(responseBody) ?
                    responseBody :
                    new Gson().fromJson(responseBody, modalClass);
            // Every request type except QR verification passes its body to saveAuthorization,
            // whether the call succeeded or not.
            if (!"/SSOSP/api/v1/qrCode/verify".equals(request.requestType)) {
                responseHandler.saveAuthorization(responseBody,
                        request.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.isSuccess = false;
        } finally {
            // Posted from finally, so the callback fires even when parsing or saving throws; it
            // then hears a failure.
            new Handler(Looper.getMainLooper())
                    .post(() -> SsoResponseHandler.notifyCallback(responseHandler, callback, response));
        }
    }
}
