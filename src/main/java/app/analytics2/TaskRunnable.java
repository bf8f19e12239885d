/*
 * Runnable that stores a target, a payload and a type; run() casts both and picks one of four
 * tasks. It either emits an event to every loaded container through each container's executor,
 * clears a conditional user property described by a bundle, or delivers a pending or task result
 * to the holder's callback under its lock. The type is fixed at construction, and a mismatched
 * target or payload fails only when run.
 */
package app.analytics2;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzli;

import common.Preconditions;
import measurement.AppMeasurementHost;
import measurement.MeasurementComponent;
import pending.PendingCallback;
import pending.PendingHolder;
import pending.PendingResult;
import tasks.TaskHolder;
import tasks.TaskResult;

import java.util.Collection;

public final class TaskRunnable implements Runnable {

    public final Object payload;
    public final Object target;
    // Selects which task run() performs.
    public final int type;

    @Override
    public final void run() {
        Object obj = target;

        switch (type) {
            case 0:
                // With no container loaded, the event is logged and dropped, not kept for later.
                if (((ContainerHolder) obj).containers.isEmpty()) {
                    ResourceLog.log("TagManagerBackend emit called without loaded container.");
                    return;
                }

                for (ContainerInstance instance : (Collection<ContainerInstance>) ((ContainerHolder) target).containers.values()) {
                    Object payload = this.payload;
                    // Each container receives the same event object on its own executor, and run()
                    // returns without waiting for any of them.
                    instance.executor.execute(new signin.TaskRunnable(instance, (ContainerEvent) payload, 1));
                }
                return;
            case 1:
                MeasurementComponent component = (MeasurementComponent) obj;
                Bundle bundle = (Bundle) this.payload;
                // The thread and initialization checks run before the bundle is read, so a call
                // from the wrong thread or before initialization fails without touching it.
                component.requireMainThread();
                component.requireInitialized();
                Preconditions.checkNotNull((Object)bundle);
                String name = bundle.getString("name");
                // A property name is required; without one nothing can be identified for clearing.
                Preconditions.checkNotEmpty(name);
                // When measurement is disabled, only a warning is logged and nothing is cleared.
                if (!((AppMeasurementHost)component.appHost).isEnabled()) {
                    ((AppMeasurementHost)component.appHost).getLogger().warnings.warn("Conditional property not cleared since app measurement is disabled");
                    return;
                }

                // The user property is built from the name alone, with timestamp 0, no value and
                // an empty origin.
                zzli userProperty = new zzli(name, 0L, null, "");
                zzaw expiredEvent;

                try {
                    // If building the expired event throws IllegalArgumentException, the whole
                    // clear is abandoned without logging.
                    expiredEvent = ((AppMeasurementHost)component.appHost).getStore().loadTriggerEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException illegalArgumentException) {
                    return;
                }

                // The conditional property is rebuilt from the bundle's app_id, creation
                // timestamp, active flag, trigger name, trigger timeout and time to live, with the
                // expired event attached and the other two events null.
                zzac conditionalProperty = new zzac(bundle.getString("app_id"), "", userProperty, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
                ((AppMeasurementHost)component.appHost).getConditionalPropertyManager().clear(conditionalProperty);

                return;
            case 2:
                // The callback is read under the holder's lock; when none is set, the result is
                // dropped.
                synchronized (((PendingHolder) obj).lock) {
                    PendingCallback callback = ((PendingHolder) target).callback;
                    if (callback != null) {
                        callback.onResult((PendingResult) payload);
                    }
                }

                return;
            default:
                // Every type other than 0 to 2 lands here, and the callback receives the whole
                // TaskResult, unlike ActionRunnable, which passes only the unwrapped value.
                synchronized(((TaskHolder) obj).lock) {
                    TaskHolder h = (TaskHolder) target;
                    if (h.callback != null) {
                        h.callback.onResult((TaskResult) payload);
                    }
                }

                return;
        }
    }

    public TaskRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }
}
