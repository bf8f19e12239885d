/*
 * Adds JSON content-type, access token and client identification headers to every outgoing request
 * before passing it down the OkHttp chain.
 */
package com.calralia.paisabazar.calvafen.controler.network

import android.content.Context
import com.pb.util.prefs.AppPrefs
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BureauInterceptor : KoinComponent, Interceptor {

    private val contextLazy: Lazy<Context> = inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder().apply {
            addHeader("Content-Type", "application/json")
            // The token is read from AppPrefs on each request, so a newly stored value applies to
            // the next call.
            addHeader("pb-access-token", AppPrefs.bureauAuthCode)
            addHeader("X-JalsaNia-Product", "MOBILE_ANDROID")
            addHeader("x-pb-site-id", "app_android")
            addHeader(
                "x-pb-site-version",
                "5.35.4"
            )
        }.build()
        return chain.proceed(newRequest)
    }
}
