/*
 * Delivers a media item transition to one player listener, passing the item and reason captured at
 * construction. A null item is passed through unchanged.
 */
package app.tasks;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SourceModeAction implements ListenerSet.Event {


    public final MediaItem source;
    public final int reason;

    public SourceModeAction(MediaItem source, int reason) {
        this.source = source;
        this.reason = reason;
    }


    @Override
    public final void invoke(Object target) {
        MediaItem source = this.source;
        int reason = this.reason;
        ((Player.EventListener)target).onMediaItemTransition(source, reason);
    }
}
