/*
 * Displays a URL passed in the launching intent inside a WebView. A URL containing ".pdf" is
 * routed through an embedded viewer. It clears the WebView's stored data, enables JavaScript and
 * wide-viewport layout, and shows a loading dialog that ProgressChromeClient dismisses at full
 * progress. UrlBlockingClient stops in-page link navigation. The toolbar title comes from another
 * intent extra, with a string resource as fallback.
 */
package com.jalsania.main.MutualFund.Authentication.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.jalsania.main.R;
import com.jalsania.main.base.activity.BaseActivity;
import com.pb.core.utils.UtilExtensionsKt;

import app.ui.loading.LoadingDialog;

@Deprecated
public class WebViewActivity extends BaseActivity {
    // PDFs are shown through the Google Drive viewer
    public String driveViewerUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_fragment);
        setActionBar(R.id.toolbar);
        init();
    }

    public final void init() {
        // A null or empty extra leaves the page blank and skips the loading dialog entirely.
        String url = getIntent().getStringExtra(getString(R.string.key_url));

        WebView wvUrl = findViewById(R.id.wvUrl);
        UtilExtensionsKt.clearWebViewData(wvUrl);
        wvUrl.setWebViewClient(new WebViewClient());
        wvUrl.getSettings().setLoadsImagesAutomatically(true);
        wvUrl.getSettings().setJavaScriptEnabled(true);
        wvUrl.getSettings().setUseWideViewPort(true);
        wvUrl.getSettings().setLoadWithOverviewMode(true);
        wvUrl.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvUrl.setWebChromeClient(new ProgressChromeClient());
        // Replaces the plain WebViewClient set above, since a WebView holds one client. Links
        // tapped in the page are then not followed, and only the loadUrl calls below navigate.
        wvUrl.setWebViewClient(new UrlBlockingClient());
        if (url != null && !url.isEmpty()) {
            // Shown before loading starts; it stays up until ProgressChromeClient sees progress
            // 100.
            LoadingDialog.controller.showWithMessage(this, false, "");
            // Any url containing ".pdf", even only in its query, goes to the viewer, appended
            // encoded.
            if (url.contains(".pdf")) {
                // Uri.encode percent-encodes reserved characters such as ':' and '/', so the whole
                // target travels as one query value.
                wvUrl.loadUrl(driveViewerUrl + Uri.encode(url));
            } else {
                wvUrl.loadUrl(url);
            }
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the activity, not only the home button.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void setActionBar(int id) {
        // The id argument is ignored and R.id.toolbar is always used. The title falls back to
        // title_webview when the showTitle extra is null or empty.
        super.setActionBar(R.id.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            String title = getIntent().getStringExtra(getString(R.string.showTitle));
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            } else {
                actionBar.setTitle(getString(R.string.title_webview));
            }


        }
    }
}
