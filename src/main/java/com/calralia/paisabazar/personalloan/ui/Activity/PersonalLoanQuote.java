/*
 * Runs the personal loan quote journey inside one frame, choosing its first screen from the
 * launching intent. A cross-sell slider payload goes straight to a quote list. A passed loan
 * request is sent again for a quote. Otherwise the form may be added and a customer lookup by the
 * stored mobile number starts. Both network results come back through handleResponse, routed by
 * call tag: the lookup pre-fills the form or opens the detail screen through buildLoanRequest, and
 * the quote result stores the lead id, sends tracking events and replaces the frame with the next
 * screen. The steps share mutable fields (personalLoanRequest, screenMode, leadId,
 * trackingSessionId, isFromBureau), so fetchQuote sets the mode before its response arrives.
 */
package com.calralia.paisabazar.personalloan.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.o_2;

import com.jalsania.main.base.Models.LeadIdModel;
import com.jalsania.main.base.utils.CustomTabHelper;
import com.jalsania.main.base.utils.InputValidator;
import com.jalsania.main.base.utils.MessageUtils;
import com.jalsania.main.base.utils.SessionManager;
import com.jalsania.main.base.utils.CustomTabsServiceConnection;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.core.models.AppJourneys;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.base.activity.BaseActivity;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.model.CommonSpinModel;
import com.calralia.base.model.LoanBaseModel;
import com.calralia.base.model.SliderModel;
import com.calralia.base.util.CityListUtil;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.myaccount.model.offers.SliderDetail;
import com.calralia.paisabazar.personalloan.model.CustomerDetail;
import com.calralia.paisabazar.personalloan.model.CustomerDetailResponse;
import com.calralia.paisabazar.personalloan.model.PersonalLoanRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import pending.tasks.ActivityOpenTask;
import app.util4.CommonUtils;
import app.util4.SpinnerIndexUtils;
import app.fragments.PersonalDetailsFragment;
import personalloan.PersonalLoanController;
import app.session.prefs.UserPrefs;
import app.loan.quote.LoanQuoteParser;
import app.analytics.AnalyticsParams;
import app.personalloan.quote.LoanQuoteFragment;
import app.personalloan.quote.PersonalLoanDetailFragment;
import app.personalloan.quote.PersonalLoanFormFragment;
import app.personalloan.quote.PersonalLoanQuoteFragment;
import app.personalloan.quote.QuoteHeaderFragment;
import androidx.browser.customtabs.CustomTabsIntent;
import util.DateUtils;

/**
 * Entry point for the Personal Loan quote journey.
 * <p>
 * <b>Screen modes</b> (see {@link #screenMode}):
 * <ul>
 *   <li>{@code 1} – shows the {@link PersonalLoanFormFragment}; fetched
 *       {@link CustomerDetail} data pre-fills the form.</li>
 *   <li>{@code 2} – skips the form; {@link PersonalLoanDetailFragment} opens with a request
 *       built from {@link CustomerDetail} or from UserPrefs, and the quote response decides
 *       the next screen.</li>
 * </ul>
 */
