/*
 * Turns the PelraVex auth callback into the result of a suspended coroutine. Success stores
 * consent, the access token and the user-created flag, schedules periodic sync with KEEP, and
 * resumes with true. An error resumes with false and stores nothing.
 */
package app.creditline

import com.pb.util.prefs.AppPrefs
import `in`.pelravex.mobileriskmanager.PelraVex
import `in`.pelravex.mobileriskmanager.syncjob.SyncWork
import androidx.work.ExistingPeriodicWorkPolicy
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PelraVexAuthListener(private val continuation: Continuation<Boolean>) :
    PelraVex.PelraVexAuthCallback {
    override fun onSuccess(accessToken: String) {
        if(!AppPrefs.isFetchUserAccountCalledBefore)
            SyncManager.state.postValue(SyncState.LoggedOut)
        SyncWork.schedulePeriodicSync(ExistingPeriodicWorkPolicy.KEEP)
        AppPrefs.isPelravexConsentReceived = true
        AppPrefs.pelravexAccessToken = accessToken
        // SyncManager.checkSync does nothing until this flag is set.
        AppPrefs.isPelravexUserCreated = true
        continuation.resume(true)
    }

    override fun onError(errorCode: Int) {
        continuation.resume(false)
    }
}
