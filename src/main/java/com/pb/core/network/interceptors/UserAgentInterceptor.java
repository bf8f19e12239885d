package com.pb.core.network.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sets the User-Agent header: the given value, or the platform's "http.agent" when null. A request
 * that already carries a User-Agent keeps it.
 */
public final class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain.request().header("User-Agent") != null) {
            return chain.proceed(chain.request());
        }
        String agent = userAgent != null ? userAgent : System.getProperty("http.agent");
        if (agent == null || agent.isEmpty()) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header("User-Agent", agent).build());
    }
}
