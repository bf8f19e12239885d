/*
 * Intercepts WebView navigation. Any URL containing "market" is opened with an ACTION_VIEW intent
 * and the activity finishes, while other URLs load in the WebView. Both the string overload and
 * the request overload go through openMarketUrl.
 */
package webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pb.core.appWebView.ui.activity.AppWebViewActivity

class UrlOverrideClient(val activity: AppWebViewActivity) : WebViewClient() {
    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        openMarketUrl(url)
        // Returning true only for market URLs lets the WebView load every other URL itself.
        return url.contains("market")
    }

    override fun shouldOverrideUrlLoading(
        webView: WebView,
        request: WebResourceRequest
    ): Boolean {
        request.url.toString().let { openMarketUrl(it) }
        return request.url.toString().contains("market")
    }

    fun openMarketUrl(url: String) {
        // The check is a plain substring match anywhere in the URL, so a path such as
        // "/supermarket/offers" also matches.
        if (url.contains("market")) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
            // Finishing closes the web screen, so going back from the opened app does not return
            // to it.
            activity.finish()
        }
    }
}
