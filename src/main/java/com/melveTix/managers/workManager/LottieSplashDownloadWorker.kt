/*
 * Keeps a Lottie splash JSON on disk matching the remote config version. doWork runs on the IO
 * dispatcher and skips the work when the file name saved in AppPrefs already equals
 * "<versionNumber>.json". Otherwise it downloads from animationUrl, streams the body through
 * saveFile into files/Lottie, and stores the saved path in AppPrefs. The worker reports success
 * even when no body arrives or saving fails.
 */
package com.melveTix.managers.workManager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.pb.core.utils.Logger
import com.pb.module.common.network.repository.UtilRepository
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class LottieSplashDownloadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        withContext(Dispatchers.IO) {
            val appPref = AppPrefs

            // Only the part after the last slash is compared, so a stored path ending in "7.json"
            // skips the download when versionNumber is 7.
            if (appPref.lottieFileDownloadedFilename.substring(appPref.lottieFileDownloadedFilename.lastIndexOf("/")+1) == "${AppRemoteConfig.getLottieSplash().versionNumber}.json") {
                // work already done , return
                return@withContext
            }
            // animationUrl must be set, or the !! throws.
            val urlParam = AppRemoteConfig.getLottieSplash().animationUrl!!
            var result: String? = null
            // get data
            val body = UtilRepository.downloadLottieJson(fileUrl = urlParam)
            // save file
            val filename = "${AppRemoteConfig.getLottieSplash().versionNumber}.json"
            val rootDirectory = File(applicationContext.applicationContext.filesDir,"Lottie")
            rootDirectory.mkdirs()
            val destinationFile = File(rootDirectory,filename)
            result = body?.let {
                saveFile(it,destinationFile)
            }

            // The pref changes only after a successful save, so after a failed run the check above
            // does not match and the next run downloads again.
            result?.let {
                AppPrefs.lottieFileDownloadedFilename = it
            }

        }

        return Result.success()
    }

    /**
     * Copies the body to the file in 4 KB chunks and returns its absolute path, or returns null
     * after logging any exception.
     */
    private fun saveFile(body: ResponseBody, pathWhereYouWantToSaveFile: File): String? {
        var input: InputStream? = null

        try {
            input = body.byteStream()
            val fos = FileOutputStream(pathWhereYouWantToSaveFile)
            fos.use { output ->
                val buffer = ByteArray(4 * 1024) // or bigger size
                var read: Int

                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
            Logger.logTreeBroadcaster.info("File saved success on path: ${pathWhereYouWantToSaveFile.absolutePath}")
            return pathWhereYouWantToSaveFile.absolutePath
        } catch (e: Exception) {
            Logger.logTreeBroadcaster.error("saveFile error", e.toString())
        } finally {
            // use closes the output stream, and the input is closed here on both success and
            // failure.
            input?.close()
        }

        return null
    }
}
