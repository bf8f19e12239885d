/*
 * OkHttp interceptor that copies each outgoing request and stamps it with a JSON content type, the
 * home-journey visit id and fixed client identification headers before passing it down the chain.
 */
package com.calralia.paisabazar.creditcard.network

import android.content.Context
import com.pb.core.models.AppJourneys
import com.melveTix.managers.vms.VisitAllocator
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CCNetworkInterceptor : Interceptor, KoinComponent {

    private val context: Context by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.addHeader("Content-Type", "application/json")
        requestBuilder.addHeader("visitId", VisitAllocator.findVisitId(AppJourneys.HOME.journey))
        // header() replaces every Content-Type set so far, including the one just added, leaving a
        // single value on the request.
        requestBuilder.header("Content-Type", "application/json")
        requestBuilder.addHeader("X-JalsaNia-Product", "MOBILE_ANDROID")
        requestBuilder.addHeader("x-pb-site-id", "app_android")
        requestBuilder.addHeader("x-pb-site-version", "5.35.4")
        return chain.proceed(requestBuilder.build())
    }
}
