/*
 * Provides one shared Retrofit client for the risk manager API, built on the first getClient call
 * and reused after that. Every request goes through AuthHeaderInterceptor. Bodies go through an
 * encrypting Gson converter keyed with the encrypt and decrypt keys read at build time.
 */
package net.garrobex;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

import in.pelravex.common.auth.AuthClientUser;
import in.pelravex.common.network.converters.EncryptConverterFactory;
import in.pelravex.common.utils.SkipExclusionStrategy;
import in.pelravex.mobileriskmanager.PelraVex;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiClient {

    /**
     * volatile, so a thread on the unlocked fast path in getInstance sees a fully constructed
     * instance.
     */
    public static volatile ApiClient instance;

    /**
     * Static, so all ApiClient instances share one Retrofit, and once it is built later key
     * changes do not reach it.
     */
    public static Retrofit client;

    @NonNull
    public static ApiClient getInstance() {
        ApiClient result = instance;
        if (result != null) return result;
        synchronized (ApiClient.class) {
            if (instance == null) instance = new ApiClient();
            return instance;
        }
    }

    @NonNull
    public final Retrofit getClient() {
        if (client == null) {
            // initialization
            final Retrofit.Builder builder = new Retrofit.Builder();
            final String baseUrl = "https://riskmanager.apis.pelravex.in/v6/";
            builder.baseUrl(com.pb.core.network.HostSetting.url(baseUrl));
            final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.connectTimeout(29L, TimeUnit.SECONDS);
            okHttpClientBuilder.readTimeout(29L, TimeUnit.SECONDS);
            // webservice interceptor
            okHttpClientBuilder.addInterceptor(new AuthHeaderInterceptor());
            final OkHttpClient okHttpClient = okHttpClientBuilder.build();
            builder.client(okHttpClient);
            // add encrypting gson converter factory
            final AuthClientUser authClientUser = new AuthClientUser(PelraVex.context);
            // Serialization skips fields matched by SkipExclusionStrategy, and both keys are read
            // only here, on the first build.
            final EncryptConverterFactory factory = EncryptConverterFactory.Companion.create(new GsonBuilder().addSerializationExclusionStrategy(new SkipExclusionStrategy()).create(), authClientUser.getEncryptKey(), authClientUser.getDecryptKey());
            builder.addConverterFactory(factory);
            // building the client
            client = builder.build();
        }
        return client;
    }

}
