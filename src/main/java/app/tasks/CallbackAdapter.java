/*
 * Adapts one owner object to four unrelated callback interfaces, with each method casting owner to
 * the type its interface needs. An instance therefore only works through the interface that
 * matches the owner it was built with. applyRefreshRate is the one method with its own logic: it
 * derives a FrameReleaseHelper's vsync timing from the display's refresh rate.
 */
package app.tasks;

import android.view.Display;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.melveTix.reactNative.rnmodules.SmsRetrieverModule;

import mediautil.ListenerSet;
import tasks.SuccessListener;
import video.FrameReleaseHelper;

public final class CallbackAdapter implements ListenerSet.Event, FrameReleaseHelper.DisplayHelper.Listener, BreadcrumbSource, SuccessListener {

    public final Object owner;

    public CallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke(Object target) {
        com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2)this.owner;
        ((com.google.android.exoplayer2.y_2.b_2)target).k(player.C);
    }

    @Override
    public final void applyRefreshRate(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper)this.owner;
        // At 60 Hz the duration is (long)(1E09 / 60) = 16666666 ns, and the offset is 16666666 *
        // 80 / 100 = 13333332 ns. Multiplying before dividing keeps the integer result exact to
        // the nanosecond.
        if (display != null) {
            // the offset is 80% of the frame duration
            helper.vsyncOffsetNs = (helper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            // Without a display, both fields get the same value, one above Long.MIN_VALUE, in
            // place of a measured timing.
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        AnalyticsDeferredProxy.c((AnalyticsDeferredProxy)this.owner, handler);
    }

    @Override
    public final void onSuccess(Object model) {
        SmsRetrieverModule.reactApplicationContext$lambda$1((SmsRetrieverModule)this.owner, (Void)model);
    }
}
