/*
 * Shows one step of a credit bureau application, either an OTP entry form or a set of
 * multiple-choice verification questions, built from a bureau detail and a CrqModel taken from the
 * arguments. A click turns the user's input into a list of answered QuestionV1 objects, which
 * replaces the model's answer list before BureauController.processCrq sends it. handleResponse
 * then routes a process result to another activity or redraws this screen for a new round, and
 * routes a report-status result to the credit report. originalAnswers keeps the questions as
 * shown, because every submission overwrites crqModel.answer.
 */
package bureau.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsParams;
import app.bureau.analytics.BureauAnalytics;
import app.bureau.question.QuestionViewFactory;
import app.fragments.BaseScreenFragment;
import bureau.controller.BureauController;
import com.airbnb.lottie.LottieAnimationView;
import com.pb.core.models.AppJourneys;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.activity.EmploymentActivity;
import com.calralia.paisabazar.calvafen.activity.TryAgainActivity;
import com.calralia.paisabazar.calvafen.activity.UploadDocActivity;
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CrqModel;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponseExtnsKt;
import com.calralia.paisabazar.calvafen.model.v1.QuestionV1;
import calvafen.alerts.UserAlertsViewModel;
import app.session.prefs.UserPrefs;
import resources.DrawableResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BureauStatusFragment extends BaseScreenFragment implements View.OnClickListener {
    /**
     * Request model for the current step: its answer list holds the shown questions until a click
     * replaces it with the submitted answers.
     */
    public CrqModel crqModel;
    /**
     * The question list as last shown. It is used to rebuild the OTP question and to look up
     * option keys after crqModel.answer has been overwritten.
     */
    public ArrayList<QuestionV1> originalAnswers;
    /**
     * Set only when the first OTP question allows resending, so it may stay null.
     */
    public TextView resendOtpView;
    /**
     * Set only when the status is OTP_VALIDATION; the OTP click handler reads it.
     */
    public EditText otpInput;
    public LinearLayout answerContainer;
    /**
     * Answers built by the latest click. After a submission this same list object is
     * crqModel.answer, so clearing it at the start of the next click also empties the model's
     * answer list.
     */
    public ArrayList<QuestionV1> answers;
    public View rootView;
    /**
     * When true, a successful process result makes a report-status request instead of routing by
     * status.
     */
    public boolean applySecondBureau;

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Kept so that updateStatusView and onClick can find views later, including when
        // handleResponse redraws the screen.
        this.rootView = view;
        super.onViewCreated(view, savedInstanceState);
        new ViewModelProvider(getActivity()).get(UserAlertsViewModel.class);
        UserPrefs.getCustomerProfile(getActivity());
        this.answers = new ArrayList<>();
        // Defaults to false when the argument is absent.
        this.applySecondBureau = getArguments().getBoolean("applySecondBureau", false);
        this.answerContainer = view.findViewById(R.id.multipleQaContainer);
        view.findViewById(R.id.nxtBtn).setOnClickListener(this);
        BureauDetail bureau = getArguments().getParcelable(getString(R.string.bureau_detail));
        this.crqModel = getArguments().getParcelable(getString(R.string.arg_crq_model));
        // Holds the same list reference as the shown questions before any click replaces
        // crqModel.answer.
        this.originalAnswers = this.crqModel.answer;
        updateStatusView(bureau);
    }

    /**
     * Only the OTP_VALIDATION and CRQ statuses change the layout; any other status leaves the
     * layout as inflated.
     */
    public final void updateStatusView(BureauDetail bureauDetail) {
        String status = bureauDetail.getStatus();
        switch (status) {
            case "OTP_VALIDATION":
                ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.otp_page_loaded_event), null);
                ((TextView) this.rootView.findViewById(R.id.otpTitle)).setText(this.crqModel.answer.get(0).getQuestion());
                // Hiding the Next button and the question container leaves btnResubmitOtp as the
                // only way to submit in OTP mode.
                this.rootView.findViewById(R.id.nxtBtn).setVisibility(View.GONE);
                this.rootView.findViewById(R.id.btnResubmitOtp).setOnClickListener(this);
                // The resend link appears only when the first question's props ask for it;
                // otherwise resendOtpView stays null.
                if (this.crqModel.answer.get(0) != null && this.crqModel.answer.get(0).getProps() != null
                        && this.crqModel.answer.get(0).getProps().getResendOTP()) {
                    this.resendOtpView = this.rootView.findViewById(R.id.resendOtpTextView);
                    this.resendOtpView.setVisibility(View.VISIBLE);
                    this.resendOtpView.setOnClickListener(this);
                }
                this.otpInput = this.rootView.findViewById(R.id.otpEditText);
                this.answerContainer.setVisibility(View.GONE);
                break;
            case "CRQ":
                LottieAnimationView inProcessIcon = this.rootView.findViewById(R.id.inProcessIcon);
                inProcessIcon.playAnimation();
                HashMap<String, Object> params = new HashMap<>();
                params.put("bureau", "CIBIL");
                ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.answer_your_questions_page_loaded_event), params);

                // The previous session id is moved into ownerId before the session id becomes CRQ,
                // so the page-load event carries both ids.
                AnalyticsParams.ownerId = AnalyticsParams.sessionId;
                AnalyticsParams.sessionId = "CRQ";
                BureauAnalytics.INSTANCE.trackPageLoad(requireContext(), AnalyticsParams.sessionId, AnalyticsParams.ownerId,
                        this.crqModel.bureauType);
                // The label is hidden for the question mode only.
                this.rootView.findViewById(R.id.txtButtonLabel).setVisibility(View.GONE);
                String bureauType = this.crqModel.bureauType;
                Drawable drawable;
                // Any other bureau type, including CIBIL, falls back to the empty logo.
                switch (bureauType) {
                    case "EQUIFAX":
                        drawable = DrawableResolver.getDrawable(requireContext(), R.drawable.logo_equifax_crq);
                        break;
                    case "HIGHMARK":
                        drawable = DrawableResolver.getDrawable(requireContext(), R.drawable.logo_highmark_crq);
                        break;
                    case "EXPERIAN":
                        drawable = DrawableResolver.getDrawable(requireContext(), R.drawable.logo_experian_crq);
                        break;
                    default:
                        drawable = DrawableResolver.getDrawable(requireContext(), R.drawable.logo_empty);
                        break;
                }
                ((AppCompatImageView) this.rootView.findViewById(R.id.logoImage)).setImageDrawable(drawable);

                // The texts are written for CIBIL; show the actual bureau instead
                String infoText1 = getString(R.string.bureau_crq_strip_text).replace("CIBIL", this.crqModel.bureauType);
                ((AppCompatTextView) this.rootView.findViewById(R.id.stripDescTextView)).setText(infoText1);

                // As with the strip text, every CIBIL occurrence is replaced; for example,
                // bureauType EXPERIAN turns each CIBIL into EXPERIAN.
                String infoText2 = getString(R.string.bureau_crq_description).replace("CIBIL", this.crqModel.bureauType);
                ((TextView) this.rootView.findViewById(R.id.crq_description)).setText(infoText2);

                // Only questions that carry an answer map get a view. onClick reads each added
                // view's radio group back in the same child order.
                for (QuestionV1 answerQuestion: this.crqModel.answer) {
                    if (answerQuestion.getAnswer() != null) {
                        View v = new QuestionViewFactory().inflateQuestionView(getActivity(), answerQuestion);
                        this.answerContainer.addView(v);
                    }
                }
                break;
        }
    }

    /**
     * Inflating with a null parent means the container's layout parameters are not applied to the
     * root view.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_status_table, null);
    }

    /**
     * Builds the answers for the clicked control, then writes them into crqModel and sends the
     * model with processCrq for all three listened ids. The early returns on invalid input skip
     * the request entirely.
     */
    @Override
    public final void onClick(View v) {
        // A LinkedHashMap keeps the keys in the order answer, resendOTP, skipQuestion. It is
        // shared by the OTP and resend branches.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        switch (v.getId()) {
            case R.id.btnResubmitOtp:
                // Rejects an empty field or fewer than six characters: for example, 12345 shows
                // the toast, while 123456 passes.
                if (TextUtils.isEmpty(this.otpInput.getText()) || this.otpInput.getText().length() < 6) {
                    Toast.makeText(getActivity(), "Please enter valid OTP", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.otp_continue_clicked_event), null);
                this.answers.clear();
                // After an earlier submission, answers and crqModel.answer are one list that
                // clear() has just emptied. The saved originalAnswers supply the question again so
                // its id and text can be read.
                if (this.crqModel.answer == null || this.crqModel.answer.isEmpty()) {
                    this.crqModel.answer = this.originalAnswers;
                }
                // The new question carries only the first question's id and text; its other fields
                // are null.
                QuestionV1 question = new QuestionV1(this.crqModel.answer.get(0).getQuestionId(), this.crqModel.answer.get(0).getQuestion(), null, null, null);
                map.put("answer", this.otpInput.getText().toString());
                map.put("resendOTP", "false");
                map.put("skipQuestion", "false");
                question.setAnswer(map);
                this.answers.add(question);
                break;
            case R.id.nxtBtn:
                this.answers.clear();
                // Walks the question views in order. The first unanswered one stops the whole
                // submission with a toast, and no request is sent.
                for (int i = 0; i < this.answerContainer.getChildCount(); i++) {
                    RadioGroup radioGroup = this.answerContainer.getChildAt(i).findViewById(R.id.radioGroup);
                    // The checked id is turned into a child index. With nothing checked, the
                    // lookup finds no view and indexOfChild returns -1.
                    int radioButtonId = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
                    if (radioButtonId < 0) {
                        Toast.makeText(getActivity(), "Please answer all questions.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RadioButton selectedRadioButton = (RadioButton) radioGroup.getChildAt(radioButtonId);
                    QuestionV1 quesn = (QuestionV1) radioGroup.getTag();
                    LinkedHashMap<String, String> map2 = new LinkedHashMap<>();
                    // For CIBIL and HIGHMARK, the option text is sent exactly as it was shown.
                    if (this.crqModel.bureauType.equals("CIBIL") || this.crqModel.bureauType.equals("HIGHMARK")) {
                        map2.put("answer", (String) selectedRadioButton.getText());
                    } else {
                        // Other bureaus expect the chosen option as "value:key". The tag holds only
                        // the question's id and text, so the options are those of the shown
                        // question with the same id.
                        LinkedHashMap<String, String> options = new LinkedHashMap<>();
                        // If several shown questions share the id, the last one wins. With no
                        // match, options stays empty and no answer key is put.
                        for (QuestionV1 shown : this.originalAnswers) {
                            if (shown.getAnswer() != null && TextUtils.equals(shown.getQuestionId(), quesn.getQuestionId())) {
                                options = shown.getAnswer();
                            }
                        }
                        Iterator<Map.Entry<String, String>> iterator = options.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            if (entry.getValue().equals(selectedRadioButton.getText())) {
                                // The first matching entry is sent, for example value 5 years
                                // under key B is sent as 5 years:B.
                                map2.put("answer", entry.getValue() + ":" + entry.getKey());
                                break;
                            }
                        }
                    }
                    map2.put("resendOTP", "false");
                    map2.put("skipQuestion", "false");
                    // This sets the answer on the QuestionV1 held as the radio group's tag, so the
                    // view's question keeps the submitted answer.
                    quesn.setAnswer(map2);
                    this.answers.add(quesn);
                }
                HashMap<String, Object> eventProps = new HashMap<>();
                // The event is labelled CIBIL whatever crqModel.bureauType holds.
                eventProps.put("bureau", "CIBIL");
                ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.answer_your_questions_continue_clicked_event), eventProps);

                FragmentActivity activity1 = this.getActivity();
                // The CRQ continue event is tracked only while the fragment has an activity.
                if (activity1 != null) {
                    AnalyticsParams.ownerId = AnalyticsParams.sessionId;
                    AnalyticsParams.sessionId = "CRQ";
                    BureauAnalytics.INSTANCE.trackContinueClick(activity1, "CRQ", AnalyticsParams.ownerId,
                            this.crqModel.bureauType);
                }
                break;
            // Rebuilds the first question the same way as the OTP branch, but with an empty
            // answer.
            case R.id.resendOtpTextView:
                answers.clear();
                ArrayList<QuestionV1> currentAnswers = this.crqModel.answer;
                if (currentAnswers == null || currentAnswers.isEmpty()) {
                    this.crqModel.answer = this.originalAnswers;
                }
                QuestionV1 resendQuestion = new QuestionV1(this.crqModel.answer.get(0).getQuestionId(), this.crqModel.answer.get(0).getQuestion(), null, null, null);
                map.put("answer", "");
                map.put("resendOTP", "false");
                map.put("skipQuestion", "false");
                resendQuestion.setAnswer(map);
                this.answers.add(resendQuestion);
                break;
        }
        // From here on, answers and crqModel.answer are the same list. A new controller is created
        // for each request, with this fragment passed in.
        this.crqModel.answer = answers;
        this.crqModel.mobileNumber = UserPrefs.getMobileNumber(getActivity());
        BureauController bureauController = new BureauController(getActivity(), this);
        bureauController.processCrq(this.crqModel);
    }

    @Override
    public final void handleResponse(Object response, Object resultObj, String requestTag) {
        // Tags are compared ignoring case. A tag matching neither branch does nothing. A process
        // result with no response or an empty bureau list only logs the success event.
        if (requestTag.equalsIgnoreCase("bureauApplication/process/")) {
            BureauAnalytics.INSTANCE.trackSubmitResult(requireActivity(), AnalyticsParams.sessionId,
                    AnalyticsParams.ownerId, "success", this.crqModel.bureauType);
            BureauProfileResponse profileResponse = (BureauProfileResponse) resultObj;
            BuCustomerProfile customerProfile = UserPrefs.getCustomerProfile(getActivity());
            if (profileResponse != null) {
                CreditProfileResponse profileData = profileResponse.response;
                if (profileData != null && profileData.getBureauList() != null
                        && !profileResponse.response.getBureauList().isEmpty()) {
                    // This skips the status routing and asks the controller for the report status
                    // instead.
                    if (applySecondBureau) {
                        BureauController bureauController = new BureauController(getActivity(), this);
                        bureauController.reportStatus();
                        return;
                    }
                    // Only the first bureau's status chooses what happens next.
                    switch (profileResponse.response.getBureauList().get(0).getStatus()) {
                        case "DOCUMENTS_PENDING":
                        case "IN_PROCESS_DOCS_UPLOAD":
                            Intent intent = new Intent(getActivity(), UploadDocActivity.class);
                            intent.putExtra("userId", UserPrefs.getString(getActivity(), "userid_bureau"));
                            this.startActivity(intent);
                            break;
                        case "NO_HIT":
                            // With a stored profile whose employment id is at least 1, the user
                            // goes to TryAgainActivity with the application and customer ids.
                            // Otherwise the user goes to EmploymentActivity with the whole profile
                            // response.
                            if (customerProfile != null
                                    && CreditProfileResponseExtnsKt.getEmploymentId(customerProfile) >= 1) {
                                Intent intent1 = new Intent(getActivity(), TryAgainActivity.class);
                                intent1.putExtra(getString(R.string.current_status), "NO_HIT");
                                intent1.putExtra(getString(R.string.applicationId),
                                        profileResponse.response.getBureauList().get(0).getResponse().getApplicationId());
                                intent1.putExtra(getString(R.string.customerId),
                                        profileResponse.response.getCustomerProfile().getCustomerId());
                                intent1.putExtra(getString(R.string.bureauType), "");
                                intent1.putExtra("userType", "revisit");
                                intent1.putExtra(getString(R.string.bureaudata), profileResponse.response);
                                this.startActivity(intent1);
                                break;
                            } else {
                                Intent intent1 = new Intent(getActivity(), EmploymentActivity.class);
                                intent1.putExtra("status", "REPORT_RECEIVED");
                                intent1.putExtra(getString(R.string.key_bureau_data), profileResponse);
                                this.startActivity(intent1);
                                break;
                            }
                        case "OTP_VALIDATION":
                            // The screen stays as it is: the new questions replace
                            // crqModel.answer, while originalAnswers keeps the earlier list.
                            this.crqModel.answer = profileResponse.response.getBureauList().get(0).getResponse().getQuestion();
                            // The resend link is hidden when the new first question's props forbid
                            // resending, but only if the link was shown before.
                            if (profileResponse.response.getBureauList().get(0).getResponse().getQuestion().get(0).getProps() != null
                                    && !profileResponse.response.getBureauList().get(0).getResponse().getQuestion().get(0).getProps().getResendOTP() && this.resendOtpView != null) {
                                this.resendOtpView.setVisibility(View.GONE);
                            }
                            break;
                        case "CRQ":
                            // A new question round rebuilds crqModel from stored preferences and
                            // the first bureau's response. It then clears the old question views
                            // and redraws through updateStatusView.
                            this.crqModel = new CrqModel();
                            this.crqModel.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                            this.crqModel.visitorId = UserPrefs.getString(this.getActivity(), "VISITOR_ID_BUREAU");
                            this.crqModel.customerId = UserPrefs.getString(this.getActivity(), "bureau_customer_id");
                            this.crqModel.bureauType = profileResponse.response.getBureauList().get(0).getCalvaFenType();
                            this.crqModel.userId = profileResponse.response.getBureauList().get(0).getResponse().getUserId();
                            this.crqModel.applicationId = profileResponse.response.getBureauList().get(0).getResponse().getApplicationId();
                            this.crqModel.applicationLogId = profileResponse.response.getBureauList().get(0).getResponse().getApplicationLogId();
                            this.crqModel.mobileNumber = UserPrefs.getMobileNumber(this.getActivity());
                            this.crqModel.answer = profileResponse.response.getBureauList().get(0).getResponse().getQuestion();
                            this.answerContainer.removeAllViews();
                            this.originalAnswers = this.crqModel.answer;
                            this.updateStatusView(profileResponse.response.getBureauList().get(0));
                            break;
                        case "REPORT_RECEIVED":
                            if (customerProfile != null
                                    && CreditProfileResponseExtnsKt.getEmploymentId(customerProfile) >= 1) {
                                // A failure anywhere in the nested getter chain, such as a missing
                                // score, is printed, and the report still opens.
                                try {
                                    ((BaseActivity) getActivity()).setReportLastUpdated(profileResponse.response.getBureauList().get(0).getResponse().getCreditReportInformation().getScore().getCurrent().getLastUpdated());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Every bureau's type goes into the report-received event, not
                                // only the first.
                                ArrayList<String> type = new ArrayList<>();
                                for (BureauDetail obj : profileResponse.response.getBureauList()) {
                                    type.add(obj.getCalvaFenType());
                                }
                                AnalyticsParams.ownerId = AnalyticsParams.sessionId;
                                AnalyticsParams.sessionId = "CRQ";
                                BureauAnalytics.INSTANCE.trackReportReceived(getActivity(), AnalyticsParams.sessionId, AnalyticsParams.ownerId, "CRQ", type);
                                AppPrefs.INSTANCE.setRatingWidgetScreenLabel("creditRR");
                                Intent intent1 = new Intent(getActivity(), CreditReportActivity.class);
                                intent1.putExtra("IS_SHOW_RATING_DIALOG", true);
                                intent1.putExtra("IS_FROM_CRQ", true);
                                intent1.putExtra(getString(R.string.key_bureau_data), profileResponse.response);
                                intent1.putExtra("status",
                                        profileResponse.response.getBureauList().get(0).getCalvaFenType());
                                this.startActivity(intent1);
                                break;
                            } else {
                                Intent intent1 = new Intent(getActivity(), EmploymentActivity.class);
                                intent1.putExtra("status", "REPORT_RECEIVED");
                                intent1.putExtra(getString(R.string.key_bureau_data), profileResponse);
                                this.startActivity(intent1);
                                break;
                            }
                        default:
                            // Any other status opens TryAgainActivity without extras.
                            this.startActivity(new Intent(getActivity(), TryAgainActivity.class));
                            break;
                    }
                    return;
                }
            }
        } else if (requestTag.equalsIgnoreCase("bureauApplication/reportStatus")) {
            BureauProfileResponse obj1 = (BureauProfileResponse) resultObj;
            // Only a successful result whose first bureau is REPORT_RECEIVED opens with the fresh
            // response. Every other case opens with the profile passed in the fragment arguments.
            if (obj1 != null && obj1.status && obj1.response != null && !obj1.response.getBureauList().isEmpty()) {
                if (obj1.response.getBureauList().get(0).getStatus().equalsIgnoreCase("REPORT_RECEIVED")) {
                    this.openCreditReport(obj1.response);
                    return;
                }
                this.openCreditReport(getArguments().getParcelable(getString(R.string.key_bureau_data)));
                return;
            }
            this.openCreditReport(getArguments().getParcelable(getString(R.string.key_bureau_data)));
        }
    }

    /**
     * Sets the post-CRQ refresh flag and the rating label before opening CreditReportActivity with
     * the rating dialog and the CRQ marker. requireActivity throws if the fragment is already
     * detached.
     */
    public final void openCreditReport(CreditProfileResponse profileResponse) {
        AppPrefs.INSTANCE.setRefreshBureauAfterCrq(true);
        AppPrefs.INSTANCE.setRatingWidgetScreenLabel("creditRR");
        Intent intent = new Intent(getActivity(), CreditReportActivity.class);
        intent.putExtra("IS_SHOW_RATING_DIALOG", true);
        intent.putExtra(getString(R.string.key_bureau_data), profileResponse);
        intent.addFlags(67108864);
        intent.putExtra("IS_FROM_CRQ", true);
        requireActivity().finish();
        this.startActivity(intent);
    }

    /**
     * Only logs the failed submission; the screen is left unchanged.
     */
    @Override
    public final void handleErrorMessage(Object context, Object error, String apiEndPoint) {
        BureauAnalytics.INSTANCE.trackSubmitResult(requireActivity(), AnalyticsParams.sessionId,
                AnalyticsParams.ownerId, "failure", this.crqModel.bureauType);
    }
}