public class PersonalLoanQuote extends BaseActivity implements
        LoanQuoteParser.QuoteCallback,
        CustomTabHelper.CustomTabCallback {

    /**
     * Zero is the step that both onBackPressed and the home button pass to handleBackNavigation,
     * which sends it to the default branch that closes the screen.
     */
    public static final int FLOW_NONE = 0;
    /** Set by the loan form: the employer rows are skipped for this applicant. */
    public boolean skipEmployerDetails;
    /** Set by the loan form from its income/turnover rule: the application goes on as a lead. */
    public boolean isLead;
    /** Set by the loan form: the salary bank row must be filled. */
    public boolean isBankDetailsMandataory;
    /**
     * Recomputed by every buildLoanRequest call; when true and income is at most 250000, that call
     * also copies name, email, pincode, PAN and visit ids into the request.
     */
    public boolean isLowIncomeEligible = false;
    /**
     * The current request; buildLoanRequest, fetchQuote and the intent path replace it, and the
     * quote branch of handleResponse dereferences it, so it must be set before a quote response
     * arrives.
     */
    public PersonalLoanRequest personalLoanRequest;
    public int flowStep;
    public String savedState;
    /**
     * Created in onCreate with this activity as callback, bound in onStart, its connection
     * released in onStop and its callback cleared in onDestroy.
     */
    public CustomTabHelper serviceBinder;
    /**
     * When true, back and the home button close the activity at once, whatever the back stack
     * holds.
     */
    public boolean finishOnBack;
    /**
     * Filled from the lead params on the non-bureau path of applyUtmParams and saved into the
     * stored lead model by saveLeadId; starts as an empty string, not null.
     */
    public String trackingSessionId = "";
    /**
     * Updated from the quote response, saveLeadId and the lead params; it is copied into a request
     * only when non-empty.
     */
    public String leadId = "";
    /**
     * Used only on the bureau path of applyUtmParams; a random UUID is made the first time it is
     * empty and then reused for later requests of this activity.
     */
    public String sessionId = "";
    /**
     * Read from the extras; "2002" or "6002" switches to mode 2, "2001" or "6001" keeps mode 1,
     * and any other value leaves the default.
     */
    public String redirectionType;
    /**
     * Starts from the "from_bureau_cross_sell" extra, is overwritten from the request in
     * fetchQuote, and picks the bureau branch in buildLoanRequest and applyUtmParams.
     */
    public boolean isFromBureau;
    /**
     * Selects the narrower low-income rule in buildLoanRequest, where only employment types 2 and
     * 3 can qualify.
     */
    public boolean isFromBl;
    /**
     * Optional; when not null it is added to the tracking events, the form bundle and low-income
     * requests.
     */
    public String utmTitle;
    /**
     * Set to {@code true} when the user's annual turnover is above 50 L and up to 1 Cr,
     * or when they are Salaried (employmentTypeId == 1).
     */
    public boolean isHighIncome = false;
    /**
     * Currently selected screen mode — {@code 1} or {@code 2}.
     * Determines how {@link #onCreate} bootstraps the first screen and how
     * {@link #handleResponse} decides which fragment to show next.
     */
    public int screenMode = 1;
    /**
     * Customer data fetched from the {@code customerDetails} API.
     */
    public CustomerDetail customerDetail;

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Checks run in this order: the redirection extras decide screenMode first, the slider
     * cross-sell path and the passed-request path each return early, and only then is the form
     * added (mode 1) and the customer lookup started.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_quote);
        // The helper must exist with its callback set before onStart binds it.
        serviceBinder = new CustomTabHelper();
        serviceBinder.callback = this;
        /*Loan amount Slider Cross sell*/
        String mFragmentName = getIntent().getStringExtra("crossSell");
        Serializable loanDataList = getIntent().getSerializableExtra("loanDataList");
        Parcelable sliderDetailExtra = getIntent().getParcelableExtra("sliderDetail");
        // This local shadows the leadId field; it only reaches the fragment bundles on the slider
        // path, and the field is not changed here.
        String leadId = getIntent().getStringExtra("leadId");

        /*from Bl*/
        isFromBl = getIntent().getBooleanExtra("from_bl", false);

        /*Cross sell redirection type tab*/
        BaseBundle extras = getIntent().getExtras();

        if (extras != null) {
            redirectionType = extras.getString("redirectionType");
            getIntent().getStringExtra("utmParams");
            if (redirectionType != null) {
                // Both visit ids are stored whenever a redirection type is present;
                // buildLoanRequest later reads "VISITOR_ID_BUREAU" for low-income requests.
                UserPrefs.putString(this, "visit_id_bureau", extras.getString("visitId"));
                UserPrefs.putString(this, "VISITOR_ID_BUREAU", extras.getString("visitorId"));
                // These types take the lead id from the extras and skip the form; the detail
                // screen is added later, once the lookup result or error arrives.
                if (redirectionType.equals("2002") || redirectionType.equals("6002")) {
                    leadId = extras.getString("leadId");
                    screenMode = 2;
                } else if (redirectionType.equals("2001") || redirectionType.equals("6001")) {
                    screenMode = 1;
                }
            }
        }

        /*Quote screen refresh*/
        if ("personal_loan_fragment".equals(mFragmentName) && loanDataList instanceof ArrayList
                && sliderDetailExtra instanceof SliderDetail) {
            // All three extras must match for this path; a list's element type cannot be checked
            // at runtime, so the cast assumes it holds LoanBaseModel items.
            ArrayList<LoanBaseModel> loanBaseModelArrayList = (ArrayList<LoanBaseModel>) loanDataList;
            SliderDetail sliderDetailMya = (SliderDetail) sliderDetailExtra;
            // The slider values are copied field by field into the SliderModel that both quote
            // fragments receive.
            SliderModel model = new SliderModel();
            model.setSliderMinimumLoanAmount(sliderDetailMya.getSliderMinimumLoanAmount());
            model.setSliderMinimumLoanTenure(sliderDetailMya.getSliderMinimumLoanTenure());
            model.setSliderSelectedLoanAmount(sliderDetailMya.getSliderSelectedLoanAmount());
            model.setSliderSelectedLoanTenure(sliderDetailMya.getSliderSelectedLoanTenure());
            model.setSliderMaximumLoanAmount(sliderDetailMya.getSliderMaximumLoanAmount());
            model.setSliderMaximumLoanTenure(sliderDetailMya.getSliderMaximumLoanTenure());
            model.setSliderMaximumEligibleLoanAmount(sliderDetailMya.getSliderMaximumEligibleLoanAmount());
            model.setSliderMaximumEligibleLoanTenure(sliderDetailMya.getSliderMaximumEligibleLoanTenure());
            model.setSliderSelectedEligibleBank(sliderDetailMya.getSliderSelectedEligibleBank());
            model.setSliderSelectedEligibleBankCount(sliderDetailMya.getSliderSelectedEligibleBankCount());
            model.setSliderSelectedEligibleBankInterestRateType(sliderDetailMya.getSliderSelectedEligibleBankInterestRateType());
            model.setSliderSelectedEligibleCard(sliderDetailMya.getSliderSelectedEligibleBankCount());

            // The salaried flag chooses the fragment; both get the same list, slider model and
            // lead id under the same keys.
            boolean isSalaried = getIntent().getBooleanExtra("isSalaried", false);
            if (isSalaried) {
                Fragment fragment = new PersonalLoanQuoteFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("loanDataList", loanBaseModelArrayList);
                bundle.putParcelable("sliderDetail", model);
                bundle.putString("leadId", leadId);
                fragment.setArguments(bundle);
                replaceFragmentSimple(fragment, PersonalLoanQuoteFragment.class.getSimpleName());
            } else {
                Fragment fragment = new LoanQuoteFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("loanDataList", loanBaseModelArrayList);
                bundle.putParcelable("sliderDetail", model);
                bundle.putString("leadId", leadId);
                // Only the LoanQuoteFragment bundle carries the notification flag, and here it is
                // always false.
                bundle.putBoolean(getString(R.string.flag_open_from_notification), false);
                fragment.setArguments(bundle);
                replaceFragmentSimple(fragment, LoanQuoteFragment.class.getSimpleName());
            }
            // Returning here skips both the form and the customer lookup.
            return;
        }
        /*Quote screen refresh*/
        if (getIntent().hasExtra("personal_lone_request") && getIntent().getParcelableExtra("personal_lone_request") != null) {
            // A passed request is sent again in mode 2, so its response opens the header or a
            // quote screen rather than the detail screen; no form or lookup follows.
            personalLoanRequest = getIntent().getParcelableExtra("personal_lone_request");
            fetchQuote(personalLoanRequest, 2);
            return;
        }
        // An empty bundle is the default; when the intent carries one, that bundle is used so the
        // UTM title and previous screen are added to it.
        Bundle bundle = new Bundle();
        if (getIntent().hasExtra(getString(R.string.intent_bundle))
                && getIntent().getBundleExtra(getString(R.string.intent_bundle)) != null)
            bundle = getIntent().getBundleExtra(getString(R.string.intent_bundle));

        if (getIntent().hasExtra(getString(R.string.flag_utm_title))) {
            utmTitle = getIntent().getStringExtra(getString(R.string.flag_utm_title));
            bundle.putString(getString(R.string.flag_utm_title), utmTitle);
        }
        isFromBureau = getIntent().getBooleanExtra("from_bureau_cross_sell", false);

        String prevScreen = "";
        final Intent intent = getIntent();
        // The previous screen is normalised to an empty string so the form never receives null
        // under that key.
        if (intent != null) {
            prevScreen = intent.getStringExtra("previousScreen");
            if (TextUtils.isEmpty(prevScreen)) {
                prevScreen = "";
            }
        }
        bundle.putString("previousScreen", prevScreen);

        // Only mode 1 adds a screen now; in mode 2 the frame stays empty until a lookup callback
        // adds the detail fragment.
        if (screenMode == 1) {
            Fragment fragment = new PersonalLoanFormFragment();
            fragment.setArguments(bundle);
            addFragment(fragment, PersonalLoanFormFragment.class.getSimpleName());
        }

        // The lookup runs only with a stored mobile number; in mode 2 without one, nothing in this
        // method adds a fragment.
        final String mobileNumber = UserPrefs.getMobileNumber(this);
        // This activity is both the context and the listener, so the result comes back to
        // handleResponse or one of the error handlers.
        PersonalLoanController personalLoanController = new PersonalLoanController(this, this, "GET");

        Bundle extrasBundle = getIntent() != null ? getIntent().getExtras() : null;

        if (!TextUtils.isEmpty(mobileNumber)) {
            HashMap<String, String> headersForServer = personalLoanController.defaultHeaders();
            // The checksum header carries the mobile number hashed by the analytics builder,
            // beside a fixed UTM source header.
            headersForServer.put("checkSum", AnalyticsParams.INSTANCE.getBuilder().hashMobileNumber(mobileNumber));
            headersForServer.put("utmSource", "app_android");

            HashMap<String, String> params = new HashMap<>();
            params.put("phone", mobileNumber);
            // UTM values from the intent extras are merged into the query parameters next to the
            // phone number.
            personalLoanController.addUtmParams(extrasBundle, params);
            Context context;
            // The "customerDetails" tag is what all three callbacks match to route this result,
            // which is parsed into CustomerDetailResponse; the context is assigned inline to load
            // the please-wait text.
            personalLoanController.execute(
                    new ApiRequest<>(context = personalLoanController.context,
                            "customerDetails",
                            personalLoanController.responseListener, null,
                            ApiBaseModule.progressParams(
                                    context.getString(
                                            R.string.please_wait)),
                            params, CustomerDetailResponse.class,
                            false), headersForServer,
                    "https://loans-api.example/slim_services/service.php/");
        }
    }

    /**
     * Binding here pairs with the unbinding in onStop, so each visible period holds one
     * connection.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // If binding the tab service throws, the screen closes.
        try {
            serviceBinder.bindCustomTabsService(this);
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * The connection is unbound only if one exists, and client and connection are cleared so a
     * second stop does not unbind again and the next onStart binds fresh.
     */
    @Override
    public final void onStop() {
        CustomTabHelper serviceBinder = this.serviceBinder;
        CustomTabsServiceConnection connection = serviceBinder.connection;
        if (connection != null) {
            unbindService(connection);
            serviceBinder.client = null;
            serviceBinder.connection = null;
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Clearing the callback stops the helper from calling into this destroyed activity.
        serviceBinder.callback = null;
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        handleBackNavigation(0);
    }

    /**
     * The finishOnBack flag wins over everything; otherwise extra back-stack entries are popped
     * one at a time, and at the last entry the step decides between going back to the form and
     * closing. Any exception closes the screen.
     */
    public final void handleBackNavigation(int flowStep) {
        try {
            if (finishOnBack) {
                finish();
                return;
            }
            FragmentManager fm = getSupportFragmentManager();
            // The check is above one so the last entry is never popped here; with one or no
            // entries the step is used instead.
            if (fm.getBackStackEntryCount() > 1) {
                fm.popBackStack();
            } else {
                switch (flowStep) {
                    case 101:
                        // Step 101 clears the bureau flag and puts a fresh form in place; with no
                        // request set this throws and the catch closes the screen.
                        personalLoanRequest.isFromBureau = false;
                        fm.popBackStack();
                        Fragment chooseSolutionsFragment = new PersonalLoanFormFragment();
                        replaceFragmentSimple(chooseSolutionsFragment, PersonalLoanFormFragment.class.getSimpleName());
                        break;
                    default:
                        finish();
                }
            }
        } catch (Exception exception) {
            finish();
        }
    }

    /**
     * An empty id leaves both the field and the stored lead id as they are, but the UTM source and
     * session id are still written and saved.
     */
    public final void saveLeadId(String mLeadId) {
        if (!TextUtils.isEmpty(mLeadId)) {
            this.leadId = mLeadId;
        }
        SessionManager sessionManager = SessionManager.load(this);
        LeadIdModel model = sessionManager.getLeadId1();
        if (!TextUtils.isEmpty(mLeadId)) {
            model.setLeadId(mLeadId);
        }
        if (personalLoanRequest != null) {
            String uTMsource;
            // The UTM source is copied only when a request exists, so it reflects the latest built
            // or fetched request.
            uTMsource = personalLoanRequest.getUtmSource();
            model.setUtmSource(uTMsource);
        }
        if (trackingSessionId != null) {
            model.setSessionId(trackingSessionId);
        }
        // Nothing is persisted until this save, so the changes above are written together.
        SessionManager.save(sessionManager, this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button takes the same path as back; true is returned for every item, marking
        // each one handled.
        if (item.getItemId() == android.R.id.home) {
            handleBackNavigation(0);
        }
        return true;
    }

    /**
     * Results are split by tag: a "customerDetails" result is handled in the first block and
     * returns, and any other tag is treated as a quote whose text is parsed as JSON.
     */
    @Override
    public final void handleResponse(Object tag, Object response, String controllerCallTag) {
        if ("customerDetails".equals(controllerCallTag)) {
            if (response instanceof CustomerDetailResponse) {
                CustomerDetailResponse detailResponse = (CustomerDetailResponse) response;
                // On success with no detail, mode 2 builds the request from stored preferences and
                // mode 1 leaves the form untouched; with a detail, mode 2 builds from it and mode
                // 1 pre-fills the form.
                if (detailResponse.status) {
                    customerDetail = detailResponse.customerDetail;
                    if (customerDetail == null && screenMode == 2) {
                        addFragment(PersonalLoanDetailFragment.newInstance(buildLoanRequest(null)),
                                PersonalLoanDetailFragment.class.getSimpleName());
                    }
                    if (customerDetail != null) {
                        if (screenMode == 2) {
                            addFragment(PersonalLoanDetailFragment.newInstance(buildLoanRequest(customerDetail)),
                                    PersonalLoanDetailFragment.class.getSimpleName());
                        } else {
                            String fragmentTag = PersonalLoanFormFragment.class.getSimpleName();
                            // The form is looked up by the same tag it was added with in onCreate;
                            // if no form fragment is found, nothing is pre-filled.
                            Fragment formFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                            if (formFragment instanceof PersonalLoanFormFragment) {
                                PersonalLoanFormFragment manager = (PersonalLoanFormFragment) formFragment;
                                CustomerDetail detail = customerDetail;
                                manager.customerDetail = detail;
                                if (detail == null) {
                                    manager.bannerCard.setVisibility(View.GONE);
                                } else {
                                    Fragment pdFragment;
                                    // The banner is shown, and the personal details child is
                                    // filled only when it is found and already added.
                                    manager.bannerCard.setVisibility(View.VISIBLE);
                                    pdFragment = manager.getChildFragmentManager()
                                            .findFragmentByTag(PersonalDetailsFragment.class.getSimpleName());
                                    if (pdFragment instanceof PersonalDetailsFragment
                                            && pdFragment.isAdded()) {
                                        ((PersonalDetailsFragment) pdFragment).fillFromDetail(detail);
                                    }
                                    // The city field is set only for employment type "1" and only
                                    // when the city id maps to a non-empty name.
                                    if ("1".equals(detail.employmentTypeId)) {
                                        String mCityName = CityListUtil.getCityName
                                                (detail.cityId);
                                        if (!TextUtils.isEmpty(mCityName)) {
                                            manager.cityField.input.setText(mCityName);
                                        }
                                    }
                                    if (null != manager.turnoverSpinner) {
                                        if (null != manager.turnoverList) {
                                            manager.turnoverSpinner.setSelection(SpinnerIndexUtils.indexForValue(detail.annualTurnover, manager.turnoverList));
                                        }
                                    }
                                    // The turnover row is matched by the annualTurnover value, and
                                    // the selected item's value is saved as "business_turnover",
                                    // which buildLoanRequest reads when it has no detail.
                                    if (null != manager.turnoverSpinner) {
                                        if (null != manager.turnoverList) {
                                            manager.turnoverSpinner.setSelection(SpinnerIndexUtils.indexForValue(detail.annualTurnover, manager.turnoverList));
                                        }
                                        if (manager.turnoverSpinner.getSelectedItem() instanceof CommonSpinModel) {
                                            CommonSpinModel turnover = (CommonSpinModel) manager.turnoverSpinner.getSelectedItem();
                                            FragmentActivity activity = manager.getActivity();
                                            int value = turnover.getValue();
                                            if (activity != null) {
                                                UserPrefs.getPrefs(activity).edit().putInt("business_turnover", value).apply();
                                            }
                                        }
                                    }
                                    // The sub id is parsed only after the numeric check, so
                                    // parseInt cannot throw here; it is saved as the self
                                    // profession type even when the profession list is null.
                                    if (null != manager.professionSpinner && CommonUtils.isNumeric(detail.employmentTypeSubId)) {
                                        int subId = Integer.parseInt(detail.employmentTypeSubId);
                                        if (null != manager.professionTypeList) {
                                            manager.professionSpinner.setSelection(SpinnerIndexUtils.indexOfValue(subId, manager.professionTypeList));
                                        }
                                        UserPrefs.setSelfProfessionType(manager.getActivity(), subId);
                                    }
                                    /*
                                     * Salary bank id
                                     * */
                                    UserPrefs.putString(manager.getActivity(), "salary_bank_id", detail.salaryBankId);
                                    // The "salary_bank_id" saved just above is the value
                                    // buildLoanRequest reads when it has no detail.
                                    manager.salaryBankSpinner.setSelection(o_2.n(detail.salaryBankId,
                                            manager.bankList));
                                }
                            }
                        }
                    }
                } else {
                    // A failed status in mode 2 uses customerDetail from any earlier call; on a
                    // first call it is null, so the request falls back to stored preferences.
                    if (screenMode == 2) {
                        addFragment(PersonalLoanDetailFragment.newInstance(buildLoanRequest(customerDetail)),
                                PersonalLoanDetailFragment.class.getSimpleName());
                    }
                }
            }
            // Returning keeps lookup results away from the quote parsing below.
            return;
        }
        try {
            JSONObject jsonObject = null;
            String quoteDetails = null;
            // A body that is not valid JSON is printed and swallowed, and the screen does not
            // change.
            jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("quote_details")) {
                quoteDetails = jsonObject.getString("quote_details");
            }
            // A non-empty lead id replaces the field and is saved together with the current UTM
            // source and session id.
            if (jsonObject.has("lead_id")) {
                if (!TextUtils.isEmpty(jsonObject.getString("lead_id"))) {
                    leadId = jsonObject.getString("lead_id");
                    saveLeadId(leadId);
                }
            }
            // In mode 1 the quote id is stored as text whatever its JSON type, and shortAuthStatus
            // is saved as true only when it is exactly "success".
            if (screenMode == 1) {
                if (jsonObject.has("quote_id"))
                    personalLoanRequest.quote_id = "" + jsonObject.get("quote_id");
                if (jsonObject.has("shortAuthStatus")) {
                    String shortAutStatus = jsonObject.getString("shortAuthStatus");
                    UserPrefs.putBoolean(this, "shortAuthStatus", !TextUtils.isEmpty(shortAutStatus) && "success".equals(shortAutStatus));
                }
                /*Event tracking*/
                HashMap<String, Object> propertiesMap = new HashMap<>();
                // The form event records the city name, income, employment type id and, below, the
                // requested amount.
                propertiesMap.put(getString(R.string.text_city_name), CityListUtil.getCityName(String.valueOf(personalLoanRequest.getCity_Id())));
                propertiesMap.put(getString(R.string.text_monthly_income), personalLoanRequest.getMonthly_income());
                propertiesMap.put(getString(R.string.text_employment_type_id_key), personalLoanRequest.getEmployment_type_id());
                if (utmTitle != null)
                    propertiesMap.put(getString(R.string.flag_utm_title), utmTitle);
                // Only ids 1, 2 and 3 get an employment type label; any other id adds none.
                switch (personalLoanRequest.getEmployment_type_id()) {
                    case 1: {
                        propertiesMap.put(getString(R.string.text_employment_type), "Salaried");
                    }
                    break;
                    case 2: {
                        propertiesMap.put(getString(R.string.text_employment_type), "Self Employed - Professional");
                    }
                    break;
                    case 3: {
                        propertiesMap.put(getString(R.string.text_employment_type), "Self Employed - Business");
                    }
                    break;
                }
                propertiesMap.put(getString(R.string.text_loan_amount), personalLoanRequest.getLoan_requested_amount());

                ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.event_pl_form_app_android), propertiesMap);
            } else if (screenMode == 2) {
                /*Event tracking*/
                HashMap<String, Object> propertiesMap = new HashMap<>();
                // The mode 2 event records only the salary bank id and the optional UTM title.
                propertiesMap.put(getString(R.string.text_salary_bank_id), personalLoanRequest.getSalaryBankId());
                if (utmTitle != null)
                    propertiesMap.put(getString(R.string.flag_utm_title), utmTitle);

                ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.event_pl_quote_details_myaccount), propertiesMap);
            }
            // In mode 2, quote details in the response open the header screen first.
            if (InputValidator.isValid(quoteDetails) && screenMode == 2) {
                // Employment types above 1 also set the pbl_bl flag, and the bureau flag is passed
                // on from the request.
                Fragment fragment = new QuoteHeaderFragment();
                Bundle bundle = new Bundle();
                if (personalLoanRequest.getEmployment_type_id() > 1) {
                    bundle.putBoolean(getString(R.string.pbl_bl), true);
                }
                bundle.putBoolean("isFromBureau", personalLoanRequest.isFromBureau);
                fragment.setArguments(bundle);
                /*Event tracking*/
                HashMap<String, Object> map = new HashMap<>();
                map.put(getString(R.string.text_employment_type_id_key), personalLoanRequest.getEmployment_type_id());
                if (utmTitle != null)
                    map.put(getString(R.string.flag_utm_title), utmTitle);
                ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.event_add_pending_loans_screen_shown), map);
                replaceFragmentSimple(fragment, QuoteHeaderFragment.class.getSimpleName());
            } else if (screenMode == 2) {
                // Without quote details in mode 2, salaried applicants (type 1) get
                // PersonalLoanQuoteFragment with previous screen "plPq2" and the request's lead
                // id; for example type 3 gets LoanQuoteFragment with pbl_bl set to true.
                if (personalLoanRequest.getEmployment_type_id() == 1) {
                    Fragment fragment = new PersonalLoanQuoteFragment();
                    Bundle bundle = new Bundle();
                    // The whole response text goes into the bundle as the quote details.
                    bundle.putString(getString(R.string.flag_quote_details), response.toString());
                    bundle.putString("previousScreen", "plPq2");
                    bundle.putParcelable("personal_lone_request", personalLoanRequest);
                    bundle.putString("leadId", personalLoanRequest.getLead_id());
                    fragment.setArguments(bundle);
                    replaceFragmentSimple(fragment, PersonalLoanQuoteFragment.class.getSimpleName());
                } else {
                    Fragment fragment = new LoanQuoteFragment();
                    Bundle bundle = new Bundle();
                    if (personalLoanRequest.getEmployment_type_id() > 1) {
                        bundle.putBoolean(getString(R.string.pbl_bl), true);
                    }
                    bundle.putString(getString(R.string.flag_quote_details), response.toString());
                    bundle.putParcelable("personal_lone_request", personalLoanRequest);
                    fragment.setArguments(bundle);
                    replaceFragmentSimple(fragment, LoanQuoteFragment.class.getSimpleName());
                }
            } else {
                // Any mode other than 2 lands here; setArguments below replaces any argument
                // bundle newInstance set, so the request is put into the new bundle again.
                Fragment fragment = PersonalLoanDetailFragment.newInstance(personalLoanRequest);
                Bundle bundle = new Bundle();
                if (personalLoanRequest.getEmployment_type_id() > 1) {
                    bundle.putBoolean(getString(R.string.pbl_bl), true);
                }
                // The previous screen is "plPq1", unlike the "plPq2" of the mode 2 quote path.
                bundle.putString("previousScreen", "plPq1");
                bundle.putString(getString(R.string.flag_quote_details), response.toString());
                bundle.putParcelable("personal_lone_request", personalLoanRequest);
                fragment.setArguments(bundle);
                /*Event tracking*/
                HashMap<String, Object> map = new HashMap<>();
                map.put(getString(R.string.text_employment_type_id_key), personalLoanRequest.getEmployment_type_id());
                if (utmTitle != null)
                    map.put(getString(R.string.flag_utm_title), utmTitle);
                ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.event_pl_quote_load_app_android), map);

                replaceFragmentSimple(fragment, PersonalLoanDetailFragment.class.getSimpleName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onQuotesReady(
            List<LoanBaseModel> modelData, SliderModel sliderModel, String quotesId) {
    }

    @Override
    public final void handleServerError(Object tag, Object response, String controllerCallTag) {
        // In mode 1 a server error changes nothing. In mode 2 a failed customer lookup opens the
        // detail screen from the last customer detail, or from preferences when there is none.
        if (screenMode == 2 && "customerDetails".equals(controllerCallTag)) {
            addFragment(PersonalLoanDetailFragment.newInstance(buildLoanRequest(customerDetail)),
                    PersonalLoanDetailFragment.class.getSimpleName());
        }
    }

    /**
     * A failed lookup only opens the detail screen in mode 2; any other failing call slides a
     * header fragment over the frame onto the back stack and shows the no-internet message.
     */
    @Override
    public final void handleErrorMessage(
            Object tag, Object response, String controllerCallTag) {
        if ("customerDetails".equals(controllerCallTag)) {
            // No snackbar for a failed customerDetails fetch; in mode 2 the detail
            // screen opens with a request built from stored values.
            if (screenMode == 2) {
                addFragment(PersonalLoanDetailFragment.newInstance(buildLoanRequest(customerDetail)),
                        PersonalLoanDetailFragment.class.getSimpleName());
            }
            return;
        }
        Fragment fragment = new QuoteHeaderFragment();
        Bundle bundle = new Bundle();
        // The request can be null when an error arrives before any request was built; the bureau
        // flag is then left out.
        if (personalLoanRequest != null)
            bundle.putBoolean("isFromBureau", personalLoanRequest.isFromBureau);
        fragment.setArguments(bundle);
        String simpleName = QuoteHeaderFragment.class.getSimpleName();
        // A commit after the state is saved throws IllegalStateException; catching it lets the
        // snackbar still show.
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_down_dashboard, R.anim.slide_out_top_dashboard,
                    0, 0);
            transaction.add(R.id.loan_quote_frame, fragment, simpleName);
            // Added to the back stack, so back pops the header and shows the screen below.
            transaction.addToBackStack(simpleName);
            transaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        MessageUtils.showSnackbarLong(this, getString(R.string.no_internet_connection));
    }

    @Override
    public final void onConnected() {

    }

    @Override
    public final void onDisconnected() {

    }

    /**
     * Each call replaces personalLoanRequest. It also recomputes isLowIncomeEligible and
     * isHighIncome, and through applyUtmParams it may change leadId, trackingSessionId and
     * sessionId. A missing detail or a non-numeric employmentTypeId uses the stored employment
     * type.
     */
    public final PersonalLoanRequest buildLoanRequest(CustomerDetail detail) {
        int employmentType;

        // A new request is made on every call, so no field of an earlier request carries over.
        personalLoanRequest = new PersonalLoanRequest();
        if (detail == null || !CommonUtils.isNumeric(detail.employmentTypeId)) {
            employmentType = UserPrefs.getEmploymentTypeId(this);
        } else {
            employmentType = Integer.parseInt(detail.employmentTypeId);
        }
        personalLoanRequest.setEmployment_type_id(employmentType);
        // The requested amount is always "100000", whichever source fills the rest.
        personalLoanRequest.setLoan_requested_amount("100000");

        String dob;
        String monthlyIncome;
        String currentEmi;
        int turnover = 0;

        // Without a detail, values come from stored preferences and the current EMI stays unset;
        // with one, all three values come from the detail.
        if (detail == null) {
            // App user -----------------------------------------------
            dob = UserPrefs.getDob(this);
            monthlyIncome = UserPrefs.getString(this, "monthy_income");
            turnover = UserPrefs.getPrefs(this)
                    .getInt("business_turnover", 0);
            currentEmi = null;
        } else {
            // Customer details user ---------------------------------
            dob = detail.dob;
            monthlyIncome = detail.monthlyNetIncome;
            currentEmi = detail.quoteMonthlyPayingEmi;
            if (CommonUtils.isNumeric(detail.annualTurnover)) {
                turnover = Integer.parseInt(detail.annualTurnover);
            }
        }
        personalLoanRequest.setDate(dob);
        /*QuoteMonthlyPayingEmi*/
        if (detail != null)
            personalLoanRequest.setCurrentEmi(currentEmi);

        // Only set monthly income when the value is numeric
        if (CommonUtils.isNumeric(monthlyIncome)) {
            personalLoanRequest.setMonthly_income(monthlyIncome);
        }
        // turnover is 0 when neither UserPrefs nor detail has a numeric value
        personalLoanRequest.setTurnOver("" + turnover);
        // Mobile number and gender always come from preferences, even when a detail is given.
        personalLoanRequest.setMobile_number(UserPrefs.getMobileNumber(this));
        personalLoanRequest.setGender(UserPrefs.getGender(this));

        /*Bank id*/
        String bankId;
        if (detail == null) {
            // This preference is the one the form pre-fill writes, so both sources stay in step.
            bankId = UserPrefs.getString(this, "salary_bank_id");
        } else {
            bankId = detail.salaryBankId;
        }
        personalLoanRequest.setSalaryBankId(bankId);

        // isFromBureau: set when bureau data is stored for the user
        boolean bureauDataAvailable = UserPrefs.getCustomerProfile(this) != null
                || UserPrefs.getBoolean(this, "isBureauDataAvailable");
        // applyUtmParams later forces this flag to true when the activity's isFromBureau field is
        // set.
        personalLoanRequest.isFromBureau = bureauDataAvailable;

        // UTM and session tracking
        SessionManager sessionManager = SessionManager.load(this);
        // The default passed to getUtmSource depends on the activity's isFromBureau field.
        String sessionId = refreshSessionId(sessionManager);
        String utmSource;
        if (isFromBureau) {
            utmSource = sessionManager.getLeadId1().getUtmSource(sessionId, "bureau_crosssell_app_android");
        } else {
            utmSource = sessionManager.getLeadId1().getUtmSource(sessionId, "app_android");
        }

        // This source is what applyUtmParams passes to getLeadParams; on both of its branches the
        // source is then replaced.
        personalLoanRequest.setUtmSource(utmSource);
        personalLoanRequest.split_validation_criteria = true;

        isLowIncomeEligible = false;
        if (CommonUtils.isNumeric(monthlyIncome)) {
            // The income is parsed as a double and cut to an int, so "24999.9" becomes 24999.
            int income = (int) Double.parseDouble(monthlyIncome);

            // Determine low-income eligibility based on employment type and thresholds
            if (isFromBl) {
                if ((employmentType == 2 && income < 2_500_000)
                        || (employmentType == 3 && turnover < 2_500_000)) {
                    isLowIncomeEligible = true;
                }
            } else {
                if ((employmentType == 1 && income < 25_000)
                        || (employmentType == 3 && turnover < 2_500_000)
                        || (employmentType == 2 && income < 2_500_000)) {
                    isLowIncomeEligible = true;
                }
            }

            // Extra details need both eligibility and income of at most 250000; a type 2 applicant
            // earning 300000 qualifies but gets none.
            if (isLowIncomeEligible && income <= 250_000) {
                // Add additional details for low-income eligible users
                personalLoanRequest.setCustomer_name(UserPrefs.getCustomerName(this));
                personalLoanRequest.setEmail(UserPrefs.getEmail(this));
                personalLoanRequest.pincode = UserPrefs.getString(this, "city_pin");
                personalLoanRequest.pan_number = UserPrefs.getPan(this);
                personalLoanRequest.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney());
                personalLoanRequest.visitorId = UserPrefs.getString(this, "VISITOR_ID_BUREAU");
                personalLoanRequest.customerId = UserPrefs.getString(this, "bureau_customer_id");
                if (utmTitle != null)
                    personalLoanRequest.utmTitle = utmTitle;
            }
        }

        // Determine high-income eligibility based on turnover / employment type
        if ((turnover > 5_000_000 && turnover <= 10_000_000) || employmentType == 1) {
            isHighIncome = true;
        } else {
            isHighIncome = false;
        }

        // UTM params are applied last, so their lead, session and source values override anything
        // set above.
        applyUtmParams(personalLoanRequest);
        return personalLoanRequest;
    }

    /**
     * Changes and returns the same request object. The bureau branch sets fixed source and medium
     * values and a session id kept across calls. The other branch takes session, lead and source
     * from the lead params. In both, the lead id is copied only when non-empty.
     */
    public final PersonalLoanRequest applyUtmParams(final PersonalLoanRequest request) {
        // Apply UTM parameters and session tracking
        HashMap<String, String> params = getLeadParams("personal_loan",
                request.getUtmSource());
        if (isFromBureau) {
            request.utmSource = "bureau_crosssell_app_android";
            request.utmMedium = "my-account-new";
            request.isFromBureau = true;
            if (!TextUtils.isEmpty(leadId)) request.setLead_id(leadId);
            // The UUID is made once per activity and reused by every later bureau request.
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = UUID.randomUUID().toString();
            }
            request.setSessionId(sessionId);
            // The UTM term comes from the intent and is null when that extra is absent.
            request.utmTerm = getIntent().getStringExtra("utmTerm");
        } else {
            String utmSource = "app_android";
            // Empty params keep the source "app_android" and leave trackingSessionId unchanged;
            // otherwise a missing key yields null, which is written as is.
            if (params.size() > 0) {
                trackingSessionId = params.get(getString(R.string.text_session_id));
                String mLeadId = params.get(getString(R.string.flag_lead_id));
                if (!TextUtils.isEmpty(mLeadId)) {
                    leadId = mLeadId;
                }
                utmSource = (params.get(getString(R.string.text_utm_source)));
            }
            request.setSessionId(trackingSessionId);
            request.setUtmSource(utmSource);
            if (!TextUtils.isEmpty(leadId)) request.setLead_id(leadId);
        }
        return request;
    }

    /**
     * Opens the URL in a custom tab when the helper exists, otherwise in the in-app web view; any
     * exception while opening the tab also falls back to the web view with the same "URL" extra.
     */
    public final void openUrl(String url) {
        try {
            if (serviceBinder != null) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(getResources().getColor(R.color.theme_blue_header));
                builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.close));
                builder.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left);
                builder.setExitAnimations(this, R.anim.slide_in_left, R.anim.slide_out_right);
                builder.addDefaultShareMenuItem();
                CustomTabHelper.openCustomTab(this, builder.build(), Uri.parse(url),
                        new ActivityOpenTask(this, url));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("URL", url);
                Intent intent = new Intent(this, AppWebViewActivity.class)
                        .putExtras(bundle);
                this.startActivity(intent);
            }
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("URL", url);
            Intent intent = new Intent(this, AppWebViewActivity.class)
                    .putExtras(bundle);
            this.startActivity(intent);
        }
    }

    /**
     * The activity's isFromBureau field picks the branch in applyUtmParams before it is
     * overwritten from the request. For example, a bureau request passed while the field is false
     * takes the non-bureau branch, and the field then becomes true.
     */
    public final void fetchQuote(PersonalLoanRequest plRequest, int mode) {
        // Apply UTM and session tracking to the request
        final PersonalLoanRequest updated = applyUtmParams(plRequest);
        personalLoanRequest = updated;
        isFromBureau = updated.isFromBureau;
        // Submit quote request
        screenMode = mode;
        new PersonalLoanController(this, this, "POST")
                .submitPersonalLoan(personalLoanRequest, "getQuoteDetails", getIntent().getExtras());
    }
}
