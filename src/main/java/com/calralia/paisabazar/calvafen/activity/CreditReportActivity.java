/*
 * Runs the credit report screen: onCreate reads the stored customer profile and the intent extras,
 * then setupFromIntent builds the toolbar, the drawer menu and the filtered bureau list. With a
 * received report it attaches the dashboard fragment and loads offers; without one it shows a
 * score dialog instead. Offer data from loadReport or handleResponse goes through handleOffers
 * into the shared UserAlertsViewModel. handleOffers may also send notification events, post an
 * offer popup after one second, or start the delayed employment/health prompt, and the popup
 * reports back through onDataReceived. Drawer picks, clicks and activity results are routed to the
 * dashboard fragment found by tag, to other activities, or to view-model messages. The
 * popup_timestamp pref limits banner popups to one per popupIntervalMillis, and onResume decides
 * whether to broadcast the rating request from the current scores and remote config.
 */
package com.calralia.paisabazar.calvafen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.sync2.AccountSyncer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import analytics2.BureauAnalytics;
import bureau.ui.AccountDetailFragment;
import bureau.ui.BureauDashboardFragment;
import bureau.ui.BureauProfileFragment;
import bureau.ui.CreditAccountsFragment;
import bureau.ui.EmploymentDetailsSheet;
import app.bureau.BureauDataManager;
import app.bureau.observers2.BureauObserver;
import app.bureau.observers2.DeepLinkResultObserver;
import app.credit.offers.BureauOffersListFragment;
import app.callback.LegacyMapListener;
import app.contract.ContractApprovalCallback;
import security.ApiShieldConfig;
import app.ui.contract.ContractFragmentBuilder;
import app.bureau2.CalvaFenFragment;
import app.offers.dialog.CreditScoreFragment;
import app.credit.ui.AlertVisibilityObserver;
import app.dashboard.observers.HomeAndReportObserver;
import app.dashboard.observers.PbEventObserver;
import app.analytics.AnalyticsEventFactory;
import app.analytics.AnalyticsEvent;
import app.bureau.ui.LanguageAdapter;
import app.ui.loading.LoadingDialog;
import creditreport.CustomNavDrawerItem;
import creditreport.NavDrawerListener;
import app.observers.ResultObserver;
import app.observers.ResultObserver2;
import app.observers.StateObserver;
import app.credit.observers.ScreenObserver;
import app.credit.observers.UserPersonalDetailsFragment;
import app.premium.ui.UpgradePremiumFailureFragment;
import app.offers.dialog.OfferDetailsDialogFragment;
import app.fragments.BaseScreenFragment;
import app.sso2.ConfigModule;
import pending.tasks.TripleArgTask;
import app.analytics.AnalyticsParams;
import app.update.UpdateController;
import app.session.prefs.UserPrefs;
import calvafen.alerts.UserAlertsViewModel;

