package app.network3

import app.analytics.event.AnalyticsEventFactory
import app.network3.http.HttpRequest
import app.network3.http.Interceptor
import app.network3.http.InterceptorChain
import app.network3.http.Response2
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response2 {

        val chain = chain as InterceptorChain
        val originalRequest = chain.request
        val url = originalRequest.url
        val method = originalRequest.method
        val body = originalRequest.body

        val tags =
            if (originalRequest.tags.isEmpty()) mutableMapOf() else originalRequest.tags.toMutableMap()
        // Rebuilds the request with its own header copy; tags become an unmodifiable copy, or
        // emptyMap when there are none.
        var newRequest = HttpRequest(
            url = url,
            method = method,
            headers = originalRequest.headers.newBuilder().build(),
            body,
            tags = if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
        )

        // Name-based UUID from the millisecond clock and URL, so two calls to one URL in the same
        // millisecond share an id.
        val requestId = UUID.nameUUIDFromBytes(
            (System.currentTimeMillis().toString() + "::" + newRequest.url).toByteArray()
        ).toString()
        val startTime = System.nanoTime()
        val response = chain.proceed(newRequest)
        val endTime = System.nanoTime()

        var responseHeaders = response.headers

        // responseTime is in nanoseconds: a 250 ms call is logged as 250000000.
        val apiMap = hashMapOf<String, Any>(
            "uuid" to requestId,
            "url" to url.toString(),
            "requestBody" to body.toString(),
            "method" to method,
            "requestHeaders" to newRequest.headers.toMultimap().toString(),
            "response" to response.toString(),
            "responseHeaders" to responseHeaders.toMultimap().toString(),
            "responseTime" to endTime-startTime,
        )

        AnalyticsEventFactory.logApiCall(apiMap, "API")

        return response

    }
}
