/*
 * Turns a click into one of nine bureau-screen actions. An integer kind, fixed at construction,
 * picks the action, and each kind needs its own target type. The handler casts the target to that
 * type and then does one thing: posts a fragment result, starts login, dismisses a dialog, retries
 * a balance load, records a permission choice, logs out, or marks a bureau refresh prompt as
 * removed. Several branches send an analytics event after the action. If the kind and the target
 * type don't match, nothing fails until the click, which then throws a ClassCastException.
 */
package app.bureau.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calralia.paisabazar.calvafen.downloadReport.fragment.HealthReportPaymentFragment;

import app.alerts.CreditScoreDashboardFragment;
import app.databinding.TouchableHomeBinding;
import app.databinding.LottieCardBinding;
import app.devices.logout.ActiveLoginsFragment;
import app.listener.RefreshListener;
import ui.helpers2.UtmTracker;

import app.credit.observers.BuInfoDialogFragment;
import app.credit.observers.ExpertGuidanceFragment;

import balance.BalanceCardFragment;

import com.pb.util.LogoutUtil;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.modules.appOnboarding.ui.activity.AppOnBoardingModuleActivity;
import com.melveTix.modules.bureau.models.BureauRefreshState;
import com.melveTix.modules.bureau.models.RefreshApplicationState;
import com.melveTix.modules.pelravex.ui.fragment.AccessRuntimePermissionFragment;
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload;



import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;



import viewmodels2.PreLoginTutorialVM;

public final class BureauActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 7 each have a case, and any other value falls to
     * the report-download dismissal.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime class must match the cast done in the branch for kind.
     */
    public final Object target;

    public BureauActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // The payment dialog posts isRetry=true under the payment result key to its parent
                // fragment manager, so a listener registered there for that key receives it. The
                // result is set before dismiss, while the dialog still has a parent fragment
                // manager; getParentFragmentManager throws IllegalStateException without one.
                PaymentSuccessFailureDialog dialog = (PaymentSuccessFailureDialog) this.target;
                
                Bundle args = new Bundle(); args.putBoolean("isRetry", true);
                dialog.getParentFragmentManager().setFragmentResult(HealthReportPaymentFragment.PAYMENT_RESULT_KEY, args);
                dialog.dismiss();
                return;
            case 1:
                final AppOnBoardingModuleActivity appOnBoardingModuleActivity = (AppOnBoardingModuleActivity) this.target;
                
                final Bundle bundle = new Bundle();
                final Intent intent = new Intent(appOnBoardingModuleActivity, PbLoginModuleActivity.class).putExtras(bundle);
                appOnBoardingModuleActivity.startActivity(intent, null);
                final PreLoginTutorialVM viewModel = appOnBoardingModuleActivity.getViewModel();
                TouchableHomeBinding binding = appOnBoardingModuleActivity.binding;
                // The skip label depends on the pager position: page 0 gives screen1skip, and
                // every other page gives screen2skip.
                viewModel.trackPreLoginTutorialClick(binding.viewPager.getCurrentItem() == 0 ? "screen1skip" : "screen2skip");
                appOnBoardingModuleActivity.finish();
                return;
            case 2:
                ExpertGuidanceFragment expertGuidanceFragment = (ExpertGuidanceFragment) this.target;
                int defaultValue = ExpertGuidanceFragment.DEFAULT_VALUE;
                expertGuidanceFragment.dismiss();
                return;
            case 3:
                BuInfoDialogFragment buInfoDialogFragment = (BuInfoDialogFragment) this.target;
                BuInfoDialogFragment.Companion buInfoCompanion = BuInfoDialogFragment.Companion;
                buInfoDialogFragment.dismiss();
                return;
            case 4:
                BalanceCardFragment balanceCardFragment = (BalanceCardFragment) this.target;
                int defaultIndex = BalanceCardFragment.DEFAULT_INDEX;
                // With no host the retry is skipped, but the refresh click is still tracked.
                RefreshListener refreshListener = balanceCardFragment.getHost();
                if (refreshListener != null) {
                    refreshListener.onRetry();
                }
                balanceCardFragment.trackRefresh("refresh");
                return;
            case 5:
                AccessRuntimePermissionFragment permissionFragment = (AccessRuntimePermissionFragment) this.target;
                
                
                // writes the preference through its delegated property
                AppPrefs.INSTANCE.setShowSmsPermissionPrompt(false);
                // The tracked screen and label differ by presentation, bottom sheet versus full
                // screen, while the action stays doNotTrack in both.
                if (permissionFragment.getViewModel().isBottomSheet()) {
                    permissionFragment.getViewModel().trackButtonClick("smsPermissionsScreenForReturningUser", "doNotTrackPopUp", "doNotTrack");
                } else {
                    permissionFragment.getViewModel().trackButtonClick("smsPermissionsScreenAfterBureauAcq", "doNotTrackFullScreen", "doNotTrack");
                }
                // Full-screen mode hands off the bureau profile and closes the whole activity; the
                // bottom sheet only dismisses itself.
                if (!permissionFragment.getViewModel().isBottomSheet()) {
                    permissionFragment.finishWithBureauProfile();
                    permissionFragment.requireActivity().finish();
                    return;
                }
                permissionFragment.dismiss();
                return;
            case 6:
                ActiveLoginsFragment activeLoginsFragment = (ActiveLoginsFragment) this.target;
                
                Context context = activeLoginsFragment.getContext();
                // A fragment with no context does nothing here: no logout and no tracking.
                if (context != null) {
                    new LogoutUtil(context).logoutAndMoveToLogin();
                    activeLoginsFragment.trackLogout("logoutCurrentDevice");
                    return;
                }
                return;
            case 7:
                CreditScoreDashboardFragment dashboardFragment = (CreditScoreDashboardFragment) this.target;
                CreditScoreDashboardFragment.Companion companion4 = CreditScoreDashboardFragment.Companion;
                LottieCardBinding dashboardBinding = dashboardFragment.binding;
                // The bottom layout is hidden even when no refresh state exists for this bureau.
                dashboardBinding.bottomLayout.setVisibility(View.GONE);
                UtmTracker utmTracker = UtmTracker.INSTANCE;
                HashMap<String, BureauRefreshState> bureauList = UtmTracker.autoRefreshState.getBureauList();
                // The key is the bureau type upper-cased with Locale.ROOT, so casing does not
                // depend on the device locale; for example, a type of abc looks up ABC.
                String upperCase = dashboardFragment.getViewModel().getBureauDetail().getCalvaFenType().toUpperCase(Locale.ROOT);
                BureauRefreshState bureauRefreshState = bureauList.get(upperCase);
                if (bureauRefreshState != null) {
                    // The status change is written into the state object held in the static
                    // UtmTracker.autoRefreshState map; a missing entry leaves that map untouched.
                    bureauRefreshState.setStatus(RefreshApplicationState.PROMPT_REMOVED_BY_USER);
                    return;
                }
                return;
            default:
                // Reached for any kind other than 0 to 7, so the target must then be a
                // CreditReportFileDownload.
                CreditReportFileDownload reportDownload = (CreditReportFileDownload) this.target;
                
                reportDownload.dismiss();
                return;
        }
    }
}
