/*
 * Dispatches values from several LiveData sources to one target object, using the int type to
 * choose both the handler and the classes that the target and value are cast to. Handlers in types
 * 0 and 1 navigate: one to a deep-link destination, one to an in-app web view. Types 2 and 3 push
 * derived data into view models. Types 4 to 6 and the default update a screen: a rupee amount,
 * update-banner states, a bureau score widget, and a premium retry button. The constructor's type
 * and target pair is the only state, and a mismatched pair fails with a ClassCastException on the
 * first emission.
 */
package app.bureau.observers2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.core.base.fragments.PbBaseFragment;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.module.home.view.fragment.HomeFragment;
import com.pb.module.home.view.model.DashboardOfferApplyResponse;
import com.pb.module.home.view.model.OfferApplyResponse;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;
import com.melveTix.managers.DeepLinkManager;
import com.melveTix.modules.app.mvvm.vm.HomeModuleVM;
import com.melveTix.modules.creditRalviVik.RalviVikView;
import com.melveTix.modules.customNavDrawer.CustomNavDrawer;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditReportInformation;
import com.calralia.paisabazar.calvafen.model.v1.CreditScoreV1;
import com.calralia.paisabazar.calvafen.model.v1.ReportInformationV1;
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1;
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

import app.alerts.CreditScoreDashboardFragment;
import app.analytics.AnalyticsEventFactory;
import balance.BalanceCardFragment;
import app.databinding.FrameButtonBinding;
import app.databinding.LottieCardBinding;
import app.databinding.MenuRowsBinding;
import app.analytics.AnalyticsEvent;
import app.home.view.HomeClickListener;
import app.premium.ui.UpgradePremiumFailureFragment;
import app.update.UpdateController;

/**
 * One instance serves one screen. Which branch of onChanged runs is fixed when the instance is
 * built.
 */
public final class DeepLinkResultObserver implements Observer {
    /**
     * Handler selector. Values 0 to 6 have their own branches, and any other value falls through
     * to the premium-failure handler.
     */
    public final int type;
    /**
     * The activity, fragment or view model the selected handler acts on. Its runtime class must
     * match the one that branch casts to.
     */
    public final Object target;

