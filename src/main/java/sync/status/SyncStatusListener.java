package sync.status;

/**
 * Receives inbox SMS sync status: onSyncStarted for status 0, onSyncStopped for status 1.
 */
public interface SyncStatusListener {
    void onSyncStarted();

    void onSyncStopped();
}
