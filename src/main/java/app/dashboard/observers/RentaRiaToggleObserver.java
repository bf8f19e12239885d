/*
 * Drives one home product's visibility from a Boolean flag, forcing it on for one fixed mobile
 * number. A change in the effective value updates the product and re-emits the dashboard products.
 * For product id 66, the effective value also becomes the view model's loading state, and a true
 * flag on a RENTARIA sub-product is tracked.
 */
package app.dashboard.observers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import engagement.AmountText;
import app.session.prefs.UserPrefs;

import com.pb.module.home.view.model.HomeProduct;
import com.pb.module.home.view.model.HomeProductGroup;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RentaRiaToggleObserver implements Observer {

    public final HomeProduct homeProduct;

    public final DashboardHomeViewModel viewModel;

    /**
     * Compared with 66 in onChanged to decide whether the loading state follows the flag.
     */
    public final int productId;

    public RentaRiaToggleObserver(HomeProduct homeProduct, DashboardHomeViewModel dashboardHomeViewModel, int i11) {
        this.homeProduct = homeProduct;
        this.viewModel = dashboardHomeViewModel;
        this.productId = i11;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean bool;
        HomeProduct homeProduct = this.homeProduct;
        DashboardHomeViewModel this$0 = this.viewModel;
        int i11 = this.productId;
        Boolean it = (Boolean) obj;
        // The product is always shown for one fixed mobile number.
        boolean equals = Intrinsics.areEqual("9000000001", UserPrefs.INSTANCE.getUserMobile());
        Boolean bool2 = Boolean.TRUE;
        if (equals) {
            bool = bool2;
        } else {
            bool = it;
        }
        // Visibility is compared with the effective value, so for the fixed number a false
        // emission changes nothing.
        if (!Intrinsics.areEqual(homeProduct.getShow(), bool)) {
            homeProduct.setShow(bool);
            MutableLiveData mutableLiveData = this$0.getHomeProductsLiveData();
            mutableLiveData.setValue(mutableLiveData.getValue());
        }
        // The loading state is set on every emission for this id, even when visibility did not
        // change.
        if (i11 == Integer.parseInt("66")) {
            MutableLiveData<Boolean> mutableLiveData2 = this$0.getLoadingState();
            mutableLiveData2.setValue(bool);
        }
        // Tracked on every true emission for the RENTARIA sub-product, including repeats with no
        // visibility change.
        if (it.booleanValue() && Intrinsics.areEqual(homeProduct.getSubProductName(), "RENTARIA")) {
            // Tracking uses the raw flag, not the forced value. For the fixed number, a false
            // emission keeps the product shown but tracks nothing.
            AmountText.with(this$0.getApp()).track(CollectionsKt.listOf("rentaRia"));
        }
    }
}
