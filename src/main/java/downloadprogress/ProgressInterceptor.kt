/*
 * OkHttp interceptor that replaces each response body with a ProgressResponseBody, so the listener
 * receives byte counts while the body is consumed.
 */
package downloadprogress

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class ProgressInterceptor(private val progressListener: Function3<Long, Long, Boolean, Unit>)
    : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        val builder = response.newBuilder()
        builder.body(response.body?.let { ProgressResponseBody(it, progressListener) })
        return builder.build()
    }
}
