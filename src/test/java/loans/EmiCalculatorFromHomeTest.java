package loans;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.calculator.ui.activity.EmiCalculatorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.emi.EmiCalculatorFragment;
import home.AppHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The EMI calculator from the home drawer (EmiCalculatorActivity, its EMI tab): typed amount, rate
 * and tenure give the EMI shown; a zero amount is refused and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class EmiCalculatorFromHomeTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void typedValuesGiveTheEmiAndAZeroAmountIsRefused() throws Exception {
        EmiCalculatorActivity calculator = AppHome.launch(AppHome.drawerItem(AppHome.open(), "CALCULATOR"), EmiCalculatorActivity.class);
        EmiCalculatorFragment emi = null;
        for (Fragment f : calculator.getSupportFragmentManager().getFragments()) {
            if (f instanceof EmiCalculatorFragment) emi = (EmiCalculatorFragment) f;
        }
        // The starting values: 10 lakh at 12% over 36 months.
        assertEquals("₹33,214", emi.emiResultText.getText().toString());

        emi.loanAmountInput.inputView.setText("500000");
        emi.interestRateInput.inputView.setText("10");
        ShadowLooper.idleMainLooper();
        assertEquals("36", emi.tenureInput.getValueText());
        // 5 lakh at 10% over 36 months: 16,133.59 a month.
        assertEquals("₹16,134", emi.emiResultText.getText().toString());

        emi.loanAmountInput.inputView.setText("0");
        emi.calculateButton.performClick();
        assertEquals("Please enter valid loan amount", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(calculator).getNextStartedActivity());
    }
}
