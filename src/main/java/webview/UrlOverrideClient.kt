package webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pb.core.appWebView.ui.activity.AppWebViewActivity

class UrlOverrideClient(val activity: AppWebViewActivity) : WebViewClient() {
    /**
     * Older platform versions call this overload, so both overloads route the URL the same way.
     */
    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        openMarketUrl(url)
        // Returning true stops the WebView from loading any URL itself, market or not.
        return true
    }

    override fun shouldOverrideUrlLoading(
        webView: WebView,
        request: WebResourceRequest
    ): Boolean {
        request.url.toString().let { openMarketUrl(it) }
        return true
    }

    fun openMarketUrl(url: String) {
        // A match anywhere in the URL hands it to an external viewer and closes this screen.
        if (url.contains("market")) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
            activity.finish()
        }
    }
}
