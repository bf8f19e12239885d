package loans;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.calculator.ui.activity.EmiCalculatorActivity;
import com.calralia.paisabazar.educationloan.ui.activity.EducationLoanQuoteActivity;
import com.pb.module.home.view.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.educationloan.form.EducationLoanFormFragment;
import app.personalloan.quote.QuoteHeaderFragment;
import com.jalsania.main.base.utils.SessionManager;
import app.emi.EducationLoanCalculatorFragment;
import app.session.prefs.UserPrefs;
import standin.StandInServer;
import testsupport.StandInBackend;
import home.AppHome;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The education-loan quote (EducationLoanQuoteActivity) from the home drawer's calculator, its
 * education-loan tab: a first visit keeps the amount and tenure and shows the quote form.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationLoanQuoteTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    static EducationLoanCalculatorFragment educationTab(EmiCalculatorActivity calculator) {
        calculator.viewPager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        for (Fragment f : calculator.getSupportFragmentManager().getFragments()) {
            if (f instanceof EducationLoanCalculatorFragment) return (EducationLoanCalculatorFragment) f;
        }
        throw new AssertionError("no education loan tab");
    }

    @Test
    public void theCalculatorsEducationLoanTabOpensTheQuoteFormWithTheAmountAndTenureKept() throws Exception {
        StandInServer server = backend.server;
        HomeActivity home = AppHome.open();

        EmiCalculatorActivity calculator = AppHome.launch(AppHome.drawerItem(home, "CALCULATOR"), EmiCalculatorActivity.class);
        EducationLoanCalculatorFragment tab = educationTab(calculator);
        tab.calculateButton.performClick();
        Intent first = shadowOf(calculator).getNextStartedActivity();
        assertEquals(EducationLoanQuoteActivity.class.getName(), first.getComponent().getClassName());
        // No quote yet ("el_quote" unset): the amount and tenure are kept for the form, which opens.
        assertEquals(tab.loanAmountSlider.getValueText(), UserPrefs.getString(calculator, "desired_loan_amt"));
        // The tab starts at 60 months; the tenure is kept in whole years.
        assertEquals("60", tab.tenureSlider.getValueText());
        assertEquals("5", UserPrefs.getString(calculator, "hlt_loan_tenure"));
        EducationLoanQuoteActivity form = AppHome.launch(first, EducationLoanQuoteActivity.class);
        EducationLoanFormFragment fields = (EducationLoanFormFragment) form.getSupportFragmentManager()
                .findFragmentByTag(EducationLoanFormFragment.class.getSimpleName());
        // The form binds its fields: the personal details, the city and the submit button.
        assertNotNull(fields.personalDetailsView.nameView);
        assertNotNull(fields.addressField.input);
        assertNotNull(fields.submitButton);
        // The course-level buttons say which level they pick.
        assertEquals("Undergraduate", fields.ugButton.getText().toString());
        assertEquals("Postgraduate", fields.pgButton.getText().toString());
        // Postgraduate picked: its button's look differs from undergraduate's.
        fields.pgButton.performClick();
        assertNotEquals(((android.graphics.drawable.GradientDrawable) fields.pgButton.getBackground()).getColor().getDefaultColor(),
                ((android.graphics.drawable.GradientDrawable) fields.ugButton.getBackground()).getColor().getDefaultColor());
        assertTrue(server.requestsTo("/slim_services/service.php/getQuoteDetails").isEmpty());
    }

    /** Six months typed on the month scale are kept as one whole year, not as no tenure. */
    @Test
    public void aTenureUnderAYearIsKeptAsOneYear() throws Exception {
        EmiCalculatorActivity calculator = AppHome.launch(AppHome.drawerItem(AppHome.open(), "CALCULATOR"), EmiCalculatorActivity.class);
        EducationLoanCalculatorFragment tab = educationTab(calculator);
        tab.tenureSlider.inputView.editText.setText("6");
        tab.calculateButton.performClick();
        assertEquals("1", UserPrefs.getString(calculator, "hlt_loan_tenure"));
    }

    private static final String QUOTES = "/slim_services/service.php/getQuoteDetails";

    /** The form's submit: an unknown course country stops it (check 45); the filled form asks for quotes. */
    @Test
    public void theFilledFormAsksForQuotesWithTheChosenCountryAndCityButNotForAnUnknownCountry() throws Exception {
        StandInServer server = backend.server;
        EducationLoanFormFragment fields = formFromTheCalculator(server);
        EducationLoanQuoteActivity form = (EducationLoanQuoteActivity) fields.requireActivity();
        assertTrue(fields.courseSearchField.input.getAdapter().getCount() > 0);

        fields.courseSearchField.input.setText("Atlantis");
        fields.submitButton.performClick();
        assertEquals(form.getString(com.calralia.paisabazar.R.string.form_field_error, 45),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        fillCourseAndPerson(fields);
        fields.personalDetailsView.dobView.setText("15-08-1990");
        fields.submitButton.performClick();
        until(() -> !server.requestsTo(QUOTES).isEmpty());
        assertEquals(1, server.requestsTo(QUOTES).size());
        String sent = server.posted(QUOTES).get(0);
        // The first graduation course goes out under its id (LocalizedStringMap.getMappedInt).
        for (String field : new String[]{"country_study_id=2", "city_id=551", "customer_name=Asha", "email=asha", "course_id=1"}) {
            assertTrue(sent, sent.contains(field));
        }
    }

    /** After the report's switch to Marathi (native digits by default) the picked birth date and typed amount go out in ASCII digits. */
    @Test
    @org.robolectric.annotation.Config(shadows = {testsupport.ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class},
            instrumentedPackages = "com.facebook.react")
    public void afterTheReportSwitchesToMarathiThePickedBirthDateAndTypedAmountAreSent() throws Exception {
        bureau.ReportDashboardTest.pickReportLanguage(backend, 2);
        EducationLoanFormFragment fields = formFromTheCalculator(backend.server);
        EducationLoanQuoteActivity form = (EducationLoanQuoteActivity) fields.requireActivity();
        fillCourseAndPerson(fields);
        fields.loanAmountView.editText.setText("500000");
        fields.personalDetailsView.dobView.performClick();
        ShadowLooper.idleMainLooper();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ((androidx.fragment.app.DialogFragment)
                form.getSupportFragmentManager().findFragmentByTag("datepicker")).getDialog();
        picker.updateDate(1990, 7, 15);
        picker.onClick(picker, android.content.DialogInterface.BUTTON_POSITIVE);
        fields.submitButton.performClick();
        until(() -> !backend.server.requestsTo(QUOTES).isEmpty());
        String sent = backend.server.posted(QUOTES).get(0);
        assertTrue(sent, sent.contains("date_of_birth=1990-08-15") && sent.contains("loan_requested_amount=500000"));
    }

    /** The education-loan form opened from the home drawer's calculator tab, its data loaded (quotes answered). */
    private static EducationLoanFormFragment formFromTheCalculator(StandInServer server) throws Exception {
        server.answer(QUOTES, "{\"quote_details\":[{\"bank\":\"Example Bank\",\"rate\":\"9.5\"}]}");
        EmiCalculatorActivity calculator = AppHome.launch(AppHome.drawerItem(AppHome.open(), "CALCULATOR"), EmiCalculatorActivity.class);
        educationTab(calculator).calculateButton.performClick();
        EducationLoanQuoteActivity form = AppHome.launch(shadowOf(calculator).getNextStartedActivity(), EducationLoanQuoteActivity.class);
        EducationLoanFormFragment fields = (EducationLoanFormFragment) form.getSupportFragmentManager()
                .findFragmentByTag(EducationLoanFormFragment.class.getSimpleName());
        // The country and city lists come in once the form's data has loaded.
        until(() -> fields.courseSearchField.input.getAdapter() != null);
        return fields;
    }

    /** Canada, the first graduation course, Delhi, and the applicant's name and mail. */
    private static void fillCourseAndPerson(EducationLoanFormFragment fields) {
        fields.courseSearchField.input.setText("Canada");
        fields.graduationSpinner.setSelection(1);
        fields.addressField.input.setText("Delhi");
        fields.personalDetailsView.nameView.setText("Asha Verma");
        fields.personalDetailsView.emailView.setText("asha@example.com");
    }

    /** A kept quote ("el_quote") with a lead of this session: the calculator's tab asks for quotes at once. */
    static EducationLoanQuoteActivity requestFromTheCalculator() throws Exception {
        HomeActivity home = AppHome.open();
        EmiCalculatorActivity calculator = AppHome.launch(AppHome.drawerItem(home, "CALCULATOR"), EmiCalculatorActivity.class);
        UserPrefs.putBoolean(calculator, "el_quote", true);
        // A user with a kept quote has given a birth date (the request carries it).
        UserPrefs.putString(calculator, "user_dob", "15-08-1990");
        SessionManager sessions = SessionManager.load(calculator);
        sessions.getLeadId6().setSessionId(calculator.refreshSessionId(sessions));
        sessions.getLeadId6().setLeadId("LD77");
        sessions.getLeadId6().setUtmSource("sms_campaign");
        SessionManager.save(sessions, calculator);
        educationTab(calculator).calculateButton.performClick();
        return AppHome.launch(shadowOf(calculator).getNextStartedActivity(), EducationLoanQuoteActivity.class);
    }

    @Test
    public void aKeptQuoteIsRequestedWithTheLeadAndItsUtmSource() throws Exception {
        StandInServer server = backend.server;
        server.answer(QUOTES, "{\"quote_details\":[{\"bank\":\"Example Bank\",\"rate\":\"9.5\"}]}");
        EducationLoanQuoteActivity quote = requestFromTheCalculator();
        until(() -> quote.getSupportFragmentManager().findFragmentByTag("QuoteDetailsFragment") != null);
        String sent = server.posted(QUOTES).get(0);
        assertTrue(sent, sent.contains("lead_id=LD77"));
        // The lead's kept source goes out as the request's utm values (utm_medium among them).
        assertTrue(sent, sent.contains("utm_medium=sms_campaign"));
        assertNotNull(quote.getSupportFragmentManager().findFragmentByTag("QuoteDetailsFragment"));
    }

    @Test
    public void noQuotesShowTheQuoteHeaderAndDropTheKeptLead() throws Exception {
        backend.server.answer(QUOTES, "{\"quote_details\":\"\"}");
        EducationLoanQuoteActivity quote = requestFromTheCalculator();
        String header = QuoteHeaderFragment.class.getSimpleName();
        until(() -> quote.getSupportFragmentManager().findFragmentByTag(header) != null);
        assertNotNull(quote.getSupportFragmentManager().findFragmentByTag(header));
        assertEquals("not from the bureau: no close", android.view.View.GONE,
                quote.getSupportFragmentManager().findFragmentByTag(header).requireView().findViewById(com.calralia.paisabazar.R.id.close_text).getVisibility());
        assertEquals("", SessionManager.load(quote).getLeadId6().leadId);
    }

    /** A reply that names no quotes at all (no quote_details) shows the quote header, not a blank screen. */
    @Test
    public void aReplyWithoutQuoteDetailsShowsTheQuoteHeader() throws Exception {
        backend.server.answer(QUOTES, "{\"lead_id\":\"LD77\"}");
        EducationLoanQuoteActivity quote = requestFromTheCalculator();
        String header = QuoteHeaderFragment.class.getSimpleName();
        until(() -> quote.getSupportFragmentManager().findFragmentByTag(header) != null, "the quote header is shown");
    }
}
