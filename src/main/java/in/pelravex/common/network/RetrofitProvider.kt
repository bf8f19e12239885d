/*
 * Creates one process-wide holder of a Retrofit client and the API services built from it. Calls
 * go through an OkHttp client with 29-second connect and read timeouts and GzipAuthInterceptor.
 * Request and response bodies pass through EncryptConverterFactory using keys from AuthClientUser.
 * A shared Gson, which skips fields chosen by SkipExclusionStrategy when serializing, feeds that
 * converter.
 */
package `in`.pelravex.common.network

import androidx.annotation.Keep
import app.network.GzipAuthInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import `in`.pelravex.common.crash.api.ReportApi
import `in`.pelravex.common.auth.AuthClientUser
import `in`.pelravex.common.create.api.CreateApiService
import `in`.pelravex.common.create.api.TokenApiService
import `in`.pelravex.common.delete.api.DeleteApiService
import `in`.pelravex.common.init.CommonInitProvider
import `in`.pelravex.common.network.converters.EncryptConverterFactory
import `in`.pelravex.common.utils.SkipExclusionStrategy
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class RetrofitProvider private constructor() {
    companion object {
        @Volatile
        private var sharedInstance: RetrofitProvider? = null

        @Keep
        @JvmStatic
        fun getInstance() = sharedInstance ?: synchronized(RetrofitProvider::class.java) {
            sharedInstance ?: RetrofitProvider().also { sharedInstance = it }
        }
    }

    /**
     * Initialized first, so it is ready when the service initializers below force dataRetrofit to
     * build the converter.
     */
    internal val gson: Gson = GsonBuilder().addSerializationExclusionStrategy(
        SkipExclusionStrategy()
    ).create()

    /**
     * Although lazy, this is built while the constructor runs, because createApiService's
     * initializer reads it; CommonInitProvider must already hold a context by the first
     * getInstance call.
     */
    internal val dataRetrofit: Retrofit by lazy {
        val httpClient = OkHttpClient.Builder().also {
            it.connectTimeout(29, TimeUnit.SECONDS)
                .readTimeout(29, TimeUnit.SECONDS)
                .addInterceptor(GzipAuthInterceptor)
        }
        val clientUser = AuthClientUser(CommonInitProvider.requireContext())
        Retrofit.Builder().apply {
            baseUrl(com.pb.core.network.HostSetting.url("https://auth.apis.sdkvendor.example/v6/"))
            client(httpClient.build())
            addConverterFactory(
                EncryptConverterFactory.create(
                    gson,
                    clientUser.encryptKey,
                    clientUser.decryptKey
                )
            )
        }.build()
    }

    @get:Keep
    val createApiService: CreateApiService = dataRetrofit.create(CreateApiService::class.java)

    @get:Keep
    val tokenApiService: TokenApiService = dataRetrofit.create(TokenApiService::class.java)

    @get:Keep
    val forgetApiService: DeleteApiService = dataRetrofit.create(DeleteApiService::class.java)

    @Keep
    internal val crashApiService: ReportApi = dataRetrofit.create(ReportApi::class.java)
}
