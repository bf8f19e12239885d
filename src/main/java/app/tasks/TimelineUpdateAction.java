/*
 * Reports a position discontinuity to one player listener twice. The first call takes only the
 * reason index, and the second also takes the old and new positions, so a listener that implements
 * either form is notified.
 */
package app.tasks;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimelineUpdateAction implements ListenerSet.Event {

    public final int index;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    public TimelineUpdateAction(int index, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.index = index;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }


    @Override
    public final void invoke(Object target) {
        ((Player.EventListener)target).onPositionDiscontinuity(this.index);
        ((Player.EventListener)target).onPositionDiscontinuity(this.oldPosition, this.newPosition, this.index);
    }
}
