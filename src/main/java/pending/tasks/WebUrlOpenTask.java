/*
 * As a ListenerSet event, it calls onShow on the PageView listener it is given. As a custom-tab
 * opener, it opens the stored URL in AppWebViewActivity, launched from the stored activity.
 */
package pending.tasks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import com.jalsania.main.base.utils.CustomTabHelper;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.google.android.exoplayer2.util.ListenerSet;

public final class WebUrlOpenTask implements ListenerSet.Event, CustomTabHelper.UriOpener {
    public final Object target;
    public final Object argument;

    public WebUrlOpenTask(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void invoke(Object object) {
        PageView page = (PageView) object;
        page.onShow();
    }

    @Override
    public void openUri(Activity act, Uri api) {
        // The page and the launching activity come from target and argument; the act and api
        // parameters are not read, so every call on one instance opens the same URL.
        String webUrl = (String) target;
        AppCompatActivity act_ = (AppCompatActivity) argument;
        Intrinsics.checkNotNullParameter(webUrl, "$webUrl");
        Intrinsics.checkNotNullParameter(act_, "$act");
        AppWebViewActivity.ModuleProviderFactory companion = AppWebViewActivity.companion;
        // The URL travels as the "URL" extra, the same key that ActivityOpenTask's opener uses for
        // AppWebViewActivity.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("URL", webUrl));
        Intent intent = new Intent(act_, AppWebViewActivity.class).putExtras(bundle);
        Intrinsics.checkNotNullExpressionValue(intent, "intent.putExtras(bundle)");
        act_.startActivity(intent);
    }

}
