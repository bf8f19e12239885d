package bureau;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.session.prefs.UserPrefs;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Await.until;

/**
 * The offer pop-up, from the app's start (its own class: the offers answer it needs
 * stays cached for the process): signed-in home -> credit report; the offers answer's pop-up
 * (bureau_popup on) shows a moment later, and its close tells the report, which holds pop-ups
 * back for a day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {testsupport.ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class},
        instrumentedPackages = "com.facebook.react")
public class OfferPopUpFromReportTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    @Test
    public void closedOfferPopUpIsHeldBackForADay() throws Exception {
        FirebaseRemoteConfig.getInstance().setValue("bureau_popup", "true");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        try {
            backend.server.answer("/BSP/api/v1/offer/getOffers", BureauRouteTest.ok("{\"crosssellable\":{\"products\":{\"count\":0,\"product\":{}},"
                    + "\"popupDetails\":[{\"subProductType\":\"PLBT\",\"productType\":\"PL\",\"segment\":\"PLBT\",\"bannerTitle\":\"Move your loan\","
                    + "\"action\":{\"carouselAction\":[{\"type\":\"APPLY_AND_REDIRECT\",\"supportedSites\":[\"APP\"]}],"
                    + "\"quoteApplyAction\":[],\"formSubmitAction\":[],\"appJourney\":[]}}]}}"));
            CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
            until(() -> {
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                return report.getSupportFragmentManager().findFragmentByTag("OfferDetailsDialogFragment") != null;
            }, "the offer pop-up shows; asked: " + backend.server.requests());
            assertEquals(0L, UserPrefs.getLong(report, "popup_timestamp"));

            Fragment popUp = report.getSupportFragmentManager().findFragmentByTag("OfferDetailsDialogFragment");
            popUp.requireView().findViewById(com.calralia.paisabazar.R.id.close_button).performClick();
            assertTrue("the report keeps when the pop-up was closed", UserPrefs.getLong(report, "popup_timestamp") > 0L);
        } finally {
            FirebaseRemoteConfig.getInstance().setValue("bureau_popup", "false");
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }
}
