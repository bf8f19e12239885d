/*
 * Keeps one home product's visibility in step with a Boolean flag. Each emission is logged, and
 * when it differs from the product's current show flag, the flag is updated and the dashboard's
 * home products LiveData is re-emitted.
 */
package app.dashboard.observers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.utils.Logger;
import com.pb.module.home.view.model.HomeProduct;
import com.pb.module.home.view.model.HomeProductGroup;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChrToggleObserver implements Observer {

    public final HomeProduct homeProduct;

    public final DashboardHomeViewModel viewModel;

    public ChrToggleObserver(HomeProduct homeProduct, DashboardHomeViewModel dashboardHomeViewModel) {
        this.homeProduct = homeProduct;
        this.viewModel = dashboardHomeViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        HomeProduct homeProduct = this.homeProduct;
        DashboardHomeViewModel this$0 = this.viewModel;
        Boolean bool = (Boolean) obj;
        Logger.INSTANCE.getLogTreeBroadcaster().debug("is chr enabled " + bool);
        // areEqual treats two nulls as equal, so a repeated value, null included, causes no
        // redraw.
        if (!Intrinsics.areEqual(homeProduct.getShow(), bool)) {
            homeProduct.setShow(bool);
            MutableLiveData mutableLiveData = this$0.getHomeProductsLiveData();
            // Posting the same list again tells its observers to redraw after the product was
            // changed in place; setValue must run on the main thread.
            mutableLiveData.setValue(mutableLiveData.getValue());
        }
    }
}
