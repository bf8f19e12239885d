package p3;

import android.content.Intent;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.calculator.ui.activity.EmiCalculatorActivity;
import com.calralia.paisabazar.educationloan.ui.activity.EducationLoanQuoteActivity;
import com.pb.module.home.view.activity.HomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.educationloan.form.EducationLoanFormFragment;
import app.educationloan.form.QuoteDetailsFragment;
import app.emi.EducationLoanCalculatorFragment;
import app.session.prefs.UserPrefs;
import standin.StandInServer;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The education-loan quote (EducationLoanQuoteActivity) from the home drawer's calculator, its
 * education-loan tab: a first visit shows the form; once a quote was had ("el_quote"), the
 * calculator's request goes to the stand-in at once and the quote details are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationLoanQuoteTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static EducationLoanCalculatorFragment educationTab(EmiCalculatorActivity calculator) {
        calculator.viewPager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        for (Fragment f : calculator.getSupportFragmentManager().getFragments()) {
            if (f instanceof EducationLoanCalculatorFragment) return (EducationLoanCalculatorFragment) f;
        }
        throw new AssertionError("no education loan tab");
    }

    @Test
    public void theFormFirstThenTheCalculatorsRequestIsQuotedAndTheDetailsShown() throws Exception {
        StandInServer server = backend.server;
        server.answer("/slim_services/service.php/getQuoteDetails",
                "{\"lead_id\":\"EL7\",\"quote_details\":[{\"BankName\":\"Example Bank\",\"InterestRate\":\"9.5\"}]}");
        HomeActivity home = AppHome.open();
        UserPrefs.INSTANCE.setUserMobile("9876500001");

        EmiCalculatorActivity calculator = AppHome.launch(AppHome.drawerItem(home, "CALCULATOR"), EmiCalculatorActivity.class);
        EducationLoanCalculatorFragment tab = educationTab(calculator);
        tab.calculateButton.performClick();
        Intent first = shadowOf(calculator).getNextStartedActivity();
        assertEquals(EducationLoanQuoteActivity.class.getName(), first.getComponent().getClassName());
        EducationLoanQuoteActivity form = AppHome.launch(first, EducationLoanQuoteActivity.class);
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag(EducationLoanFormFragment.class.getSimpleName()));
        assertTrue(server.requestsTo("/slim_services/service.php/getQuoteDetails").isEmpty());

        UserPrefs.getPrefs(calculator).edit().putBoolean("el_quote", true).apply();
        tab.calculateButton.performClick();
        Intent quoted = shadowOf(calculator).getNextStartedActivity();
        assertNotNull(quoted.getParcelableExtra("education_loan_request"));
        EducationLoanQuoteActivity quote = AppHome.launch(quoted, EducationLoanQuoteActivity.class);
        AppHome.waitFor(() -> quote.getSupportFragmentManager().findFragmentByTag(QuoteDetailsFragment.class.getSimpleName()) != null);

        String sent = server.requestsTo("/slim_services/service.php/getQuoteDetails").get(0).body;
        assertTrue(sent, sent.contains("mobile_number=9876500001"));
        assertTrue(sent, sent.contains("loan_requested_amount="));
        Fragment details = quote.getSupportFragmentManager().findFragmentByTag(QuoteDetailsFragment.class.getSimpleName());
        ViewGroup rows = (ViewGroup) ((ScrollView) details.getView()).getChildAt(0);
        String shown = ((TextView) rows.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.contains("BankName: Example Bank") && shown.contains("InterestRate: 9.5"));
    }
}