    /**
     * Each branch casts both the target and the emitted value before use. An emission of the wrong
     * type throws instead of being ignored.
     */
    @Override
    public final void onChanged(Object obj) {
        // type selects which screen this observer serves
        switch (this.type) {
            case 0:
                {
                    HomeActivity homeActivity = (HomeActivity) this.target;
                    // A null link, or one without a redirection id, skips navigation but still
                    // reaches the reset below.
                    DeepLinkManager.DeepLinkData deepLinkData = (DeepLinkManager.DeepLinkData) obj;
                    if (deepLinkData != null && deepLinkData.getRedirectionId() != null) {
                        Intent intent = new Intent();
                        Map rawData = deepLinkData.getRawData();
                        if (rawData != null) {
                            // Every raw-data value is cast to String, so a map holding any other
                            // value type throws here.
                            for (Map.Entry next : (Set<Map.Entry>) rawData.entrySet()) {
                                intent.putExtra((String) next.getKey(), (String) next.getValue());
                            }
                        }
                        // The destination is chosen from the redirection id, and the copied extras
                        // travel with it in the intent.
                        homeActivity.redirectToProductType(deepLinkData.getRedirectionId(), intent);
                    }
                    // Clears the shared deep-link value after every delivery, null included, so
                    // the same link is not kept for another delivery.
                    DeepLinkManager.deepLinkLiveData.setValue(null);
                    return;
                }
            case 1:
                {
                    Fragment homeFragment = (HomeFragment) this.target;
                    DashboardOfferApplyResponse response = (DashboardOfferApplyResponse) obj;
                    if (response != null) {
                        OfferApplyResponse offerResponse = response.getResponse();
                        if (offerResponse != null) {
                            String redirectUrl = offerResponse.getRedirectUrl();
                            // Only a non-empty redirect URL opens the web view. A null response,
                            // null inner response or empty URL does nothing.
                            if (redirectUrl != null && redirectUrl.length() > 0) {
                                Context context = homeFragment.requireContext();
                                Bundle bundle = new Bundle();
                                // The web view activity receives the address under the "URL" extra
                                // key.
                                bundle.putString("URL", redirectUrl);
                                Intent intent = new Intent(context, AppWebViewActivity.class).putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    }
                    return;
                }
            case 2:
                // All handling of the cross-sell model is delegated to the view model's static
                // helper.
                DashboardHomeViewModel.handleCrossellModel((DashboardHomeViewModel) this.target, (CrossellModel) obj);
                return;
            case 3:
                {
                    HomeModuleVM homeModuleVM = (HomeModuleVM) this.target;
                    CreditProfileResponse response = (CreditProfileResponse) obj;
                    if (response != null) {
                        ArrayList<BureauDetail> arrayList = null;
                        ArrayList<BureauDetail> bureauList = response.getBureauList();
                        // Only a non-empty list reaches the view model. An empty list leaves the
                        // current bureau detail unchanged.
                        if (!bureauList.isEmpty()) {
                            arrayList = bureauList;
                        }
                        if (arrayList != null) {
                            // The first bureau in the list becomes the selected bureau detail.
                            homeModuleVM.getBureauDetail().setValue(arrayList.get(0));
                        }
                    }
                    return;
                }
            case 4:
                {
                    PbBaseFragment balanceCardFragment = (BalanceCardFragment) this.target;
                    String str = (String) obj;
                    androidx.viewbinding.ViewBinding binding = balanceCardFragment.binding;
                    // The amount goes into the third text of the first footer row.
                    TextView thirdText = ((MenuRowsBinding) binding).footerRow1withActions.thirdText;
                    String text;
                    // A null or empty amount shows "₹ 0". So does any value for which toDoubleOrNull
                    // returns null.
                    if (str != null && str.length() != 0) {
                        // A non-numeric string such as "abc" fails this parse and shows "₹ 0".
                        if (StringsKt.toDoubleOrNull(str) != null) {
                            StringBuilder builder = new StringBuilder("\u20b9 ");
                            Long number;
                            String formatted;
                            // Whole numbers are parsed as long, so large integer amounts are
                            // formatted without going through double.
                            if (str.length() != 0 && (number = StringsKt.toLongOrNull(str)) != null) {
                                long longValue = number;
                                formatted = new DecimalFormat("#,##,##,###").format(longValue);
                            } else {
                                // If toLongOrNull returns null, the amount is formatted from its
                                // double value.
                                formatted = new DecimalFormat("#,##,##,###").format(StringsKt.toDoubleOrNull(str).doubleValue());
                            }
                            // The pattern has no fraction digits, so a decimal amount is rounded
                            // to a whole number. For example, "12.5" formats from 12.5 and, under
                            // DecimalFormat's default half-even rounding, shows "₹ 12". "1e3"
                            // fails the long parse, formats from 1000.0 and shows "₹ 1,000".
                            text = builder.append(formatted).toString();
                        } else {
                            text = "\u20b9 0";
                        }
                    } else {
                        text = "\u20b9 0";
                    }
                    thirdText.setText(text);
                    return;
                }
            case 5:
                {
                    CreditReportActivity creditReportActivity = (CreditReportActivity) this.target;
                    Integer num = (Integer) obj;
                    CustomNavDrawer navDrawer = CreditReportActivity.navDrawer;
                    // The emitted state must not be null, because it is unboxed here. States 1, 2,
                    // 3, 5 and 6 change the banner, and any other value, 4 included, leaves it as
                    // it is.
                    if (num.intValue() == 1) {
                        creditReportActivity.menuContainer.setVisibility(View.VISIBLE);
                        HashMap hashMap = new HashMap<>();
                        hashMap.put("category", "upgradeApp");
                        hashMap.put("action", "viewed");
                        hashMap.put("label", "stickywidgetCTA");
                        hashMap.put("screenName", "buDashboard");
                        AnalyticsEvent event = AnalyticsEventFactory.create(Product.BUREAU.getProduct(), "virtualScreenView", hashMap);
                        // The viewed event is sent through routeEvent, which is given this
                        // activity as well as the event.
                        AnalyticsManager.INSTANCE.routeEvent(event, creditReportActivity);
                    } else if (num.intValue() == 2) {
                        // State 2 shows a progress indicator and hides the title. State 6 differs
                        // from it only in the subtitle string.
                        creditReportActivity.subtitleView.setText(creditReportActivity.getResources().getString(2131888773));
                        creditReportActivity.menuContainer.setVisibility(View.VISIBLE);
                        creditReportActivity.progressBar.setVisibility(View.VISIBLE);
                        creditReportActivity.titleView.setVisibility(View.GONE);
                    } else if (num.intValue() == 3) {
                        creditReportActivity.menuContainer.setVisibility(View.GONE);
                        // The update controller is a lazily created shared instance. A second
                        // check under the class lock keeps two threads from both creating one.
                        UpdateController controller = UpdateController.Companion.getInstance();
                        if (controller == null) {
                            synchronized (UpdateController.class) {
                                controller = UpdateController.Companion.getInstance();
                                if (controller == null) {
                                    // The first caller's activity is passed to the new controller,
                                    // and later states and screens reuse that same instance.
                                    controller = new UpdateController(creditReportActivity);
                                    UpdateController.Companion.setInstance(controller);
                                }
                            }
                        }
                        // The restart prompt is anchored to the activity's drawer layout and
                        // tagged with the dashboard screen name and the bureau product.
                        controller.showRestartSnackbar(creditReportActivity.drawerLayout, "buDashboard", Product.BUREAU.getProduct());
                    } else if (num.intValue() == 5) {
                        // State 5 reverses state 2: it hides the progress indicator and shows the
                        // title, with its own subtitle string.
                        creditReportActivity.menuContainer.setVisibility(View.VISIBLE);
                        creditReportActivity.subtitleView.setText(creditReportActivity.getResources().getString(2131888771));
                        creditReportActivity.progressBar.setVisibility(View.GONE);
                        creditReportActivity.titleView.setVisibility(View.VISIBLE);
                    } else if (num.intValue() == 6) {
                        creditReportActivity.subtitleView.setText(creditReportActivity.getResources().getString(2131888829));
                        creditReportActivity.menuContainer.setVisibility(View.VISIBLE);
                        creditReportActivity.progressBar.setVisibility(View.VISIBLE);
                        creditReportActivity.titleView.setVisibility(View.GONE);
                    }
                    return;
                }
            case 6:
                {
                    CreditScoreDashboardFragment dashboardFragment = (CreditScoreDashboardFragment) this.target;
                    Integer num = (Integer) obj;
                    // Several dashboard fragments can observe the same index stream, and only the
                    // fragment whose own index was emitted redraws its score. A null emission
                    // matches none.
                    int selectedIndex = dashboardFragment.getViewModel().getFragmentIndex();
                    if (num != null && num.intValue() == selectedIndex) {
                        androidx.viewbinding.ViewBinding binding = dashboardFragment.binding;
                        RalviVikView ralviVik = ((LottieCardBinding) binding).includedFooter.ralviVik;
                        String calvaFenType = dashboardFragment.getViewModel().getBureauDetail().getCalvaFenType();
                        ReportInformationV1 report = dashboardFragment.getViewModel().getBureauDetail().getResponse();
                        int intScore;
                        CreditReportInformation creditReportInformation;
                        CreditScoreV1 score;
                        ScoreV1 current;
                        // A missing report, report information, score or current score anywhere in
                        // this chain shows a score of 0 instead of throwing.
                        if (report != null
                                && (creditReportInformation = report.getCreditReportInformation()) != null
                                && (score = creditReportInformation.getScore()) != null
                                && (current = score.getCurrent()) != null) {
                            intScore = current.getIntScore();
                        } else {
                            intScore = 0;
                        }
                        ralviVik.setBureauTypeAndScore(calvaFenType, intScore, dashboardFragment.getAnimateScore());
                        // The animation flag is consumed after the first redraw, so later matching
                        // emissions set the score without animating.
                        dashboardFragment.setAnimateScore(false);
                    }
                    return;
                }
            default:
                {
                    UpgradePremiumFailureFragment premiumFragment = (UpgradePremiumFailureFragment) this.target;
                    CreditProfileResponse response = (CreditProfileResponse) obj;
                    // A null profile response shows the fragment's profile error and attaches no
                    // click handling.
                    if (response == null) {
                        premiumFragment.showProfileError();
                    } else {
                        androidx.viewbinding.ViewBinding binding = premiumFragment.binding;
                        ((FrameButtonBinding) binding).button.setOnClickListener(new HomeClickListener(premiumFragment, response, 1));
                    }
                    return;
                }
        }
    }

    /**
     * Argument order is target first, then type. Nothing is validated here, so a mismatch surfaces
     * only when a value arrives.
     */
    public DeepLinkResultObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
