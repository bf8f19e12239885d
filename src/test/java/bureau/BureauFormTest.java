package bureau;

import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import com.calralia.paisabazar.R;
import com.pb.module.bureau.view.activity.BureauFormActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The pre-login bureau form (the manifest's BureauFormActivity; no compiled screen
 * starts it, so it is launched as the manifest allows): the pincode typed in the address field is
 * looked up at the bureau backend and its city shown; the first step checks name, birth date and
 * a pincode with a found city; a submit with the terms unticked is refused on the terms box.
 */
@RunWith(RobolectricTestRunner.class)
public class BureauFormTest {

    static final String CITY = "/BSP/api/v1/utility/city/pincode/";

    @Rule public final StandInBackend backend = new StandInBackend();

    @org.junit.Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    private static void await(BureauFormActivity form, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (form.bureauFormViewModel.selectedCity != null) return;
            Thread.sleep(20);
        }
    }

    @Test
    public void pincodeShowsItsCityAndCompletesTheFirstStep() throws Exception {
        backend.server.answer(CITY + "560001", "{\"status\":true,\"response\":[{\"cityId\":12,\"stateId\":3,"
                + "\"city\":\"Bengaluru\",\"district\":\"Bengaluru Urban\"}]}");
        BureauFormActivity form = Robolectric.buildActivity(BureauFormActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edittext_name)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.etDob)).setText("01-01-1990");

        // Before any pincode: the step stops at the address with its message.
        assertFalse(form.validateForm(true));
        assertEquals(form.getString(R.string.hint_address_validation),
                ((TextView) form.findViewById(R.id.edittext_address_error)).getText().toString());

        ((EditText) form.findViewById(R.id.edittext_address)).setText("560001");
        await(form, 10_000);

        assertEquals("Bengaluru", ((TextView) form.findViewById(R.id.et_city_name)).getText().toString());
        assertEquals("560001", form.bureauFormViewModel.selectedCity.getPinCode());
        assertEquals(1, backend.server.requestsTo(CITY + "560001").size());
        assertTrue(form.validateForm(true));
        assertEquals(View.GONE, form.findViewById(R.id.edittext_address_error).getVisibility());
        // continue: the first step's fields give way to the second step's
        form.findViewById(R.id.bureau_form_continue).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.scrollview).getVisibility());
        // submit with the terms unticked: refused, the terms box shows why
        ((EditText) form.findViewById(R.id.edittext_pan)).setText("ABCDE1234F");
        ((EditText) form.findViewById(R.id.edittext_email)).setText("asha@example.com");
        ((EditText) form.findViewById(R.id.edittext_mobile)).setText("9876543210");
        form.findViewById(R.id.bureau_form_submit).performClick();
        androidx.fragment.app.Fragment terms = form.getSupportFragmentManager().findFragmentById(R.id.terms_fragment);
        assertEquals(form.getString(R.string.term_and_conditions_validators),
                ((TextView) terms.requireView().findViewById(R.id.checkBox_agreeTc)).getError().toString());
    }

    @Test
    public void unknownPincodeShowsTheInvalidCityMessage() throws Exception {
        backend.server.answer(CITY + "999999", "{\"status\":true,\"response\":[]}");
        BureauFormActivity form = Robolectric.buildActivity(BureauFormActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edittext_address)).setText("999999");
        await(form, 10_000);

        assertEquals("", ((TextView) form.findViewById(R.id.et_city_name)).getText().toString());
        assertEquals(form.getString(R.string.invalid_city),
                ((TextView) form.findViewById(R.id.tv_city_error)).getText().toString());
    }

    /** A birth date that is no real date (31 February) stops the first step with its message, even with a found city. */
    @Test
    public void anImpossibleBirthDateStopsTheFirstStep() throws Exception {
        backend.server.answer(CITY + "560001", "{\"status\":true,\"response\":[{\"cityId\":12,\"stateId\":3,"
                + "\"city\":\"Bengaluru\",\"district\":\"Bengaluru Urban\"}]}");
        BureauFormActivity form = Robolectric.buildActivity(BureauFormActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edittext_name)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.etDob)).setText("31-02-1990");
        ((EditText) form.findViewById(R.id.edittext_address)).setText("560001");
        await(form, 10_000);

        form.findViewById(R.id.bureau_form_continue).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.scrollview).getVisibility());
        assertEquals(form.getString(R.string.invalid_dob),
                ((TextView) form.findViewById(R.id.tv_dob_error)).getText().toString());
    }

    /** The birth date's age check counts by month and day: an 18th birthday today passes, one tomorrow does not. */
    @Test
    public void eighteenthBirthdayTodayPassesTheAgeCheckAndTomorrowsDoesNot() {
        BureauFormActivity form = Robolectric.buildActivity(BureauFormActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edittext_name)).setText("Asha Rao");
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.add(java.util.Calendar.YEAR, -18);
        java.text.SimpleDateFormat dob = new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.ENGLISH);
        ((EditText) form.findViewById(R.id.etDob)).setText(dob.format(born.getTime()));
        form.validateForm(true);
        assertEquals(View.GONE, form.findViewById(R.id.tv_dob_error).getVisibility());

        born.add(java.util.Calendar.DAY_OF_MONTH, 1);
        ((EditText) form.findViewById(R.id.etDob)).setText(dob.format(born.getTime()));
        form.validateForm(true);
        assertEquals(form.getString(R.string.error_dob_range_invalid),
                ((TextView) form.findViewById(R.id.tv_dob_error)).getText().toString());
    }

    /** The form's terms: ticking the box accepts them (the form's T&C gate). */
    @Test
    public void tickingTheTermsAcceptsThem() {
        BureauFormActivity form = Robolectric.buildActivity(BureauFormActivity.class).setup().get();
        androidx.fragment.app.Fragment terms = form.getSupportFragmentManager().findFragmentById(R.id.terms_fragment);
        ((android.widget.CompoundButton) terms.requireView().findViewById(R.id.checkBox_agreeTc)).setChecked(true);
        assertTrue(form.getTermsAccepted());
    }

    /** A signed-in user (mobile kept): the form hides its mobile field, and the WhatsApp consent waits for an OTP check. */
    @Test
    public void signedInUserSeesNoMobileFieldAndNoConsentSwitchBeforeAnOtp() {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        app.session.prefs.UserPrefs.putString(ctx, "user_mobile", "9876543210");
        try {
            BureauFormActivity form = Robolectric.buildActivity(BureauFormActivity.class).setup().get();
            assertFalse(form.findViewById(R.id.edittext_mobile).isShown());
            assertFalse(form.findViewById(R.id.switch_whatsapp).isShown());
        } finally {
            app.session.prefs.UserPrefs.putString(ctx, "user_mobile", "");
        }
    }
}
