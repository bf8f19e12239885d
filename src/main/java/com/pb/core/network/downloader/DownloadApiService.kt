/*
 * Retrofit GET endpoints that take a full URL through @Url, which replaces the base URL the
 * service was built with, and return the raw ResponseBody, optionally with extra headers.
 */
package com.pb.core.network.downloader

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface DownloadApiService {

    @GET
    fun downloadFile(@Url fileUrl: String?): Call<ResponseBody>

    @GET
    fun downloadFileWithHeaders(@Url fileUrl: String?, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

    @GET
    suspend fun getFileDownloadResponse(@Url fileUrl: String?): Response<ResponseBody>

}
