/*
 * Collects a mobile number, verifies it by OTP, submits a bureau profile and then opens the next
 * screen according to the bureau status the server returns. The button's tag holds the step: in
 * "OTP" mode it (or typing ten digits) calls sendMobileOtp, and a successful send in
 * onVisitorIdReceived shows the OTP field and switches the tag to "LOGIN". In "LOGIN" mode the OTP
 * is authorized, and the verify response goes to submitBureauProfile, which stores the ids and
 * posts the application. Network results come back keyed by URL or SSO path into handleResponse
 * and onResponse, which dispatch to these same steps.
 */
package com.calralia.paisabazar.calvafen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsParams;
import bureau.controller.BureauController;
import callback.ResponseCallback;
import com.jalsania.main.base.utils.MessageUtils;
import com.jalsania.main.base.utils.PreferenceUtils;
import com.pb.core.models.AppJourneys;
import com.pb.core.sso.models.response.SSOResponse;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.LogoutUtil;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.base.activity.BaseActivity;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.controler.BureauRequest;
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CrqModel;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileV1;
import com.calralia.paisabazar.calvafen.model.v1.VisitData;
import app.database.dao.BureauFlowController;
import app.remoteconfig.PrefsHelper;
import app.session.prefs.UserPrefs;
import app.sso.SsoCallback;
import analytics2.BureauAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as click listener for the button and the upload image, text watcher for the mobile field
 * only, and SSO callback; the handle* overrides receive request results keyed by their endpoint
 * string.
 */
public class PreCrqActivity extends BaseActivity implements View.OnClickListener, TextWatcher, SsoCallback {

