/*
 * Closes the shared loading dialog once a page in the WebView reports progress of 100; lower
 * values leave it showing.
 */
package notifications;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.loading.LoadingDialog;

public final class ProgressChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            LoadingDialog.dismissLoading();
        }
    }
}
