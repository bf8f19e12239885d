package com.melveTix.modules.upiwebview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.reactnativecommunity.webview.RNCWebViewManager;

import com.facebook.react.uimanager.ThemedReactContext;

import com.facebook.react.module.annotations.ReactModule;

/**
 * Custom RNCWebViewManager that supports Upi Intent on PureWebviews
 *
 */
@ReactModule(name = UpiWebviewManager.REACT_CLASS)
public class UpiWebviewManager extends RNCWebViewManager {

    /**
     * Must match the component name the JavaScript side looks up.
     */
    public static final String REACT_CLASS = "RCTUpiWebView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }


    /**
     * RNCWebView created by this manager
     */
    public static class UpiWebView extends RNCWebViewManager.RNCWebView {
        public UpiWebView(ThemedReactContext reactContext) {
            super(reactContext);
        }
    }

    /**
     * Custom JSBridge to be used by the UpiWebView
     *
     * Tells the page that UPI intents are enabled
     */
    public final class UpiJsBridge {
        @JavascriptInterface
        public synchronized boolean enableUpiIntentPureWebView() {
            return true;
        }
    }

    /**
     * Custom WebViewClient that is used to support Upi intent on pure webview
     * Opens the upi intent if start URL with "upi:"
     */
    public static final class UpiIntentWebViewClient extends RNCWebViewManager.RNCWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The match is case-sensitive on the "upi:" prefix. Any other URL returns false and
            // loads in the WebView as usual.
            if (url.startsWith("upi:")) {
                PackageManager packageManager = view.getContext().getPackageManager();
                Intent upiIntent = new Intent(Intent.ACTION_VIEW);
                upiIntent.setData(Uri.parse(url));

                // Checking for a handler first shows a toast instead of throwing
                // ActivityNotFoundException.
                if (upiIntent.resolveActivity(packageManager) != null) {
                    view.getContext().startActivity(upiIntent);
                } else {
                    Toast.makeText(view.getContext(), "No apps available that support UPI", Toast.LENGTH_SHORT).show();
                }

                // Returns true so the WebView never tries to load the upi: URL itself.
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public RNCWebViewManager.RNCWebView createRNCWebViewInstance(ThemedReactContext reactContext) {

        RNCWebViewManager.RNCWebView rncWebView = new UpiWebView(reactContext);
        // The page reaches this bridge as window.checkoutUpiIntent.
        rncWebView.addJavascriptInterface(new UpiJsBridge(), "checkoutUpiIntent");

        return rncWebView;
    }

    @Override
    public void addEventEmitters(ThemedReactContext reactContext, WebView view) {
        // Every view from this manager gets the UPI-aware client.
        view.setWebViewClient(new UpiIntentWebViewClient());
    }
}
