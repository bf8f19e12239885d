package com.jalsania.paisatrackr.base.network;

import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;

import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Picks the NetworkInterface endpoint whose path matches the request's requestType (leading and
 * trailing '/' ignored) and builds its call: a GET gets the query parameters, a POST the body
 * parameters. Returns null when no endpoint matches.
 */
final class RequestRouter {

    Call<ResponseBody> dispatch(NetworkClient client, BaseNetworkRequest request) {
        String wanted = normalize(request.requestType);
        for (Method method : NetworkInterface.class.getDeclaredMethods()) {
            String path = null;
            boolean get = false;
            GET getAnnotation = method.getAnnotation(GET.class);
            POST postAnnotation = method.getAnnotation(POST.class);
            if (getAnnotation != null) {
                path = getAnnotation.value();
                get = true;
            } else if (postAnnotation != null) {
                path = postAnnotation.value();
            }
            if (path == null || !normalize(path).equalsIgnoreCase(wanted)) {
                continue;
            }
            try {
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                if (types.length == 1) {
                    Object params = get ? request.queryParams : request.bodyParams;
                    if (params == null) {
                        params = get ? request.bodyParams : request.queryParams;
                    }
                    if (params != null && !types[0].isInstance(params)) {
                        if (!(params instanceof Map)) {
                            continue;
                        }
                        // a body model built from the caller's map (e.g. SmsRequestModel)
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        params = gson.fromJson(gson.toJson(params), types[0]);
                    }
                    if (params == null && Map.class.isAssignableFrom(types[0])) {
                        params = new java.util.HashMap<String, String>();
                    }
                    args[0] = params;
                }
                @SuppressWarnings("unchecked")
                Call<ResponseBody> call = (Call<ResponseBody>) method.invoke(client.apiService, args);
                return call;
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private static String normalize(String path) {
        if (path == null) {
            return "";
        }
        String p = path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
}
