package bureau;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.session.prefs.UserPrefs;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The employment details, from the app's start (its own class: the offers answer it
 * needs stays cached for the process): signed-in home -> credit report tile -> report dashboard.
 * The sheet sizes its rupee sign from the font's measures: the test device gives a phone's (ShadowFontMeasures).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {testsupport.ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class,
        testsupport.ShadowFontMeasures.class},
        instrumentedPackages = "com.facebook.react")
public class EmploymentSheetFromReportTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @org.junit.Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    /**
     * The employment details, from the report: a bureau profile without employment details
     * gets the employment sheet a while after the report's offers come (nothing to pop up instead);
     * salaried details typed there are sent to the backend's profile update and kept.
     */
    @Test
    public void reportAsksForMissingEmploymentDetailsAndSendsThem() throws Exception {
        String update = "/BSP/api/v1/customerProfile/update";
        backend.server.answer("/BSP/api/v1/offer/getOffers", BureauRouteTest.ok(
                "{\"crosssellable\":{\"products\":{\"count\":0,\"product\":{}},\"popupDetails\":[{\"subProductType\":\"PL\"}]}}"));
        backend.server.answer(update, BureauRouteTest.ok("{\"customerId\":\"C-9\",\"userId\":\"U-9\",\"firstName\":\"Asha\","
                + "\"employmentTypeId\":\"1\",\"employer\":\"Acme Works\",\"monthlyIncome\":\"50000\"}"));
        // the bureau profile the sign-up stored: no employment details
        UserPrefs.setCustomerProfile(RuntimeEnvironment.getApplication(), "{\"userId\":\"U-9\",\"firstName\":\"Asha\",\"lastName\":\"Rao\"}");
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(ReportDashboardTest.withAdvisor(BureauRouteTest.profile("REPORT_RECEIVED",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                        + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\"}}}}"))));
        CreditReportActivity report = BureauRouteTest.launch(CreditReportActivity.class, next);
        testsupport.Await.until(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return report.getSupportFragmentManager().findFragmentByTag("EmploymentDetailsFragment") != null;
        }, "the employment sheet shows; asked: " + backend.server.requests());
        bureau.ui.EmploymentDetailsSheet sheet = (bureau.ui.EmploymentDetailsSheet)
                report.getSupportFragmentManager().findFragmentByTag("EmploymentDetailsFragment");
        View form = sheet.requireView();
        // the sheet's window is see-through: over the report only the form's own background shows
        assertEquals(android.graphics.PixelFormat.TRANSPARENT,
                sheet.requireDialog().getWindow().getDecorView().getBackground().getOpacity());

        // its close control has a size to tap
        View cross = form.findViewById(R.id.iv_cross);
        cross.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(cross.getMeasuredWidth() > 0);
        form.findViewById(R.id.btn_declare_now).performClick();
        // the revealed form names the three employment types it offers
        assertEquals("Salaried", ((TextView) form.findViewById(R.id.rb_salaried)).getText().toString());
        assertEquals("Professional", ((TextView) form.findViewById(R.id.rb_professional)).getText().toString());
        assertEquals("Self-employed", ((TextView) form.findViewById(R.id.rb_self_employed)).getText().toString());
        // a professional picks from the profession list: its rows show the asset's names
        ((android.widget.RadioButton) form.findViewById(R.id.rb_professional)).setChecked(true);
        android.widget.AutoCompleteTextView profession = form.findViewById(R.id.ac_profession);
        assertEquals("Doctor", ((TextView) profession.getAdapter().getView(1, null, (android.view.ViewGroup) form)).getText().toString());
        ((android.widget.RadioButton) form.findViewById(R.id.rb_salaried)).setChecked(true);
        ((TextView) form.findViewById(R.id.ac_employer)).setText("Acme Works");
        ((TextView) form.findViewById(R.id.et_annual_turnover)).setText("500");
        form.findViewById(R.id.btn_save_update).performClick();
        assertEquals("a salary under 1000 is refused", sheet.getString(R.string.salary_min_value),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) form.findViewById(R.id.inc_error)).getError()));
        assertTrue(backend.server.requestsTo(update).isEmpty());

        ((TextView) form.findViewById(R.id.et_annual_turnover)).setText("50,000");
        form.findViewById(R.id.btn_save_update).performClick();
        testsupport.Await.until(() -> !sheet.isAdded(), "the sheet closes once the update is answered");
        String sent = backend.server.requestsTo(update).get(0).body;
        assertTrue(sent, sent.contains("\"employer\":\"Acme Works\"") && sent.contains("\"monthlyIncome\":\"50000\"")
                && sent.contains("\"employmentTypeId\":\"1\""));
        assertEquals("Acme Works", UserPrefs.getCustomerProfile(RuntimeEnvironment.getApplication()).getEmployer());
    }
}
