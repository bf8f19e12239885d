/*
 * Opens an alert screen when the alert-segment data arrives, using an intent that BureauUtils
 * builds from the fragment's context, its bureauIndex and the response. If an intent is built, the
 * activity starts and this observer detaches itself, so later emissions open nothing.
 */
package bureau.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.pb.module.bureau.BureauUtils;
import com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse;

public final class AlertSegmentObserver implements Observer {
    public final BureauDashboardFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        UserAlertSegmentResponse response = (UserAlertSegmentResponse) obj;
        if (response != null) {
            Intent intent = BureauUtils.buildAlertIntent(fragment.requireContext(), fragment.bureauIndex, response);
            // A null response or a null intent leaves the observer attached, so a later emission
            // can still open the alert.
            if (intent != null) {
                fragment.startActivity(intent);
                // Show the alert only once
                fragment.primaryViewModel.getAlertSegmentLiveData().removeObserver(this);
            }
        }
    }

    public AlertSegmentObserver(BureauDashboardFragment bureauDashboardFragment) {
        this.fragment = bureauDashboardFragment;
    }
}
