/*
 * Downloads a credit report as a PDF file through FileDownloader. startDownload stores the request
 * parameters in fields and then starts the download and save. buildDownloadCall reads those
 * fields, so it depends on startDownload having set them first.
 */
package bureau4

import android.content.Context
import app.network3.PassThroughInterceptor
import com.pb.core.network.ServiceFactory
import okhttp3.ResponseBody
import retrofit2.Call
import com.pb.core.network.downloader.FileDownloader
import com.calralia.paisabazar.calvafen.controler.network.BureauApiService
import com.calralia.paisabazar.calvafen.controler.network.BureauAuthenticator
import com.calralia.paisabazar.calvafen.controler.network.BureauInterceptor
import downloadprogress.DownloadCallback
import interceptors.WebEngageAdditionInterceptor

class CreditReportDownloader : FileDownloader() {
    /**
     * When true, the full report is requested, which needs the PAN and date of birth; when false,
     * the health report is requested, which needs healthReportId.
     */
    private var isFullReport = true
    private var panNumber: String? = null
    private var dateOfBirth: String? = null
    /**
     * Reading this before startDownload assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var language: String
    private var healthReportId: String? = null

    override fun buildDownloadCall(): Call<ResponseBody> {
        // A new service is built on every call, with the bureau authenticator, the interceptors
        // and, last, the base class's downloadProgressInterceptor.
        val service = ServiceFactory.createService("https://api2.loanportal.example/BSP/api/v1/",
            BureauApiService::class.java, BureauAuthenticator,
            BureauInterceptor(),
            WebEngageAdditionInterceptor.INSTANCE,
            PassThroughInterceptor(),
            downloadProgressInterceptor
            )

        val apiCall: Call<ResponseBody>

        // For example, a call with isFullReport false uses only healthReportId and language, and a
        // null healthReportId throws at its non-null assertion.
        apiCall = if (isFullReport) {
            service.downloadCreditReport(language,
                panNumber!!,
                dateOfBirth!!)
        } else {
            service.downloadCreditReportHealth(healthReportId!!,
                language)
        }

        return apiCall
    }

    fun startDownload(context: Context?,
                      fileDownloadCallback: DownloadCallback,
                      fileName: String,
                      isFullReport: Boolean,
                      language: String,
                      panNumber: String?,
                      dateOfBirth: String?,
                      healthReportId: String?) {
        this.isFullReport = isFullReport
        this.panNumber = panNumber
        this.dateOfBirth = dateOfBirth
        this.language = language
        this.healthReportId = healthReportId

        // The file is saved under fileName with the application/pdf MIME type.
        requestDownloadAndSaveFile(context,
            fileDownloadCallback,
            fileName,
            "application/pdf",
            "credit_report")
    }
}
