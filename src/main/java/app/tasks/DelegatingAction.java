package app.tasks;

import android.app.Activity;
import android.content.IntentSender;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import app.update.UpdateController;
import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import io.grpc.MethodDescriptor;
import mediautil.ListenerSet;
import pending.tasks.PageView;
import playtasks.OnSuccessCallback;
import remote.CallProvider;
import rpc.CallChannel;
import kotlin.jvm.internal.Intrinsics;
import tasks.Continuation;
import tasks.PendingResult;
import tasks.Tasks;
import tracks.SelectionArray;

import java.util.Date;
import java.util.Objects;

/**
 * kind selects the branch in invoke and then; onSuccess ignores kind.
 */
public final class DelegatingAction implements ListenerSet.Event, Continuation, OnSuccessCallback {

        public final int kind;

        public final Object owner;
        public final Object argument;

        public DelegatingAction(Object owner, Object argument, int kind) {
            this.kind = kind;
            this.owner = owner;
            this.argument = argument;
        }

        @Override
        public final void invoke(Object target) {
            switch (this.kind) {
                case 0: {
                    PermissionRequest info = (PermissionRequest) this.owner;
                    SelectionArray selections = (SelectionArray) this.argument;
                    ((com.google.android.exoplayer2.y_2.b_2)target).F(info.trackGroups, selections);
                    break;
                }
                default: {
                    ((PageView)target).onEvent();
                    break;
                }
            }
        }


        @Override
        public final void onSuccess(Object result) {
            UpdateController controller = (UpdateController) this.owner;
            Activity activity = (Activity) this.argument;
            final UpdateInfo updateInfo = (UpdateInfo) result;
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
                    UpdateManager manager;
                    if ((manager = controller.appUpdateManager) == null) {
                        // Throws when appUpdateManager was never assigned, so the following throw
                        // null is not reached.
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                    manager.startUpdateFlow(updateInfo, 0, activity);
                }
            } catch (IntentSender.SendIntentException ex) {}
        }


        @Override
        public final Object then(final PendingResult task) {
            switch (this.kind) {
                case 2: {
                    final CallProvider provider = (CallProvider) this.owner;
                    final MethodDescriptor methodDescriptor = (MethodDescriptor) this.argument;
                    Objects.requireNonNull(provider);
                    // Builds a new call on the channel from the finished task, using the
                    // provider's call options.
                    return Tasks.forResult(((CallChannel)task.getResult()).newCall(methodDescriptor, provider.callOptions));
                }
                default: {
                    final com.google.firebase.remoteconfig.internal.a_2 handler = (com.google.firebase.remoteconfig.internal.a_2) this.owner;
                    final Date date = (Date)this.argument;
                    final int[] j = com.google.firebase.remoteconfig.internal.a_2.j;
                    Objects.requireNonNull(handler);
                    // On success, records status -1 and the fetch time taken from date. The stored
                    // time is never updated on failure.
                    if (task.isSuccessful()) {
                        final com.google.firebase.remoteconfig.internal.b_2 g = handler.g;
                        // The edit is made under g.b, so it does not interleave with other writers
                        // holding that lock.
                        synchronized (g.b) {
                            g.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                        }
                    }
                    else {
                        final Exception m = task.getException();
                        if (m != null) {
                            // Throttling is stored as status 2 and any other exception as 1. A
                            // failed task with no exception leaves the status untouched.
                            if (m instanceof FirebaseRemoteConfigFetchThrottledException) {
                                final com.google.firebase.remoteconfig.internal.b_2 g2 = handler.g;
                                synchronized (g2.b) {
                                    g2.a.edit().putInt("last_fetch_status", 2).apply();
                                }
                            }
                            else {
                                final com.google.firebase.remoteconfig.internal.b_2 g3 = handler.g;
                                synchronized (g3.b) {
                                    g3.a.edit().putInt("last_fetch_status", 1).apply();
                                }
                            }
                        }
                    }
                    // Returns the same task, so callers still see the original result or failure.
                    return task;
                }
            }
        }
    }
