package app.tasks;

import mediautil.ListenerSet;

public final class SourceModeAction implements ListenerSet.Event {


    public final com.google.android.exoplayer2.s_2 source;
    public final int reason;

    public SourceModeAction(com.google.android.exoplayer2.s_2 source, int reason) {
        this.source = source;
        this.reason = reason;
    }


    /**
     * Passes the source and reason captured at construction to the listener's r unchanged.
     */
    @Override
    public final void invoke(Object target) {
        com.google.android.exoplayer2.s_2 source = this.source;
        int reason = this.reason;
        ((com.google.android.exoplayer2.y_2.b_2)target).r(source, reason);
    }
}
