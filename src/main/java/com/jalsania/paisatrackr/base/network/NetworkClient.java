/*
 * Builds a fresh OkHttp client and Retrofit service for each request, adds an encrypted
 * authentication token to the request's parameters, and enqueues the call with an ApiCallback.
 * sendRequestWithBaseUrl and sendRequest share this path. They differ only in the base URL and in
 * the header map given to createHttpClient. Both set the shared context field first, because
 * createHttpClient and getAuthToken read it. When no network is found, nothing is sent and
 * NoNetworkFoundActivity is started instead.
 */
package com.jalsania.paisatrackr.base.network;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Base64;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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

import app.network.interceptor2.HeaderInterceptor;

import interceptors.RequestInterceptor;

import app.remoteconfig.PrefsHelper;

import app.ui.loading.LoadingDialog;

import com.jalsania.main.base.utils.NetworkUtils;

public final class NetworkClient {

    /**
     * Overwritten by each send, so it holds the latest request's context, which is read for the
     * app version and the user id.
     */
    public Context context;

    /**
     * Rebuilt on every send, before RequestRouter.dispatch is given this client.
     */
    public NetworkInterface apiService;

    public static String encrypt(String value) throws Exception {
        // Pads with underscores to a whole 16-character block because the cipher uses NoPadding.
        // For example, "abc" gets 13 underscores to reach 16. A 16-character id gets a full extra
        // 16 to reach 32, since the count is never zero.
        int padding = 16 - value.length() % 16;
        for(int i=0; i< padding; i++) {
            value = value + "_";
        }

        // Character counts line up with 16-byte blocks only when each character is one UTF-8 byte;
        // otherwise doFinal throws and getAuthToken returns an empty token.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec("AES_IV_16_BYTES_".getBytes(StandardCharsets.UTF_8)));
        // NO_PADDING drops the trailing '=' signs, so a 16-byte ciphertext is encoded without its
        // two '=' characters.
        value = new String(Base64.encode(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_PADDING));

        return value;
    }

    public void sendRequestWithBaseUrl(BaseNetworkRequest baseRequest, String baseUrl) {

        // Must come before createHttpClient and getAuthToken, which both read this field.
        context = baseRequest.context;
        OkHttpClient httpClient = createHttpClient(null);

        Retrofit.Builder builder =
                new Retrofit.Builder();

        builder = builder.baseUrl(com.pb.core.network.HostSetting.url(baseUrl));
        builder.client(httpClient);
        builder = builder.addConverterFactory(GsonConverterFactory.create());
        // Replies reach the screens on the main thread, as Retrofit's Android platform does.
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        apiService = builder.build().create(NetworkInterface.class);

        // The token goes into queryParams when that map exists, and otherwise into bodyParams,
        // never both; with neither map the request carries no token, and an existing
        // authenticationtoken entry is replaced.
        if (baseRequest.queryParams != null) {
            baseRequest.queryParams.put("authenticationtoken", getAuthToken());
        } else if (baseRequest.bodyParams != null) {
            baseRequest.bodyParams.put("authenticationtoken", getAuthToken());
        }

        if (NetworkUtils.isNetworkConnected(baseRequest.context)) {
            //hit api
            ApiCallback callback = new ApiCallback(baseRequest.context, baseRequest);
            // The callback is built first, so its loading dialog is already up when the router
            // dispatches; a null call from the router means nothing is enqueued.
            Call<ResponseBody> call = new RequestRouter().dispatch(this, baseRequest);
            if (call != null){
                call.enqueue(callback);
            }
        } else {
            try {
                // Offline path: the dialog is dismissed and the request is not retried; any
                // exception from startActivity is printed and swallowed.
                LoadingDialog.dismissLoading();
                Intent intent = new Intent(baseRequest.context, NoNetworkFoundActivity.class);
                baseRequest.context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Follows the same path as sendRequestWithBaseUrl, but against a fixed base URL and with the
     * caller's header map passed to createHttpClient.
     */
    public void sendRequest(BaseNetworkRequest baseRequest,  HashMap hashMap) {

        context = baseRequest.context;
        OkHttpClient httpClient = createHttpClient(hashMap);

        Retrofit.Builder builder =
                new Retrofit.Builder();

        builder = builder.baseUrl(com.pb.core.network.HostSetting.url("https://api.example/"));
        builder.client(httpClient);
        builder = builder.addConverterFactory(GsonConverterFactory.create());
        // Replies reach the screens on the main thread, as Retrofit's Android platform does.
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        apiService = builder.build().create(NetworkInterface.class);

        if (baseRequest.queryParams != null) {
            baseRequest.queryParams.put("authenticationtoken", getAuthToken());
        } else if (baseRequest.bodyParams != null) {
            baseRequest.bodyParams.put("authenticationtoken", getAuthToken());
        }

        if (NetworkUtils.isNetworkConnected(baseRequest.context)) {
            //hit api
            ApiCallback callback = new ApiCallback(baseRequest.context, baseRequest);
            Call<ResponseBody> call = new RequestRouter().dispatch(this, baseRequest);
            if (call != null){
                call.enqueue(callback);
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

    /**
     * With a null map, HeaderInterceptor gets a map holding only appVersion; with a non-null map,
     * the caller's map is passed instead and no appVersion entry is added to it.
     */
    public OkHttpClient createHttpClient(HashMap<String, String> header) {

        OkHttpClient.Builder okHttpBuilder =
                new OkHttpClient.Builder();

        HashMap<String, String> map = new HashMap<>();
        // Stays empty when context is null or the package lookup fails.
        String appVersion = "";
        try {
            if (this.context != null)
                appVersion = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("appVersion", appVersion);

        // Registered as a network interceptor, so OkHttp runs it after the application
        // interceptors below, on each request that goes over the wire.
        if (header == null)
            okHttpBuilder.addNetworkInterceptor(new HeaderInterceptor(map));
        else
            okHttpBuilder.addNetworkInterceptor(new HeaderInterceptor(header));

        // Allows two minutes to connect and six minutes per read; a timeout reaches
        // ApiCallback.onFailure.
        okHttpBuilder.connectTimeout(120, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(6 * 60, TimeUnit.SECONDS);
        okHttpBuilder.retryOnConnectionFailure(true);

        // Application interceptors run in the order added: UserAgentInterceptor, then
        // RequestInterceptor, then PlutoInterceptor.
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(null);
        okHttpBuilder.addInterceptor(userAgentInterceptor);

        RequestInterceptor requestInterceptor = new RequestInterceptor();
        okHttpBuilder.addInterceptor(requestInterceptor);

        PlutoInterceptor plutoInterceptor = new PlutoInterceptor();
        okHttpBuilder.addInterceptor(plutoInterceptor);

        return okHttpBuilder.build();
    }

    /** execute, enqueue and addToRequestQueue all send the request asynchronously to baseUrl. */
    public void execute(BaseNetworkRequest baseRequest, String baseUrl) {
        sendRequestWithBaseUrl(baseRequest, baseUrl);
    }

    public void enqueue(BaseNetworkRequest baseRequest, String baseUrl) {
        sendRequestWithBaseUrl(baseRequest, baseUrl);
    }

    public void addToRequestQueue(BaseNetworkRequest baseRequest, String baseUrl) {
        sendRequestWithBaseUrl(baseRequest, baseUrl);
    }

    /**
     * Returns an empty string when there is no user id or encryption throws, so requests still go
     * out with an empty authenticationtoken.
     */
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
