package app.dashboard.observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.pb.module.home.view.model.HomeProduct;
import com.pb.module.home.view.model.HomeProductGroup;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;

import java.util.List;

/**
 * One Observer class for several screens, like ProductAlertSessionObserver: kind picks the branch,
 * and first/second must be the types that branch casts to. Kind 0 shows or hides one home product
 * from the SBM registration flag (kind 0) and redraws the home list only when the flag changes.
 */
public final class HomeAndReportObserver implements Observer {

    public final Object first;

    public final Object second;

    public final int kind;

    public HomeAndReportObserver(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                MfToggleObserver.toggleHomeProduct((HomeProduct) this.first, (DashboardHomeViewModel) this.second, (Boolean) obj);
                return;
            }
            case 1: {
                // CreditReportActivity after a paid health report: the profile is fetched again
                // (second is that LiveData). A fresh profile restarts the report with it; an error
                // only stops listening; loading waits.
                CreditReportActivity activity = (CreditReportActivity) this.first;
                LiveData source = (LiveData) this.second;
                if (obj instanceof ApiResult.Success) {
                    source.removeObserver(this);
                    BaseResponse response = (BaseResponse) ((ApiResult.Success) obj).getData();
                    activity.restartWithResponse((CreditProfileResponse) response.getResponse());
                } else if (obj instanceof ApiResult.Error) {
                    source.removeObserver(this);
                }
                return;
            }
            default:
                // Other kinds belong to the other screens that use this class.
                return;
        }
    }
}
