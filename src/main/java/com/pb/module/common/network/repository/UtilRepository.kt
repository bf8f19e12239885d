package com.pb.module.common.network.repository

import okhttp3.ResponseBody
import com.pb.core.mvvm.repos.BaseRepository
import com.pb.core.network.downloader.DownloadApiService
import app.network3.PassThroughInterceptor
import com.pb.core.network.ServiceFactory

object UtilRepository : BaseRepository() {

    suspend fun downloadLottieJson(fileUrl: String): ResponseBody? {
        // A fresh service is created for every download; nothing is reused between calls.
        val apiService2 = ServiceFactory.createService("https://finmarket.example", DownloadApiService::class.java, null, PassThroughInterceptor())
        // The value may be null, so callers must handle that.
        val responseBody = apiService2.getFileDownloadResponse(fileUrl).body()
        return responseBody
    }

}
