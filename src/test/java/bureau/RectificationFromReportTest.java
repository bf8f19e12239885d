package bureau;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.melveTix.modules.bureau.ui.fragments.CreditRectificationFragment;
import com.melveTix.reactNative.PbReactNativeEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import bureau.ui.BureauDashboardFragment;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the app's start: signed-in home -> credit report tile -> report dashboard with
 * the rectification card (negative accounts from the report's COLLECTIONS product) -> its CTA opens
 * the rectification journey (the RN stack cp_rectification) with the accounts and the plan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {testsupport.ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class},
        instrumentedPackages = "com.facebook.react")
public class RectificationFromReportTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    static final String ACTION = "{\"carouselAction\":[],\"quoteApplyAction\":[],\"formSubmitAction\":[],\"appJourney\":[]}";

    /** A received report with one overdue account offered for rectification and the CHR (credit health report) plans. */
    public static String reportWithOverdueAccount(String chrPaymentStatus) {
        return "{\"customerId\":\"C-9\",\"status\":\"REPORT_RECEIVED\","
                + "\"customerProfile\":{\"customerId\":\"C-9\",\"userId\":\"U-9\",\"fullName\":\"Asha Rao\"},"
                + "\"evreRo\":{\"eligible\":true,\"lastPaymentDetails\":{\"paymentStatus\":\"" + chrPaymentStatus + "\"},\"paymentPlan\":{"
                + "\"chrSubscriptionStandardPlan\":{\"planName\":\"CHR_STANDARD\",\"baseAmount\":299,\"actualBaseAmount\":599,"
                + "\"totalAmount\":353,\"taxAmount\":54,\"tax\":18}}},"
                + "\"collectionsPaymentPlan\":{\"withGST\":true,\"actualBaseAmount\":1499,"
                + "\"paymentPlanWithGST\":{\"planName\":\"RECT_GST\",\"baseAmount\":999,\"totalAmount\":1179,\"taxAmount\":180,\"tax\":18},"
                + "\"evreRoPaymentPlan\":{\"planName\":\"CHR\",\"baseAmount\":199,\"actualBaseAmount\":399,\"totalAmount\":235,\"taxAmount\":36,\"tax\":18}},"
                + "\"creditRectificationEligibilty\":{\"eligible\":true,\"crosssellable\":{\"products\":{\"count\":1,\"product\":{\"COLLECTIONS\":"
                + "{\"productType\":\"COLLECTIONS\",\"quoteDetails\":{\"quoteList\":[{\"userId\":\"CU-7\",\"accountName\":\"Axis Bank\","
                + "\"institutionId\":\"12\",\"applicationId\":\"APP-1\",\"amountPastDue\":\"4500\",\"maxDpd\":\"95\",\"dateReported\":\"2024-05-01\",\"allocated\":true}],"
                + "\"scorePlus\":{\"scorePlusCustomer\":false}},"
                + "\"subProductList\":[{\"subProductType\":\"COLLECTIONS\",\"segment\":\"\",\"bannerTitle\":\"2 accounts need attention\",\"action\":" + ACTION + "}]}}}}},"
                + "\"bureauList\":[{\"calvaFenType\":\"CIBIL\",\"applicationId\":\"APP-1\",\"status\":\"REPORT_RECEIVED\",\"creditAdvisor\":{\"rankFactors\":[]},"
                + "\"response\":{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\",\"applicationId\":\"APP-1\"}}}}}]}";
    }

    public static CreditReportActivity openReport(StandInBackend backend, String profile) throws Exception {
        // the bureau profile the sign-up stored (the payment requests read it)
        app.session.prefs.UserPrefs.setCustomerProfile(org.robolectric.RuntimeEnvironment.getApplication(),
                "{\"userId\":\"U-9\",\"firstName\":\"Asha\",\"lastName\":\"Rao\",\"mobileNumber\":\"9876543210\"}");
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(profile));
        CreditReportActivity report = BureauRouteTest.launch(CreditReportActivity.class, next);
        testsupport.Await.until(() -> report.getOffersFragment() != null && report.getOffersFragment().getView() != null
                && report.viewModel.getSegmentList() != null && !report.viewModel.getSegmentList().isEmpty(), "the report's dashboard and drawer are shown");
        while (Shadows.shadowOf(report).getNextStartedActivity() != null) { }
        while (Shadows.shadowOf(report).getNextStartedActivityForResult() != null) { }
        return report;
    }

    @Test
    public void rectificationCardOpensTheRectificationJourney() throws Exception {
        CreditReportActivity report = openReport(backend, reportWithOverdueAccount("pending"));
        BureauDashboardFragment dashboard = report.getOffersFragment();
        CreditRectificationFragment card = null;
        for (Fragment f : dashboard.getChildFragmentManager().getFragments()) {
            if (f instanceof CreditRectificationFragment) card = (CreditRectificationFragment) f;
        }
        assertNotNull("the dashboard holds the rectification card", card);
        assertEquals("the card is filled from the report", View.VISIBLE, card.binding.rootLayout.getVisibility());
        assertEquals("three benefit rows", 3, card.binding.leftContainer.getChildCount());
        assertNull("the benefit rows hold no Dispute button (only the header's is wired)", card.binding.leftContainer.findViewById(R.id.negativeDisputeButton));
        // the overdue account's row offers no check-resolution button unless the account has one
        View screen = card.binding.recyclerView.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        View account = card.binding.recyclerView.getChildAt(0);
        assertNotNull("the overdue account is listed", account);
        assertEquals(View.GONE, account.findViewById(R.id.action_button).getVisibility());

        // a moment after the card shows (its button drops taps within 1.5 s of the last one)
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        card.binding.actionButton.performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult started = Shadows.shadowOf(report).getNextStartedActivityForResult();
        assertNotNull("the CTA opens the rectification journey", started);
        assertEquals(PbReactNativeEntryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(12121, started.requestCode);
        assertEquals("cp_rectification", started.intent.getStringExtra("REACT_NATIVE_STACK_NAME"));
        assertEquals("CU-7", started.intent.getStringExtra("collectionsUserId"));
        assertFalse("a pending CHR payment is not a purchase", started.intent.getBooleanExtra("isChrPurchased", true));
    }

    @Test
    public void rectificationCardShowsForAReportWithoutScorePlusDetails() throws Exception {
        String report = reportWithOverdueAccount("pending").replace(",\"scorePlus\":{\"scorePlusCustomer\":false}", "");
        BureauDashboardFragment dashboard = openReport(backend, report).getOffersFragment();
        CreditRectificationFragment card = null;
        for (Fragment f : dashboard.getChildFragmentManager().getFragments()) {
            if (f instanceof CreditRectificationFragment) card = (CreditRectificationFragment) f;
        }
        assertNotNull("the dashboard holds the rectification card", card);
        assertEquals("the card is filled from the report", View.VISIBLE, card.binding.rootLayout.getVisibility());
    }

    /**
     * The rectification payment sheet (nothing in the first commit shows it natively any more: the
     * RN journey above took over; it is shown here on the report screen it returns to): plan with
     * GST and the CHR add-on, unticking the add-on, pay -> payment token from the backend -> the
     * payment page loads the gateway form; the gateway's failure answer closes it without success.
     */
    @Test
    public void paymentSheetAsksForATokenAndThePaymentPageReportsTheGatewayFailure() throws Exception {
        CreditReportActivity report = openReport(backend, reportWithOverdueAccount("pending"));
        com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse profile =
                app.bureau.BureauDataManager.INSTANCE.getCreditProfile().getValue();

        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("profileResponse", profile);
        args.putParcelable("collectionsPaymentPlan", profile.getCollectionsPaymentPlan());
        app.bureau.rectify.RectifyPaymentFragment sheet = new app.bureau.rectify.RectifyPaymentFragment();
        sheet.setArguments(args);
        sheet.show(report.getSupportFragmentManager(), "rectifyPayment");
        ShadowLooper.idleMainLooper();

        // GST plan with the CHR add-on ticked: both totals; the undiscounted price struck through
        assertEquals("GST 18%", sheet.binding.tvGstLabel.getText().toString());
        assertEquals("₹ 1414", sheet.binding.tvGrandTotal.getText().toString());
        assertEquals(View.VISIBLE, sheet.binding.llEvreRo.getVisibility());
        // the add-on's info icon opens the "more info" sheet over the report, which stays visible behind it
        sheet.binding.ivEvreRo.performClick();
        ShadowLooper.idleMainLooper();
        app.credit.observers.MoreInfoFragment info = (app.credit.observers.MoreInfoFragment)
                report.getSupportFragmentManager().findFragmentByTag("MoreInfoFragment");
        assertNotEquals(android.graphics.PixelFormat.OPAQUE,
                info.getDialog().getWindow().getDecorView().getBackground().getOpacity());
        info.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue((sheet.binding.tvActualBaseAmount.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        sheet.binding.cbEvreRo.setChecked(false);
        assertEquals("₹ 1179", sheet.binding.tvGrandTotal.getText().toString());
        assertEquals(View.GONE, sheet.binding.llEvreRo.getVisibility());

        String token = "/BSP/api/v1/paymentSystem/generatePaymentToken";
        backend.server.answer(token, "{\"status\":true,\"statusCode\":\"200\",\"response\":{\"htmlForm\":\"<form action='https://gateway.example/pay'></form>\"}}");
        sheet.binding.tvPayment.performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        until(() -> (started[0] = Shadows.shadowOf(report).getNextStartedActivityForResult()) != null, "the token opens the payment page");
        ShadowActivity.IntentForResult payment = started[0];
        String sent = backend.server.requestsTo(token).get(0).body;
        assertTrue(sent, sent.contains("\"productType\":\"CREDIT_RECTIFICATION\"") && sent.contains("\"rectificationPlanName\":\"RECT_GST\""));
        assertFalse("the unticked add-on is not bought", sent.contains("CREDIT_HEALTH_PREMIUM_ADD_ON"));
        assertEquals(1007, payment.requestCode);

        com.calralia.paisabazar.calvafen.creditplus.activity.ScorePlusPaymentActivity page =
                BureauRouteTest.launch(com.calralia.paisabazar.calvafen.creditplus.activity.ScorePlusPaymentActivity.class, payment.intent);
        android.webkit.WebView web = page.findViewById(R.id.webview);
        assertTrue(Shadows.shadowOf(web).getLastLoadData().data.contains("gateway.example/pay"));
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://gateway.example/return?status=FAILURE");
        assertTrue("the gateway's failure closes the page", page.isFinishing());
        assertFalse(page.paymentSuccess);
        assertNotEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
    }
}
