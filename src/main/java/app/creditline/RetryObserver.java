/*
 * Handles the result of the Pelravex refresh started by PollTask. A success whose response text
 * equals "success" (ignoring case) stores today's date, starts the account-info fetch and clears
 * SyncManager.syncRequested. Any other success schedules PollTask again through
 * SyncManager.handler with a doubled delay, and once the next wait would pass one minute it gives
 * up and posts Unknown. An error result posts Unknown and clears the flag at once.
 */
package app.creditline;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.module.creditLine.network.OviRepository;
import com.pb.util.prefs.AppPrefs;

import java.time.LocalDate;
import java.util.Objects;

public final class RetryObserver implements Observer {
    public static final RetryObserver INSTANCE = new RetryObserver();

    @Override
    public final void onChanged(Object value) {
        ApiResult result = (ApiResult) value;
        if (result instanceof ApiResult.Success) {
            ApiResult.Success success = (ApiResult.Success) result;
            CharSequence response = (CharSequence) ((BaseResponse) success.getData()).getResponse();
            // The response must be non-empty before the string comparison. A null or empty
            // response goes to the retry branch, like any other text.
            if (response != null && response.length() != 0
                    && ((String) ((BaseResponse) success.getData()).getResponse()).equalsIgnoreCase("success")) {
                AppPrefs prefs = AppPrefs.INSTANCE;
                LocalDate date = LocalDate.now();
                long epochDay = date.toEpochDay();
                // Today's epoch day is stored before account info is fetched. Its result goes to
                // PelravexAccountsObserver.ACCOUNTS.
                prefs.setLastPelravexRefreshedDate(epochDay);
                OviRepository.INSTANCE.fetchUserAccountInfo().observeForever(PelravexAccountsObserver.ACCOUNTS);
                SyncManager.syncRequested = false;
            } else {
                long delay = SyncManager.syncDelayMs;
                // If the current delay is already above one minute, the sync stops: Unknown is
                // posted and any pending PollTask callback is removed from the handler.
                if (delay > 60000L) {
                    SyncManager.state.postValue(SyncState.Unknown.INSTANCE);
                    SyncManager.syncRequested = false;
                    Handler handler = SyncManager.handler;
                    if (handler != null) {
                        PollTask pendingSync = SyncManager.pendingSync;
                        Objects.requireNonNull(pendingSync);
                        handler.removeCallbacks(pendingSync);
                    }
                } else {
                    // Retry with a doubled delay while it stays within one minute
                    long nextDelay = delay + delay;
                    SyncManager.syncDelayMs = nextDelay;
                    // For example, 20000 ms becomes 40000 ms and PollTask is reposted. 40000 ms
                    // becomes 80000 ms, which is stored but not scheduled, and Unknown is posted
                    // instead.
                    if (nextDelay <= 60000L) {
                        PollTask pendingSync = SyncManager.pendingSync;
                        if (pendingSync != null) {
                            Handler handler = SyncManager.handler;
                            if (handler != null) {
                                handler.postDelayed(pendingSync, nextDelay);
                            }
                        }
                    } else {
                        SyncManager.state.postValue(SyncState.Unknown.INSTANCE);
                        SyncManager.syncRequested = false;
                    }
                }
            }
        } else if (result instanceof ApiResult.Error) {
            SyncManager.state.postValue(SyncState.Unknown.INSTANCE);
            SyncManager.syncRequested = false;
        }
    }
}
