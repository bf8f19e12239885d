package part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.educationloan.ui.activity.EducationLoanQuoteActivity;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.educationloan.form.EducationLoanFormFragment;
import app.personalloan.quote.PersonalLoanFormFragment;

/**
 * Part 3 jobs: the personal-loan quote form and the education-loan form open from their screens
 * and refuse an incomplete submission with the form's own message (no request goes out).
 * Drafted by D; runs once the HomeActivity group (BaseActivity, ApiBaseModule) is in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanQuoteFormsTest {

    @Test
    public void personalLoanFormRejectsAnAmountBelowTenThousand() {
        PersonalLoanQuote activity = Robolectric.buildActivity(PersonalLoanQuote.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalLoanQuote.class)).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment form = activity.getSupportFragmentManager()
                .findFragmentByTag(PersonalLoanFormFragment.class.getSimpleName());
        assertNotNull("the quote screen starts on its form", form);

        // nothing typed: the amount parses to 0, outside 10,000..99,999,999
        ((PersonalLoanFormFragment) form).submitForm(true, 0);

        assertEquals(activity.getString(R.string.pl_amountError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void educationLoanFormAsksForTheCourseFirst() {
        EducationLoanQuoteActivity activity = Robolectric.buildActivity(EducationLoanQuoteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EducationLoanQuoteActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        EducationLoanFormFragment form = (EducationLoanFormFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EducationLoanFormFragment.class.getSimpleName());
        assertNotNull(form);

        form.submitButton.performClick();

        // code 45: no course chosen (the network check, code 31, passes on the test device)
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("45"));
    }
}
