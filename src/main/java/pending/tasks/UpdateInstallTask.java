/*
 * As a ListenerSet event, it calls onInstall on a PageView listener. As an UpdateInfoListener, it
 * casts target to the UpdateController and argument to the Activity. When the info's o() equals 3,
 * it passes the info, 1 and the activity to the manager's d. Any Throwable in that path, including
 * a ClassCastException from the casts, is rethrown unchanged.
 */
package pending.tasks;

import android.app.Activity;

import app.update.UpdateController;
import appupdate.AppUpdateInfo;
import appupdate.AppUpdateManager;
import com.google.android.exoplayer2.util.ListenerSet;
import handlers.UpdateInfoListener;
import checks.Intrinsics;

public final class UpdateInstallTask implements ListenerSet.Event, UpdateInfoListener {

    public final Object target;
    public final Object argument;

    public UpdateInstallTask(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void invoke(Object object) {
        PageView page = (PageView) object;
        page.onInstall();
    }

    @Override
    public void onUpdateInfo(Object value) {
        try {
            UpdateController this$0 = (UpdateController) target;
            Activity activity_ = (Activity) argument;
            AppUpdateInfo appUpdateInfo = (AppUpdateInfo) value;
            Intrinsics.f(this$0, "this$0");
            Intrinsics.f(activity_, "$activity_");

            if (appUpdateInfo.o() == 3) {
                AppUpdateManager appUpdateManager = this$0.appUpdateManager;
                // With no manager set, Intrinsics.m gets the field name and the throw after it
                // ends the method; whatever is raised reaches the catch below and is rethrown.
                if (appUpdateManager == null) {
                    Intrinsics.m("appUpdateManager");
                    throw null;
                }
                appUpdateManager.d(appUpdateInfo, 1, activity_);
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so the
        // original Throwable, checked or not, propagates as is; the RuntimeException return type
        // lets callers write throw.
        throw (T) thrown;
    }

}
