package push;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calralia.paisabazar.fcm.notifications.FirebaseMessageService;
import com.google.firebase.messaging.RemoteMessage;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.module.home.view.activity.HomeActivity;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.pb.util.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.LoggedEvents;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push for a signed-in customer reaches the app's registered messaging service,
 * FcmNotificationRouter picks the factory for its redirectionProductType, and the posted
 * notification's tap opens the screen that factory's redirect (app/notification/redirect) names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class, LoggedEvents.class},
        instrumentedPackages = {"com.facebook.react", "com.google.firebase.analytics"})
public class PushRedirectsTest {

    private static final String RN = PbReactNativeEntryActivity.class.getName();
    private static final String HOME = HomeActivity.class.getName();

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
    }

    /** The push received by the service; the tap intent of the one notification it posts (null: opens nothing). */
    private Intent tapOf(String type, String... extra) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Push " + type);
        data.put("redirectionProductType", type);
        for (int i = 0; i < extra.length; i += 2) {
            data.put(extra[i], extra[i + 1]);
        }
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("pb@fcm.googleapis.com").setData(data).build());
        ShadowLooper.idleMainLooper();
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals("notifications for " + type, 1, posted.size());
        return posted.get(0).contentIntent == null ? null : shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    private static void assertOpens(Intent tap, String screen, String stack) {
        assertEquals(screen, tap.getComponent().getClassName());
        assertEquals(stack, tap.getStringExtra("REACT_NATIVE_STACK_NAME"));
        assertTrue(tap.getBooleanExtra("IS_NOTIFICATION_TAP", false));
    }

    @Test
    public void eachRoutedTypesTapOpensItsRedirectsScreen() {
        Intent card = tapOf("1001");
        assertOpens(card, RN, "credit_card");
        assertOpens(tapOf("2001"), RN, "personal_loan");
        assertOpens(tapOf("6001"), RN, "business_loan");
        assertOpens(tapOf("3001"), RN, "mutual_fund");
        Intent homeLoan = tapOf("8000");
        assertOpens(homeLoan, RN, "home_loan");
        assertEquals("HL", homeLoan.getStringExtra("source"));
        assertOpens(tapOf("8005"), RN, "loan_against_property");
        assertOpens(tapOf("13000", "federalGuid", "fed-1"), RN, "federal_card");
        Intent chr = tapOf("1501");
        assertOpens(chr, HOME, null);
        assertTrue(chr.getBooleanExtra("open_chr_dialog", false));
        assertOpens(tapOf("1101"), HOME, null);
        Intent web = tapOf("9001", "metaData", "{\"webUrl\":\"https://offers.example/pl\"}");
        assertOpens(web, AppWebViewActivity.class.getName(), null);
        assertEquals("https://offers.example/pl", web.getStringExtra("URL"));
        // the page opens signed in: a push's page carries the session key (KEY_FROM_NOTIFICATION)
        AppWebViewActivity page = Robolectric.buildActivity(AppWebViewActivity.class, web).setup().get();
        String loaded = shadowOf((android.webkit.WebView) page.findViewById(com.calralia.paisabazar.R.id.webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/pl?utm_source=app_android&from_app=true&glssKey="));
        Intent referral = tapOf("9004");
        assertEquals(Intent.ACTION_VIEW, referral.getAction());
        assertEquals("https://referral.example/invite", referral.getDataString());

        // the credit-card tap opens the RN entry screen on the credit_card journey
        PbReactNativeEntryActivity screen = Robolectric.buildActivity(PbReactNativeEntryActivity.class, card).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("credit_card", screen.stackName);
    }

    /** The screen a push's tap opens counts the push as clicked, under its label (MainApplication's NotificationCallbacks). */
    @Test
    public void openingAPushsScreenCountsItAsClickedWithItsLabel() {
        Intent web = tapOf("9001", "label", "plOffer", "metaData", "{\"webUrl\":\"https://offers.example/pl\"}");
        LoggedEvents.logged.clear();
        Robolectric.buildActivity(AppWebViewActivity.class, web).setup();
        ShadowLooper.idleMainLooper();
        boolean clicked = false;
        for (Object[] event : LoggedEvents.logged) {
            android.os.Bundle sent = (android.os.Bundle) event[1];
            clicked |= "notification".equals(sent.getString("category")) && "clicked".equals(sent.getString("action")) && "plOffer".equals(sent.getString("label"));
        }
        assertTrue(clicked);
    }

    @Test
    public void actionButtonOpensItsOwnTypeAndTheTapStillOpensThePushsType() {
        for (int i = 0; i < 3; i++) {
            Intent tap = tapOf("8000", "redirectionActionProductType", "8005", "redirectionActionLabel", "Loan against property");
            Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
            assertOpens(tap, RN, "home_loan");
            assertOpens(shadowOf(posted.actions[0].actionIntent).getSavedIntent(), RN, "loan_against_property");
        }
    }

    @Test
    public void stepUpPushOpensTheStepUpCardJourney() {
        assertOpens(tapOf("1201"), RN, "step_up_card");
    }

    /** The tap on a push of this type opens home, which asks for the report status (this profile) and opens the report: its intent. */
    private Intent reportFromPush(String type, String profile) throws Exception {
        bureau.BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
        backend.server.answer("/MSP/api/v1/visit", bureau.BureauRouteTest.ok("{}"));
        backend.server.answer("/BSP/api/v1/bureauApplication/reportStatus", bureau.BureauRouteTest.ok(profile));
        AppPrefs.INSTANCE.setBureauProfileUpdated(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tapOf(type)).setup().get();
        Intent[] report = new Intent[1];
        testsupport.Await.until(() -> {
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && CreditReportActivity.class.getName().equals(next.getComponent().getClassName())) report[0] = next;
            }
            return report[0] != null;
        }, "home opens the credit report");
        return report[0];
    }

    @Test
    public void reportPushTapOpensHomeThenTheReportWithThePushsType() throws Exception {
        Intent report = reportFromPush("5002", bureau.BureauRouteTest.profile("REPORT_RECEIVED", "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\"}"));
        assertEquals("5002", report.getStringExtra("redirectionProductType"));
        assertTrue(report.getBooleanExtra("IS_NOTIFICATION_TAP", false));
    }

    /** A credit-alert push (5005) opens the CIBIL report, which opens the credit alerts journey for the segment the backend names. */
    @Test
    public void creditAlertPushOpensTheReportThenTheAlertsJourneyForTheUsersSegment() throws Exception {
        backend.server.answer("/BSP/api/v2/creditAlerts/getUserAlertSegment", bureau.BureauRouteTest.ok("{\"creditAlertValidity\":30,\"isCHRPaid\":0,"
                + "\"alertSegment\":{\"segment\":\"RA_PROMPT\",\"segmentType\":\"NUDGE\",\"segmentMessage\":\"\"}}"));
        Intent tap = reportFromPush("5005", bureau.ReportDashboardTest.withAdvisor(bureau.BureauRouteTest.profile("REPORT_RECEIVED",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                        + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\"}}}}")));
        CreditReportActivity report = bureau.BureauRouteTest.launch(CreditReportActivity.class, tap);
        Intent[] alerts = new Intent[1];
        testsupport.Await.until(() -> {
            for (Intent next; (next = shadowOf(report).getNextStartedActivity()) != null; ) {
                if ("credit_alerts".equals(next.getStringExtra("REACT_NATIVE_STACK_NAME"))) alerts[0] = next;
            }
            return alerts[0] != null;
        }, "the report opens the credit alerts");
        assertEquals(RN, alerts[0].getComponent().getClassName());
        assertEquals("RA_PROMPT", alerts[0].getStringExtra("segment"));
    }

    @Test
    public void savingsPushOpensFinanceManagementOnlyWhenSmsCanBeRead() {
        assertOpens(tapOf("4002"), HOME, null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        Intent tap = tapOf("4002");
        assertOpens(tap, RN, "finance_management");
        assertEquals("4002", tap.getStringExtra("redirectionProductType"));
    }

    @Test
    public void detailPushesWithoutMetaInformationOrCardIdOpenNothing() {
        assertNull(tapOf("1002"));
        assertNull(tapOf("2002"));
        assertNull(tapOf("8002"));
        assertNull(tapOf("13000"));
        assertOpens(tapOf("1002", "metaData", "{\"offerId\":\"9\"}"), RN, "credit_card");
    }

    /** A push naming a picture is posted once ImageDownloader has fetched it, as a big picture with the push's tap and action. */
    @Test
    public void pushWithAPictureIsShownBigWithItsTapAndAction() throws Exception {
        backend.server.answer("/offer.png", "picture");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, String> data = new HashMap<>();
        data.put("title", "Home loan offer");
        data.put("message", "Rates from 8.4%");
        data.put("redirectionProductType", "8000");
        data.put("redirectionActionProductType", "8005");
        data.put("imageUrl", backend.server.url() + "/offer.png");
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("pb@fcm.googleapis.com").setData(data).build());
        testsupport.Await.until(() -> !shadowOf(manager).getAllNotifications().isEmpty(), "picture push posted");
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(posted.extras.containsKey(Notification.EXTRA_PICTURE));
        assertEquals("Rates from 8.4%", posted.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertOpens(shadowOf(posted.contentIntent).getSavedIntent(), RN, "home_loan");
        assertOpens(shadowOf(posted.actions[0].actionIntent).getSavedIntent(), RN, "loan_against_property");
    }
}
