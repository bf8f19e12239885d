package analytics;

import android.app.Application;
import android.os.Bundle;

import com.calralia.paisabazar.fcm.notifications.FirebaseMessageService;
import com.google.firebase.messaging.RemoteMessage;
import com.melveTix.MainApplication;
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

import app.reactnative2.MainReactHost;
import rnhost.JsHostStandIn;
import standin.StandInServer;
import testsupport.LoggedEvents;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the app's start (MainApplication): the app's trackEvent and a received push (counted through
 * AnalyticsManager's GA tracker) reach Firebase Analytics (watched at its logEvent entry point: no
 * Firebase app id here), and a drop-off event the JS side sends through the app's "Screen" native
 * module reaches the push-notification API (the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoggedEvents.class, instrumentedPackages = "com.google.firebase.analytics")
public class AnalyticsFromStartTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() {
        LoggedEvents.logged.clear();
    }

    @Test
    public void appTrackEventLogsTheNamedEventWithItsParamsTyped() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("source", "app_android");
        params.put("amount", 500000);
        params.put("rate", 10.5);

        app.trackEvent("plQuoteClick", params);
        // an event without a name is not logged
        app.trackEvent("", params);

        assertEquals(1, LoggedEvents.logged.size());
        assertEquals("plQuoteClick", LoggedEvents.logged.get(0)[0]);
        Bundle sent = (Bundle) LoggedEvents.logged.get(0)[1];
        assertEquals("app_android", sent.getString("source"));
        assertEquals(500000L, sent.getLong("amount"));
        assertEquals(10.5, sent.getDouble("rate"), 0);
    }

    @Test
    public void receivedPushIsCountedInGoogleAnalyticsWithItsLabel() {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        Map<String, String> data = new HashMap<>();
        data.put("title", "Offer");
        data.put("label", "plOffer");
        data.put("redirectionProductType", "2001");
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("pb@fcm.googleapis.com").setData(data).build());
        ShadowLooper.idleMainLooper();

        assertEquals(1, LoggedEvents.logged.size());
        assertEquals("buttonClick", LoggedEvents.logged.get(0)[0]);
        Bundle sent = (Bundle) LoggedEvents.logged.get(0)[1];
        assertEquals("notification", sent.getString("category"));
        assertEquals("received", sent.getString("action"));
        assertEquals("plOffer", sent.getString("label"));
    }

    @Test
    public void jsDropoffEventReachesThePushNotificationApi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainReactHost reactHost = (MainReactHost) ((MainApplication) app).getReactNativeHost();
        JsHostStandIn js = new JsHostStandIn(app, reactHost.createPackages());

        js.call("Screen", "sendDropoffEvent", "{\"eventName\":\"ccDropoff\",\"product\":\"creditCard\",\"leadId\":\"7\",\"step\":\"otp\"}");

        String path = "/SP/api/v1/notification";
        until(() -> !backend.server.requestsTo(path).isEmpty(), path);
        List<StandInServer.Recorded> sent = backend.server.requestsTo(path);
        assertEquals(1, sent.size());
        String body = sent.get(0).body;
        assertTrue(body, body.contains("\"eventName\":\"ccDropoff\""));
        assertTrue(body, body.contains("\"leadId\":\"7\""));
        assertTrue(body, body.contains("\"step\":\"otp\""));
    }
}
