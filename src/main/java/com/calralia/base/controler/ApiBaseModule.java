package com.calralia.base.controler;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.melveTix.MainApplication;

import java.util.HashMap;

import android.support.v4.media.b_2;
import app.session.prefs.UserPrefs;
import telemetry.client.TelemetryTask;

/**
 * Requests go either to a client built from per-call params or to the application's client for the
 * endpoint.
 */
public class ApiBaseModule extends TelemetryTask {

    public Context context;

    public ApiBaseModule(Context context) {
        super(context);
        this.context = context;
    }

    public static HashMap<String, String> progressParams(String showProgress) {
        return b_2.h("show_progress", showProgress);
    }

    /**
     * The access token is read from preferences on every call, so a refreshed token applies to the
     * next request.
     */
    public HashMap<String, String> defaultHeaders() {
        HashMap<String, String> header_ = b_2.h("Content-Type",
                "application/json");
        header_.put("pb-access-token", UserPrefs.getAccessToken(MainApplication.appContext));
        return header_;
    }

    // With params a dedicated client is built for the endpoint, otherwise the application's client is used
    public final void execute(ApiRequest<?> request, final HashMap<String, String> params, String endPoint) {
        // Any non-null map, even an empty one, takes the dedicated-client path.
        if (params != null) {
            ReactApplicationContext reactApplicationContext = MainApplication.reactContext;

            ApiClientFactory.create(params, endPoint).enqueue(request);
            return;
        }
        MainApplication.getApiClient(endPoint).handleRequest(request);

    }
}
