/*
 * Delivers a timeline change to one player listener. The timeline is read from the holder when
 * invoke runs, and state is passed as the change reason.
 */
package app.tasks;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackStateAction implements ListenerSet.Event {

    public final PermissionRequest holder;
    public final int state;



    public PlaybackStateAction(PermissionRequest holder, int state) {
        this.holder = holder;
        this.state = state;
    }


    @Override
    public final void invoke(Object target) {
        PermissionRequest holder = this.holder;
        int state = this.state;
        ((Player.EventListener)target).onTimelineChanged(holder.timeline, state);
    }
}
