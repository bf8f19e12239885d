package di;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pb.core.analytics.manager.AnalyticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import app.analytics.AnalyticsEvent;
import app.analytics.event.PassThroughEvent;
import testsupport.LoggedEvents;

import static org.junit.Assert.assertEquals;

/**
 * AnalyticsManager hands a routed event to its GA tracker, which logs it to the served Firebase
 * Analytics. Firebase has no app id here, so the test watches its logEvent entry point.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoggedEvents.class,
        instrumentedPackages = "com.google.firebase.analytics")
public class AnalyticsRoutingTest {

    @Test
    public void routedEventReachesFirebaseAnalyticsWithItsParams() {
        LoggedEvents.logged.clear();
        Context context = RuntimeEnvironment.getApplication();
        AnalyticsManager.INSTANCE.setTrackingId("homePage");
        HashMap<String, Object> params = new HashMap<>();
        params.put("category", "ratingWidget");
        params.put("action", "viewed");

        AnalyticsManager.INSTANCE.routeEvent(new PassThroughEvent("virtualScreenView", params), context);
        // An event that is not one of the product events is dropped.
        AnalyticsManager.INSTANCE.routeEvent(new AnalyticsEvent("ignored", params), context);

        assertEquals(1, LoggedEvents.logged.size());
        assertEquals("virtualScreenView", LoggedEvents.logged.get(0)[0]);
        Bundle sent = (Bundle) LoggedEvents.logged.get(0)[1];
        assertEquals("ratingWidget", sent.getString("category"));
        assertEquals("viewed", sent.getString("action"));
        // The shared fields and the screen the manager tracks go with it.
        assertEquals("central", sent.getString("lob"));
        assertEquals("homePage", sent.getString("screenName"));
    }
}
