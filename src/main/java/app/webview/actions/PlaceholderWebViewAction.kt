/*
 * Handles a web view module event by doing nothing, dropping both the response and the input.
 */
package app.webview.actions

import android.content.Context
import com.pb.core.appWebView.models.WebViewInput
import webview.WebViewModuleHandler

class PlaceholderWebViewAction : WebViewModuleHandler() {
    override fun handle(context: Context, response: String, input: WebViewInput?) {
        // no op
    }
}
