// Stand-in for react-native-webview's RNCWebViewManager (npm package, not served on Maven), with
// the members the app's UPI web view extends: a view manager named "RNCWebView" that creates an
// RNCWebView per JS <WebView>, installs its RNCWebViewClient, and loads the "source" prop's uri.
package com.reactnativecommunity.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class RNCWebViewManager extends SimpleViewManager<WebView> {

    public static class RNCWebView extends WebView {
        public RNCWebView(ThemedReactContext reactContext) {
            super(reactContext);
        }
    }

    public static class RNCWebViewClient extends WebViewClient {
    }

    @Override
    public String getName() {
        return "RNCWebView";
    }

    public RNCWebView createRNCWebViewInstance(ThemedReactContext reactContext) {
        return new RNCWebView(reactContext);
    }

    @Override
    public WebView createViewInstance(ThemedReactContext reactContext) {
        RNCWebView webView = createRNCWebViewInstance(reactContext);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RNCWebViewClient());
        return webView;
    }

    @Override
    public void addEventEmitters(ThemedReactContext reactContext, WebView view) {
        view.setWebViewClient(new RNCWebViewClient());
    }

    /** The JS "source" prop's uri. */
    public void setSource(WebView view, String uri) {
        if (uri != null) view.loadUrl(uri);
    }
}
