package com.jalsania.paisatrackr.base.network;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Base64;

import androidx.fragment.app.m_2;

import c00.a0_2;
import c00.u_2;

import com.jalsania.paisatrackr.base.activity.NoNetworkFoundActivity;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.pb.core.network.interceptors.UserAgentInterceptor;
import com.ralvovio.plugins.network.PlutoInterceptor;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import headers.HeaderInterceptor;

import interceptors.RequestInterceptor;

import app.remoteconfig.PrefsHelper;

import app.ui.loading.LoadingDialog;

import analytics.AnalyticsTracker;

public final class NetworkClient {

    public Context context;

    public NetworkInterface apiService;

    public static String encrypt(String value) throws Exception {
        int padding = 16 - value.length() % 16;
        for(int i=0; i< padding; i++) {
            value = m_2.g(value, "_");
        }

        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec("AES_IV_16_BYTES_".getBytes(StandardCharsets.UTF_8)));
        value = new String(Base64.encode(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_PADDING));

        return value;
    }

    public void sendRequestWithBaseUrl(BaseNetworkRequest baseRequest, String baseUrl) {

        context = baseRequest.context;
        u_2 httpClient = createHttpClient(null);

        n10.u_2.b_2 builder =
                new n10.u_2.b_2();

        builder = builder.b(com.pb.core.network.HostSetting.url(baseUrl));
        builder.b = httpClient;
        builder = builder.a(o10.a_2.a());
        apiService = builder.c().b(NetworkInterface.class);

        if (baseRequest.queryParams != null) {
            baseRequest.queryParams.put("authenticationtoken", getAuthToken());
        } else if (baseRequest.bodyParams != null) {
            baseRequest.bodyParams.put("authenticationtoken", getAuthToken());
        }

        if (AnalyticsTracker.isConnected(baseRequest.context)) {
            //hit api
            ApiCallback callback = new ApiCallback(baseRequest.context, baseRequest);
            n10.b_2<a0_2> call = new RequestRouter().dispatch(this, baseRequest);
            if (call != null){
                call.C0(callback);
            }
        } else {
            try {
                LoadingDialog.dismissLoading();
                Intent intent = new Intent(baseRequest.context, NoNetworkFoundActivity.class);
                baseRequest.context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public void sendRequest(BaseNetworkRequest baseRequest,  HashMap hashMap) {

        context = baseRequest.context;
        u_2 httpClient = createHttpClient(hashMap);

        n10.u_2.b_2 builder =
                new n10.u_2.b_2();

        builder = builder.b(com.pb.core.network.HostSetting.url("https://api.example/"));
        builder.b = httpClient;
        builder = builder.a(o10.a_2.a());
        apiService = builder.c().b(NetworkInterface.class);

        if (baseRequest.queryParams != null) {
            baseRequest.queryParams.put("authenticationtoken", getAuthToken());
        } else if (baseRequest.bodyParams != null) {
            baseRequest.bodyParams.put("authenticationtoken", getAuthToken());
        }

        if (AnalyticsTracker.isConnected(baseRequest.context)) {
            //hit api
            ApiCallback callback = new ApiCallback(baseRequest.context, baseRequest);
            n10.b_2<a0_2> call = new RequestRouter().dispatch(this, baseRequest);
            if (call != null){
                call.C0(callback);
            }
        } else {
            try {
                LoadingDialog.dismissLoading();
                Intent intent = new Intent(baseRequest.context, NoNetworkFoundActivity.class);
                baseRequest.context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public u_2 createHttpClient(HashMap<String, String> header) {

        u_2.a_2 okHttpBuilder =
                new u_2.a_2();

        HashMap<String, String> map = new HashMap<>();
        String appVersion = "";
        try {
            if (this.context != null)
                appVersion = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("appVersion", appVersion);

        if (header == null)
            okHttpBuilder.d.add(new HeaderInterceptor(map));
        else
            okHttpBuilder.d.add(new HeaderInterceptor(header));

        okHttpBuilder.c(120, TimeUnit.SECONDS);
        okHttpBuilder.b(6 * 60, TimeUnit.SECONDS);
        okHttpBuilder.f = true;

        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(null);
        okHttpBuilder.c.add(userAgentInterceptor);

        RequestInterceptor requestInterceptor = new RequestInterceptor();
        okHttpBuilder.c.add(requestInterceptor);

        PlutoInterceptor plutoInterceptor = new PlutoInterceptor();
        okHttpBuilder.c.add(plutoInterceptor);

        return new u_2(okHttpBuilder);
    }

    public String getAuthToken() {
        String authToken = "";
        String userId = PrefsHelper.getUserId(context);
        if(!userId.isEmpty()) {
            try {
                authToken = encrypt(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return authToken;
    }
}
