package api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The application interceptor ApiClient adds after the auth-strategy one. Nothing in the tree says
 * what it adds to a call, so it passes each request on as it stands.
 */
object ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
