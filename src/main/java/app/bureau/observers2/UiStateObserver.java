/*
 * Applies LiveData emissions to one target chosen by an int type, casting target and value per
 * branch. Type 0 drives an update banner on the home activity through integer states and shares a
 * lazily created update controller. Type 1 totals offer counts into a view model, type 2 writes a
 * formatted "as of" date into a balance card, and any other type forwards API results into a view
 * model.
 */
package app.bureau.observers2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.base.fragments.PbBaseFragment;
import com.pb.core.network.ApiResult;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.module.navdrawer.NavDrawerFrame;
import com.melveTix.modules.app.mvvm.vm.HomeModuleVM;
import com.calralia.base.ui.animation.CircleProgressBar;
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

import kotlin.text.StringsKt;

import app.analytics.AnalyticsEventFactory;
import balance.BalanceCardFragment;
import bureau.ui.BureauDashboardFragment;
import app.databinding.ActionFooterBinding;
import app.databinding.MenuRowsBinding;
import app.analytics.AnalyticsEvent;
import app.bureau.BureauOffers;
import app.update.UpdateController;
import calvafen.alerts.UserAlertsViewModel;

/**
 * Unlike the deep-link observer, this one has four branches, and every type above 2 reaches the
 * forwarding default.
 */
public final class UiStateObserver implements Observer {
    public final int type;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // type selects which screen this observer serves
        switch (this.type) {
            case 0:
                {
                    HomeActivity homeActivity = (HomeActivity) this.target;
                    // The emitted state is unboxed immediately, so a null emission throws here.
                    int state = (Integer) obj;
                    // The state numbering matches the credit report banner: 1 shows the card, 2
                    // and 6 show progress, 3 hides the card and prompts a restart, and 5 shows the
                    // call to action.
                    if (state == 1) {
                        ((RelativeLayout) homeActivity.getCachedView(2131363829)).setVisibility(View.VISIBLE);
                        HashMap hashMap = new HashMap<>();
                        hashMap.put("category", "upgradeApp");
                        hashMap.put("action", "viewed");
                        hashMap.put("label", "stickywidgetCTA");
                        hashMap.put("screenName", "homePage");
                        AnalyticsEvent event = AnalyticsEventFactory.create(Product.BUREAU.getProduct(), "virtualScreenView", hashMap);
                        // On this screen the viewed event goes through sendEvent with no activity,
                        // unlike the bureau dashboard's routeEvent call.
                        AnalyticsManager.INSTANCE.sendEvent(event);
                    } else if (state == 2) {
                        AppCompatTextView textRefreshingCreditReport = (AppCompatTextView) homeActivity.getCachedView(2131364777);
                        textRefreshingCreditReport.setText(homeActivity.getResources().getString(2131888773));
                        RelativeLayout layoutBalanceCard = (RelativeLayout) homeActivity.getCachedView(2131363829);
                        layoutBalanceCard.setVisibility(View.VISIBLE);
                        CircleProgressBar progressOnResume = (CircleProgressBar) homeActivity.getCachedView(2131364778);
                        progressOnResume.setVisibility(View.VISIBLE);
                        AppCompatTextView buttonCTA = (AppCompatTextView) homeActivity.getCachedView(2131362143);
                        buttonCTA.setVisibility(View.GONE);
                    } else if (state == 3) {
                        ((RelativeLayout) homeActivity.getCachedView(2131363829)).setVisibility(View.GONE);
                        // This is the same lazily created shared controller the credit report
                        // screen uses. Whichever screen reaches it first supplies the context it
                        // is created with.
                        UpdateController instance = UpdateController.Companion.getInstance();
                        if (instance == null) {
                            synchronized (UpdateController.class) {
                                instance = UpdateController.Companion.getInstance();
                                if (instance == null) {
                                    instance = new UpdateController(homeActivity);
                                    UpdateController.Companion.setInstance(instance);
                                }
                            }
                        }
                        NavDrawerFrame drawerFrameLayout = (NavDrawerFrame) homeActivity.getCachedView(2131362531);
                        // The restart prompt is anchored to the cached drawer frame view and
                        // tagged with the home page name.
                        instance.showRestartSnackbar(drawerFrameLayout, "homePage", Product.BUREAU.getProduct());
                    } else if (state == 5) {
                        ((RelativeLayout) homeActivity.getCachedView(2131363829)).setVisibility(View.VISIBLE);
                        ((AppCompatTextView) homeActivity.getCachedView(2131364777)).setText(homeActivity.getResources().getString(2131888771));
                        ((CircleProgressBar) homeActivity.getCachedView(2131364778)).setVisibility(View.GONE);
                        ((AppCompatTextView) homeActivity.getCachedView(2131362143)).setVisibility(View.VISIBLE);
                    } else if (state == 6) {
                        ((AppCompatTextView) homeActivity.getCachedView(2131364777)).setText(homeActivity.getResources().getString(2131888829));
                        ((RelativeLayout) homeActivity.getCachedView(2131363829)).setVisibility(View.VISIBLE);
                        ((CircleProgressBar) homeActivity.getCachedView(2131364778)).setVisibility(View.VISIBLE);
                        ((AppCompatTextView) homeActivity.getCachedView(2131362143)).setVisibility(View.GONE);
                    }
                    return;
                }
            case 1:
                {
                    HomeModuleVM homeModuleVM = (HomeModuleVM) this.target;
                    CrossellModel model = (CrossellModel) obj;
                    BureauOffers offers;
                    if (model != null) {
                        // A null model produces no offers, and the shortcut count keeps its
                        // previous value.
                        offers = BureauOffers.from(model);
                    } else {
                        offers = null;
                    }
                    if (offers != null) {
                        int size = offers.getPreApprovedOffers().size();
                        int withSecondary = offers.getCuratedOffers().size() + size;
                        // The shortcut count is the sum of pre-approved, curated and insurance
                        // offers. For example, 2 + 1 + 3 gives 6.
                        int total = offers.getInsuranceOffers().size() + withSecondary;
                        Integer current = homeModuleVM.getShortcutCount().getValue();
                        // The value is written only when it differs. If the count is already 6,
                        // total 6 triggers no new emission to the count's observers.
                        if (current == null || current.intValue() != total) {
                            homeModuleVM.getShortcutCount().setValue(total);
                        }
                    }
                    return;
                }
            case 2:
                {
                    PbBaseFragment balanceCardFragment = (BalanceCardFragment) this.target;
                    String str = (String) obj;
                    // The date label is made visible only for a non-empty string.
                    if (str != null && str.length() != 0) {
                        androidx.viewbinding.ViewBinding binding = balanceCardFragment.binding;
                        ActionFooterBinding footer = ((MenuRowsBinding) binding).footerRow1withActions;
                        footer.firstText.setVisibility(View.VISIBLE);
                        androidx.viewbinding.ViewBinding currentBinding = balanceCardFragment.binding;
                        ((MenuRowsBinding) currentBinding).footerRow1withActions.firstText.setTextSize(2, 12.0F);
                        TextView firstText = footer.firstText;
                        StringBuilder m = new StringBuilder("as of ");
                        String formatted;
                        // A whitespace-only string passes the length check above but is caught
                        // here, leaving just the text "as of ".
                        if (str == null || StringsKt.isBlank(str)) {
                            formatted = "";
                        } else {
                            // The input must match "yyyy-MM-dd HH:mm:ss" exactly, or parsing
                            // throws. The time part is dropped, and the output is a two-digit day,
                            // short month name, an apostrophe and a two-digit year, with the month
                            // in the default locale.
                            formatted = LocalDate.parse(str, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                                    .format(DateTimeFormatter.ofPattern("dd MMM ''yy"));
                        }
                        firstText.setText(m.append(formatted).toString());
                    } else {
                        androidx.viewbinding.ViewBinding binding = balanceCardFragment.binding;
                        ((MenuRowsBinding) binding).footerRow1withActions.firstText.setTextSize(2, 1.0F);
                    }
                    return;
                }
            default:
                {
                    BureauDashboardFragment dashboardFragment = (BureauDashboardFragment) this.target;
                    ApiResult result = (ApiResult) obj;
                    UserAlertsViewModel viewModel = dashboardFragment.bureauViewModel;
                    // Each result is passed unchanged to the view model's onDemandRefreshLiveData.
                    viewModel.getOnDemandRefreshLiveData().setValue(result);
                    return;
                }
        }
    }

    public UiStateObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
