/*
 * Routes a click to one of eight actions, chosen by the integer id given at construction, and
 * casts the stored target to the type that action needs. Ids 0 to 7 each have their own branch,
 * and any other id falls to the offer bottom-sheet branch. The caller must pair the id and target
 * correctly, because a mismatched target fails the cast with ClassCastException on click. The
 * branches cover answer toggling, notification permission, plan selection, balance hiding, report
 * refresh and a free-trial info sheet.
 */
package app.click2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.l_2;
import androidx.fragment.app.m_2;

import app.alerts.CreditScoreDashboardFragment;
import app.analytics.AnalyticsParams;
import app.bureau.listeners.NotificationPermissionDialog;
import app.bureau.viewmodel.BureauLandingVM;
import app.notification.NotificationPermissionManager;
import app.runtime.ActivityCompatHelper;
import analytics2.BureauAnalytics;
import app.analytics.AnalyticsEventFactory;
import balance.BalanceCardFragment;

import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.module.advisory.fragment.AdvisoryBottomFragment;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.modules.bureau.ui.ChrMultiPlanView;
import com.melveTix.modules.bureau.ui.fragments.NoHitBureauFragment;
import com.calralia.paisabazar.calvafen.creditScore.viewmodel.CreditScoreViewModel$Companion$ReportRefreshState;
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity;
import com.calralia.paisabazar.calvafen.model.v1.ChrFreeTrial;
import com.calralia.paisabazar.calvafen.offer.fragment.OfferBottomSheetFragment;

import java.util.HashMap;
import java.util.Objects;