    public EditText mobileNumberField, otpField;
    public CrqModel crqModel;
    /**
     * Filled by onVisitorIdReceived after a successful OTP send and written back to prefs in
     * submitBureauProfile; they stay null if that step never succeeded.
     */
    public String visitorId, visitId;
    public boolean isFromBuCampaign;
    /**
     * Its tag is "OTP" until an OTP is sent, then "LOGIN"; onClick reads the tag to choose the
     * step.
     */
    public Button actionButton;
    /**
     * Read once in onCreate and used in submitBureauProfile to fill the profile that is sent.
     */
    public BuCustomerProfile customerProfile;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_crq);
        ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.pageview_before_proceed), null);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        customerProfile = UserPrefs.getCustomerProfile(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // May be null when the intent has no such extra; the branches below check for null before
        // using it.
        crqModel = getIntent().getParcelableExtra(getString(R.string.intent_extra_bureau_masked_number));
        TextView subTitle = (TextView) findViewById(R.id.sub_title);
        TextView title = (TextView) findViewById(R.id.title);
        if (crqModel != null && !TextUtils.isEmpty(crqModel.maskedNumber)) {
            // Keeps only the text after the phrase; for example "OTP sent to mobile number
            // 98XXXXX123" gives "98XXXXX123", which is shown and stored as the mask.
            String[] string = crqModel.maskedNumber.split("mobile number");
            try {
                ((TextView) findViewById(R.id.textView2)).setText(string[1].trim());
                crqModel.maskedNumber = (string[1].trim());
            } catch (Exception e) {
                // Without the phrase, split returns one element and string[1] throws, so the
                // screen falls back to the PAN prompt with the user's stored mobile number.
                crqModel.maskedNumber = ("");
                findViewById(R.id.textView2).setVisibility(View.GONE);
                title.setText(R.string.enter_pan_card);
                subTitle.setText(String.format(getString(R.string.msg_bureau_crq_precrq), UserPrefs.getMobileNumber(this)));
            }
            // Handles the phrase being present but with nothing after it, which leaves an empty
            // mask after the trim.
            if (TextUtils.isEmpty(crqModel.maskedNumber)) {
                crqModel.maskedNumber = ("");
                title.setText(R.string.enter_pan_card);
                subTitle.setText(String.format(getString(R.string.msg_bureau_crq_precrq), UserPrefs.getMobileNumber(this)));
            }
        } else {
            // No model, or no masked number: the mask label is hidden and the mask is set to empty
            // so sendMobileOtp skips the mask check.
            findViewById(R.id.textView2).setVisibility(View.GONE);
            if (crqModel != null)
                crqModel.maskedNumber = ("");
            title.setText(R.string.enter_pan_card);
            subTitle.setText(String.format(getString(R.string.msg_bureau_crq_precrq), UserPrefs.getMobileNumber(this)));
        }
        mobileNumberField = (EditText) findViewById(R.id.mobile_edittext);
        mobileNumberField.addTextChangedListener(this);
        otpField = (EditText) findViewById(R.id.otp_edittext);
        actionButton = (Button) findViewById(R.id.button);
        findViewById(R.id.imageView3).setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // Starts in the OTP-sending step.
        actionButton.setTag("OTP");
        // Kept in a field so submitBureauProfile can write it back after calling logoutUser.
        isFromBuCampaign = UserPrefs.getBoolean(this, "is_from_bu_campaign");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // The tag is only ever set to "OTP" or "LOGIN" in this class; any other value
                // falls through.
                switch ((String) v.getTag()) {
                    case "OTP":
                        sendMobileOtp();
                        break;
                    case "LOGIN":
                        if (!BureauFlowController.isValidMobileNumber(mobileNumberField.getText().toString())) {
                            mobileNumberField.setError(getString(R.string.enter_valid_mobile));
                        } else {
                            // An OTP shorter than four characters is rejected before any request
                            // is made.
                            if (TextUtils.isEmpty(otpField.getText()) || otpField.getText().length() < 4) {
                                otpField.setError(getString(R.string.enter_valid_otp));
                            } else {
                                BureauRequest request = new BureauRequest(this, this, "POST");
                                // Both the oauth/authorize SSO response and the visitor/otp/verify
                                // response lead to submitBureauProfile.
                                request.authorizeBureau(otpField.getText().toString(), mobileNumberField.getText().toString(), true);
                            }
                        }


                        break;
                }
                break;
            case R.id.imageView3:
                ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.event_proceed_to_upload), null);
                BureauController controller = new BureauController(this, this);
                String status = getIntent().getStringExtra("status");
                // For a "PRE_KYC" status the report status is requested directly with document
                // upload enabled; any other or missing status goes through processCrq.
                if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("PRE_KYC")) {
                    // Pre-KYC users ask for the report status directly, continuing with document upload
                    String bureauType = crqModel != null ? crqModel.bureauType : null;
                    VisitData visitData = new VisitData();
                    visitData.proceedWithDocUpload = true;
                    visitData.bureauType = bureauType;
                    visitData.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                    // Falls back to an empty string when the stored visitor id is empty; the pref
                    // is read twice.
                    visitData.visitorId = TextUtils.isEmpty(UserPrefs.getStringPref(controller.context, "VISITOR_ID_BUREAU")) ? ""
                            : UserPrefs.getStringPref(controller.context, "VISITOR_ID_BUREAU");
                    visitData.customerId = UserPrefs.getStringPref(controller.context, "bureau_customer_id");
                    visitData.pbCustomerId = UserPrefs.getCustomerId(controller.context);
                    ResponseCallback callback = controller.listener;
                    Context context = controller.context;
                    // The endpoint string matches the handleResponse case that routes the result
                    // by bureau status.
                    controller.execute(new ApiRequest<>(context, "bureauApplication/reportStatus", callback, visitData,
                            ApiBaseModule.progressParams(context.getString(2131888727)), BureauProfileResponse.class),
                            controller.getHeaders(), "https://api.example/BSP/api/v1/");
                } else {
                    controller.processCrq(crqModel);
                }
                break;
        }
    }

    /**
     * Checks the number, compares it with the mask when one exists, logs an event and requests an
     * OTP; an invalid number only sets a field error.
     */
    public final void sendMobileOtp() {
        if (BureauFlowController.isValidMobileNumber(mobileNumberField.getText().toString())) {
            if (crqModel != null && !TextUtils.isEmpty(crqModel.maskedNumber)) {
                try {
                    // For mask "98XXXXX123" the parts are "98" and "123"; they must match the
                    // first two and the last three digits of the typed number, so 9812345123
                    // passes and 9712345123 fails.
                    String[] string = crqModel.maskedNumber.split("XXXXX");
                    if (!string[0].equalsIgnoreCase(mobileNumberField.getText().toString().substring(0, 2)) || !string[1].equalsIgnoreCase(mobileNumberField.getText().toString().substring(7, 10))) {
                        mobileNumberField.setError("Mobile Number not matched");
                        return;
                    }
                } catch (Exception e) {
                    // If the mask has no "XXXXX" or the typed text is too short for the
                    // substrings, the exception is caught and the OTP is still sent without the
                    // mask check.
                    e.printStackTrace();
                }
            }

            HashMap<String, Object> map = new HashMap<>();
            map.put(getString(R.string.app_msg), "app_withoutlogin");
            ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.mobile_verification_3), map);

            BureauController controller = new BureauController(this, this);
            // A successful send returns through the "visitor" response or the SSO customer/otp
            // path, both of which call onVisitorIdReceived.
            controller.sendOtp(mobileNumberField.getText().toString(), true);
        } else {
            mobileNumberField.setError(getString(R.string.enter_valid_mobile));
        }
    }

    /**
     * Runs only when the verify response is non-null and its status is true; otherwise nothing
     * changes and the user stays on this screen.
     */
    public final void submitBureauProfile(Object object) {
        VisitData visitData = (VisitData) object;
        if (visitData != null && visitData.status) {
            // Logs out before any prefs are written, so the new session values are saved after the
            // logout.
            new LogoutUtil(this).logoutUser(this);
            UserPrefs.setStringPref(this, "visit_id_bureau", visitData.visitId);
            UserPrefs.setStringPref(this, "VISITOR_ID_BUREAU", visitData.visitorId);
            UserPrefs.setStringPref(this, "bureau_customer_id", visitData.response.getCustomerId());
            UserPrefs.setString(this, "customer_id", visitData.response.getPbCustomerId());
            PrefsHelper.setPbCustomerId(this, visitData.response.getPbCustomerId());
            UserPrefs.setString(this, "user_mobile", mobileNumberField.getText().toString());
            // Records that the bureau journey is at step one.
            UserPrefs.putInt(this, "bureau_journey_step", 1);
            // Replaces the visit id and visitor id stored a few lines above from the verify
            // response with the values saved in onVisitorIdReceived.
            UserPrefs.setStringPref(this, "visit_id_bureau", visitId);
            UserPrefs.setStringPref(this, "VISITOR_ID_BUREAU", visitorId);
            UserPrefs.setBoolean(this, "is_from_bu_campaign", isFromBuCampaign);
            ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.event_Verification_Successful_3), null);
            sendUserProfileAnalytics();
            BureauProfileRequest request = new BureauProfileRequest();
            request.customerId = UserPrefs.getStringPref(this, "bureau_customer_id");
            // The visit id comes from the visit allocator, not from the pref written above.
            request.visitId = (VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney()));
            request.visitorId = (UserPrefs.getStringPref(this, "VISITOR_ID_BUREAU"));
            BureauProfileV1 profileV1 = new BureauProfileV1();
            profileV1.emailId = (customerProfile.getEmailId());
            profileV1.panCard = (customerProfile.getPanCard());
            profileV1.cityId = (customerProfile.getCityId());
            profileV1.stateId = (customerProfile.getStateId());
            profileV1.dob = (customerProfile.getDob());
            profileV1.genderId = (customerProfile.getGenderId());
            profileV1.pincode = (customerProfile.getPincode());
            profileV1.addressLine1 = (customerProfile.getAddressLine1());
            profileV1.mobileNumber = (UserPrefs.getMobileNumber(this));
            // When no full name is stored, the first and last names are joined with one space.
            profileV1.fullName = (TextUtils.isEmpty(customerProfile.getFullName()) ?
                    customerProfile.getFirstName() + " " + customerProfile.getLastName() : customerProfile.getFullName());
            request.customerProfile = profileV1;

            BureauController controller = new BureauController(this, this);
            // The result returns to handleResponse under "bureauApplication/apply".
            controller.submitApplication(request);
        }
    }

    @Override
    public final void handleResponse(Object tag, Object response, String url) {
        // URLs that match no case are ignored.
        switch (url) {
            case "visitor":
                onVisitorIdReceived(response);
                break;
            case "visitor/otp/verify":
                submitBureauProfile(response);
                break;
            case "bureauApplication/apply":
                BureauProfileResponse profileResponse = (BureauProfileResponse) response;
                // On success the next screen is chosen by navigateByBureauStatus, an event is
                // logged with the campaign fields, and this screen closes.
                if (profileResponse != null && profileResponse.status) {
                    BureauFlowController.navigateByBureauStatus(this, profileResponse, 0, false);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("utm_source", "app_android");
                    map.put("utm_title", UserPrefs.INSTANCE.getUtmTitle());
                    map.put("utm_medium", "app_android");
                    map.put("utm_campaign", UserPrefs.INSTANCE.getUtmCampaign());
                    map.put("status", profileResponse.status);
                    map.put("statusDate", null);
                    ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.submit_mobile_otp), map);
                    finish();
                }
                break;
            // Report status and process results share one handler; only the first bureau entry's
            // status picks the next screen.
            case "bureauApplication/reportStatus":
            case "bureauApplication/process/":
                profileResponse = (BureauProfileResponse) response;
                if (profileResponse != null && profileResponse.response != null && profileResponse.response.getBureauList() != null) {

                    switch (profileResponse.response.getBureauList().get(0).getStatus()) {
                        case "CRQ":
                            // The CRQ answers are replaced by the questions from the response, and
                            // the model is passed on for the user to answer.
                            crqModel.answer.clear();
                            crqModel.answer = (profileResponse.response.getBureauList().get(0).getResponse().getQuestion());
                            Intent intent = new Intent(this, QuestionToCustomerActivity.class);
                            intent.putExtra(getString(R.string.intent_extra_question_answer_model), crqModel);
                            startActivity(intent);
                            finish();
                            break;
                        case "IN_PROCESS_DOCS_UPLOAD":
                        case "DOCUMENTS_PENDING":
                            // Both document statuses open the upload screen with the model's user
                            // id.
                            Intent doc = new Intent(this, UploadDocActivity.class);
                            doc.putExtra("userId", crqModel.userId);
                            startActivity(doc);
                            finish();
                            break;
                        case "REPORT_RECEIVED":
                            // The last-updated date sits at the end of a long getter chain;
                            // wrapping it in a try means a missing part only skips the event and
                            // does not stop navigation.
                            try {
                                trackDateEvent(profileResponse.response.getBureauList().get(0).getResponse().getCreditReportInformation().getScore().getCurrent().getLastUpdated());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ArrayList<String> types = new ArrayList<>();
                            // Collects the type of every bureau entry, not just the first, for the
                            // analytics event.
                            for (BureauDetail detail : profileResponse.response.getBureauList()) {
                                types.add(detail.getCalvaFenType());
                            }
                            // Saves the current session id as the owner before overwriting it with
                            // "CRQ"; reversing these two lines would lose the previous value.
                            AnalyticsParams.ownerId = AnalyticsParams.sessionId;
                            AnalyticsParams.sessionId = ("CRQ");
                            HashMap<String, Object> bureauTypes = new HashMap<>();
                            bureauTypes.put("bureauType", types);
                            BureauAnalytics.tracker.trackEvent(this, ("CRQ"), AnalyticsParams.ownerId, "CRQ", "viewed", "long", "screenView", bureauTypes);
                            AppPrefs.INSTANCE.setRatingWidgetScreenLabel("creditRR");
                            intent = new Intent(this, CreditReportActivity.class);
                            intent.putExtra("IS_SHOW_RATING_DIALOG", true);
                            intent.putExtra(getString(R.string.intent_extra_credit_report), profileResponse.response);
                            intent.putExtra("status", profileResponse.response.getBureauList().get(0).getCalvaFenType());
                            startActivity(intent);
                            finish();
                            break;
                        case "NO_HIT":
                            // No hit opens the retry screen with an empty PAN and a null history
                            // list, marked as a revisit.
                            intent = new Intent(this, TryAgainActivity.class);
                            intent.putExtra(getString(R.string.intent_extra_bureau_status), "NO_HIT");
                            intent.putExtra(getString(R.string.intent_extra_bureau_applcationId), crqModel.applicationId);
                            intent.putExtra(getString(R.string.intent_extra_bureau_customerId), crqModel.customerId);
                            intent.putExtra(getString(R.string.intent_extra_pan), "");
                            intent.putExtra("userType", ("revisit"));
                            intent.putParcelableArrayListExtra(getString(R.string.intent_extra_financial_history), null);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            // Any other status goes home to the first fragment, with CLEAR_TOP
                            // removing activities above home on the back stack.
                            intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("fragment_nevigation", 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * On a successful send, stores the visitor id and turns the screen into OTP entry: the OTP
     * field appears and the button switches to "LOGIN". A failed or null response leaves the
     * screen in the sending step.
     */
    public final void onVisitorIdReceived(Object response) {
        VisitData visitData = (VisitData) response;
        if (visitData != null && visitData.status) {
            UserPrefs.setStringPref(this, "VISITOR_ID_BUREAU", visitData.response.getVisitorId());
            visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
            visitorId = visitData.response.getVisitorId();
            otpField.setVisibility(View.VISIBLE);
            actionButton.setText("Get Report");
            actionButton.setTag("LOGIN");
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResponse(SSOResponse response) {
        // SSO paths map onto the same steps as the matching handleResponse URLs; other types are
        // ignored.
        switch (response.type) {
            case "/SSOSP/api/v1/customer/otp":
                onVisitorIdReceived(response.response);
                break;

            case "/SSOSP/api/v1/oauth/authorize":
                submitBureauProfile(response.response);
                break;
        }
    }


    @Override
    public final void onFailure(SSOResponse response) {
        // Both SSO paths show the same OTP error toast; unknown types show nothing.
        switch (response.type) {
            case "/SSOSP/api/v1/customer/otp":
                MessageUtils.showToastShort(this, getString(R.string.otp_send_error));
                break;
            case "/SSOSP/api/v1/oauth/authorize":
                MessageUtils.showToastShort(this, getString(R.string.otp_send_error));
                break;
            case "noNetworkError":
                MessageUtils.showToastShort(this, getString(R.string.network_error_without_slash_n));
                break;
            default:
                break;
        }
    }

    @Override
    public final void handleServerError(Object tag, Object response, String url) {
        try {
            // Guarded so that an error while showing the snackbar is only logged.
            MessageUtils.showSnackbarLong(this, getString(R.string.internal_error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void handleErrorMessage(Object tag, Object response, String message) {
        try {
            // The message is compared case-insensitively with the no-network text; a null message
            // throws and is caught, so nothing is shown.
            if (message.equalsIgnoreCase(getString(R.string.no_network))) {
                MessageUtils.showSnackbarLong(this, getString(R.string.detect_network_error));
            } else {
                MessageUtils.showSnackbarLong(this, getString(R.string.internal_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Typing the tenth digit sends the OTP at once, and each later edit that leaves exactly
        // ten characters sends it again.
        if (charSequence.length() == 10) {
            sendMobileOtp();
        }
        // Any edit to the number clears an entered OTP, so an OTP is not sent with a different
        // number; clearing it does not re-enter this watcher because only the mobile field is
        // watched.
        if (!TextUtils.isEmpty(otpField.getText()))
            otpField.setText("");
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }
}
