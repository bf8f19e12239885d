package app.network.interceptor2;

import http.HttpRequest;
import http.Interceptor;
import http.Response2;

import httpchain.InterceptorChain;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

/**
 * Adds every entry of headers to each request. A null or empty map is replaced, once, by one
 * holding only Content-Type application/json, which then stays for later calls.
 */
@Deprecated
public final class HeaderInterceptor implements Interceptor {

    public HashMap<String, String> headers;

    public HeaderInterceptor(HashMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public final Response2 intercept(Interceptor.Chain chain) throws IOException {
        if (this.headers == null || this.headers.isEmpty()) {
            this.headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
        }

        Set<String> headerSets = this.headers.keySet();

        // Any Chain that is not an InterceptorChain throws ClassCastException here.
        InterceptorChain interceptorChain = (InterceptorChain)chain;

        HttpRequest request = interceptorChain.request;
        HttpRequest.Builder builder = new HttpRequest.Builder(request);

        for (String headerKey : headerSets) {
            builder.addHeader(headerKey, this.headers.get(headerKey));
        }

        return interceptorChain.proceed(builder.build());
    }
}
