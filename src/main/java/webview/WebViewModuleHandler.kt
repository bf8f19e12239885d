package webview

import android.app.Activity
import android.content.Context
import com.pb.core.appWebView.models.WebViewInput

/**
 * What an in-app web page's journey does with a message the page posts through the "OnMessage"
 * bridge; AppWebViewActivity picks one per journey input.
 */
abstract class WebViewModuleHandler {
    abstract fun handle(context: Context, response: String, input: WebViewInput?)

    fun handleMessage(activity: Activity, message: String, data: WebViewInput?) {
        handle(activity, message, data)
    }
}
