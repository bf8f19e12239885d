package api;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.melveren.helper.common.AppPreferences;
import com.melveren.utils.constants.IConstants;
import com.melveren.presenter.LoginPresenter;
import com.melveren.view.LoginView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import security.pin.PinEncryptor;
import standin.StandInServer;
import testsupport.StandInBackend;

/**
 * The Volley client: the card SDK's own request queue (Volley over HurlStack) sends an MPIN
 * login to the stand-in backend through the app.backend.host setting, and the customer id in the
 * answer is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolleyStandInTest {
    private static final String PATH = "/Partner/Middleware/API";
    private final List<String> seen = new ArrayList<>();

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        card.CardLoginTest.registeredUserOnBoundSim();
    }

    @Test
    public void mpinLoginGoesThroughTheVolleyQueueToTheStandInAndTheCustomerIdIsStored() throws Exception {
        // what the middleware answers on its path: its envelope around the login body
        JSONObject body = new JSONObject().put("ValidateMPINPartnersResponseBody",
                new JSONObject().put("STATUS", "SUCCESS").put("CIF", "CIF-5150").put("Token", "DEVICE-TOKEN-2"));
        JSONObject answer = new JSONObject()
                .put("Status", new JSONObject().put("StatusCode", "0").put("ErrorCode", "0").put("DisplayText", ""))
                .put("ResponseHeader", new JSONObject()
                        .put("MessageKey", new JSONObject().put("RequestUUID", "R-1"))
                        .put("ResponseMessageInfo", new JSONObject().put("MessageDateTime", "2026-12-15T10:00:00"))
                        .put("DeviceInfo", new JSONObject().put("DeviceID", "D-1"))
                        .put("AdditionalInfo", new JSONObject().put("SessionId", "S-1").put("SVersion", "1.0"))
                        .put("Security", new JSONObject().put("Token", new JSONObject()
                                .put("MessageHashKey", PinEncryptor.getInstance().generateHashResponseBody(body.toString())))))
                .put("ResponseBody", body);
        backend.server.answer(PATH, answer.toString());

        new LoginPresenter(view()).loginWithMPin("2580", false, "JS-SESSION");
        until(() -> !seen.isEmpty(), "the presenter is answered");

        assertEquals("[success]", seen.toString());
        StandInServer.Recorded request = backend.server.requestsTo(PATH).get(0);
        assertEquals("POST", request.method);
        assertTrue(request.body.contains("ValidateMPINPartners"));
        assertEquals("CIF-5150", AppPreferences.getCustomerId(RuntimeEnvironment.getApplication()));
    }

    private LoginView view() {
        return card.CardLoginTest.recordingView(seen);
    }
}
