/*
 * Runs one of several unrelated tasks as a Runnable, chosen by kind. The constructor stores a
 * target and payload whose types must match that kind, since each branch casts them. Kinds 0 to 7
 * have their own branches; any other kind, such as 8 or -1, inserts a list of events through the
 * risk manager database's event DAO. Kinds 1 and 5 can let an exception escape run.
 */
package app.scheduling;

import android.app.job.JobParameters;

import com.facebook.react.bridge.Promise;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.m_2;
import com.google.android.exoplayer2.z_2;
import com.melveTix.reactNative.rnmodules.ActivityModule;

import app.receipts.ReceiptRecorder;
import app.riskdata.RiskDataWriter;
import app.storage.ExecutorGuard;
import app.util.Listener;
import app.util.LogUtil;
import app.util.Versions;
import in.pelravex.logger.Logger;
import in.pelravex.mobileriskmanager.database.db.RiskManagerDatabase;

import java.util.List;
import java.util.Objects;

final public class TaskDispatcher implements Runnable {
    /**
     * Read only in run; values outside 0 to 7 take the default insert branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    final public void run() {
        switch (this.kind) {
            case 7:
                // Kind 7 hands the logger and its message string to Logger.runWarn.
                Logger.runWarn((Logger) this.target, (String) this.payload);
                return;
            case 6:
                final ActivityModule activityModule = (ActivityModule) this.target;
                final Promise promise = (Promise) this.payload;
                ActivityModule.resolveBureauReportStatus(activityModule, promise);
                return;
            // Kind 5: an exception from the runnable still leaves run, after the release below.
            case 5:
                final ExecutorGuard executorGuard = (ExecutorGuard) this.target;
                final Runnable runnable = (Runnable) this.payload;
                Objects.requireNonNull(executorGuard);
                try {
                    runnable.run();
                } finally {
                    // The permit is released once the runnable has returned or thrown.
                    executorGuard.semaphore.release();
                }
                return;
            case 4: {
                // Kind 4: the payload is the screen name passed to the recorder.
                final ReceiptRecorder.ReceiptCallback receiptCallback = (ReceiptRecorder.ReceiptCallback) this.target;
                final String screenView = (String) this.payload;
                final int apiLevel = Versions.level;
                receiptCallback.recorder.recordScreenView(screenView);
                return;
            }
            // Kind 3: the value is copied under listener.lock and the callback runs after the lock
            // is released, so it sees that snapshot and never runs while holding the lock.
            case 3: {
                final Listener listener = (Listener) this.target;
                final Listener.Callback callback = (Listener.Callback) this.payload;
                int value;
                synchronized (listener.lock) {
                    value = listener.value;
                }
                callback.onChanged(value);
                return;
            }
            case 2: {
                final com.google.android.exoplayer2.audio.a_2.a_3 playbackEvent =
                        (com.google.android.exoplayer2.audio.a_2.a_3) this.target;
                final Exception ex = (Exception)this.payload;
                final int apiLevel = Versions.level;
                playbackEvent.b.V(ex);
                return;
            }
            // Kind 1: an ExoPlaybackException from b is logged, then rethrown wrapped in a
            // RuntimeException, so it reaches whatever runs this task.
            case 1: {
                final m_2 exoPlayerImplInternal = (m_2)this.target;
                final z_2 message = (z_2)this.payload;
                try {
                    exoPlayerImplInternal.b(message);
                }
                catch (final ExoPlaybackException ex2) {
                    LogUtil.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", (Throwable)ex2);
                    throw new RuntimeException((Throwable)ex2);
                }
                return;
            }
            case 0:
                final JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService)this.target;
                final JobParameters jobParameters = (JobParameters)this.payload;
                final int schedulerValue = JobInfoSchedulerService.a;
                // Passing false to jobFinished tells the job scheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            default: {
                // Default: the payload must be a List of events, inserted in one insertAll call on
                // the database obtained for the writer's context.
                final RiskDataWriter riskDataWriter = (RiskDataWriter) this.target;
                final List events = (List) this.payload;
                RiskManagerDatabase.getInstance(riskDataWriter.context).eventDao().insertAll(events);
                return;
            }
        }
    }

    public TaskDispatcher(final Object target, final Object payload, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
