package bureau;

import android.widget.EditText;
import android.widget.TextView;

import com.calralia.paisabazar.R;
import com.pb.module.bureau.view.activity.BureauFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The bureau long form (BureauFormActivity.validateForm): a date of birth under 18 years is refused
 * with the range message; once the date is right, an empty pincode is the next field refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BureauFormValidationTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static String yearsAgo(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(c.getTime());
    }

    @Test
    public void formRefusesAMinorThenAnEmptyPincode() {
        BureauFormActivity a = Robolectric.buildActivity(BureauFormActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edittext_name)).setText("Asha Rao");
        ((EditText) a.findViewById(R.id.etDob)).setText(yearsAgo(18));
        assertFalse(a.validateForm(true));
        assertEquals(a.getString(R.string.error_dob_range_invalid),
                ((TextView) a.findViewById(R.id.tv_dob_error)).getText().toString());

        ((EditText) a.findViewById(R.id.etDob)).setText("05-03-1990");
        assertFalse(a.validateForm(true));
        assertEquals(a.getString(R.string.hint_address_validation),
                ((TextView) a.findViewById(R.id.edittext_address_error)).getText().toString());
    }
}
