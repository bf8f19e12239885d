/*
 * Hosts one React Native screen in an Android activity and picks the JS stack from the
 * REACT_NATIVE_STACK_NAME launch extra. onCreate first builds props shared by every stack: the
 * session token, the app version, remote flags and the mobile number. It then asks
 * buildStackBundle for stack-specific props taken from user preferences and remote config, merges
 * the launch extras over everything, and starts the view on a host obtained from the application
 * object. Some builders write into the extras bundle itself and others return a fresh bundle, and
 * this decides which values win the final merge. Lifecycle, back, key, activity-result and
 * permission callbacks are forwarded to the host, and clipboard changes are relayed to JS while
 * the activity is resumed.
 */
package com.melveTix.reactNative;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.pb.core.models.AppJourneys;
import com.pb.util.prefs.AppPrefs;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.calvafen.model.accountDetailsModel.AccountDetailsModel;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;

import java.util.HashMap;
import java.util.UUID;

import app.bureau.BureauDataManager;
import imagepicker.callbacks.PickerResultCallback;
import com.jalsania.main.base.utils.AppInfoProvider;
import app.util4.CommonUtils;
import host.DigitalGoldController;
import app.ui.loading.LoadingDialog;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import app.sbm.SbmConfig;
import security.ApiShieldConfig;
import app.session.prefs.UserPrefs;

/**
 * Acts as the view's listener for the ready and default-back callbacks, the picker callback, the
 * permission contract used by React Native modules, and the clipboard listener, all at once.
 */
public class PbReactNativeEntryActivity extends BaseActivity implements PbReactView.PbReactViewListener, PickerResultCallback, PermissionAwareActivity, ClipboardManager.OnPrimaryClipChangedListener {
    /**
     * Created and started in onCreate and unmounted in onDestroy, so it lives for the whole
     * activity.
     */
    public PbReactView reactView;
    /**
     * May be null when the application has none; resume, pause, back, key and destroy handling
     * each check for null before forwarding to it.
     */
    public DigitalGoldController reactHost;
    /**
     * Set only when the launch carries extras, otherwise left null; onDefaultBackPressed reads it
     * to decide whether to finish.
     */
    public String stackName;
    /**
     * Fetched once in onCreate; the listener is attached in onResume and detached in onPause.
     */
    public ClipboardManager clipboardManager;
    /**
     * Captured once in onCreate and only if the host already has a React context at that moment;
     * if it stays null, clipboard changes are never reported to JS.
     */
    public DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
    /**
     * Holds the most recent permission listener, replaced by each request and each picker result;
     * only this latest one receives the next permission result.
     */
    public PermissionListener permissionRequester;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base activity must finish its own setup before the dialog, the view and the content
        // view are created below.
        super.onCreate(savedInstanceState);
        // The loading dialog covers the screen while the React view starts; onReactViewReady
        // dismisses it once the view signals it is ready.
        LoadingDialog.controller.showWithMessage(this, false, "");

        // Extras are null when the activity is launched without any; in that case only the common
        // props reach JS and stackName stays null.
        Bundle intent = getIntent().getExtras();

        // props is the bundle handed to JS; commProps gathers the keys every stack gets, whatever
        // stackName is.
        Bundle props = new Bundle();
        Bundle commProps = new Bundle();
        commProps.putString("env", "release");
        // Records the launch moment as an epoch-milliseconds string; builders that write their own
        // timeToBundle replace this value when their bundle is merged in.
        commProps.putString("timeToBundle", String.valueOf(System.currentTimeMillis()));
        commProps.putString("utm_source", "app_android");
        commProps.putString("utm_medium", "app_android");
        commProps.putString("utm_campaign", "app_android");
        // Gson serializes the stored bureau profile to JSON; if no profile is stored, Gson writes
        // the literal string "null".
        commProps.putString("customerProfile", new Gson().toJson(AppPrefs.INSTANCE.getBureauCustomerProfile()));
        commProps.putBoolean("enableApiShield", ApiShieldConfig.INSTANCE.isApiShieldEnabled());
        commProps.putString("pbSsoToken", AppPrefs.INSTANCE.getBureauAuthCode());
        commProps.putString("reactDynamicFlags", AppRemoteConfig.INSTANCE.getReactDynamicFlags());
        commProps.putString("appVersion", AppInfoProvider.getAppVersion(getApplicationContext()));
        commProps.putString("mobile_number", UserPrefs.getMobileNumber(getApplicationContext()));

        // The common keys go in first, so every later merge, both the stack bundle and the raw
        // extras, can override them.
        props.putAll(commProps);
        if (intent != null) {
            stackName = intent.getString("REACT_NATIVE_STACK_NAME");
            // buildStackBundle returns a bundle and, for several stacks, also writes into intent
            // itself, so those additions reach props a second time through the merge below.
            props.putAll(buildStackBundle(intent, stackName));
            // Any COMPONENT_TYPE in the extras replaces this value at the next merge, including
            // one a builder wrote there. For chr_expert_guidance the builder stores "chr" in
            // intent, so "chr" wins over "chr_expert_guidance".
            props.putString("COMPONENT_TYPE", stackName);
            props.putString("contractId", "YOUR_CONTRACT_ID");
            // Launch extras are merged last and win on every key clash. For example, a utm_source
            // extra replaces the app_android defaults set by the common props and by several
            // builders.
            props.putAll(intent);
        }

        // Passing this activity as the listener is what lets onReactViewReady dismiss the loading
        // dialog.
        reactView = new PbReactView(this, this);
        reactView.setIsFabric(false);

        // The host comes from the application object, not from this activity, and may be null,
        // which the null checks below and in the lifecycle methods allow for.
        reactHost = ((MainApplication) getApplication()).getSessionManager();
        // Starts the JS application under the module name given here with the props assembled
        // above.
        reactView.startApplication(reactHost, "Jalsania", props);

