package app.dashboard.observers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.utils.Logger;
import com.pb.module.home.view.model.HomeProduct;
import com.pb.module.home.view.model.HomeProductGroup;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * One Observer class for several screens, like ProductAlertSessionObserver: kind picks the branch,
 * and first/second must be the types that branch casts to. Kind 0 shows or hides one home product
 * from the mutual fund eligibility flag (kind 0) and redraws the home list only when the flag changes.
 */
public final class MfToggleObserver implements Observer {

    public final Object first;

    public final Object second;

    public final int kind;

    public MfToggleObserver(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * Shows or hides one home product from its eligibility flag and, only when that changes it,
     * re-emits the home list so observers redraw after the in-place change.
     */
    public static void toggleHomeProduct(HomeProduct homeProduct, DashboardHomeViewModel viewModel, Boolean flag) {
        Logger.INSTANCE.getLogTreeBroadcaster().debug("is " + homeProduct.getSubProductName() + " enabled " + flag);
        if (!Intrinsics.areEqual(homeProduct.getShow(), flag)) {
            homeProduct.setShow(flag);
            MutableLiveData<com.pb.module.home.view.model.HomeProductsObj> mutableLiveData = viewModel.getHomeProductsLiveData();
            mutableLiveData.setValue(mutableLiveData.getValue());
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                MfToggleObserver.toggleHomeProduct((HomeProduct) this.first, (DashboardHomeViewModel) this.second, (Boolean) obj);
                return;
            }
            default:
                // Other kinds belong to the other screens that use this class.
                return;
        }
    }
}
