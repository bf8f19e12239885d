/*
 * A second multi-purpose LiveData observer. The constructor fixes a target object and an integer
 * kind, and onChanged casts the target and the emitted value to the types that kind expects. Kinds
 * 0 to 5 have their own branches, and every other kind goes to the default branch for the bureau
 * dashboard. Branches fill a scanned value into an input, turn API results into view model
 * commands or LiveData values, verify or navigate in the bureau form, finish OTP verification, and
 * react to dashboard events. The kind, target and value type must match, or a ClassCastException
 * follows.
 */
package app.observers;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsania.JalsaNiaUtilities.scanner.barcodescanner.TextScanningActivity;
import com.pb.constant.Validation;
import com.pb.core.mvvm.viewModels.BaseVM;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.core.network.Result;
import com.pb.core.pukar.model.ContractApprovalResponse;
import com.pb.core.sso.models.response.AuthResponse;
import com.pb.core.utils.Logger;
import com.pb.module.bureau.view.activity.BureauFormActivity;
import com.melveTix.modules.bureau.models.response.UserAllAlertsResponseData;
import com.melveTix.modules.customNavDrawer.CustomNavDrawer;
import com.melveTix.modules.login.ui.fragment.PbOtpVerificationFragment;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.downloadReport.DownloadReportManager;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;

import java.util.Objects;

import app.analytics.AnalyticsParams;
import analytics2.BureauAnalytics;
import app.database.dao.BureauFlowController;
import bureau.ui.BureauDashboardFragment;
import bureau2.BureauViewModel;
import contract.ContractViewModel;
import events.Dismissed;
import events.SubmitSuccess;
import app.bureau.observers.ResultObserver;
import app.ui.loading.LoadingDialog;
import calvafen.offers.NotificationTapVm;
import app.bureau.rectify.CreditReportFragment;
import kotlin.jvm.internal.Intrinsics;

// Shared observer; kind selects which target and handling applies.
public final class StateObserver implements Observer {

    /**
     * Fixed at construction; it picks the single branch this instance runs on every change.
     */
    public final int kind;
    /**
     * Receiver of the chosen branch; it is cast to that branch's type on each call.
     */
    public final Object target;

