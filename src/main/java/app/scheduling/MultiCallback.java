package app.scheduling;

import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.c_2;
import com.pb.base.BaseActivity;
import com.pb.base.BaseActivity$receiverRateUs$1;

import app.async.PendingResult;
import app.async.ResultContinuation;
import app.callbacks.EventStore;
import app.callbacks.ReviewFlowListener;
import app.continuations.Continuations;
import kotlin.jvm.internal.Intrinsics;
import app.messaging.InlineExecutor;
import app.messaging.IntentDispatcher;
import app.platform.Platform;
import app.review.ReviewListener;
import app.review.ReviewTask;
import app.sync.Synchronizer;
import app.util.EventSet;
import pending.tasks.PageView;

/**
 * Several callbacks share one class, and what target and context hold depends on the method
 * called. Only invoke reads kind.
 */
public final class MultiCallback implements Synchronizer.Work, EventSet.Callback, ResultContinuation, ReviewListener {
    public final int kind;
    public final Object target;
    public final Object context;

    @Override
    public final Object perform() {
        EventScheduler scheduler = (EventScheduler) this.target;
        Iterable events = (Iterable) this.context;
        EventStore eventStore = scheduler.eventStore;
        // Marks the given events as succeeded and returns null.
        eventStore.markSucceeded(events);
        return null;
    }

    @Override
    public final Object then(final PendingResult dynamicLinkData) {
        final Context context = (Context) this.target;
        final Intent intent = (Intent) this.context;
        final Object lock = IntentDispatcher.lock;
        if (Platform.isSupported()) {
            // The result must be a non-null Integer to unbox. Only 402 on a supported platform
            // takes the connection path, and anything else returns the original result.
            if (((Integer) dynamicLinkData.getResult()).intValue() == 402) {
                return IntentDispatcher.sendViaConnection(context, intent).chain(InlineExecutor.INSTANCE, Continuations.DEFAULT);
            }
        }
        return dynamicLinkData;
    }

    @Override
    public final void onReviewTaskComplete(final ReviewTask reviewTask) {
        final c_2 reviewManager = (c_2) this.target;
        final BaseActivity baseActivity = (BaseActivity) this.context;
        final int code = BaseActivity$receiverRateUs$1.defaultCode;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        // A failed review request is ignored, and only a successful one launches the review flow.
        if (reviewTask.isSuccessful()) {
            reviewManager.a(baseActivity, (ReviewInfo) reviewTask.getResult()).addListener(ReviewFlowListener.INSTANCE);
        }
    }

    @Override
    public final void invoke(final Object pageView) {
        // kind 1 starts the page, and any other value stops it.
        switch (this.kind) {
            case 1: {
                ((PageView)pageView).onPageStarted();
                return;
            }
            default: {
                ((PageView)pageView).onPageStopped();
                return;
            }
        }
    }

    public MultiCallback(final Object target, final Object context, final int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }
}
