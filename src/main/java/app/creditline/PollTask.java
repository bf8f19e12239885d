/*
 * Marks a sync as requested and starts a Pelravex refresh, whose results RetryObserver handles.
 */
package app.creditline;

import com.pb.module.creditLine.network.OviRepository;

public final class PollTask implements Runnable {
    public static final PollTask INSTANCE = new PollTask();

    @Override
    public final void run() {
        SyncManager.syncRequested = true;
        OviRepository.INSTANCE.refreshPelravex().observeForever(RetryObserver.INSTANCE);
    }
}
