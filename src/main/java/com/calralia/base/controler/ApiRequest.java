/*
 * Holds what one API call needs as public fields read by the client that runs it: URL, callback,
 * headers, response class, and either key-value maps or a body object.
 */
package com.calralia.base.controler;

import android.content.Context;

import java.util.HashMap;

import callback.ResponseCallback;

public final class ApiRequest<T> {
    public Context context;
    public ResponseCallback listener;

    public HashMap<String, String> params;
    public HashMap<String, String> formParams;

    public HashMap<String, String> headers;

    public Class<T> responseType;

    public String url;

    public boolean showProgress;

    public Object body;

    /**
     * No constructor gives it a value, so it stays null unless a caller assigns the field
     * directly.
     */
    public Object payload;

    /**
     * Map-based form: body stays null. The maps are stored by reference, not copied, so later
     * changes by the caller show through.
     */
    public ApiRequest(Context context, String url, ResponseCallback listener, HashMap<String, String> params, HashMap<String, String> headers, HashMap<String, String> formParams, Class<T> responseType, boolean showProgress) {
        this.context = context;
        this.listener = listener;
        this.params = params;
        this.formParams = formParams;
        this.headers = headers;
        this.responseType = responseType;
        this.url = url;
        this.showProgress = showProgress;
    }

    /**
     * Body-based form: params and formParams stay null and showProgress is false. headers and
     * responseType are raw types, so their element types go unchecked at compile time.
     */
    public ApiRequest(Context context, String url, ResponseCallback listener, Object body, HashMap headers, Class responseType) {
        this.context = context;
        this.listener = listener;
        this.body = body;
        this.payload = null;
        this.headers = headers;
        this.responseType = responseType;
        this.url = url;
        this.showProgress = false;
    }

    public Object getBody() {
        return body;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public HashMap<String, String> getFormParams() {
        return formParams;
    }
}
