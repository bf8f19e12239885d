/*
 * Routes LiveData updates from a single Observer class to one of several screen or view-model
 * handlers. The constructor stores an owner object and a case number, and onChanged switches on
 * that number, casting both the owner and the emitted value to the types that case expects. A case
 * number paired with the wrong owner, or a value of another type, fails with ClassCastException on
 * the first update. Depending on the case, a handler copies part of a network result into another
 * LiveData, updates a view binding, or starts a report reload or loading-dialog work.
 */
package bureau2;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.databinding.FragmentBureauEmploymentBinding;
import app.databinding.MenuRowsBinding;
import app.ui.loading.LoadingDialog;
import balance.BalanceCardFragment;
import bureau.employment.BureauEmploymentFragment;
import bureau.ui.BureauDashboardFragment;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.core.network.Result;
import com.pb.core.utils.Logger;
import com.pb.module.creditLine.models.StepUpPositionResponse;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;
import com.melveTix.modules.advisory.model.AdvisoryLatestPaymentResponse;
import com.melveTix.modules.advisory.mvvm.vm.OldCreditAdvisoryVM;
import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;
import com.calralia.paisabazar.calvafen.model.v1.EvreRo;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.offer.fragment.OfferBottomSheetFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;


import androidx.viewbinding.ViewBinding;

public final class ResultObserver implements Observer {
    /**
     * Set at construction and never changed; it selects the branch of onChanged that handles every
     * update.
     */
    public final int caseId;
    public final Object target;

