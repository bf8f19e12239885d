/*
 * Runs a two-page credit-report application journey. On create it either builds the form and apply
 * pages, or, when the intent carries a serialized apply response, routes straight from that
 * response. init restores a saved request model from UserPrefs and reads the bureau id, then
 * setupPager builds the pages and resumes at the saved journey step. showApplyStep stores the
 * model and marks step 1, so a later launch reopens the apply page. Button clicks go to whichever
 * fragment onPageSelected last recorded as current, and handleResponse sends an apply result to a
 * follow-up screen, the employment screen or home.
 */
package com.calralia.paisabazar.calvafen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.bureau.ui.FragmentPageAdapter;
import app.analytics.AnalyticsEventFactory;
import ui.animation.CardPageTransformer;
import bureau.ui.BureauApplyFragment;
import bureau.ui.BureauProfileFormFragment;
import com.jalsania.main.base.utils.AppUtils;
import com.google.gson.Gson;
import com.jalsania.main.base.ui.NonSwipeableViewPager;
import com.jalsania.main.base.utils.MessageUtils;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.MainApplication;
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.calvafen.model.CreateAccountRequestModel;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileV1;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponseExtnsKt;
import dialogs.DialogActionListener;
import dialogs.MessageDialog;
import app.analytics.AnalyticsEvent;
import app.fragments.BaseScreenFragment;
import ui.helpers.DrawableUtils;
import app.credit.ui.ReapplyClickListener;
import app.login.routing.LoginRouteImpl;
import app.sso2.SsoPrefs;
import app.database.dao.BureauFlowController;
import app.session.prefs.UserPrefs;
import app.analytics.ScreenTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, DialogActionListener {

    /**
     * Index of the form page, which createFragments adds first.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Filled by createFragments in the order form page then apply page, so list indices match
     * pager positions; setupPager and onPageSelected index into it directly.
     */
    public ArrayList<BaseScreenFragment> fragments;
    public NonSwipeableViewPager viewPager;
    public View bottomContainer;
    public View progressLayout, secondaryLayout;
    public AppCompatButton continueButton;
    public AppCompatButton secondaryButton;
    /**
     * Built in onCreate from the intent's customer profile when present, otherwise from values
     * saved in UserPrefs.
     */
    public BureauProfileRequest bureauProfileRequest;
    public boolean isTryAgain;
    public boolean isFromDeeplink;
    public boolean isFromCampaign;
    public TextView skipText;
    /**
     * Target of the continue and fallback clicks in onClick; set by setupPager and then kept in
     * step with the visible page by onPageSelected.
     */
    public BaseScreenFragment currentFragment = null;

    public String utmSource, utmMedium;
    /**
     * Restored by init from the JSON saved under "bureau_request_model", or created empty;
     * showApplyStep writes it back.
     */
    public CreateAccountRequestModel createAccountRequest;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Each view call sits in the try, so a failure there cannot stop the page change on the last
     * line.
     */
    public final void showStepThree() {
        try {
            progressLayout.setVisibility(View.GONE);
            secondaryLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.setCurrentItem(2);
    }

    public final void showApplyStep() {
        try {
            // Stores the request as JSON together with step 1, so init and setupPager can later
            // resume on the apply page with the same data.
            Gson gson = new Gson();
            String bureauRequest = gson.toJson(createAccountRequest);
            UserPrefs.putString(this, "bureau_request_model", bureauRequest);
            UserPrefs.putInt(this, "bureau_journey_step", 1);
            if (isFromCampaign) {
                skipText.setVisibility(View.GONE);
            }
            ((MainApplication) getApplicationContext()).trackEvent(getString(2131886117), null);
            // Remember where the user came from before switching to the apply step
            String previousScreen = ScreenTracker.currentScreen;
            // Copied before currentScreen is overwritten, so the event's previousScreen names the
            // screen being left rather than the apply step itself.
            ScreenTracker.previousScreen = previousScreen;
            ScreenTracker.currentScreen = "buApplyFormPostLoginStep2";
            HashMap<String, String> map = new HashMap<>();
            map.put("label", "long");
            map.put("screenName", "buApplyFormPostLoginStep2");
            map.put("previousScreen", previousScreen);
            AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.BUREAU.getProduct(), "screenView", map);
            AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, this);
            this.progressLayout.setVisibility(View.GONE);
            this.secondaryLayout.setVisibility(View.GONE);
            // Hidden here whether or not the entry came from a campaign, so the skip link never
            // shows on the apply step.
            skipText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the pager still moves to the apply page if storing or tracking
        // throws.
        viewPager.setCurrentItem(1);
    }

    /**
     * Prepares state before the pager is built: restores the request model, wires the buttons and
     * page listener, then hands the intent profile to setupPager.
     */
    public final void init() {
        fragments = new ArrayList<>();
        String bumodel = UserPrefs.getString(this, "bureau_request_model");
        // A missing or empty saved string leaves createAccountRequest untouched; Gson returns null
        // for a JSON "null", which the next check replaces with a fresh model.
        if(!TextUtils.isEmpty(bumodel)){
            Gson gson = new Gson();
            createAccountRequest = gson.fromJson(bumodel, CreateAccountRequestModel.class);
        }

        if(createAccountRequest == null)
            createAccountRequest = new CreateAccountRequestModel();

        continueButton = findViewById(R.id.btnContinue);
        viewPager = findViewById(R.id.viewPager);
        secondaryButton = findViewById(R.id.btn_cancel);
        bottomContainer = findViewById(R.id.btnContainer);



        continueButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setPageTransformer(true, new CardPageTransformer());
        // A limit of 2 keeps both pages alive as the user moves between them, so form input
        // survives paging.
        viewPager.setOffscreenPageLimit(2);

        BuCustomerProfile profile = null;
        try {
            profile = getIntent().getParcelableExtra(getString(R.string.customer_Profile));
            // Falls back to "5" when the intent has no bureau id extra; an exception here is
            // caught, and profile keeps whatever was already read.
            createAccountRequest.setBureauId(getIntent().getStringExtra(getString(R.string.bureau_id)) != null ? getIntent().getStringExtra(getString(R.string.bureau_id)) : "5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null profile still builds both pages; each fragment then receives null under
        // "user_detail".
        if (profile != null) {
            setupPager(profile);
        } else {
            setupPager(null);
        }
    }

    /**
     * Installs a new adapter over freshly created fragments, points currentFragment at the form
     * page, then jumps to the saved journey step.
     */
    public final void setupPager(BuCustomerProfile profile) {
        if (profile != null) {
            FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), createFragments(profile), 1f);
            currentFragment = fragments.get(DEFAULT_POSITION);
            viewPager.setAdapter(adapter);
        } else {
            FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), createFragments(null), 1f);
            currentFragment = fragments.get(DEFAULT_POSITION);
            viewPager.setAdapter(adapter);
        }
        // Resume the journey at the saved step, at most the second page
        int pos = UserPrefs.getInt(this, "bureau_journey_step");
        // A saved step of 0 or below starts on the form page. Only then may the skip link be
        // shown, and only for campaign entries not opened from a deeplink.
        if (pos > 0) {
            if (isFromCampaign) {
                skipText.setVisibility(View.GONE);
            }
            try {
                progressLayout.setVisibility(View.GONE);
                secondaryLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A saved step of 3 becomes 1 here, as does a saved 1, so pages past the apply page
            // are never opened from prefs.
            if (pos > 1) {
                pos = 1;
            }
            // If indexing fails, the code falls back to page 1 for both the tracked fragment and
            // the pager.
            try {
                currentFragment = fragments.get(pos);
                viewPager.setCurrentItem(pos);
            } catch (Exception e) {
                currentFragment = fragments.get(1);
                viewPager.setCurrentItem(1);
            }
        } else {
            if (isFromCampaign && !isFromDeeplink) {
                skipText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps currentFragment equal to the page on screen, so the continue button calls the right
     * fragment. Both branches hide the bottom bar and cancel button and differ only in the button
     * label.
     */
    @Override
    public final void onPageSelected(int position) {
        currentFragment = fragments.get(position);

        if (position > 0) {
            bottomContainer.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            continueButton.setText("Get Credit Score");
        }
        else {
            bottomContainer.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            continueButton.setText("Continue");
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    /**
     * Appends to the shared fragments list instead of replacing it, then returns that same list,
     * so each call adds two more pages. The form page lands at index 0 and the apply page at index
     * 1, and each gets its own Bundle holding the same profile.
     */
    public final ArrayList<BaseScreenFragment> createFragments(BuCustomerProfile profile) {
        Bundle formArguments = new Bundle();
        formArguments.putParcelable("user_detail", profile);
        BureauProfileFormFragment formFragment = new BureauProfileFormFragment();
        formFragment.setArguments(formArguments);
        fragments.add(formFragment);
        Bundle applyArguments = new Bundle();
        applyArguments.putParcelable("user_detail", profile);
        BureauApplyFragment applyFragment = new BureauApplyFragment();
        applyFragment.setArguments(applyArguments);
        fragments.add(applyFragment);
        return fragments;
    }

    /**
     * Takes one of two paths, chosen by whether the intent carries a "BUREAU_RESPONSE" string.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        isTryAgain = getIntent().getBooleanExtra("isTryAgain",false);

        // The key-facts view is hidden on both paths.
        findViewById(R.id.acc_keyFacts).setVisibility(View.GONE);
        String bureauResponseString = getIntent().getStringExtra("BUREAU_RESPONSE");
        // A missing or empty response string builds the interactive journey; otherwise the else
        // branch parses the string and routes at once.
        if(TextUtils.isEmpty(bureauResponseString)) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            progressLayout = findViewById(R.id.progressLayout);
            skipText = findViewById(R.id.btn_skip);
            skipText = findViewById(R.id.btn_skip);
            isFromDeeplink = getIntent().getBooleanExtra("from_deeplink", false);
            getIntent().getStringExtra(getString(R.string.userName));
            // Deeplink entries hide the skip link and get no click handler for it; other entries
            // reach the btn_skip branch of onClick.
            if (isFromDeeplink) {
                skipText.setVisibility(View.GONE);
            } else {
                skipText.setOnClickListener(this);
            }

            LinearLayout secondStepLayout = findViewById(R.id.ll_second_step);
            ScrollView firstStepLayout = findViewById(R.id.sv_first_step);

            // A try-again entry shows the second-step layout with a reapply screen-view event, and
            // the reapply listener gets both layouts so it can swap them.
            if (isTryAgain) {
                HashMap<String, String> map = new HashMap<>();
                map.put("screenName", "buDashboardReApply");
                AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.BUREAU.getProduct(), "screenView", map);
                AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, this);
                secondStepLayout.setVisibility(View.VISIBLE);
                firstStepLayout.setVisibility(View.GONE);
                LinearLayout reapplyView = findViewById(R.id.ll_reapply);
                reapplyView.setOnClickListener(new ReapplyClickListener(this, secondStepLayout, firstStepLayout));
            } else {
                secondStepLayout.setVisibility(View.GONE);
                firstStepLayout.setVisibility(View.VISIBLE);
            }
            secondaryLayout = findViewById(R.id.secondaryLayout);
            isFromCampaign = getIntent().getBooleanExtra(getString(R.string.fromCampaign), false);
            // Campaign entries hide the no-score block, set window flags and a white status bar,
            // and skip the toolbar. Other entries use the toolbar as the action bar with an up
            // arrow and hide the skip link.
            if (isFromCampaign) {
                findViewById(R.id.lay_no_score).setVisibility(View.GONE);

                Window window = getWindow();
                window.setFlags(256, 512);

                window.setStatusBarColor(getResources().getColor(R.color.white));
            } else {
                setSupportActionBar(toolbar);
                skipText.setVisibility(View.GONE);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    toolbar.setBackgroundColor(DrawableUtils.getColor(this, R.color.white));
                }
            }

            // Must run after skipText, progressLayout, secondaryLayout, isFromDeeplink and
            // isFromCampaign are set, because setupPager reads all of them.
            init();
            bureauProfileRequest = new BureauProfileRequest();
            bureauProfileRequest.customerProfile = new BureauProfileV1();
            BuCustomerProfile bundleProfileData = getIntent().getParcelableExtra(getString(R.string.customer_Profile));

            // With first name "X" and last name "Y", fullName becomes "X Y"; a null last name
            // gives "X null" by Java string concatenation.
            if (bundleProfileData != null) {
                bureauProfileRequest.customerProfile.panCard = bundleProfileData.getPanCard();
                bureauProfileRequest.customerProfile.genderId = bundleProfileData.getGenderId();
                bureauProfileRequest.customerProfile.pincode = bundleProfileData.getPincode();
                bureauProfileRequest.customerProfile.cityId = bundleProfileData.getCityId();
                bureauProfileRequest.customerProfile.stateId = bundleProfileData.getStateId();
                bureauProfileRequest.customerProfile.dob = bundleProfileData.getDob();
                bureauProfileRequest.customerProfile.fullName = bundleProfileData.getFirstName() + " " + bundleProfileData.getLastName();
            } else {
                // Without an intent profile, each field is read from UserPrefs; the numeric gender
                // and city ids are turned into strings.
                bureauProfileRequest.customerProfile.genderId = new StringBuilder().append(UserPrefs.getGenderId(this)).toString();
                bureauProfileRequest.customerProfile.pincode = UserPrefs.getString(this, "city_pin");
                bureauProfileRequest.customerProfile.cityId = String.valueOf(UserPrefs.getCityId(this));
                bureauProfileRequest.customerProfile.stateId = UserPrefs.getString(this, "state_id");
                bureauProfileRequest.customerProfile.dob = UserPrefs.getString(this, "report_dob");
                bureauProfileRequest.customerProfile.fullName = UserPrefs.getUserName(this);
            }
            utmSource = getIntent().getStringExtra("utm_source");
            utmMedium = getIntent().getStringExtra("utm_medium");

            AppPrefs appPrefs = AppPrefs.INSTANCE;

            // Clears the bureau welcome notification flag the first time this screen opens with it
            // set.
            if (appPrefs.getFireNotiBureauWelcome()) {
                appPrefs.setFireNotiBureauWelcome(false);
            }

        }else {
            // Feeds the parsed response through handleResponse with the apply key, so it is routed
            // exactly like a live apply result. The views and pager are never set up on this path.
            BureauProfileResponse bureauProfileResponse = new Gson().fromJson(bureauResponseString, BureauProfileResponse.class);
            handleResponse(null,bureauProfileResponse,"bureauApplication/apply");
        }

    }

    /**
     * Steps back one page while past the form, then pops the fragment back stack when it holds
     * more than one entry, and otherwise leaves the screen.
     */
    @Override
    public final void onBackPressed() {
        if (viewPager.getCurrentItem() > 0) {
            // Going back from the apply page to the form shows the skip link again, under the same
            // campaign-and-not-deeplink rule that setupPager uses.
            if (isFromCampaign && viewPager.getCurrentItem() == 1 && !isFromDeeplink) {
                skipText.setVisibility(View.VISIBLE);
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            // With no SSO token, the login screen is started before super.onBackPressed closes
            // this one.
            if (TextUtils.isEmpty(SsoPrefs.INSTANCE.getGlssToken())) {
                UserPrefs.putBoolean(this, "is_from_bu_campaign", Boolean.FALSE);
                Intent intent = new LoginRouteImpl().buildIntent(MyAccountActivity.this);
                intent.putExtra("fragment_nevigation", 0);
                startActivity(intent);
            }
            super.onBackPressed();

        }
    }

    /**
     * Hides the keyboard first. Continue asks the current fragment to submit, skip leaves for the
     * login route, and any other registered view, such as the cancel button, asks the current
     * fragment to refresh.
     */
    @Override
    public void onClick(View view) {
        AppUtils.hideKeyboard(this, getCurrentFocus());
        if (view.getId() == R.id.btnContinue) {
            currentFragment.onInitData();
        } else if (view.getId() == R.id.btn_skip) {
            ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.I_know_skip), null);
            Intent intent = new LoginRouteImpl().buildIntent(MyAccountActivity.this);
            startActivity(intent);
            finish();
        } else {
            currentFragment.onRefreshData();
        }
    }

    @Override
    public final void handleResponse(Object request, Object response, String which) {
        if (which.equals("bureauApplication/apply")) {
            BureauProfileResponse bureauProfileResponse = (BureauProfileResponse) response;
            // A null response, a false status or a null inner response all drop through to
            // openHomeActivity at the end.
            if (bureauProfileResponse != null) {
                if (bureauProfileResponse.status) {
                    CreditProfileResponse creditProfileResponse = bureauProfileResponse.response;
                    if (creditProfileResponse != null) {
                        String status = creditProfileResponse.getStatus();
                        String date = null;
                        // The returned profile is saved twice, as JSON in UserPrefs and through
                        // BureauFlowController, before any navigation happens.
                        if (bureauProfileResponse.response.getCustomerProfile() != null) {
                            BuCustomerProfile profileForPersist = bureauProfileResponse.response.getCustomerProfile();
                            Gson gson = new Gson();
                            String data = gson.toJson(profileForPersist);
                            UserPrefs.setCustomerProfile(this, data);
                            BureauFlowController.saveCustomerProfile(this, profileForPersist);
                        }

                        ArrayList<BureauDetail> creditReportInformation = bureauProfileResponse.response.getBureauList();
                        // Only the first bureau in the list decides the route.
                        if (creditReportInformation != null && !bureauProfileResponse.response.getBureauList().isEmpty()) {
                            BureauDetail reportInformation = bureauProfileResponse.response.getBureauList().get(0);
                            // A matching type with status OTP_VALIDATION or CRQ is routed at once,
                            // and the return skips the analytics event below.
                            if (reportInformation.getCalvaFenType().equalsIgnoreCase("CIBIL")
                                    && (reportInformation.getStatus().equalsIgnoreCase("OTP_VALIDATION") || reportInformation.getStatus().equalsIgnoreCase("CRQ"))) {
                                BureauFlowController.navigateByBureauStatus(this, bureauProfileResponse, 0, false);
                                finish();
                                return;
                            }
                            // An employment id below 1, for example 0, sends the user to the
                            // employment screen with the status and the full response; the return
                            // skips analytics.
                            if (bureauProfileResponse.response.getCustomerProfile() != null && CreditProfileResponseExtnsKt.getEmploymentId(bureauProfileResponse.response.getCustomerProfile()) < 1) {
                                Intent intent = new Intent(this, EmploymentActivity.class);
                                intent.putExtra("status", reportInformation.getStatus());
                                intent.putExtra(getString(R.string.bureau_response_data), bureauProfileResponse);
                                startActivity(intent);
                                finish();
                                return;
                            }
                            // Status and date are taken from the first bureau for the analytics
                            // event; the date is set only when credit report information is
                            // present.
                            status = reportInformation.getStatus();
                            if (reportInformation.getResponse().getCreditReportInformation() != null) {
                                date = reportInformation.getResponse().getCreditReportInformation().getScore().getCurrent().getLastUpdated();
                            }
                            BureauFlowController.navigateByBureauStatus(this, bureauProfileResponse, 0, false);
                            finish();
                        } else {
                            openHomeActivity();
                        }

                        // Source and medium are fixed values, campaign fields come from AppPrefs,
                        // and status and statusDate may be null when no bureau supplied them.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("utm_source", "app_android");
                        AppPrefs campaignPrefs = AppPrefs.INSTANCE;
                        params.put("utm_title", campaignPrefs.getUtmTitle());
                        params.put("utm_medium", "app_android");
                        params.put("utm_campaign", campaignPrefs.getUtmCampaign());
                        params.put("status", status);
                        params.put("statusDate", date);
                        ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.screen_BUError), params);
                        // Returns so a response that has already been navigated does not also
                        // reach the openHomeActivity call below.
                        return;
                    }
                }

            }
            openHomeActivity();
        }

    }


    @Override
    public final void handleErrorMessage(Object request, Object response, String which) {
        try {
            // The lead-creation key, compared ignoring case, opens a dialog that reports back to
            // onOk; any other failure shows a long snackbar.
            if (which.equalsIgnoreCase("createBureauLeadMobileAppV2")) {
                new MessageDialog(this, this, true).show(getString(R.string.bu_account_error_msg), "");
            } else {
                MessageUtils.showSnackbarLong(getApplicationContext(), getString(R.string.something_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same choice as handleErrorMessage, but without a try around the dialog or snackbar.
     */
    @Override
    public final void handleServerError(Object request, Object response, String which) {
        if (which.equalsIgnoreCase("createBureauLeadMobileAppV2")) {
            new MessageDialog(this, this, true).show(getString(R.string.bu_account_error_msg), "");
        } else {
            MessageUtils.showSnackbarLong(getApplicationContext(), getString(R.string.something_went_wrong));
        }
    }





    /**
     * The dialog is dismissed either way; campaign entries then go home, and others simply close
     * this screen.
     */
    @Override
    public final void onOk(Dialog dialog) {
        if (isFromCampaign) {
            dialog.dismiss();

            openHomeActivity();
        } else {
            dialog.dismiss();
            finish();
        }
    }

    /**
     * Clears the "is_from_bu_campaign" flag, opens home with "fragment_nevigation" set to 0, and
     * finishes, so back does not return here.
     */
    public final void openHomeActivity() {
        UserPrefs.putBoolean(this, "is_from_bu_campaign", Boolean.FALSE);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fragment_nevigation", 0);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCancel(Dialog dialog) {

    }

    /**
     * The custom menu is inflated only when the fromCampaign extra is true, or when reading that
     * extra throws.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try{
            if (!getIntent().getBooleanExtra(getString(R.string.fromCampaign), false)) {
                return super.onCreateOptionsMenu(menu);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The how-it-helps item opens the campaign screen and closes this one; the item still goes
        // on to super.
        if (id == R.id.action_how_it_help) {
            startActivity(new Intent(MyAccountActivity.this, BureauCampaignActivity.class));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Forwards permission results unchanged to the base activity.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
