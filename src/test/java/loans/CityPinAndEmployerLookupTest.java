package loans;

import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.calralia.base.service_call.GetCityPin;
import com.calralia.paisabazar.calculator.ui.activity.EmiCalculatorActivity;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;
import com.pb.module.home.view.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import app.emi.EmiCalculatorFragment;
import app.personalloan.quote.PersonalLoanFormFragment;
import app.session.prefs.UserPrefs;
import standin.StandInServer;
import testsupport.StandInBackend;
import home.AppHome;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Look-ups the loan forms make as the user fills them: a city's pin codes (GetCityPin, as the
 * bureau profile form asks for them; from the start: bureau.BureauFromRnTest) and employer names as the user types (EmployerTextWatcher on
 * the personal-loan form's company field), both answered by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPinAndEmployerLookupTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static final String SLIM = "/slim_services/service.php/";

    /** A failed look-up drops the kept pin code before the form hears of it (with no list). */
    @Test
    public void aFailedPinCodeLookupClearsTheKeptPinAndHandsTheFormNoList() throws Exception {
        AppCompatActivity form = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppHome.signIn();
        UserPrefs.setCityPin(form, "400001");
        final ArrayList<ArrayList<String>> shown = new ArrayList<>();
        final boolean[] heard = {false};
        // The service can't be reached (nothing listens on the port).
        System.setProperty(com.pb.core.network.HostSetting.PROPERTY, "http://127.0.0.1:9");
        try {
            new GetCityPin(form, pins -> { heard[0] = true; shown.add(pins); }, "7");
            until(() -> heard[0]);
        } finally {
            System.setProperty(com.pb.core.network.HostSetting.PROPERTY, backend.server.url());
            AppHome.freshApiClient();
        }

        assertTrue("the form hears of the failure", heard[0]);
        assertEquals(null, shown.get(0));
        assertEquals("", UserPrefs.getString(form, "city_pin"));
    }

    @Test
    public void typingAnEmployerAsksForMatchesFromThreeLettersOnAndNotAgainForTheChosenName() throws Exception {
        StandInServer server = backend.server;
        server.answer(SLIM + "getEmployerName",
                "{\"employerDetails\":[{\"employer_name\":\"Acme Steel\"},{\"employer_name\":\"Acme Foods\"}]}");
        HomeActivity home = AppHome.open();
        EmiCalculatorActivity calculator = AppHome.launch(AppHome.drawerItem(home, "CALCULATOR"), EmiCalculatorActivity.class);
        EmiCalculatorFragment emi = null;
        for (androidx.fragment.app.Fragment f : calculator.getSupportFragmentManager().getFragments()) {
            if (f instanceof EmiCalculatorFragment) emi = (EmiCalculatorFragment) f;
        }
        emi.calculateButton.performClick();
        PersonalLoanQuote quote = AppHome.launch(shadowOf(calculator).getNextStartedActivity(), PersonalLoanQuote.class);
        PersonalLoanFormFragment form = (PersonalLoanFormFragment) quote.getSupportFragmentManager()
                .findFragmentByTag(PersonalLoanFormFragment.class.getSimpleName());

        form.companyNameField.input.setText("Ac");
        form.companyNameField.input.setText("Acm");
        until(() -> form.companyNameField.employers != null);
        assertEquals(1, server.requestsTo(SLIM + "getEmployerName").size());
        assertTrue(server.requestsTo(SLIM + "getEmployerName").get(0).query.contains("employer_name=Acm"));
        ListAdapter suggestions = form.companyNameField.input.getAdapter();
        assertEquals(2, suggestions.getCount());
        assertEquals("Acme Steel", ((Map<?, ?>) suggestions.getItem(0)).get("txt"));

        // Picking a suggestion from the drop-down puts its name in the box and keeps it; typing that
        // same name asks nothing more.
        until(form.companyNameField.input::isPopupShowing);
        form.companyNameField.input.setListSelection(0);
        form.companyNameField.input.performCompletion();
        assertEquals("Acme Steel", form.companyNameField.input.getText().toString());
        assertEquals("Acme Steel", form.companyNameField.getValidatedEmployer());
        assertEquals("Acme Steel", UserPrefs.getEmployerName(quote));
        // The completion itself asked once for the full name (before the pick was kept).
        until(() -> server.requestsTo(SLIM + "getEmployerName").size() == 2);
        form.companyNameField.input.setText("Acme Steel");
        // A longer name asks again; once that question is in, the kept name had asked nothing.
        form.companyNameField.input.setText("Acme Steels");
        until(() -> server.requestsTo(SLIM + "getEmployerName").size() > 2);
        assertEquals(3, server.requestsTo(SLIM + "getEmployerName").size());
        assertTrue(server.requestsTo(SLIM + "getEmployerName").get(2).query.contains("Steels"));
    }
}
