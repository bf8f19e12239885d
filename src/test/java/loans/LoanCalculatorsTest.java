package loans;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calculator.ui.activity.EmiCalculatorActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.emi.HomeLoanCalculatorFragment;
import app.emi.PersonalLoanCalculatorFragment;
import app.session.prefs.UserPrefs;
import testsupport.StandInBackend;
import home.AppHome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home-loan and personal-loan EMI calculator pages (app.emi), the second and third tabs of the
 * calculator the home drawer's "CALCULATOR" item opens (EmiCalculatorActivity): the EMI shown for
 * the pages' starting values, what a tap on the button stores and opens, and the
 * pages' own rules for a rate that can't be read.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorsTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @After
    public void stopKoin() {
        // the app (MainApplication) starts Koin again for the next test
        GlobalContext.INSTANCE.stopKoin();
    }

    private EmiCalculatorActivity calculator;

    /** The calculator from home, on the given tab: that tab's page. */
    private <T extends Fragment> T tab(int index, Class<T> type) throws Exception {
        if (calculator == null) {
            calculator = AppHome.launch(AppHome.drawerItem(AppHome.open(), "CALCULATOR"), EmiCalculatorActivity.class);
        }
        calculator.viewPager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        for (Fragment f : calculator.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void homeLoanShowsTheEmiAndTheButtonOpensTheHomeLoanJourney() throws Exception {
        HomeLoanCalculatorFragment page = tab(1, HomeLoanCalculatorFragment.class);
        // Starting values: 1 crore at 11% over 240 months.
        assertEquals("₹1,03,218", ((TextView) page.getView().findViewById(R.id.result_text)).getText().toString());

        // Tenure in years: 20 years is the same 240 months.
        ((Spinner) page.getView().findViewById(R.id.tenure_spinner_2)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("20", page.tenureSlider.getValueText());
        assertEquals("₹1,03,218", page.resultText.getText().toString());

        ((Button) page.getView().findViewById(R.id.calculate_button)).performClick();
        SharedPreferences prefs = UserPrefs.getPreferences(calculator);
        assertEquals("10000000", prefs.getString("loan_amt", null));
        assertEquals("20", prefs.getString("hlt_loan_tenure", null));
        Intent next = shadowOf(calculator).getNextStartedActivity();
        assertEquals("com.melveTix.reactNative.PbReactNativeEntryActivity", next.getComponent().getClassName());
        assertEquals("home_loan", next.getStringExtra("REACT_NATIVE_STACK_NAME"));
    }

    @Test
    public void aRateThatCantBeReadCountsAsEightPercentForAHomeLoanButAsZeroForAPersonalLoan() throws Exception {
        HomeLoanCalculatorFragment homeLoan = tab(1, HomeLoanCalculatorFragment.class);
        homeLoan.interestRateSlider.setInputValue("1.2.3");
        ShadowLooper.idleMainLooper();
        assertEquals("₹83,644", homeLoan.resultText.getText().toString());

        PersonalLoanCalculatorFragment personalLoan = tab(2, PersonalLoanCalculatorFragment.class);
        personalLoan.interestRateSlider.setInputValue("1.2.3");
        ShadowLooper.idleMainLooper();
        // No rate: the principal is spread evenly over the 240 months.
        assertEquals("₹41,667", personalLoan.resultText.getText().toString());
        assertEquals("", personalLoan.interestRateSlider.getValueText());
    }

    @Test
    public void aZeroHomeLoanAmountIsRefusedAndNothingIsStoredOrOpened() throws Exception {
        HomeLoanCalculatorFragment page = tab(1, HomeLoanCalculatorFragment.class);
        page.loanAmountSlider.setInputValue("0");
        ShadowLooper.idleMainLooper();

        ((Button) page.getView().findViewById(R.id.calculate_button)).performClick();
        assertEquals("Please enter valid loan amount", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, UserPrefs.getPreferences(calculator).getString("loan_amt", null));
        assertEquals(null, shadowOf(calculator).getNextStartedActivity());
    }

    /** Six months typed on either page's month scale are stored as one whole year, not as no tenure. */
    @Test
    public void aTenureUnderAYearIsStoredAsOneYear() throws Exception {
        HomeLoanCalculatorFragment homeLoan = tab(1, HomeLoanCalculatorFragment.class);
        homeLoan.tenureSlider.inputView.editText.setText("6");
        ((Button) homeLoan.getView().findViewById(R.id.calculate_button)).performClick();
        assertEquals("1", UserPrefs.getPreferences(calculator).getString("hlt_loan_tenure", null));

        PersonalLoanCalculatorFragment personalLoan = tab(2, PersonalLoanCalculatorFragment.class);
        personalLoan.tenureSlider.inputView.editText.setText("6");
        ((Button) personalLoan.getView().findViewById(R.id.calculate_button)).performClick();
        assertEquals("1", UserPrefs.getPreferences(calculator).getString("hlt_loan_tenure", null));
    }
}
