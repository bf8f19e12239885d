/*
 * Holds a web view screen's display settings (url, title, header icon, colour and visibility,
 * input data and notification origin), which onRestoreState fills from a Bundle.
 */
package app.webview2

import android.app.Application
import android.os.Bundle
import com.pb.core.appWebView.models.WebViewInput
import com.pb.core.mvvm.viewModels.BaseVM

class WebViewViewModel(app: Application) : BaseVM(app) {

    var title: String? = null
    var url: String = ""
    var headerIcon: Int = -1
    var headerColor: Int = -1
    var showHeader = true
    var inputData: WebViewInput? = null
    var fromNotification = false

    override fun onRestoreState(bundle: Bundle?) {
        bundle?.apply {
            // A null bundle leaves every default in place; a bundle without "URL" throws from the
            // `!!`.
            url = getString("URL")!!
            // Falls back to the app name when "TITLE" is absent.
            title = getString(
                "TITLE",
                getApplication<Application>().resources.getString(R.string.app_name)
            )
            // With no default given, a missing key yields 0, not the field's initial -1.
            headerIcon = getInt("HEADER_ICON")
            headerColor = getInt("HEADER_COLOR", R.color.colorPrimary)
            showHeader = getBoolean("SHOW_HEADER", true)
            inputData = getSerializable("INPUT_DATA") as WebViewInput?
            fromNotification = getBoolean("KEY_FROM_NOTIFICATION", false)
        }
    }

}
