/*
 * Shows a credit report screen for a user without a bureau hit, hosted by TryAgainActivity, whose
 * creditProfileResponse field it reads both while building the view and when offers arrive.
 * onCreateView greets the user, logs analytics, shows an advisor entry when the first bureau is
 * eligible, opens the advisory flow directly for a matching notification tap, sends an
 * offer/getOffers request and opens the bureau report page. handleResponse receives that request's
 * result: it first publishes the offers to an activity-scoped UserAlertsViewModel, then, if the
 * view still exists, builds the offer lists through OfferManager, logs them and lays out the offer
 * views. The customerProfile field and the context saved in onAttach are shared by both stages.
 */
package bureau.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsParams;
import app.bureau.analytics.BureauAnalytics;
import app.fragments.BaseScreenFragment;
import launcher.ReactNativeLauncher;
import com.jalsania.main.base.utils.MessageUtils;
import com.pb.core.models.AppJourneys;
import com.pb.core.utils.UtilExtensionsKt;
import com.pb.module.bureau.BureauUtils;
import com.pb.util.prefs.AppPrefs;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;
import com.calralia.paisabazar.calvafen.activity.TryAgainActivity;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.myaccount.manager.OfferManager;
import com.calralia.paisabazar.myaccount.model.offers.GetOffersRequestModel;
import com.calralia.paisabazar.myaccount.model.offers.OffersApiResponseModel;
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel;

import calvafen.alerts.UserAlertsViewModel;
import app.session.prefs.UserPrefs;
import ui.helpers.DrawableUtils;
import ui.helpers2.UtmTracker;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

public class BureauOffersFragment extends BaseScreenFragment implements View.OnClickListener {

    /**
     * Clicks are told apart by comparing the clicked view with these fields or with view ids in
     * onClick.
     */
    public AppCompatTextView emailText, subtitleText;
    /**
     * Set in onAttach, which runs before onCreateView, and used for analytics calls in both
     * stages.
     */
    public Context context;


    public CreditProfileResponse creditProfile;
    public BuCustomerProfile customerProfile;
    public View advisorView;

