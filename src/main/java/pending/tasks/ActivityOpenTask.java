/*
 * Serves as two unrelated callbacks that share two Object slots. As a Play Core success listener
 * it starts the update flow for an activity when the fetched info reports an available update. As
 * a custom-tab opener it starts AppWebViewActivity on a stored URL. Each method casts the slots to
 * its own types, so an instance must be built with the pair that matches the callback it is
 * registered as, or the casts throw ClassCastException.
 */
package pending.tasks;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;

import java.util.Objects;

import app.update.UpdateController;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;
import com.jalsania.main.base.utils.CustomTabHelper;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;

public final class ActivityOpenTask implements OnSuccessListener<AppUpdateInfo>, CustomTabHelper.UriOpener {


    public final Object target;
    public final Object argument;

    /**
     * Arguments come in the reverse of the field order: argument first, then target.
     */
    public ActivityOpenTask(Object argument, Object target) {
        this.argument = argument;
        this.target = target;
    }

    @Override
    public void onSuccess(AppUpdateInfo value) {
        UpdateController this$0 = (UpdateController) argument;
        Activity activity_ = (Activity) target;
        AppUpdateInfo appUpdateInfo = value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(activity_, "$activity_");
        Intrinsics.checkNotNullParameter(appUpdateInfo, "appUpdateInfo");
        try {
            // Only an update availability of 2 (available) leads to a call; any other value does nothing.
            if (appUpdateInfo.updateAvailability() == 2) {
                AppUpdateManager appUpdateManager = this$0.appUpdateManager;
                // An unset appUpdateManager raises UninitializedPropertyAccessException before the
                // update call is reached.
                if (appUpdateManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
                // The activity receives the flow's result under request code 111; a
                // SendIntentException from the launch is caught below and dropped.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity_, 111);
            }
        } catch (IntentSender.SendIntentException ignored) {
        }
    }

    @Override
    public void openUri(Activity uri, Uri api) {
        PersonalLoanQuote this$0 = (PersonalLoanQuote) argument;
        String url = (String) target;
        int REQUEST_OPEN_URL = PersonalLoanQuote.FLOW_NONE;
        Objects.requireNonNull(this$0);
        Bundle extras = new Bundle();
        Intrinsics.checkNotNullParameter(url, "url");
        extras.putString("URL", url);
        // The page opened is the URL from target, not the api parameter; it travels as the "URL"
        // extra, with the quote screen as the launching context.
        Intent intent = new Intent(this$0, AppWebViewActivity.class).putExtras(extras);
        Intrinsics.checkNotNullExpressionValue(intent, "intent.putExtras(bundle)");
        this$0.startActivity(intent);
    }
}
