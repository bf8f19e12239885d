package p3;

import android.content.Intent;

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
 * education-loan tab: a first visit keeps the amount and tenure and shows the quote form.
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
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag(EducationLoanFormFragment.class.getSimpleName()));
        assertTrue(server.requestsTo("/slim_services/service.php/getQuoteDetails").isEmpty());
    }
}
