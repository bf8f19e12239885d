package bureau;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calralia.paisabazar.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Employment, from the app's start, in a class of its own: a fresh install. The tap
 * on home keeps the bureau profile through AppPrefs (bureauProfileJson) and the employment form
 * reads it through UserPrefs.getCustomerProfile, one file on the phone; under Robolectric each
 * test gets new preferences while the AppPrefs object keeps the first test's, so after another
 * test of the same class the form would find no profile.
 */
@RunWith(RobolectricTestRunner.class)
public class EmploymentAfterQuestionsTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    @Test
    public void crqQuestionIsAnsweredAndTheReportAsksForEmployment() throws Exception {
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(BureauRouteTest.profile("CRQ",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"applicationLogId\":\"L-1\",\"question\":[{\"questionId\":\"Q1\","
                        + "\"question\":\"Which bank gave your home loan?\",\"answer\":{\"A\":\"Bank A\",\"B\":\"Bank B\"}}]}")));
        assertEquals(com.calralia.paisabazar.calvafen.activity.CibilCrqActivity.class.getName(), next.getComponent().getClassName());
        Activity crq = BureauRouteTest.launch(com.calralia.paisabazar.calvafen.activity.CibilCrqActivity.class, next);
        android.view.ViewGroup questions = crq.findViewById(R.id.llQuestionContainer);
        assertEquals(1, questions.getChildCount());
        View question = questions.getChildAt(0);
        assertEquals("Which bank gave your home loan?", ((TextView) question.findViewById(R.id.question_txt)).getText().toString());

        // Nothing chosen: nothing is sent.
        crq.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please answer all questions.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requestsTo(BureauRouteTest.PROCESS).isEmpty());

        backend.server.answer(BureauRouteTest.PROCESS, BureauRouteTest.ok(BureauRouteTest.profile("REPORT_RECEIVED",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                        + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\"}}}}")));
        ((android.widget.RadioButton) question.findViewById(R.id.radio_button2)).setChecked(true);
        crq.findViewById(R.id.btn_submit).performClick();
        Intent report = BureauRouteTest.awaitStarted(crq);

        String sent = backend.server.requestsTo(BureauRouteTest.PROCESS).get(0).body;
        assertTrue(sent, sent.contains("Bank B") && sent.contains("Q1"));
        // The report came, and a profile without employment details asks for them first.
        assertEquals(com.calralia.paisabazar.calvafen.activity.EmploymentActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("REPORT_RECEIVED", report.getStringExtra("status"));
        assertTrue(crq.isFinishing());
        // the employment screen opens with its form
        FragmentActivity employment = BureauRouteTest.launch(com.calralia.paisabazar.calvafen.activity.EmploymentActivity.class, report);
        View form = employment.getSupportFragmentManager().findFragmentByTag("BureauEmploymentFragment").requireView();
        // salaried details typed there go to the profile update, and its answer moves on
        String update = "/BSP/api/v2/customerProfile/update";
        backend.server.answer(update, BureauRouteTest.ok("{\"customerId\":\"C-9\",\"userId\":\"U-9\",\"employmentTypeId\":\"1\",\"employer\":\"Acme Works\",\"monthlyIncome\":\"50000\"}"));
        // the company typed brings the employer list, and the name picked there is sent with its id
        backend.server.answer("/BSP/api/v2/utility/employer/Acme", BureauRouteTest.ok("[{\"id\":\"E-7\",\"name\":\"Acme Works\"}]"));
        android.widget.AutoCompleteTextView company = ((com.jalsania.main.base.ui.widget.FilterAutoCompleteEditText2) form.findViewById(R.id.spinner)).editText;
        company.setText("Acme");
        testsupport.Await.until(() -> company.isPopupShowing() && company.getAdapter().getCount() == 1, "the employer list");
        android.widget.ListView employers = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        employers.performItemClick(employers.getAdapter().getView(0, null, employers), 0, 0);
        assertEquals("Acme Works", company.getText().toString());
        ((com.jalsania.main.base.ui.widget.CustomEditText2) form.findViewById(R.id.cst_edt_salary)).setText("50000");
        form.findViewById(R.id.btn_continue).performClick();
        // the answer moves on by the bureau status cached at the app's start (the questions), the profile kept
        Intent after = BureauRouteTest.awaitStarted(employment);
        String updated = backend.server.requestsTo(update).get(0).body;
        assertTrue(updated, updated.contains("\"employer\":\"Acme Works\"") && updated.contains("\"employerId\":\"E-7\""));
        assertEquals(com.calralia.paisabazar.calvafen.activity.CibilCrqActivity.class.getName(), after.getComponent().getClassName());
        assertEquals("Acme Works", app.session.prefs.UserPrefs.getCustomerProfile(employment).getEmployer());
        assertTrue(employment.isFinishing());
        // opened again, self-employed: the first profession of the list and a turnover go to the update
        FragmentActivity second = BureauRouteTest.launch(com.calralia.paisabazar.calvafen.activity.EmploymentActivity.class, report);
        View again = second.getSupportFragmentManager().findFragmentByTag("BureauEmploymentFragment").requireView();
        again.findViewById(R.id.card_self_employed).performClick();
        ((com.jalsania.main.base.ui.widget.CustomLablledSpinner) again.findViewById(R.id.cust_list_selector)).setSelection(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((com.jalsania.main.base.ui.widget.CustomEditText2) again.findViewById(R.id.cst_edt_salary)).setText("120000");
        // the answer gives the income with thousand separators
        backend.server.answer(update, BureauRouteTest.ok("{\"customerId\":\"C-9\",\"userId\":\"U-9\",\"employmentTypeId\":\"2\","
                + "\"employmentSubTypeId\":\"1\",\"monthlyIncome\":\"1,20,000\"}"));
        again.findViewById(R.id.btn_continue).performClick();
        testsupport.Await.until(() -> backend.server.requestsTo(update).size() == 2, "the self-employed update");
        String self = backend.server.requestsTo(update).get(1).body;
        assertTrue(self, self.contains("\"employmentTypeId\":\"2\"") && self.contains("\"employmentSubTypeId\":\"1\""));
        // the answer moves on, and the profession kept is the one picked, not the employment type
        assertEquals(com.calralia.paisabazar.calvafen.activity.CibilCrqActivity.class.getName(),
                BureauRouteTest.awaitStarted(second).getComponent().getClassName());
        assertEquals(1, app.session.prefs.UserPrefs.getPreferences(second).getInt("self_profession_name", 0));
    }
}
