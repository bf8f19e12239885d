/*
 * Shows the URL passed under the "url" argument in a WebView with JavaScript enabled. While the
 * page loads, a loading dialog is shown, and ProgressChromeClient closes it when loading finishes.
 */
package notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.ui.loading.LoadingDialog;
import com.pb.core.utils.UtilExtensionsKt;
import base.BaseFragment;

public class WebViewFragment extends BaseFragment {

    public WebView webView;
    public View rootView;
    /**
     * Filled from the arguments in onCreateView before init reads it.
     */
    public String url = "";
    @Override
    public void init(View view) {
        webView = view.findViewById(R.id.webView);
        UtilExtensionsKt.clearWebViewData(webView);
        webView.setWebViewClient(new LoadInWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new ProgressChromeClient());
        // An empty URL skips both the loading dialog and the load, so no dialog is left open
        // waiting for progress.
        if (!url.isEmpty()){
            LoadingDialog.controller.showWithMessage(getActivity(), false, "");
            webView.loadUrl(url);
        }

    }

    @Override
    public void setViewData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pt_fragment_webview, container, false);
        // getArguments must not be null, so the fragment has to be created with a bundle, as
        // NotificationsFragment does.
        url = getArguments().getString("url");
        init(rootView);
        return rootView;
    }

}