        // The JS event module can only be looked up from a live React context; when the context is
        // not ready yet, eventEmitter stays null.
        if (reactHost != null && reactHost.getReactContext() != null) {
            eventEmitter = reactHost.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        }
        // Only the service is fetched here; onResume attaches the listener once the activity is in
        // the foreground.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The view becomes the whole content of the activity only after its application has been
        // started.
        setContentView(reactView);
    }

    /**
     * Chooses one builder per stack name by exact, case-sensitive match. Names with no matching
     * case return the extras unchanged, so they get only the common props and the COMPONENT_TYPE
     * from onCreate. Builders either write into intent and return it, or build and return a fresh
     * bundle.
     */
    public final Bundle buildStackBundle(Bundle intent, String stackName) {
        Bundle props = intent;
        switch (stackName) {
            case "credit_alerts":
                props = addCreditAlertData(intent);
                break;

            case "support_faq":
                props = addSupportFaqData(intent);
                break;

            case "home_loan":
                props = addHomeLoanData(intent);
                break;

            case "personal_loan":
                props = addPersonalLoanData(intent);
                break;

            case "business_loan":
                props = addBusinessLoanData(intent);
                break;

            case "emi_calculator":
                props = addEMICalculatorData(intent);
                break;

            case "credit_card":
                props = addCCData(intent);
                break;

            case "mutual_fund":
                props = addMFData(intent);
                break;

            case "chr":
                props = addCHRData(intent);
                break;

            case "finance_management":
                props = addFinancialManagementTabData(intent);
                break;

            case "credit_factors":
                props = addCFData(intent);
                break;

            case "chr_expert_guidance":
                props = addChrExpertGuidanceParams(intent);
                break;

            case "step_up_card":
                props = addStepUpCardParams(intent);
                break;

            case "federal_card":
                props = addFederalCardParams(intent);
                break;

            case "cp_rectification":
                props = addCpRectificationParams(intent);
                break;

            case "refresh_alerts":
                props = addRefreshAlertData(intent);
                break;

            case "advisory":
                props = addAdvisoryParams(intent);
                break;

            // These two stacks need no extra data; they only tag their own name as COMPONENT_TYPE
            // on the extras.
            case "aa_journey":
            case "idfc_journey":
                props.putString("COMPONENT_TYPE", stackName);
                break;

            case "savings_account":
                props = AddSavingsAccountData(intent);
                break;

            case "loan_against_property":
                props = addLoanAgainstProperty(intent);
                break;

            // The component type is written directly here; it is the same value onCreate also sets
            // from stackName.
            case "bankDetailsFinder":
                props.putString("COMPONENT_TYPE", "bankDetailsFinder");
                break;

        }
        // For the fall-through case this is still the caller's extras bundle.
        return props;
    }

    /**
     * Builds a fresh bundle and never reads intent; the raw extras still reach JS through the
     * final merge in onCreate.
     */
    private Bundle addSupportFaqData(Bundle intent) {
        Bundle supportFaqData = new Bundle();
        supportFaqData.putString("timeToBundle", String.valueOf(System.currentTimeMillis()));
        // The visit id is looked up for the HOME journey; the bureau-related builders use the
        // BUREAU journey instead.
        supportFaqData.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));
        supportFaqData.putString("customerId", UserPrefs.getStringPref(this, "bureau_customer_id"));
        supportFaqData.putString("mobile_number", UserPrefs.getMobileNumber(this));
        supportFaqData.putString("visitorId", UserPrefs.getStringPref(this, "VISITOR_ID_BUREAU"));
        supportFaqData.putString("COMPONENT_TYPE", "support_faq");
        supportFaqData.putString("env", "release");
        supportFaqData.putString("email", UserPrefs.getUserEmail(getApplicationContext()));
        // Contact details come from remote config as one string and are passed to JS unparsed.
        supportFaqData.putString("contactUsData", AppRemoteConfig.INSTANCE.getContactUsInfo());
        return supportFaqData;
    }

    /**
     * Builds a fresh bundle in which remote SbmConfig flags decide whether each personal field is
     * prefilled.
     */
    private Bundle addStepUpCardParams(Bundle intent) {
        Bundle stepUpCardData = new Bundle();
        long timeToDoBundling = System.currentTimeMillis();
        SbmConfig sbmConfig = AppRemoteConfig.INSTANCE.getSbmConfig();
        // Each prefill flag works on its own; when a flag is off, its key is left out entirely
        // rather than sent empty.
        if (sbmConfig.getPrefillMobileNumber())
            stepUpCardData.putString("mobile_number", UserPrefs.getMobileNumber(getApplicationContext()));
        if (sbmConfig.getPrefillEmail())
            stepUpCardData.putString("email", UserPrefs.getUserEmail(getApplicationContext()));
        // When name prefill is on, the same stored name is sent under both customer_name and
        // userName.
        if (sbmConfig.getPrefillName()) {
            stepUpCardData.putString("customer_name", UserPrefs.getUserName(getApplicationContext()));
            stepUpCardData.putString("userName", UserPrefs.getUserName(getApplicationContext()));
        }
        stepUpCardData.putString("timeToBundle", String.valueOf(timeToDoBundling));
        stepUpCardData.putString("appAccessToken", AppPrefs.INSTANCE.getBureauAuthCode());
        stepUpCardData.putString("utm_campaign", UserPrefs.getStringPref(this, "utm_campaign"));
        stepUpCardData.putString("utm_title", UserPrefs.getStringPref(this, "utm_title"));
        stepUpCardData.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));
        stepUpCardData.putString("customerUUID", UserPrefs.getStringPref(this, "bureau_customer_id"));
        stepUpCardData.putString("customerId", UserPrefs.getCustomerId(this));
        stepUpCardData.putString("visitorId", UserPrefs.getStringPref(this, "VISITOR_ID_BUREAU"));

        // The source falls back through three steps: utm_source, then utmSource, then app_android.
        // For example, extras holding only utmSource="push" give utmSource "push"; extras with
        // neither key give "app_android".
        String utmSource = intent.getString("utm_source");
        if (TextUtils.isEmpty(utmSource))
            utmSource = intent.getString("utmSource");
        if (TextUtils.isEmpty(utmSource))
            utmSource = "app_android";
        stepUpCardData.putString("utmSource", utmSource);

        // PAN is sent only when its prefill flag is on and a non-empty PAN is stored; the same
        // rule applies to the date of birth below.
        if (sbmConfig.getPrefillPan() && !TextUtils.isEmpty(AppPrefs.INSTANCE.getUserPanCard())) {
            stepUpCardData.putString("pan", AppPrefs.INSTANCE.getUserPanCard());
        }

        if (sbmConfig.getPrefillDateOfBirth() && !TextUtils.isEmpty(AppPrefs.INSTANCE.getUserDOB())) {
            stepUpCardData.putString("dob", AppPrefs.INSTANCE.getUserDOB());
        }

        stepUpCardData.putBoolean("isSkipLanding", intent.getBoolean("isSkipLanding", false));
        stepUpCardData.putString("COMPONENT_TYPE", "step_up_card");
        stepUpCardData.putString("env", "release");
        stepUpCardData.putString("sbmConfiguration", AppRemoteConfig.INSTANCE.getSbmConfiguration());
        // The loader flag is read here and then cleared a few lines down.
        stepUpCardData.putBoolean("showSbmLoader", AppPrefs.INSTANCE.getShowSbmLoader());

        // Only the exact, case-sensitive string "true" enables WhatsApp consent; any other stored
        // value, such as "TRUE", gives false.
        boolean consentStatus = AppPrefs.INSTANCE.getConsentStatus().equals("true");
        stepUpCardData.putBoolean("isWhatsAppConsentEnabled", consentStatus);

        // Clearing the flag after it was passed means the next launch sends false unless something
        // sets it again.
        AppPrefs.INSTANCE.setShowSbmLoader(false);
        return stepUpCardData;
    }

    /**
     * Writes straight into the extras bundle. It differs from addRefreshAlertData only in the
     * component type it sets.
     */
    private Bundle addCreditAlertData(Bundle intent) {
        Bundle alertsProps = intent;
        String TAG_TOKEN = "user_token";
        String COMPONENT_TYPE = "COMPONENT_TYPE";
        String BUREAU_ALERTS = "credit_alerts";

        // The bureau auth code is sent to JS under the user_token key for this stack.
        alertsProps.putString(TAG_TOKEN, AppPrefs.INSTANCE.getBureauAuthCode());
        alertsProps.putString(COMPONENT_TYPE, BUREAU_ALERTS);
        alertsProps.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney()));
        // Language data is sent three ways: a list of resource strings, a JSON string of supported
        // languages, and the display name of the currently selected language.
        alertsProps.putStringArrayList("supported_languages" , CommonUtils.getResourceStringList(this));
        alertsProps.putString("availableLanguages",CommonUtils.getSupportedLanguagesJson());
        alertsProps.putString("selected_language", CommonUtils.getLanguageName(UserPrefs.getSelectedLanguage(this)));
        return alertsProps;
    }

    /**
     * Adds the same token, visit and language keys as the credit alerts builder, tagged as
     * refresh_alerts.
     */
    private Bundle addRefreshAlertData(Bundle intent) {
        Bundle alertsProps = intent;
        String TAG_TOKEN = "user_token";
        String COMPONENT_TYPE = "COMPONENT_TYPE";
        String BUREAU_ALERTS = "refresh_alerts";

        alertsProps.putString(TAG_TOKEN, AppPrefs.INSTANCE.getBureauAuthCode());
        alertsProps.putString(COMPONENT_TYPE, BUREAU_ALERTS);
        alertsProps.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney()));

        alertsProps.putStringArrayList("supported_languages" , CommonUtils.getResourceStringList(this));
        alertsProps.putString("availableLanguages",CommonUtils.getSupportedLanguagesJson());
        alertsProps.putString("selected_language", CommonUtils.getLanguageName(UserPrefs.getSelectedLanguage(this)));
        return alertsProps;
    }

    /**
     * Writes into the extras bundle and returns it, so these keys also come back through the final
     * merge in onCreate.
     */
    private Bundle addHomeLoanData(Bundle intent) {
        long timeToDoBundling = System.currentTimeMillis();
        String HLBT_MESSAGE = "hlHlbtMessage";
        intent.putString(HLBT_MESSAGE, AppRemoteConfig.INSTANCE.getHlHlbtMessage());
        intent.putString("HLTitleMessage", AppRemoteConfig.INSTANCE.getHlConfig().getHLTitleMsg());
        intent.putString("timeToBundle", String.valueOf(timeToDoBundling));
        intent.putString("mobile_number", UserPrefs.getMobileNumber(getApplicationContext()));

        intent.putString("hl_bureau_PQ1_range", AppRemoteConfig.INSTANCE.getHlPq1Bureau());
        intent.putString("date_of_birth", UserPrefs.getDob(getApplicationContext()));
        boolean isBureauDataAvailable;
        // With the stored bureau flag set, personal fields come from the stored customer profile
        // and the user counts as a bureau user even if no profile is stored.
        if (UserPrefs.getFlag(this, "isBureauDataAvailable")) {
            BuCustomerProfile buCustomerProfile = UserPrefs.getCustomerProfile(getApplicationContext());
            if (buCustomerProfile != null) {
                intent.putString("email", buCustomerProfile.getEmailId());
                // String concatenation turns a missing first or last name into the word "null",
                // for example "Asha null".
                intent.putString("customer_name", buCustomerProfile.getFirstName() + " " + buCustomerProfile.getLastName());
                // genderId is written as a String in this branch and as an int in the else branch,
                // so JS receives whichever type the branch wrote.
                intent.putString("genderId", buCustomerProfile.getGenderId());
                intent.putString("pincode", buCustomerProfile.getPincode());
                intent.putString("pan", buCustomerProfile.getPanCard());
            }
            isBureauDataAvailable = true;
        } else {
            CreditProfileResponse v1CreditProfile = BureauDataManager.INSTANCE.getCreditProfile().getValue();
            // A credit profile counts only when it is present and its status is none of the three
            // not-found values, compared ignoring case. A status of "user_not_found" therefore
            // gives false.
            isBureauDataAvailable = v1CreditProfile != null
                    && !"CUSTOMER_PROFILE_NOT_FOUND".equalsIgnoreCase(v1CreditProfile.getStatus())
                    && !"USER_NOT_FOUND".equalsIgnoreCase(v1CreditProfile.getStatus())
                    && !"REPORT_NOT_FOUND".equalsIgnoreCase(v1CreditProfile.getStatus());

            // Without bureau data, PAN, pincode and gender come from the general app preferences.
            intent.putString("pan", AppPrefs.INSTANCE.getUserPanCard());
            intent.putString("pincode", AppPrefs.INSTANCE.getCityPin());
            intent.putInt("genderId", AppPrefs.INSTANCE.getUserGender());
        }
        intent.putBoolean("isCalvaFenUser", isBureauDataAvailable);

        // The loan term is read as an int preference and sent as an int, unlike most other values
        // here, which are strings.
        intent.putInt("term", UserPrefs.getIntPref(getApplicationContext(), "term"));
        intent.putString("propertyCityresourceName", UserPrefs.getCurrentCity(getApplicationContext()));
        intent.putString("propertyCityResourceId", UserPrefs.getPropertyCityId(getApplicationContext()));
        intent.putString("loanAmount", UserPrefs.getStringPref(getApplicationContext(), "loan_amt"));
        intent.putString("COMPONENT_TYPE", "home_loan");
        intent.putString("env", "release");
        intent.putString("customerId", UserPrefs.getCustomerId(this));
        intent.putString("visitorId", UserPrefs.getStringPref(this, "VISITOR_ID_BUREAU"));
        intent.putString("customerUUID", UserPrefs.getStringPref(this, "bureau_customer_id"));
        intent.putString("bureauAccessToken", AppPrefs.INSTANCE.getBureauAuthCode());
        intent.putString("employmentType", String.valueOf(AppPrefs.INSTANCE.getEmploymentType()));
        intent.putString("salaryBankAccount", AppPrefs.INSTANCE.getSalaryBank());
        intent.putString("propertyCityId", AppPrefs.INSTANCE.getPropertyCityId());
        // These run after both branches, so email and customer_name from the stored profile are
        // always replaced by the AppPrefs values.
        intent.putString("email", AppPrefs.INSTANCE.getUserEmail());
        intent.putString("customer_name", AppPrefs.INSTANCE.getUserName());
        intent.putString("dob", AppPrefs.INSTANCE.getUserDOB());
        return intent;
    }

    /**
     * Builds a fresh bundle; intent is read only for the UTM keys at the end.
     */
    private Bundle addPersonalLoanData(Bundle intent) {
        Bundle plProps = new Bundle();
        long timeToBundle = System.currentTimeMillis();
        plProps.putString("timeToBundle", String.valueOf(timeToBundle));
        plProps.putString("bureauAccessToken", AppPrefs.INSTANCE.getBureauAuthCode());

        // Bureau-user status here comes from hasValidProfile rather than the status checks used by
        // the home loan builder.
        plProps.putBoolean("isCalvaFenUser", BureauDataManager.INSTANCE.hasValidProfile());

        plProps.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));
        plProps.putString("customerId", UserPrefs.getStringPref(this, "bureau_customer_id"));
        plProps.putString("mobile_number", UserPrefs.getMobileNumber(this));
        plProps.putString("visitorId", UserPrefs.getStringPref(this, "VISITOR_ID_BUREAU"));
        // The do-not-call preference is sent as an int.
        plProps.putInt("do_not_call", UserPrefs.getDoNotCall(this));

        plProps.putString("userId", AppPrefs.INSTANCE.getUserIdBureau());
        // clientId is the application's appLabel field, read through a cast of the application
        // context.
        plProps.putString("clientId", ((MainApplication) getApplicationContext()).appLabel);
        boolean isPL = true;
        plProps.putBoolean("isPL", isPL);
        plProps.putString("employer_name", UserPrefs.getEmployerName(this));
        plProps.putString("COMPONENT_TYPE", "personal_loan");
        plProps.putString("env", "release");

        plProps.putString("loanRequestedTenurePrime", AppRemoteConfig.INSTANCE.getPlConfig().getLoanRequestedTenurePrime());
        plProps.putString("loanRequestedTenureSubPrime", AppRemoteConfig.INSTANCE.getPlConfig().getLoanRequestedTenureSubPrime());

        plProps.putString("email", UserPrefs.getUserEmail(getApplicationContext()));
        // "-1" marks "none", and any other stored value, including "0", makes isLoanExist true.
        // The same rule applies to card_exist below.
        plProps.putBoolean("isLoanExist", !(UserPrefs.getStringPref(this, "loan_exist")).equalsIgnoreCase("-1"));
        plProps.putBoolean("isCardExist", !(UserPrefs.getStringPref(this, "card_exist")).equalsIgnoreCase("-1"));

        plProps.putString("pan", AppPrefs.INSTANCE.getUserPanCard());
        plProps.putString("pincode", AppPrefs.INSTANCE.getCityPin());
        plProps.putBoolean("isPlCashBackOfferEnabled", AppRemoteConfig.INSTANCE.isPLCashbackOfferEnabled());

        // Clears the same loader flag that the step-up builder reads, so a later step-up launch
        // gets false.
        AppPrefs.INSTANCE.setShowSbmLoader(false);

        // Each UTM key is copied from the extras when present and set to app_android otherwise.
        // containsKey also accepts a key stored with a null value, and then null is copied.
        if (!intent.containsKey("utm_source")) {
            plProps.putString("utm_source", "app_android");
        } else {
            plProps.putString("utm_source", intent.getString("utm_source"));
        }
        if (!intent.containsKey("utm_medium")) {
            plProps.putString("utm_medium", "app_android");
        } else {
            plProps.putString("utm_medium", intent.getString("utm_medium"));
        }
        if (!intent.containsKey("utm_campaign")) {
            plProps.putString("utm_campaign", "app_android");
        } else {
            plProps.putString("utm_campaign", intent.getString("utm_campaign"));
        }
        if (!intent.containsKey("utm_term")) {
            plProps.putString("utm_term", "app_android");
        } else {
            plProps.putString("utm_term", intent.getString("utm_term"));
        }
        if (!intent.containsKey("utm_title")) {
            plProps.putString("utm_title", "app_android");
        } else {
            plProps.putString("utm_title", intent.getString("utm_title"));
        }
        return plProps;
    }

    /**
     * Same shape as the personal loan builder, with isPL false, the business component type and
     * extra business fields.
     */
    private Bundle addBusinessLoanData(Bundle intent) {
        Bundle plProps = new Bundle();
        long timeToBundle = System.currentTimeMillis();
        plProps.putString("timeToBundle", String.valueOf(timeToBundle));
        plProps.putString("bureauAccessToken", AppPrefs.INSTANCE.getBureauAuthCode());

        plProps.putBoolean("isCalvaFenUser", BureauDataManager.INSTANCE.hasValidProfile());
        plProps.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));
        plProps.putString("customerId", UserPrefs.getStringPref(this, "bureau_customer_id"));
        plProps.putString("mobile_number", UserPrefs.getMobileNumber(this));
        plProps.putString("visitorId", UserPrefs.getStringPref(this, "VISITOR_ID_BUREAU"));
        plProps.putInt("do_not_call", UserPrefs.getDoNotCall(this));

        plProps.putString("userId", AppPrefs.INSTANCE.getUserIdBureau());
        plProps.putString("clientId", ((MainApplication) getApplicationContext()).appLabel);
        boolean isPL = false;
        plProps.putBoolean("isPL", isPL);
        plProps.putString("employer_name", UserPrefs.getEmployerName(this));
        plProps.putString("COMPONENT_TYPE", "business_loan");
        plProps.putString("env", "release");

        plProps.putString("email", UserPrefs.getUserEmail(getApplicationContext()));
        plProps.putString("loanRequestedTenurePrime", AppRemoteConfig.INSTANCE.getPlConfig().getLoanRequestedTenurePrime());
        plProps.putString("loanRequestedTenureSubPrime", AppRemoteConfig.INSTANCE.getPlConfig().getLoanRequestedTenureSubPrime());

        // Reads the raw preference with 0 as the default when nothing is stored.
        plProps.putInt("businessTypePosition", UserPrefs.getPreferences(this).getInt("self_profession_name", 0));
        plProps.putInt("userProfessionYear", UserPrefs.getIntPref(this, "profession_year"));

        plProps.putString("pan", AppPrefs.INSTANCE.getUserPanCard());
        plProps.putString("pincode", AppPrefs.INSTANCE.getCityPin());
        BuCustomerProfile buCustomerProfile = UserPrefs.getCustomerProfile(getApplicationContext());
        // monthlyIncome is sent only when a customer profile is stored; otherwise the key is
        // absent.
        if (buCustomerProfile != null) plProps.putString("monthlyIncome", buCustomerProfile.getMonthlyIncome());

        AppPrefs.INSTANCE.setShowSbmLoader(false);

        // Only defaults are written here; when the extras do hold a UTM key, its value still
        // reaches JS through the final merge in onCreate.
        if (!intent.containsKey("utm_source")) {
            plProps.putString("utm_source", "app_android");
        }
        if (!intent.containsKey("utm_medium")) {
            plProps.putString("utm_medium", "app_android");
        }
        if (!intent.containsKey("utm_campaign")) {
            plProps.putString("utm_campaign", "app_android");
        }
        if (!intent.containsKey("utm_term")) {
            plProps.putString("utm_term", "app_android");
        }
        if (!intent.containsKey("utm_title")) {
            plProps.putString("utm_title", "app_android");
        }
        return plProps;
    }

    /**
     * Writes into the extras bundle and returns it.
     */
    private Bundle addLoanAgainstProperty(Bundle intent) {
        Bundle leadProps = intent;

        long timeToDoBundling = System.currentTimeMillis();

        // lead and utm params
        HashMap<String, String> leadSaveMap = getLeadParams("loan_against_property", "app_android");
        // A cross-sell launch gets a new random session id on every start, takes the lead id and
        // utm_term from the extras, and uses a fixed source.
        if (intent.getBoolean("from_bureau_cross_sell")) {
            leadProps.putString("session_id", UUID.randomUUID().toString());
            leadProps.putString("lead_id", intent.getString("leadId"));
            leadProps.putString("utm_term", intent.getString("utmTermKey"));
            leadProps.putString("utm_source", "bureau_crosssell_app_android");
        } else {
            // Otherwise session, lead and source come from the lead parameter map, looked up by
            // keys held in string resources.
            leadProps.putString("session_id", leadSaveMap.get(getString(R.string.leadSessionID)));
            leadProps.putString("lead_id", leadSaveMap.get(getString(R.string.leadID)));
            leadProps.putString("utm_source", leadSaveMap.get(getString(R.string.appUtmSource)));
        }
        leadProps.putString("loan_amount", UserPrefs.getStringPref(this, "desired_loan_amt"));

        leadProps.putString("COMPONENT_TYPE", "loan_against_property");
        // Property cost defaults to an empty string when nothing is stored.
        leadProps.putString("property_cost", UserPrefs.getPreferences(this).getString("approx_property_cost", ""));
        leadProps.putString("monthly_income", UserPrefs.getStringPref(this, "annual_income"));

        //cityID
        int cityId = 0;
        // city_id stays 0 when no city id is stored.
        if (UserPrefs.getCityId(this) != 0) {
            cityId = UserPrefs.getCityId(this);
        }
        String loanPropertyCity = "";
        // The city name falls back from current city to city to employment city, and stays empty
        // when all three are empty.
        if (!TextUtils.isEmpty(UserPrefs.getCurrentCity(getApplicationContext()))) {
            loanPropertyCity = UserPrefs.getCurrentCity(getApplicationContext());
        } else if (!TextUtils.isEmpty(UserPrefs.getCity(getApplicationContext()))) {
            loanPropertyCity = UserPrefs.getCity(getApplicationContext());
        } else if (!TextUtils.isEmpty(UserPrefs.getEmpCity(getApplicationContext()))) {
            loanPropertyCity = UserPrefs.getEmpCity(getApplicationContext());
        }
        leadProps.putString("city", loanPropertyCity);
        leadProps.putInt("city_id", cityId);

        leadProps.putString("timeToBundle", String.valueOf(timeToDoBundling));
        leadProps.putString("email", UserPrefs.getUserEmail(getApplicationContext()));
        leadProps.putString("customer_name", UserPrefs.getUserName(getApplicationContext()));
        leadProps.putString("dob", UserPrefs.getDob(this));
        leadProps.putString("mobile_number", UserPrefs.getMobileNumber(this));
        // Concatenating with "" sends the int employment type id as a string.
        leadProps.putString("employment_type", "" + UserPrefs.getEmploymentTypeId(this));
        Context applicationContext = getApplicationContext();
        // Property type is stored as an int but sent as a string, with "0" when it is unset or the
        // context is null.
        leadProps.putString("property_type", "" + (applicationContext != null ? UserPrefs.getPreferences(applicationContext).getInt("type_of_property", 0) : 0));
        leadProps.putString("emi", UserPrefs.getStringPref(getApplicationContext(), "total_emi"));
        Context approvalContext = getApplicationContext();
        // -1 is sent when no approval preference is stored.
        leadProps.putInt("propertyApprovedBy", approvalContext != null ? UserPrefs.getPreferences(approvalContext).getInt("propertyApprovedBy", -1) : -1);
        leadProps.putString("utm_campaign", UserPrefs.getStringPref(this, "utm_campaign"));
        String utmMediumResult = UserPrefs.getStringPref(this, "utm_medium");
        // An empty or missing stored medium falls back to app_android.
        leadProps.putString("utm_medium", TextUtils.isEmpty(utmMediumResult) ? "app_android" : utmMediumResult);

        boolean isBureauDataAvailable;
        // The bureau flag here comes from AppPrefs, while the home loan builder reads a flag of
        // the same meaning from UserPrefs.
        if (AppPrefs.INSTANCE.getBureauDataAvailable()) {
            BuCustomerProfile buCustomerProfile = AppPrefs.INSTANCE.getBureauCustomerProfile();
            if (null != buCustomerProfile) {
                leadProps.putString("genderId", buCustomerProfile.getGenderId());
                leadProps.putString("pincode", buCustomerProfile.getPincode());
                leadProps.putString("pan", buCustomerProfile.getPanCard());
            }
            isBureauDataAvailable = true;
        } else {
            // The same not-found status rule as in the home loan builder decides isCalvaFenUser.
            CreditProfileResponse v1CreditProfile = BureauDataManager.INSTANCE.getCreditProfile().getValue();
            isBureauDataAvailable = v1CreditProfile != null
                    && !"CUSTOMER_PROFILE_NOT_FOUND".equalsIgnoreCase(v1CreditProfile.getStatus())
                    && !"USER_NOT_FOUND".equalsIgnoreCase(v1CreditProfile.getStatus())
                    && !"REPORT_NOT_FOUND".equalsIgnoreCase(v1CreditProfile.getStatus());

            leadProps.putString("pan", AppPrefs.INSTANCE.getUserPanCard());
            leadProps.putString("pincode", AppPrefs.INSTANCE.getCityPin());
            leadProps.putInt("genderId", AppPrefs.INSTANCE.getUserGender());
        }
        leadProps.putBoolean("isCalvaFenUser", isBureauDataAvailable);
        leadProps.putString("existingBankName", UserPrefs.getStringPref(getApplicationContext(), "existing_bank_name"));
        leadProps.putString("env", "release");

        leadProps.putBoolean("show_pq2_prop_type", (AppRemoteConfig.INSTANCE.getShowLapPq2PropType()));

        leadProps.putString("customerId", UserPrefs.getCustomerId(this));
        leadProps.putString("customerUUID", UserPrefs.getStringPref(this, "bureau_customer_id"));
        leadProps.putString("visitorId", UserPrefs.getStringPref(this, "VISITOR_ID_BUREAU"));
        leadProps.putString("bureauAccessToken", AppPrefs.INSTANCE.getBureauAuthCode());
        leadProps.putString("employmentType", String.valueOf(AppPrefs.INSTANCE.getEmploymentType()));
        leadProps.putString("propertyCityId", AppPrefs.INSTANCE.getPropertyCityId());
        leadProps.putString("salaryBankAccount", AppPrefs.INSTANCE.getSalaryBank());

        return leadProps;
    }

    /**
     * Only tags the component type on the extras; every other value comes from the launch extras.
     */
    private Bundle addEMICalculatorData(Bundle intent) {
        Bundle plProps = intent;
        plProps.putString("COMPONENT_TYPE", "emi_calculator");
        return plProps;
    }

    /**
     * Builds a fresh bundle; intent is not read.
     */
    private Bundle addCCData(Bundle intent) {
        Bundle plProps = new Bundle();
        long timeToDoBundling = System.currentTimeMillis();

        plProps.putString("mobile_number", UserPrefs.getMobileNumber(getApplicationContext()));
        plProps.putInt("gender_id", UserPrefs.getGenderId(getApplicationContext()));

        int cityId = 0;
        String city = "";
        // At most one of city and city_id is filled. With a current city of "Pune", city is "Pune"
        // and city_id stays 0; with no current city and a stored id of 12, city_id is 12 and city
        // stays "".
        if (!TextUtils.isEmpty(UserPrefs.getCurrentCity(getApplicationContext()))) {
            city = UserPrefs.getCurrentCity(getApplicationContext());
        } else if (UserPrefs.getCityId(this) != 0) {
            cityId = UserPrefs.getCityId(this);
        } else if (!TextUtils.isEmpty(UserPrefs.getCity(getApplicationContext()))) {
            city = UserPrefs.getCity(getApplicationContext());
        } else if (!TextUtils.isEmpty(UserPrefs.getEmpCity(getApplicationContext()))) {
            city = UserPrefs.getEmpCity(getApplicationContext());
        }
        plProps.putString("city", city);
        plProps.putInt("city_id", cityId);
        plProps.putString("state_id", UserPrefs.getStringPref(this, "state_id"));
        plProps.putString("timeToBundle", String.valueOf(timeToDoBundling));
        // newUser is always true for this stack.
        plProps.putBoolean("newUser", true);

        plProps.putString("utm_campaign", UserPrefs.getStringPref(this, "utm_campaign"));
        plProps.putString("utm_title", UserPrefs.getStringPref(this, "utm_title"));
        plProps.putString("COMPONENT_TYPE", "credit_card");
        plProps.putString("env", "release");
        plProps.putString("customerId", UserPrefs.getStringPref(this, "bureau_customer_id"));
        plProps.putBoolean("isCalvaFenUser", BureauDataManager.INSTANCE.hasValidProfile());
        plProps.putString("ccPostQuoteFlow", AppRemoteConfig.INSTANCE.getCcPostQuoteFlow());
        plProps.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));

        AccountDetailsModel accountDetailsModel = AppPrefs.INSTANCE.getBureauAcDetailsLatest();
        // Personal fields come from the latest stored account details only when the outer model,
        // its response and the inner response are all present.
        if (null != accountDetailsModel && null != accountDetailsModel.getResponse() && null != accountDetailsModel.getResponse().getResponse()) {
            AccountDetailsModel.Response_ accDetailResponse = accountDetailsModel.getResponse().getResponse();
            // Each optional field is added only when it is non-empty, so a blank value never
            // replaces a value JS already has.
            if (!TextUtils.isEmpty(accDetailResponse.getPincode()))
                plProps.putString("pincode", accDetailResponse.getPincode());
            if (!TextUtils.isEmpty(accDetailResponse.getEmployerName()))
                plProps.putString("employerName", accDetailResponse.getEmployerName());
            if (!TextUtils.isEmpty(accDetailResponse.getEmploymentTypeId()))
                plProps.putString("employmentTypeId", accDetailResponse.getEmploymentTypeId());
            if (!TextUtils.isEmpty(accDetailResponse.getMonthlyIncome()))
                plProps.putString("monthlyIncome", accDetailResponse.getMonthlyIncome());

            if (!TextUtils.isEmpty(accDetailResponse.getDob()))
                plProps.putString("dob", accDetailResponse.getDob().split(" ")[0]);

            // When a first name is present, a missing last name is concatenated as "null".
            plProps.putString("customer_name", TextUtils.isEmpty(accDetailResponse.getFirstName()) ?
                    UserPrefs.getUserName(getApplicationContext()) : accDetailResponse.getFirstName() + " " + accDetailResponse.getLastName());

            plProps.putString("email", TextUtils.isEmpty(accDetailResponse.getEmail()) ?
                    UserPrefs.getUserEmail(getApplicationContext()) : accDetailResponse.getEmail());

            // PAN is copied without an emptiness check, so it may be null or empty.
            plProps.putString("pan", accDetailResponse.getPanId());
        } else {
            plProps.putString("email", UserPrefs.getUserEmail(getApplicationContext()));
            plProps.putString("customer_name", UserPrefs.getUserName(getApplicationContext()));
        }
        plProps.putString("appAccessToken", AppPrefs.INSTANCE.getBureauAuthCode());
        // These three remote flags decide which offer and quote sections the card screen shows.
        plProps.putBoolean("showOnlyOffers", AppRemoteConfig.INSTANCE.getShowOnlyPcoInCC());
        plProps.putBoolean("enableCouplingQuotes", AppRemoteConfig.INSTANCE.getEnableCouplingQuotesShow());
        plProps.putBoolean("enableCouplingPCO", AppRemoteConfig.INSTANCE.getEnableCouplingPCOShow());
        return plProps;
    }

    /**
     * Writes into the extras; the CHR component opens on chr_dashboard through navigateToJourney.
     */
    private Bundle addCHRData(Bundle intent) {
        Bundle chrProps = intent;

        chrProps.putString("COMPONENT_TYPE", "chr");
        chrProps.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney()));
        // The remote testimonials list is serialized to a JSON string with Gson.
        chrProps.putString("testimonials", new Gson().toJson(AppRemoteConfig.INSTANCE.getTestimonialsEvreRoReport().getTestimonials()));

        chrProps.putString("bureauAccessToken", AppPrefs.INSTANCE.getBureauAuthCode());
        chrProps.putString("navigateToJourney","chr_dashboard");
        chrProps.putString("env", "release");
        chrProps.putString("timeToBundle", String.valueOf(System.currentTimeMillis()));
        return chrProps;
    }

    /**
     * Reuses the chr component and selects the expert-guidance journey through navigateToJourney.
     * Because "chr" is written into the extras, it is also the final COMPONENT_TYPE.
     */
    public final Bundle addChrExpertGuidanceParams(Bundle intent) {
        Bundle chrProps = intent;
        chrProps.putString("COMPONENT_TYPE", "chr");
        chrProps.putString("navigateToJourney", "chr_expert_guidance");
        chrProps.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney()));
        chrProps.putString("customerId", UserPrefs.getCustomerId(this));
        chrProps.putString("bureauAccessToken", AppPrefs.INSTANCE.getBureauAuthCode());
        // The stored user profile info is serialized with Gson; a missing profile becomes the
        // string "null".
        chrProps.putString("userProfileInfo", new Gson().toJson(AppPrefs.INSTANCE.getUserProfileInfo()));
        chrProps.putString("env", "release");
        chrProps.putString("timeToBundle", String.valueOf(System.currentTimeMillis()));

        return chrProps;
    }

    /**
     * Adds only the type, token, env and timestamp on top of the extras.
     */
    public final Bundle addCpRectificationParams(Bundle intent) {
        Bundle cpProps = intent;
        cpProps.putString("COMPONENT_TYPE", "cp_rectification");
        cpProps.putString("bureauAccessToken", AppPrefs.INSTANCE.getBureauAuthCode());
        cpProps.putString("env", "release");
        cpProps.putString("timeToBundle", String.valueOf(System.currentTimeMillis()));

        return cpProps;
    }

    /**
     * Builds a fresh bundle; identity overrides are read from the activity's intent, not from the
     * intent parameter.
     */
    private Bundle addMFData(Bundle intent) {
        Bundle mfData = new Bundle();
        long timeToDoBundling = System.currentTimeMillis();

        mfData.putString("mobile_number", UserPrefs.getMobileNumber(getApplicationContext()));
        mfData.putInt("gender_id", UserPrefs.getGenderId(getApplicationContext()));

        int cityId = 0;
        String city = "";
        if (!TextUtils.isEmpty(UserPrefs.getCurrentCity(getApplicationContext()))) {
            city = UserPrefs.getCurrentCity(getApplicationContext());
        } else if (UserPrefs.getCityId(this) != 0) {
            cityId = UserPrefs.getCityId(this);
        } else if (!TextUtils.isEmpty(UserPrefs.getCity(getApplicationContext()))) {
            city = UserPrefs.getCity(getApplicationContext());
        } else if (!TextUtils.isEmpty(UserPrefs.getEmpCity(getApplicationContext()))) {
            city = UserPrefs.getEmpCity(getApplicationContext());
        }
        mfData.putString("city", city);
        mfData.putInt("city_id", cityId);
        mfData.putString("email", UserPrefs.getUserEmail(getApplicationContext()));
        mfData.putString("customer_name", UserPrefs.getUserName(getApplicationContext()));
        // userName starts as the stored name and is replaced below when the launch carries
        // USER_NAME.
        mfData.putString("userName", UserPrefs.getUserName(getApplicationContext()));
        mfData.putString("timeToBundle", String.valueOf(timeToDoBundling));
        mfData.putBoolean("newUser", true);

        mfData.putString("utm_campaign", UserPrefs.getStringPref(this, "utm_campaign"));
        mfData.putString("utm_title", UserPrefs.getStringPref(this, "utm_title"));
        mfData.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));

        mfData.putString("customerUUID", UserPrefs.getStringPref(this, "bureau_customer_id"));
        mfData.putString("mfUserToken", UserPrefs.getStringPref(this, "MFUSERTOKEN"));
        mfData.putString("customerId", UserPrefs.getCustomerId(this));

        mfData.putString("masterJson", AppRemoteConfig.INSTANCE.getMfMasterJson());

        // Each of these launch values replaces the stored one only when it is non-empty.
        String pan = getIntent().getStringExtra("userPan");
        String dob = getIntent().getStringExtra("userDob");
        String email = getIntent().getStringExtra("userEmail");
        String name = getIntent().getStringExtra("USER_NAME");
        if (!TextUtils.isEmpty(pan)) mfData.putString("userPan", pan);
        if (!TextUtils.isEmpty(dob)) mfData.putString("userDob", dob);
        if (!TextUtils.isEmpty(email)) mfData.putString("userEmail", email);
        if (!TextUtils.isEmpty(name)) mfData.putString("userName", name);

        // A non-empty UTM_SOURCE_CREATE_LEAD extra is used; otherwise app_android. utm_term
        // follows the same rule.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("UTM_SOURCE_CREATE_LEAD"))) {
            mfData.putString("utm_source", getIntent().getStringExtra("UTM_SOURCE_CREATE_LEAD"));
        } else {
            mfData.putString("utm_source", "app_android");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("UTM_TERM_CREATE_LEAD"))) {
            mfData.putString("utm_term", getIntent().getStringExtra("UTM_TERM_CREATE_LEAD"));
        } else {
            mfData.putString("utm_term", "app_android");
        }

        // utm_title keeps the stored preference unless the launch supplies a non-empty UTM_TITLE.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("UTM_TITLE"))) {
            mfData.putString("utm_title", getIntent().getStringExtra("UTM_TITLE"));
        }
        boolean enableCas = AppRemoteConfig.INSTANCE.getEnableCas();
        mfData.putBoolean("enableCAS", enableCas);

        mfData.putString("COMPONENT_TYPE", "mutual_fund");
        mfData.putString("env", "release");

        // Bureau-user status here comes from hasValidProfile.
        mfData.putBoolean("isCalvaFenUser", BureauDataManager.INSTANCE.hasValidProfile());
        return mfData;
    }

    /**
     * Sets no COMPONENT_TYPE; JS gets "finance_management" from the stackName written in onCreate.
     */
    private Bundle addFinancialManagementTabData(Bundle intent) {
        Bundle plProps = intent;

        AppPrefs prefs = AppPrefs.INSTANCE;
        plProps.putString("bureauAccessToken", prefs.getBureauAuthCode());
        plProps.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));
        plProps.putString("customerId", UserPrefs.getCustomerId(this));
        // The mobile number here comes from AppPrefs, while most builders read it from UserPrefs.
        plProps.putString("mobile_number", prefs.getUserMobile());
        return plProps;
    }

    /**
     * Writes into the extras; the visit id is looked up for the BUREAU journey.
     */
    public final Bundle addAdvisoryParams(Bundle intent) {
        Bundle advisoryProps = intent;
        advisoryProps.putString("COMPONENT_TYPE", "advisory");
        advisoryProps.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney()));
        advisoryProps.putString("customerId", UserPrefs.getCustomerId(this));

        AppPrefs prefs = AppPrefs.INSTANCE;
        advisoryProps.putString("bureauAccessToken", prefs.getBureauAuthCode());
        advisoryProps.putString("userProfileInfo", new Gson().toJson(prefs.getUserProfileInfo()));
        advisoryProps.putString("env", "release");
        advisoryProps.putString("timeToBundle", String.valueOf(System.currentTimeMillis()));

        return advisoryProps;
    }

    /**
     * Only tags the component type on the extras.
     */
    private Bundle addCFData(Bundle intent) {
        Bundle cfProps = intent;
        cfProps.putString("COMPONENT_TYPE", "credit_factors");
        return cfProps;
    }

    /**
     * Writes into the extras; the visit id is looked up for the HOME journey.
     */
    public final Bundle addFederalCardParams(Bundle intent) {
        Bundle federalCardProps = intent;
        federalCardProps.putString("COMPONENT_TYPE", "federal_card");
        federalCardProps.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));
        federalCardProps.putString("customerId", UserPrefs.getCustomerId(this));

        AppPrefs prefs = AppPrefs.INSTANCE;
        federalCardProps.putString("bureauAccessToken", prefs.getBureauAuthCode());
        federalCardProps.putString("env", "release");
        federalCardProps.putString("timeToBundle", String.valueOf(System.currentTimeMillis()));

        return federalCardProps;
    }

    /**
     * Builds a fresh bundle; intent is not read.
     */
    private Bundle AddSavingsAccountData(Bundle intent) {
        Bundle savingsAccountProps = new Bundle();

        String version;
        version = AppInfoProvider.getAppVersion(getApplicationContext());
        long timeToDoBundling = System.currentTimeMillis();

        //utm params
        HashMap<String, String> leadSaveMap = getLeadParams("saving_account", "app_android");

        // utm_source, utm_term and utm_medium are all read from the same map key, so all three get
        // the same value.
        savingsAccountProps.putString("session_id", leadSaveMap.get(getString(R.string.leadSessionID)));
        savingsAccountProps.putString("lead_id", leadSaveMap.get(getString(R.string.leadID)));
        savingsAccountProps.putString("utm_source", leadSaveMap.get(getString(R.string.appUtmSource)));
        savingsAccountProps.putString("utm_term", leadSaveMap.get(getString(R.string.appUtmSource)));
        savingsAccountProps.putString("utm_medium", leadSaveMap.get(getString(R.string.appUtmSource)));

        savingsAccountProps.putString("mobile_number", UserPrefs.getMobileNumber(getApplicationContext()));
        savingsAccountProps.putInt("gender_id", UserPrefs.getGenderId(getApplicationContext()));

        int cityId = 0;
        String city = "";
        // The same either-city-or-id fallback as in the card builder: a current city leaves
        // city_id at 0.
        if (!TextUtils.isEmpty(UserPrefs.getCurrentCity(getApplicationContext()))) {
            city = UserPrefs.getCurrentCity(getApplicationContext());
        } else if (UserPrefs.getCityId(this) != 0) {
            cityId = UserPrefs.getCityId(this);
        } else if (!TextUtils.isEmpty(UserPrefs.getCity(getApplicationContext()))) {
            city = UserPrefs.getCity(getApplicationContext());
        } else if (!TextUtils.isEmpty(UserPrefs.getEmpCity(getApplicationContext()))) {
            city = UserPrefs.getEmpCity(getApplicationContext());
        }
        savingsAccountProps.putString("city", city);
        savingsAccountProps.putInt("city_id", cityId);
        savingsAccountProps.putString("email", UserPrefs.getUserEmail(getApplicationContext()));
        savingsAccountProps.putString("customer_name", UserPrefs.getUserName(getApplicationContext()));
        savingsAccountProps.putString("timeToBundle", String.valueOf(timeToDoBundling));
        // The saved request time is passed through under a different key name, savingsRequestTime.
        savingsAccountProps.putString("savingsRequestTime", UserPrefs.getStringPref(getApplicationContext(), "savingRequestTime"));
        savingsAccountProps.putString("appVersion", version);
        savingsAccountProps.putBoolean("newUser", true);
        savingsAccountProps.putString("utm_campaign", UserPrefs.getStringPref(this, "utm_campaign"));
        savingsAccountProps.putString("utm_title", UserPrefs.getStringPref(this, "utm_title"));
        savingsAccountProps.putString("COMPONENT_TYPE", "saving_account");
        savingsAccountProps.putString("env", "release");
        // This second put replaces the one a few lines up, so JS receives "savings_account", which
        // matches stackName.
        savingsAccountProps.putString("COMPONENT_TYPE", "savings_account");
        return savingsAccountProps;
    }

    @Override
    public final void onReactViewReady() {
        // Ends the loading dialog shown at the start of onCreate.
        LoadingDialog.dismissLoading();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (reactHost != null) {
            // Tells the host this activity is in the foreground, passing it as both arguments.
            reactHost.onHostResume(this, this);
        }
        // The listener is attached only while resumed, so clipboard changes made while the
        // activity is in the background are not reported.
        clipboardManager.addPrimaryClipChangedListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (reactHost != null) {
            // Detaching in onPause pairs with the attach in onResume, so the listener is never
            // added twice.
            reactHost.onHostPause(this);
        }
        clipboardManager.removePrimaryClipChangedListener(this);
    }

    @Override
    public final void onDefaultBackPressed() {
        // The IDFC journey handles leaving the screen on its own
        if ("idfc_journey".equalsIgnoreCase(stackName)) return;
        // Every other stack finishes the activity, including a null stackName, because
        // equalsIgnoreCase returns false for null.
        finish();
    }

    @Override
    public final void requestPermissions(String[] strings, int i, PermissionListener permissionHandler) {
        // The listener is stored before the request so onRequestPermissionsResult can forward the
        // answer to it.
        permissionRequester = permissionHandler;
        // Calls the two-argument platform overload; the result arrives later in
        // onRequestPermissionsResult.
        requestPermissions(strings, i);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the host's developer menu and consumes the event; every other key
        // takes the default path.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && reactHost != null) {
            reactHost.showDevMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        if (reactHost != null) {
            // With a host, the back press goes to the host and this activity does not call super;
            // only without a host does the platform default run.
            reactHost.handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The activity is unregistered from the shared host before its view is unmounted.
        if (null != reactHost)
            reactHost.unregister(this);
        if (reactView != null) {
            reactView.unmountReactApplication();
        }
    }

    @Override
    public final void onResult(@NonNull PermissionListener permissionHandler) {
        // A picker result supplies the listener that will receive the next permission result.
        permissionRequester = permissionHandler;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the host together with this activity.
        reactHost.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The stored listener receives the result first, and then the base activity handles it
        // too.
        if (permissionRequester != null)
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onPrimaryClipChanged() {
        // Sends the reactClipboardChangeListener event with an empty payload; it signals only that
        // the clip changed and carries no clip content.
        if (clipboardManager != null) {
            if (eventEmitter != null) {
                eventEmitter.emit("reactClipboardChangeListener", "");
            }
        }
    }
}
