/*
 * Shows one round of bureau verification for a credit report: either a single OTP entry or a set
 * of multiple-choice questions, chosen by the status of the BureauDetail passed in the intent.
 * onCreate reads the CrqModel from the intent, fills its questions through loadQuestions and
 * builds the matching views. onClick gathers the user's input into QuestionV1 answers, swaps them
 * into crqModel.answer and submits the model through BureauController. handleResponse routes on
 * the first bureau's returned status to document upload, employment, retry, the credit report or a
 * fresh question screen, or stays here for another OTP. originalQuestions keeps the first question
 * list because crqModel.answer is overwritten on every submit.
 */
package com.calralia.paisabazar.calvafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.pb.core.models.AppJourneys;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CrqModel;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponseExtnsKt;
import com.calralia.paisabazar.calvafen.model.v1.QuestionV1;

import app.analytics.AnalyticsParams;
import analytics2.BureauAnalytics;
import app.bureau.listeners.BureauDialogClickListener;
import app.bureau.question.QuestionViewFactory;
import bureau.controller.BureauController;
import androidx.core.content.ContextCompat;
import app.session.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CibilCrqActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Rebuilt on every click and then assigned to crqModel.answer, so after a submit the model
     * holds only what was sent, not the full questions.
     */
    public ArrayList<QuestionV1> submittedAnswers;
    /**
     * The same list the model held after loadQuestions; it keeps the question texts and option
     * maps after crqModel.answer is replaced, for the OTP fallback and the option-key lookup in
     * onClick.
     */
    public ArrayList<QuestionV1> originalQuestions;
    /**
     * Used as the first child index when walking the question views.
     */
    public static final int DEFAULT_STATE = 0;

    public LinearLayout questionContainer;
    /**
     * Set from the "applySecondBureau" extra; when true, handleResponse only checks the report
     * status or reopens the report instead of following the returned status.
     */
    public boolean isSecondBureau;
    public CrqModel crqModel;
    /**
     * Looked up only in the OTP branch of onCreate, so it is null on the question screen.
     */
    public EditText otpInput;
    /**
     * Stays null unless the first question's props allow a resend, which is why later code checks
     * it before hiding it.
     */
    public TextView resendOtpView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cibil_crq);
        findViewById(R.id.layout_toolbar_done_bu).setVisibility(View.GONE);
        submittedAnswers = new ArrayList<>();
        // Must be present, as its status is read below without a null check.
        BureauDetail bureauModel = getIntent().getParcelableExtra(getString(R.string.param_bureau_detail));
        boolean shouldShowBack = getIntent().getBooleanExtra(getString(R.string.param_bureau_back_enabled), false);
        // The model must be in the intent, because loadQuestions reads its answer list straight
        // away.
        crqModel = getIntent().getParcelableExtra(getString(R.string.prefs_bu_crq_model));

        // When the model has no questions they are taken from the bureau detail's response, and
        // with none there either the activity is finished.
        loadQuestions();
        // finish() does not stop this method, so the return keeps the setup below from running on
        // an empty question list.
        if (isFinishing()) return;
        // Keeps a reference to the loaded list before later submits replace crqModel.answer.
        originalQuestions = crqModel.answer;
        isSecondBureau = getIntent().getBooleanExtra("applySecondBureau", false);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_credit_report);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        questionContainer = (LinearLayout) findViewById(R.id.llQuestionContainer);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        boolean isBackEnabled = shouldShowBack;

        // Shown only when the caller passed the back-enabled flag as true; its click goes to a
        // BureauDialogClickListener built with the code 4.
        if (isBackEnabled) {
            findViewById(R.id.layout_toolbar_back_button).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_toolbar_back_button)
                    .setOnClickListener(
                            new BureauDialogClickListener(
                                    this,
                                    4));
        }
        // Any status other than these two builds neither the OTP nor the question views, leaving
        // only the toolbar setup above.
        switch (bureauModel.getStatus()) {
            // OTP mode: the first question's text becomes the prompt, the question list and answer
            // button are hidden, and the OTP submit button takes the clicks.
            case "OTP_VALIDATION":
                ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.crq_otp_pageview), null);
                ((TextView) findViewById(R.id.tv_otp_request_head)).setText(this.crqModel.answer.get(0).getQuestion());
                findViewById(R.id.btn_submit).setVisibility(View.GONE);
                View submitotView = findViewById(R.id.btn_submit_otp);
                submitotView.setOnClickListener(this);
                // The resend link appears only when the first question carries props with
                // resendOTP true.
                if (this.crqModel.answer.get(0) != null
                        && this.crqModel.answer.get(0).getProps() != null
                        && this.crqModel.answer.get(0).getProps().getResendOTP()) {
                    resendOtpView = (TextView) findViewById(R.id.tv_resendotp);
                    resendOtpView.setVisibility(View.VISIBLE);
                    resendOtpView.setOnClickListener(this);
                }
                otpInput = (EditText) findViewById(R.id.edt_otp);
                questionContainer.setVisibility(View.GONE);
                break;
            case "CRQ":
                LottieAnimationView lv_loading = (LottieAnimationView) findViewById(R.id.pb_loading);
                lv_loading.playAnimation();
                HashMap<String, Object> crqViewParam = new HashMap<>();
                crqViewParam.put("bureau", "CIBIL");
                ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.crq_pageview), crqViewParam);
                // Order matters: the previous session id is saved as owner before the session
                // becomes "CRQ"; the same pair of steps precedes every tracker call here.
                AnalyticsParams.ownerId = AnalyticsParams.sessionId;
                AnalyticsParams.sessionId = "CRQ";
                BureauAnalytics.tracker.trackScreenView(this, "CRQ", AnalyticsParams.ownerId, "CRQ", "viewed", crqModel.bureauType);


                int scoreImgResId;
                View mobileNumberLayout = findViewById(R.id.ll_mobileno);
                mobileNumberLayout.setVisibility(View.GONE);
                int score = -1;

                // Maps the bureau name to a logo choice: EXPERIAN gives 0, HIGHMARK 1, EQUIFAX 2,
                // and CIBIL or any other name -1, which falls to the CIBIL logo below.
                switch (crqModel.bureauType) {
                    case "EXPERIAN":
                        score = 0;
                        break;
                    case "HIGHMARK":
                        score = 1;
                        break;
                    case "EQUIFAX":
                        score = 2;
                        break;
                    default:
                        score = -1;
                        break;
                }
                int imageRes;
                switch (score) {
                    case 0:
                        imageRes = R.drawable.experian_logo_image;
                        break;
                    case 1:
                        imageRes = R.drawable.highmark_logo_image;
                        break;
                    case 2:
                        imageRes = R.drawable.equifax_logo_image;
                        break;
                    default:
                        imageRes = R.drawable.cibil_logo_image;
                        break;
                }
                scoreImgResId = imageRes;
                AppCompatImageView scoreTxtImg = (AppCompatImageView) findViewById(R.id.iv_bure_image);
                scoreTxtImg.setImageDrawable(ContextCompat.getDrawable(this, scoreImgResId));

                // The string resources name CIBIL, so the bureau name is swapped in; with
                // bureauType "EQUIFAX" each "CIBIL" in the text reads "EQUIFAX".
                String mntext = getString(R.string.crq_mntext).replace("CIBIL", crqModel.bureauType);

                ((AppCompatTextView) findViewById(R.id.tv_crq_heading)).setText(mntext);
                String scText = getString(R.string.crq_sctext).replace("CIBIL", crqModel.bureauType);

                ((TextView) findViewById(R.id.tv_set_pinediclaimer)).setText(scText);

                // Questions with a null answer map get no view. onClick expects every child of the
                // container to hold a radio_group_box whose tag is a QuestionV1.
                for (QuestionV1 question : crqModel.answer) {
                    if (question.getAnswer() != null) {
                        questionContainer
                                .addView(
                                        new QuestionViewFactory()
                                                .inflateQuestionView(this, question));
                    }
                }
        }
    }

    public final void loadQuestions() {
        // Reloads only when the current answer list is null or empty, and finishes the activity
        // when no questions can be found in the bureau detail either.
        if (crqModel.answer == null || crqModel.answer.size() <= 0) {
            BureauDetail bureauDetail = (BureauDetail) getIntent().getParcelableExtra(getString(R.string.param_bureau_detail));
            if (bureauDetail == null || bureauDetail.getResponse() == null) {
                finish();
                return;
            }
            crqModel.answer = bureauDetail.getResponse().getQuestion();
        }
        // A bureau response whose question list is empty also closes the screen.
        if (crqModel.answer == null || crqModel.answer.size() <= 0)
            finish();
    }

    @Override
    public final void handleResponse(Object requestObject, Object responseObject, String url) {
        // Replies are told apart by url; only the process and reportStatus calls are acted on.
        if (url.equalsIgnoreCase("bureauApplication/process/")) {
            BureauProfileResponse bureauProfileResponse = (BureauProfileResponse) responseObject;
            BuCustomerProfile customerProfile = UserPrefs.getCustomerProfile(this);

            AnalyticsParams.ownerId = AnalyticsParams.sessionId;
            AnalyticsParams.sessionId = "CRQ";
            BureauAnalytics.tracker.trackScreenView(this, "CRQ", AnalyticsParams.ownerId, "CRQ", "success", crqModel.bureauType);
            // A missing response or an empty bureau list leaves the screen as it is after the
            // analytics call.
            if (bureauProfileResponse != null && bureauProfileResponse.response != null
                    && !bureauProfileResponse.response.getBureauList()
                    .isEmpty()) {

                // In the second bureau flow the returned status only decides between asking for
                // the report status and reopening the existing report.
                if (isSecondBureau) {
                    // reportStatus issues another request; the reportStatus branch below handles a
                    // reply with that url.
                    if (bureauProfileResponse.response.getBureauList().get(0).getStatus().equalsIgnoreCase("REPORT_RECEIVED"))
                        new BureauController(this, this).reportStatus();
                    else {
                        CreditProfileResponse creditProfileResponse = getIntent().getParcelableExtra(getString(R.string.param_bureau_response));
                        // Drops the last bureau entry of the report passed in the intent before
                        // reopening it, so that list must hold at least one entry.
                        creditProfileResponse.getBureauList().remove(creditProfileResponse.getBureauList().size() - 1);
                        openCreditReport(creditProfileResponse);
                    }
                } else {
                    // Each status below except OTP_VALIDATION starts another screen and finishes
                    // this one.
                    switch (bureauProfileResponse.response.getBureauList().get(0).getStatus()) {

                        case "DOCUMENTS_PENDING":
                        case "IN_PROCESS_DOCS_UPLOAD":
                            Intent upload = new Intent(this, UploadDocActivity.class);
                            upload.putExtra("userId", UserPrefs.getString(this, "userid_bureau"));
                            startActivity(upload);
                            finish();

                            break;
                        case "NO_HIT":
                            Intent intent;

                            // A stored customer profile with an employment id of 1 or more goes to
                            // the retry screen with the application and customer ids; otherwise
                            // EmploymentActivity opens with status REPORT_RECEIVED and the whole
                            // response.
                            if (customerProfile != null && CreditProfileResponseExtnsKt.getEmploymentId(customerProfile) >= 1) {
                                intent = new Intent(this, TryAgainActivity.class);
                                intent.putExtra(getString(R.string.param_bu_status), "NO_HIT");
                                intent.putExtra(getString(R.string.param_bu_application_id), bureauProfileResponse.response.getBureauList().get(0).getResponse().getApplicationId());
                                intent.putExtra(getString(R.string.param_bu_customer_id), bureauProfileResponse.response.getCustomerProfile().getCustomerId());
                                // The current application id is sent as an empty string.
                                intent.putExtra(getString(R.string.param_bu_current_application_id), "");
                                intent.putExtra("userType", "revisit");
                                intent.putExtra(getString(R.string.param_bureau_profile_response), bureauProfileResponse.response);
                            } else {
                                intent = new Intent(this, EmploymentActivity.class);
                                intent.putExtra("status", "REPORT_RECEIVED");
                                intent.putExtra(getString(R.string.param_bureau_response), bureauProfileResponse);

                            }

                            startActivity(intent);
                            finish();
                            break;
                        case "REPORT_RECEIVED":

                            Intent intent_report;
                            if (customerProfile != null && CreditProfileResponseExtnsKt.getEmploymentId(customerProfile) >= 1) {
                                // The score's last-updated value sits deep in the response; any
                                // exception on the way is printed so the report still opens.
                                try {
                                    trackDateEvent(bureauProfileResponse.response.getBureauList().get(0).getResponse().getCreditReportInformation().getScore().getCurrent().getLastUpdated());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                intent_report = new Intent(this, CreditReportActivity.class);
                                intent_report.putExtra("IS_FROM_CRQ", true);
                                // Sets the rating widget label before the report screen, which is
                                // also told to show the rating dialog.
                                AppPrefs.INSTANCE.setRatingWidgetScreenLabel("creditRR");
                                intent_report.putExtra("IS_SHOW_RATING_DIALOG", true);
                                intent_report.putExtra(getString(R.string.param_bureau_response), bureauProfileResponse.response);
                                intent_report.putExtra("status", bureauProfileResponse.response.getBureauList().get(0).getCalvaFenType());
                            } else {
                                intent_report = new Intent(this, EmploymentActivity.class);
                                intent_report.putExtra("status", "REPORT_RECEIVED");
                                intent_report.putExtra(getString(R.string.param_bureau_response), bureauProfileResponse);

                            }
                            startActivity(intent_report);
                            finish();
                            break;
                        // The bureau asked further questions: a fresh model with the visit,
                        // visitor, customer, application and mobile ids is passed with the bureau
                        // detail. No answers are set here, so loadQuestions in the new screen
                        // takes the questions from that detail.
                        case "CRQ":
                            CrqModel nextCrqModel = new CrqModel();
                            nextCrqModel.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                            nextCrqModel.visitorId = UserPrefs.getString(this, "VISITOR_ID_BUREAU");
                            nextCrqModel.customerId = UserPrefs.getString(this, "bureau_customer_id");
                            nextCrqModel.bureauType = bureauProfileResponse.response.getBureauList().get(0).getCalvaFenType();
                            nextCrqModel.userId = bureauProfileResponse.response.getBureauList().get(0).getResponse().getUserId();
                            nextCrqModel.applicationId = bureauProfileResponse.response.getBureauList().get(0).getResponse().getApplicationId();
                            nextCrqModel.applicationLogId = bureauProfileResponse.response.getBureauList().get(0).getResponse().getApplicationLogId();
                            nextCrqModel.mobileNumber = UserPrefs.getMobileNumber(this);
                            Intent crq_intent = new Intent(this, CibilCrqActivity.class);
                            crq_intent.putExtra(getString(R.string.prefs_bu_crq_model), nextCrqModel);
                            crq_intent.putExtra(getString(R.string.param_bureau_detail), bureauProfileResponse.response.getBureauList().get(0));
                            startActivity(crq_intent);
                            finish();
                            break;

                        // Stays on this screen with the newly returned questions as
                        // crqModel.answer, so the next OTP submit or resend uses the first one's
                        // id and text.
                        case "OTP_VALIDATION":

                            crqModel.answer = bureauProfileResponse.response.getBureauList().get(0).getResponse().getQuestion();
                            // Only an explicit resendOTP false hides the resend link; null props
                            // leave it as it was.
                            if (bureauProfileResponse.response.getBureauList().get(0).getResponse().getQuestion().get(0).getProps() != null
                                    && bureauProfileResponse.response.getBureauList().get(0).getResponse().getQuestion().get(0).getProps().getResendOTP() == false) {
                                if (resendOtpView != null) {
                                    resendOtpView.setVisibility(View.GONE);
                                }
                            }
                            break;
                        // Any other status goes to the retry screen without extras.
                        default:
                            Intent back = new Intent(this, TryAgainActivity.class);
                            startActivity(back);
                            finish();

                            break;


                    }
                }


            }
        } else if (url.equalsIgnoreCase("bureauApplication/reportStatus")) {
            // Falls back to the report passed in the intent unless the reply succeeds and its
            // first bureau is REPORT_RECEIVED, in which case the fresh report is shown.
            BureauProfileResponse bureauProfileResponse = (BureauProfileResponse) responseObject;
            if (bureauProfileResponse == null || !bureauProfileResponse.status ||
                    bureauProfileResponse.response == null ||
                    bureauProfileResponse.response.getBureauList().isEmpty()) {
                openCreditReport(((CreditProfileResponse) getIntent().getParcelableExtra((getString(R.string.param_bureau_response)))));
            } else if (bureauProfileResponse.response.getBureauList().get(0).getStatus().equalsIgnoreCase("REPORT_RECEIVED")) {
                openCreditReport(bureauProfileResponse.response);
            } else
                openCreditReport(((CreditProfileResponse) getIntent().getParcelableExtra((getString(R.string.param_bureau_response)))));


        }
    }

    @Override
    public final void handleErrorMessage(Object requestObject, Object responseObject, String url) {
        // A failed request is only logged to analytics; the screen stays so the user can submit
        // again.
        AnalyticsParams.ownerId = AnalyticsParams.sessionId;
        AnalyticsParams.sessionId = "CRQ";
        BureauAnalytics.tracker.trackScreenView(this, "CRQ", AnalyticsParams.ownerId, "CRQ", "failure", crqModel.bureauType);


    }


    @Override
    public final void onBackPressed() {
        // When this is the only activity in its task, home is started before the back press
        // finishes this one.
        if (isTaskRoot()) {
            openHome();
        }

        super.onBackPressed();
    }

    /**
     * With CLEAR_TOP, a CreditReportActivity already in the task has the activities above it
     * closed; this screen is finished either way.
     */
    public final void openCreditReport(CreditProfileResponse creditProfileResponse) {

        AppPrefs.INSTANCE.setRatingWidgetScreenLabel("creditRR");
        Intent openCreditReportWrapperActivity = new Intent(this, CreditReportActivity.class);
        openCreditReportWrapperActivity.putExtra("IS_SHOW_RATING_DIALOG", true);
        openCreditReportWrapperActivity.putExtra(getString(R.string.param_bureau_response), creditProfileResponse);
        openCreditReportWrapperActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openCreditReportWrapperActivity.putExtra("IS_FROM_CRQ", true);
        startActivity(openCreditReportWrapperActivity);
        finish();

    }

    @Override
    public void onClick(View view) {
        // Shared by the OTP submit and resend cases; the question case builds its own map per
        // answer.
        LinkedHashMap<String, String> props = new LinkedHashMap<>();
        switch (view.getId()) {
            case R.id.btn_submit:
                // Clearing also empties crqModel.answer when it still points to the list sent last
                // time.
                submittedAnswers.clear();
                for (int i = DEFAULT_STATE; i < questionContainer.getChildCount(); i++) {
                    RadioGroup radioGroup = questionContainer.getChildAt(i).findViewById(R.id.radio_group_box);
                    // With nothing checked the checked id is -1, no child is found and the index
                    // comes out negative.
                    int checkedIndex = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
                    // One unanswered question stops the whole submit, so no request is sent.
                    if (checkedIndex < 0) {
                        Toast.makeText(this, "Please answer all questions.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RadioButton checkedImageButton = (RadioButton) radioGroup.getChildAt(checkedIndex);
                    QuestionV1 question = (QuestionV1) radioGroup.getTag();
                    LinkedHashMap<String, String> answerMap = new LinkedHashMap<>();

                    // CIBIL and HIGHMARK take the option text exactly as shown.
                    if (crqModel.bureauType.equals("CIBIL") || crqModel.bureauType.equals("HIGHMARK")) {
                        answerMap.put("answer", (String) checkedImageButton.getText());
                    } else {

                        // Other bureaus expect the chosen option as "value:key"
                        loadQuestions();
                        // The tag holds only the question's id and text, so its options are those
                        // of the shown question with the same id. Finds the option text among them
                        // and sends "value:key", e.g. text "Yes" under key "1" gives "Yes:1". With
                        // no match, "answer" is left unset.
                        LinkedHashMap<String, String> options = new LinkedHashMap<>();
                        // If several shown questions share the id, the last one's options are
                        // used.
                        for (QuestionV1 shown : originalQuestions) {
                            if (shown.getAnswer() != null && TextUtils.equals(shown.getQuestionId(), question.getQuestionId())) {
                                options = shown.getAnswer();
                            }
                        }
                        for (Map.Entry<String, String> entry : options.entrySet()) {
                            if (entry.getValue().equals(checkedImageButton.getText())) {
                                answerMap.put("answer", entry.getValue() + ":" + entry.getKey());
                                break;
                            }
                        }
                    }


                    // Every answered question is sent with both flags set to "false".
                    answerMap.put("resendOTP", "false");
                    answerMap.put("skipQuestion", "false");
                    // The tagged QuestionV1 itself gets the answer map and is added to the list
                    // that is sent.
                    question.setAnswer(answerMap);
                    submittedAnswers.add(question);
                }
                HashMap<String, Object> crqSubmitParams = new HashMap<>();
                // The event always labels the bureau as "CIBIL", while the tracker call below
                // passes the real bureau type.
                crqSubmitParams.put("bureau", "CIBIL");
                ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.crq_submit_click), crqSubmitParams);
                AnalyticsParams.ownerId = AnalyticsParams.sessionId;
                AnalyticsParams.sessionId = "CRQ";
                BureauAnalytics.tracker.trackScreenView(this, "CRQ", AnalyticsParams.ownerId, "CRQ", "clicked", crqModel.bureauType);


                break;

            case R.id.btn_submit_otp:
                // Fewer than six characters is rejected: "12345" shows the toast and nothing is
                // sent.
                if (TextUtils.isEmpty(otpInput.getText()) || otpInput.getText().length() < 6) {
                    Toast.makeText(this, "Please enter valid OTP", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.crq_otp_submit), null);
                    submittedAnswers.clear();
                    // After a submit crqModel.answer holds only what was sent and can be empty;
                    // the first loaded questions are used then.
                    if (crqModel.answer == null || crqModel.answer.isEmpty()) {
                        crqModel.answer = originalQuestions;
                    }
                    // Only the first question's id and text are kept, the other fields are null,
                    // and the typed OTP becomes the answer.
                    QuestionV1 qOtp = new QuestionV1(crqModel.answer.get(0).getQuestionId(), crqModel.answer.get(0).getQuestion(),
                            null, null, null);
                    props.put("answer", otpInput.getText().toString());
                    props.put("resendOTP", "false");
                    props.put("skipQuestion", "false");
                    qOtp.setAnswer(props);
                    submittedAnswers.add(qOtp);
                }
                break;

            case R.id.tv_resendotp:
                submittedAnswers.clear();
                if (crqModel.answer == null || crqModel.answer.isEmpty()) {
                    crqModel.answer = originalQuestions;
                }
                QuestionV1 q = new QuestionV1(crqModel.answer.get(0).getQuestionId(), crqModel.answer.get(0).getQuestion(),
                        null, null, null);
                // A resend is sent as the first question with an empty answer and resendOTP
                // "false".
                props.put("answer", "");
                props.put("resendOTP", "false");
                props.put("skipQuestion", "false");
                q.setAnswer(props);
                submittedAnswers.add(q);
                break;


        }
        // Reached by all three buttons once input is valid; the early returns above skip the
        // request.
        crqModel.answer = submittedAnswers;
        // The mobile number is refreshed from the user's prefs just before the model is sent.
        crqModel.mobileNumber = UserPrefs.getMobileNumber(this);

        new BureauController(this, this).processCrq(crqModel);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up acts like back: home opens when this is the task root, otherwise the normal back
            // handling runs.
            case android.R.id.home:
                if (isTaskRoot())
                    openHome();
                else
                    super.onBackPressed();
        }

        // Returns true for every item, including ones not handled here.
        return true;
    }

    public final void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
    }


}
