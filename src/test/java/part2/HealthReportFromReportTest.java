package part2;

import android.content.Intent;

import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity;
import com.calralia.paisabazar.calvafen.downloadReport.activity.HealthReportPaymentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.bureau.viewmodel.ChrMultiPlanVM;
import com.melveTix.modules.bureau.ui.ChrMultiPlanView;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Part 2 job 9 from the app's start: signed-in home -> credit report -> the drawer's "Credit Health
 * Report". Unpaid: the plan landing opens; a plan is picked and paid for: the payment token comes
 * from the backend and the payment page opens with the gateway form. Paid: no landing, the report
 * download token is asked for the bureau's application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {testsupport.ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class},
        instrumentedPackages = "com.facebook.react")
public class HealthReportFromReportTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    private static void openHealthReport(CreditReportActivity report) {
        for (creditreport.CustomNavDrawerItem item : report.viewModel.getSegmentList()) {
            if ("Credit Health Report".equals(item.getTitle())) report.onHamburgerItemSelected(item);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unpaidHealthReportOpensThePlansAndThePaymentPage() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        openHealthReport(report);
        ShadowActivity.IntentForResult landing = Shadows.shadowOf(report).getNextStartedActivityForResult();
        assertNotNull("unpaid: the plan landing opens", landing);
        assertEquals(EvreRoLandingActivity.class.getName(), landing.intent.getComponent().getClassName());
        assertEquals(222, landing.requestCode);

        EvreRoLandingActivity plans = BureauRouteTest.launch(EvreRoLandingActivity.class, landing.intent);
        assertTrue("the landing holds the plans' description", plans.getSupportFragmentManager().findFragmentById(com.calralia.paisabazar.R.id.evreRoContainer)
                instanceof com.calralia.paisabazar.calvafen.downloadReport.fragment.EvreRoLandingDescriptionFragment);
        ChrMultiPlanVM.Companion.getSelectedPlan().setValue(ChrMultiPlanView.ChrPlan.STANDARD);
        backend.server.answer("/BSP/api/v2/paymentSystem/generatePaymentToken", BureauRouteTest.ok(
                "{\"leadId\":1,\"leadRank\":\"\",\"quoteId\":2,\"leadTime\":\"\",\"transactionId\":\"T-1\","
                        + "\"htmlForm\":\"<form action='https://gateway.example/pay'></form>\"}"));
        plans.binding.primaryButton.performClick();

        ShadowActivity.IntentForResult[] payment = new ShadowActivity.IntentForResult[1];
        until(() -> (payment[0] = Shadows.shadowOf(plans).getNextStartedActivityForResult()) != null);
        assertNotNull("the token opens the payment page; asked: " + backend.server.requests(), payment[0]);
        String sent = backend.server.requestsTo("/BSP/api/v2/paymentSystem/generatePaymentToken").get(0).body;
        assertTrue(sent, sent.contains("\"productType\":\"CREDIT_HEALTH\"") && sent.contains("\"paymentPlanName\":\"STANDARD\""));
        assertEquals(HealthReportPaymentActivity.class.getName(), payment[0].intent.getComponent().getClassName());
        assertTrue(payment[0].intent.getStringExtra("URL").contains("gateway.example/pay"));

        HealthReportPaymentActivity page = BureauRouteTest.launch(HealthReportPaymentActivity.class, payment[0].intent);
        page.onBackPressed();
        // leaving the page without the gateway's success reports no payment
        assertEquals(Boolean.FALSE, Shadows.shadowOf(page).getResultIntent().getBooleanExtra("PAYMENT_STATUS", true));
    }

    @Test
    public void paidHealthReportIsDownloadedWithoutThePlans() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("SUCCESS"));
        String token = "/BSP/api/v2/bureauApplication/generateReportToken";
        backend.server.answer(token, BureauRouteTest.ok("{\"downloadReportToken\":\"TOK-1\"}"));
        openHealthReport(report);
        until(() -> report.getSupportFragmentManager().findFragmentByTag("CreditReportFileDownload") != null);

        assertFalse("the download token is asked; asked: " + backend.server.requests(), backend.server.requestsTo(token).isEmpty());
        assertTrue(backend.server.requestsTo(token).get(0).body.contains("APP-1"));
        assertNull("paid: no plan landing", Shadows.shadowOf(report).getNextStartedActivityForResult());
        assertNotNull("paid: the report download opens with the token",
                report.getSupportFragmentManager().findFragmentByTag("CreditReportFileDownload"));
    }
}
