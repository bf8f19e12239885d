/*
 * View-binding holder for a web page screen. inflate builds the layout and looks up its header
 * icon, web view and toolbar, and the constructor stores them as final fields. getRoot hands the
 * LinearLayout root back to whoever attaches it.
 */
package bills.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final Toolbar toolbar;

    public WebViewBinding(@NonNull LinearLayout pRootView, @NonNull AppCompatImageView pImageView, @NonNull WebView pWebView, @NonNull Toolbar pToolbar) {
        this.rootView  = pRootView;
        this.imageView = pImageView;
        this.webView   = pWebView;
        this.toolbar   = pToolbar;
    }

    /** Inflates the web page layout (toolbar, header icon, web view). */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attach set to false, so the caller attaches getRoot itself
        // and no parent layout params are applied here.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.web_view, null, false);
        // The inflated root must be a LinearLayout for this cast to succeed, and each child is
        // looked up by id within that root.
        return new WebViewBinding((LinearLayout) root,
                root.findViewById(com.calralia.paisabazar.R.id.image_view),
                root.findViewById(com.calralia.paisabazar.R.id.webview),
                root.findViewById(com.calralia.paisabazar.R.id.toolbar));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
