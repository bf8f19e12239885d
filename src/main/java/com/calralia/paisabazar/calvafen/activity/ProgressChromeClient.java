/*
 * Dismisses the shared loading dialog once a web view reports its page fully loaded, that is when
 * progress reaches 100.
 */
package com.calralia.paisabazar.calvafen.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.loading.LoadingDialog;

public final class ProgressChromeClient extends WebChromeClient {

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (progress == 100) {
            LoadingDialog.dismissLoading();
        }
    }
}
