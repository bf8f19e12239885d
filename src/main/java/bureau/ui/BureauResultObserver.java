/*
 * One observer class serves two kinds of live data, chosen by the type passed to the constructor.
 * Type 0 receives an API result and, on success, stores the credit profile on the fragment. Any
 * other type receives a swipe or arrow action string and reports it as a trend click on the
 * fragment.
 */
package bureau.ui;

import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;

public final class BureauResultObserver implements Observer {
    public final int type;
    public final BureauDashboardFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                ApiResult result = (ApiResult) obj;
                if (result instanceof ApiResult.Success) {
                    BaseResponse data = (BaseResponse) ((ApiResult.Success) result).getData();
                    // The profile is stored only when its bureau list is long enough to hold the
                    // fragment's bureauIndex. For example, index 1 with a one-entry list is
                    // skipped and the fragment keeps its previous profile. Failed or non-success
                    // results are ignored.
                    if (data != null && data.getResponse() != null
                            && ((CreditProfileResponse) data.getResponse()).getBureauList() != null
                            && fragment.bureauIndex < ((CreditProfileResponse) data.getResponse()).getBureauList().size()) {
                        fragment.profileResponse = (CreditProfileResponse) data.getResponse();
                    }
                }
                return;
            }
            default: {
                String action = (String) obj;
                switch (action) {
                    case "RIGHT_SWIPE":
                        fragment.trackDashboardClick("trend/swipeRight");
                        break;
                    case "LEFT_SWIPE":
                        fragment.trackDashboardClick("trend/swipeLeft");
                        break;
                    case "RIGHT_ARROW_CLICK":
                        fragment.trackDashboardClick("trend/right");
                        break;
                    case "LEFT_ARROW_CLICK":
                        fragment.trackDashboardClick("trend/left");
                        break;
                    // Action strings other than the four listed are not tracked.
                    default:
                        break;
                }
                return;
            }
        }
    }

    public BureauResultObserver(BureauDashboardFragment bureauDashboardFragment, int type) {
        this.type = type;
        this.fragment = bureauDashboardFragment;
    }
}
