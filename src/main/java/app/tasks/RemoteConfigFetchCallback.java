/*
 * Uses a boolean flag given at construction in two roles. As a player event, it reports the flag
 * as the new shuffle-mode setting. As a task completion listener, it records the Remote Config
 * initialization outcome.
 */
package app.tasks;

import com.pb.core.utils.config.RemoteConfigManager;

import com.google.android.exoplayer2.util.ListenerSet;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigFetchCallback implements ListenerSet.Event, OnCompleteListener<Boolean> {

        public final boolean enabled;

        public RemoteConfigFetchCallback(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public final void invoke(Object target) {
            boolean enabled = this.enabled;
            ((com.google.android.exoplayer2.Player.EventListener)target).onShuffleModeEnabledChanged(enabled);
        }

        @Override
        public final void onComplete(Task<Boolean> task) {
            boolean enabled = this.enabled;
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
            Intrinsics.checkNotNullParameter(task, "it");
            // On success, if enabled is true, the minimum fetch interval is first set to 3600, and
            // then the status becomes SUCCESS. On failure, any exception is printed, the status
            // becomes FAILED, and the interval is left unchanged.
            if (task.isSuccessful()) {
                if (enabled) {
                    remoteConfigManager.setMinimumFetchInterval(3600L);
                }
                remoteConfigManager.setInitializationStatus(RemoteConfigManager.InitializationStatus.SUCCESS);
            } else {
                Throwable error = task.getException();
                if (error != null) {
                    error.printStackTrace();
                }
                RemoteConfigManager.INSTANCE.setInitializationStatus(RemoteConfigManager.InitializationStatus.FAILED);
            }
        }
    }
