package com.pb.core.network

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit service of a feature's Koin network module (and of the repositories that
 * build their own): base URL through HostSetting, Gson bodies, the optional authenticator and the
 * interceptors in the order given.
 */
object ServiceFactory {

    fun <T> createService(
        baseUrl: String,
        serviceClass: Class<T>,
        authenticator: Authenticator?,
        vararg interceptors: Interceptor
    ): T {
        val builder = OkHttpClient.Builder()
        if (authenticator != null) {
            builder.authenticator(authenticator)
        }
        interceptors.forEach { builder.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(HostSetting.url(baseUrl))
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }

    /** Sends the token the provider gives at each request as the pb-access-token header. */
    fun tokenHeader(provider: () -> String?): Interceptor = Interceptor { chain ->
        val token = provider()
        val request = chain.request().newBuilder()
        if (token != null) {
            request.header("pb-access-token", token)
        }
        chain.proceed(request.build())
    }
}
