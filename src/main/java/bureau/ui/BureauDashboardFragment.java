/*
 * Shows one credit bureau's report dashboard, picked by the BUREAU_INDEX argument, and fills it
 * with child fragments, observers and analytics. onViewCreated reads the credit profile from two
 * activity-scoped view models: one shared by all dashboards and one keyed by the bureau index. It
 * stops early when no profile is loaded; otherwise init builds the factor cards, adds the score,
 * factors, health report, rectification, balance and offers fragments, wires LiveData observers
 * and may start a WhatsApp consent request or an auto refresh. Network replies come back through
 * handleResponse and the two error handlers, which update the stored consent status and the header
 * strip. onFactorClick and onDemandRefresh are entry points called from outside, reusing the
 * fields that init filled.
 */
package bureau.ui;

import com.pb.core.base.fragments.instanceBuilder.FragmentArgs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.jalsania.main.base.utils.MessageUtils;
import com.jalsania.main.base.utils.PreferenceUtils;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.mvvm.repos.FetchMode;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.core.utils.UtilExtensionsKt;
import com.pb.core.utils.ViewExtensionsKtKt;
import com.pb.module.bureau.BureauUtils;
import com.pb.module.bureau.repository.BureauRepository;
import com.pb.util.prefs.AppPrefs;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.MainApplication;
import com.melveTix.modules.bureau.ui.fragments.BureauOffersFragment;
import com.melveTix.modules.bureau.ui.fragments.EvreRoReportFragment;
import com.melveTix.modules.bureau.ui.fragments.CreditRectificationFragment;
import com.calralia.base.controler.BureauRequest;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.creditScore.fragment.CreditScoreWithTrendTabFragment;
import com.calralia.paisabazar.calvafen.downloadReport.DownloadReportManager;
import com.calralia.paisabazar.calvafen.model.consent.ConsentCommunicationRequestModel;
import com.calralia.paisabazar.calvafen.model.consent.ConsentCommunicationResponseModel;
import com.calralia.paisabazar.calvafen.model.consent.ConsentPayloadModel;
import com.calralia.paisabazar.calvafen.model.creditReport.CreditReportFactor;
import com.calralia.paisabazar.calvafen.model.v1.AccountV1;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.ChrFreeTrial;
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;
import com.calralia.paisabazar.calvafen.model.v1.CreditEnquires;
import com.calralia.paisabazar.calvafen.model.v1.CreditHistory;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditReportInformation;
import com.calralia.paisabazar.calvafen.model.v1.CreditScoreV1;
import com.calralia.paisabazar.calvafen.model.v1.HistoryModel;
import com.calralia.paisabazar.calvafen.model.v1.ReportInformationV1;
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1;
import com.calralia.paisabazar.calvafen.model.v1.UtilizationV1;
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import app.databinding.HomeScrollBinding;
import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsEvent;
import app.bureau.BureauDataManager;
import app.bureau.observers2.UiStateObserver;
import app.lorraro.CreditFactorsFragment;
import app.dashboard.observers.CreditImprovementObserver;
import app.fragments.BaseScreenFragment;
import app.observers.ResultObserver;
import app.observers.ResultObserver2;
import app.observers.ResponseObserver;
import app.observers.StateObserver;
import app.observers.UiObserver;
import app.bureau.observers.ObserverDispatcher;
import app.ui.contract.DispatchingClickListener;
import balance.BalanceCardFragment;
import app.click2.ClickHandler;
import app.util4.CommonUtils;
import app.lorraro.viewmodel.CreditFactorsViewModel;
import calvafen.alerts.UserAlertsViewModel;
import downloadprogress.DownloadCallback;
import analytics2.BureauAnalytics;
import app.analytics.AnalyticsEventFactory;
import firestore.support.FirestoreSupport;
import app.ui.loading.LoadingDialog;
import launcher.ReactNativeLauncher;
import ui.helpers2.UtmTracker;
import app.session.prefs.UserPrefs;

public class BureauDashboardFragment extends BaseScreenFragment implements DownloadCallback {
    public static final int DEFAULT_CONST = 0;

    /**
     * Activity-scoped instance under the default key, so every dashboard hosted by the same
     * activity shares it and its credit profile, offers and alerts data.
     */
    public UserAlertsViewModel primaryViewModel;
    /**
     * Activity-scoped but keyed by the bureau index as a string, so each bureau index gets its own
     * instance. Arrow taps, swipes, progress and dialog requests for this bureau travel through
     * it.
     */
    public UserAlertsViewModel bureauViewModel;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only usable while the view
     * exists.
     */
    public HomeScrollBinding binding;
    /**
     * The selected bureau's report, taken from bureauDetail in init; buildCreditFactors reads its
     * sections.
     */
    public ReportInformationV1 reportInformation;
    /**
     * Rebuilt from scratch by buildCreditFactors. onFactorClick treats click positions as indexes
     * into this list, so its order decides which card a position means.
     */
    public ArrayList<CreditReportFactor> creditReportFactors;
    /**
     * Read by showEvreRoFragment and buildCreditFactors; while it is null both treat the user as
     * having no pre-approved offers.
     */
    public OffersResponseModel offersResponse;
    public Context context;
    /**
     * Sent unchanged as the reportChanges value of every dashboard click event; it stays empty
     * unless something assigns it.
     */
    public String reportChanges = "";
    /**
     * Holds the observer of the latest onDemandRefresh call; each call replaces it with a new one.
     */
    public CreditImprovementObserver dataObserver;
    public BureauDetail bureauDetail;
    /**
     * Position of this dashboard's bureau in the profile's bureau list. It is also the key of
     * bureauViewModel and the tag of the factors fragment.
     */
    public int bureauIndex;
    public String userType = "";
    public CreditProfileResponse profileResponse;
    public Activity activity;
    /**
     * Created anew in each init and cancelled in both onDestroy and onDestroyView.
     */
    public Timer timer;
    public View rootView;
    public CreditFactorsViewModel evreRoViewModel;
    /**
     * Filled by loadReportMonths just before it is serialised for a report download or the factors
     * screen.
     */
    public ArrayList<ScoreV1> scores;
    public NestedScrollView scrollView;
    public BuCustomerProfile customerProfile;
    /**
     * Score history keyed by bureau index, built in init; updateScoreTrend reads the entry for
     * bureauIndex.
     */
    public HashMap<Integer, ArrayList<ScoreV1>> scoreHistoryMap;
    /** Report events of this dashboard ("DOWNLOAD_REPORT_DIALOG", "RECTIFICATION_PAYMENT_SUCCESS"). */
    public final androidx.lifecycle.MutableLiveData<String> reportEvent = new androidx.lifecycle.MutableLiveData<>();

