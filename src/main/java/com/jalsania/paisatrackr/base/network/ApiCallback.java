/*
 * Receives the outcome of one Retrofit call and routes it to the request's NetworkCallContext.
 * NetworkClient creates one instance per enqueued call, and the constructor may show a loading
 * dialog that onResponse or onFailure later dismisses. onResponse first checks the raw network
 * response for a renew header. It then parses successful bodies with Gson and calls onSuccess or
 * onError, while non-2xx replies end in onResponseError. onFailure covers transport errors and
 * ends in onError.
 */
package com.jalsania.paisatrackr.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.network.model.CommonResponseModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.remoteconfig.PrefsHelper;

import app.ui.loading.LoadingDialog;

public final class ApiCallback implements Callback<ResponseBody> {

    /**
     * Supplies the flags, the requestType passed back to every callback, the target responseType
     * and the NetworkCallContext that receives results.
     */
    public BaseNetworkRequest request;
    /**
     * Resolves the error_string resource and is handed to PrefsHelper when the token is flagged
     * for renewal.
     */
    public Context context;

    public ApiCallback(Context context, BaseNetworkRequest request) {
        this.request = request;
        this.context = context;
        // The dialog is shown when there are no flags or show_progress is exactly "true";
        // onResponse applies the same test before dismissing, which keeps show and dismiss paired.
        if (request.flags == null || request.flags.get("show_progress").equals("true")) {
            // A non-Activity context gets no dialog, since showWithMessage takes an Activity.
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                LoadingDialog.controller.showWithMessage(act, false, "");
            }
        }
    }

    public final void logError(String message, String requestType) {
        // The guard passes over null messages and the v1/logger.log request type, compared
        // case-insensitively.
        if (!requestType.equalsIgnoreCase("v1/logger.log") && message != null) {
            Context context = request.context;
        }
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

        if (request.flags == null || request.flags.get("show_progress").equals("true")) {
            LoadingDialog.dismissLoading();
        }

        ResponseBody errorBody = null;
        String strErrorBody = null;

        // the server asks for a token renewal through the "renew" header
        if (response.raw().networkResponse() != null && response.raw().networkResponse().headers().get("renew") != null) {
            // Boolean.parseBoolean yields true only for "true" in any letter case, so a value such
            // as "yes" leaves the stored flag alone; networkResponse() is null for replies served
            // only from cache, and those skip the check.
            boolean isNeedToRenewAT = Boolean.parseBoolean(response.raw().networkResponse().headers().get("renew"));
            if (isNeedToRenewAT) {
                PrefsHelper.putFlag(context, "is_token_valid", false);
            }
        }

        if (response.isSuccessful()) {
            try {
                // The body is read into a string once because an OkHttp ResponseBody can be
                // consumed only once; the same string is then parsed twice below.
                String resp = response.body().string();
                Gson gson = new Gson();
                CommonResponseModel commonResponseModel = gson.fromJson(resp, CommonResponseModel.class);
                // An HTTP 2xx still counts as failure unless the JSON status_code is 200 or 201,
                // so a 200 reply carrying status_code 404 goes to onError; geocode requests skip
                // the status_code test but still need a non-null parse.
                if (commonResponseModel != null && (commonResponseModel.status_code == 201 || commonResponseModel.status_code == 200 || request.requestType.equalsIgnoreCase("/maps/api/geocode/json"))) {
                    request.networkCallContext.onSuccess(gson.fromJson(resp, request.responseType), request.requestType);
                } else {
                    logError(resp,request.requestType);
                    request.networkCallContext.onError(context.getString(R.string.error_string), request.requestType);
                }
            } catch (Exception e) {
                e.printStackTrace();
                request.networkCallContext.onError(context.getString(R.string.error_string), request.requestType);
            }
        } else {
            try {
                // For non-2xx replies the error body is read only for logging, and the screen gets
                // onResponseError rather than onError.
                errorBody = response.errorBody();
                if (errorBody != null) {
                    strErrorBody = errorBody.string();
                }
            } catch (IOException e) {
                e.printStackTrace();
                strErrorBody = "Exception:- " + e.toString();
            } finally {
                if (strErrorBody != null) {
                    logError(strErrorBody, request.requestType);
                } else {
                    // With no error body, the HTTP status message is what gets logged.
                    logError(response.raw().message(), request.requestType);
                }
            }
            request.networkCallContext.onResponseError(context.getString(R.string.error_string), request.requestType);

        }

    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        // Dismissed without checking show_progress, unlike in onResponse.
        LoadingDialog.dismissLoading();
        if (t.getMessage() != null) {
            logError(t.getMessage(), request.requestType);
            request.networkCallContext.onError(context.getString(R.string.error_string), request.requestType);
        } else {
            logError(t.getMessage(), request.requestType);
            request.networkCallContext.onError(context.getResources().getString(R.string.error_string), request.requestType);
        }
    }
}
