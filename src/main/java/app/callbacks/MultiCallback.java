/*
 * Provides shared, stateless callback objects, one for each kind from 0 to 9, each exposing many
 * interfaces. f rebuilds player objects from Bundles: kind 2 builds clipping settings, kind 3 a
 * g0_2.b_2 period, and any other kind track overrides. then converts failed tasks into
 * FirebaseFirestoreException, apply raises a database-open timeout, invoke sends a fixed timeout
 * playback error, and onFailure logs.
 */
package app.callbacks;

import android.os.Bundle;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.s_2;
import com.google.android.exoplayer2.source.ads.a_2;
import com.google.android.exoplayer2.y_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.pb.core.utils.Logger;
import com.calralia.paisabazar.fcm.notifications.FirebaseMessageService;

import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import java.util.List;

import encoding.EventEncoding;
import extraction.StreamExtractor;
import extraction.StreamExtractorFactory;
import formats.FormatExtractor;
import playback.PlaybackComponent;
import playerutil.BundleLists;
import playerutil.Callbacks;
import playerutil.Checks;
import status.StatusErrors;
import tasks.PendingResult;
import tasks.TaskContinuation;
import tasks.TaskListener;
import trackselection.TrackOverrides;

public final class MultiCallback
    implements EventsDatabase.Transform,
        Callbacks.Mapper,
        f_2.a_2,
        StreamExtractorFactory,
        PlaybackComponent.Factory,
        TaskContinuation,
        TaskListener
{
    /**
     * One instance per kind is created up front so callers can share it; kind is the only field.
     */
    public static final MultiCallback INSTANCE_0 = new MultiCallback(0);
    public static final MultiCallback INSTANCE_1 = new MultiCallback(1);
    public static final MultiCallback INSTANCE_2 = new MultiCallback(2);
    public static final MultiCallback INSTANCE_3 = new MultiCallback(3);
    public static final MultiCallback INSTANCE_4 = new MultiCallback(4);
    public static final MultiCallback INSTANCE_5 = new MultiCallback(5);
    public static final MultiCallback INSTANCE_6 = new MultiCallback(6);
    public static final MultiCallback INSTANCE_7 = new MultiCallback(7);
    public static final MultiCallback INSTANCE_8 = new MultiCallback(8);
    public static final MultiCallback INSTANCE_9 = new MultiCallback(9);
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final f_2 f(Bundle bundle) {
        switch (this.kind) {
            case 2: {
                MultiCallback creator = s_2.c_2.f;
                s_2.c_2.a_2 builder = new s_2.c_2.a_2();
                // Start defaults to 0 and must not be negative. End defaults to Long.MIN_VALUE,
                // which checkArgument accepts along with non-negative values, so an end of -5
                // fails the check.
                long startPosition = bundle.getLong(s_2.c_2.b(0), 0);
                Checks.checkArgument(startPosition >= 0);
                builder.a = startPosition;
                long endPosition = bundle.getLong(s_2.c_2.b(1), Long.MIN_VALUE);
                Checks.checkArgument(endPosition == Long.MIN_VALUE || endPosition >= 0);
                builder.b = endPosition;
                builder.c = bundle.getBoolean(s_2.c_2.b(2), false);
                builder.d = bundle.getBoolean(s_2.c_2.b(3), false);
                builder.e = bundle.getBoolean(s_2.c_2.b(4), false);
                return new s_2.d_2(builder);
            }
            case 3: {
                int windowIndex = bundle.getInt(g0_2.b_2.g(0), 0);
                // The absent-duration default is Long.MIN_VALUE + 1, unlike the clipping end
                // default above.
                long durationUs = bundle.getLong(g0_2.b_2.g(1), -9223372036854775807L);
                long positionUs = bundle.getLong(g0_2.b_2.g(2), 0L);
                boolean placeholder = bundle.getBoolean(g0_2.b_2.g(3));
                Bundle adsBundle = bundle.getBundle(g0_2.b_2.g(4));
                // When the ads bundle is missing the period falls back to a_2.g; when it is
                // present it is rebuilt through a_2.i.
                a_2 adState = adsBundle != null ? (a_2) a_2.i.f(adsBundle) : a_2.g;
                g0_2.b_2 period = new g0_2.b_2();
                period.h(null, null, windowIndex, durationUs, positionUs, adState, placeholder);
                return period;
            }
            default: {
                TrackOverrides empty = TrackOverrides.EMPTY;
                // Entries come from the parcelable list under key "0" (0 in base 36); a missing
                // list yields an empty ImmutableList.
                List list = BundleLists.fromBundleList(TrackOverrides.Entry.CREATOR,
                        bundle.getParcelableArrayList(Integer.toString(0, 36)), ImmutableList.of());
                // The map is keyed by each entry's key, and 4 is only a capacity hint.
                ImmutableMap.Builder builder = new ImmutableMap.Builder<>(4);
                for (int index = 0; index < list.size(); index++) {
                    TrackOverrides.Entry entry = (TrackOverrides.Entry) list.get(index);
                    builder.put(entry.key, entry);
                }
                return new TrackOverrides(builder.a());
            }
        }
    }

    @Override
    public final StreamExtractor[] createExtractors() {
        // Each call returns a new one-element array holding a fresh FormatExtractor(0).
        return new StreamExtractor[]{new FormatExtractor(0)};
    }

    @Override
    public final void invoke(Object obj) {
        y_2.b_2 listener = (y_2.b_2) obj;
        int i = k_2.H;
        // Every call sends the same error to listener.g: an ExoTimeoutException(1) wrapped with
        // code 1003.
        listener.g(ExoPlaybackException.d(new ExoTimeoutException(1), 1003));
    }

    @Override
    public final void onFailure(Exception e) {
        // Kind 8 logs the exception as an error; every other kind logs a fixed warning and drops
        // the exception.
        switch (this.kind) {
            case 8:
                Logger.log.error(e, e.getLocalizedMessage());
                return;
            default:
                FirebaseMessageService.Companion companion = FirebaseMessageService.Companion;
                Logger.log.warn("Firestore Logs not synced with server");
                return;
        }
    }

    @Override
    public final Object then(PendingResult task) {
        try {
            MultiCallback continuation = StatusErrors.CONTINUATION;
            if (task.isSuccessful()) {
                // On success the task result is returned as Void.
                return (Void) task.getResult();
            }
            Throwable error = task.getException();
            // gRPC status exceptions are first turned into their Firestore form by
            // StatusErrors.toException.
            if (error instanceof StatusException) {
                error = StatusErrors.toException(((StatusException) error).a());
            } else if (error instanceof StatusRuntimeException) {
                error = StatusErrors.toException(((StatusRuntimeException) error).a());
            }
            if (error instanceof FirebaseFirestoreException) {
                throw error;
            }
            // Any other error is wrapped with code UNKNOWN, keeping its message and the original
            // as cause.
            throw new FirebaseFirestoreException(error.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, error);
        } catch (Throwable thrown) {
            // Catches the FirebaseFirestoreException thrown above as well and rethrows it
            // unchanged, so then() can throw it without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object apply(Object obj) {
        Throwable cause = (Throwable) obj;
        EventEncoding encoding = EventsDatabase.DEFAULT_ENCODING;
        // Always throws; the passed throwable becomes the cause of the SynchronizationException.
        throw new SynchronizationException("Timed out while trying to open db.", cause);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
