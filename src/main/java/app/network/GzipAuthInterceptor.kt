package app.network

import `in`.pelravex.common.init.CommonInitProvider
import `in`.pelravex.common.pref.AccountPref
import `in`.pelravex.common.utils.CommonUtil
import okhttp3.Interceptor
import okhttp3.Response

/** Account headers and a gzipped body for the SDK's auth API (as BatchHeaderInterceptor does for the logger). */
object GzipAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = CommonInitProvider.requireContext()
        val pref = AccountPref(context)
        val request = chain.request()
        val builder = request.newBuilder().header("Content-Encoding", "gzip")
        pref.apiKey?.let { builder.header("x-api-key", it) }
        pref.accessToken?.let { token ->
            builder.header("Authorization", "Bearer $token")
            CommonUtil.getHash(context)?.let { builder.header("hash", it) }
        }
        builder.header("sdkVersionName", "2.2.0")
        request.body?.let { builder.method(request.method, CommonUtil.gzip(it)) }
        return chain.proceed(builder.build())
    }
}
