package rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload;
import com.melveTix.reactNative.PbReactNativeEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import creditreport.CustomNavDrawerItem;
import bureau.BureauRouteTest;
import bureau.RectificationFromReportTest;
import testsupport.Await;
import testsupport.ShadowArguments;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

/**
 * The report download JS asks for (ActivityModule "Screen".downloadReport) from the app's start:
 * signed-in home -> credit report -> the drawer's "Payment History" opens the RN credit-factors
 * screen with the bureau's report months; its JS asks for the report of the selected bureau. A paid
 * user: the download token is asked from the backend, the download sheet opens on the RN screen,
 * and its download button fetches the paid report with that token and opens it in the PDF viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class, ShadowArguments.class},
        instrumentedPackages = "com.facebook.react")
public class ReportDownloadFromJsTest {
    private static final String TOKEN = "/BSP/api/v2/bureauApplication/generateReportToken";
    private static final String HEALTH_REPORT = "/BSP/api/v1/bureauApplication/downloadHealthReport";

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    /** A credit health report in the given payment status, with the payment-history factor the credit-factors screen opens on. */
    private static String reportWithPaymentHistory(String chrPaymentStatus) {
        return RectificationFromReportTest.reportWithOverdueAccount(chrPaymentStatus).replace("\"creditReportInformation\":{",
                "\"creditReportInformation\":{\"paymentHistory\":{\"current\":{\"averagePayment\":\"98%\",\"averagePaymentBand\":\"good\"}},");
    }

    public static void pick(CreditReportActivity report, java.util.List<CustomNavDrawerItem> items, String title) {
        for (CustomNavDrawerItem item : items) {
            if (title.equals(item.getTitle())) report.onHamburgerItemSelected(item);
            pick(report, item.getChildItems(), title);
        }
    }

    /** The report with this profile; its drawer's "Payment History" opens the RN credit-factors screen. */
    private PbReactNativeEntryActivity factorsScreen(String profile) throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, profile);
        pick(report, report.viewModel.getSegmentList(), "Payment History");
        ShadowLooper.idleMainLooper();
        Intent factors = shadowOf(report).getNextStartedActivity();
        assertNotNull("Payment History opens the RN credit-factors screen", factors);
        assertEquals("credit_factors", factors.getStringExtra("REACT_NATIVE_STACK_NAME"));
        // leaving the report pauses it, as on the phone: its React host lets go of the app's React instance
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(report);
        PbReactNativeEntryActivity rn = Robolectric.buildActivity(PbReactNativeEntryActivity.class, factors).setup().get();
        ShadowLooper.idleMainLooper();
        return rn;
    }

    @Test
    public void jsDownloadReportAsksTheTokenAndTheSheetDownloadsThePaidReport() throws Exception {
        PbReactNativeEntryActivity rn = factorsScreen(reportWithPaymentHistory("SUCCESS"));

        backend.server.answer(TOKEN, BureauRouteTest.ok("{\"downloadReportToken\":\"TOK-7\"}"));
        RnScreensTest.js().js.call("Screen", "downloadReport", rn.getIntent().getIntExtra("selectedScore", -1));
        Await.until(() -> rn.getSupportFragmentManager().findFragmentByTag("CreditReportFileDownload") != null,
                "the download sheet on the RN screen; asked: " + backend.server.requests());
        assertTrue(backend.server.requestsTo(TOKEN).get(0).body.contains("APP-1"));

        backend.server.answer(HEALTH_REPORT, "%PDF-1.4 paid report");
        CreditReportFileDownload sheet = (CreditReportFileDownload) rn.getSupportFragmentManager().findFragmentByTag("CreditReportFileDownload");
        sheet.requireView().findViewById(R.id.buttonDownload).performClick();
        Intent[] viewer = new Intent[1];
        Await.until(() -> (viewer[0] = shadowOf(rn).getNextStartedActivity()) != null, "the downloaded report opened");
        assertTrue(backend.server.requestsTo(HEALTH_REPORT).get(0).query.contains("TOK-7"));
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        assertEquals("application/pdf", viewer[0].getType());
    }

    /** A user the health report is not offered to: the sheet offers the free report, downloaded for the user and the month's report without a token. */
    @Test
    public void jsDownloadReportOfAFreeUserDownloadsTheFreeReport() throws Exception {
        PbReactNativeEntryActivity rn = factorsScreen(reportWithPaymentHistory("pending").replace("\"evreRo\":{\"eligible\":true", "\"evreRo\":{\"eligible\":false"));
        RnScreensTest.js().js.call("Screen", "downloadReport", rn.getIntent().getIntExtra("selectedScore", -1));
        Await.until(() -> rn.getSupportFragmentManager().findFragmentByTag("CreditReportFileDownload") != null, "the free download sheet on the RN screen");
        assertTrue(backend.server.requestsTo(TOKEN).isEmpty());

        String free = "/BSP/api/v1/bureauApplication/downloadReport";
        backend.server.answer(free, "%PDF-1.4 free report");
        CreditReportFileDownload sheet = (CreditReportFileDownload) rn.getSupportFragmentManager().findFragmentByTag("CreditReportFileDownload");
        assertEquals("a free report has nothing to renew", android.view.View.GONE, sheet.requireView().findViewById(R.id.btnRenewNow).getVisibility());
        // the language picker offers the five report languages; Telugu (row 3) is asked for
        android.widget.Spinner languages = ((com.jalsania.main.base.ui.widget.CustomLablledSpinner) sheet.requireView().findViewById(R.id.languageSpinner)).spinner;
        assertEquals(5, languages.getCount());
        languages.setSelection(3);
        ShadowLooper.idleMainLooper();
        sheet.requireView().findViewById(R.id.buttonDownload).performClick();
        Intent[] viewer = new Intent[1];
        Await.until(() -> (viewer[0] = shadowOf(rn).getNextStartedActivity()) != null, "the downloaded report opened");
        String query = backend.server.requestsTo(free).get(0).query;
        assertTrue(query, query.contains("userId=U-9") && query.contains("reportId=APP-1") && query.contains("language=telugu"));
        assertEquals("application/pdf", viewer[0].getType());
    }

    /** An eligible user who has not paid: the token comes, the upgrade pop-up offers the free and the paid report; paid (its default) opens the health report's plan landing under the RN screens' code, whose paid answer reloads the report. */
    @Test
    public void jsDownloadReportOfAnUnpaidUserOffersTheUpgrade() throws Exception {
        PbReactNativeEntryActivity rn = factorsScreen(reportWithPaymentHistory("pending"));
        backend.server.answer(TOKEN, BureauRouteTest.ok("{\"downloadReportToken\":\"TOK-8\"}"));
        RnScreensTest.js().js.call("Screen", "downloadReport", rn.getIntent().getIntExtra("selectedScore", -1));
        Await.until(() -> rn.getSupportFragmentManager().findFragmentByTag("CreditReportDownload") != null, "the upgrade pop-up");
        android.view.View popUp = rn.getSupportFragmentManager().findFragmentByTag("CreditReportDownload").requireView();
        assertEquals("the free report's features", 5, ((android.view.ViewGroup) popUp.findViewById(R.id.ll_free_report_features)).getChildCount());
        assertTrue(((android.widget.RadioButton) popUp.findViewById(R.id.radio_paid_plan)).isChecked());
        // a tap on a plan's card picks that plan
        testsupport.Tap.tap(popUp.findViewById(R.id.fl_free_plan));
        assertTrue(((android.widget.RadioButton) popUp.findViewById(R.id.radio_free_plan)).isChecked());
        testsupport.Tap.tap(popUp.findViewById(R.id.fl_paid_plan));
        assertTrue(((android.widget.RadioButton) popUp.findViewById(R.id.radio_paid_plan)).isChecked());

        popUp.findViewById(R.id.btn_download_credit_report).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult landing = shadowOf(rn).getNextStartedActivityForResult();
        assertEquals(com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity.class.getName(), landing.intent.getComponent().getClassName());
        assertEquals("the RN screens' code (223), as callDownloadReportFromFactor's", 223, landing.requestCode);
        assertNotNull(landing.intent.getParcelableExtra("CREDIT_HEALTH"));

        // the landing's paid answer: the RN screen loads the report again
        String status = "/BSP/api/v1/bureauApplication/reportStatus";
        int asked = backend.server.requestsTo(status).size();
        shadowOf(rn).receiveResult(landing.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("PAYMENT_STATUS", true));
        Await.until(() -> backend.server.requestsTo(status).size() > asked, "the paid report asked again");
    }
}
