/*
 * OkHttp interceptor that adds a visit id header when it is missing, plus fixed Accept,
 * Accept-Language, Referer and Cookie headers, before passing the request on.
 */
package app.network3

import okhttp3.Interceptor
import okhttp3.Response
import app.session.prefs.VisitIdPrefs
import com.pb.core.analytics.manager.vms.VisitMap
import com.pb.core.models.AppJourneys

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        val header = chain.request().headers["x-visit-id"]
        // Applies only when x-visit-id is absent or empty and a non-empty absolute visit id is
        // stored.
        if (header.isNullOrEmpty() && VisitIdPrefs.absoluteVisitId.orEmpty().isNotEmpty()) {
            // Prefers the VisitMap id for the HOME journey's hash code, otherwise the stored
            // absolute visit id.
            val visitId = VisitMap.getVisitId(AppJourneys.HOME.journey.hashCode())
                ?: (VisitMap.getVisitId(AppJourneys.HOME.journey.hashCode())
                    ?: VisitIdPrefs.absoluteVisitId.orEmpty())
            requestBuilder.addHeader("x-visit-id", visitId)
        }
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names sends both values.
        requestBuilder.addHeader("Accept", "application/json")
        requestBuilder.addHeader("Accept-Language", "*")
        requestBuilder.addHeader("Referer", "https://www.app.example/")
        requestBuilder.addHeader("Cookie", "Android Mobile App : 5.35.4")


        val request = requestBuilder.build()

        return chain.proceed(request)
    }
}
