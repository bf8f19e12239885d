package rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.TryAgainActivity;
import com.melveTix.modules.rn.ui.activity.AppOffersActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bureau.BureauRouteTest;
import testsupport.ShadowArguments;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

/** The RN offers screen from the app's start: signed-in home, credit report tile, no report yet (NO_HIT) -> try again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class, ShadowArguments.class},
        instrumentedPackages = "com.facebook.react")
public class OffersFromTryAgainTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    /** The try-again screen's header offers icon opens the offers screen for a no-hit user. */
    @Test
    public void tryAgainOffersIconOpensTheOffersScreenForANoHitUser() throws Exception {
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend,
                BureauRouteTest.ok(BureauRouteTest.profile("NO_HIT", "{\"applicationId\":\"APP-1\"}")));
        TryAgainActivity tryAgain = RnScreensTest.open(TryAgainActivity.class, next);

        tryAgain.findViewById(R.id.load_offers).performClick();
        AppOffersActivity offers = RnScreensTest.open(AppOffersActivity.class, shadowOf(tryAgain).getNextStartedActivity());

        Bundle props = offers.reactRootView.getAppProperties();
        assertEquals("offers", props.getString("COMPONENT_TYPE"));
        assertEquals("nohit", props.getString("userType"));
        assertSame(RnScreensTest.reactInstance(), offers.reactRootView.getReactInstanceManager());
    }
}
