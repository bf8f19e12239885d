package pending.tasks;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;

import java.util.Objects;

import app.update.UpdateController;
import appupdate.AppUpdateInfo;
import appupdate.AppUpdateManager;
import async.Continuation;
import async.PendingResult;
import checks.Intrinsics;
import com.jalsania.main.base.utils.CustomTabHelper;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;
import handlers.UpdateInfoListener;
import listeners.Callbacks;
import registry.RequestRegistry;

/**
 * Each entry point casts the two fields differently, so an instance works only through the method
 * matching its constructor arguments.
 */
public final class ActivityOpenTask implements Callbacks.Task, Continuation, UpdateInfoListener, CustomTabHelper.UriOpener {


    public final Object target;
    public final Object argument;

    /**
     * The constructor takes (argument, target), the reverse of the other open tasks.
     */
    public ActivityOpenTask(Object argument, Object target) {
        this.argument = argument;
        this.target = target;
    }

    @Override
    public void invoke(Object object) {
        PageView page = (PageView) object;
        page.onOpen();
    }

    @Override
    public void onUpdateInfo(Object value) {
        // Here argument must be an UpdateController and target an Activity.
        UpdateController this$0 = (UpdateController) argument;
        Activity activity_ = (Activity) target;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) value;
        Intrinsics.f(this$0, "this$0");
        Intrinsics.f(activity_, "$activity_");
        Intrinsics.f(appUpdateInfo, "appUpdateInfo");
        try {
            // Only an info whose o() returns 2 leads to a call; any other value does nothing.
            if (appUpdateInfo.o() == 2) {
                AppUpdateManager appUpdateManager = this$0.appUpdateManager;
                if (appUpdateManager == null) {
                    Intrinsics.m("appUpdateManager");
                    // Throwing null raises NullPointerException if Intrinsics.m returns normally.
                    throw null;
                }
                // SendIntentException from this call is caught and ignored; other exceptions
                // propagate.
                appUpdateManager.d(appUpdateInfo, 1, activity_);
            }
        } catch (IntentSender.SendIntentException ignored) {
        }
    }

    @Override
    public void openUri(Activity uri, Uri api) {
        // Here argument must be a PersonalLoanQuote and target the URL string.
        PersonalLoanQuote this$0 = (PersonalLoanQuote) argument;
        String url = (String) target;
        int REQUEST_OPEN_URL = PersonalLoanQuote.FLOW_NONE;
        Objects.requireNonNull(this$0);
        Bundle extras = new Bundle();
        Intrinsics.f(url, "url");
        // The URL is passed to AppWebViewActivity under the "URL" extra key.
        extras.putString("URL", url);
        Intent intent = new Intent(this$0, AppWebViewActivity.class).putExtras(extras);
        Intrinsics.e(intent, "intent.putExtras(bundle)");
        this$0.startActivity(intent);
    }

    @Override
    public Object then(PendingResult result) {
        RequestRegistry this$0 = (RequestRegistry) argument;
        String packageName_ = (String) target;
        // Removal runs under the registry's lock, and the result is returned unchanged for the
        // next continuation.
        synchronized (this$0) {
            this$0.requests.remove(packageName_);
            return result;
        }
    }
}
