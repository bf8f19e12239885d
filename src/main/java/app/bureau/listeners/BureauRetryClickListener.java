/*
 * Dispatches retry and navigation clicks across payment, onboarding, rectification, balance,
 * dashboard, trend and report screens. An integer kind chooses both the branch and the cast
 * applied to the stored target. Each branch performs one action on its target, in some cases
 * followed by an analytics event, and then returns.
 */
package app.bureau.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.alerts.CreditScoreDashboardFragment;
import app.creditline.SyncManager;

import balance.BalanceCardFragment;

import com.melveTix.modules.appOnboarding.ui.activity.AppOnBoardingModuleActivity;
import com.melveTix.modules.bureau.ui.fragments.HowRectificationWorksFragment;
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity;
import com.calralia.paisabazar.calvafen.creditScore.fragment.CreditScoreTrendFragment;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload;


import com.calralia.paisabazar.calvafen.downloadReport.fragment.HealthReportPaymentFragment;

import java.util.Objects;

import kotlin.Pair;




public final class BureauRetryClickListener implements View.OnClickListener {
    /**
     * Chooses the branch; only 0 to 5 have their own case, and other values run the download.
     */
    public final int kind;
    public final Object target;

    public BureauRetryClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                PaymentSuccessFailureDialog dialog = (PaymentSuccessFailureDialog) this.target;
                
                // Posts isSuccess=false under the payment result key before dismissing, so the
                // parent fragment manager's listener for that key sees a failed payment.
                Bundle args = new Bundle(); args.putBoolean("isSuccess", false);
                dialog.getParentFragmentManager().setFragmentResult(HealthReportPaymentFragment.PAYMENT_RESULT_KEY, args);
                dialog.dismiss();
                return;
            case 1:
                final AppOnBoardingModuleActivity appOnBoardingModuleActivity = (AppOnBoardingModuleActivity) this.target;
                
                final Bundle bundle = new Bundle();
                final Intent intent = new Intent(appOnBoardingModuleActivity, PbLoginModuleActivity.class).putExtras(bundle);
                appOnBoardingModuleActivity.startActivity(intent, null);
                // This takes the same route to login as the skip action in
                // BureauActionClickListener, but is tracked as the third screen's get-started
                // click.
                appOnBoardingModuleActivity.getViewModel().trackPreLoginTutorialClick("screen3getstarted");
                appOnBoardingModuleActivity.finish();
                return;
            case 2:
                HowRectificationWorksFragment rectificationFragment = (HowRectificationWorksFragment) this.target;
                
                rectificationFragment.dismiss();
                return;
            case 3:
                BalanceCardFragment balanceCardFragment = (BalanceCardFragment) this.target;
                int defaultIndex = BalanceCardFragment.DEFAULT_INDEX;
                // Throws NullPointerException before any sync starts if the view model is missing.
                Objects.requireNonNull(balanceCardFragment.getViewModel());
                SyncManager.INSTANCE.checkSync();
                // The tracked screen follows getShowHeadingTitle: true gives buDashboard, and
                // false gives homePage.
                if (balanceCardFragment.getViewModel().getShowHeadingTitle()) {
                    balanceCardFragment.getViewModel().trackButtonClick("buDashboard", "retry", "tryAgain", "retry");
                    return;
                } else {
                    balanceCardFragment.getViewModel().trackButtonClick("homePage", "retry", "tryAgain", "retry");
                    return;
                }
            case 4:
                CreditScoreDashboardFragment dashboardFragment = (CreditScoreDashboardFragment) this.target;
                CreditScoreDashboardFragment.Companion companion3 = CreditScoreDashboardFragment.Companion;
                dashboardFragment.scheduleRefresh(true);
                return;
            case 5:
                CreditScoreTrendFragment trendFragment = (CreditScoreTrendFragment) this.target;
                CreditScoreTrendFragment.Companion companion4 = CreditScoreTrendFragment.Companion;
                // The page is stored before loading so the fragment's state matches the request;
                // for example, current page 3 stores and loads page 2 with the fragment's page
                // size, and the arrows are then updated for that page.
                int page = trendFragment.getCurrentPage() - 1;
                trendFragment.setCurrentPage(page);
                trendFragment.getViewModel().loadScoreTrend(page, trendFragment.getPageSize());
                trendFragment.updateScrollArrows();
                return;
            default:
                CreditReportFileDownload reportDownload = (CreditReportFileDownload) this.target;
                
                // Any kind other than 0 to 5 starts the report download on a
                // CreditReportFileDownload target.
                reportDownload.downloadReport();
                return;
        }
    }
}
