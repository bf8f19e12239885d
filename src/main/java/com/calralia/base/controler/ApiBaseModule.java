/*
 * Base for API callers: it keeps the Context given to the telemetry superclass, builds default
 * JSON headers and a progress-flag map, and hands an ApiRequest to a network client.
 */
package com.calralia.base.controler;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.melveTix.MainApplication;

import java.util.HashMap;

import com.pb.util.prefs.AppPrefs;
import telemetry.client.TelemetryTask;

public class ApiBaseModule extends TelemetryTask {

    public Context context;

    public ApiBaseModule(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns a new map with one entry under "show_progress". A null argument is stored as a null
     * value.
     */
    public static HashMap<String, String> progressParams(String showProgress) {
        HashMap<String, String> params = new HashMap<>();
        params.put("show_progress", showProgress);
        return params;
    }

    /**
     * The token is read from AppPrefs on every call, so each new map carries the value stored at
     * that moment.
     */
    public HashMap<String, String> defaultHeaders() {
        HashMap<String, String> header_ = new HashMap<>();
        header_.put("Content-Type", "application/json");
        header_.put("pb-access-token", AppPrefs.instance.getBureauAuthCode());
        return header_;
    }

    // With params a dedicated client is built for the endpoint, otherwise the application's client is used
    public final void execute(ApiRequest<?> request, final HashMap<String, String> params, String endPoint) {
        if (params != null) {
            ReactApplicationContext reactApplicationContext = MainApplication.reactContext;

            ApiClientFactory.create(params, endPoint).handleRequest(request);
            return;
        }
        ApiClient.getInstance(endPoint).handleRequest(request);

    }
}
