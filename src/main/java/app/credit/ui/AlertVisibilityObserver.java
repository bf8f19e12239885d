/*
 * Reacts to the credit-alert visibility flag for the credit report activity: it updates the shared
 * navigation drawer's "CREDIT ALERTS" entry with the view model's segment list, then shows or
 * hides the alerts info icon.
 */
package app.credit.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.melveTix.modules.customNavDrawer.CustomNavDrawer;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;

public final class AlertVisibilityObserver implements Observer {
    public final CreditReportActivity activity;

    public AlertVisibilityObserver(CreditReportActivity creditReportActivity) {
        this.activity = creditReportActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean visible = (Boolean) obj;
        CustomNavDrawer customNavDrawer = CreditReportActivity.navDrawer;
        customNavDrawer.updateMenu(this.activity.viewModel.getSegmentList(), "CREDIT ALERTS", visible);
        ImageView imageView = (ImageView) this.activity.findViewById(R.id.alerts_info_icon);
        // Unboxing throws on a null value; when shown, the activity itself handles the icon's
        // clicks, and when hidden the existing listener is left in place.
        if (visible.booleanValue()) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(this.activity);
            return;
        }
        imageView.setVisibility(View.GONE);
    }
}
