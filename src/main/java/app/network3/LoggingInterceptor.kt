/*
 * OkHttp interceptor that times each call and sends its request and response details as an "API"
 * event through MainApplication. It returns the response without reading its body.
 */
package app.network3

import com.melveTix.MainApplication
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val url = originalRequest.url
        val method = originalRequest.method
        val body = originalRequest.body

        // Rebuilds the request with its own header copy; its tags stay as they were.
        var newRequest = originalRequest.newBuilder()
            .headers(originalRequest.headers.newBuilder().build())
            .build()

        // A name-based UUID of the current millisecond and the URL, so two calls to the same URL
        // within one millisecond get the same id.
        val requestId = UUID.nameUUIDFromBytes(
            (System.currentTimeMillis().toString() + "::" + newRequest.url).toByteArray()
        ).toString()
        val startTime = System.nanoTime()
        val response = chain.proceed(newRequest)
        // The elapsed time is in nanoseconds and covers everything later in the chain, including
        // the network call.
        val endTime = System.nanoTime()

        var responseHeaders = response.headers

        // body and response are logged through toString(); a null body logs as "null".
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

        // If instance is null, no event is sent, and the response is still returned.
        MainApplication.instance?.trackEvent("API", apiMap)

        return response

    }
}
