package app.tasks;

import mediautil.ListenerSet;

public final class TimelineUpdateAction implements ListenerSet.Event {

    public final int index;
    public final com.google.android.exoplayer2.y_2.e_2 oldPosition;
    public final com.google.android.exoplayer2.y_2.e_2 newPosition;

    public TimelineUpdateAction(int index, com.google.android.exoplayer2.y_2.e_2 oldPosition, com.google.android.exoplayer2.y_2.e_2 newPosition) {
        this.index = index;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }


    /**
     * Listeners receive A with the index first, then a with both positions and the same index,
     * always in that order.
     */
    @Override
    public final void invoke(Object target) {
        ((com.google.android.exoplayer2.y_2.b_2)target).A(this.index);
        ((com.google.android.exoplayer2.y_2.b_2)target).a(this.oldPosition, this.newPosition, this.index);
    }
}
