/*
 * Shared singleton observer that the credit report activity attaches to the alert-state update
 * call; it casts each emitted value to an ApiResult.
 */
package app.credit.ui;

import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.melveTix.modules.customNavDrawer.CustomNavDrawer;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;

public final class AlertResultObserver implements Observer {
    public static final AlertResultObserver INSTANCE = new AlertResultObserver();

    @Override
    public final void onChanged(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        CustomNavDrawer customNavDrawer = CreditReportActivity.navDrawer;
    }
}
