package bureau;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.EmploymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.databinding.FragmentBureauEmploymentBinding;
import app.session.prefs.UserPrefs;
import bureau.employment.BureauEmploymentFragment;

import static org.junit.Assert.assertEquals;

/**
 * Draft (helper A, session 5; runs once the HomeActivity group is in the build): the bureau
 * employment screen (EmploymentActivity hosting BureauEmploymentFragment). Salaried is selected
 * first; the salary is spelled out in words; the self-employed card stores the employment type.
 */
@RunWith(RobolectricTestRunner.class)
public class BureauEmploymentScreenTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static FragmentBureauEmploymentBinding binding(EmploymentActivity activity) {
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag(BureauEmploymentFragment.class.getSimpleName());
        return (FragmentBureauEmploymentBinding) ((BureauEmploymentFragment) f).binding;
    }

    @Test
    public void salaryIsSpelledOutInIndianWords() {
        ActivityController<EmploymentActivity> c = Robolectric.buildActivity(EmploymentActivity.class).setup();
        FragmentBureauEmploymentBinding b = binding(c.get());
        b.cstEdtSalary.editText.setText("123456");
        ShadowLooper.idleMainLooper();
        assertEquals("One Lakh Twenty Three Thousands Four Hundred Fifty Six Only", b.amtRs.getText().toString());
    }

    @Test
    public void selfEmployedCardStoresTheEmploymentType() {
        ActivityController<EmploymentActivity> c = Robolectric.buildActivity(EmploymentActivity.class).setup();
        FragmentBureauEmploymentBinding b = binding(c.get());
        b.cardSelfEmployed.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, UserPrefs.getEmploymentTypeId(c.get()));
        assertEquals(android.view.View.VISIBLE, b.custListSelector.getVisibility());
        assertEquals(android.view.View.GONE, b.spinner.getVisibility());
    }
}
