/*
 * Holds two observer bodies, chosen by variant, with first and second carrying that body's
 * targets. Variant 0 turns a credit profile into the home page's credit improvement group, picking
 * at most one product. It then re-emits the dashboard products and records a screen view. Any
 * other variant handles a credit profile fetch for the bureau dashboard fragment: it dismisses the
 * loading dialog, detaches the fragment's data observer, refreshes the matching bureau detail, and
 * passes the profile to the bureau view model.
 */
package app.dashboard.observers;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsParams;
import bureau.ui.BureauDashboardFragment;
import app.analytics.AnalyticsEventFactory;
import app.analytics.AnalyticsEvent;
import app.ui.loading.LoadingDialog;

import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.module.home.view.model.HomeProduct;
import com.pb.module.home.view.model.HomeProductGroup;
import com.pb.module.home.view.model.SubtitleConfig;
import com.pb.module.home.view.model.UtmData;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.CreditAdvisorResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditRectification;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class CreditImprovementObserver implements Observer {
    // Selects which observer body runs.
    public final int variant;

    /**
     * For variant 0, the HomeProductGroup to fill; for other variants, the
     * BureauDashboardFragment.
     */
    public final Object first;

    /**
     * For variant 0, the DashboardHomeViewModel; for other variants, the credit profile LiveData
     * the fragment's data observer is removed from.
     */
    public final Object second;

    public CreditImprovementObserver(Object obj, Object obj2, int i11) {
        this.variant = i11;
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i11 = this.variant;
        switch (i11) {
            case 0:
                HomeProductGroup homeProductGroup = (HomeProductGroup) this.first;
                DashboardHomeViewModel this$0 = (DashboardHomeViewModel) this.second;
                CreditProfileResponse creditProfileResponse = (CreditProfileResponse) obj;
                // A null profile leaves the group untouched and sends no event.
                if (creditProfileResponse != null) {
                    UtmData utmData = new UtmData("app_android", null, "app_homepage_category_credit_improvement", null, null, null, null);
                    SubtitleConfig subtitleConfig = new SubtitleConfig("Recommended", "#19B24D", 10, "#FFFFFF", 9, null);
                    List productsList = EmptyList.INSTANCE;
                    String str;
                    CreditAdvisorResponse creditAdvisor = creditProfileResponse.getCreditAdvisor();
                    // Advisory wins if the advisor is eligible or already purchased. Rectification
                    // is considered only when neither holds.
                    boolean showAdvisory = creditAdvisor != null && creditAdvisor.getEligible();
                    if (!showAdvisory) {
                        CreditAdvisorResponse creditAdvisor2 = creditProfileResponse.getCreditAdvisor();
                        showAdvisory = creditAdvisor2 != null && creditAdvisor2.isCreditAdvisorPurchased();
                    }
                    if (showAdvisory) {
                        productsList = CollectionsKt.listOf(new HomeProduct("BUREAU_CREDIT_ASSIST", "Credit\nAdvisory", 0, 0, null, null, null, null, null, null, Boolean.TRUE, utmData));
                        str = "creditAdvisory";
                    } else {
                        CreditRectification creditRectificationEligibilty = creditProfileResponse.getCreditRectificationEligibilty();
                        // Example: with no advisor and an eligible rectification, the group gets
                        // one BUREAU_RECTIFICATION product with the Recommended subtitle and the
                        // label creditRectification. With neither eligible, the group is emptied
                        // and the label is the empty string.
                        if (creditRectificationEligibilty != null && creditRectificationEligibilty.getEligible()) {
                            productsList = CollectionsKt.listOf(new HomeProduct("BUREAU_RECTIFICATION", "Credit\nAdvisory", 0, 0, null, null, null, subtitleConfig, null, null, Boolean.TRUE, utmData));
                            str = "creditRectification";
                        } else {
                            str = "";
                        }
                    }
                    // The group's list is replaced, not appended to, so an earlier product
                    // disappears once eligibility is lost.
                    homeProductGroup.setProductsList(CollectionsKt.toList(productsList));
                    MutableLiveData mutableLiveData = this$0.getHomeProductsLiveData();
                    // Posting the current value again makes observers redraw the changed group.
                    mutableLiveData.setValue(mutableLiveData.getValue());
                    HashMap hashMap = new HashMap();
                    hashMap.put("category", "homepageCreditImprovement");
                    hashMap.put("action", "viewed");
                    hashMap.put("label", str);
                    hashMap.put("screenName", "homePage");
                    hashMap.put("previousScreen", AnalyticsParams.ownerId);
                    // The screen view is sent even when no product was chosen, with an empty
                    // label.
                    AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.MY_ACCOUNT.getProduct(), "virtualScreenView", hashMap);
                    AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
                    Context context = this$0.getApp();
                    analyticsManager.routeEvent(analyticsEvent, context);
                    return;
                }
                return;
            default:
                BureauDashboardFragment this$02 = (BureauDashboardFragment) this.first;
                LiveData<ApiResult<BaseResponse<CreditProfileResponse>>> creditProfileLiveData = (LiveData) this.second;
                ApiResult it = (ApiResult) obj;
                if (it instanceof ApiResult.Success) {
                    LoadingDialog.dismissLoading();
                    // Removing dataObserver here means later emissions of this LiveData no longer
                    // reach it, so the profile is applied once per registration.
                    creditProfileLiveData.removeObserver(this$02.dataObserver);
                    BaseResponse<CreditProfileResponse> baseResponse = (BaseResponse) ((ApiResult.Success) it).getData();
                    if (baseResponse != null) {
                        if (baseResponse.getResponse() != null) {
                            this$02.profileResponse = baseResponse.getResponse();
                            // The loop does not break, so when several bureaus share the type,
                            // ignoring case, the last one becomes the fragment's bureau detail.
                            for (BureauDetail bureauDetail : baseResponse.getResponse().getBureauList()) {
                                if (bureauDetail.getCalvaFenType().equalsIgnoreCase(this$02.bureauDetail.getCalvaFenType())) {
                                    this$02.bureauDetail = bureauDetail;
                                }
                            }
                            // The view model is updated only after the fragment's own profile and
                            // bureau detail are set, and the score trend is redrawn after that.
                            this$02.bureauViewModel.postCreditProfile(baseResponse.getResponse());
                            this$02.updateScoreTrend();
                        }
                    }
                } else if (it instanceof ApiResult.Error) {
                    // An error only closes the loading dialog and does not remove dataObserver;
                    // any other result does nothing.
                    LoadingDialog.dismissLoading();
                }
                return;
        }
    }
}
