package com.jalsania.paisatrackr.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import c00.a0_2;

import com.google.gson.Gson;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.network.model.CommonResponseModel;

import java.io.IOException;

import app.network.callback.b_2;
import app.network.callback.d_2;
import app.network.callback.t_2;

import app.remoteconfig.PrefsHelper;

import app.ui.loading.LoadingDialog;

public final class ApiCallback implements d_2<a0_2> {

    public BaseNetworkRequest request;
    public Context context;

    public ApiCallback(Context context, BaseNetworkRequest request) {
        this.request = request;
        this.context = context;
        if (request.flags == null || request.flags.get("show_progress").equals("true")) {
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                LoadingDialog.controller.showLoading(act, false, "");
            }
        }
    }

    public final void logError(String message, String requestType) {
        if (!requestType.equalsIgnoreCase("v1/logger.log") && message != null) {
            Context context = request.context;
        }
    }

    @Override
    public void c(@NonNull b_2<a0_2> call, @NonNull t_2<a0_2> response) {

        if (request.flags == null || request.flags.get("show_progress").equals("true")) {
            LoadingDialog.dismissLoading();
        }

        a0_2 errorBody = null;
        String strErrorBody = null;

        // the server asks for a token renewal through the "renew" header
        if (response.a.i != null && response.a.i.g.d("renew") != null) {
            boolean isNeedToRenewAT = Boolean.parseBoolean(response.a.i.g.d("renew"));
            if (isNeedToRenewAT) {
                PrefsHelper.putFlag(context, "is_token_valid", false);
            }
        }

        if (response.a()) {
            try {
                String resp = response.b.h();
                Gson gson = new Gson();
                CommonResponseModel commonResponseModel = gson.fromJson(resp, CommonResponseModel.class);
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
                errorBody = response.c;
                if (errorBody != null) {
                    strErrorBody = errorBody.h();
                }
            } catch (IOException e) {
                e.printStackTrace();
                strErrorBody = "Exception:- " + e.toString();
            } finally {
                if (strErrorBody != null) {
                    logError(errorBody.toString(), request.requestType);
                } else {
                    logError(response.a.d, request.requestType);
                }
            }
            request.networkCallContext.onResponseError(context.getString(R.string.error_string), request.requestType);

        }

    }

    @Override
    public void b(@NonNull b_2<a0_2> call, @NonNull Throwable t) {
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
