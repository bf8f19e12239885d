/*
 * Adds auth and client headers to each outgoing request and gzips its body before passing it down
 * the chain.
 */
package net.garrobex;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.utils.CommonUtil;
import in.pelravex.mobileriskmanager.PelraVex;

import java.io.IOException;

public final class AuthHeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Response response;
        // Preferences are read on each request, so a newly stored key or token applies to the next
        // call.
        AccountPref accountPref = new AccountPref(PelraVex.context);
        Interceptor.Chain middleware = chain;
        Request request = middleware.request();
        final Request.Builder builder = request.newBuilder();
        builder.header("Content-Encoding", "gzip");
        final String apiKey = accountPref.getApiKey();
        if (apiKey != null) builder.header("x-api-key", apiKey);
        final String accessToken = accountPref.getAccessToken();
        // Authorization and hash are sent only when an access token exists; header() replaces any
        // earlier value of the same name.
        if (accessToken != null) {
            builder.header("Authorization", "Bearer " + accessToken);
            final String hash = CommonUtil.getHash(PelraVex.context);
            if (hash != null) builder.header("hash", hash);
        }
        builder.header("sdkVersionName", "6.2.0");
        final RequestBody requestBody = request.body();
        // Swaps the body for its gzip form and keeps the method; requests without a body still
        // carry the Content-Encoding header.
        if (requestBody != null) builder.method(request.method(), CommonUtil.gzip(requestBody));
        response = middleware.proceed(builder.build());
        return response;
    }

}
