/*
 * Closes the shared loading dialog once a WebView reports full progress.
 */
package com.jalsania.main.MutualFund.Authentication.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.loading.LoadingDialog;

public final class ProgressChromeClient extends WebChromeClient {

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only the final value 100 triggers the dismiss; intermediate values pass through to the
        // base handler alone.
        if (newProgress == 100) {
            LoadingDialog.dismissLoading();
        }
    }
}
