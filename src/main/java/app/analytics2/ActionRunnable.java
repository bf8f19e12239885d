/*
 * Runnable that stores a target, a payload and an integer type. On run() it casts both by type and
 * performs one of five actions: adding a callback to an event sink's dispatcher, disconnecting a
 * measurement connection and then queueing the payload on it, reporting a bound component, or
 * delivering a pending or task result under the holder's lock. All three fields are fixed at
 * construction, so an instance always performs the same action, and a mismatched target or payload
 * fails with ClassCastException only when run.
 */
package app.analytics2;

import android.content.ComponentName;

import com.google.android.gms.measurement.internal.zzq;

import measurement.AppInstanceIdFetcher;
import measurement.MeasurementServiceStub;
import measurement.ServiceHolder;
import pending.PendingDeliverHolder;
import pending.PendingDeliverer;
import pending.PendingResult;
import tasks.ResultHolder;
import tasks.TaskResult;

public final class ActionRunnable implements Runnable {

    public final Object payload;
    public final Object target;
    // Selects which action run() performs.
    public final int type;

    @Override
    public final void run() {
        Object obj = target;

        switch (type) {
            case 0:
                ((EventSink) obj).dispatcher.addListener((Callback2) payload);
                return;
            case 1:
                MeasurementServiceStub stub = (MeasurementServiceStub) obj;
                // The disconnect comes before the queue call, and both act on the same connection
                // object.
                stub.connection.disconnect();
                ((MeasurementServiceStub) obj).connection.queue((zzq) payload);
                return;
            case 2:
                ServiceHolder r = (ServiceHolder) obj;
                AppInstanceIdFetcher.onComponentBound(r.service, (ComponentName) payload);
                return;
            case 3:
                // The deliverer is read inside the holder's lock, so delivery is serialized with
                // other code that takes the same lock; when no deliverer is set, the result is
                // dropped.
                synchronized(((PendingDeliverHolder) obj).lock) {
                    PendingDeliverer deliverer = ((PendingDeliverHolder)target).deliverer;
                    if (deliverer != null) {
                        deliverer.deliver(((PendingResult)payload).getResult());
                    }
                }
                return;
            default:
                // Every type other than 0 to 3 lands here, so an unexpected type is treated as a
                // task-result delivery; only the unwrapped value reaches the callback, and nothing
                // happens without one.
                synchronized(((ResultHolder) obj).lock) {
                    ResultHolder holder = (ResultHolder) obj;
                    if (holder.callback != null) {
                        TaskResult result = (TaskResult) payload;
                        holder.callback.deliver(result.getValue());
                    }
                }
        }
    }

    public ActionRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }
}
