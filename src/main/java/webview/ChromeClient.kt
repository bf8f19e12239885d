/*
 * Links a WebView's progress and file inputs to AppWebViewActivity. The loading dialog is
 * dismissed once progress reaches 100. A file chooser request stores the WebView's callback on the
 * activity and then opens a system picker for any openable file.
 */
package webview

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.ui.loading.LoadingDialog
import com.pb.core.appWebView.ui.activity.AppWebViewActivity

class ChromeClient(val activity: AppWebViewActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (newProgress == 100) LoadingDialog.dismissLoading()
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        activity.filePathCallback = filePathCallback
        val intent = fileChooserParams!!.createIntent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "*/*"
        activity.startActivityForResult(intent, FILE_CHOOSER)
        // Returning true tells the WebView that the chooser is handled here, so the callback
        // stored on the activity is the one that must eventually receive the result.
        return true
    }

    companion object {
        private const val FILE_CHOOSER = 1
    }
}
