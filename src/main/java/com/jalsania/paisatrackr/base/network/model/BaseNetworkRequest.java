package com.jalsania.paisatrackr.base.network.model;

import android.content.Context;

import com.jalsania.paisatrackr.base.network.NetworkCallContext;

import java.util.HashMap;

/**
 * One tracker API call as NetworkClient sends it: the endpoint path (requestType, as written in
 * NetworkInterface), the body (POST) or query (GET) parameters, flags ("show_progress") and the
 * class the JSON reply is read into; the reply goes back to networkCallContext.
 */
public class BaseNetworkRequest<T> {

    public Context context;
    public String requestType;
    public NetworkCallContext networkCallContext;
    public HashMap bodyParams;
    public HashMap<String, String> flags;
    public HashMap queryParams;
    public Class<T> responseType;

    public BaseNetworkRequest(Context context, String requestType, NetworkCallContext networkCallContext,
                              HashMap bodyParams, HashMap<String, String> flags, HashMap queryParams,
                              Class<T> responseType) {
        this.context = context;
        this.requestType = requestType;
        this.networkCallContext = networkCallContext;
        this.bodyParams = bodyParams;
        this.flags = flags;
        this.queryParams = queryParams;
        this.responseType = responseType;
    }
}
