package `in`.pelravex.common.crashes.alarm

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.crash.CrashUploadCallback
import app.image.upload.BucketKeyRequest
import `in`.pelravex.common.crash.api.ReportApi
import `in`.pelravex.common.network.RetrofitProvider
import `in`.pelravex.common.pref.AccountPref
import java.io.File
import java.io.FileReader
import java.util.Calendar
import kotlinx.coroutines.coroutineScope

class CrashHandlerWork(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    val context: Context
    val crashReportService: ReportApi?
    val versionDateTag: String

    init {
        this.context = context
        AccountPref(context)
        this.crashReportService = RetrofitProvider.getInstance()?.crashApiService
        val cal = Calendar.getInstance()
        cal.timeInMillis = System.currentTimeMillis()
        // Calendar.MONTH is zero-based, so the month segment is one less than the calendar month.
        // This tag prefixes every uploaded key.
        this.versionDateTag = "2.2.0" + "/" + cal[Calendar.YEAR] + "/" + cal[Calendar.MONTH] + "/" + cal[Calendar.DAY_OF_MONTH]
    }

    override suspend fun doWork(): Result {
        coroutineScope {
            val filename = inputData.getString("bundle-extra-crash-handler-filename")
            val localPath = inputData.getString("bundle-extra-crash-handler-local-path")
            // Nothing is sent if either input string is missing or the file no longer exists.
            if (localPath != null && filename != null) {
                val file = File(localPath, filename)
                if (file.exists()) {
                    val reader = FileReader(file)
                    val crashContent = reader.readText()
                    reader.close()
                    // enqueue is asynchronous, so CrashUploadCallback gets the upload result after
                    // doWork has returned.
                    crashReportService?.sendCrashReport(BucketKeyRequest("$versionDateTag/$filename"))
                        ?.enqueue(CrashUploadCallback(this@CrashHandlerWork, crashContent, filename))
                }
            }
        }
        // Success is returned on every path, so WorkManager never retries this work.
        return Result.success()
    }
}
