/*
 * Routes many callback interfaces through one class. The constructor stores a target and an int
 * kind, and each interface method casts the target and its argument to the types that call
 * expects. Only b and then read kind. The other methods each assume a single target type, so an
 * instance must be built with the target its interface method casts to, or that method throws
 * ClassCastException. In b, kind 9 handles a permission result and every other kind an activity
 * result carrying an SMS. In then, kind 4 goes to a latch helper and every other kind parses a
 * token-request reply.
 */
package app.scheduling;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.y_2;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.pb.core.utils.Logger;
import com.melveTix.modules.pelravex.ui.fragment.AccessRuntimePermissionFragment;
import com.melveTix.modules.login.ui.fragment.PbOtpVerificationFragment;

import app.async.PendingResult;
import app.async.ResultContinuation;
import app.async.SuccessListener;
import app.decoders.BlobDecoder;
import app.decoding.DecoderExtractor;
import app.decoding.DecoderFactory;
import app.extract.ExtractorFactory;
import app.extract.StreamExtractor;
import app.firstsync.FirstSyncResolver;
import app.lang.Intrinsics;
import app.media.TrackInfo;
import app.messaging.TokenRequester;
import app.outcome.Outcome;
import app.prefs.AppPrefs2;
import app.results.ResultSink;
import app.results.SettableResult;
import app.storage.RowMapper;
import app.sync.Synchronizer;
import app.util.EventSet;
import concurrency.executors.AppExecutors;
import pelravex.PelravexSyncTask;
import in.pelravex.mobileriskmanager.firstsync.FirstSyncWork;
import viewmodel.SmsPermissionViewModel;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CallbackAdapter implements Synchronizer.Work, EventSet.Callback, com.google.android.exoplayer2.m_2.e_2,
        ExtractorFactory, ResultContinuation, SuccessListener, RowMapper, androidx.activity.result.a_2,
        CallbackToFutureAdapter.b_2 {
    /**
     * Selects the branch in b and then; no other method reads it.
     */
    public final int kind;
    /**
     * The callback's receiver; its runtime type must match the branch or method that will cast it.
     */
    public final Object target;

    public CallbackAdapter(final Object o, final int i) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void b(final Object o) {
        switch (this.kind) {
            // Default branch: target must be the OTP fragment and o an ActivityResult.
            default: {
                final PbOtpVerificationFragment pbOtpVerificationFragment = (PbOtpVerificationFragment)this.target;
                final ActivityResult activityResult = (ActivityResult)o;
                final PbOtpVerificationFragment.Companion companion = PbOtpVerificationFragment.Companion;
                Intrinsics.checkNotNullParameter(pbOtpVerificationFragment, "this$0");
                // If a is anything but -1, the call ends with no change.
                if (activityResult.a == -1) {
                    final Intent data = activityResult.b;
                    String s;
                    if (data != null) {
                        s = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    }
                    else {
                        // A missing Intent leaves s null, which the emptiness check below treats
                        // like an empty message.
                        s = null;
                    }
                    Logger.logTreeBroadcaster.debug("SMS BroadcastReceiver", "OTP message received");
                    final boolean empty = s == null || s.length() == 0;
                    if (empty ^ true) {
                        // The first run of four digits becomes the OTP. For example, "Code 482913
                        // is yours" gives "4829", and a message without four digits in a row sets
                        // nothing.
                        final Matcher matcher = Pattern.compile("(|^)\\d{4}").matcher((CharSequence)s);
                        if (matcher.find()) {
                            while (true) {
                                String group;
                                if ((group = matcher.group(0)) == null) {
                                    group = "";
                                }
                                pbOtpVerificationFragment.setOtp(group);
                                break;
                            }
                        }
                    }
                }
                return;
            }
            // Kind 9: target is the permission fragment and o the grant result, which must be a
            // non-null Boolean or the check below throws.
            case 9: {
                final AccessRuntimePermissionFragment accessRuntimePermissionFragment = (AccessRuntimePermissionFragment)this.target;
                final Boolean isGranted = (Boolean)o;
                final AccessRuntimePermissionFragment.Companion companion2 = AccessRuntimePermissionFragment.Companion;
                Intrinsics.checkNotNullParameter(accessRuntimePermissionFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(isGranted, "isGranted");
                if (isGranted) {
                    accessRuntimePermissionFragment.wasSmsPermissionGranted = true;
                    final AppPrefs2 instance = AppPrefs2.instance;
                    Objects.requireNonNull(instance);
                    // Delegate index 4 goes with the navigate-to-settings pref and index 5 with
                    // the dialog-shown pref, here and in the denied branch; a grant clears both.
                    AppPrefs2.navigateToSmsSettingPermissionPref.setValue(instance, AppPrefs2.delegates[4], Boolean.FALSE);
                    AppPrefs2.smsPermissionDialogShownPref.setValue(instance, AppPrefs2.delegates[5], Boolean.FALSE);
                    accessRuntimePermissionFragment.onPermissionGranted();
                }
                else {
                    final AppPrefs2 instance2 = AppPrefs2.instance;
                    Objects.requireNonNull(instance2);
                    // A denial while the dialog-shown pref is true turns on the
                    // navigate-to-settings pref; a denial while it is false leaves that pref
                    // unchanged.
                    if ((Boolean) AppPrefs2.smsPermissionDialogShownPref.getValue(instance2, AppPrefs2.delegates[5])) {
                        AppPrefs2.navigateToSmsSettingPermissionPref.setValue(instance2, AppPrefs2.delegates[4], Boolean.TRUE);
                    }
                    // finishWithBureauProfile runs only outside bottom-sheet mode, while o0(false,
                    // false) runs on every denial.
                    if (!((SmsPermissionViewModel)accessRuntimePermissionFragment.getViewModel()).isBottomSheet) {
                        accessRuntimePermissionFragment.finishWithBureauProfile();
                    }
                    accessRuntimePermissionFragment.o0(false, false);
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(final Object o) {
        // Maps the cursor's current row, which must already be positioned: column 0 holds the blob
        // and column 1 the int passed with it to the decoder.
        final BlobDecoder blobDecoder = (BlobDecoder)this.target;
        final Cursor cursor = (Cursor)o;
        Objects.requireNonNull(blobDecoder);
        return blobDecoder.decode(cursor.getBlob(0), cursor.getInt(1));
    }

    @Override
    public final Object then(final PendingResult dynamicLinkData) {
        try {
            switch (this.kind) {
                // Kind 4: target must be a CountDownLatch, handed with the pending result to
                // Utils.c.
                case 4: {
                    return Utils.c((CountDownLatch)this.target, dynamicLinkData);
                }
                default: {
                    Objects.requireNonNull((TokenRequester)this.target);
                    final Bundle bundle = (Bundle)dynamicLinkData.getResultOrThrow(IOException.class);
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    final String string;
                    // Keys are tried in order: registration_id, then unregistered, then error. A
                    // bundle with only error=RST throws INSTANCE_ID_RESET, error=TIMEOUT throws an
                    // IOException with message TIMEOUT, and a null bundle or one with none of the
                    // three throws SERVICE_NOT_AVAILABLE.
                    if ((string = bundle.getString("registration_id")) == null) {
                        final String string2;
                        if ((string2 = bundle.getString("unregistered")) == null) {
                            final String string3 = bundle.getString("error");
                            if ("RST".equals(string3)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (string3 != null) {
                                throw new IOException(string3);
                            }
                            bundle.toString();
                            new Throwable();
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                        return string2;
                    }
                    return string;
                }
            }
        }
        catch (final Throwable thrown) {
            // Any throwable, including the checked IOExceptions above, is rethrown unchanged;
            // sneakyThrow always throws, so the outer throw only closes the path.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Target must be an EventScheduler; its metrics are reset and the work yields null.
     */
    @Override
    public final Object perform() {
        ((EventScheduler)this.target).metrics.reset();
        return null;
    }

    @Override
    public final void onSuccess(final Object o) {
        // The Outcome is only checked for null; the sink, which must be a SettableResult, is
        // completed with null whatever the outcome holds.
        final ResultSink resultSink = (ResultSink)this.target;
        Objects.requireNonNull((Outcome)o);
        ((SettableResult)resultSink).set(null);
    }

    @Override
    public final StreamExtractor[] createExtractors() {
        // Returns exactly one extractor: a DecoderExtractor when DecoderFactory.DEFAULT supports
        // the target, otherwise a b_2 extractor built from the same target.
        return new StreamExtractor[] { DecoderFactory.DEFAULT.supports((com.google.android.exoplayer2.n_2)this.target) ? new DecoderExtractor(DecoderFactory.DEFAULT.create((com.google.android.exoplayer2.n_2)this.target), (com.google.android.exoplayer2.n_2)this.target) : new com.google.android.exoplayer2.source.d_2.b_2((com.google.android.exoplayer2.n_2)this.target) };
    }

    @Override
    public final Object e(final CallbackToFutureAdapter.a_2 completer) {
        final FirstSyncWork firstSyncWork = (FirstSyncWork)this.target;
        Objects.requireNonNull(firstSyncWork);
        // The resolver is registered with syncHolder before the sync task is queued, and it is
        // returned even when a null apiKey logs a failure and skips the task.
        final FirstSyncResolver resolver = new FirstSyncResolver(firstSyncWork, completer);
        firstSyncWork.syncHolder.register(resolver);
        if (firstSyncWork.apiKey == null) {
            firstSyncWork.log.fail("Api Key is null");
        }
        else {
            AppExecutors.executeTask(PelravexSyncTask.SYNC_TASK);
        }
        return resolver;
    }

    @Override
    public final void invoke(final Object o) {
        final TrackInfo trackInfo = (TrackInfo)this.target;
        ((y_2.b_2)o).y(k_2.j0(trackInfo));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
