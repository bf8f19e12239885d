/*
 * Process-wide holder of the OkHttp client and a lazily built Retrofit instance for the risk
 * manager API. The first getClient call creates the shared ApiClient. dataRetrofit is built on its
 * first value access, using that client, Gson with SkipExclusionStrategy, and an encrypting
 * converter.
 */
package `in`.pelravex.logger.network

import app.network2.BatchHeaderInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import `in`.pelravex.common.auth.AuthClientUser
import `in`.pelravex.common.network.converters.EncryptConverterFactory
import `in`.pelravex.common.utils.SkipExclusionStrategy
import `in`.pelravex.logger.init.LogInitProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class ApiClient {

    companion object {
        @Volatile
        private var instance: ApiClient? = null
        fun getClient(): ApiClient {
            // Double-checked locking: the volatile field plus a second check inside the lock
            // ensure that only one instance is created across threads.
            if (instance == null) {
                synchronized(ApiClient::class.java) {
                    if (instance == null) instance = ApiClient()
                }
            }
            return instance!!
        }
    }

    private val gson: Gson = GsonBuilder()
        .addSerializationExclusionStrategy(SkipExclusionStrategy())
        .create()

    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(29, TimeUnit.SECONDS)
        .readTimeout(29, TimeUnit.SECONDS)
        .addInterceptor(BatchHeaderInterceptor.INSTANCE)
        .build()

    @JvmField
    val dataRetrofit: Lazy<Retrofit> = lazy {
        // LogInitProvider.mContext is read when value is first accessed, and the user's keys are
        // captured once into the converter.
        val user = AuthClientUser(LogInitProvider.mContext)
        Retrofit.Builder()
            .baseUrl(com.pb.core.network.HostSetting.url("https://riskmanager.apis.example/v6/"))
            .client(httpClient)
            .addConverterFactory(
                EncryptConverterFactory.create(
                    gson,
                    user.encryptKey,
                    user.decryptKey
                )
            )
            .build()
    }

}
