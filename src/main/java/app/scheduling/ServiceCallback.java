/*
 * Holds a target, a payload and a kind for three callbacks. onComplete passes the completed
 * result, with the stored Intent, to EnhancedIntentService.a. perform returns the events the
 * scheduler's event store loads for the stored transport context. invoke drives a PageView
 * according to kind. Target and payload must match the method that will be called, or its casts
 * fail.
 */
package app.scheduling;

import android.content.Intent;

import com.google.firebase.messaging.EnhancedIntentService;

import app.async.CompletionListener;
import app.async.PendingResult;
import app.receipts.ProgressTracker;
import app.sync.Synchronizer;
import app.transport.TransportContext;
import app.util.EventSet;
import pending.tasks.PageView;

public final class ServiceCallback implements Synchronizer.Work, EventSet.Callback, CompletionListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onComplete(final PendingResult service) {
        EnhancedIntentService.a((EnhancedIntentService) this.target, (Intent) this.payload, service);
    }

    @Override
    public final Object perform() {
        EventScheduler scheduler = (EventScheduler)this.target;
        TransportContext transportContext = (TransportContext)this.payload;
        return scheduler.eventStore.loadEvents(transportContext);
    }

    public ServiceCallback(final Object o, final Object o2, final int i) {
        this.kind = i;
        this.target = o;
        this.payload = o2;
    }

    @Override
    public final void invoke(final Object pageView) {
        // Kind 1 expects a ProgressTracker payload and reports loading, then loaded; any other
        // kind reports the page closed.
        switch (this.kind) {
            default: {
                ((PageView)pageView).onPageClosed();
                return;
            }
            case 1: {
                final ProgressTracker progressTracker = (ProgressTracker)this.payload;
                final PageView pageView2 = (PageView)pageView;
                pageView2.onPageLoading();
                final int progress = progressTracker.value;
                pageView2.onPageLoaded();
                return;
            }
        }
    }
}
