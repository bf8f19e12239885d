package bureau;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.update.UpdateController;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Await.until;

/**
 * The strips on the report dashboard opened from home: the in-app update strip, which
 * goes once the update is downloaded, the score card's refresh strip, which the user
 * closes, and the WhatsApp consent strip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {testsupport.ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class},
        instrumentedPackages = "com.facebook.react")
public class ReportStripsTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    private CreditReportActivity openReport(String profile) throws Exception {
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(ReportDashboardTest.withAdvisor(profile)));
        return BureauRouteTest.launch(CreditReportActivity.class, next);
    }

    private static final String RECEIVED = BureauRouteTest.profile("REPORT_RECEIVED",
            "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                    + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\"}}}}");

    /** An update Play offers shows the report's strip with its Update button; once downloaded, the strip goes with its progress ring and status. */
    @Test
    public void updateStripOnTheReportGoesWithItsProgressOnceTheUpdateIsDownloaded() throws Exception {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        fake.setUpdateAvailable(600);
        UpdateController controller = new UpdateController(RuntimeEnvironment.getApplication());
        controller.appUpdateManager = fake;
        UpdateController.Companion.setInstance(controller);

        CreditReportActivity report = openReport(RECEIVED);
        View button = report.findViewById(R.id.button_cta);
        until(button::isShown, "the report offers the update");
        assertEquals("A new version of the app is available", ((TextView) report.findViewById(R.id.report_status)).getText().toString());
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the update flow runs", fake.isConfirmationDialogVisible());
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        ShadowLooper.idleMainLooper();
        assertTrue("downloading shows the ring", report.findViewById(R.id.report_progress).isShown());

        fake.downloadCompletes();
        ShadowLooper.idleMainLooper();
        assertFalse("no ring turns after the download", report.findViewById(R.id.report_progress).isShown());
        assertFalse("no download status is left", report.findViewById(R.id.report_status).isShown());
        assertTrue("the language switch stays", report.findViewById(R.id.back).isShown());
    }

    /**
     * A refresh the bureau keeps failing ends, after four retries, on the score card's "try
     * after some time" strip, whose close control (absent while the update is offered) has a size and
     * closes it.
     */
    @Test
    public void refreshThatKeepsFailingEndsOnAStripTheUserCloses() throws Exception {
        String refresh = "/BSP/api/v2/bureauApplication/refreshUserApplicationByBureau";
        backend.server.answer(refresh, 500, "{}");
        CreditReportActivity report = openReport(RECEIVED.replace("\"bureauList\":", "\"onDemandRefreshBureauList\":[\"CIBIL\"],\"bureauList\":"));
        TextView[] action = new TextView[1];
        until(() -> (action[0] = report.findViewById(R.id.retryRefresh)) != null && action[0].isShown(), "the score card offers the update");
        assertFalse("no close control beside the offer", report.findViewById(R.id.updatePillText).isShown());
        action[0].performClick();
        for (int tries = 1; tries <= 4; tries++) {
            int asked = tries;
            until(() -> backend.server.requestsTo(refresh).size() >= asked && action[0].isShown()
                    && report.getString(R.string.btn_retry).contentEquals(action[0].getText()), "retry " + tries + " offered");
            action[0].performClick();
        }
        View close = report.findViewById(R.id.updatePillText);
        TextView text = report.findViewById(R.id.refreshText);
        until(() -> backend.server.requestsTo(refresh).size() >= 5 && close.isShown()
                && report.getString(R.string.text_tool_unavailable).contentEquals(text.getText()), "the strip gives up");
        close.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue("the strip's close control has a size", close.getMeasuredWidth() > 0 && close.getMeasuredHeight() > 0);
        close.performClick();
        assertFalse("the strip closes", ((View) close.getParent()).isShown());
    }

    /**
     * With the WhatsApp consent stored as not given and remote config asking for the strip,
     * the dashboard shows it; its worded button asks the backend for the consent.
     */
    @Test
    public void whatsAppStripOnTheDashboardHasAWordedButtonThatAsksForTheConsent() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("android_show_whatsapp_bureau", "show");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        com.pb.util.prefs.AppPrefs.INSTANCE.setConsentStatus("false");
        try {
            CreditReportActivity report = openReport(RECEIVED);
            View[] strip = new View[1];
            until(() -> (strip[0] = report.findViewById(R.id.detail_card)) != null && strip[0].isShown(), "the WhatsApp strip shows");
            TextView button = strip[0].findViewById(R.id.action_button);
            assertEquals("Enable", button.getText().toString());
            button.performClick();
            until(() -> backend.server.requests().toString().contains("obvidex/preference"), "the consent is asked for");
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("android_show_whatsapp_bureau", "hide");
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }
}
