/*
 * Downloads a file while a horizontal progress dialog shows how far it has got.
 * requestDownloadAndSaveFile builds the dialog and a ProgressInterceptor that updates it.
 * buildDownloadCall then adds that interceptor to the Retrofit service, and the call is enqueued
 * with a DownloadResponseCallback. The dialog and the interceptor are lateinit and set only in
 * requestDownloadAndSaveFile, so buildDownloadCall fails if it is called before them.
 */
package com.pb.core.network.downloader

import android.app.ProgressDialog
import android.content.Context

import com.pb.core.network.HostSetting
import com.pb.core.network.ServiceFactory

import com.pb.core.R
import com.pb.core.utils.Logger

import downloadprogress.DownloadCallback
import downloadprogress.DownloadResponseCallback
import downloadprogress.ProgressInterceptor

import app.network3.PassThroughInterceptor

import okhttp3.Interceptor
import okhttp3.ResponseBody

import retrofit2.Call

import java.util.HashMap

open class FileDownloader {
    lateinit var downloadUrl: String
    var headers: HashMap<String, String>? = null

    internal lateinit var progressDialog: ProgressDialog
    internal lateinit var downloadProgressInterceptor: ProgressInterceptor

    /**
     * Open, so subclasses may return another call. A null headers map sends the plain GET, and any
     * other map is sent as request headers. The URL goes through HostSetting.url first.
     */
    open fun buildDownloadCall(): Call<ResponseBody> {
        val okHttpClient = arrayOf<Interceptor>(downloadProgressInterceptor, PassThroughInterceptor())
        val downloadApiService: DownloadApiService = ServiceFactory.createService("https://api.service.example/", DownloadApiService::class.java, null, *okHttpClient)
        return if (headers == null) {
            downloadApiService.downloadFile(HostSetting.url(downloadUrl))
        } else {
            downloadApiService.downloadFileWithHeaders(HostSetting.url(downloadUrl), headers!!)
        }
    }

    fun requestDownloadAndSaveFile(
        context: Context?,
        fileDownloadCallback: DownloadCallback,
        fileName:String,
        action: String?,
        uniqueCallId: String?
    ) {
        progressDialog = ProgressDialog(context, R.style.MyAlertDialogStyle)
        progressDialog.setMessage("Downloading file. Please wait...")
        progressDialog.isIndeterminate = false
        progressDialog.max = 100
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // The user cannot dismiss the dialog with back or an outside tap.
        progressDialog.setCancelable(false)

        downloadProgressInterceptor =
            ProgressInterceptor { bytesRead: Long, contentLength: Long, done: Boolean ->
                if (contentLength > 0) {
                    // The percentage is truncated to a whole number: 512 of 2048 bytes gives
                    // 512*100/2048 = 25. When the length is zero or negative, the bar is left
                    // unchanged.
                    progressDialog.setProgress((bytesRead * 100 / contentLength).toInt())
                }
                if (done) {
                    Logger.logTreeBroadcaster.debug("Download Complete")
                }
            }
        val downloadCall = buildDownloadCall()
        progressDialog.show()
        // The !! throws NullPointerException here when context is null. The callback gets this
        // downloader, the context, the file name and the call identifiers.
        downloadCall.enqueue(context!!.let {
            DownloadResponseCallback(this, it, fileName, action, uniqueCallId, fileDownloadCallback)
        })
    }

}
