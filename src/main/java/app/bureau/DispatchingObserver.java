/*
 * Serves as one Observer type for five unrelated screens, choosing its behaviour from kind and
 * casting target to the matching owner. Kind 0 is a ProductsEligibilityChecker fed cross-sell
 * offers. Kind 1 is a TryAgainActivity fed a Boolean. Kind 2 is a CreditScoreWithTrendTabFragment
 * fed swipe strings. Kind 3 is a CreditReportFileDownload fed a loader flag, and any other value
 * is a MyAccountVM fed a credit profile. The creator must pair kind with a target of the right
 * type, or the cast in onChanged throws ClassCastException. Each observed value is likewise cast
 * to the type its branch expects.
 */
package app.bureau;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.pb.core.base.fragments.PbBaseFragment;
import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.TryAgainActivity;
import com.calralia.paisabazar.calvafen.creditScore.fragment.CreditScoreWithTrendTabFragment;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel;
import com.calralia.paisabazar.myaccount.model.offers.ProductModel;
import com.calralia.paisabazar.myaccount.ui.creditScore.viewmodel.MyAccountVM;

import app.databinding.TabPagerBinding;
import app.ui.loading.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class DispatchingObserver implements Observer {

    /**
     * Selects the branch in onChanged; values outside 0 to 3 fall to the default branch.
     */
    public final int kind;

    /**
     * Owner that the chosen branch acts on; its expected class depends on kind.
     */
    public final Object target;

    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {

            // Marks the bottom bar eligible when a step-up card or SC product is offered.
            case 0:
                ProductsEligibilityChecker checker = (ProductsEligibilityChecker) target;
                CrossellModel data = (CrossellModel) o;

                Intrinsics.checkNotNullParameter(checker, "this$0");
                // A null model does nothing, and this branch only ever sets the flag to true,
                // never back to false. Either key with a non-null product is enough; when both are
                // present the flag is set twice.
                if (data != null) {
                    // getProducts() is called without a null check, so a non-null model is
                    // expected to carry its products object.
                    LinkedHashMap<String, ProductModel> product = data.getProducts().getProduct();
                    if (!(product == null || product.get("STEPUPCARD") == null)) {
                        checker.getBottomBarSbmEligible().setValue(true);
                    }

                    LinkedHashMap<String, ProductModel> product2 = data.getProducts().getProduct();
                    if (product2 != null && product2.get("SC") != null) {
                        checker.getBottomBarSbmEligible().setValue(true);
                    }
                    return;
                }

                return;

            // Shows the retry countdown while it is running, hides it otherwise.
            case 1:
                TryAgainActivity tryAgainActivity = (TryAgainActivity) target;
                Boolean isCount = (Boolean) o;

                Objects.requireNonNull(tryAgainActivity);

                // The value must be non-null when unboxed. The countdown shows only while it is
                // positive, and otherwise the retry button and count are hidden.
                // No retry countdown exists on this screen (nothing counts down), so it never counts as running.
                int countdown = 0;
                if (isCount && countdown > 0) {
                    TextView font = (TextView) tryAgainActivity.findViewById(R.id.tv_countDown);
                    font.setText(String.valueOf(countdown));

                    tryAgainActivity.findViewById(R.id.clickListener).setVisibility(View.INVISIBLE);
                    tryAgainActivity.findViewById(R.id.btn_tryAgain).setVisibility(View.VISIBLE);
                    tryAgainActivity.findViewById(R.id.tv_countDown).setVisibility(View.VISIBLE);
                    tryAgainActivity.findViewById(R.id.btn_tryAgain).setOnClickListener(tryAgainActivity);
                } else {
                    tryAgainActivity.findViewById(R.id.btn_tryAgain).setVisibility(View.GONE);
                    tryAgainActivity.findViewById(R.id.tv_countDown).setVisibility(View.GONE);
                }
                return;

            // Switches tabs on swipe events.
            case 2:
                PbBaseFragment fragment = (CreditScoreWithTrendTabFragment) this.target;
                String str = (String) o;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only the exact strings LEFT_SWIPE and RIGHT_SWIPE select tab 0 or tab 1. Any
                // other non-null string is ignored, and a null value throws on equals.
                if (str.equals("LEFT_SWIPE")) {
                    androidx.viewbinding.ViewBinding binding = fragment.binding;
                    // The binding is required here, so a swipe must arrive while the fragment's
                    // view exists.
                    Intrinsics.checkNotNull(binding);
                    TabLayout.Tab tab = ((TabPagerBinding) binding).tabLayout.getTabAt(0);
                    if (tab != null) {
                        tab.select();
                    }
                } else if (str.equals("RIGHT_SWIPE")) {
                    androidx.viewbinding.ViewBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    TabLayout.Tab tab = ((TabPagerBinding) binding).tabLayout.getTabAt(1);
                    if (tab != null) {
                        tab.select();
                    }
                }
                return;

            // Shows or hides the loader while the report downloads.
            case 3:
                Fragment downloadFragment = (CreditReportFileDownload) this.target;
                Boolean showLoader = (Boolean) o;

                CreditReportFileDownload.ServiceFactory serviceFactory = CreditReportFileDownload.serviceFactory;
                Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the value arrives.
                FragmentActivity activity = downloadFragment.requireActivity();

                // A null flag counts as false and so dismisses the loader.
                boolean isShow = showLoader != null ? (showLoader).booleanValue() : false;
                // The dialog is only shown while the network is connected; hiding always happens.
                if (!isShow || (activity != null && com.jalsania.main.base.utils.NetworkUtils.isNetworkConnected(activity))) {
                    if (isShow) {
                        LoadingDialog.controller.showWithMessage(activity, false, "");
                    } else {
                        LoadingDialog.controller.dismissDialog();
                    }
                }
                return;

            // Forwards a received credit profile to the view model.
            default:
                MyAccountVM viewModel = (MyAccountVM) this.target;
                CreditProfileResponse data2 = (CreditProfileResponse) o;

                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // A null profile is ignored, so the view model keeps its previous value.
                if (data2 != null) {
                    viewModel.getCreditProfile().setValue(data2);
                }
        }
    }
}
