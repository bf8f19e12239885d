package p3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calralia.paisabazar.R;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.emi.HomeLoanCalculatorFragment;
import app.emi.PersonalLoanCalculatorFragment;
import app.session.prefs.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home-loan and personal-loan EMI calculator pages (app.emi), each in a screen of its own: the
 * EMI shown for the pages' starting values, what a tap on the button stores and opens, and the
 * pages' own rules for a rate that can't be read.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorsTest {

    @After
    public void stopKoin() {
        // the app (MainApplication) starts Koin again for the next test
        GlobalContext.INSTANCE.stopKoin();
    }

    private static FragmentActivity host(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void homeLoanShowsTheEmiAndTheButtonOpensTheHomeLoanJourney() {
        HomeLoanCalculatorFragment page = new HomeLoanCalculatorFragment();
        FragmentActivity activity = host(page);
        // Starting values: 1 crore at 11% over 240 months.
        assertEquals("₹1,03,218", ((TextView) page.getView().findViewById(R.id.result_text)).getText().toString());

        // Tenure in years: 20 years is the same 240 months.
        ((Spinner) page.getView().findViewById(R.id.tenure_spinner_2)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("20", page.tenureSlider.getValueText());
        assertEquals("₹1,03,218", page.resultText.getText().toString());

        ((Button) page.getView().findViewById(R.id.calculate_button)).performClick();
        SharedPreferences prefs = UserPrefs.getPreferences(activity);
        assertEquals("10000000", prefs.getString("loan_amt", null));
        assertEquals("20", prefs.getString("hlt_loan_tenure", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melveTix.reactNative.PbReactNativeEntryActivity", next.getComponent().getClassName());
        assertEquals("home_loan", next.getStringExtra("REACT_NATIVE_STACK_NAME"));
    }

    @Test
    public void aRateThatCantBeReadCountsAsEightPercentForAHomeLoanButAsZeroForAPersonalLoan() {
        HomeLoanCalculatorFragment homeLoan = new HomeLoanCalculatorFragment();
        host(homeLoan);
        homeLoan.interestRateSlider.setInputValue("1.2.3");
        ShadowLooper.idleMainLooper();
        assertEquals("₹83,644", homeLoan.resultText.getText().toString());

        PersonalLoanCalculatorFragment personalLoan = new PersonalLoanCalculatorFragment();
        host(personalLoan);
        personalLoan.interestRateSlider.setInputValue("1.2.3");
        ShadowLooper.idleMainLooper();
        // No rate: the principal is spread evenly over the 240 months.
        assertEquals("₹41,667", personalLoan.resultText.getText().toString());
        assertEquals("", personalLoan.interestRateSlider.getValueText());
    }

    @Test
    public void aZeroHomeLoanAmountIsRefusedAndNothingIsStoredOrOpened() {
        HomeLoanCalculatorFragment page = new HomeLoanCalculatorFragment();
        FragmentActivity activity = host(page);
        page.loanAmountSlider.setInputValue("0");
        ShadowLooper.idleMainLooper();

        ((Button) page.getView().findViewById(R.id.calculate_button)).performClick();
        assertEquals("Please enter valid loan amount", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, UserPrefs.getPreferences(activity).getString("loan_amt", null));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
