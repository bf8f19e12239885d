package part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calralia.paisabazar.daldaFen.model.SendEmailQuoteModel;
import com.calralia.paisabazar.educationloan.model.EducationLoanRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import callback.ResponseCallback;
import daldafen.email.SendEmailQuotePresenter;
import loan.education.EducationLoanPresenter;
import standin.StandInServer;
import testsupport.StandInBackend;

/**
 * Loan forms (part 3): the education-loan quote request carries the form's fields; "email me the quotes" sends the lead.
 * Runs once the HomeActivity group (ApiBaseModule/ApiClient) is in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoanFormFeedbackTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static final ResponseCallback NO_OP = new ResponseCallback() {
        @Override public void handleResponse(Object a, Object b, String c) { }
        @Override public void handleErrorMessage(Object a, Object b, String c) { }
        @Override public void handleServerError(Object a, Object b, String c) { }
    };

    private StandInServer.Recorded firstRequest() throws InterruptedException {
        for (int i = 0; i < 300 && backend.server.requests().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return backend.server.requests().get(0);
    }

    @Test
    public void educationLoanQuoteRequestCarriesTheFormFields() throws Exception {
        EducationLoanRequest request = new EducationLoanRequest();
        request.customerName = "Asha Rao";
        request.countryStudyId = 7;
        request.courseId = 3;
        request.loanRequestedAmount = "1500000";
        request.doNotCall = 1;
        new EducationLoanPresenter(RuntimeEnvironment.getApplication(), NO_OP).submitRequest(request, "getQuoteDetails");

        String sent = firstRequest().body + firstRequest().query;
        assertTrue(sent, sent.contains("Asha"));
        assertTrue(sent, sent.contains("country_study_id=7") || sent.contains("\"country_study_id\":\"7\""));
        // an empty lead id is left out
        assertTrue(sent, !sent.contains("lead_id"));
    }

    @Test
    public void emailQuotesSendsTheLead() throws Exception {
        SendEmailQuoteModel model = new SendEmailQuoteModel();
        model.productType = "4";
        model.leadId = "LEAD-42";
        new SendEmailQuotePresenter(RuntimeEnvironment.getApplication(), NO_OP).sendEmailQuote(model, "sendEmailQuote");

        StandInServer.Recorded sent = firstRequest();
        assertEquals("POST", sent.method);
        assertTrue(sent.body + sent.query, (sent.body + sent.query).contains("LEAD-42"));
    }
}