import com.jalsania.main.base.utils.CustomTabHelper;
import com.jalsania.main.base.utils.CustomTabsServiceConnection;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.core.base.activity.PbReactBaseActivity;
import com.pb.core.base.fragments.PuckarContractFragment;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.core.mvvm.repos.FetchMode;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.core.pukar.model.ContractApprovalResponse;
import com.pb.core.pukar.model.Response;
import com.pb.core.pukar.model.Response_;
import com.pb.core.sso.models.config.Configuration;
import com.pb.core.utils.Logger;
import com.pb.module.bureau.BureauUtils;
import com.pb.module.bureau.repository.BureauRepository;
import com.pb.module.obvidex.ObvidexNotificationsEventManager;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.module.home.view.model.UtmData;
import com.pb.util.prefs.AppPrefs;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.MainApplication;
import com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse;
import com.melveTix.modules.customNavDrawer.CustomNavDrawer;
import com.melveTix.modules.pelravex.ui.fragment.AccessRuntimePermissionFragment;
import com.melveTix.modules.rn.ui.activity.AppOffersActivity;
import com.calralia.base.activity.BaseActivity;
import com.calralia.base.ui.animation.CircleProgressBar;
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportHealthUpgradePopUp;
import com.calralia.paisabazar.calvafen.model.BureauLanguageItem;
import com.calralia.paisabazar.calvafen.model.BureauLanguages;
import com.calralia.paisabazar.calvafen.model.CreditReportCacheModel;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.EvreRo;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.myaccount.manager.OfferManager;
import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel;
import com.calralia.paisabazar.myaccount.model.offers.ActionModel;
import com.calralia.paisabazar.myaccount.model.offers.OffersApiResponseModel;
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel;
import com.calralia.paisabazar.myaccount.model.offers.ProductModel;
import com.calralia.paisabazar.myaccount.model.offers.ProductsModel;
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditReportActivity extends BaseActivity implements CustomTabHelper.CustomTabCallback, LegacyMapListener, View.OnClickListener, ContractApprovalCallback, BureauOffersListFragment.OfferListListener, NavDrawerListener {

    /**
     * Static, so the reference outlives this instance; setupFromIntent looks it up again and gives
     * it a fresh menu on every setup.
     */
    public static CustomNavDrawer navDrawer;
    /**
     * Kept after a successful payment result on request 222; it observes the fresh credit-profile
     * fetch started there.
     */
    public HomeAndReportObserver profileObserver;
    /**
     * Read from UserPrefs in onCreate. loadReport does nothing while it or its user id is null,
     * and RatingPromptRunnable reads its creation date from this field.
     */
    public BuCustomerProfile customerProfile;
    /**
     * Title of the last drawer item chosen. onHamburgerItemSelected returns early when a new title
     * equals it exactly (case-sensitive). Several cases overwrite it with an upper-case name, and
     * onBackPressed clears it.
     */
    public String currentPage = "";
    /**
     * The promo strip. The close button and updateViewVisibility hide it, and nothing shown here
     * makes it visible again.
     */
    public View promoContainer;
    /**
     * The content view whose background is switched to grey_mantis when the promo is closed or the
     * refresh layout is toggled.
     */
    public View backgroundView;
    /**
     * Found in the report branch of setupFromIntent; clicks on it reach onClick, which resumes the
     * app update and tracks "stickywidgetCTA".
     */
    public TextView titleView;
    public TextView subtitleView;
    public RelativeLayout menuContainer;
    public CircleProgressBar progressBar;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Set on the first scheduleRatingPrompt call and never cleared, so the delayed prompt is
     * scheduled at most once per activity instance, even if onPause cancels it.
     */
    public boolean isRatingPromptScheduled;
    /**
     * Set by the first showRatingDialog call so the rate-us broadcast goes out at most once per
     * activity instance.
     */
    public boolean isRatingPromptShown;
    /**
     * Main-thread handler made by scheduleRatingPrompt. onPause removes everything queued on it.
     */
    public Handler ratingHandler;
    /**
     * Handler for the delayed offer popup. handleOffers replaces it for each new popup, and
     * onPause clears its queue.
     */
    public Handler popupHandler;
    /**
     * The pending popup task. handleOffers removes it from the old handler before posting a new
     * one, so only the newest popup model can run.
     */
    public PopupRunnable popupRunnable;
    public boolean scrollToOffers = false;
    /**
     * True after onCreate finishes its setup and false once the promo strip is closed.
     */
    public boolean isScreenActive;
    /**
     * Profile parcel taken from the intent, with unusable bureau entries removed in
     * setupFromIntent. Null, or no received report, sends setup to the CreditScoreFragment branch.
     */
    public CreditProfileResponse creditProfile;
    /**
     * Set by PopupRunnable when the popup is shown and cleared at the start of onDataReceived.
     * While it is true, handleOffers schedules neither a popup nor the rating prompt.
     */
    public boolean isPopupShowing;
    public String version = "5";
    /**
     * Index into the filtered bureau list. It comes from the "type_bureau" extra and resets to 0
     * on an IS_FROM_CRQ new intent. It picks the bureau for personal details, alert intents and
     * the dashboard fragment.
     */
    public int bureauIndex = 0;
    /**
     * Size of the filtered bureau list, or 1 if reading the list throws. updateViewVisibility
     * shows the refresh layout only when this is above 1.
     */
    public int bureauCount = 0;
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms. A banner popup may reappear only after this much time
     * has passed since popup_timestamp.
     */
    public long popupIntervalMillis = 1000 * 60 * 60 * 24;
    /**
     * From the "fromOnBoarding" extra, defaulting to true. handleOffers sends its notification
     * events only while this is true and then clears it, so at most one round of events goes out
     * per setup.
     */
    public boolean shouldShowOffers;
    /**
     * Activity-scoped view model shared with the fragments. It carries offers, alert segments,
     * visibility, messages and the drawer segment list.
     */
    public UserAlertsViewModel viewModel;
    /**
     * Created fresh whenever a received report exists. buildCustomerParams reads its four
     * identifiers.
     */
    public CreditReportCacheModel cacheModel;
    /**
     * From the "userType" extra. openOffers replaces an empty or null value with "new" and keeps
     * it.
     */
    public String userType;
    /**
     * Custom-tabs helper. Its callback is set in onCreate and cleared in onDestroy, the service is
     * bound in onStart and unbound in onStop.
     */
    public CustomTabHelper serviceHelper;

    @Override
    public final void onFailure2() {
        // Shows the contract container again so the consent fragment inside it can be seen.
        findViewById(R.id.contract_container).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onApprovalResult(String approvalId, ContractApprovalResponse response) {
        if (approvalId != null)
            AppPrefs.instance.setContractVersionIdBureauDashboard(approvalId);
        removeContractFragment();
    }

    @Override
    public final void onResponseError(Response response) {
        if (response.getResponse() != null) {
            Response_ response_ = response.getResponse();
            if (!response_.getAlreadyVerified()) {
                if (response_.getContractData().getContractVersionId() != null) {
                    AppPrefs.instance.setContractVersionIdBureauDashboard(response_.getContractData().getContractVersionId());
                }
                findViewById(R.id.contract_container).setVisibility(View.VISIBLE);
            } else {
                removeContractFragment();
            }
        } else {
            removeContractFragment();
        }
    }

    /**
     * Needs the customer profile, its user id and the credit profile; if any is missing nothing is
     * fetched and no loading dialog appears. useCache picks FetchMode.CACHE_AND_API, otherwise
     * only the API is asked.
     */
    public final void loadReport(boolean useCache, boolean closeBureauOffer, boolean showLoading) {
        if (customerProfile != null && creditProfile != null && customerProfile.getUserId() != null) {
            if (showLoading) LoadingDialog.controller.showWithMessage(this, false, "");
            LiveData<ApiResult<BaseResponse<OffersResponseModel>>> liveData = BureauRepository.instance.getBureauOffers(customerProfile.getUserId(), creditProfile.getBureauList(), closeBureauOffer, useCache ? FetchMode.CACHE_AND_API : FetchMode.API);
            // On an error the observer hides the dialog, detaches itself and logs the exception. A
            // success does not detach it, so every later success posted on the same LiveData runs
            // handleOffers again.
            liveData.observe(this, new Observer<ApiResult<BaseResponse<OffersResponseModel>>>() {
                @Override
                public void onChanged(ApiResult<BaseResponse<OffersResponseModel>> result) {
                    if (result instanceof ApiResult.Error) {
                        LoadingDialog.dismissLoading();
                        liveData.removeObserver(this);
                        Logger.INSTANCE.logError(((ApiResult.Error) result).getEx());
                    } else if (result instanceof ApiResult.Success) {
                        LoadingDialog.dismissLoading();
                        // component1 is the Success payload; the BaseResponse inside it holds the
                        // OffersResponseModel.
                        OffersResponseModel model = (OffersResponseModel) ((BaseResponse) ((ApiResult.Success) result).component1()).getResponse();
                        handleOffers(model);
                    }
                }
            });
        }
    }

    public final void observeBureauState() {
        // The segment is cleared before observing again, so openCreditAlerts opens nothing until
        // ScreenObserver receives the new segment from the repository.
        viewModel.getAlertSegmentLiveData().setValue(null);
        BureauRepository.instance.getUserAlertSegment().observe(this, new ScreenObserver(this, 2));
    }

    public final void showPendingDialog() {
        if (getOffersFragment() != null) {
            throw null;
        }
    }

    /**
     * Looks up the CalvaFenFragment by the simple-name tag that setupFromIntent uses when adding
     * it. It returns that fragment's current child only when the child is a
     * BureauDashboardFragment, and null otherwise, so every caller checks for null.
     */
    public final BureauDashboardFragment getOffersFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CalvaFenFragment.class.getSimpleName());
        if (fragment instanceof CalvaFenFragment) {
            CalvaFenFragment parent = (CalvaFenFragment) fragment;
            if (parent.getCurrentFragment() instanceof BureauDashboardFragment) {
                return (BureauDashboardFragment) parent.getCurrentFragment();
            }
        }
        return null;
    }

    /**
     * Returns an empty map when no report was received (cacheModel null); otherwise fills the
     * customer reference, application reference, customer id and mobile number keys.
     */
    public final HashMap<String, String> buildCustomerParams() {
        HashMap<String, String> parameters = new HashMap<>();
        if (cacheModel != null) {
            parameters.put("customerReferenceNumber", cacheModel.getCustomerReferenceNumber());
            parameters.put("applicationReferenceNumber", cacheModel.getApplicationReferenceNumber());
            parameters.put("customerId", cacheModel.getCustomerId());
            parameters.put("mobileNumber", cacheModel.getUserMobile());
        }
        return parameters;
    }

    public final void handleOffers(OffersResponseModel model) {

        // Each offers answer resets the "profile_update" flag to false.
        UserPrefs.setBoolean(this, "profile_update", false);
        // Observers of the offers LiveData, including the ResultObserver2 registered in onCreate,
        // get every model handled here.
        viewModel.getOffersLiveData().setValue(model);
        // The pair's first value says whether offers are available; the second becomes the view
        // model's page index.
        Pair<Boolean, Integer> booleanIntegerPair = OfferManager.INSTANCE.countAvailableOffers(model);
        if (booleanIntegerPair.getFirst()) {
            viewModel.setPageIndex(booleanIntegerPair.getSecond());
            // Visibility is posted unless the bottom back-stack entry is the offers list. For
            // example, an empty stack or a stack starting with a profile fragment posts true, and
            // a stack whose first entry is BureauOffersListFragment posts nothing.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                if (!getSupportFragmentManager().getBackStackEntryAt(0).getName().equalsIgnoreCase(BureauOffersListFragment.class.getCanonicalName())) {
                    viewModel.postVisibility(true);
                }
            } else {
                viewModel.postVisibility(true);
            }
        }

        // Sends notification events only when the product map has entries. With pre-approved
        // offers, PL is checked first; CC is checked only when the PL entry is missing or has no
        // sub-products. Without pre-approved offers, STEPUPCARD decides between the SBM yes and no
        // events.
        if (shouldShowOffers) {
            ProductsModel productsModel = model.getCrosssellable().getProducts();
            LinkedHashMap<String, ProductModel> productModels = productsModel.getProduct();
            if (productModels != null && productModels.size() > 0) {
                if (productsModel.getHasPreApprovedOffers()) {
                    ProductModel plProductModel = productModels.get("PL");
                    if (plProductModel != null && plProductModel.getSubProductList() != null && !plProductModel.getSubProductList().isEmpty()) {
                        for (int i = 0; i < plProductModel.getSubProductList().size(); i++) {
                            SubProductModel subProductModel = plProductModel.getSubProductList().get(i);
                            // The first sub-product that is pre-approved and whose resolved
                            // partner product id is not "HIDE" sends one event and ends the loop.
                            // A null loan amount is sent as "".
                            if (subProductModel.isPreApprovedOffer() && !"HIDE".equals(OfferManager.resolvePartnerProductId(plProductModel, i))) {
                                HashMap<String, String> eventData = new HashMap<>();
                                String loanAmount = subProductModel.getLoanAmount();
                                eventData.put("loanAmount", loanAmount != null ? loanAmount : "");
                                ObvidexNotificationsEventManager.INSTANCE.sendEvent(this, "USER_HAS_PCO_YES_AMOUNT_YES", eventData);
                                break;
                            }
                        }
                    } else {
                        // Reached only when PL has no sub-products. If PL has sub-products but
                        // none qualifies, no CC check runs and no event is sent.
                        ProductModel cardProductModel = productModels.get("CC");
                        if (cardProductModel != null && cardProductModel.getSubProductList() != null && !cardProductModel.getSubProductList().isEmpty()) {
                            for (int i = 0; i < cardProductModel.getSubProductList().size(); i++) {
                                SubProductModel subProductModel = cardProductModel.getSubProductList().get(i);
                                if (subProductModel.isPreApprovedOffer() && !"HIDE".equals(OfferManager.resolvePartnerProductId(cardProductModel, i))) {
                                    HashMap<String, String> eventData = new HashMap<>();
                                    String loanAmount = subProductModel.getLoanAmount();
                                    eventData.put("bankName", loanAmount == null ? "" : loanAmount);
                                    String cardLoanAmount = subProductModel.getLoanAmount();
                                    eventData.put("cardName", cardLoanAmount != null ? cardLoanAmount : "");
                                    ObvidexNotificationsEventManager.INSTANCE.sendEvent(this, "USER_HAS_PCO_YES_AMOUNT_NO", eventData);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // USER_HAS_SBM_YES goes out for the first STEPUPCARD index whose partner id is
                    // not "HIDE". A missing entry, an empty list, or all hidden entries send
                    // USER_HAS_SBM_NO.
                    ProductModel sbmProductModel = productModels.get("STEPUPCARD");
                    boolean sbmHasYes = false;
                    if (sbmProductModel != null && sbmProductModel.getSubProductList() != null && !sbmProductModel.getSubProductList().isEmpty()) {
                        for (int i = 0; i < sbmProductModel.getSubProductList().size(); i++) {
                            if (!"HIDE".equals(OfferManager.resolvePartnerProductId(sbmProductModel, i))) {
                                ObvidexNotificationsEventManager.sendEvent(this, "USER_HAS_SBM_YES");
                                sbmHasYes = true;
                                break;
                            }
                        }
                    }
                    if (!sbmHasYes) {
                        ObvidexNotificationsEventManager.sendEvent(this, "USER_HAS_SBM_NO");
                    }
                }
            }
            // Cleared even when the product map was empty, so later offer answers in this setup
            // send no events.
            shouldShowOffers = false;
        }

        // Only the first popup detail is considered. With no popup details, neither a popup nor
        // the rating prompt is scheduled.
        List<SubProductModel> popupDetails = model.getCrosssellable().getPopupDetails();
        if (popupDetails != null && !popupDetails.isEmpty()) {
            SubProductModel firstPopup = popupDetails.get(0);
            ActionModel actionModel = firstPopup.getAction();
            SubProductModel popupModel = null;
            // The popup needs at least one non-empty action list among carousel, quote-apply,
            // form-submit and app-journey.
            if (actionModel != null && ((actionModel.getCarouselAction() != null && !actionModel.getCarouselAction().isEmpty()) ||
                    (actionModel.getQuoteApplyAction() != null && !actionModel.getQuoteApplyAction().isEmpty()) ||
                    (actionModel.getFormSubmitAction() != null && !actionModel.getFormSubmitAction().isEmpty()) ||
                    (actionModel.getAppJourney() != null && !actionModel.getAppJourney().isEmpty()))) {

                // Each of the four flags stays true unless an item in its list names "APP" among
                // its supported sites.
                boolean isCarouselActActionItemApp = true;
                if (actionModel.getCarouselAction() != null && !actionModel.getCarouselAction().isEmpty()) {
                    for (ActionItemModel model1 : actionModel.getCarouselAction()) {
                        if (model1 != null && model1.getSupportedSites() != null && model1.getSupportedSites().contains("APP")) {
                            isCarouselActActionItemApp = false;
                            break;
                        }
                    }
                }
                boolean isQuoteActionItemApp = true;
                if (actionModel.getQuoteApplyAction() != null && !actionModel.getQuoteApplyAction().isEmpty()) {
                    for (ActionItemModel model1 : actionModel.getQuoteApplyAction()) {
                        if (model1 != null && model1.getSupportedSites() != null && model1.getSupportedSites().contains("APP")) {
                            isQuoteActionItemApp = false;
                            break;
                        }
                    }
                }
                boolean isFormActionItemApp = true;
                if (actionModel.getFormSubmitAction() != null && !actionModel.getFormSubmitAction().isEmpty()) {
                    for (ActionItemModel model1 : actionModel.getFormSubmitAction()) {
                        if (model1 != null && model1.getSupportedSites() != null && model1.getSupportedSites().contains("APP")) {
                            isFormActionItemApp = false;
                            break;
                        }
                    }
                }
                boolean isAppJourneyItemApp = true;
                if (actionModel.getAppJourney() != null && !actionModel.getAppJourney().isEmpty()) {
                    for (ActionItemModel model1 : actionModel.getAppJourney()) {
                        if (model1 != null && model1.getSupportedSites() != null && model1.getSupportedSites().contains("APP")) {
                            isAppJourneyItemApp = false;
                            break;
                        }
                    }
                }

                // The first popup is used when at least one list has an APP item. Example:
                // carousel items supporting only "WEB" and a quote item supporting "APP" make the
                // quote flag false, so firstPopup is chosen.
                popupModel = isCarouselActActionItemApp && isQuoteActionItemApp && isFormActionItemApp && isAppJourneyItemApp ? null : firstPopup;
            }
            // Needs no "tncDialog" fragment, the remote banner flag, a chosen popup, and either no
            // stored popup_timestamp or one older than a day. For example, a stamp 90,000,000 ms
            // old passes, since that is more than 86,400,000. If any of these fails, the rating
            // prompt is scheduled instead.
            if (getSupportFragmentManager().findFragmentByTag("tncDialog") == null && AppRemoteConfig.INSTANCE.getShowBureauBanner()
                    && popupModel != null && (UserPrefs.getLong(this, "popup_timestamp") == 0L ||
                    System.currentTimeMillis() - UserPrefs.getLong(this, "popup_timestamp") > popupIntervalMillis)) {
                // A popup without a sub-product type, or one arriving while another is showing,
                // schedules nothing at all, not even the rating prompt.
                if (popupModel.getSubProductType() != null && !isPopupShowing) {
                    String action1 = popupModel.getSubProductType();
                    if (popupHandler != null && popupRunnable != null) {
                        popupHandler.removeCallbacks(popupRunnable);
                    }
                    popupHandler = new Handler(Looper.getMainLooper());
                    popupRunnable = new PopupRunnable(this, popupModel, action1, 2);
                    // Posted only while the activity is resumed and alive, and onPause removes a
                    // pending post. popup_timestamp is not written here; onDataReceived writes it
                    // when the banner is clicked or closed.
                    if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) && !isFinishing() && !isDestroyed()) {
                        popupHandler.postDelayed(popupRunnable, 1000L);
                    }
                }
            } else {
                scheduleRatingPrompt();
            }
        }
    }

    /**
     * Called from onCreate and from onNewIntent, so each step that registers listeners, observers
     * or callbacks removes the earlier ones first.
     */
    public final void setupFromIntent(Intent intent) {
        // The view model gets the profile as read from the intent, before the bureau filter below
        // runs on creditProfile.
        viewModel.postCreditProfile(intent.getParcelableExtra(getString(R.string.credit_response)));
        intent.getStringExtra("utm_source");
        intent.getStringExtra("utm_medium");
        String utmSourceExtra = intent.getStringExtra("utm_source");
        // utm_source defaults to "app_android"; the other UTM values are passed as found, possibly
        // null.
        String utm_source = utmSourceExtra == null ? "app_android" : utmSourceExtra;
        viewModel.setUtmData(new UtmData(utm_source, intent.getStringExtra("utm_term"), intent.getStringExtra("utm_medium"), intent.getStringExtra("utm_title"), intent.getStringExtra("utm_campaign"), intent.getStringExtra("utm_name"), intent.getStringExtra("utm_content")));

        // Every setup resets the OVERRIDE_BUREAU_LOCK_FAILURE pref to false.
        UserPrefs.setBoolean(this, "OVERRIDE_BUREAU_LOCK_FAILURE", false);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        }

        // Removes the previous toggle's drawer listener so a repeat setup doesn't leave two
        // toggles attached.
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.content_desc_report_a_problem);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navDrawer = findViewById(R.id.nav_drawer);
        // Cleared before parsing so rebuilding the menu does not duplicate its entries.
        viewModel.getSegmentList().clear();
        JSONArray segmentList = null;
        try {
            // The menu has six top-level entries. Credit Report nests Report Insights with five
            // factors, and Credit Alerts starts hidden. The titles, upper-cased, are the cases
            // handled in onHamburgerItemSelected. If parsing fails, segmentList stays null and the
            // drawer gets an empty menu.
            JSONObject jsonObject = new JSONObject("{\"menu\":[{\"title\":\"Credit Report\",\"icon\":\"ic_ham_credit_report\",\"childItems\":[{\"title\":\"Credit Score\",\"isVisible\":true},{\"title\":\"See What's Changed\",\"isVisible\":true},{\"title\":\"Score Trend\",\"isVisible\":true},{\"title\":\"Report Insights\",\"childItems\":[{\"title\":\"Payment History\",\"isVisible\":true},{\"title\":\"Credit Card Utilisation\",\"isVisible\":true},{\"title\":\"Credit Age\",\"isVisible\":true},{\"title\":\"Total Accounts\",\"isVisible\":true},{\"title\":\"Credit Enquiries\",\"isVisible\":true}],\"isVisible\":true,\"isExpanded\":false},{\"title\":\"Personal Details\",\"isVisible\":true}],\"isVisible\":true,\"isExpanded\":false,\"counter\":0},{\"title\":\"Offers\",\"icon\":\"ic_ham_offers\",\"isVisible\":true,\"counter\":0},{\"title\":\"Credit Health Report\",\"icon\":\"ic_ham_credit_health_report\",\"isVisible\":true,\"counter\":0},{\"title\":\"Credit Alerts\",\"icon\":\"ic_ham_credit_alerts\",\"isVisible\":false,\"counter\":0},{\"title\":\"My Profile\",\"icon\":\"ic_ham_my_profile\",\"isVisible\":true,\"counter\":0},{\"title\":\"FAQs\",\"icon\":\"ic_ham_menu_faq\",\"isVisible\":true,\"counter\":0}]}");
            segmentList = jsonObject.getJSONArray("menu");
        } catch (Exception ignored) {
        }
        if (segmentList != null) {
            for (int index = 0; index < segmentList.length(); index++) {
                viewModel.getSegmentList().add(CustomNavDrawer.MenuHelper.parseMenuItem(0, (JSONObject) segmentList.opt(index)));
            }
        }
        navDrawer.setMenu(viewModel.getSegmentList());
        navDrawer.setClickListener(this);
        promoContainer = findViewById(R.id.promo_container);
        backgroundView = findViewById(R.id.content);
        findViewById(R.id.close).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.promo_title);
        title.setText(getString(R.string.download_credit_app_easy_score_trends));
        creditProfile = intent.getParcelableExtra(getString(R.string.credit_response));
        if (creditProfile != null && creditProfile.getBureauList() != null) {
            // Filtering happens before bureauTypes, bureauCount and the fragment setup read the
            // list. Every later index, including bureauIndex, therefore refers to the filtered
            // list.
            // getBureauList gives a sorted copy, so the kept entries are stored back below.
            ArrayList<BureauDetail> bureaus = creditProfile.getBureauList();
            Iterator<BureauDetail> iterator = bureaus.iterator();
            while (iterator.hasNext()) {
                BureauDetail bureauDetail = iterator.next();
                // An entry is dropped when it has no score and is either REPORT_RECEIVED or
                // missing its response. For example, a PENDING entry with a response but no score
                // is kept, a REPORT_RECEIVED entry with a null score is dropped, and null entries
                // are kept.
                if (bureauDetail != null && (bureauDetail.getStatus() != null && bureauDetail.getStatus().equalsIgnoreCase("REPORT_RECEIVED") || bureauDetail.getResponse() == null) && ((bureauDetail.getResponse() == null || bureauDetail.getResponse().getCreditReportInformation() == null || bureauDetail.getResponse().getCreditReportInformation().getScore() == null))) {
                    iterator.remove();
                }
            }
            creditProfile.setBureauList(bureaus);
        }

        List<String> bureauTypes = new ArrayList<>();
        if (creditProfile != null && creditProfile.getBureauList() != null) {
            for (BureauDetail bureau : creditProfile.getBureauList()) {
                bureauTypes.add(bureau.getCalvaFenType());
            }
        }

        // The report branch needs a latest updated bureau and at least one received report.
        // Otherwise the non-cancelable CreditScoreFragment dialog is shown instead.
        if (creditProfile != null && creditProfile.getLatestUpdatedBureau() != null && creditProfile.getAnyReportReceivedExists()) {
            cacheModel = new CreditReportCacheModel();
            // If the list is null, size() throws and the count falls back to 1.
            try {
                bureauCount = creditProfile.getBureauList().size();
            } catch (Exception ignored) {
                bureauCount = 1;
            }
            if (creditProfile != null && creditProfile.getBureauList() != null) {
                ArrayList<BureauDetail> data = creditProfile.getBureauList();
                if (data != null && !data.isEmpty()) {
                    // The fragment gets an empty string when the extra is absent, and its bureau
                    // index comes from bureauIndex.
                    String userTypeExtra = getIntent().getStringExtra("userType");
                    int index = bureauIndex;
                    Fragment bureauFragment = new CalvaFenFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("userType", userTypeExtra == null ? "" : userTypeExtra);
                    arguments.putInt("BUREAU_INDEX", index);
                    bureauFragment.setArguments(arguments);
                    FragmentManager manager = getSupportFragmentManager();
                    String tag = CalvaFenFragment.class.getSimpleName();
                    Fragment existing = manager.findFragmentByTag(tag);
                    // If a dashboard fragment with this tag is already added, as after
                    // onNewIntent, it is replaced; otherwise a new one is added. Both use the same
                    // container and tag, which getOffersFragment depends on.
                    if (existing != null && existing.isAdded()) {
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        transaction.replace(2131362314, bureauFragment, tag);
                        transaction.commit();
                    } else {
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        transaction.add(2131362314, bureauFragment, tag);
                        transaction.commit();
                    }
                }
                // Runs with cache and a loading dialog whenever the list is non-null, even if
                // filtering left it empty.
                loadReport(true, false, true);
            }
            titleView = findViewById(2131362143);
            subtitleView = findViewById(R.id.report_status);
            menuContainer = findViewById(R.id.menu_container);
            progressBar = findViewById(R.id.report_progress);
            titleView.setOnClickListener(this);
            findViewById(2131362074).setVisibility(View.VISIBLE);
            findViewById(2131362074).setOnClickListener(this);
            findViewById(R.id.cv_offers_header_icon).setOnClickListener(this);
            // Observers are removed before the ResultObserver is added, so repeat setups keep only
            // one visibility observer.
            viewModel.getVisibilityLiveData().removeObservers(this);
            viewModel.getVisibilityLiveData().observe(this, new ResultObserver(this, 4));
            // With the open_chr_dialog extra and an EvreRo whose last payment status is set and
            // not "success", the EvreRo landing screen opens for request 222.
            if (getIntent().getBooleanExtra("open_chr_dialog", false) && creditProfile.getEvreRo() != null) {
                EvreRo evreRo = creditProfile.getEvreRo();
                if (evreRo.getLastPaymentDetails().getPaymentStatus() != null && !evreRo.getLastPaymentDetails().getPaymentStatus().equalsIgnoreCase("success")) {
                    Bundle healthBundle = new Bundle();
                    healthBundle.putParcelable("CREDIT_HEALTH", creditProfile.getEvreRo());
                    Intent intent1 = new Intent(this, EvreRoLandingActivity.class).putExtras(healthBundle);
                    startActivityForResult(intent1, 222);
                }
            }
            // Removing before adding keeps a single registration of the back callback across
            // repeat setups.
            backPressedCallback.remove();
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        } else {
            CreditScoreFragment fragment = new CreditScoreFragment();
            Bundle args = new Bundle();
            args.putString(getString(R.string.args_fragment_mode), getString(R.string.dialog_wrap_width));
            fragment.setArguments(args);
            fragment.setCancelable(false);
            fragment.showSafely(getSupportFragmentManager(), fragment, CreditScoreFragment.class.getSimpleName());
        }
    }

    /**
     * Reached only when onBackPressed falls through to super with an empty back stack. If this
     * activity is the task root, it opens HomeActivity with fragment_nevigation 0 and finishes.
     */
    public OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            if (isTaskRoot()) {
                Intent goToHome = new Intent(CreditReportActivity.this, HomeActivity.class);
                goToHome.putExtra("fragment_nevigation", 0);
                startActivity(goToHome);
                finish();
            }
        }
    };

    @Override
    public final void handleResponse(Object appSpecificRequest, Object responseObject, String urlFromMap) {
        if (urlFromMap.equalsIgnoreCase("offer/getOffers")) {
            handleOffers(((OffersApiResponseModel) responseObject).getResponse());
        } else if (urlFromMap.equalsIgnoreCase("bureauApplication/reportStatus")) {
            BureauProfileResponse data = (BureauProfileResponse) responseObject;
            if (data != null && data.status && data.response != null && data.response.getBureauList() != null && !data.response.getBureauList().isEmpty()) {
                if (data.response.getBureauList().get(0).getStatus().equalsIgnoreCase("REPORT_RECEIVED")) {
                    restartWithResponse(data.response);
                } else {
                    restartWithResponse(getIntent().getParcelableExtra(getString(R.string.credit_response)));
                }
            } else {
                restartWithResponse(getIntent().getParcelableExtra(getString(R.string.credit_response)));
            }
        }
    }

    /**
     * The IS_FROM_CRQ extra makes onNewIntent reset bureauIndex to 0 when this intent reaches a
     * running instance.
     */
    public final void restartWithResponse(CreditProfileResponse creditProfile) {
        Intent intent = new Intent(this, CreditReportActivity.class);
        intent.putExtra(getString(R.string.credit_response), creditProfile);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IS_FROM_CRQ", true);
        startActivity(intent);
    }

    /**
     * Runs RatingPromptRunnable after 5000 ms on the calling thread's looper, at most once per
     * instance. If onPause cancels it, it is not scheduled again.
     */
    public final void scheduleRatingPrompt() {
        if (!isRatingPromptScheduled) {
            isRatingPromptScheduled = true;
            RatingPromptRunnable runnable = new RatingPromptRunnable(this, 5);
            ratingHandler = new Handler();
            ratingHandler.postDelayed(runnable, 5000);
        }
    }

    public final void openOffers() {
        if (TextUtils.isEmpty(userType)) {
            userType = "new";
        }
        Bundle bundle = new Bundle();
        bundle.putString("userType", userType);
        Intent intent = new Intent(this, AppOffersActivity.class).putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens nothing while the alert segment is null, such as right after observeBureauState clears
     * it. It also opens nothing when BureauUtils returns no intent.
     */
    public final void openCreditAlerts() {
        if (viewModel.getAlertSegmentLiveData().getValue() != null) {
            UserAlertSegmentResponse segment = viewModel.getAlertSegmentLiveData().getValue();
            Intent intent = BureauUtils.companion.buildAlertIntent(this, bureauIndex, segment);
            if (intent != null) startActivity(intent);
        }
    }

    /**
     * Builds the same alert intent for the current bureau and adds a stack name so the alerts
     * screen opens its refresh flow.
     */
    public final void openAlertRefresh() {
        UserAlertSegmentResponse segment = viewModel.getAlertSegmentLiveData().getValue();
        Intent intent = BureauUtils.companion.buildAlertIntent(this, bureauIndex, segment);
        if (intent != null) {
            intent.putExtra("REACT_NATIVE_STACK_NAME", "refresh_alerts");
            startActivity(intent);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data != null && data.getBooleanExtra("is_payment_done", false)) {
                viewModel.postMessage("RECTIFICATION_PAYMENT_SUCCESS");
            }
        } else if (requestCode == 12121) {
            if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("IS_PAYMENT_SUCCESSFUL", false) && getOffersFragment() != null) {
                getOffersFragment().onDemandRefresh(true);
            }
        } else if (requestCode == 10071) {
            if (resultCode == RESULT_OK) {
                UserPrefs.setBoolean(getApplicationContext(), "payment_done_ca", true);
                if (data != null && data.getBooleanExtra("IS_PAYMENT_SUCCESSFUL", false) && getOffersFragment() != null) {
                    getOffersFragment().onDemandRefresh(true);
                }
            }
        } else if (requestCode == 11007) {
            if (resultCode == RESULT_OK && data.getBooleanExtra("IS_PAYMENT_SUCCESSFUL", false)) {
                viewModel.postMessage("CHR_EXPERT_GUIDANCE_PAYMENT_SUCCESS");
            }
        } else if (requestCode == 1007) {
            if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("IS_CLOSE_ACTIVITY", false)) {
                viewModel.postMessage("CLOSE_CA");
            }
        } else if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                trackUpgradeClick("update");
            } else if (resultCode == RESULT_CANCELED) {
                trackUpgradeClick("noThanks");
            }
        } else if (requestCode == 222 && data != null) {
            if (data.getBooleanExtra("PAYMENT_STATUS", false)) {
                // After a successful payment the credit profile is fetched again from the API, and
                // HomeAndReportObserver handles the answer.
                LiveData baseResponseMutableLiveData = BureauDataManager.instance.fetchCreditProfileWithApi();
                profileObserver = new HomeAndReportObserver(this, baseResponseMutableLiveData, 1);
                baseResponseMutableLiveData.observe(this, profileObserver);
            } else {
                // Otherwise the failure dialog opens, with STATUS taken from PAYMENT_PAGE_BACK.
                boolean paymentBackPage = data.getBooleanExtra("PAYMENT_PAGE_BACK", false);
                Bundle bundle = new Bundle();
                bundle.putBoolean("STATUS", paymentBackPage);
                bundle.putBoolean("FROM_NATIVE", true);
                UpgradePremiumFailureFragment fragment = new UpgradePremiumFailureFragment();
                bundle.putParcelable("FRAGMENT_MODE", FragmentMode.DIALOG);
                bundle.putBoolean("WRAP_DIALOG_WIDTH", false);
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), "PaymentFailedFragment");
            }
        }
    }

    @Override
    public final void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof PuckarContractFragment) {
            ((PuckarContractFragment) fragment).setCachedCallback(this);
        }
    }

    @Override
    public final void onBackPressed() {
        currentPage = "";
        drawerLayout.closeDrawers();
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            // Leaving the offers list restores the dashboard toolbar: the visibility post, an
            // unlocked drawer, the hamburger icon and the header icons.
            if (count > 0 && getSupportFragmentManager().getBackStackEntryAt(count - 1).getName().equalsIgnoreCase(BureauOffersListFragment.class.getCanonicalName())) {
                viewModel.postVisibility(true);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                drawerToggle.setDrawerIndicatorEnabled(true);
                toolbar.setNavigationIcon(R.drawable.ic_hamburger);
                drawerToggle.setToolbarNavigationClickListener(null);
                toolbar.findViewById(com.appsflyer.R.id.title).setVisibility(View.GONE);
                toolbar.findViewById(2131363095).setVisibility(View.VISIBLE);
                toolbar.findViewById(2131362074).setVisibility(View.VISIBLE);
                toolbar.findViewById(R.id.cv_offers_header_icon).setVisibility(View.VISIBLE);
                toolbar.findViewById(2131364355).setVisibility(View.VISIBLE);
            }
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
        // The action bar title is set from the name of the top remaining entry: account details or
        // personal details.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            String backstackName = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
            if (backstackName.contains(AccountDetailFragment.class.getSimpleName())) {
                setActionBarTitle2(getString(R.string.action_home_credit_accounts));
            } else if (backstackName.contains(UserPersonalDetailsFragment.class.getSimpleName())) {
                setActionBarTitle2(getString(R.string.per_det_title));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_credit_alerts:
                openCreditAlerts();
                BureauAnalytics.trackButtonClick(getApplicationContext(), AnalyticsParams.sessionId, AnalyticsParams.ownerId, "buDashboardCreditAlertIcon", "creditAlertIcon");
                break;
            case 2131362074: {
                // Maps the stored language code to the display name used in the list. Any code not
                // listed falls back to "English".
                String code = UserPrefs.getString(getApplicationContext(), "language_type");
                String language;
                switch (code) {
                    case "bn":
                        language = "\u09ac\u09be\u0982\u09b2\u09be";
                        break;
                    case "hi":
                        language = "\u0939\u093f\u0902\u0926\u0940";
                        break;
                    case "kn":
                        language = "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1";
                        break;
                    case "mr":
                        language = "\u092e\u0930\u093e\u0920\u0940";
                        break;
                    case "ta":
                        language = "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd";
                        break;
                    case "te":
                        language = "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41";
                        break;
                    default:
                        language = "English";
                        break;
                }
                LayoutInflater inflater = (LayoutInflater) view.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.view_menu_selector, null);
                RecyclerView recyclerView = popupView.findViewById(R.id.filter_selector);
                recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
                LanguageAdapter languageAdapter = new LanguageAdapter(this);
                // Languages come from a remote-config JSON parsed with Gson.
                List<BureauLanguageItem> data = new com.google.gson.Gson().fromJson(AppRemoteConfig.INSTANCE.getBureauLanguages(), BureauLanguages.class).getLanguages();
                languageAdapter.items = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(data);
                languageAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(languageAdapter);
                // The row whose value matches the current name, ignoring case, is preselected.
                // With no match, for example when "English" is missing from the config, row 0
                // stays selected.
                int selectedIndex = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getValue().equalsIgnoreCase(language)) {
                        selectedIndex = i;
                        break;
                    }
                }
                languageAdapter.selectedPosition = selectedIndex;
                languageAdapter.notifyItemChanged(selectedIndex);
                // The window is focusable and has a background, so it takes focus and can be
                // dismissed by touching outside it. Row clicks go to TripleArgTask with the
                // current name and this window.
                final PopupWindow popupWindow = new PopupWindow(
                        popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                popupWindow.showAsDropDown(findViewById(2131362074));
                languageAdapter.itemClickListener = new TripleArgTask(this, language, popupWindow);
                break;
            }
            case R.id.cv_offers_header_icon:
                BureauAnalytics.trackDashboardClick(this, AnalyticsParams.sessionId, AnalyticsParams.ownerId, "header/OffersIcon");
                openOffers();
                break;
            case 2131362143:
                updateController().resumeUpdate(this);
                trackUpgradeClick("stickywidgetCTA");
                break;
            // Closing hides the promo, marks the screen inactive and turns the background grey.
            case R.id.close:
                promoContainer.setVisibility(View.GONE);
                isScreenActive = false;
                backgroundView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.grey_mantis));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(UserAlertsViewModel.class);
        serviceHelper = new CustomTabHelper();
        serviceHelper.callback = this;
        // Passing false applies the saved locale without recreating the activity.
        setAppLocale(UserPrefs.getSelectedLanguage(getApplicationContext()), false);
        setContentView(R.layout.activity_credit_report);
        customerProfile = UserPrefs.getCustomerProfile(this);
        bureauIndex = getIntent().getIntExtra("type_bureau", 0);
        userType = getIntent().getStringExtra("userType");
        scrollToOffers = getIntent().getBooleanExtra("SCROLL_TO_OFFERS", false);
        // Offer notification events are on unless the caller passes fromOnBoarding false.
        shouldShowOffers = getIntent().getBooleanExtra("fromOnBoarding", true);
        setupFromIntent(getIntent());
        isScreenActive = true;
        observeBureauState();
        BureauRepository.instance.getUserAllAlerts().observe(this, new StateObserver(this, 5));
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // When the remote consent flag is on, the contract fragment goes into contract_container.
        // It gets the contract version id saved by an earlier approval or error callback.
        if (AppRemoteConfig.INSTANCE.getShowBureauConsent()) {
            ContractFragmentBuilder builder = new ContractFragmentBuilder();
            builder.args.putString("CONTRACT_ID", "3e527d19-35ed-46d9-82d1-55f6ed072a6d");
            builder.setVersionId(AppPrefs.instance.getContractVersionIdBureauDashboard());
            builder.args.putString("CONTRACT_SCREEN_NAME", "BureauRevisit");
            builder.setWithOk(true);
            PuckarContractFragment fragment = builder.setPlainMessage(false).setDefaultContract(ApiShieldConfig.INSTANCE.getDefaultContract()).build();
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.contract_container, fragment, null);
            fragmentTransaction.commit();
        }
        // These observers stay registered for the activity's lifetime; only the visibility
        // observer is re-registered on setup.
        viewModel.getTabIndexLiveData().observe(this, new BureauObserver(this, 3));
        viewModel.getBureauAlertsLiveData().observe(this, new PbEventObserver(this, 2));
        viewModel.getOffersLiveData().observe(this, new ResultObserver2(this, 5));
        viewModel.getRefreshSuccessLiveData().observe(this, new AlertVisibilityObserver(this));
    }

    @Override
    public final void onDestroy() {
        // Drops the helper's reference back to this activity before it is destroyed.
        serviceHelper.callback = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }
        if (intent.getBooleanExtra("IS_FROM_CRQ", false)) {
            bureauIndex = 0;
        }
        setupFromIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home (hamburger) button opens the drawer from the start edge; any other item returns
        // false.
        if (itemId == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    @Override
    public final void onPause() {
        if (ratingHandler != null) {
            ratingHandler.removeCallbacksAndMessages(null);
        }
        if (popupHandler != null) {
            popupHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AccessRuntimePermissionFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the refresh pref is set, the alert segment is reloaded and the dashboard refreshed,
        // then the pref is cleared so this runs once per request.
        if (AppPrefs.instance.getRefreshUserAlertSegment()) {
            observeBureauState();
            if (getOffersFragment() != null) {
                getOffersFragment().onDemandRefresh(true);
            }
            AppPrefs.instance.setRefreshUserAlertSegment(false);
        }
        // Three rating checks, only one of which runs: a rate-us launch, a downloaded report, or
        // the plain dashboard. Each depends on current scores and a remote-config switch.
        boolean isFromRateUsClicked = getIntent().getBooleanExtra("IS_SHOW_RATING_DIALOG", false);
        if (isFromRateUsClicked) {
            int showRatingDialogCount = 0;
            if (AppRemoteConfig.INSTANCE.getRatingWidgetConfiguration().showOnFirstTimeReportFetch) {
                //OnFirstTimeReport
                if (creditProfile != null && !creditProfile.getBureauList().isEmpty()) {
                    for (int i = 0; i < creditProfile.getBureauList().size(); i++) {
                        String scoreString = String.valueOf(BureauUtils.getCurrentScore(creditProfile, i));
                        if (!scoreString.isEmpty()) {
                            int score = Integer.parseInt(scoreString);
                            // On a rate-us launch, one score above 700 is enough. For example,
                            // scores 690 and 705 show the prompt because of the second.
                            if (score > 700) {
                                showRatingDialogCount = showRatingDialogCount + 1;
                                break;
                            }
                        }
                    }
                }

                if (showRatingDialogCount > 0) {
                    showRatingDialog();
                }
            }
        } else {
            boolean bureauReportDownloaded = AppPrefs.instance.getBureauReportDownloaded();
            if (bureauReportDownloaded) {
                //OnDownloadScore
                if (creditProfile != null && !creditProfile.getBureauList().isEmpty()) {
                    boolean allScoresAtLeast700 = true;
                    for (int i = 0; i < creditProfile.getBureauList().size(); i++) {
                        String scoreString = String.valueOf(BureauUtils.getCurrentScore(creditProfile, i));
                        if (!scoreString.isEmpty()) {
                            int score = Integer.parseInt(scoreString);
                            // A CIBIL score above 750 with its config switch shows the prompt at
                            // once. Otherwise, every score must be at least 700; an empty score
                            // counts as below. Example: 720 and 710 pass, 720 and 680 do not.
                            if (score > 750 && creditProfile.getBureauList().get(i).getCalvaFenType().equalsIgnoreCase("CIBIL") && AppRemoteConfig.INSTANCE.getRatingWidgetConfiguration().cibilMoreThat750Download) {
                                showRatingDialog();
                                break;
                            }
                            if (score >= 700) {
                                continue;
                            }
                        }
                        allScoresAtLeast700 = false;
                    }

                    if (allScoresAtLeast700 && AppRemoteConfig.INSTANCE.getRatingWidgetConfiguration().allScoreMoreThan700Download) {
                        showRatingDialog();
                    }
                }
            } else {
                //OnBureauDashboard
                if (AppRemoteConfig.INSTANCE.getRatingWidgetConfiguration().allScoresMoreThan750) {
                    // On the dashboard, every score must be at least 750. An empty score or an
                    // empty list leaves this false; for example, 760 and 749 fail.
                    boolean showRating = false;
                    if (creditProfile != null) {
                        for (int i = 0; i < creditProfile.getBureauList().size(); i++) {
                            String scoreString = String.valueOf(BureauUtils.getCurrentScore(creditProfile, i));
                            if (!scoreString.isEmpty()) {
                                int score = Integer.parseInt(scoreString);
                                if (score >= 750) {
                                    showRating = true;
                                } else {
                                    showRating = false;
                                    break;
                                }
                            } else {
                                showRating = false;
                                break;
                            }
                        }
                    }
                    if (showRating) showRatingDialog();
                }
            }

        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        UpdateController controller = updateController();
        controller.checkUpdate();
        updateController().getInstallStatus().observe(this, new DeepLinkResultObserver(this, 5));
        serviceHelper.bindCustomTabsService(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        CustomTabHelper helper = serviceHelper;
        CustomTabsServiceConnection connection = helper.connection;
        // Unbinds only while connected and clears the client and connection, so the next onStart
        // binds afresh.
        if (connection != null) {
            unbindService(connection);
            helper.client = null;
            helper.connection = null;
        }
    }

    /**
     * Closes the drawer, ignores a title equal to currentPage, and pops one entry when more than
     * two are stacked. The title is then matched in upper case, and parent titles such as Credit
     * Report fall to default.
     */
    public final void onHamburgerItemSelected(@NonNull CustomNavDrawerItem action) {
        drawerLayout.closeDrawers();
        String itemTitle = action.getTitle();
        if (itemTitle.equals(currentPage)) return;
        currentPage = itemTitle;
        if (getSupportFragmentManager().getBackStackEntryCount() > 2) {
            getSupportFragmentManager().popBackStack();
        }
        switch (itemTitle.toUpperCase()) {
            // Report sub-items open dashboard tabs by index: Payment History 0, Credit Card
            // Utilisation 1, Credit Age 2, Total Accounts 3, Credit Enquiries 4, Credit Health
            // Report 5. They all record "CREDIT HEALTH REPORT" as currentPage, so choosing Credit
            // Health Report right after one of them returns early.
            case "CREDIT CARD UTILISATION": {
                // Report-factor items call onFactorClick on the dashboard: 1 here, 4 for
                // enquiries, 3 for accounts, 2 for age, 0 for payment history and 5 for the health
                // report. With no dashboard child shown, nothing happens.
                currentPage = "CREDIT HEALTH REPORT";
                BureauDashboardFragment fragment = getOffersFragment();
                if (fragment != null)
                    fragment.onFactorClick(1);
                break;
            }
            case "OFFERS":
                BureauAnalytics.trackDashboardClick(this, AnalyticsParams.sessionId, AnalyticsParams.ownerId, "hamburger/offers");
                openOffers();
                break;
            case "CREDIT ENQUIRIES": {
                currentPage = "CREDIT HEALTH REPORT";
                BureauDashboardFragment fragment = getOffersFragment();
                if (fragment != null)
                    fragment.onFactorClick(4);
                break;
            }
            case "PERSONAL DETAILS": {
                CreditProfileResponse temp = creditProfile;
                Bundle personalDetailsFragmentBundle = new Bundle();
                // bureauIndex indexes the filtered list, so the application id and bureau type
                // come from the bureau currently selected.
                String applicationId = temp.getBureauList().get(bureauIndex).getApplicationId();
                personalDetailsFragmentBundle.putString("APPLICATION_ID", applicationId);
                String bureauType = temp.getBureauList().get(bureauIndex).getCalvaFenType();
                personalDetailsFragmentBundle.putString("CREDIT_BUREAU_TYPE", bureauType);
                Fragment fragmentPersonalDetails = new UserPersonalDetailsFragment();
                personalDetailsFragmentBundle.putParcelable("FRAGMENT_MODE", FragmentMode.NORMAL);
                personalDetailsFragmentBundle.putBoolean("WRAP_DIALOG_WIDTH", false);
                fragmentPersonalDetails.setArguments(personalDetailsFragmentBundle);
                CreditAccountsFragment.newInstance(bureauIndex, buildCustomerParams());
                replaceFragment(fragmentPersonalDetails, UserPersonalDetailsFragment.class.getSimpleName());
                HashMap<String, Object> personalDetails = new HashMap<>();
                personalDetails.put(getString(R.string.analytics_platform), "app_android");
                personalDetails.put(getString(R.string.analytics_label), "personaldetails");
                personalDetails.put(getString(R.string.analytics_category), getIntent().getStringExtra("userType"));
                ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.analytics_event_menu), personalDetails);
                break;
            }
            case "SCORE TREND": {
                currentPage = "SCORE TREND";
                BureauDashboardFragment fragmentTrend = getOffersFragment();
                if (fragmentTrend != null) {
                    // With exactly one stacked entry, going back first returns to the dashboard
                    // before it scrolls to the top and switches views.
                    if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                        onBackPressed();
                    }
                    NestedScrollView scrollView = fragmentTrend.scrollView;
                    if (scrollView != null) {
                        scrollView.smoothScrollTo(0, scrollView.getTop());
                    }
                    // Score Trend sets the message at once with setValue, while Credit Score
                    // queues its message with postValue.
                    fragmentTrend.primaryViewModel.getMessageLiveData().setValue("RIGHT_SWIPE");
                    HashMap<String, Object> map1 = new HashMap<>();
                    map1.put(getString(R.string.analytics_platform), "app_android");
                    map1.put(getString(R.string.analytics_label), "trends");
                    map1.put(getString(R.string.analytics_category), getIntent().getStringExtra("userType"));
                    ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.analytics_event_menu), map1);
                    setActionBarTitle2(getString(R.string.menu_score_trend));
                }
                break;
            }
            case "SEE WHAT'S CHANGED":
                currentPage = "SEE WHAT'S CHANGED";
                openAlertRefresh();
                break;
            case "TOTAL ACCOUNTS": {
                currentPage = "CREDIT HEALTH REPORT";
                BureauDashboardFragment fragment = getOffersFragment();
                if (fragment != null)
                    fragment.onFactorClick(3);
                break;
            }
            case "CREDIT AGE": {
                currentPage = "CREDIT HEALTH REPORT";
                BureauDashboardFragment fragment = getOffersFragment();
                if (fragment != null)
                    fragment.onFactorClick(2);
                break;
            }
            case "FAQS": {
                currentPage = "FAQS";
                // The SSO configuration (kept as AccountSyncer.token) is cast to Configuration. The FAQ address carries a token built from
                // it and its site id as query parameters.
                Configuration configuration = (Configuration) AccountSyncer.getInstance().token;
                String bureauFAQUrl = Uri.parse("https://creditreport.example/bureau/faq").buildUpon()
                        .appendQueryParameter("glssKey", ConfigModule.createToken(this, configuration))
                        .appendQueryParameter("siteId", configuration.getSiteId()).build().toString();
                Bundle bundle = new Bundle();
            // The built address goes to the in-app web view as its URL extra.
            bundle.putString("URL", bureauFAQUrl);
                Intent intent2 = new Intent(this, AppWebViewActivity.class).putExtras(bundle);
                startActivity(intent2);
                break;
            }
            case "MY PROFILE": {
                // My Profile replaces the content with a new profile fragment and tracks the menu
                // event.
                replaceFragment(new BureauProfileFragment(), BureauProfileFragment.class.getSimpleName());
                HashMap<String, Object> map = new HashMap<>();
                map.put(getString(R.string.analytics_platform), "app_android");
                map.put(getString(R.string.analytics_label), "myprofile");
                map.put(getString(R.string.analytics_category), getIntent().getStringExtra("userType"));
                ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.analytics_event_menu), map);
                break;
            }
            case "CREDIT SCORE": {
                currentPage = "CREDIT SCORE";
                BureauDashboardFragment fragmentScore = getOffersFragment();
                if (fragmentScore != null) {
                    if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                        onBackPressed();
                    }
                    NestedScrollView scrollView = fragmentScore.scrollView;
                    if (scrollView != null) {
                        scrollView.smoothScrollTo(0, scrollView.getTop());
                    }
                    fragmentScore.primaryViewModel.getMessageLiveData().postValue("LEFT_SWIPE");
                    HashMap<String, Object> map1 = new HashMap<>();
                    map1.put(getString(R.string.analytics_platform), "app_android");
                    map1.put(getString(R.string.analytics_label), "creditreport");
                    map1.put(getString(R.string.analytics_category), getIntent().getStringExtra("userType"));
                    ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.analytics_event_menu), map1);
                    setActionBarTitle2(getString(R.string.menu_score_trend));
                }
                break;
            }
            case "PAYMENT HISTORY": {
                currentPage = "CREDIT HEALTH REPORT";
                BureauDashboardFragment fragment = getOffersFragment();
                if (fragment != null)
                    fragment.onFactorClick(0);
                break;
            }
            case "CREDIT ALERTS":
                currentPage = "CREDIT ALERTS";
                openCreditAlerts();
                BureauAnalytics.trackButtonClick(getApplicationContext(), AnalyticsParams.sessionId, AnalyticsParams.ownerId, "buDashboardCreditAlertHamburger", "creditAlertMenu");
                break;
            case "CREDIT HEALTH REPORT": {
                currentPage = "CREDIT HEALTH REPORT";
                BureauDashboardFragment fragment = getOffersFragment();
                if (fragment != null)
                    fragment.onFactorClick(5);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Removes whatever fragment sits in contract_container; callers use it once consent is
     * approved or already verified.
     */
    public final void removeContractFragment() {
        FragmentManager manager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(getSupportFragmentManager().findFragmentById(R.id.contract_container));
        transaction.commit();
    }

    /**
     * Clearing the downloaded flag makes the next onResume use the dashboard check. The session id
     * is saved as the rating screen, and a local broadcast asks a receiver to show the rate-us
     * prompt.
     */
    public final void showRatingDialog() {
        if (!isRatingPromptShown) {
            isRatingPromptShown = true;
            AppPrefs.instance.setBureauReportDownloaded(false);
            AppPrefs.instance.setRatingWidgetScreen(AnalyticsParams.sessionId);
            Intent intent = new Intent("ACTION_RATE_US_BROADCAST");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Tracks an update-widget event (category upgradeApp, action clicked) under the bureau
     * product. label records which path led here, such as update, noThanks or the widget itself.
     */
    public final void trackUpgradeClick(String label) {
        HashMap metaData = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("category", "upgradeApp"), new kotlin.Pair<>("action", "clicked"));
        metaData.put("label", label);
        metaData.put("screenName", "buDashboard");
        AnalyticsEvent event = AnalyticsEventFactory.create(Product.BUREAU.getProduct(), "buttonClick", metaData);
        AnalyticsManager.INSTANCE.routeEvent(event, this);
    }

    @Override
    public final void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
    }

    @Override
    public final void onDataReceived(HashMap<String, String> data) {

        isPopupShowing = false;
        if (data.get(getString(R.string.argument_action)) != null) {
            // The open-report action opens the same personal-details screen as the drawer item,
            // for the selected bureau.
            if (data.get(getString(R.string.argument_action)).equalsIgnoreCase(getString(R.string.openCreditReport))) {
                CreditProfileResponse temp = creditProfile;

                Bundle personalDetailsFragmentBundle = new Bundle();
                String applicationId = temp.getBureauList().get(bureauIndex).getApplicationId();
                personalDetailsFragmentBundle.putString("APPLICATION_ID", applicationId);
                String bureauType = temp.getBureauList().get(bureauIndex).getCalvaFenType();
                personalDetailsFragmentBundle.putString("CREDIT_BUREAU_TYPE", bureauType);
                Fragment fragmentPersonalDetails = new UserPersonalDetailsFragment();
                personalDetailsFragmentBundle.putParcelable("FRAGMENT_MODE", FragmentMode.NORMAL);
                personalDetailsFragmentBundle.putBoolean("WRAP_DIALOG_WIDTH", false);
                fragmentPersonalDetails.setArguments(personalDetailsFragmentBundle);
                CreditAccountsFragment.newInstance(bureauIndex, buildCustomerParams());
                replaceFragment(fragmentPersonalDetails, UserPersonalDetailsFragment.class.getSimpleName());
            } else if (data.get(getString(R.string.argument_action)).equalsIgnoreCase(getString(2131888822))) {
                scheduleRatingPrompt();
            } else if (data.get(getString(R.string.argument_action)).equalsIgnoreCase(getString(2131888824))) {
                // The employer name is stored only when no company name from the bureau is saved
                // yet; then the rating prompt is scheduled.
                if (TextUtils.isEmpty(UserPrefs.getPrefs(this).getString("company_name_from_bureau", ""))) {
                    UserPrefs.setCompanyName(this, data.get("employerName"));
                }
                scheduleRatingPrompt();
            } else if (data.get(getString(R.string.argument_action)).equalsIgnoreCase("banner_click")) {
                // Each product branch first checks the one-day gate and, when it passes, stamps
                // popup_timestamp with now. A click within a day of the last stamp does nothing.
                switch (data.get("product")) {
                    case "TERMINSURANCEMAX":
                        if (UserPrefs.getLong(this, "popup_timestamp") == 0L ||
                                System.currentTimeMillis() - UserPrefs.getLong(this, "popup_timestamp") > popupIntervalMillis) {
                            UserPrefs.setLong(this, "popup_timestamp", System.currentTimeMillis());
                            if (getOffersFragment() != null) {
                                throw null;
                            }
                        }
                        break;
                    case "CC":
                        if (UserPrefs.getLong(this, "popup_timestamp") == 0L ||
                                System.currentTimeMillis() - UserPrefs.getLong(this, "popup_timestamp") > popupIntervalMillis) {
                            UserPrefs.setLong(this, "popup_timestamp", System.currentTimeMillis());
                            showPendingDialog();
                        }
                        break;
                    case "BLBT":
                        if (UserPrefs.getLong(this, "popup_timestamp") == 0L ||
                                System.currentTimeMillis() - UserPrefs.getLong(this, "popup_timestamp") > popupIntervalMillis) {
                            UserPrefs.setLong(this, "popup_timestamp", System.currentTimeMillis());
                            showPendingDialog();
                        }
                        break;
                    case "HLBT":
                        if (UserPrefs.getLong(this, "popup_timestamp") == 0L ||
                                System.currentTimeMillis() - UserPrefs.getLong(this, "popup_timestamp") > popupIntervalMillis) {
                            UserPrefs.setLong(this, "popup_timestamp", System.currentTimeMillis());
                            showPendingDialog();
                        }
                        break;
                    case "PLBT":
                        if (UserPrefs.getLong(this, "popup_timestamp") == 0L ||
                                System.currentTimeMillis() - UserPrefs.getLong(this, "popup_timestamp") > popupIntervalMillis) {
                            UserPrefs.setLong(this, "popup_timestamp", System.currentTimeMillis());
                            showPendingDialog();
                        }
                        break;
                    default:
                        if (UserPrefs.getLong(this, "popup_timestamp") == 0L ||
                                System.currentTimeMillis() - UserPrefs.getLong(this, "popup_timestamp") > popupIntervalMillis) {
                            UserPrefs.setLong(this, "popup_timestamp", System.currentTimeMillis());
                            if (getOffersFragment() != null) {
                                throw null;
                            }
                        }
                        break;
                }
            } else if (data.get(getString(R.string.argument_action)).equalsIgnoreCase("banner_close")) {
                // Closing the banner stamps the time, so the next handleOffers within a day
                // schedules the rating prompt instead of a popup.
                UserPrefs.setLong(this, "popup_timestamp", System.currentTimeMillis());
                scheduleRatingPrompt();
            }
        }
    }

    /**
     * The code is saved under language_type, which the language popup reads. The default locale
     * and the base context's resources are both updated, and recreate() runs only when asked so
     * that views already built pick up the change.
     */
    public final void setAppLocale(String languageCode, boolean recreate) {
        Context applicationContext = getApplicationContext();
        if (applicationContext != null) {
            UserPrefs.putString(applicationContext, "language_type", languageCode);
        }
        Locale locale = new Locale(languageCode);
        Resources resources = getResources();
        android.content.res.Configuration config = resources.getConfiguration();
        resources.getDisplayMetrics();
        Locale.setDefault(locale);
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        if (recreate) {
            recreate();
        }
    }

    /**
     * Loads the report's offers again from the API, as after a dashboard refresh (no cached
     * answer, bureau offers closed, no loading dialog).
     */
    public final void refreshReport() {
        loadReport(false, true, false);
    }

    /** The shared UpdateController, made on first use with this activity as its context. */
    public final UpdateController updateController() {
        UpdateController controller = UpdateController.Companion.getInstance();
        if (controller == null) {
            controller = new UpdateController(this);
            UpdateController.Companion.setInstance(controller);
        }
        return controller;
    }

    /**
     * Does nothing when there is no action bar.
     */
    public final void setActionBarTitle2(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public final void setLoading(boolean value) {
    }

    @Override
    public final void setCurrentFragment(BaseScreenFragment currentFragment) {
        // Stores the fragment in the field inherited from the base activity.
        this.currentFragment = currentFragment;
    }

    @Override
    public final void setTitle(String title) {
        setActionBarTitle2(title);
    }

    /**
     * Both branches grey the background and hide the promo. The only difference is the refresh
     * layout, which is shown only when showRefresh is true and more than one bureau exists.
     * Example: showRefresh true with bureauCount 1 keeps it hidden.
     */
    public final void updateViewVisibility(boolean showRefresh) {
        View reRefrshScreen = findViewById(R.id.ll_refresh_layout);
        if (showRefresh && bureauCount > 1) {
            if (backgroundView != null) {
                backgroundView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.grey_mantis));
            }
            if (reRefrshScreen != null) {
                reRefrshScreen.setVisibility(View.VISIBLE);
            }
            if (promoContainer != null) {
                promoContainer.setVisibility(View.GONE);
            }
        } else {
            if (backgroundView != null) {
                backgroundView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.grey_mantis));
            }
            if (reRefrshScreen != null) {
                reRefrshScreen.setVisibility(View.GONE);
            }
            if (promoContainer != null) {
                promoContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onConnected() {

    }

    @Override
    public final void onDisconnected() {

    }

    @Override
    public final void onOffersEmpty() {
        openOffers();
    }

    @Override
    public final PbReactBaseActivity.ReactUsage getReactUsage() {
        return PbReactBaseActivity.ReactUsage.HANDLE_REACT_FRAGMENT;
    }

    /**
     * Shows the offer popup chosen in handleOffers (OfferDetailsDialogFragment, segment = the
     * popup's sub-product type); the popup reports its actions back through onDataReceived.
     */
    public static final class PopupRunnable implements Runnable {
        public final CreditReportActivity activity;
        public final SubProductModel popupModel;
        public final String segment;
        public final int kind;

        public PopupRunnable(CreditReportActivity activity, SubProductModel popupModel, String segment, int kind) {
            this.activity = activity;
            this.popupModel = popupModel;
            this.segment = segment;
            this.kind = kind;
        }

        @Override
        public void run() {
            // Set before show so handleOffers won't post a second popup while this one is open.
            // The popup's dialogCallback is the activity, so its actions return through
            // onDataReceived.
            activity.isPopupShowing = true;
            OfferDetailsDialogFragment popup = new OfferDetailsDialogFragment();
            Bundle args = new Bundle();
            args.putString("keySegment", segment);
            args.putParcelable("keySubProductModel", popupModel);
            popup.setArguments(args);
            popup.dialogCallback = activity;
            popup.show(activity.getSupportFragmentManager(), OfferDetailsDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Runs once the delay of scheduleRatingPrompt has passed: for a recently created account, the
     * health report upgrade pop-up while its pref asks for it; otherwise the employment details
     * sheet, unless the stored profile has complete details updated within 180 days.
     */
    public static final class RatingPromptRunnable implements Runnable {
        public final CreditReportActivity activity;
        public final int kind;

        public RatingPromptRunnable(CreditReportActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        /**
         * Whole days from the date of a "yyyy-MM-dd ..." time (only the text before the first space
         * is kept) to today's yyyy-MM-dd date; 0 when it does not parse.
         */
        static long daysToToday(String dateTime) {
            // Both dates are parsed at midnight in the default time zone, so the difference is
            // counted in whole days. A date 3 days back gives 3, and a future date gives a
            // negative count.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                long today = format.parse(format.format(Calendar.getInstance().getTime())).getTime();
                return TimeUnit.DAYS.convert(today - format.parse(dateTime.split(" ")[0]).getTime(), TimeUnit.MILLISECONDS);
            } catch (java.text.ParseException e) {
                return 0L;
            }
        }

        @Override
        public void run() {
            final CreditReportActivity activity = this.activity;

            // The delayed task can fire after the activity starts finishing, so it stops here in
            // that case.
            if (activity.isFinishing()) return;
            BuCustomerProfile customerProfile = UserPrefs.getCustomerProfile(activity);
            boolean isRecentlyUserCreated = false;
            // The creation date comes from the profile held by the activity, while the employment
            // checks below use a fresh copy from UserPrefs. An unparseable date gives 0 days and
            // so counts as recent.
            if (!TextUtils.isEmpty(activity.customerProfile.getCreatedAt())) {
                long numberOfDays = daysToToday(activity.customerProfile.getCreatedAt());
                if (numberOfDays <= 90) {
                    isRecentlyUserCreated = true;
                }
            }
            if (isRecentlyUserCreated) {
                // For a recent account with the health-popup pref set, this branch always returns,
                // so the employment sheet is skipped whether the popup shows or not.
                if (AppPrefs.instance.getShowHealthPopup()) {
                    if (activity.isFinishing() || activity.isDestroyed() || !activity.isVisible) {
                        return;
                    }
                    try {
                        // The pop-up shows only if it isn't already added and the last payment
                        // status is set and not "success"; the pref is then cleared so it won't
                        // show again. Any exception, such as a missing EvreRo, is printed.
                        if (activity.getSupportFragmentManager().findFragmentByTag("CreditReportHealthUpgradePopUpShow") != null) {
                            //do nothing
                        } else if (activity.creditProfile.getEvreRo().getLastPaymentDetails().getPaymentStatus() != null &&
                                !activity.creditProfile.getEvreRo().getLastPaymentDetails().getPaymentStatus().equalsIgnoreCase("success")) {
                            Bundle bundle = new Bundle();
                            EvreRo evreRo = activity.creditProfile.getEvreRo();
                            bundle.putParcelable("EvreRo", evreRo);
                            CreditReportHealthUpgradePopUp bottomSheetDialogFragment = new CreditReportHealthUpgradePopUp();
                            Bundle arguments = new Bundle(bundle);
                            arguments.putParcelable("FRAGMENT_MODE", FragmentMode.NORMAL);
                            arguments.putBoolean("WRAP_DIALOG_WIDTH", false);
                            bottomSheetDialogFragment.setArguments(arguments);
                            bottomSheetDialogFragment.show(activity.getSupportFragmentManager(), "CreditReportHealthUpgradePopUpShow");
                            AppPrefs.instance.setShowHealthPopup(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
            // The sheet is skipped only for complete details updated within 180 days. A null
            // profile or an empty employment type always opens it.
            boolean openEmploymentDetailFragment = true;
            if (customerProfile != null) {
                String employmentTypeId = customerProfile.getEmploymentTypeId();
                if (!TextUtils.isEmpty(employmentTypeId)) {
                    boolean detailsComplete = true;
                    try {
                        // Type "1" needs an employer and a monthly income of at least 1000; for
                        // example, "800" makes the details incomplete. Types "2" and "3" need a
                        // subtype other than "0" and an annual turnover of at least 1200. Other
                        // types count as complete.
                        if (employmentTypeId.equals("1")) {
                            if (TextUtils.isEmpty(customerProfile.getEmployer()) ||
                                    TextUtils.isEmpty(customerProfile.getMonthlyIncome()) ||
                                    Integer.parseInt(customerProfile.getMonthlyIncome()) < 1000) {
                                detailsComplete = false;
                            }
                        } else if (employmentTypeId.equals("2") || employmentTypeId.equals("3")) {
                            if (TextUtils.isEmpty(customerProfile.getEmploymentSubTypeId()) ||
                                    customerProfile.getEmploymentSubTypeId().equals("0") ||
                                    TextUtils.isEmpty(customerProfile.getAnnualTurnover()) ||
                                    Integer.parseInt(customerProfile.getAnnualTurnover()) < 1200) {
                                detailsComplete = false;
                            }
                        }
                    } catch (NumberFormatException e) {
                        detailsComplete = false;
                    }
                    if (detailsComplete && !TextUtils.isEmpty(customerProfile.getUserUpdatedAt())) {
                        long numberOfDays1 = daysToToday(customerProfile.getUserUpdatedAt());
                        if (numberOfDays1 <= 180) {
                            openEmploymentDetailFragment = false;
                        }
                    }
                }
            }
            if (!openEmploymentDetailFragment || activity.isFinishing() || activity.isDestroyed() || !activity.isVisible) {
                return;
            }
            try {
                // Shown only if no sheet is already attached under its tag. An
                // IllegalStateException from show is logged, not thrown.
                if (activity.getSupportFragmentManager().findFragmentByTag("EmploymentDetailsFragment") == null) {
                    EmploymentDetailsSheet employmentDetailsSheet = new EmploymentDetailsSheet();
                    employmentDetailsSheet.show(activity.getSupportFragmentManager(), "EmploymentDetailsFragment");
                }
            } catch (IllegalStateException ilStEx1) {
                Object[] args = {"Error : " + ilStEx1.getMessage()};
                Logger.INSTANCE.getLogTreeBroadcaster().error("EmploymentDetailsFragment", args);
            }
        }
    }
}
