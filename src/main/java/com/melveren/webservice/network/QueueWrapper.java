/*
 * Sends one POST request through the application's Volley queue and relays its results to the
 * caller's listener. The constructor does all the work: it builds the request JSON from the
 * payload, version, channel and refId, wraps it in a WebController that reports back to this
 * object, tags it and enqueues it. The callbacks that carry a request code pass their arguments on
 * unchanged to the listener given at construction.
 */
package com.melveren.webservice.network;

import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melveren.utils.MyCardApplication;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.RequestJsonBuilder;

public class QueueWrapper<T>
        implements WebController.WebResponseListener, WebController.MoBankWebResponseListener {
    public static final String SCREEN_ID = "SCREEN_ID";
    private WebController.WebResponseListener webResponseListener;
    private WebController.MoBankWebResponseListener moBankWebResponseListener;
    private String prevScreenID = "";
    private SharedPreferences sharedpreferences;

    public QueueWrapper(String url, int requestCode, WebController.WebResponseListener webResponseListener,
                        String requestPayload, Class<T> cl, Request.Priority priority,
                        String requestVersion, String channelID, boolean fromCache,
                        int cacheTimeInMinute, String refId) {
        // This is assigned before enqueueing because a JSON build failure calls this listener
        // synchronously, before the constructor returns.
        this.webResponseListener = webResponseListener;
        addRequestInQueue(url, requestCode, requestPayload, cl, priority, requestVersion, channelID,
                fromCache, cacheTimeInMinute,refId);
    }

    /**
     * The response class and the request code are handed on to WebController, and the same request
     * code comes back to the listener with the result.
     */
    private void addRequestInQueue(String url, int requestCode, String requestPayload, Class<T> cl,
                                   Request.Priority priority, String requestVersion, String channelID,
                                   boolean fromCache, int cacheTimeInMinute, String refId) {
        // If the request JSON cannot be built, nothing is queued and the listener gets an error
        // callback.
        try {
            JSONObject reqObject =
                    RequestJsonBuilder.buildRequestJson(requestPayload, requestVersion, channelID, refId);
            WebController webController =
                    new WebController(Request.Method.POST, url, reqObject.toString(), this,
                            cl, requestCode, "",
                            priority, cacheTimeInMinute, requestVersion, fromCache);
            // Every request sent through this class shares this tag, so Volley's
            // RequestQueue.cancelAll(tag) can drop all of them at once.
            webController.setTag("RBL_Volley");
            MyCardApplication.getInstance().getRequestQueue().add(webController);
        } catch (JSONException e) {
            webResponseListener.onWebRequestError(e.getMessage(), requestCode);
        }
    }

    @Override
    public void onWebRequestError(String error, int requestCode) {
        // Error callbacks keep the caller's requestCode, so one listener with several requests in
        // flight can tell which one failed.
        webResponseListener.onWebRequestError(error, requestCode);
    }

    @Override
    public void onWebRequestResponse(Object response, int requestCode, String refId) {
        webResponseListener.onWebRequestResponse(response, requestCode, refId);
    }

    @Override
    public void onWebRequestError(String errorMsg, Class classType) {
        moBankWebResponseListener.onWebRequestError(errorMsg, classType);
    }

    @Override
    public void onWebRequestResponse(Object response, Class classType) {
        moBankWebResponseListener.onWebRequestResponse(response, classType);
    }

    @Override
    public void deliverSSLError(String errorMessage, int requestCode) {
        webResponseListener.deliverSSLError(errorMessage, requestCode);
    }

    @Override
    public void onError(StatusResponse errorResponse, int requestCode) {
        webResponseListener.onError(errorResponse, requestCode);
    }

    @Override
    public void onSessionExpired(StatusResponse response, int responseCode) {
        // Session expiry is passed on as its own callback rather than folded into onError, so the
        // listener can handle it separately.
        webResponseListener.onSessionExpired(response, responseCode);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(Object response) {

    }
}
