package bureau;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;

/**
 * From home: the bottom bar's Offers tab. The report's current score carries its
 * date, as home's bureau banner reads it (DashboardHomeViewModel.updateBannerList).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeOffersTabTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @org.junit.Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    /** Home's bottom bar Offers tab (shown while home counts offers), tapped by a user with a received report, opens the offers screen. */
    @Test
    public void bottomBarOffersTabOpensTheOffersScreen() throws Exception {
        backend.server.answer("/MSP/api/v1/visit", BureauRouteTest.ok("{}"));
        backend.server.answer(BureauRouteTest.STATUS, BureauRouteTest.ok(ReportDashboardTest.withAdvisor(BureauRouteTest.profile("REPORT_RECEIVED",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":{\"score\":\"742\",\"lastUpdated\":\"01-06-2024\"}}}}"))));
        com.pb.util.prefs.AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        com.pb.module.home.view.activity.HomeActivity home = org.robolectric.Robolectric.buildActivity(com.pb.module.home.view.activity.HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) { }
        com.pb.util.prefs.AppPrefs.INSTANCE.setBureauProfileUpdated(true);
        // the bottom bar's listener, as the Offers tab's tap calls it
        new app.bureau.observers2.BottomBarProductListener(home).onProductClick("PAO");
        Intent next = BureauRouteTest.awaitStarted(home);
        assertEquals(com.melveTix.modules.rn.ui.activity.AppOffersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new", next.getStringExtra("userType"));
    }
}
