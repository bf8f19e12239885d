/*
 * Runs one send attempt for a transport context: StoreWork is executed through the synchronizer
 * first, then the active network decides the path. When offline, a RetrySend is queued through the
 * synchronizer to schedule attempt + 1; when online, scheduler.send runs at the current attempt.
 * onDone sits in the finally block, so it runs once whether the attempt succeeds or throws.
 */
package app.scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import app.callbacks.EventStore;
import app.sync.Synchronizer;
import app.transport.TransportContext;

import java.util.Objects;

public final class SendTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportContext transportContext;
    public final int attempt;
    public final Runnable onDone;

    public SendTask(EventScheduler scheduler, TransportContext transportContext, int attempt, Runnable onDone) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.attempt = attempt;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        EventScheduler scheduler = this.scheduler;
        TransportContext transportContext = this.transportContext;
        int attempt = this.attempt;
        Runnable onDone = this.onDone;
        Objects.requireNonNull(scheduler);
        try {
            Synchronizer synchronizer = scheduler.synchronizer;
            EventStore eventStore = scheduler.eventStore;
            Objects.requireNonNull(eventStore);
            StoreWork work = new StoreWork(eventStore, 0);
            synchronizer.execute(work);
            boolean connected = true;
            // "connectivity" names the connectivity service; no active network and a network that
            // is not connected both count as offline.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) scheduler.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                connected = false;
            }
            if (!connected) {
                scheduler.synchronizer.execute(new RetrySend(scheduler, transportContext, attempt));
            } else {
                scheduler.send(transportContext, attempt);
            }
        } catch (SynchronizationException e) {
            // A SynchronizationException from either synchronizer call skips both paths and
            // schedules attempt + 1 directly on the work scheduler; for example, attempt 2 becomes
            // 3.
            scheduler.workScheduler.schedule(transportContext, attempt + 1);
        } finally {
            onDone.run();
        }
    }
}
