package loans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.educationloan.ui.activity.EducationLoanQuoteActivity;
import com.calralia.paisabazar.loanapply.ui.LoanApplyFragment;
import com.calralia.paisabazar.loanapply.ui.LoanApplyFragment2;
import com.calralia.paisabazar.loanapply.ui.LoanApplyFragment3;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.os.Bundle;

import com.calralia.paisabazar.calvafen.activity.CibilCrqActivity;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;
import com.calralia.paisabazar.calvafen.activity.PreCrqActivity;
import com.calralia.paisabazar.calvafen.activity.TryAgainActivity;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;

import app.session.prefs.UserPrefs;
import bureau.BureauRouteTest;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loan application (LoanApplyFragment3 -> LoanApplyFragment2 -> LoanApplyFragment): an education
 * loan quote's apply button opens the personal step, whose details go to the stand-in and end on the
 * closing screen; a home loan takes the employer step, where the app's own address rule stops it, and
 * its closing screen's credit-score card opens the bureau form.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanApplyTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static final String SLIM = "/slim_services/service.php/";

    @Before
    public void answers() {
        backend.server.answer(SLIM + "getPincodeByCity", "{\"pincodeDetails\":[{\"pincode_number\":\"110001\"}]}");
        backend.server.answer(SLIM + "postApplicationDetails", "{\"status\":true}");
    }

    private static final String PAGER = "home_pager_format_v4";

    @After
    public void tearDown() {
        // Remote config is one object for the whole run: the next tests see no pager layout again.
        FirebaseRemoteConfig.getInstance().setValue(PAGER, "");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static LoanApplyFragment closingScreen(FragmentManager fm) throws InterruptedException {
        until(() -> fm.findFragmentByTag("Application_confirmation") != null);
        LoanApplyFragment done = (LoanApplyFragment) fm.findFragmentByTag("Application_confirmation");
        assertNotNull("the closing screen is shown", done);
        return done;
    }

    @Test
    public void anEducationLoanQuotesApplySendsThePersonalDetailsAndClosesWithTheConfirmation() throws Exception {
        backend.server.answer(SLIM + "getQuoteDetails",
                "{\"lead_id\":\"LD77\",\"quote_details\":[{\"BankId\":\"12\",\"bank\":\"Example Bank\"}]}");
        EducationLoanQuoteActivity quote = EducationLoanQuoteTest.requestFromTheCalculator();
        UserPrefs.setCity(quote, "Delhi");
        UserPrefs.setCityPin(quote, "110001");
        FragmentManager fm = quote.getSupportFragmentManager();
        until(() -> fm.findFragmentByTag("QuoteDetailsFragment") != null);

        first(fm.findFragmentByTag("QuoteDetailsFragment").getView(), Button.class).performClick();
        ShadowLooper.idleMainLooper();
        LoanApplyFragment3 personal = (LoanApplyFragment3) fm.findFragmentByTag("LoanApplyFragment3");
        assertNotNull("the apply button opens the personal step", personal);
        // The kept city's pincodes come from the stand-in and the kept pincode is taken.
        until(() -> personal.mForm.pincodeSelected);
        // the pincode field suggests the city's pincodes
        assertEquals("110001", ((TextView) personal.mForm.pincodeField.getAdapter().getView(0, null, null)
                .findViewById(R.id.suggestion_text_view)).getText().toString());
        personal.mForm.fullNameField.setText("Asha Rani Verma");
        personal.mForm.addressLine1Field.setText("12 Park Street");
        // A second address line the form rejects ("invalid": it starts with a space) stops the step.
        personal.mForm.addressLine2Field.setText(" Flat 2");
        personal.getView().findViewById(R.id.btn_next).performClick();
        assertEquals(quote.getString(R.string.err_enter_address_line2), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requestsTo(SLIM + "postApplicationDetails").isEmpty());
        personal.mForm.addressLine2Field.setText("");
        personal.getView().findViewById(R.id.btn_next).performClick();

        LoanApplyFragment done = closingScreen(fm);
        String sent = backend.server.posted(SLIM + "postApplicationDetails").get(0);
        for (String field : new String[]{"first_name=Asha", "middle_name=Rani", "last_name=Verma", "city=Delhi",
                "pincode=110001", "lead_id=LD77", "apply_bank_id=12", "product_type=7"}) {
            assertTrue(sent, sent.contains(field));
        }
        assertEquals("Asha Rani Verma ", ((TextView) done.getView().findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(quote.getString(R.string.educatom_loan), ((TextView) done.getView().findViewById(R.id.tv_loan_type)).getText().toString());
    }

    /**
     * A home loan's personal step goes on to the employer step. Nothing in the first commit opens the
     * application for a home loan, so its first step is placed where QuoteDetailsFragment places it.
     * The employer step's office address passes only when BureauFlowController.isValidUtf8 is false;
     * its pattern is the first commit's own (hidden) value, with which every address is refused
     * (code 34): the path stops there and nothing is sent.
     */
    @Test
    public void aHomeLoanGoesOnToTheEmployerStepWhoseOfficeAddressTheAppsRuleRefuses() throws Exception {
        backend.server.answer(SLIM + "getQuoteDetails", "{\"lead_id\":\"LD78\",\"quote_details\":[{\"BankId\":\"12\"}]}");
        EducationLoanQuoteActivity host = EducationLoanQuoteTest.requestFromTheCalculator();
        UserPrefs.setCity(host, "Delhi");
        UserPrefs.setCityPin(host, "110001");
        FragmentManager fm = host.getSupportFragmentManager();
        until(() -> fm.findFragmentByTag("QuoteDetailsFragment") != null);
        Bundle args = new Bundle();
        args.putString("lead_id", "LD78");
        args.putString("BankId", "12");
        args.putString("product_type", "2");
        args.putString("loan_type", "home_loan");
        args.putString("apply", "{\"BankId\":\"12\"}");
        LoanApplyFragment3 personal = new LoanApplyFragment3();
        personal.setArguments(args);
        fm.beginTransaction().replace(R.id.fragment, personal, "LoanApplyFragment3").commitNow();
        until(() -> personal.mForm.pincodeSelected);
        personal.mForm.fullNameField.setText("Asha Verma");
        personal.mForm.addressLine1Field.setText("12 Park Street");
        personal.getView().findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();

        LoanApplyFragment2 employer = (LoanApplyFragment2) fm.findFragmentByTag("Employerfragment");
        assertNotNull("a home loan goes on to the employer step", employer);
        employer.form.employerNameField.setText("Acme Steel");
        employer.form.industryPicker.setSelection(1);
        assertEquals("the first industry's id", 1, employer.form.getIndustryId());
        employer.form.addressLine1Field.setText("Tower B, Cyber City");
        employer.getView().findViewById(R.id.next_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(host.getString(R.string.form_field_error, 34), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requestsTo(SLIM + "postApplicationDetails").isEmpty());
        assertEquals(null, fm.findFragmentByTag("Application_confirmation"));
    }

    /**
     * A home loan's closing screen (placed where the employer step places it, since no address passes
     * that step) with its credit-score card tapped: the card asks the bureau for the report status
     * (answered with the given reply) and opens the bureau screen that status calls for.
     */
    private Intent creditScoreCardOpens(String reportStatus) throws Exception {
        backend.server.answer(SLIM + "getQuoteDetails", "{\"lead_id\":\"LD79\",\"quote_details\":[{\"BankId\":\"12\"}]}");
        FirebaseRemoteConfig.getInstance().setValue(PAGER, "[{\"product\":\"BUREAU\",\"title\":\"Know your score\","
                + "\"ctrText\":\"Check now\",\"ctrBackground\":\"#1E88E5\",\"bannerBackground\":\"#FFFFFF\"}]");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        EducationLoanQuoteActivity host = EducationLoanQuoteTest.requestFromTheCalculator();
        UserPrefs.setUserName(host, "Asha Verma");
        // The report status the card asks for (answered from here on: home asks for it too).
        backend.server.answer("/BSP/api/v1/bureauApplication/reportStatus", reportStatus);
        UserPrefs.putString(host, "bureau_customer_id", "C-9");
        UserPrefs.putString(host, "VISITOR_ID_BUREAU", "V-9");
        FragmentManager fm = host.getSupportFragmentManager();
        until(() -> fm.findFragmentByTag("QuoteDetailsFragment") != null);
        Bundle args = new Bundle();
        args.putString("loan_type", "home_loan");
        args.putString("product_type", "5");
        LoanApplyFragment done = new LoanApplyFragment();
        done.setArguments(args);
        fm.beginTransaction().replace(R.id.fragment, done, "Application_confirmation").commitNow();

        View card = done.getView().findViewById(R.id.csl_credit_score_check);
        assertEquals("the credit-score card is shown", View.VISIBLE, card.getVisibility());
        card.performClick();
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null, "the card opens a bureau screen");
        return next[0];
    }

    /** A ready report: the bureau form (MyAccountActivity) gets the reported profile under the key the form reads. */
    @Test
    public void aHomeLoansCreditScoreCardOpensTheBureauFormWithTheReportedProfile() throws Exception {
        Intent next = creditScoreCardOpens("{\"status\":true,\"statusCode\":\"200\","
                + "\"response\":{\"status\":\"REPORT_READY\",\"customerProfile\":{\"customerId\":\"C-9\",\"cityId\":\"7\"},"
                + "\"bureauList\":[{\"calvaFenType\":\"EXPERIAN\",\"status\":\"REPORT_READY\"}]}}");
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
        BuCustomerProfile profile = next.getParcelableExtra(RuntimeEnvironment.getApplication().getString(R.string.customer_Profile));
        assertNotNull("the form gets the reported profile", profile);
        assertEquals("7", profile.getCityId());
    }

    /** CIBIL questions waiting: the question screen shows the bureau's question (the model and entry under the keys it reads). */
    @Test
    public void theCardShowsCibilsWaitingQuestion() throws Exception {
        Intent next = creditScoreCardOpens(BureauRouteTest.ok(BureauRouteTest.profile("CRQ",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"question\":[{\"questionId\":\"Q1\","
                        + "\"question\":\"Which bank gave your home loan?\",\"answer\":{\"A\":\"Bank A\",\"B\":\"Bank B\"}}]}")));
        assertEquals(CibilCrqActivity.class.getName(), next.getComponent().getClassName());
        CibilCrqActivity crq = BureauRouteTest.launch(CibilCrqActivity.class, next);
        ViewGroup questions = crq.findViewById(R.id.llQuestionContainer);
        assertEquals("Which bank gave your home loan?",
                ((TextView) questions.getChildAt(0).findViewById(R.id.question_txt)).getText().toString());
    }

    /** A pre-check waiting: its screen asks for the mobile number the bureau masked. */
    @Test
    public void theCardAsksForTheMaskedMobileOfAPreCheck() throws Exception {
        Intent next = creditScoreCardOpens(BureauRouteTest.ok(BureauRouteTest.profile("PRE_CRQ",
                "{\"applicationId\":\"APP-1\",\"question\":[{\"questionId\":\"1\","
                        + "\"question\":\"Enter your registered mobile number 98XXXXX321\"}]}")));
        assertEquals(PreCrqActivity.class.getName(), next.getComponent().getClassName());
        PreCrqActivity preCrq = BureauRouteTest.launch(PreCrqActivity.class, next);
        assertEquals("98XXXXX321", ((TextView) preCrq.findViewById(R.id.textView2)).getText().toString());
    }

    /** No bureau record: the try-again screen shows its no-hit page. */
    @Test
    public void theCardShowsTheNoHitPage() throws Exception {
        Intent next = creditScoreCardOpens(BureauRouteTest.ok(BureauRouteTest.profile("NO_HIT", "{\"applicationId\":\"APP-1\"}")));
        assertEquals(TryAgainActivity.class.getName(), next.getComponent().getClassName());
        TryAgainActivity tryAgain = BureauRouteTest.launch(TryAgainActivity.class, next);
        assertNotNull("the no-hit page is shown", tryAgain.getSupportFragmentManager().findFragmentByTag("NoHitBureauFragment"));
    }

    /** A kept user name with a tab after its last word is shown on the closing screen, which opens. */
    @Test
    public void theClosingScreenShowsAKeptNameWithATabAfterAWord() throws Exception {
        backend.server.answer(SLIM + "getQuoteDetails", "{\"lead_id\":\"LD80\",\"quote_details\":[{\"BankId\":\"12\"}]}");
        EducationLoanQuoteActivity host = EducationLoanQuoteTest.requestFromTheCalculator();
        UserPrefs.setUserName(host, "asha verma\t");
        FragmentManager fm = host.getSupportFragmentManager();
        until(() -> fm.findFragmentByTag("QuoteDetailsFragment") != null);
        Bundle args = new Bundle();
        args.putString("loan_type", "education_loan");
        args.putString("product_type", "7");
        LoanApplyFragment done = new LoanApplyFragment();
        done.setArguments(args);
        fm.beginTransaction().replace(R.id.fragment, done, "Application_confirmation").commitNow();
        assertEquals("Asha Verma ", ((TextView) done.getView().findViewById(R.id.tv_user_name)).getText().toString());
    }
}
