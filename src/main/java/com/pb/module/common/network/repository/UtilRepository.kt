/*
 * Downloads a Lottie JSON file as a raw response body. It uses a one-off Retrofit client whose
 * base address and requested URL both pass through HostSetting.url.
 */
package com.pb.module.common.network.repository

import com.pb.core.network.HostSetting
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import com.pb.core.mvvm.repos.BaseRepository
import com.pb.core.network.downloader.DownloadApiService
import app.network3.PassThroughInterceptor

object UtilRepository : BaseRepository() {

    suspend fun downloadLottieJson(fileUrl: String): ResponseBody? {
        // A new OkHttp client, Retrofit instance and service are built on every call, so no
        // connection state is shared between downloads.
        val apiService2 = Retrofit.Builder()
            .baseUrl(HostSetting.url("https://finmarket.example/"))
            .client(OkHttpClient.Builder().addInterceptor(PassThroughInterceptor()).build())
            .build()
            .create(DownloadApiService::class.java)
        val responseBody = apiService2.getFileDownloadResponse(HostSetting.url(fileUrl)).body()
        return responseBody
    }

}