import app.credit.observers.BuInfoDialogFragment;
import app.credit.observers.CreditGuidanceFragment;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CheckedChangeListener implements View.OnClickListener {

    /**
     * Selects the branch taken in onClick and stays fixed for this listener's life.
     */
    public final int id;
    /**
     * Object the chosen branch acts on; its runtime type must match the type that branch casts to.
     */
    public final Object target;

    public CheckedChangeListener(Object obj, int id) {
        this.id = id;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0: {
                AdvisoryBottomFragment fragment = (AdvisoryBottomFragment) target;
                // Both views come from the fragment's cached view lookup and are handed to
                // toggleAnswer together.
                AppCompatTextView answer = (AppCompatTextView) fragment.findCachedViewById(2131361920);
                AppCompatTextView dropDown = (AppCompatTextView) fragment.findCachedViewById(2131363709);
                fragment.toggleAnswer(answer, dropDown);
                return;
            }
            case 1: {
                NotificationPermissionDialog dialog = (NotificationPermissionDialog) target;
                // The analytics event is sent before the permission logic, so the click is tracked
                // even when no prompt or settings screen follows.
                HashMap map = MapsKt.hashMapOf(new Pair<>("category", "notificationenable"),
                        new Pair<>("label", "okay"), new Pair<>("action", "buttonClick"));
                AnalyticsManager.INSTANCE.trackEvent(
                        AnalyticsEventFactory.createEvent(Product.BUREAU.getProduct(), "buttonClick", map));
                FragmentActivity activity = dialog.getActivity();
                // Throws NullPointerException if the dialog is no longer attached to an activity.
                Objects.requireNonNull(activity);
                // When a rationale should be shown, the system prompt can still appear, so the
                // request is launched again. Otherwise the user is sent to notification settings
                // on API 26 and above, and below 26 nothing more happens.
                if (ActivityCompatHelper.Rationale.shouldShowRequestPermissionRationale(activity,
                        "android.permission.POST_NOTIFICATIONS")) {
                    NotificationPermissionManager permissionHandler = dialog.permissionHandler;
                    ActivityResultLauncher<String> launcher = permissionHandler.permissionLauncher;
                    // If the handler never registered a launcher, the click does nothing further.
                    if (launcher != null) {
                        launcher.launch("android.permission.POST_NOTIFICATIONS");
                    }
                } else if (Build.VERSION.SDK_INT >= 26) {
                    // Send the user to the app's notification settings instead
                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    Context context = dialog.getContext();
                    // A null context leaves the package extra null, and the activity is then
                    // started only if the second context lookup returns non-null.
                    intent.putExtra("android.provider.extra.APP_PACKAGE",
                            context != null ? context.getPackageName() : null);
                    Context startContext = dialog.getContext();
                    if (startContext != null) {
                        startContext.startActivity(intent);
                    }
                }
                return;
            }
            case 2: {
                ChrMultiPlanView planView = (ChrMultiPlanView) target;
                // Plans are tested from premium down to basic against their x positions. For
                // example, with premium at 600, standard at 300, basic at 0 and a touch at 450,
                // the first test fails and STANDARD is picked. A touch at or left of basic's x
                // changes nothing.
                float touchX = planView.lastTouchX;
                if (touchX > planView.binding.premiumPlanView.getX()) {
                    planView.setSelectedPlan(ChrMultiPlanView.ChrPlan.PREMIUM);
                } else if (touchX > planView.binding.standardPlanView.getX()) {
                    planView.setSelectedPlan(ChrMultiPlanView.ChrPlan.STANDARD);
                } else if (touchX > planView.binding.basicPlanView.getX()) {
                    planView.setSelectedPlan(ChrMultiPlanView.ChrPlan.BASIC);
                }
                return;
            }
            case 3: {
                l_2 dialog = (CreditGuidanceFragment) target;
                dialog.o0(false, false);
                return;
            }
            case 4: {
                NoHitBureauFragment fragment = (NoHitBureauFragment) target;
                fragment.onCtaClicked();
                return;
            }
            case 5: {
                BalanceCardFragment fragment = (BalanceCardFragment) target;
                AppPrefs prefs = AppPrefs.INSTANCE;
                // Flips the current state: the shown balance and the stored flag are both set to
                // the opposite of what the preference held.
                if (prefs.isBalanceHidden()) {
                    fragment.showBalance();
                    AppPrefs.balanceHiddenPref.setValue(prefs, AppPrefs.delegatedProperties[208], Boolean.FALSE);
                } else {
                    fragment.hideBalance();
                    AppPrefs.balanceHiddenPref.setValue(prefs, AppPrefs.delegatedProperties[208], Boolean.TRUE);
                }
                return;
            }
            case 6: {
                CreditScoreDashboardFragment fragment = (CreditScoreDashboardFragment) target;
                // The refresh banner is hidden before the state moves to LOADING.
                fragment.updateRefreshBanner(false, 0);
                fragment.updateRefreshState(CreditScoreViewModel$Companion$ReportRefreshState.LOADING);
                return;
            }
            case 7: {
                EvreRoLandingActivity landingActivity = (EvreRoLandingActivity) target;
                // The click is tracked before the sheet is built, under the free-trial landing
                // page event with the below-CTA statement label.
                BureauAnalytics.INSTANCE.trackEvent(landingActivity, AnalyticsParams.productName,
                        AnalyticsParams.subProductName, "chr_freetrial_newlandingpage", "clicked",
                        "Statement_below_CTA");
                String[] highlights = new String[2];
                // The free-trial data is read three times, once per string, and each read throws
                // NullPointerException if the landing data has no free trial.
                ChrFreeTrial chrFreeTrial =
                        ((BureauLandingVM) landingActivity.getViewModel()).getLandingData().getChrFreeTrial();
                Objects.requireNonNull(chrFreeTrial);
                // Both highlight strings and the title format the same validity-in-days value into
                // different string resources.
                highlights[0] = landingActivity.getString(2131886633, chrFreeTrial.getChrFreeTrialValidityInDays());
                ChrFreeTrial secondFreeTrial =
                        ((BureauLandingVM) landingActivity.getViewModel()).getLandingData().getChrFreeTrial();
                Objects.requireNonNull(secondFreeTrial);
                highlights[1] = landingActivity.getString(2131886634, secondFreeTrial.getChrFreeTrialValidityInDays());
                Bundle bundle = new Bundle();
                ChrFreeTrial titleFreeTrial =
                        ((BureauLandingVM) landingActivity.getViewModel()).getLandingData().getChrFreeTrial();
                Objects.requireNonNull(titleFreeTrial);
                String title = landingActivity.getString(2131886632, titleFreeTrial.getChrFreeTrialValidityInDays());
                bundle.putString("title_text", title);
                String subtitle = landingActivity.getString(2131886631);
                bundle.putString("subtitle_text", subtitle);
                bundle.putStringArray("highlights_list", highlights);
                // The satisfied-customer section is switched off for this sheet.
                bundle.putBoolean("satisfied_customer_visibility", false);
                String actionText = landingActivity.getString(2131888005);
                bundle.putString("action_button_text", actionText);
                Fragment fragment = new BuInfoDialogFragment();
                // The arguments are built from the bundle together with a bottom-sheet fragment
                // mode and a false dialog-width-wrap value under their keys.
                fragment.setArguments(m_2.b(bundle, "FRAGMENT_MODE", FragmentMode.BOTTOM_SHEET,
                        "WRAP_DIALOG_WIDTH", false));
                FragmentManager supportFragmentManager = landingActivity.getSupportFragmentManager();
                androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(supportFragmentManager);
                // The fragment is passed to the transaction with its class's simple name.
                transaction.i(0, fragment, BuInfoDialogFragment.class.getSimpleName(), 1);
                transaction.e();
                return;
            }
            default: {
                // Reached by every id outside 0 to 7, so any such id must come with an
                // OfferBottomSheetFragment target.
                com.google.android.material.bottomsheet.b_2 sheet = (OfferBottomSheetFragment) target;
                sheet.m0();
                return;
            }
        }
    }
}
