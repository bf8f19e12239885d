/*
 * Synchronizer work that sets a transport context's next call time in the event store to the
 * scheduler clock's current time plus a fixed delay, then yields null.
 */
package app.scheduling;

import app.callbacks.EventStore;
import app.sync.Synchronizer;
import app.transport.TransportContext;

public final class DelayedReschedule implements Synchronizer.Work {
    public final EventScheduler scheduler;
    public final TransportContext transportContext;
    public final long delay;

    public DelayedReschedule(EventScheduler scheduler, TransportContext transportContext, long delay) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.delay = delay;
    }

    @Override
    public final Object perform() {
        EventScheduler scheduler = this.scheduler;
        TransportContext transportContext = this.transportContext;
        long delay = this.delay;
        EventStore eventStore = scheduler.eventStore;
        // For example, now 10000 and delay 3000 store 13000; the delay is in whatever unit the
        // clock returns.
        long nextCallTime = scheduler.clock.now() + delay;
        eventStore.setNextCallTime(transportContext, nextCallTime);
        return null;
    }
}
