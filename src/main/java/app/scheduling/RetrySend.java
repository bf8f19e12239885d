/*
 * Synchronizer work that schedules the given transport context again on the work scheduler with
 * the attempt count raised by one; SendTask queues it when no network is connected.
 */
package app.scheduling;

import app.sync.Synchronizer;
import app.transport.TransportContext;

public final class RetrySend implements Synchronizer.Work {
    public final EventScheduler scheduler;
    public final TransportContext transportContext;
    public final int attempt;

    public RetrySend(EventScheduler scheduler, TransportContext transportContext, int attempt) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    @Override
    public final Object perform() {
        EventScheduler scheduler = this.scheduler;
        TransportContext transportContext = this.transportContext;
        int attempt = this.attempt;
        // Attempt 2 schedules attempt 3; the stored attempt field itself never changes.
        scheduler.workScheduler.schedule(transportContext, attempt + 1);
        return null;
    }
}
