/*
 * Loads the URL from the "url" extra in a WebView with JavaScript on and a bridge registered as
 * "Android". When the page posts a message through JsBridge, the activity returns it as the "data"
 * extra with RESULT_OK and finishes. startUrl and currentUrl are volatile because onPageStarted
 * writes currentUrl on the UI thread while postMessage reads it on the WebView's JavaScript bridge
 * thread. A message is accepted only while the current page shares scheme, host and port with the
 * start URL. A loading dialog appears on each page start and is dismissed on each page finish.
 */
package com.calralia.paisabazar.digitalgold;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsania.main.base.activity.BaseActivity;
import com.pb.core.utils.UtilExtensionsKt;
import app.ui.loading.LoadingDialog;

public class GoldPgWebActivity extends BaseActivity {

    private volatile String startUrl;
    private volatile String currentUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558475);
        setActionBar(2131364191);
        init();
    }

    public final void init() {
        String url = getIntent().getStringExtra("url");
        startUrl = url;
        currentUrl = url;
        WebView webView = findViewById(R.id.webView);
        // Runs before any setting is applied or any page is loaded, so the first load starts from
        // the cleared state.
        UtilExtensionsKt.clearWebViewData(webView);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new JsBridge(), "Android");
        // Both shouldOverrideUrlLoading forms return false, so every navigation, redirects
        // included, stays inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                return false;
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                LoadingDialog.dismissLoading();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                // Tracks the page now loading; this is the value the origin check in postMessage
                // compares against.
                currentUrl = url;
                LoadingDialog.controller.showWithMessage(GoldPgWebActivity.this,false,"");
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }

    private static boolean sameOrigin(final String a, final String b) {
        if (a == null || b == null) return false;
        final Uri x = Uri.parse(a);
        final Uri y = Uri.parse(b);
        return x.getHost() != null && x.getHost().equalsIgnoreCase(y.getHost())
                && TextUtils.equals(x.getScheme(), y.getScheme()) && x.getPort() == y.getPort();
    }

    public final class JsBridge {
        @JavascriptInterface
        public void postMessage(final String message) {
            // A message from a page on another origin is dropped silently and the activity stays
            // open.
            if (!sameOrigin(currentUrl, startUrl)) {
                return;
            }
            final Intent data = new Intent();
            data.putExtra("data", message);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
