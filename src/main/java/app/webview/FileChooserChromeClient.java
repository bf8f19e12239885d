/*
 * Bridges WebView events to CardApplyWebFragment. It dismisses the loading dialog once a page
 * reports full progress. For upload fields, it stores the page's callback on the fragment and
 * starts a picker whose result the fragment's onActivityResult delivers.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.loading.LoadingDialog;

public final class FileChooserChromeClient extends WebChromeClient {
    public final CardApplyWebFragment fragment;

    public FileChooserChromeClient(CardApplyWebFragment cardApplyWebFragment) {
        this.fragment = cardApplyWebFragment;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Progress runs from 0 to 100, so the dialog closes only on a completed load.
        if (newProgress == 100) {
            LoadingDialog.dismissLoading();
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Stored before the picker starts so onActivityResult can find it; a newer chooser
        // replaces a pending one.
        this.fragment.filePathCallback = valueCallback;
        Intent createIntent = fileChooserParams.createIntent();
        createIntent.addCategory("android.intent.category.OPENABLE");
        // FLAG_GRANT_READ_URI_PERMISSION
        createIntent.addFlags(1);
        // Overrides the MIME type that createIntent took from the page's accept list, so any file
        // type can be picked.
        createIntent.setType("*/*");
        CardApplyWebFragment cardApplyWebFragment = this.fragment;
        cardApplyWebFragment.startActivityForResult(createIntent, cardApplyWebFragment.requestCode);
        // Returning true tells the WebView that this code will invoke the callback.
        return true;
    }
}
