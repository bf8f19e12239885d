package callbacks

import app.session.prefs.UserPrefs
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.pb.core.utils.config.RemoteConfigManager

/**
 * Ends a remote-config fetch: the status becomes SUCCESS or FAILED. A forced (stale) read that
 * failed marks the config stale again, so the next read forces a refetch.
 */
class FetchConfigCallback(private val staleRead: Boolean) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            RemoteConfigManager.setInitializationStatus(RemoteConfigManager.InitializationStatus.SUCCESS)
        } else {
            if (staleRead) {
                UserPrefs.remoteConfigStale = true
            }
            RemoteConfigManager.setInitializationStatus(RemoteConfigManager.InitializationStatus.FAILED)
        }
    }
}
