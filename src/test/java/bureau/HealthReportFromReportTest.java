package bureau;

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
 * From the app's start: signed-in home -> credit report -> the drawer's "Credit Health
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
        rn.ReportDownloadFromJsTest.pick(report, report.viewModel.getSegmentList(), "Credit Health Report");
        ShadowLooper.idleMainLooper();
    }

    private ShadowActivity.IntentForResult landing, payment;
    private EvreRoLandingActivity plans;

    /** The plan landing the report started next (under 222, which the report answers), asserted. */
    private static ShadowActivity.IntentForResult plansOpenedBy(CreditReportActivity report, String what) {
        ShadowActivity.IntentForResult plans = Shadows.shadowOf(report).getNextStartedActivityForResult();
        assertNotNull(what, plans);
        assertEquals(EvreRoLandingActivity.class.getName(), plans.intent.getComponent().getClassName());
        assertEquals(222, plans.requestCode);
        return plans;
    }

    /** Unpaid report with this profile: the drawer's "Credit Health Report" opens the plan landing. */
    private CreditReportActivity openTheLanding(String profile) throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, profile);
        openHealthReport(report);
        landing = plansOpenedBy(report, "unpaid: the plan landing opens");
        plans = BureauRouteTest.launch(EvreRoLandingActivity.class, landing.intent);
        return report;
    }

    /** Unpaid report: the plan landing opens, where the standard plan is paid for. */
    private CreditReportActivity payForTheStandardPlan() throws Exception {
        CreditReportActivity report = openTheLanding(RectificationFromReportTest.reportWithOverdueAccount("pending"));
        assertTrue("the landing holds the plans' description", plans.getSupportFragmentManager().findFragmentById(com.calralia.paisabazar.R.id.evreRoContainer)
                instanceof com.calralia.paisabazar.calvafen.downloadReport.fragment.EvreRoLandingDescriptionFragment);
        // the user touches the plans' card in its middle column, the standard plan's
        android.view.View table = ((ChrMultiPlanView) plans.findViewById(com.calralia.paisabazar.R.id.multi_plan_view)).getChildAt(0);
        android.view.View screen = table.getRootView();
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        float x = table.getWidth() * 0.6f;
        assertTrue("the card is laid out", x > 0);
        table.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 1, 0));
        table.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, 1, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(ChrMultiPlanView.ChrPlan.STANDARD, ChrMultiPlanVM.Companion.getSelectedPlan().getValue());
        backend.server.answer("/BSP/api/v2/paymentSystem/generatePaymentToken", BureauRouteTest.ok(
                "{\"leadId\":1,\"leadRank\":\"\",\"quoteId\":2,\"leadTime\":\"\",\"transactionId\":\"T-1\","
                        + "\"htmlForm\":\"<form action='https://gateway.example/pay'></form>\"}"));
        plans.binding.primaryButton.performClick();

        until(() -> (payment = Shadows.shadowOf(plans).getNextStartedActivityForResult()) != null);
        assertNotNull("the token opens the payment page; asked: " + backend.server.requests(), payment);
        assertEquals(HealthReportPaymentActivity.class.getName(), payment.intent.getComponent().getClassName());
        return report;
    }

    @Test
    public void unpaidHealthReportOpensThePlansAndThePaymentPage() throws Exception {
        payForTheStandardPlan();
        String sent = backend.server.requestsTo("/BSP/api/v2/paymentSystem/generatePaymentToken").get(0).body;
        assertTrue(sent, sent.contains("\"productType\":\"CREDIT_HEALTH\"") && sent.contains("\"paymentPlanName\":\"STANDARD\""));
        assertTrue(payment.intent.getStringExtra("URL").contains("gateway.example/pay"));

        HealthReportPaymentActivity page = BureauRouteTest.launch(HealthReportPaymentActivity.class, payment.intent);
        // the gateway's failure: the pop-up's button has its word, and its close leaves the page
        android.webkit.WebView web = page.findViewById(com.calralia.paisabazar.R.id.webView);
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://gateway.example/return?evreRoSubscription=FAILURE");
        ShadowLooper.idleMainLooper();
        android.view.View failed = page.getSupportFragmentManager().findFragmentByTag("PaymentSuccessFailureDialog").requireView();
        assertEquals("Okay", ((android.widget.TextView) failed.findViewById(com.calralia.paisabazar.R.id.action_button)).getText().toString());
        testsupport.Tap.tap(failed.findViewById(com.calralia.paisabazar.R.id.icon_view));
        ShadowLooper.idleMainLooper();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("PaymentSuccessFailureDialog"));
        page.onBackPressed();
        // leaving the page without the gateway's success reports no payment
        assertEquals(Boolean.FALSE, Shadows.shadowOf(page).getResultIntent().getBooleanExtra("PAYMENT_STATUS", true));
        // a page that asks to retry: the landing taps its plans' button (cta) again and stays open
        Shadows.shadowOf(plans).receiveResult(payment.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("RETRY_PAYMENT", true));
        assertFalse(plans.isFinishing());
    }

    /** The gateway's success: the payment page closes paid, the landing passes it on, and the report loads the profile again and reopens with it. */
    @Test
    public void paymentSuccessReloadsTheReport() throws Exception {
        CreditReportActivity report = payForTheStandardPlan();
        HealthReportPaymentActivity page = BureauRouteTest.launch(HealthReportPaymentActivity.class, payment.intent);
        android.webkit.WebView web = page.findViewById(com.calralia.paisabazar.R.id.webView);
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://gateway.example/return?evreRoSubscription=SUCCESS");
        page.getSupportFragmentManager().executePendingTransactions();
        assertEquals("the success pop-up has no failure button", android.view.View.GONE, page.getSupportFragmentManager()
                .findFragmentByTag("PaymentSuccessFailureDialog").requireView().findViewById(com.calralia.paisabazar.R.id.action_button).getVisibility());
        // the success pop-up fills its bar over 5 s, then closes the page
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(page.isFinishing());
        Shadows.shadowOf(plans).receiveResult(payment.intent, Shadows.shadowOf(page).getResultCode(), Shadows.shadowOf(page).getResultIntent());
        assertTrue("the landing passes the payment on", plans.isFinishing());

        while (Shadows.shadowOf(report).getNextStartedActivity() != null) { }
        backend.server.answer(BureauRouteTest.STATUS, BureauRouteTest.ok(RectificationFromReportTest.reportWithOverdueAccount("SUCCESS")));
        Shadows.shadowOf(report).receiveResult(landing.intent, Shadows.shadowOf(plans).getResultCode(), Shadows.shadowOf(plans).getResultIntent());
        Intent again = BureauRouteTest.awaitStarted(report);
        assertEquals(CreditReportActivity.class.getName(), again.getComponent().getClassName());
        com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse paid = again.getParcelableExtra(report.getString(com.calralia.paisabazar.R.string.credit_response));
        assertEquals("SUCCESS", paid.getEvreRo().getLastPaymentDetails().getPaymentStatus());
    }

    /** Free trial on (remote config) for a user who has not taken it: the landing offers the trial, and its button asks the trial plan's payment token. */
    @Test
    public void freeTrialLandingAsksTheTrialPlansToken() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("isChrFreePlanEnabled", "true");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        try {
            openTheLanding(RectificationFromReportTest.reportWithOverdueAccount("pending")
                    .replace("\"paymentPlan\":{", "\"chrFreeTrial\":{\"eligibleForCHRFreeTrial\":true,\"totalAmountPostCHRFreeTrial\":299,"
                            + "\"chrFreeTrialValidityInDays\":7},\"paymentPlan\":{\"chrFreeTrialPlan\":{\"planName\":\"CHR_TRIAL\"},"));
            assertEquals(android.view.View.VISIBLE, plans.binding.actions.getVisibility());
            assertTrue(plans.binding.title.getText().toString(), plans.binding.title.getText().toString().contains("299 7"));
            // the trial offers no plans to pick; the info icon below its button tells the trial's terms
            android.view.View description = plans.getSupportFragmentManager().findFragmentById(com.calralia.paisabazar.R.id.evreRoContainer).requireView();
            assertFalse(description.findViewById(com.calralia.paisabazar.R.id.multi_plan_view).isShown());
            testsupport.Tap.tap(description.findViewById(com.calralia.paisabazar.R.id.left_icon));
            ShadowLooper.idleMainLooper();
            assertNotNull(plans.getSupportFragmentManager().findFragmentByTag("BuInfoDialogFragment"));

            backend.server.answer("/BSP/api/v2/paymentSystem/generatePaymentToken", BureauRouteTest.ok(
                    "{\"transactionId\":\"T-2\",\"htmlForm\":\"<form action='https://gateway.example/mandate'></form>\"}"));
            plans.binding.secondaryButton.performClick();
            until(() -> (payment = Shadows.shadowOf(plans).getNextStartedActivityForResult()) != null, "the trial's payment page opens");
            String sent = backend.server.requestsTo("/BSP/api/v2/paymentSystem/generatePaymentToken").get(0).body;
            assertTrue(sent, sent.contains("\"paymentPlanName\":\"CHR_TRIAL\"") && sent.contains("\"isChrFreeTrial\":true"));
            assertTrue(payment.intent.getStringExtra("URL").contains("gateway.example/mandate"));
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("isChrFreePlanEnabled", "false");
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }

    /** Remote config sends no testimonials: the plan landing stays up while its reviews would turn (every 7 s). */
    @Test
    public void landingStaysUpWithoutTestimonials() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("testimonials_chr", "{\"testimonials\":[]}");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        try {
            openTheLanding(RectificationFromReportTest.reportWithOverdueAccount("pending"));
            ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
            assertFalse(plans.isFinishing());
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("testimonials_chr", "");
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }

    /** A new account's unpaid report pops the health report's upgrade up a while after its offers come; its upgrade button opens the plans. */
    @Test
    public void newAccountsUpgradePopUpOpensThePlans() throws Exception {
        com.pb.util.prefs.AppPrefs.INSTANCE.setShowHealthPopup(true); // as the splash sets it on every start
        backend.server.answer("/BSP/api/v1/offer/getOffers", BureauRouteTest.ok(
                "{\"crosssellable\":{\"products\":{\"count\":0,\"product\":{}},\"popupDetails\":[{\"subProductType\":\"PL\"}]}}"));
        // an account made today (the report's profile, which the tap keeps as the bureau profile)
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(RectificationFromReportTest.reportWithOverdueAccount("pending")
                .replace("\"fullName\":\"Asha Rao\"", "\"fullName\":\"Asha Rao\",\"createdAt\":\"" + today + " 10:00:00\"")));
        CreditReportActivity report = BureauRouteTest.launch(CreditReportActivity.class, next);
        until(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return report.getSupportFragmentManager().findFragmentByTag("CreditReportHealthUpgradePopUpShow") != null;
        }, "the upgrade pop-up shows; asked: " + backend.server.requests());
        while (Shadows.shadowOf(report).getNextStartedActivityForResult() != null) { }
        report.getSupportFragmentManager().findFragmentByTag("CreditReportHealthUpgradePopUpShow").requireView()
                .findViewById(com.calralia.paisabazar.R.id.buttonUpgrade).performClick();
        ShadowActivity.IntentForResult plans = plansOpenedBy(report, "upgrade opens the plans");
        assertNotNull(plans.intent.getParcelableExtra("CREDIT_HEALTH"));
    }

    @Test
    public void paidHealthReportIsDownloadedWithoutThePlans() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("SUCCESS")
                .replace("\"paymentStatus\":\"SUCCESS\"", "\"paymentStatus\":\"SUCCESS\",\"eligibleForRenewal\":true"));
        String token = "/BSP/api/v2/bureauApplication/generateReportToken";
        backend.server.answer(token, BureauRouteTest.ok("{\"downloadReportToken\":\"TOK-1\"}"));
        openHealthReport(report);
        until(() -> report.getSupportFragmentManager().findFragmentByTag("CreditReportFileDownload") != null);

        assertFalse("the download token is asked; asked: " + backend.server.requests(), backend.server.requestsTo(token).isEmpty());
        assertTrue(backend.server.requestsTo(token).get(0).body.contains("APP-1"));
        assertNull("paid: no plan landing", Shadows.shadowOf(report).getNextStartedActivityForResult());
        com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload sheet = (com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload)
                report.getSupportFragmentManager().findFragmentByTag("CreditReportFileDownload");
        assertNotNull("paid: the report download opens with the token", sheet);
        // its close leaves the sheet; the drawer opens it again
        testsupport.Tap.tap(sheet.requireView().findViewById(com.calralia.paisabazar.R.id.imageViewClose));
        ShadowLooper.idleMainLooper();
        assertNull(report.getSupportFragmentManager().findFragmentByTag("CreditReportFileDownload"));
        openHealthReport(report);
        until(() -> report.getSupportFragmentManager().findFragmentByTag("CreditReportFileDownload") != null);
        sheet = (com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload)
                report.getSupportFragmentManager().findFragmentByTag("CreditReportFileDownload");

        // a plan due for renewal: the sheet's Renew Now opens the plans' landing
        sheet.requireView().findViewById(com.calralia.paisabazar.R.id.btnRenewNow).performClick();
        ShadowActivity.IntentForResult renew = plansOpenedBy(report, "renew opens the plans");
        assertNotNull(renew.intent.getParcelableExtra("CREDIT_HEALTH"));
    }
}
