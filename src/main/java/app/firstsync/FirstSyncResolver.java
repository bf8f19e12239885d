/*
 * Turns a sync status callback into the completion of a worker's future. FirstSyncWork supplies
 * itself and the completer from a CallbackToFutureAdapter, and whichever callback fires first
 * resolves that future.
 */
package app.firstsync;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import sync.status.SyncStatusListener;

import in.pelravex.mobileriskmanager.PelraVex;
import in.pelravex.mobileriskmanager.firstsync.FirstSyncWork;

/**
 * Both callbacks end the first sync and notify PelraVex. They differ only in the result given to the
 * worker's future.
 */
public final class FirstSyncResolver implements SyncStatusListener {

    public final FirstSyncWork syncWork;
    /**
     * Completer of the future returned to WorkManager; set is the step that ends the worker's
     * wait.
     */
    public final CallbackToFutureAdapter.Completer completer;

    public FirstSyncResolver(FirstSyncWork syncWork, CallbackToFutureAdapter.Completer completer) {
        this.syncWork = syncWork;
        this.completer = completer;
    }

    @Override
    public final void onSyncStopped() {
        // The sync is finished and PelraVex is notified before the future is set, so both are done
        // before the worker is reported complete.
        FirstSyncWork.finishSync(this.syncWork);
        PelraVex.onFirstSyncFinished();
        this.completer.set(new ListenableWorker.Result.a_3());
    }

    @Override
    public final void onSyncStarted() {
        FirstSyncWork.finishSync(this.syncWork);
        PelraVex.onFirstSyncFinished();
        this.completer.set(new ListenableWorker.Result.c_2());
    }

}
