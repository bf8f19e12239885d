/*
 * Delivers a play-when-ready change to one player listener. The flag is read from the holder when
 * invoke runs, not when the action is built, and position is passed through as the second
 * argument.
 */
package app.tasks;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PositionAction implements ListenerSet.Event {

        public final PermissionRequest holder;
        public final int position;



        public PositionAction(PermissionRequest holder, int position) {
            this.holder = holder;
            this.position = position;
        }


        @Override
        public final void invoke(Object target) {
            PermissionRequest holder = this.holder;
            int position = this.position;
            ((Player.EventListener)target).onPlayWhenReadyChanged(holder.playWhenReady, position);
        }
    }
