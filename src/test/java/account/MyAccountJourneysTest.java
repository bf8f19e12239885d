package account;

import com.facebook.react.ReactApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calralia.paisabazar.digitalgold.DigitalGoldRnActivity;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.pb.util.prefs.AppPrefs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import app.session.prefs.UserPrefs;
import rnhost.JsHostStandIn;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;
import home.AppHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My account's journeys are RN screens: what their JS asks of the app's "Screen" module, from home's
 * step-up card product (the lead details' status screen: RnScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class},
        instrumentedPackages = "com.facebook.react")
public class MyAccountJourneysTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static final String RATING = "ratingWidgetConfiguration";

    @After
    public void tearDown() {
        // Remote config and the prefs object are shared by the whole run.
        FirebaseRemoteConfig.getInstance().setValue(RATING, "");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppPrefs.INSTANCE.setShowRatingWidgetOnFinish(false);
    }

    @Test
    public void stepUpCardAppliedInJsAsksForTheRatingOnCloseAndVoucherAndGoldReachJs() throws Exception {
        FirebaseRemoteConfig.getInstance().setValue(RATING, "{\"sbmApplied\":true}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        PbReactNativeEntryActivity card = AppHome.launch(AppHome.drawerItem(AppHome.open(), "SBM"), PbReactNativeEntryActivity.class);
        JsHostStandIn js = ((ShadowReactInstanceManager) Shadow.extract(((ReactApplication) card.getApplication())
                .getReactNativeHost().getReactInstanceManager())).js;

        // The referral voucher the app keeps is handed to JS.
        UserPrefs.putString(card, "referal_voucher", "WELCOME100");
        String referral = (String) js.callForPromise("Screen", "getReferalData").value;
        assertTrue(referral, referral.contains("\"voucherCode\":\"WELCOME100\""));
        // Gold to claim opens digital gold.
        js.call("Screen", "openGoldToClaim");
        assertEquals(DigitalGoldRnActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        // Applied for the card, then closed: the rating widget is asked for once.
        js.call("Screen", "onStepUpApplied");
        assertTrue(AppPrefs.INSTANCE.getStepUpApplied());
        js.call("Screen", "finish");
        assertTrue(card.isFinishing());
        assertTrue(AppPrefs.INSTANCE.getShowRatingWidgetOnFinish());
        assertFalse(AppPrefs.INSTANCE.getStepUpApplied());
    }
}
