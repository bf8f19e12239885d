/*
 * Keeps one app-wide SyncState LiveData and derives its value from stored PelraVex preferences.
 * Once the user exists, checkSync may post LoggedOut or cached Syncing details. It then either
 * schedules a delayed PollTask on the main looper when the last refresh is before today, or maps
 * pelravexData to Done, to ShowBalance, or to an account fetch. Values are posted, so observers
 * get them on the main thread and may see only the latest of several quick posts.
 */
package app.creditline

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import callback.ResponseCallback
import com.pb.module.creditLine.network.OviRepository
import com.pb.util.prefs.AppPrefs
import java.time.LocalDate

object SyncManager {
    @JvmField val state = MutableLiveData<SyncState>(SyncState.Idle)
    /**
     * checkSync returns early only while this is true and pendingSync is set. The shown code only
     * ever sets it to false.
     */
    @JvmField var syncRequested = false
    /**
     * Set to PollTask.INSTANCE when a delayed poll is scheduled.
     */
    @JvmField var pendingSync: PollTask? = null
    /**
     * Created on first need, on the main looper, so PollTask runs on the main thread.
     */
    @JvmField var handler: Handler? = null
    @JvmField var syncDelayMs: Long = 10_000L // 10 sec

    init {
        if(!AppPrefs.isPelravexConsentReceived)
            state.postValue(SyncState.Idle)
    }

    /**
     * Maps a successful response to Done and any error to Unknown. Server errors are forwarded
     * with an empty tag when the tag is null.
     */
    private object RetryObserver : ResponseCallback {
        override fun handleResponse(value: Any?, extra: Any?, type: String) {
            state.postValue(SyncState.Done)
        }
        override fun handleErrorMessage(value: Any?, extra: Any?, type: String) {
            state.postValue(SyncState.Unknown)
        }
        override fun handleServerError(request: Any?, response: Any?, tag: String?) = handleErrorMessage(request, response, tag ?: "")
    }

    private val retryObserver = RetryObserver

    /**
     *  Updates [state] from the stored PelraVex data and schedules a delayed
     *  sync check when the data is older than today.
     */
    fun checkSync() {
        // No-op until PelraVexAuthListener.onSuccess has set isPelravexUserCreated.
        if (!AppPrefs.isPelravexUserCreated) return

        if(pendingSync != null && syncRequested) return

        // This block does not return, so the date check below still runs. A stale date with no
        // account fetch yet posts LoggedOut and still schedules a poll.
        if (!AppPrefs.isFetchUserAccountCalledBefore) {
            state.postValue(SyncState.LoggedOut)
        }
        else if (AppPrefs.lastPelravexRefreshedLocalDate
                .isBefore(LocalDate.now()) &&
            AppPrefs.pelravexData == "yes"
        ) {
            // Stale data with pelravexData "yes" shows cached details; any of the three fields may
            // be null.
            state.postValue(
                SyncState.Syncing(
                    AppPrefs.pelravexAccountDetails?.totalAccountBalance,
                    AppPrefs.pelravexAccountDetails?.lastUpdated,
                    AppPrefs.pelravexAccountDetails?.totalBankAccounts
                )
            )
        }
        if (AppPrefs.lastPelravexRefreshedLocalDate
                .isBefore(LocalDate.now())
        ) {

            handler = handler ?: Handler(Looper.getMainLooper())
            // Removing the pending task first keeps at most one poll queued and restarts the
            // delay. Calls at 0 s and 4 s give one run at about 14 s.
            handler?.removeCallbacks(PollTask.INSTANCE)
            pendingSync = PollTask.INSTANCE

            handler?.postDelayed(PollTask.INSTANCE, syncDelayMs)
        } else {
            // Any pelravexData value other than the three listed posts nothing and leaves state
            // unchanged.
            when (AppPrefs.pelravexData) {
                "yes" -> {
                    state.postValue(SyncState.Done)

                }
                "no" -> {
                    state.postValue(
                        SyncState.ShowBalance(
                            AppPrefs.pelravexAccountDetails?.totalAccountBalance,
                            AppPrefs.pelravexAccountDetails?.lastUpdated,
                            AppPrefs.pelravexAccountDetails?.totalBankAccounts
                        )
                    )
                }

                "" -> {
                    // Starts an account fetch whose result goes to that observer; nothing is
                    // posted here.
                    OviRepository.fetchUserAccountInfo().observeForever(PelravexAccountsObserver.ACCOUNTS)
                    syncRequested = false
                }

            }
        }
    }
}
