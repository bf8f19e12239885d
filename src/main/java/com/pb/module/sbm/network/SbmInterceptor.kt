/*
 * OkHttp interceptor that copies each outgoing request, sets fixed product, site and content-type
 * headers, a visit id for the home journey and the stored bureau auth code, then passes the
 * rebuilt request down the chain.
 */
package com.pb.module.sbm.network

import android.content.Context
import com.pb.core.models.AppJourneys
import com.pb.util.prefs.AppPrefs
import com.melveTix.managers.vms.VisitAllocator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SbmInterceptor : Interceptor, KoinComponent {
    private val context: Context by inject()
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()

        // Request customization: add request headers
        val requestBuilder: Request.Builder = original.newBuilder()
        requestBuilder.header("X-JalsaNia-Product", "MOBILE_ANDROID")
        // header() replaces any earlier value under the same name, so these values overwrite
        // headers the caller already set.
        requestBuilder.header("x-visit-id", VisitAllocator.findVisitId(AppJourneys.HOME.journey))
        requestBuilder.header("content-type", "application/json")
        requestBuilder.header("x-site-id", "YOUR_SITE_ID")
        requestBuilder.header("x-pb-site-id", "app_android")
        requestBuilder.header("x-pb-site-version", "5.35.4")
        requestBuilder.header("pb-access-token", AppPrefs.bureauAuthCode)

        return chain.proceed(requestBuilder.build())
    }
}