    @Override
    public final void onChanged(Object it) {
        int i = this.caseId;
        boolean z = true;
        switch (i) {
            case 0:
                MutableLiveData liveResult = (MutableLiveData) this.target;
                Result result = (Result) it;
                Intrinsics.checkNotNullParameter(liveResult, "$apiResult");
                // Only a non-null SUCCESS result with non-null data is forwarded, and only its
                // status Boolean, wrapped in a new SUCCESS Result; every other status leaves the
                // target LiveData at its previous value.
                if (result != null) {
                    Result.Status status = result.getStatus();
                    if (status == Result.Status.SUCCESS) {
                        CommonV1Data commonV1Data = (CommonV1Data) result.getData();
                        if (commonV1Data != null) {
                            Boolean value = commonV1Data.status;
                            liveResult.setValue(new Result(Result.Status.SUCCESS, value, null, null));
                        }
                    }
                }
                return;
            case 1:
                DashboardHomeViewModel homeViewModel = (DashboardHomeViewModel) this.target;
                ApiResult apiResult = (ApiResult) it;
                Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
                if (apiResult instanceof ApiResult.Success) {
                    StepUpPositionResponse stepUpPositionResponse = (StepUpPositionResponse) ((BaseResponse) ((ApiResult.Success) apiResult).getData()).getResponse();
                    // A success with no response body falls back to an empty
                    // StepUpPositionResponse, the same kind of object used for an error, so the
                    // banner order is recomputed on either outcome; any other ApiResult kind is
                    // ignored.
                    if (stepUpPositionResponse == null) {
                        stepUpPositionResponse = new StepUpPositionResponse();
                    }
                    homeViewModel.updateBannersSequence(stepUpPositionResponse);
                } else if (apiResult instanceof ApiResult.Error) {
                    homeViewModel.updateBannersSequence(new StepUpPositionResponse());
                }
                return;
            case 2:
                OldCreditAdvisoryVM advisoryVM = (OldCreditAdvisoryVM) this.target;
                ApiResult paymentResult = (ApiResult) it;
                Intrinsics.checkNotNullParameter(advisoryVM, "this$0");
                if (paymentResult instanceof ApiResult.Success) {
                    // Only a success updates latestPayment; any other result leaves the last
                    // payment value as it was.
                    advisoryVM.getLatestPayment().setValue(((AdvisoryLatestPaymentResponse) ((ApiResult.Success) paymentResult).getData()).getResponse());
                    return;
                }
                return;
            case 3:
                BureauEmploymentFragment employmentFragment = (BureauEmploymentFragment) this.target;
                Intrinsics.checkNotNullParameter(employmentFragment, "this$0");
                // The autocomplete data is replaced only on success. The binding is passed through
                // Intrinsics.checkNotNull before it is used.
                if (it instanceof ApiResult.Success) {
                    ViewBinding employmentBinding = employmentFragment.binding;
                    Intrinsics.checkNotNull(employmentBinding);
                    ((FragmentBureauEmploymentBinding) employmentBinding).spinner.setDataForObjectAutoCompleteView((ArrayList) ((BaseResponse) ((ApiResult.Success) it).getData()).getResponse());
                    return;
                }
                return;
            // Case 4 (CreditRectificationFragment's profile) is now a lambda in that fragment, which
            // calls its own private onProfileLoaded; nothing registers this case.
            case 5:
                ProductsEligibilityChecker eligibilityChecker = (ProductsEligibilityChecker) this.target;
                CreditProfileResponse creditProfileResponse = (CreditProfileResponse) it;
                Intrinsics.checkNotNullParameter(eligibilityChecker, "this$0");
                Logger.INSTANCE.getLogTreeBroadcaster().debug("creditProfileResponse " + creditProfileResponse);
                EvreRo evreRo;
                // Because && binds tighter than ||, eligibility is cleared when the response or
                // its EvreRo is null, or when the last payment status equals success ignoring case
                // and the plan is not expired. For example, a status of SUCCESS with an expired
                // plan leaves the flag true, and a status of pending also leaves it true.
                if (creditProfileResponse == null || (evreRo = creditProfileResponse.getEvreRo()) == null
                        || evreRo.getLastPaymentDetails().getPaymentStatus() != null
                        && evreRo.getLastPaymentDetails().getPaymentStatus().equalsIgnoreCase("success")
                        && !evreRo.getLastPaymentDetails().isPlanExpired()) {
                    z = false;
                }
                eligibilityChecker.getBureauEligible().setValue(Boolean.valueOf(z));
                return;
            case 6:
                BalanceCardFragment balanceFragment = (BalanceCardFragment) this.target;
                String str = (String) it;
                Intrinsics.checkNotNullParameter(balanceFragment, "this$0");
                ViewBinding balanceBinding = balanceFragment.binding;
                Intrinsics.checkNotNull(balanceBinding);
                ((MenuRowsBinding) balanceBinding).disputeRow.secondText.setText(Intrinsics.areEqual(str, "0") ? balanceFragment.getResources().getString(R.string.zeroAmount) : balanceFragment.getResources().getString(R.string.rowAmount, new Object[]{str}));
                return;
            case 7:
                BureauDashboardFragment dashboardFragment = (BureauDashboardFragment) this.target;
                Boolean bool = (Boolean) it;
                Objects.requireNonNull(dashboardFragment);
                // Unboxing throws if the LiveData emits null; only true triggers the reload.
                if (bool.booleanValue()) {
                    FragmentActivity currentActivity = dashboardFragment.getActivity();
                    // The host activity must be a CreditReportActivity for this cast to succeed.
                    CreditReportActivity activity = (CreditReportActivity) currentActivity;
                    activity.loadReport(false, true, false);
                    dashboardFragment.onDemandRefresh(false);
                    // Resetting the LiveData to false makes the refresh run once for each true
                    // value; the false emission comes back through this observer and takes the
                    // empty branch.
                    dashboardFragment.bureauViewModel.getRefreshSuccessLiveData().setValue(Boolean.FALSE);
                    return;
                }
                return;
            default:
                OfferBottomSheetFragment offerFragment = (OfferBottomSheetFragment) this.target;
                Boolean they = (Boolean) it;
                Intrinsics.checkNotNullParameter(offerFragment, "this$0");
                // requireActivity throws if the fragment is detached, so this handler never runs
                // without a host activity.
                FragmentActivity currentActivity2 = offerFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(they, "it");
                boolean isLoading = they.booleanValue();
                // The dialog is shown only while the network is connected, and is always
                // dismissed on false; otherwise the value is dropped.
                if (currentActivity2 != null && (!isLoading || com.jalsania.main.base.utils.NetworkUtils.isNetworkConnected(currentActivity2))) {
                    if (isLoading) {
                        // Both branches go through the static LoadingDialog.controller field
                        // rather than an instance held by this fragment.
                        LoadingDialog.controller.showWithMessage(currentActivity2, false, "");
                        return;
                    } else {
                        LoadingDialog.controller.dismissDialog();
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * The owner comes first and the case number second; the pair must match one branch of
     * onChanged.
     */
    public ResultObserver(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
