package com.pb.module.common.network.repository

import c00.a0_2
import com.pb.core.mvvm.repos.BaseRepository
import com.pb.core.network.downloader.DownloadApiService
import app.network3.PassThroughInterceptor
import w4.AnalyticsEventFactory

object UtilRepository : BaseRepository() {

    suspend fun downloadLottieJson(fileUrl: String): a0_2? {
        // A fresh service is created for every download; nothing is reused between calls.
        val apiService2 = AnalyticsEventFactory.createService("https://finmarket.example", DownloadApiService::class.java, null, PassThroughInterceptor())
        // The value may be null, so callers must handle that.
        val responseBody = apiService2.getFileDownloadResponse(fileUrl).b
        return responseBody
    }

}
