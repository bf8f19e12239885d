/*
 * Shared observer that casts each emitted value to ApiResult and does nothing more with it.
 */
package app.alerts;

import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;

public final class CreditScoreObserver implements Observer {
    public static final CreditScoreObserver INSTANCE = new CreditScoreObserver();

    @Override
    public final void onChanged(Object obj) {
        ApiResult result = (ApiResult) obj;
    }
}
