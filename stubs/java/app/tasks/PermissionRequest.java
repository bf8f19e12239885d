// Stand-in for ExoPlayer's PlaybackInfo (package-private in the served exoplayer 2.14.2; the
// decompiler named it PermissionRequest): the state the player's listener events read.
package app.tasks;

import com.google.android.exoplayer2.Timeline;

public class PermissionRequest {
    public Timeline timeline = Timeline.EMPTY;
    public boolean playWhenReady;
}
