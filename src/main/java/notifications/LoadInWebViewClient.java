/*
 * Keeps link navigation inside the same WebView by loading each requested URL there and reporting
 * it as handled.
 */
package notifications;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadInWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
