package bureau;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.melveTix.modules.bureau.ui.fragments.BureauAdvisoryFragment;
import com.melveTix.modules.bureau.ui.fragments.HowAdvisoryWorksFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.session.prefs.UserPrefs;
import testsupport.LoggedEvents;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Await.until;

/**
 * From the app's start (home's credit report tile, a received report): the report's
 * advisory card (BureauAdvisoryFragment with its click handlers, CreditAdvisoryFragment.kt). A low
 * score shows the banner, whose button logs its click, then clicks the card's button, which logs
 * the apply click and opens the advisory journey; a bought advisor's button shows the how-it-works
 * sheet, whose close icon (MultiActionClickListener) dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {testsupport.ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class, LoggedEvents.class},
        instrumentedPackages = {"com.facebook.react", "com.google.firebase.analytics"})
public class CreditAdvisoryFromReportTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
        LoggedEvents.logged.clear();
    }

    /** The report with the given advisor block, opened from home; its advisory card once shown. */
    private BureauAdvisoryFragment advisoryCard(String advisor, CreditReportActivity[] report) throws Exception {
        UserPrefs.setCustomerProfile(RuntimeEnvironment.getApplication(), "{\"userId\":\"U-9\",\"firstName\":\"Asha\",\"lastName\":\"Rao\",\"mobileNumber\":\"9876543210\"}");
        String profile = BureauRouteTest.profile("REPORT_RECEIVED",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                        + "{\"score\":\"642\",\"scoreBand\":\"3\",\"lastUpdated\":\"01-06-2024\"}}}}")
                .replace("\"calvaFenType\":", "\"creditAdvisor\":{\"rankFactors\":[]},\"calvaFenType\":")
                .replace("\"bureauList\":", "\"creditAdvisor\":" + advisor + ",\"bureauList\":");
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(profile));
        report[0] = Robolectric.buildActivity(CreditReportActivity.class, next).setup().get();
        BureauAdvisoryFragment[] card = new BureauAdvisoryFragment[1];
        until(() -> report[0].getOffersFragment() != null
                && (card[0] = (BureauAdvisoryFragment) report[0].getOffersFragment().getChildFragmentManager()
                        .findFragmentById(R.id.advisory_container)) != null
                && card[0].getView() != null && card[0].requireView().getVisibility() == View.VISIBLE, "the advisory card is shown");
        while (Shadows.shadowOf(report[0]).getNextStartedActivity() != null) { }
        while (Shadows.shadowOf(report[0]).getNextStartedActivityForResult() != null) { }
        // a moment after the card shows (its buttons drop taps within 1.5 s of the last one)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return card[0];
    }

    private static List<String> clickLabels() {
        List<String> labels = new ArrayList<>();
        for (Object[] event : LoggedEvents.logged) {
            if ("buttonClick".equals(event[0])) labels.add(((Bundle) event[1]).getString("category") + "/" + ((Bundle) event[1]).getString("label"));
        }
        return labels;
    }

    @Test
    public void lowScoreBannerLogsBothClicksAndOpensTheAdvisoryJourney() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("showAdvisoryBannerOnBureau", "yes");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        CreditReportActivity[] report = new CreditReportActivity[1];
        BureauAdvisoryFragment card = advisoryCard("{\"eligible\":true,\"rankFactors\":[{\"SCORE_LEVEL\":\"LOW\",\"criteria\":\"LOWSCORE\"}]}", report);

        View banner = card.requireView().findViewById(R.id.btnImproveYourScoreNow);
        assertEquals("the low-score banner is shown", View.VISIBLE, ((View) banner.getParent()).getVisibility());
        LoggedEvents.logged.clear();
        banner.performClick();

        ShadowActivity.IntentForResult[] advisor = new ShadowActivity.IntentForResult[1];
        until(() -> (advisor[0] = Shadows.shadowOf(report[0]).getNextStartedActivityForResult()) != null, "the advisory journey opens");
        assertEquals("advisory", advisor[0].intent.getStringExtra("REACT_NATIVE_STACK_NAME"));
        assertEquals(10071, advisor[0].requestCode);
        // the banner's click, then the card button's (the bureau's status as its label)
        assertEquals(List.of("buAdvisoryDashboard/lowscoreAdvisory", "buAdvisoryApply/RR"), clickLabels());
        until(() -> backend.server.requests().toString().contains("creditAdvisor/createAdvisorLead"), "the advisor lead is asked for");
    }

    @Test
    public void boughtAdvisorShowsHowItWorksAndItsCloseIconDismissesIt() throws Exception {
        CreditReportActivity[] report = new CreditReportActivity[1];
        BureauAdvisoryFragment card = advisoryCard("{\"eligible\":true,\"lastPaymentDetails\":{\"paymentStatus\":\"SUCCESS\"},"
                + "\"rankFactors\":[{\"SCORE_LEVEL\":\"MEDIUM\",\"criteria\":\"UTILISATION\"}]}", report);

        card.requireView().findViewById(R.id.button_action).performClick();
        Fragment[] sheet = new Fragment[1];
        until(() -> (sheet[0] = report[0].getSupportFragmentManager()
                .findFragmentByTag(HowAdvisoryWorksFragment.class.getSimpleName())) != null && sheet[0].getView() != null, "the how-it-works sheet shows");
        assertTrue(clickLabels().contains("buAdvisoryApply/RR"));

        sheet[0].requireView().findViewById(R.id.icon_view).performClick();
        until(() -> report[0].getSupportFragmentManager().findFragmentByTag(HowAdvisoryWorksFragment.class.getSimpleName()) == null, "the sheet is dismissed");
        assertNotNull(card.getView());
    }
}
