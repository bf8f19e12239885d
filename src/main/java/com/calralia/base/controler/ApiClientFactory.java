package com.calralia.base.controler;

import java.util.HashMap;

/** Builds the client for calls that carry their own headers (ApiBaseModule.execute with params). */
public final class ApiClientFactory {

    private ApiClientFactory() {
    }

    public static ApiClient create(HashMap<String, String> headers, String baseUrl) {
        return ApiClient.getInstanceWithHeaders(headers, baseUrl);
    }
}
