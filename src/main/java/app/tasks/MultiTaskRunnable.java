/*
 * Runs one of four deferred jobs chosen by tag, each with a target and an item whose types depend
 * on the tag. Tag 0 folds a pending player update into the player's state, and tag 1 clears a flag
 * on a playlist bundle before passing it a URI. Tag 2 runs a blocking call and routes its outcome
 * into a result callback. Any other tag gives haptic feedback and may play an alert sound once on
 * the credit score dashboard. Casts are unchecked, so target and item must match the tag.
 */
package app.tasks;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import app.alerts.CreditScoreDashboardFragment;
import com.melveTix.modules.bureau.models.response.AlertSegment;
import com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse;

import java.util.Arrays;
import java.util.List;

import mediautil.Assertions;
import messaging.BlockingCall;
import runtime.Intrinsics;
import tasks.ResultCallback;
import ui.helpers2.UtmTracker;

public final class MultiTaskRunnable implements Runnable{

        public final int tag;
        public final Object target;
        public final Object item;

        public MultiTaskRunnable(Object target, Object item, int tag) {
            this.tag = tag;
            this.target = target;
            this.item = item;
        }

        @Override
        public final void run() {
            switch (this.tag) {
                case 0: {
                    com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2) this.target;
                    com.google.android.exoplayer2.m_2.d_2 update = (com.google.android.exoplayer2.m_2.d_2) this.item;
                    // player.w is reduced by update.c, and everything below runs only when the
                    // result is exactly 0. For example, if w is 3 and c is 2, w becomes 1 and only
                    // x, y and z may change. Values copied from earlier updates stay in x and z
                    // until a later update brings w to 0.
                    int pendingAcks = player.w -= update.c;
                    if (update.d) {
                        player.x = update.e;
                        player.y = true;
                    }
                    if (update.f) {
                        player.z = update.g;
                    }
                    if (pendingAcks == 0) {
                        com.google.android.exoplayer2.g0_2 newTimeline = update.b.timeline;
                        // When s() is false for the current timeline and true for the new one, F
                        // and G are reset to -1 and 0.
                        if (!player.E.timeline.s() && newTimeline.s()) {
                            player.F = -1;
                            player.G = 0L;
                        }
                        if (!newTimeline.s()) {
                            List list = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                            // The sizes are asserted equal before any entry is replaced, so entry
                            // i of player.l always receives child timeline i.
                            Assertions.checkState(list.size() == player.l.size());
                            for (int i = 0; i < list.size(); i++) {
                                ((com.google.android.exoplayer2.k_2.a_2) player.l.get(i)).b = (com.google.android.exoplayer2.g0_2) list.get(i);
                            }
                        }
                        // A discontinuity is only reported when some update set y. It is cleared
                        // if both the period and the start position match the player's current
                        // ones. Otherwise positionUs comes from l0 when s() and periodId.a() are
                        // both false, and straight from the update's startPositionUs in every
                        // other case.
                        boolean discontinuity = true;
                        // positionUs keeps this value, one above Long.MIN_VALUE, whenever no
                        // discontinuity is reported.
                        long positionUs = -9223372036854775807L;
                        if (player.y) {
                            if (update.b.periodId.equals(player.E.periodId) && update.b.startPositionUs == player.E.positionUs) {
                                discontinuity = false;
                            }
                            if (discontinuity) {
                                if (!newTimeline.s() && !update.b.periodId.a()) {
                                    PermissionRequest info = update.b;
                                    positionUs = player.l0(newTimeline, info.periodId, info.startPositionUs);
                                } else {
                                    positionUs = update.b.startPositionUs;
                                }
                            }
                        } else {
                            discontinuity = false;
                        }
                        // Clearing y here means the next update that brings w to 0 only reports a
                        // discontinuity if it sets d again.
                        player.y = false;
                        player.s0(update.b, 1, player.z, false, discontinuity, player.x, positionUs, -1);
                    }
                    break;
                }
                case 1: {
                    com.google.android.exoplayer2.source.hls.playlist.a_2.b_2 playlistBundle = (com.google.android.exoplayer2.source.hls.playlist.a_2.b_2) this.target;
                    Uri uri = (Uri) this.item;
                    playlistBundle.i = false;
                    playlistBundle.c(uri);
                    break;
                }
                case 2: {
                    BlockingCall call = (BlockingCall) this.target;
                    ResultCallback callback = (ResultCallback) this.item;
                    // Any Exception from call() is handed to setException instead of escaping
                    // run(). Errors are not caught.
                    try {
                        callback.setResult(call.call());
                    } catch (Exception e) {
                        callback.setException(e);
                    }
                    break;
                }
                default: {
                    View view = (View) this.target;
                    CreditScoreDashboardFragment fragment = (CreditScoreDashboardFragment) this.item;
                    view.performHapticFeedback(1, 2);
                    // the alert sound is played only once, for segments that are not nudges
                    if (UtmTracker.shouldPlayAlertSound) {
                        UserAlertSegmentResponse response = fragment.getViewModel().alertSegmentResponse.d();
                        AlertSegment alertSegment;
                        boolean isNotNudge;
                        // A missing response, a missing segment, or a nudge flag that is true or
                        // null all skip the sound. Only an explicit FALSE plays it.
                        if (response != null && (alertSegment = response.getAlertSegment()) != null) {
                            isNotNudge = Intrinsics.areEqual(alertSegment.isSegmentTypeNudge(), Boolean.FALSE);
                        } else {
                            isNotNudge = false;
                        }
                        if (isNotNudge) {
                            MediaPlayer alertPlayer = MediaPlayer.create(fragment.requireContext(), 2131820547);
                            // The player releases itself when playback completes, so no other code
                            // needs to hold or free it.
                            alertPlayer.setOnCompletionListener(mp -> mp.release());
                            alertPlayer.start();
                            // Clearing the shared flag after starting the sound stops later runs
                            // from playing it again until other code sets the flag back.
                            UtmTracker.shouldPlayAlertSound = false;
                        }
                    }
                    break;
                }
            }
        }
    }
