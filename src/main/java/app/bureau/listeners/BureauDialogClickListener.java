/*
 * Handles clicks on bureau dialogs and screens, choosing one of seven actions by an integer kind
 * and casting the stored target to the type that action needs. The actions are: postponing the
 * notification prompt with analytics, retrying a balance load, submitting SSO login, leaving the
 * CRQ screen, requesting an on-demand bureau refresh, and opening the report landing screen. The
 * refresh branch reads and updates per-bureau retry counts held in the static
 * UtmTracker.autoRefreshState map.
 */
package app.bureau.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;


import app.alerts.CreditScoreDashboardFragment;
import app.analytics.AnalyticsParams;
import app.listener.RefreshListener;
import login.ui.SsoLoginFragment;
import app.prefs.AppPrefs2;
import ui.helpers2.UtmTracker;

import app.credit.observers.ExpertGuidanceFragment;

import balance.BalanceCardFragment;

import analytics2.BureauAnalytics;

import androidx.core.app.NotificationManagerCompat;

import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.melveTix.MainApplication;
import com.melveTix.modules.bureau.models.BureauRefreshState;
import com.calralia.paisabazar.calvafen.activity.CibilCrqActivity;
import com.calralia.paisabazar.calvafen.creditScore.viewmodel.CreditScoreViewModel.Companion.ReportRefreshState;
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload;
import com.calralia.paisabazar.calvafen.model.v1.EvreRo;

import app.analytics.AnalyticsEventFactory;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;

public final class BureauDialogClickListener implements View.OnClickListener {

    /**
     * Receiver whose class must match the cast in the branch for kind; a mismatch throws
     * ClassCastException on click.
     */
    public final Object target;
    /**
     * Values 0 to 5 have their own cases; anything else runs the report-download branch.
     */
    public final int kind;

    public BureauDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override

    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NotificationPermissionDialog dialog = (NotificationPermissionDialog) target;
                
                // The cancel click is reported under the bureau product before the prompt date is
                // moved.
                HashMap eventMaps = kotlin.collections.MapsKt.hashMapOf(new Pair<>("category", "notificationenable"), new Pair<>("label", "cancel"), new Pair<>("action", "buttonClick"));
                AnalyticsManager instance = AnalyticsManager.INSTANCE;
                instance.sendEvent(AnalyticsEventFactory.create(Product.BUREAU.getProduct(), "buttonClick", eventMaps));
                AppPrefs2 appPrefs = AppPrefs2.Companion.getInstance();
                // Postponed one week from the stored date; a stored date before today is postponed
                // from today instead.
                LocalDate storedDate = appPrefs.getNextNotiDialogVisibilityDate();
                LocalDate today = LocalDate.now();
                // For example, a stored date three days before today gives today plus seven days,
                // while a stored date ten days ahead gives seventeen days ahead.
                LocalDate plusWeeks = (storedDate.isBefore(today) ? today : storedDate).plusWeeks(1L);
                appPrefs.setNextNotiDialogVisibilityDate(plusWeeks);
                Context appContext = MainApplication.appContext;
                HashMap hashMap = new HashMap();
                hashMap.put("category", "notification");
                hashMap.put("action", "status");
                // A second event records whether notifications are enabled at this moment and is
                // routed with the application context under the notification product.
                hashMap.put("label", NotificationManagerCompat.from(appContext).areNotificationsEnabled() ? "enabled" : "disabled");
                instance.routeEvent(AnalyticsEventFactory.create(Product.NOTIFICATION.getProduct(), "buttonClick", hashMap), appContext);
                // The dialog is dismissed only after both events are sent and the new date is
                // stored.
                dialog.dismiss();
                return;
            case 1:
                ExpertGuidanceFragment dialog2 = (ExpertGuidanceFragment) target;
                int i = ExpertGuidanceFragment.DEFAULT_VALUE;
                dialog2.dismiss();
                return;
            case 2:
                BalanceCardFragment fragment = (BalanceCardFragment) target;
                int i2 = BalanceCardFragment.DEFAULT_INDEX;
                // With no host there is no retry, yet the allow click is still tracked.
                RefreshListener listener = fragment.getHost();
                if (listener != null) {
                    listener.onRetry();
                }
                fragment.getViewModel().trackAllowTrackBalance("allow", "clicked", "buttonClick");
                return;
            case 3:
                SsoLoginFragment ssoLoginFragment = (SsoLoginFragment) target;
                
                ssoLoginFragment.validateAndSubmit();
                return;
            case 4:
                CibilCrqActivity cibilCrqActivity = (CibilCrqActivity) target;
                int defaultState = CibilCrqActivity.DEFAULT_STATE;
                // Home is opened before the CRQ activity finishes itself.
                cibilCrqActivity.openHome();
                cibilCrqActivity.finish();
                return;
            case 5:
                CreditScoreDashboardFragment creditScoreDashboardFragment = (CreditScoreDashboardFragment) target;
                CreditScoreDashboardFragment.Companion companion2 = CreditScoreDashboardFragment.Companion;
                UtmTracker utmTracker = UtmTracker.INSTANCE;
                HashMap<String, BureauRefreshState> bureauList = UtmTracker.autoRefreshState.getBureauList();
                String upperCase = creditScoreDashboardFragment.getViewModel().getBureauDetail().getCalvaFenType().toUpperCase(Locale.ROOT);
                BureauRefreshState bureauRefreshState = bureauList.get(upperCase);
                if (bureauRefreshState != null) {
                    // The retry count is increased before the request, so the call carries the new
                    // count; for example, 2 retries applied becomes 3, and 3 is passed to
                    // requestOnDemandRefresh.
                    int numberOfRetriesApplied = bureauRefreshState.getNumberOfRetriesApplied();
                    bureauRefreshState.setNumberOfRetriesApplied(numberOfRetriesApplied + 1);
                    creditScoreDashboardFragment.requestOnDemandRefresh(true, bureauRefreshState.getNumberOfRetriesApplied());
                }
                // The loading state is set even when no refresh state exists for this bureau and
                // so no request was made.
                creditScoreDashboardFragment.updateRefreshState(ReportRefreshState.LOADING);
                return;
            default:
                CreditReportFileDownload creditReportFileDownload = (CreditReportFileDownload) target;
                
                BureauAnalytics.BureauTracker bureauTracker = BureauAnalytics.tracker;
                FragmentActivity requireActivity = creditReportFileDownload.requireActivity();
                // The renew click is tracked with the session and owner ids from AnalyticsParams
                // before any navigation happens.
                bureauTracker.trackScreenView(requireActivity, AnalyticsParams.sessionId, AnalyticsParams.ownerId, "CHRRenewNow", "clicked", "DownloadCHR");
                
                Bundle bundle = new Bundle();
                EvreRo evreRo = creditReportFileDownload.evreRo;
                // The current report model travels to the landing screen under the CREDIT_HEALTH
                // key.
                bundle.putParcelable("CREDIT_HEALTH", evreRo);
                Activity requireActivity2 = creditReportFileDownload.requireActivity();
                Intent intent = new Intent(requireActivity2, EvreRoLandingActivity.class).putExtras(bundle);
                // The activity is started from the hosting activity, not the fragment, so the
                // result for request code 222 comes back to the activity's onActivityResult; the
                // dialog is then dismissed.
                requireActivity2.startActivityForResult(intent, 222);
                creditReportFileDownload.dismiss();
                return;
        }
    }
}
