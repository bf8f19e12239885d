package com.jalsania.main.MutualFund.Authentication.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Returning true also stops the WebView from following links and redirects.
 */
public final class UrlBlockingClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // blocks navigation away from the page that was loaded
        return true;
    }
}
