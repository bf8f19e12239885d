/*
 * OkHttp interceptor that forwards each request unchanged and returns its response as is.
 */
package com.ralvovio.plugins.network

import androidx.annotation.Keep

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

@Keep
class PlutoInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
