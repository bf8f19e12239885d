package net.garrobex;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

import in.pelravex.common.auth.AuthClientUser;
import in.pelravex.common.network.converters.EncryptConverterFactory;
import in.pelravex.common.utils.SkipExclusionStrategy;
import in.pelravex.mobileriskmanager.PelraVex;

import java.util.concurrent.TimeUnit;

import app.network.callback.u_2;

/**
 * Process-wide singleton holding one shared client.
 */
public final class ApiClient {

    public static volatile ApiClient instance;

    public static u_2 client;

    /**
     * Double-checked locking. The volatile field makes a fully built instance visible to other
     * threads.
     */
    @NonNull
    public static ApiClient getInstance() {
        ApiClient result = instance;
        if (result != null) return result;
        synchronized (ApiClient.class) {
            if (instance == null) instance = new ApiClient();
            return instance;
        }
    }

    /**
     * The client is built on the first call and cached in a static field. Later calls return the
     * same client, and it keeps whatever keys were read at build time.
     */
    @NonNull
    public final u_2 getClient() {
        if (client == null) {
            // initialization
            final u_2.b_2 builder = new u_2.b_2();
            final String baseUrl = "https://riskmanager.apis.pelravex.in/v6/";
            builder.b(com.pb.core.network.HostSetting.url(baseUrl));
            final c00.u_2.a_2 okHttpClientBuilder = new c00.u_2.a_2();
            okHttpClientBuilder.b(29L, TimeUnit.SECONDS);
            okHttpClientBuilder.c(29L, TimeUnit.SECONDS);
            // webservice interceptor
            okHttpClientBuilder.c.add(new AuthHeaderInterceptor());
            final c00.u_2 okHttpClient = new c00.u_2(okHttpClientBuilder);
            builder.b = okHttpClient;
            // add encrypting gson converter factory
            final AuthClientUser authClientUser = new AuthClientUser(PelraVex.f);
            // The exclusion strategy applies only when serializing. The encrypt and decrypt keys
            // come from AuthClientUser.
            final EncryptConverterFactory factory = EncryptConverterFactory.Companion.create(new GsonBuilder().addSerializationExclusionStrategy(new SkipExclusionStrategy()).create(), authClientUser.getEncryptKey(), authClientUser.getDecryptKey());
            builder.a(factory);
            // building the client
            client = builder.c();
        }
        return client;
    }

}
