/*
 * Turns Retrofit results for SSO calls into SSOResponse objects and delivers them to an
 * SsoCallback. The success body or the error body is read as text, and an expired-session error is
 * rewritten into a logout response. Without a response model class the callback runs at once. With
 * one, parsing and authorization saving move to a background SsoCallbackTask, which calls
 * notifyCallback on the main thread. saveAuthorization writes token fields into SsoPrefs, while
 * showLoader and the dismissals keep a loading dialog up for the call.
 */
package app.sso;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.pb.core.network.NetworkException;
import com.pb.core.sso.models.request.SSORequest;
import com.pb.core.sso.models.response.AuthResponse;
import com.pb.core.sso.models.response.Authorization;
import com.pb.core.sso.models.response.SSOResponse;
import com.pb.core.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import com.google.gson.Gson;

import app.ui.loading.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.sso2.SsoPrefs;

public final class SsoResponseHandler implements Callback<ResponseBody> {

    public SSORequest request;
    public SsoCallback callback;


    public SsoResponseHandler(SSORequest request, SsoCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        SSORequest request = this.request;
        SsoCallback callback = this.callback;
        try {
            ResponseBody responseBody = null;
            String jsonStr = "invalidOrExpiredSession";
            SSOResponse ssoResponse = new SSOResponse();
            ssoResponse.request = request;
            ssoResponse.type = request.requestType;
            // A 2xx status with a null body counts as a failure.
            if (response.isSuccessful() && response.body() != null) {
                responseBody = response.body();
                ssoResponse.isSuccess = true;
                jsonStr = responseBody.string();
            } else {
                ssoResponse.isSuccess = false;
                responseBody = response.errorBody();
                // Stays null when there is no error body, so the callback then receives a null
                // response.
                jsonStr = null;
                if (responseBody != null) {
                    try {
                        jsonStr = responseBody.string();
                        // An expired session is turned into a logout response
                        if ("invalidOrExpiredSession".equalsIgnoreCase(new JSONObject(jsonStr).getString("statusCode"))) {
                            ssoResponse.type = "/SSOSP/api/v1/oauth/logout";
                            jsonStr = "invalidOrExpiredSession";
                            this.request.responseModal = null;
                        }
                    } catch (Exception exception) {
                        Logger.INSTANCE.getLogTreeBroadcaster().error(exception.getMessage(), new Object[0]);
                    }
                }
            }
            Logger.INSTANCE.getLogTreeBroadcaster().debug(this.request.requestType + " => " + jsonStr, new Object[0]);
            // Read after the rewrite above; request and this.request are the same object, so a
            // cleared model is seen here.
            Class modalClass = request.responseModal;
            if (modalClass == null) {
                ssoResponse.response = jsonStr;
                if (callback != null) {
                    if (ssoResponse.isSuccess) {
                        callback.onResponse(ssoResponse);
                    } else {
                        callback.onFailure(ssoResponse);
                    }
                }
            } else {
                // With a model class, the callback is not called here; SsoCallbackTask calls it
                // later on the main thread.
                new Thread(new SsoCallbackTask(this, ssoResponse, jsonStr, modalClass, request, callback)).start();
            }
        } catch (Exception ex) {
            // An exception while reading or dispatching sends the callback a failure that carries
            // the exception message.
            ex.printStackTrace();
            if (callback != null) {
                SSOResponse failure = new SSOResponse();
                failure.request = request;
                failure.type = request.requestType;
                failure.isSuccess = false;
                failure.response = ex.getMessage();
                callback.onFailure(failure);
            }
        }
        // Runs after either branch, so with a background parse the loader is dismissed before the
        // callback arrives.
        if (request.context != null && request.showLoader) {
            LoadingDialog.dismissLoading();
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
        SSORequest request = this.request;
        SsoCallback callback = this.callback;
        // The loader is dismissed first, then a failure is reported with the throwable's message
        // as payload; a NetworkException sets the type to noNetworkError instead of the request
        // type.
        if (request.context != null && request.showLoader) {
            LoadingDialog.dismissLoading();
        }
        SSOResponse ssoResponse = new SSOResponse();
        ssoResponse.request = request;
        ssoResponse.type = request.requestType;
        ssoResponse.response = throwable.getMessage();
        Logger.INSTANCE.logError(throwable);
        if (throwable instanceof NetworkException) {
            ssoResponse.type = "noNetworkError";
        }
        if (callback != null) {
            callback.onFailure(ssoResponse);
        }
    }

    /**
     * Dispatches on isSuccess, and does nothing when callback is null.
     */
    public static void notifyCallback(SsoResponseHandler handler, SsoCallback callback, SSOResponse response) {
        if (callback != null) {
            if (response.isSuccess) {
                callback.onResponse(response);
            } else {
                callback.onFailure(response);
            }
        }
    }

    /**
     * Runs on the SsoCallbackTask thread. The five authorization fields are written only when the
     * parsed body has a response with a non-null GLSS token; otherwise nothing is stored.
     */
    public void saveAuthorization(String json, Context context) {
        AuthResponse authResponse = new Gson().fromJson(json, AuthResponse.class);
        if (authResponse != null && context != null) {
            Authorization authorization = authResponse.response;
            if (authorization != null) {
                if (authorization.getGlssToken() != null) {
                    SsoPrefs ssoPrefs = SsoPrefs.INSTANCE;
                    ssoPrefs.setGlssToken(authorization.getGlssToken());
                    ssoPrefs.setGlssTokenExpireAt(authorization.getGlssTokenExpireAt());
                    ssoPrefs.setAuthorizationCode(authorization.getAuthorizationCode());
                    ssoPrefs.setExpireAt(authorization.getExpireAt());
                    ssoPrefs.setState(authorization.getState());
                }
            }
        }
    }

    /**
     * Needs an Activity context; any other context, or showLoading false, shows nothing. The
     * dismissal checks only for a non-null context and the flag.
     */
    public void showLoader(Context context, boolean showLoading) {
        if (context != null && showLoading && context instanceof Activity) {
            LoadingDialog.controller.showWithMessage((Activity) context, false, "");
        }
    }

}
