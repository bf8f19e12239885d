package app.tasks;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;

import app.update.UpdateController;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's answer to the app-update info UpdateController.resumeUpdate asks for (owner is the
 * controller, argument the activity). R8 had merged library lambdas into this class as well
 * (ExoPlayer's tracks-changed event, Firestore's gRPC call creation, Remote Config's fetch-status
 * record); those run inside their own libraries, not here.
 */
public final class DelegatingAction implements OnSuccessListener {

        public final int kind;

        public final Object owner;
        public final Object argument;

        public DelegatingAction(Object owner, Object argument, int kind) {
            this.kind = kind;
            this.owner = owner;
            this.argument = argument;
        }

        @Override
        public final void onSuccess(Object result) {
            UpdateController controller = (UpdateController) this.owner;
            Activity activity = (Activity) this.argument;
            final AppUpdateInfo updateInfo = (AppUpdateInfo) result;
            Intrinsics.checkNotNullParameter(controller, "this$0");
            Intrinsics.checkNotNullParameter(activity, "$activity_");
            Intrinsics.checkNotNullParameter(updateInfo, "appUpdateInfo");
            // A SendIntentException from starting the flow is swallowed.
            try {
                // The install state is reported before availability is checked, so it is updated
                // even when no update is offered.
                controller.updateInstallState(updateInfo.installStatus());
                // Only an availability value of 2 starts the update flow.
                if (updateInfo.updateAvailability() == 2) {
                    AppUpdateManager manager;
                    if ((manager = controller.appUpdateManager) == null) {
                        // Throws when appUpdateManager was never assigned, so the following throw
                        // null is not reached.
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                    // Flexible update (type 0); its result comes back to the activity as request
                    // 111, which CreditReportActivity tracks as "update"/"noThanks".
                    manager.startUpdateFlowForResult(updateInfo, 0, activity, 111);
                }
            } catch (IntentSender.SendIntentException ex) {}
        }
    }
