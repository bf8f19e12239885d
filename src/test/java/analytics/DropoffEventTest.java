package analytics;

import android.app.Application;

import com.pb.core.analytics.dropoff.DropoffEventManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import app.event.MapEventFifth;
import app.event.MapEventThird;
import standin.StandInServer;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Drop-off events reach the push-notification API of their product (the stand-in server). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DropoffEventTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private List<StandInServer.Recorded> await(String path) throws InterruptedException {
        until(() -> !backend.server.requestsTo(path).isEmpty(), path);
        return backend.server.requestsTo(path);
    }

    @Test
    public void creditCardDropoffIsPostedWithLeadInPayloadAndCustomerOnlyThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, Object> params = new HashMap<>();
        params.put("leadId", 7);
        params.put("customerId", "9");
        params.put("step", "otp");

        DropoffEventManager.INSTANCE.dispatchEvent(new MapEventThird("ccDropoff", params), app);

        List<StandInServer.Recorded> sent = await("/SP/api/v1/notification");
        assertEquals(1, sent.size());
        String body = sent.get(0).body;
        assertTrue(body, body.contains("\"eventName\":\"ccDropoff\""));
        assertTrue(body, body.contains("\"payload\":{\"leadId\":\"7\",\"customerId\":\"9\",\"metaData\":{"));
        assertTrue(body, body.contains("\"step\":\"otp\""));
        // the customer id leaves the event's params, so metaData no longer carries it
        assertFalse(params.containsKey("customerId"));
    }

    @Test
    public void homeLoanDropoffGoesToItsOwnEndpointWithCustomerAtTopLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", "9");

        DropoffEventManager.INSTANCE.dispatchEvent(new MapEventFifth("hlDropoff", params), app);

        List<StandInServer.Recorded> sent = await("/slim_services/service.php/createPushNotificationHL");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).body, sent.get(0).body.startsWith("{\"type\":\"app\",\"eventName\":\"hlDropoff\",\"customerId\":\"9\""));
    }
}
