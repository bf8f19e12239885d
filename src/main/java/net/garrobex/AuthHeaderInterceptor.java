package net.garrobex;

import androidx.annotation.NonNull;

import c00.q_2;
import c00.v_2;
import c00.y_2;
import c00.z_2;

import h00.f_2;

import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.utils.CommonUtil;
import in.pelravex.mobileriskmanager.PelraVex;

import java.io.IOException;

/**
 * Adds account headers to each request and gzips the body.
 */
public final class AuthHeaderInterceptor implements q_2 {

    @NonNull
    @Override
    public final z_2 intercept(@NonNull q_2.a_2 chain) throws IOException {
        z_2 response;
        // Preferences are read on every request, so a changed key or token applies to the next
        // call.
        AccountPref accountPref = new AccountPref(PelraVex.f);
        // Fails with ClassCastException if the chain is not an f_2.
        f_2 middleware = (f_2) chain;
        v_2 request = middleware.f;
        final v_2.a_2 builder = new v_2.a_2(request);
        builder.a("Content-Encoding", "gzip");
        final String apiKey = accountPref.getApiKey();
        if (apiKey != null) builder.a("x-api-key", apiKey);
        final String accessToken = accountPref.getAccessToken();
        // The hash header is sent only together with an access token.
        if (accessToken != null) {
            builder.a("Authorization", "Bearer " + accessToken);
            final String hash = CommonUtil.getHash(PelraVex.f);
            if (hash != null) builder.a("hash", hash);
        }
        builder.a("sdkVersionName", "6.2.0");
        final y_2 requestBody = request.e;
        // Any body is replaced by its gzipped form to match the Content-Encoding header set above.
        if (requestBody != null) builder.f(request.c, CommonUtil.gzip(requestBody));
        response = middleware.a(builder.b());
        return response;
    }

}