    public AppCompatButton actionButton;
    public UserAlertsViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_credit_report, container, false);
        // The stored profile may be missing, in which case the offers request sends no user id.
        customerProfile = UserPrefs.getCustomerProfile(getContext());
        ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.open_event_bureau_offer_screen), null);

        // The arguments bundle must be set by whoever creates the fragment, since it is read
        // without a null check.
        Bundle bundle = getArguments();
        if (context != null) {
            bundle.getString("userType");
            ArrayList<BureauDetail> emptyList = new ArrayList<>();
            // The previous session id becomes the owner id before the session id is replaced; for
            // example, if sessionId was "home", ownerId becomes "home" and sessionId becomes
            // "buDashboard".
            AnalyticsParams.ownerId = AnalyticsParams.sessionId;
            AnalyticsParams.sessionId = "buDashboard";
            BureauAnalytics.Tracker.trackScreenView(context, "buDashboard", AnalyticsParams.ownerId, "NoHit", "NoHit", "", "", emptyList, false);
        }
        // Scoped to the activity, so other fragments of the same activity get this same view model
        // instance and see the offers posted later.
        viewModel = new ViewModelProvider(getActivity()).get(UserAlertsViewModel.class);
        emailText = rootView.findViewById(R.id.clickable_email);
        AppCompatTextView titleText = rootView.findViewById(R.id.title);
        subtitleText = rootView.findViewById(R.id.sub_title_2);


        // A missing profile or an empty first name falls back to the fixed greeting in the else
        // branch.
        BuCustomerProfile buCustomerProfile = UserPrefs.getCustomerProfile(getContext());
        if (buCustomerProfile != null && !TextUtils.isEmpty(buCustomerProfile.getFirstName())) {
            String name = buCustomerProfile.getFirstName();
            titleText.setText(new StringBuilder("Dear ").append(name).append(",").toString());
        } else {
            titleText.setText("Dear Lorem Ipsum,");
        }


        // The address is shown underlined and coloured through an HTML span; tapping it opens the
        // email chooser in onClick.
        emailText.setText(DrawableUtils.toSpanned("<u><font color=#173553>reports@credit-help.example</font></u>"));
        emailText.setOnClickListener(this);


        actionButton = rootView.findViewById(R.id.nhActionButton);
        actionButton.setOnClickListener(this);

        rootView.findViewById(R.id.offersLayout).setOnClickListener(this);

        // The host must be a TryAgainActivity; any other activity makes this cast throw.
        creditProfile = ((TryAgainActivity) getActivity()).creditProfileResponse;
        advisorView = rootView.findViewById(R.id.view_advisor);

        // Only the first bureau is checked: the advisor entry shows when that bureau has an
        // eligible credit advisor and the "payment_done_ca" flag is not set.
        if (creditProfile != null && creditProfile.getBureauList() != null
                && !creditProfile.getBureauList().isEmpty() && creditProfile.getBureauList().get(0).getCreditAdvisor() != null
                && creditProfile.getBureauList().get(0).getCreditAdvisor().getEligible() && !UserPrefs.getBoolean(getContext(), "payment_done_ca")) {
            rootView.findViewById(R.id.view_advisor).setOnClickListener(this);
            rootView.findViewById(R.id.view_advisor).setVisibility(View.VISIBLE);
            HashMap<String, Object> props = new HashMap<>();
            props.put("source", "nohit");
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.open_event_ca_entry_msite), props);
        }

        boolean isFromNotification = false;
        if (getActivity() instanceof TryAgainActivity) {
            Activity activity = getActivity();
            // True only when the launching intent marks a notification tap and carries the
            // expected redirection product type; any other intent leaves the flag false.
            isFromNotification = activity.getIntent() != null
                    && activity.getIntent().getBooleanExtra("IS_NOTIFICATION_TAP", false)
                    && "5003".equals(activity.getIntent().getStringExtra("redirectionProductType"));
        }
        if (isFromNotification) {
            // The advisory screen is started while this view is still being built, so the rest of
            // the setup, including the offers request, still runs.
            openAdvisory();
        }

        CreditProfileResponse creditProfileResponse = ((TryAgainActivity) getActivity()).creditProfileResponse;
        // Its context field supplies the preferences for the visitor id and the profile update
        // flag below.
        ApiBaseModule scopedController = new ApiBaseModule(getContext());
        String userId = customerProfile != null ? customerProfile.getUserId() : null;
        // One bureau type per bureau, in list order. An empty list sends an empty
        // calvaFenTypes.
        ArrayList<BureauDetail> bureauList2 = creditProfileResponse != null ? creditProfileResponse.getBureauList() : null;
        ArrayList<String> bureauTypeList = new ArrayList<>();
        if (bureauList2 != null) {
            for (BureauDetail bureauDetail : bureauList2) {
                bureauTypeList.add(bureauDetail.getCalvaFenType());
            }
        }
        GetOffersRequestModel requestModel = new GetOffersRequestModel();
        // The visit id is looked up for the home journey.
        requestModel.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney());
        requestModel.visitorId = UserPrefs.getString(scopedController.context, "VISITOR_ID_BUREAU");
        requestModel.userId = userId;
        // A remote config flag decides whether pre-approved offers are requested.
        requestModel.fetchPreApprovedOffers = AppRemoteConfig.INSTANCE.getEnablePreOffer();
        requestModel.calvaFenTypes = bureauTypeList;
        requestModel.utmSource = "bureau_crosssell_app_android";
        requestModel.utmMedium = "my-account-new";
        // The profile update time is only sent after the user has updated the profile
        if (UserPrefs.getBoolean(scopedController.context, "profile_update")) {
            BuCustomerProfile updatedProfile = UserPrefs.getCustomerProfile(scopedController.context);
            if (updatedProfile != null) {
                requestModel.userUpdatedAt = updatedProfile.getUserUpdatedAt();
            }
        }
        // The token from resources replaces any Authorization value already in the default
        // headers, because HashMap.put overwrites an existing key.
        String apiToken = scopedController.context.getString(R.string.offers_api_token);
        HashMap<String, String> offerHeaders = scopedController.defaultHeaders();
        offerHeaders.put("Authorization", apiToken);
        // The tag "offer/getOffers" is the one handleResponse checks; the third argument is the
        // base URL for this call.
        scopedController.execute(new ApiRequest<>(scopedController.context, "offer/getOffers", this, requestModel,
                offerHeaders, OffersApiResponseModel.class), null,
                "https://api2.offers.example/BSP/api/v2/");


        // The bundle tells the report page its source and a band built from dpdBucket("0", "").
        Bundle reportBundle = new Bundle();
        reportBundle.putString("pbSource", "bureauAdvisory");
        reportBundle.putString("bureauBand", AnalyticsParams.INSTANCE.getBuilder().dpdBucket("0", ""));
        BureauUtils.Companion companion = BureauUtils.Companion;
        FragmentActivity requireActivity2 = requireActivity();
        View findViewById = rootView.findViewById(R.id.report);
        int i3 = UtmTracker.retryCount;

        // The report page is opened into the view with id report, using the retry count currently
        // stored in UtmTracker.
        companion.openBureauPage(requireActivity2, findViewById, i3, reportBundle);

        subtitleText.setText(getString(R.string.dear_subtitle2));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Builds a plain text email to the report address and lets the user pick the mail app
        // through a chooser.
        if (view == emailText) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@credit-help.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
            startActivity(Intent.createChooser(emailIntent, getString(R.string.email_chooser)));
        } else if (view == actionButton && getActivity() != null) {
            if (AppRemoteConfig.INSTANCE.getShowBureauShortAuth()) {
                ReactNativeLauncher.launch(getActivity(), null);
            } else {
                Intent intent = new Intent(getActivity(), MyAccountActivity.class);
                intent.putExtra(getString(R.string.key_caller_from), BureauOffersFragment.class.getSimpleName());
                startActivity(intent);
            }
            getActivity().finish();
        } else if (view.getId() == R.id.view_advisor) {
            openAdvisory();
        } else if (view.getId() == R.id.offersLayout) {
            // Tapping the offers area only logs an event; it opens nothing.
            if (getActivity() != null)
                ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.open_event_pbOffers), null);
        }
    }

    /**
     * Logs the advisory event and starts the React Native entry screen on its "advisory" stack.
     * Because startActivityForResult is called on the activity, the result with request code 10071
     * goes to the activity's onActivityResult, not to this fragment. With no attached activity it
     * does nothing.
     */
    public void openAdvisory() {
        HashMap<String, Object> props = new HashMap<>(java.util.Collections.singletonMap("source", "nohit"));
        if (getActivity() != null) {
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.open_event_ca_details_msite), props);
            Intent intent = new Intent(getActivity(), PbReactNativeEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("REACT_NATIVE_STACK_NAME", "advisory");
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 10071);
        } else {
            return;
        }
    }

    @Override
    public void handleResponse(Object requestModel, Object responseModel, String tag) {
        // The tag is compared ignoring case, so "OFFER/GETOFFERS" would also match.
        if (tag.equalsIgnoreCase("offer/getOffers")) {
            OffersResponseModel offersResponseModel = ((OffersApiResponseModel) responseModel).getResponse();
            Pair<Boolean, Integer> perviewOfferLiveData = OfferManager.INSTANCE.countAvailableOffers(offersResponseModel);
            // When the first value of the pair is true, its second value becomes the view model's
            // page index and the offers are posted; postValue also works when this runs off the
            // main thread.
            if (perviewOfferLiveData.getFirst()) {
                viewModel.setPageIndex(perviewOfferLiveData.getSecond());
                viewModel.postVisibility(true);
                viewModel.getOffersLiveData().postValue(offersResponseModel);
            }
            // The view model is updated even if the fragment has lost its view; the steps below
            // need both the activity and the view.
            if (getActivity() == null || getView() == null) {
                return;
            }
            // Without a stored profile the offers are built for an empty one, as the request sent
            // no user id.
            BuCustomerProfile buCustomerProfile = customerProfile != null ? customerProfile : new BuCustomerProfile();
            // Uses the first bureau only, or an empty bureau type when there is none.
            CreditProfileResponse profileResponse = ((TryAgainActivity) getActivity()).creditProfileResponse;
            ArrayList<BureauDetail> bureauList = profileResponse != null ? profileResponse.getBureauList() : null;
            String bureauType = bureauList == null || bureauList.isEmpty() ? "" : bureauList.get(0).getCalvaFenType();
            // Returns a pair: the first list holds the sorted offers and the second the cross-sale
            // offers; a null pair means there is nothing to lay out.
            Pair offers = OfferManager.INSTANCE.buildOffers(offersResponseModel, buCustomerProfile, bureauType, "nohit", offersResponseModel.getCrosssellable().getProducts().getHasPreApprovedOffers(), "offersModuleCreditreport");
            if (offers == null) {
                return;
            }
            ArrayList sorted = (ArrayList) offers.getFirst();
            ArrayList crossSaleOffers = (ArrayList) offers.getSecond();
            ArrayList<Bundle> allCrossOfferBundleList = new ArrayList<>();
            ArrayList<Bundle> allOfferBundleList = new ArrayList<>();
            // One analytics bundle per segment, with item_id and index both set to its position;
            // for three cross-sell segments the ids are 0, 1 and 2.
            for (int i = 0; i < OfferManager.INSTANCE.getCrossSellSubProductOffersList().size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", OfferManager.INSTANCE.getCrossSellSubProductOffersList().get(i).getSegment());
                bundle.putInt("item_id", i);
                bundle.putInt("index", i);
                allCrossOfferBundleList.add(bundle);
            }
            for (int i = 0; i < OfferManager.INSTANCE.getInventorySubProductOffersList().size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", OfferManager.INSTANCE.getInventorySubProductOffersList().get(i).getSegment());
                bundle.putInt("item_id", i);
                bundle.putInt("index", i);
                allOfferBundleList.add(bundle);
            }

            // Each list is logged only when it has entries, as "bureauPCO" for cross-sell and
            // "XsellOffers" for inventory, along with customer id, income bucket and employment
            // type from AppPrefs.
            if (!allCrossOfferBundleList.isEmpty()) {
                analytics2.BureauAnalytics.Companion.trackSearchResults(context, AnalyticsParams.sessionId, AnalyticsParams.ownerId, allCrossOfferBundleList, "bureauPCO", AppPrefs.INSTANCE.getCustomerId(), AnalyticsParams.INSTANCE.getBuilder().loanBucket(AppPrefs.INSTANCE.getMonthlyIncomeWithoutCommas()), AnalyticsParams.INSTANCE.getBuilder().employmentType(AppPrefs.INSTANCE.getEmploymentType()), new Bundle());
            }
            if (!allOfferBundleList.isEmpty()) {
                analytics2.BureauAnalytics.Companion.trackSearchResults(context, AnalyticsParams.sessionId, AnalyticsParams.ownerId, allOfferBundleList, "XsellOffers", AppPrefs.INSTANCE.getCustomerId(), AnalyticsParams.INSTANCE.getBuilder().loanBucket(AppPrefs.INSTANCE.getMonthlyIncomeWithoutCommas()), AnalyticsParams.INSTANCE.getBuilder().employmentType(AppPrefs.INSTANCE.getEmploymentType()), new Bundle());
            }

            View offersRoot = requireView();
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            // The ratio is the pixel value of dipToPxInt(280) divided by the screen width less 24
            // pixels; for example 840 over a 1080 pixel screen gives 840 / 1056, about 0.795. The
            // float cast keeps the division from rounding down to zero.
            OfferManager.INSTANCE.setupOffersView(offersRoot, (float) UtilExtensionsKt.dipToPxInt(280) / (screenWidth - 24), sorted, crossSaleOffers, getChildFragmentManager());
            // Without pre-approved offers, both section titles, subtitles and images are swapped
            // for the multiple offers and cross-sell texts.
            if (!offersResponseModel.getCrosssellable().getProducts().getHasPreApprovedOffers()) {
                ((TextView) requireView().findViewById(R.id.title_inventory)).setText(getString(R.string.multiples_offer));
                ((TextView) requireView().findViewById(R.id.subtitle_inventory)).setText(getString(R.string.personalised_offer_sub_text));
                ((TextView) requireView().findViewById(R.id.title_crosssell)).setText(getString(R.string.recirc_crosssell_title));
                ((TextView) requireView().findViewById(R.id.subtitle_crossell)).setText(getString(R.string.recirc_crosssell_subtitle));
                ((ImageView) requireView().findViewById(R.id.left_image_view)).setImageResource(R.drawable.ic_multi_offers);
                ((ImageView) requireView().findViewById(R.id.right_image_img)).setImageResource(R.drawable.ic_preapproved);
            }
        }
    }

    @Override
    public void handleErrorMessage(Object requestModel, Object responseModel, String tag) {
        // Both failure callbacks show the same long snackbar with the internet error message.
        MessageUtils.showSnackbarLong(getActivity(), getString(R.string.internet_error_msg));
    }

    @Override
    public void handleServerError(Object requestModel, Object responseModel, String tag) {
        MessageUtils.showSnackbarLong(getActivity(), getString(R.string.internet_error_msg));
    }
}