    @Override
    public final void onAttach(@NonNull Context context) {
        // Keeps the context for analytics, colours and snackbars; activity is set only when the
        // context really is an Activity.
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        ((CreditReportActivity) getActivity()).setActionBarTitle2(getString(R.string.title_my_credit_reports));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the fragment manager adds the
        // returned root itself.
        binding = HomeScrollBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    
    @Override
    public final void onDestroy() {
        // Cancelled here as well as in onDestroyView; cancelling a Timer a second time has no
        // effect, so the double call is harmless.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {

        if (timer != null) timer.cancel();

        super.onDestroyView();
        // Cleared after super.onDestroyView so that nothing keeps the old view hierarchy alive
        // once the view is gone.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((CreditReportActivity) getActivity()).updateViewVisibility(true);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        // Moves the previous screen name into ownerId before this screen names itself. Example:
        // arriving from screen "X" gives ownerId "X" and sessionId "buDashboard", so later events
        // report "X" as the previous screen.
        AnalyticsParams.ownerId = AnalyticsParams.sessionId;
        AnalyticsParams.sessionId = "buDashboard";

        // Requires arguments to be set; a missing key yields 0, the first bureau.
        bureauIndex = getArguments().getInt("BUREAU_INDEX");

        primaryViewModel = new ViewModelProvider(getActivity()).get(UserAlertsViewModel.class);
        // Using the index as the key gives each bureau page its own instance, while the same index
        // on a later visit gets the same instance back from the activity's store.
        bureauViewModel = new ViewModelProvider(getActivity()).get(String.valueOf(bureauIndex), UserAlertsViewModel.class);
        // A snapshot of the shared profile taken at this moment; it is null when nothing has been
        // loaded yet.
        profileResponse = primaryViewModel.getCreditProfileLiveData().getValue();

        // This observer is tied to the view lifecycle and is removed when the view is destroyed. It
        // is registered before the profile check, so it is attached even when no profile is
        // loaded.
        BureauRepository.INSTANCE.getCreditReport(FetchMode.CACHE)
                .observe(getViewLifecycleOwner(), result -> {
                    // A report carrying an entry for this dashboard's bureau replaces the profile;
                    // any other result keeps the previous one.
                    if (result instanceof ApiResult.Success) {
                        BaseResponse data = (BaseResponse) ((ApiResult.Success) result).getData();
                        if (data != null && data.getResponse() instanceof CreditProfileResponse
                                && ((CreditProfileResponse) data.getResponse()).getBureauList() != null
                                && bureauIndex < ((CreditProfileResponse) data.getResponse()).getBureauList().size()) {
                            // The profile is replaced only when the bureau list is long enough for
                            // bureauIndex. Example: with bureauIndex 2, a report holding two
                            // bureaus is ignored.
                            profileResponse = (CreditProfileResponse) data.getResponse();
                        }
                    }
                });

        // Without a profile, init is skipped and bureauDetail, binding listeners and child
        // fragments stay unset. A profile that arrives later through the observer above updates
        // the field but does not run init.
        if (profileResponse == null) return;

        userType = getArguments().getString("userType", "");

        // Throws IndexOutOfBoundsException when bureauIndex is not below the size of the profile's
        // bureau list.
        bureauDetail = profileResponse.getBureauList().get(bureauIndex);
        customerProfile = UserPrefs.getCustomerProfile(getContext());
        // The fragment arguments are passed on as the bundle that init reads userType from.
        init(rootView, getArguments());
    }

    private void init(View view, Bundle bundle) {

        timer = new Timer();
        // May be null; the block below then adds none of the score, factors, health or
        // rectification fragments.
        reportInformation = bureauDetail.getResponse();

        scrollView = view.findViewById(R.id.scrollView);
        // Arrow taps are only posted as messages; the message observer registered further down
        // turns them into trend click events.
        binding.cardLeft.setOnClickListener(v -> bureauViewModel.getMessageLiveData().setValue("LEFT_ARROW_CLICK"));

        binding.cardRight.setOnClickListener(v -> bureauViewModel.getMessageLiveData().setValue("RIGHT_ARROW_CLICK"));


        binding.imageView.setOnClickListener(new DispatchingClickListener(this, 5));

        // Built before updateScoreTrend, which decides from this map whether a trend can be shown.
        scoreHistoryMap = BureauUtils.buildScoreMap(bureauIndex, profileResponse);
        if (reportInformation != null &&
                reportInformation.getCreditReportInformation() != null &&
                reportInformation.getCreditReportInformation().getScore() != null) {
            // Order matters. buildCreditFactors fills creditReportFactors, which
            // showCreditScoreFragment puts into its bundle. showCreditScoreFragment in turn sets
            // evreRoViewModel, which is checked further down in init.
            buildCreditFactors(false);
            showCreditScoreFragment(false);
            updateScoreTrend();
            showEvreRoFragment(false);

            // The balance card is added only when this remote config flag is on; otherwise its
            // container stays empty.
            if (AppRemoteConfig.INSTANCE.isPelravexDashboardEnabled()) {
                com.pb.core.base.fragments.instanceBuilder.FragmentMode fragmentBuilderMode =
                        com.pb.core.base.fragments.instanceBuilder.FragmentMode.NORMAL;
                Bundle balanceBundle = new Bundle();
                balanceBundle.putBoolean("showHeadingTitle", true);
                Fragment balanceCardFragment = new BalanceCardFragment();
                balanceCardFragment.setArguments(FragmentArgs.withMode(balanceBundle, "FRAGMENT_MODE",
                        fragmentBuilderMode, "WRAP_DIALOG_WIDTH", false));

                FragmentManager balanceCardFragmentManager = getChildFragmentManager();
                FragmentTransaction balanceCardTransaction = balanceCardFragmentManager.beginTransaction();

                // A new fragment has no tag yet, so getTag() passes null and this fragment cannot
                // be found by tag later.
                balanceCardTransaction.replace(binding.balanceCardContainer.getId(), balanceCardFragment, balanceCardFragment.getTag());
                balanceCardTransaction.commit();
            }

            com.pb.core.base.fragments.instanceBuilder.FragmentMode mode =
                    com.pb.core.base.fragments.instanceBuilder.FragmentMode.NORMAL;
            Bundle bundle2 = new Bundle();
            // True only when the launch intent was a notification tap for product type "5002".
            // Example: tap flag true and type "5002" gives true; tap flag false gives false
            // without reading the type.
            bundle2.putBoolean("isFromNotificationClick",((CreditReportActivity)getActivity()).getIntent() != null && ((CreditReportActivity)getActivity()).getIntent().getBooleanExtra("IS_NOTIFICATION_TAP",false) && ( ((CreditReportActivity)getActivity()).getIntent().getStringExtra("redirectionProductType").equals("5002") ));
            // Passed straight through from this dashboard's own arguments; absent means false.
            bundle2.putBoolean("isFromDeeplink",getArguments().getBoolean("isFromDeeplink"));
            bundle2.putInt("fragmentIndex", bureauIndex);
            Fragment frag = new CreditRectificationFragment();
            frag.setArguments(FragmentArgs.withMode(bundle2, "FRAGMENT_MODE", mode, "WRAP_DIALOG_WIDTH", false));
            FragmentManager fragmentManager3 = getChildFragmentManager();
            FragmentTransaction transaction3 = fragmentManager3.beginTransaction();
            transaction3.replace(binding.linearBottom.getId(), frag, frag.getTag());
            transaction3.commit();
            // The rectification container is made visible only on this path, where a score exists.
            binding.linearBottom.setVisibility(View.VISIBLE);
            primaryViewModel.getCreditProfileLiveData().observe(getViewLifecycleOwner(), new app.bureau.callbacks.BureauCallbackDispatcher(this, 8));
        }

        // Each init returns the scroll position to the top.
        if (scrollView != null) scrollView.fullScroll(View.FOCUS_UP);
        HashMap<String, Object> eventValue = new HashMap<>();
        eventValue.put(getString(R.string.platformParamKey), "app_android");
        eventValue.put(getString(R.string.bureau_name_key), bureauDetail.getCalvaFenType());
        // Reads userType from the bundle, which is the arguments, so a missing value is sent as
        // null here, unlike the empty-string default stored in the userType field.
        eventValue.put(getString(R.string.user_type_key), bundle.getString("userType"));
        ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.bureau_report_dashboard_view_event_name), eventValue);
        // Bound to the view lifecycle like the other observers here, so all of them stop when the
        // view is destroyed and are registered again by the next init.
        primaryViewModel.getOffersLiveData().observe(getViewLifecycleOwner(), new ResultObserver(this, 6));