    public StateObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            // Kind 0: a non-empty scanned string is written into the activity's input field; null
            // or empty strings leave the field unchanged.
            case 0:
                TextScanningActivity textScanningActivity = (TextScanningActivity) this.target;
                String scannedText = (String) obj;
                Objects.requireNonNull(textScanningActivity);
                if (!TextUtils.isEmpty(scannedText)) {
                    textScanningActivity.inputField.setText(scannedText);
                    return;
                }
                return;
            // Kind 1: a contract approval result. A success with data emits SubmitSuccess and an
            // error emits Dismissed; a success without data, or loading, emits nothing.
            case 1:
                BaseVM contractViewModel = (ContractViewModel) this.target;
                ApiResult apiResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(contractViewModel, "this$0");
                if (apiResult instanceof ApiResult.Success) {
                    // This payload is a Result wrapper unwrapped with getData, unlike the
                    // BaseResponse.getResponse unwrapping the other branches use.
                    ContractApprovalResponse contractApprovalResponse = (ContractApprovalResponse) ((Result) ((ApiResult.Success) apiResult).getData()).getData();
                    if (contractApprovalResponse != null) {
                        contractViewModel.emitCommand(new SubmitSuccess(contractApprovalResponse));
                        return;
                    }
                    return;
                } else if (apiResult instanceof ApiResult.Error) {
                    contractViewModel.emitCommand(Dismissed.INSTANCE);
                    return;
                } else {
                    return;
                }
            // Kind 2: a bureau profile result for the bureau form activity.
            case 2:
                BureauFormActivity bureauFormActivity = (BureauFormActivity) this.target;
                BureauProfileResponse bureauProfileResponse = (BureauProfileResponse) obj;
                Intrinsics.checkNotNullParameter(bureauFormActivity, "this$0");
                // With the OTP switch on, the typed name is verified first, and the profile is
                // passed to a ResultObserver that reacts to the verification result.
                if (bureauFormActivity.otpSwitchChecked) {
                    BureauViewModel bureauViewModel = bureauFormActivity.bureauFormViewModel;
                    if (bureauViewModel != null) {
                        bureauViewModel.verifyName(bureauFormActivity.otpSwitchChecked, ((EditText) bureauFormActivity.findViewById(R.id.edittext_name)).getText().toString()).observe(bureauFormActivity, new ResultObserver(bureauFormActivity, bureauProfileResponse, 0));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bureauFormViewModel");
                        throw null;
                    }
                } else {
                    // With the switch off, navigation follows the profile's bureau status at once,
                    // using the activity's counter.
                    BureauFlowController.navigateByBureauStatus(bureauFormActivity, bureauProfileResponse, bureauFormActivity.getCounter(), false);
                }
                // The consent toggle state is tracked on both paths, while the profile itself is
                // tracked only when it is non-null.
                String toggleState = bureauFormActivity.otpSwitchChecked ? "toggleON" : "toggleOFF";
                BureauAnalytics.BureauTracker.trackButtonClickWithMap(bureauFormActivity, AnalyticsParams.sessionId, AnalyticsParams.ownerId, "buWhatsappConsentStrip_ApplyForm", toggleState, null);
                if (bureauProfileResponse != null) {
                    BureauAnalytics.BureauTracker.INSTANCE.trackBureauProfile(bureauFormActivity, AnalyticsParams.sessionId, AnalyticsParams.ownerId, bureauProfileResponse, "long");
                    return;
                }
                return;
            // Kind 3: non-null credit profiles are forwarded to the view model's LiveData; null
            // values are dropped, so the last profile stays.
            case 3:
                NotificationTapVm notificationTapVm = (NotificationTapVm) this.target;
                CreditProfileResponse creditProfileResponse = (CreditProfileResponse) obj;
                Intrinsics.checkNotNullParameter(notificationTapVm, "this$0");
                if (creditProfileResponse != null) {
                    notificationTapVm.getCreditProfileLiveData().setValue(creditProfileResponse);
                    return;
                }
                return;
            // Kind 4: an OTP verification result for the login fragment.
            case 4:
                PbOtpVerificationFragment pbOtpVerificationFragment = (PbOtpVerificationFragment) this.target;
                ApiResult apiResult2 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(pbOtpVerificationFragment, "this$0");
                // The loading dialog is dismissed for every result type before the branch checks
                // which one arrived.
                LoadingDialog.dismissLoading();
                if (apiResult2 instanceof ApiResult.Success) {
                    ApiResult.Success success = (ApiResult.Success) apiResult2;
                    // Only the status code "success" reports SUCCESS and closes the fragment; any
                    // other status leaves it open with no callback.
                    if (Intrinsics.areEqual(((AuthResponse) success.getData()).statusCode, "success")) {
                        pbOtpVerificationFragment.notifyCallback(Validation.SUCCESS, pbOtpVerificationFragment.getViewModel().getLoginType());
                        pbOtpVerificationFragment.dismiss();
                    }
                } else if (apiResult2 instanceof ApiResult.Error) {
                    // Errors are logged with their message and reported as ERROR, and the fragment
                    // stays open.
                    Logger.INSTANCE.getLogTreeBroadcaster().error("PbOtpVerificationFrag: "
                            + new StringBuilder("Error - ")
                            .append(((ApiResult.Error) apiResult2).getMessage()).toString());
                    pbOtpVerificationFragment.notifyCallback(Validation.ERROR, pbOtpVerificationFragment.getViewModel().getLoginType());
                }
                return;
            // Kind 5: a bureau alerts result for the credit report activity.
            case 5:
                CreditReportActivity creditReportActivity = (CreditReportActivity) this.target;
                ApiResult apiResult3 = (ApiResult) obj;
                CustomNavDrawer navDrawer = CreditReportActivity.navDrawer;
                Objects.requireNonNull(creditReportActivity);
                if (apiResult3 instanceof ApiResult.Success) {
                    ApiResult.Success success2 = (ApiResult.Success) apiResult3;
                    // Both the body and its response must be non-null before alerts are posted;
                    // otherwise a success posts nothing.
                    if (((BaseResponse) success2.getData()) != null) {
                        if (((BaseResponse) success2.getData()).getResponse() != null) {
                            creditReportActivity.viewModel.postBureauAlerts((UserAllAlertsResponseData) ((BaseResponse) success2.getData()).getResponse());
                        }
                    }
                } else if (apiResult3 instanceof ApiResult.Error) {
                    // An error posts an empty alerts object, so alert readers still receive a
                    // value.
                    creditReportActivity.viewModel.postBureauAlerts(new UserAllAlertsResponseData());
                }
                return;
            // Any other kind: a dashboard event string; null is ignored.
            default:
                BureauDashboardFragment bureauDashboardFragment = (BureauDashboardFragment) this.target;
                String event = (String) obj;
                Objects.requireNonNull(bureauDashboardFragment);
                if (event != null) {
                    // Events match case-insensitively. A payment success refreshes the credit
                    // report fragment's list, but only if that fragment and its adapter exist.
                    if (event.equalsIgnoreCase("RECTIFICATION_PAYMENT_SUCCESS")) {
                        CreditReportFragment creditReportFragment = (CreditReportFragment) bureauDashboardFragment.getActivity().getSupportFragmentManager().findFragmentByTag(CreditReportFragment.class.getName());
                        if (creditReportFragment != null) {
                            RecyclerView.Adapter adapter = creditReportFragment.adapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (event.equalsIgnoreCase("DOWNLOAD_REPORT_DIALOG")) {
                        // Report months are loaded first. With no scores the method returns before
                        // the event is cleared, so the event stays set.
                        bureauDashboardFragment.loadReportMonths();
                        if (bureauDashboardFragment.scores.size() < 1) {
                            return;
                        }
                        // Lazily creates the shared manager instance
                        DownloadReportManager downloadReportManager = DownloadReportManager.instance;
                        // The second read inside the lock stops two threads from each creating a
                        // manager when both saw null.
                        if (downloadReportManager == null) {
                            synchronized (DownloadReportManager.class) {
                                downloadReportManager = DownloadReportManager.instance;
                                if (downloadReportManager == null) {
                                    downloadReportManager = new DownloadReportManager();
                                    DownloadReportManager.instance = downloadReportManager;
                                }
                            }
                        }
                        // The scores list is serialized to JSON and sent with the bureau index.
                        downloadReportManager.callDownloadReport(bureauDashboardFragment.bureauIndex, new Gson().toJson(bureauDashboardFragment.scores), bureauDashboardFragment.requireActivity(), true);
                    }
                    // The event is reset to null after handling, so it is not acted on again, for
                    // instance when a new observer receives the current value.
                    bureauDashboardFragment.reportEvent.setValue(null);
                    return;
                }
                return;
        }
    }
}
