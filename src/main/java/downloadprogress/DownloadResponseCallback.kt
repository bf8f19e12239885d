/*
 * Retrofit callback for a file download. It closes the downloader's progress dialog, then on a
 * successful response stores the body through DownloadFiles.saveToDownloads and passes the
 * resulting Uri to the DownloadCallback. Transport failures and non-2xx responses show a long
 * service-error toast instead.
 */
package downloadprogress

import android.content.Context
import android.widget.Toast
import com.pb.core.R
import com.pb.core.network.downloader.FileDownloader
import com.pb.core.utils.DownloadFiles
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DownloadResponseCallback(
    private val downloader: FileDownloader,
    private val context: Context,
    private val fileName: String,
    private val folder: String?,
    private val mimeType: String?,
    private val downloadCallback: DownloadCallback
): Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
        downloader.progressDialog.dismiss()
        val message = context.getString(R.string.service_error)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // The dialog is dismissed before branching, so it closes on success and on HTTP error
        // alike.
        downloader.progressDialog.dismiss()
        if (response.isSuccessful) {
            val uri = DownloadFiles.saveToDownloads(context, response.body(), fileName, folder, mimeType)
            // A null Uri from the save skips the callback and shows no toast, so the caller hears
            // nothing.
            uri?.let { downloadCallback.onDownloaded(it) }
        } else {
            val message = context.getString(R.string.service_error)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

}