        // evreRoViewModel is non-null only after a CreditFactorsFragment has been shown.
        // Otherwise the health status is not observed.
        if (evreRoViewModel != null) {
            evreRoViewModel.getStatusLiveData().observe(getViewLifecycleOwner(), new UiObserver(this, 11));
        }
        primaryViewModel.getBureauAlertsLiveData().observe(getViewLifecycleOwner(), new ResultObserver2(this, 8));
        // The report's events (postMessage): the expert guidance paid for, the health report dashboard or download.
        primaryViewModel.getToastMessageEvent().observe(getViewLifecycleOwner(), new app.observers.LiveDataObserver(this, 8));

        // The fragment's own reportEvent stream is observed here, so values posted to it only take
        // effect while the view exists.
        reportEvent.observe(getViewLifecycleOwner(), new StateObserver(this, 6));

        bureauViewModel.getProgressLiveData().observe(getViewLifecycleOwner(), new ResponseObserver(this, 6));

        bureauViewModel.getShowDialogLiveData().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 5));

        // Trend swipes and arrow taps arrive as messages; unknown messages are ignored.
        bureauViewModel.getMessageLiveData().observe(getViewLifecycleOwner(), action -> {
            if ("RIGHT_SWIPE".equals(action)) trackDashboardClick("trend/swipeRight");
            else if ("LEFT_SWIPE".equals(action)) trackDashboardClick("trend/swipeLeft");
            else if ("RIGHT_ARROW_CLICK".equals(action)) trackDashboardClick("trend/right");
            else if ("LEFT_ARROW_CLICK".equals(action)) trackDashboardClick("trend/left");
        });

        // getCreditAdvisor must be non-null here. Only the first rank factor is used, and an empty
        // list leaves the stored preference as it was.
        List<HashMap<String, String>> rankFactors = bureauDetail.getCreditAdvisor().getRankFactors();
        if (rankFactors.size() > 0){
            // Stores the "criteria" value of the first rank factor; a factor without that key
            // stores null.
            PreferenceUtils.putString(getActivity(), "CA_EVENT_SCORE_BAND", rankFactors.get(0).get("criteria"));
        }

        // The bureau type is compared without regard to case, so "cibil" matches too.
        if (bureauDetail.getCalvaFenType().equalsIgnoreCase("CIBIL")) {
            Activity reportHomeActivity = (CreditReportActivity)getActivity();

            // Same test as for the rectification bundle, but for product type "5005" and only on
            // the CIBIL dashboard.
            boolean isFromNotificationClick = reportHomeActivity.getIntent() != null
                    && reportHomeActivity.getIntent().getBooleanExtra("IS_NOTIFICATION_TAP",false)
                    && ( reportHomeActivity.getIntent().getStringExtra("redirectionProductType").equals("5005") );
            if(isFromNotificationClick){
                BureauAnalytics.Companion.trackButtonClick(requireContext(),
                        AnalyticsParams.sessionId,
                        AnalyticsParams.ownerId, "buDashboardCreditAlertNotification","creditAlertNotification", null);

                // An anonymous class is used so that onChanged can pass itself to removeObserver.
                primaryViewModel.getAlertSegmentLiveData().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse>() {
                    @Override
                    public void onChanged(com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse segment) {
                        // The alert screen opens once; a missing segment keeps listening.
                        Intent intent = BureauUtils.buildAlertIntent(requireContext(), bureauIndex, segment);
                        if (intent != null) {
                            startActivity(intent);
                            // Removing the observer after the first start keeps later segment
                            // updates from opening the alert screen again.
                            primaryViewModel.getAlertSegmentLiveData().removeObserver(this);
                        }
                    }
                });
            }
        }

        Activity reportHomeActivity = (CreditReportActivity)getActivity();

        // Product type "5006" is handled only on the first bureau page, so a notification of that
        // type triggers the freeze check once and not on every page.
        boolean isFromNotificationClick = reportHomeActivity.getIntent() != null
                && reportHomeActivity.getIntent().getBooleanExtra("IS_NOTIFICATION_TAP",false)
                && ( reportHomeActivity.getIntent().getStringExtra("redirectionProductType").equals("5006") );
        if(isFromNotificationClick && bureauIndex == 0 ){
            // Only a value of Boolean.TRUE reloads the report; false or null does nothing.
            primaryViewModel.getFreezeRequestLiveData().observe(getViewLifecycleOwner(), freeze -> { if (Boolean.TRUE.equals(freeze)) ((CreditReportActivity) requireActivity()).loadReport(false, true, false); });
        }

        // offers listing
        com.pb.core.base.fragments.instanceBuilder.FragmentMode mode1 =
                com.pb.core.base.fragments.instanceBuilder.FragmentMode.NORMAL;
        // The offers list goes into linearStart under its class name as the tag, and always with
        // page index 0 whatever this dashboard's bureau index is.
        Bundle bundle1 = FragmentArgs.of("FROM_PAGE", "offersModuleCreditreport");
        bundle1.putString("USER_TYPE",userType);
        bundle1.putInt("BUREAU_PAGE_INDEX", 0);
        Fragment fragment = new BureauOffersFragment();
        fragment.setArguments(FragmentArgs.withMode(bundle1, "FRAGMENT_MODE", mode1, "WRAP_DIALOG_WIDTH", false));
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.linearStart,fragment, BureauOffersFragment.class.getName());
        transaction.commit();

        // showing WhatsApp opt-in CTA
        if(bureauIndex == 0){

            // Branches on the stored consent status. Any value other than the four listed leaves
            // the strip as the layout defines it.
            switch (AppPrefs.INSTANCE.getConsentStatus()){
                case "": //info not present
                case "undefined":
                    // An unknown status asks the server for the current one. The BureauRequest
                    // gets this fragment as its callback, so the reply reaches handleResponse or
                    // one of the error handlers.
                    ConsentPayloadModel consentPayloadModel = new ConsentPayloadModel();
                    consentPayloadModel.productId = 29;
                    consentPayloadModel.mobileNo = UserPrefs.getMobileNumber(getContext());
                    consentPayloadModel.emailId = UserPrefs.getEmail(getContext());
                    consentPayloadModel.getStatus = 1;

                    ConsentCommunicationRequestModel model = new ConsentCommunicationRequestModel();
                    model.customerId = UserPrefs.getStringPref(getContext(), "bureau_customer_id");
                    model.communicationType = "promo";
                    model.service = "whatsapp";
                    model.event = "all";
                    model.payload = consentPayloadModel;
                    new BureauRequest(getContext(), this, null).sendConsentCommunication(model);
                    break;

                case "false":
                    // A stored "false" shows the opt-in strip and logs its view, but only when the
                    // remote flag allows it.
                    if(AppRemoteConfig.INSTANCE.isShowWhatsappBureau()) {
                        binding.headerLayout.detailCard.setVisibility(View.VISIBLE);
                        binding.headerLayout.actionButton.setOnClickListener(new ClickHandler(this, 7));

                        HashMap<String, Object> payload = new HashMap<>();
                        payload.put("category", "buWhatsappConsentStrip");
                        payload.put("action", "viewed");
                        payload.put("screenName", AnalyticsParams.sessionId);
                        // Events from init carry the previous screen kept in ownerId by
                        // onViewCreated.
                        payload.put("previousScreen", AnalyticsParams.ownerId);
                        payload.put("label", "buDashboard");
                        AnalyticsEvent mAnalyticsEvent = AnalyticsEventFactory.create(Product.BUREAU.getProduct(), "virtualScreenView", payload);
                        AnalyticsManager.INSTANCE.routeEvent(mAnalyticsEvent, context);
                    }
                    break;

                // Consent already given: nothing is shown or requested.
                case "true":
                    break;
            }
        }else{
            binding.headerLayout.detailCard.setVisibility(View.GONE);
        }

        // Auto refresh runs only when the profile lists bureaus to refresh and the static
        // UtmTracker.isVisible flag is set.
        if(profileResponse.getAutoRefreshBureauList() != null &&
                profileResponse.getAutoRefreshBureauList().size() > 0 && UtmTracker.isVisible){

            bureauViewModel.trackAutoRefreshEvent(userType, profileResponse.getAutoRefreshBureauList());
            LiveData creditProfileResponseLiveData =
                    BureauRepository.INSTANCE.getOnDemandOrAutoRefresh(profileResponse.getAutoRefreshBureauList(),customerProfile.getUserId(),true,
                            false);
            creditProfileResponseLiveData.observe(getViewLifecycleOwner(), new UiStateObserver(this, 3));
            // Clearing the shared static flag means only the first dashboard to reach this point
            // starts the auto refresh, until the flag is set again elsewhere.
            UtmTracker.isVisible = false;
        }

        bureauViewModel.getRefreshSuccessLiveData().observe(getViewLifecycleOwner(), new bureau2.ResultObserver(this, 7));

        // This second shift runs after sessionId is already "buDashboard". Example: entering from
        // screen "X", events sent earlier in init carry previousScreen "X"; ownerId is shifted only
        // when sessionId names another screen, so it stays "X".
        if (!"buDashboard".equals(AnalyticsParams.sessionId)) AnalyticsParams.ownerId = AnalyticsParams.sessionId;
        AnalyticsParams.sessionId = "buDashboard";
    }

    /**
     * Shows the credit factors fragment in linearEnd and keeps evreRoViewModel pointing at its
     * view model. An existing fragment tagged with bureauIndex is reused unless
     * triggeredByFactorUpdate asks for a rebuild.
     */
    public final void showCreditScoreFragment(boolean triggeredByFactorUpdate) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment creditScoreFragment = fragmentManager.findFragmentByTag(String.valueOf(bureauIndex));
        // Example: on a first call nothing carries the tag, so a fragment is built; on a later
        // call with false the existing one is kept, and with true it is replaced.
        if (creditScoreFragment == null || triggeredByFactorUpdate) {

            boolean isChrRenew = false;
            // When credit health data exists, its last payment details must be non-null, since
            // eligibility is read from them directly.
            if(profileResponse.getEvreRo() != null && profileResponse.getEvreRo().getLastPaymentDetails().isEligibleForChrRenewal()){
                isChrRenew = true;
                BureauAnalytics.tracker.trackScreenView( requireActivity(), AnalyticsParams.sessionId, AnalyticsParams.ownerId, "CHRRenewNow", "viewed","ScoreFactors");
            }
            // Without credit health no factors fragment is added, and evreRoViewModel keeps
            // its previous value.
            if(profileResponse.getEvreRo()!= null) {
                com.pb.core.base.fragments.instanceBuilder.FragmentMode mode = com.pb.core.base.fragments.instanceBuilder.FragmentMode.NORMAL;
                Bundle bundle = new Bundle();
                // Hands over the current factor list, so buildCreditFactors must run first for the
                // fragment to get up-to-date cards.
                bundle.putSerializable("FACTOR_DATA", creditReportFactors);
                ChrFreeTrial chrFreeTrial = profileResponse.getEvreRo().getChrFreeTrial();

                if(chrFreeTrial != null)
                    bundle.putParcelable("CHR_FREE_TRIAL",chrFreeTrial);

                bundle.putBoolean("IS_CHR_RENEW",isChrRenew);

                creditScoreFragment = new CreditFactorsFragment();
                creditScoreFragment.setArguments(FragmentArgs.withMode(bundle, "FRAGMENT_MODE", mode, "WRAP_DIALOG_WIDTH", false));
                // The tag is the bureau index, which is what the lookup at the top of this method
                // searches for.
                transaction.replace(R.id.linearEnd, creditScoreFragment, String.valueOf(bureauIndex));
                transaction.commit();
            }
        }

        // Also covers a reused fragment: with triggeredByFactorUpdate true but no credit health
        // data, the one found by tag is kept and its view model is read and observed again.
        if (creditScoreFragment instanceof CreditFactorsFragment) {
            // Runs the queued commit now, so a newly built fragment is added before its view model
            // is read.
            getChildFragmentManager().executePendingTransactions();
            evreRoViewModel =  ((CreditFactorsFragment) creditScoreFragment).getViewModel();
            // A rebuilt factors fragment comes with a new view model, which the dashboard follows as init does.
            if (triggeredByFactorUpdate) evreRoViewModel.getStatusLiveData().observe(getViewLifecycleOwner(), new UiObserver(this, 11));
        }
    }

    public final void showEvreRoFragment(boolean callViewEvent) {
        // False while offers are not loaded yet; once loaded, crosssellable and its products must
        // be non-null.
        boolean hasPreApprovedOffers = offersResponse != null && offersResponse.getCrosssellable().getProducts().getHasPreApprovedOffers();
        com.pb.core.base.fragments.instanceBuilder.FragmentMode mode = com.pb.core.base.fragments.instanceBuilder.FragmentMode.NORMAL;
        Bundle bundle = new Bundle();

        bundle.putBoolean("hasPreApprovedOffers",hasPreApprovedOffers);
        // The view event is asked for only on the first bureau page. Example: callViewEvent true
        // on bureau 1 is sent as false.
        bundle.putBoolean("callViewEvent",callViewEvent && bureauIndex == 0);

        // Each call replaces the health report fragment with a new one.
        Fragment fragment = new EvreRoReportFragment();
        fragment.setArguments(FragmentArgs.withMode(bundle, "FRAGMENT_MODE", mode, "WRAP_DIALOG_WIDTH", false));
        FragmentManager fragmentManager2 = getChildFragmentManager();
        FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
        transaction2.replace(binding.evreRoContainer.getId(), fragment, fragment.getTag());
        transaction2.commit();
    }

    /**
     * Replaces the score card in linearTop with one carrying this bureau's details and the trend
     * flag.
     */
    public final void showScoreTrendFragment(boolean isTrendAvailable) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment mBureauScoreFragment = null;
        com.pb.core.base.fragments.instanceBuilder.FragmentMode mode =
                com.pb.core.base.fragments.instanceBuilder.FragmentMode.NORMAL;
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUREAU_SCORE_DATA", bureauDetail);
        bundle.putInt("FRAGMENT_INDEX", bureauIndex);
        bundle.putString("USER_TYPE", userType);
        bundle.putBoolean("SHOW_SCORE_CHANGE", isTrendAvailable);
        // Both flags get the same value, so the score change and the trend are shown or hidden
        // together.
        bundle.putBoolean("IS_SCORE_TREND_AVAILABLE", isTrendAvailable);

        mBureauScoreFragment = new CreditScoreWithTrendTabFragment();
        mBureauScoreFragment.setArguments(FragmentArgs.withMode(bundle, "FRAGMENT_MODE", mode, "WRAP_DIALOG_WIDTH", false));

        transaction.replace(R.id.linearTop, mBureauScoreFragment,
                CreditScoreWithTrendTabFragment.class.getName()
        );
        // Commits synchronously, unlike the other transactions here, so the score fragment is in
        // place when this method returns.
        transaction.commitNow();
    }

    /**
     * A trend needs more than one history entry for this bureau. Example: index 0 with two scores
     * gives true; one score, no entry for the index, or an empty or null map gives false.
     */
    public final void updateScoreTrend(){
        if(scoreHistoryMap == null || scoreHistoryMap.isEmpty())showScoreTrendFragment(false);
        else {
            ArrayList<ScoreV1> localScores = scoreHistoryMap.get(bureauIndex);
            boolean isTrendAvailable = localScores != null && localScores.size() > 1;
            showScoreTrendFragment(isTrendAvailable);
        }
    }

    /**
     * Request api
     */

    public final void onDemandRefresh(boolean showDialog) {
        // Logs a refresh response event labelled "success" before the fetch has started, so the
        // label does not reflect the outcome of this call.
        HashMap<String, Object> payload2 = FirestoreSupport.mapOfPairs(
                "category", "ondemandrefreshresponse",
                "action", "apiResponse");
        payload2.put("userType", userType);
        payload2.put("label", "success");
        payload2.put("dashboardType", primaryViewModel.getReportType());
        payload2.put("bureauType", bureauDetail.getCalvaFenType());
        payload2.put("screenName", AnalyticsParams.sessionId);

        AnalyticsEvent mAnalyticsEvent = AnalyticsEventFactory.create(Product.BUREAU.getProduct(), "buttonClick", payload2);
        AnalyticsManager.INSTANCE.routeEvent(mAnalyticsEvent,getContext());

        if (showDialog) {
            // The loading dialog is only shown when asked for; closing it is left to the code that
            // handles the result.
            LoadingDialog.controller.showWithMessage(requireActivity(), false, "");
        }

        LiveData liveData = BureauDataManager.INSTANCE.fetchCreditProfileWithApi();
        // The observer receives the LiveData it watches. It is bound to the view lifecycle, so a
        // refresh started just before the view is destroyed delivers nothing.
        dataObserver = new CreditImprovementObserver(this, liveData, 1);
        liveData.observe(getViewLifecycleOwner(), dataObserver);

    }

    /**
     * FactorClick
     *
     * @param factorClickType
     */

    public final void onFactorClick(int factorClickType) {
        // The tab opened in the factors screen; it stays 0 when no factor name matches.
        int score_segment_position = 0;
        String eventName = "Scorefactors";
        // index 5 downloads the report instead of opening a factor
        if (factorClickType == 5) {
            loadReportMonths();
            // loadReportMonths runs first, so the scores sent along are current for this bureau.
            DownloadReportManager.getInstance().callDownloadReportFromFactor(bureauIndex, new Gson().toJson(scores), requireActivity(), true);
            eventName = "ScorefactorsHealth";
            trackDashboardClick(eventName);
            return;
        } else if (creditReportFactors.get(factorClickType).getStringFactorName().equalsIgnoreCase(getString(R.string.payment_hist))) {
            HashMap<String, Object> payloadInner = new HashMap<>();
            payloadInner.put(getString(R.string.platformParamKey), "app_android");
            payloadInner.put(getString(R.string.selectedParamKey), "paymenthistory");
            payloadInner.put(getString(R.string.user_type_key), getArguments().getString("userType"));
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.mybureaueventcheckoutreportfactorsevent), payloadInner);
            eventName = "Scorefactorspaymenthistory";
            score_segment_position = 1;
        } else if (creditReportFactors.get(factorClickType).getStringFactorName().equalsIgnoreCase(getString(R.string.credit_utilization_ratio))) {
            HashMap<String, Object> payloadInner = new HashMap<>();
            payloadInner.put(getString(R.string.platformParamKey), "app_android");
            payloadInner.put(getString(R.string.selectedParamKey), "CCutilize");
            payloadInner.put(getString(R.string.user_type_key), getArguments().getString("userType"));
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.mybureaueventcheckoutreportfactorsevent), payloadInner);
            eventName = "ScorefactorsCCutilize";
            score_segment_position = 2;
        } else if (creditReportFactors.get(factorClickType).getStringFactorName().equalsIgnoreCase(getString(R.string.age_of_credit))) {
            HashMap<String, Object> payloadInner = new HashMap<>();
            payloadInner.put(getString(R.string.platformParamKey), "app_android");
            payloadInner.put(getString(R.string.selectedParamKey), "age");
            payloadInner.put(getString(R.string.user_type_key), getArguments().getString("userType"));
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.mybureaueventcheckoutreportfactorsevent), payloadInner);
            eventName = "Scorefactorsage";
            score_segment_position = 3;
        } else if (creditReportFactors.get(factorClickType).getStringFactorName().equalsIgnoreCase(getString(R.string.total_accounts))) {
            HashMap<String, Object> payloadInner = new HashMap<>();
            payloadInner.put(getString(R.string.platformParamKey), "app_android");
            payloadInner.put(getString(R.string.selectedParamKey), "totalaccount");
            payloadInner.put(getString(R.string.user_type_key), getArguments().getString("userType"));
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.mybureaueventcheckoutreportfactorsevent), payloadInner);
            eventName = "Scorefactorstotalaccount";
            score_segment_position = 4;
        } else if (creditReportFactors.get(factorClickType).getStringFactorName().equalsIgnoreCase(getString(R.string.credit_enquiry))) {
            HashMap<String, Object> payloadInner = new HashMap<>();
            payloadInner.put(getString(R.string.platformParamKey), "app_android");
            payloadInner.put(getString(R.string.selectedParamKey), "creditEnquiries");
            payloadInner.put(getString(R.string.user_type_key), getArguments().getString("userType"));
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.mybureaueventcheckoutreportfactorsevent), payloadInner);
            eventName = "ScorefactorscreditEnquiries";
            score_segment_position = 5;
        }
        // Sent for every factor card, including cards that match none of the names above.
        trackDashboardClick(eventName);

        Bundle bundle = new Bundle();
        bundle.putString("user_token", AppPrefs.INSTANCE.getBureauAuthCode());
        // The profile is read again from preferences only if the copy taken in onViewCreated was
        // null; if it is still null the user id is sent as an empty string.
        if (null == this.customerProfile) {
            this.customerProfile = UserPrefs.getCustomerProfile(getContext());
        }
        bundle.putString("userId", null != this.customerProfile ? this.customerProfile.getUserId() : "");
        bundle.putString("calvaFenType", bureauDetail.getCalvaFenType());
        bundle.putString("applicationId", bureauDetail.getApplicationId());
        // Refreshed right before serialising, so reportMonths matches this bureau's current score
        // list.
        loadReportMonths();
        JsonArray jsonArray = new Gson().toJsonTree(scores).getAsJsonArray();
        bundle.putString("reportMonths", jsonArray.toString());
        bundle.putString("COMPONENT_TYPE", "credit_factors");
        bundle.putString("availableLanguages", CommonUtils.getSupportedLanguagesJson());
        bundle.putString("REACT_NATIVE_STACK_NAME", "credit_factors");
        bundle.putInt("selected_tab", score_segment_position);
        bundle.putString("selected_language", CommonUtils.getLanguageName(UserPrefs.getSelectedLanguage(getActivity())));
        bundle.putStringArrayList("supported_languages", CommonUtils.getResourceStringList(requireContext()));
        bundle.putString("bureauNameIdAndReportMonthsArrayJson",
                CommonUtils.buildBureauJson(profileResponse));
        bundle.putInt("selectedScore",bureauIndex);
        String lastUpdatedDate = "";
        // Any missing link in this chain throws NullPointerException, which is caught so the date
        // is sent as an empty string.
        try{
            lastUpdatedDate = bureauDetail.getResponse().getCreditReportInformation().getScore().getCurrent().getLastUpdated();
        }catch (NullPointerException e) {
        }
        bundle.putString("lastUpdatedDate",lastUpdatedDate);
        // True only when credit health data exists and its last payment status is "success" in any
        // letter case; a null status counts as not purchased.
        bundle.putBoolean("isChrPurchased",
                null != profileResponse.getEvreRo()
                        && null != profileResponse.getEvreRo().getLastPaymentDetails().getPaymentStatus()
                        && profileResponse.getEvreRo().getLastPaymentDetails().getPaymentStatus().equalsIgnoreCase("success")
                );

        ReactNativeLauncher.launch(requireActivity(), bundle);
    }

    /**
     * Rebuilds creditReportFactors in a fixed order: payment history, utilisation, credit age,
     * total accounts, enquiries and then the optional credit limit review card. A section is added
     * only when it and its current value exist, so positions move when a section is absent. init
     * calls this only after checking that reportInformation is non-null, and other callers must
     * ensure the same.
     */
    public final void buildCreditFactors(boolean showAnalytic) {

        creditReportFactors = new ArrayList<>();

        if (reportInformation.getCreditReportInformation() != null &&
                reportInformation.getCreditReportInformation().getPaymentHistory() != null &&
                reportInformation.getCreditReportInformation().getPaymentHistory().getCurrent() != null) {
            final CreditReportFactor creditReportCards = new CreditReportFactor();
            HistoryModel paymentHistoryCurrent = reportInformation.getCreditReportInformation().getPaymentHistory().getCurrent();

            creditReportCards.setStringFactorPercentage(paymentHistoryCurrent.getAveragePayment());

            String paymentHistoryStatus = paymentHistoryCurrent.getAveragePaymentBand();
            // The status text is set only when a band exists; the colour is still computed from
            // the band, which may be null.
            if (paymentHistoryStatus != null)
                creditReportCards.setStringFactorStatus(UtilExtensionsKt.capitalizeWords(paymentHistoryStatus));

            creditReportCards.setDrawableFactorImage(R.drawable.payment_history);
            creditReportCards.setIntFactorColor(BureauUtils.getScoreColor(context, paymentHistoryStatus));
            creditReportCards.setStringImpactStatus(getString(R.string.impact_high));
            creditReportCards.setStringFactorName(getString(R.string.payment_hist));
            creditReportFactors.add(creditReportCards);
        }

        if (reportInformation.getCreditReportInformation() != null &&
                reportInformation.getCreditReportInformation().getCreditUtilization() != null &&
                reportInformation.getCreditReportInformation().getCreditUtilization().getCurrent() != null) {
            final CreditReportFactor creditReportCards = new CreditReportFactor();
            UtilizationV1 creditUtlilization = reportInformation.getCreditReportInformation().getCreditUtilization().getCurrent();
            creditReportCards.setStringFactorPercentage(creditUtlilization.getTotalCreditUtilization());

            String creditUtilizationStatus = creditUtlilization.getCreditUtilizationBand();
            if (creditUtilizationStatus != null)
                creditReportCards.setStringFactorStatus(UtilExtensionsKt.capitalizeWords(creditUtilizationStatus));

            creditReportCards.setDrawableFactorImage(R.drawable.credit_utilization_ratio);
            creditReportCards.setIntFactorColor(BureauUtils.getScoreColor(context, creditUtilizationStatus));
            creditReportCards.setStringImpactStatus(getString(R.string.impact_high));
            creditReportCards.setStringFactorName(getString(R.string.credit_utilization_ratio));
            creditReportFactors.add(creditReportCards);
        }

        if (reportInformation.getCreditReportInformation() != null &&
                reportInformation.getCreditReportInformation().getCreditHistoryAge() != null &&
                reportInformation.getCreditReportInformation().getCreditHistoryAge().getCurrent() != null) {
            final CreditReportFactor creditReportCards = new CreditReportFactor();
            CreditHistory creditHistory = reportInformation.getCreditReportInformation().getCreditHistoryAge().getCurrent();
            creditReportCards.setStringFactorPercentage(creditHistory.getShortenedAccountAge());

            String accountAgeStatus = creditHistory.getAccountAgeBand();
            if (accountAgeStatus != null)
                creditReportCards.setStringFactorStatus(UtilExtensionsKt.capitalizeWords(accountAgeStatus));

            creditReportCards.setDrawableFactorImage(R.drawable.age_of_credit);
            creditReportCards.setIntFactorColor(BureauUtils.getScoreColor(context, accountAgeStatus));
            creditReportCards.setStringImpactStatus(getString(R.string.impact_medium));
            creditReportCards.setStringFactorName(getString(R.string.age_of_credit));
            creditReportFactors.add(creditReportCards);
        }

        if (reportInformation.getCreditReportInformation() != null &&
                reportInformation.getCreditReportInformation().getTotalAccount() != null &&
                reportInformation.getCreditReportInformation().getTotalAccount().getCurrent() != null) {
            final CreditReportFactor creditReportCards = new CreditReportFactor();
            AccountV1 totalAccounts = reportInformation.getCreditReportInformation().getTotalAccount().getCurrent();
            // The count is turned into text, so 3 active accounts shows as "3".
            creditReportCards.setStringFactorPercentage(String.valueOf(totalAccounts.getActiveAccounts()));

            String accountStatus = totalAccounts.getAccountBand();
            if (accountStatus != null)
                creditReportCards.setStringFactorStatus(UtilExtensionsKt.capitalizeWords(accountStatus));

            creditReportCards.setDrawableFactorImage(R.drawable.total_accounts);
            creditReportCards.setIntFactorColor(BureauUtils.getScoreColor(context, accountStatus));
            creditReportCards.setStringImpactStatus(getString(R.string.impact_low));
            creditReportCards.setStringFactorName(getString(R.string.total_accounts));
            creditReportFactors.add(creditReportCards);
        }

        if (reportInformation.getCreditReportInformation() != null &&
                reportInformation.getCreditReportInformation().getCreditEnquiries() != null &&
                reportInformation.getCreditReportInformation().getCreditEnquiries().getCurrent() != null) {
            final CreditReportFactor creditReportCards = new CreditReportFactor();
            CreditEnquires creditEnquiries = reportInformation.getCreditReportInformation().getCreditEnquiries().getCurrent();
            creditReportCards.setStringFactorPercentage(String.valueOf(creditEnquiries.getNumberOfEnquiries()));

            // Enquiries show a fixed time-span label and the theme colour instead of a band.
            creditReportCards.setStringFactorStatus(getString(R.string.time_span_past_two_years));
            creditReportCards.setDrawableFactorImage(R.drawable.credit_enquiries);
            creditReportCards.setStringImpactStatus(getString(R.string.impact_low));
            creditReportCards.setIntFactorColor(ContextCompat.getColor(context, R.color.theme_blue));
            creditReportCards.setStringFactorName(getString(R.string.credit_enquiry));
            creditReportFactors.add(creditReportCards);
        }
        // The credit limit review card needs credit health eligibility, a recorded payment that is
        // not "success", and loaded offers with pre-approved products. While offersResponse is
        // null the card is left out.
        if (profileResponse.getEvreRo() != null &&
                profileResponse.getEvreRo().getEligible() &&
                profileResponse.getEvreRo().getLastPaymentDetails().getPaymentStatus() != null &&
                !profileResponse.getEvreRo().getLastPaymentDetails().getPaymentStatus().equalsIgnoreCase("success") &&
                offersResponse != null &&
                offersResponse.getCrosssellable().getProducts().getHasPreApprovedOffers()) {
            CreditReportFactor creditReportCards = new CreditReportFactor();
            // The call to action becomes "tryforfree" only when the free plan flag is on and the
            // user qualifies for the trial; otherwise it is "unlocknow". It is only used in the
            // analytics event below.
            String chrBannerCta = (AppRemoteConfig.INSTANCE.isChrFreePlanEnabled() && profileResponse.getEvreRo().getChrFreeTrial() != null && profileResponse.getEvreRo().getChrFreeTrial().getEligibleForCHRFreeTrial()) ?"tryforfree" :
                    "unlocknow";

            // The banner view is tracked only when the caller asks for it and only on the first
            // bureau page; activity must have been set in onAttach.
            if (showAnalytic && bureauIndex == 0) {
                BureauAnalytics.tracker.trackScreenView(activity.getApplicationContext(), AnalyticsParams.sessionId, AnalyticsParams.ownerId, "Chr_PaPq", "virtualScreenView",chrBannerCta);
            }
            creditReportCards.setDrawableFactorImage(R.drawable.clr_icon);
            creditReportCards.setStringFactorName(getString(R.string.credit_limit_review));
            creditReportFactors.add(creditReportCards);
        }
    }

    /**
     * Sends a dashboard click event with the user's context and a score bucket per bureau. Nothing
     * is sent when context is null, which holds only before onAttach.
     */
    public final void trackDashboardClick(String eventName) {
        if (context != null) {
            String userType = getArguments().getString("userType") != null ?
                    getArguments().getString("userType") : "";

            ArrayList<BureauDetail> bureauList = profileResponse.getBureauList();
            HashMap<String, Object> payload = FirestoreSupport.mapOfPairs(
                    "category", "buDashboardClick",
                    "action", "clicked");
            payload.put("screenName", AnalyticsParams.sessionId);
            payload.put("previousScreen", AnalyticsParams.ownerId);
            payload.put("label", eventName);
            payload.put("userType", userType);
            payload.put("dashboardType", primaryViewModel.getReportType());
            // Counts every bureau in the current profile, not only the shown one.
            payload.put("Noofbureaus", bureauList.size());
            payload.put("reportChanges", reportChanges);
            AnalyticsParams.ParamBuilder builder = AnalyticsParams.INSTANCE.getBuilder();
            payload.put("monthlyIncome", builder.loanBucket(UserPrefs.getString(context, "monthy_income")));
            payload.put("employmentType", builder.employmentType(UserPrefs.getEmploymentTypeId(context)));
            // one score entry per bureau, "0" when the bureau has no current score
            for (BureauDetail detail : bureauList) {
                String scoreKey = builder.bureauBand(detail.getCalvaFenType());
                ReportInformationV1 response = detail.getResponse();
                CreditReportInformation creditReportInformation;
                CreditScoreV1 score;
                ScoreV1 current;
                String scoreValue;
                if (response == null || (creditReportInformation = response.getCreditReportInformation()) == null
                        || (score = creditReportInformation.getScore()) == null
                        || (current = score.getCurrent()) == null || (scoreValue = current.getScore()) == null) {
                    scoreValue = "0";
                }
                payload.put(scoreKey, builder.scoreBucket(scoreValue));
            }
            AnalyticsEvent mAnalyticsEvent = AnalyticsEventFactory.create(Product.BUREAU.getProduct(), "buttonClick", payload);
            AnalyticsManager.INSTANCE.routeEvent(mAnalyticsEvent, context);
        }
    }

    /**
     * Download Report handling
     */

    public final void loadReportMonths() {
        // Replaces scores with the list for this bureau; the next download or factors screen
        // serialises it.
        scores = BureauUtils.getScoreList(bureauIndex);
    }

    @Override
    public final void onDownloaded(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        try {
            // Started from the stored context, so onAttach must have run.
            context.startActivity(intent);
        }catch (ActivityNotFoundException e){
            // Thrown when no installed app can view PDFs; any other failure shows a general error
            // instead.
            MessageUtils.showSnackbarLong(context, context.getString(R.string.dwnld_err_app_not_installed));
        }catch (Exception e) {
            MessageUtils.showSnackbarLong(context, context.getString(R.string.dwnld_err_unable_to_rcrd));
        }
    }

    @Override
    public final void updateTilte() {
       ((CreditReportActivity) getActivity()).setActionBarTitle2(getString(R.string.title_my_credit_reports));
    }

    @Override
    public final void handleResponse(Object source, Object dataModel, String URL) {
        boolean isCommunicationAllowed = URL.equalsIgnoreCase("obvidex/communicationAllowed");
        if (isCommunicationAllowed){
            if (dataModel == null) {
                return;
            }else{
                // Reset before the reply is read. It is set back to true only when the reply has
                // no response or the fragment is detached, and then nothing else changes.
                isSuccess = false;
                ConsentCommunicationResponseModel responseModel = (ConsentCommunicationResponseModel) dataModel;
                if (responseModel.response == null || !isAdded()) {
                    isSuccess = true;
                }
                else {
                    // Any response hides the strip. "MESSAGE_SENT" stores consent "true", anything
                    // else stores "false", so the next first-page init either skips the strip or
                    // shows it when the remote flag allows.
                    binding.headerLayout.detailCard.setVisibility(View.GONE);
                    if("MESSAGE_SENT".equals( responseModel.response)){
                        AppPrefs.INSTANCE.setConsentStatus("true");
                    }else{
                        AppPrefs.INSTANCE.setConsentStatus("false");
                    }
                }
            }
        }else{
            if (URL.equalsIgnoreCase("obvidex/preference")) {
                if (dataModel == null) {
                    return;
                }


                // A reply with status false leaves isSuccess false and keeps the strip; status
                // true while added stores consent "true", hides the strip and confirms with a
                // snackbar.
                isSuccess = false;
                if(( (CommonV1Data) dataModel ).status && isAdded()) {

                    isSuccess = true;
                    AppPrefs.INSTANCE.setConsentStatus("true");
                    ViewExtensionsKtKt.gone(binding.headerLayout.detailCard, true);

                    ConstraintLayout constraintLayout =  binding.rootView;
                    Snackbar.make(constraintLayout, "WhatsApp updates enabled successfully", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final void handleErrorMessage(Object source, Object errorMessageModel, String URL) {
        try {
            if (URL.equalsIgnoreCase("obvidex/preference")) {
                if (errorMessageModel == null) {
                    return;
                }
                if (isAdded()) {
                    isSuccess = true;
                }
            } else if (URL.equalsIgnoreCase("obvidex/communicationAllowed")) {
                // no handling for this request
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void handleServerError(Object source, Object serverErrorModel, String URL) {
        try {
            if (URL.equalsIgnoreCase("obvidex/preference")) {
                if (serverErrorModel == null) {
                    return;
                }
                if (isAdded()) {
                    isSuccess = true;
                }
            } else if (URL.equalsIgnoreCase("obvidex/communicationAllowed")) {
                // no handling for this request
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Set once the expert guidance payment succeeded (report event CHR_EXPERT_GUIDANCE_PAYMENT_SUCCESS). */
    public boolean expertGuidancePaid;

    /**
     * Only stores the flag; nothing in this class reads it.
     */
    public void setExpertGuidancePaid(boolean paid) {
        expertGuidancePaid = paid;
    }

    /**
     * Starts true. handleResponse sets it to false while a consent reply is handled and back to
     * true on the cases noted there; the error handlers set it to true for preference requests
     * while the fragment is added.
     */
    public boolean isSuccess = true;

}
