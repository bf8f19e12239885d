package p5.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import app.telladex.LogoutHost;

import com.melveren.helper.common.AppPreferences;
import com.melveren.helper.common.DataHelper;
import com.melveren.presenter.LoginPresenter;
import com.melveren.utils.MyCardApplication;
import com.melveren.utils.constants.IConstants;
import com.melveren.view.LoginView;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSubscriptionManager;

import cardmiddleware.MiddlewareStandIn;

/**
 * Card SDK login by MPIN: the request passes the SDK's root/Frida/proxy checks (a clean test
 * device), reaches the stand-in middleware with the MPIN encrypted, and the answer reaches the
 * view; a wrong MPIN is refused.
 */
@RunWith(RobolectricTestRunner.class)
// MainApplication (part 1) is not in this branch yet; the plain Application hosts the test till then.
@Config(application = Application.class)
public class CardLoginTest {
    private static final String ICCID = "8991000000000000001";
    private final List<String> seen = new ArrayList<>();
    private MiddlewareStandIn middleware;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyCardApplication.getInstance().onCreate(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setIccId(ICCID).buildSubscriptionInfo());
        // a registered user whose device is bound to this SIM
        AppPreferences.setToken(app, "DEVICE-TOKEN-1");
        AppPreferences.setAppDeviceBinding(app, ICCID);

        middleware = new MiddlewareStandIn().on("ValidateMPINPartners", r -> {
            String mpin = new String(Base64.decode(r.clear("ValidateMPINPartnersRequestBody", "MPIN"), Base64.NO_WRAP), StandardCharsets.UTF_8);
            if (!"2580".equals(mpin)) {
                return MiddlewareStandIn.fail("LGIN0001", "Incorrect MPIN. 2 attempts left");
            }
            try {
                return new JSONObject().put("ValidateMPINPartnersResponseBody",
                        new JSONObject().put("STATUS", "SUCCESS").put("CIF", "CIF-4711").put("Token", "DEVICE-TOKEN-2"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).install();
    }

    private LoginView view() {
        return new LoginView() {
            public void alreadyLoggedIn(String message, String extra) { seen.add("already:" + message); }
            public void loginFailure(String errorMessage) { seen.add("failure:" + errorMessage); }
            public void loginSuccess() { seen.add("success"); }
            public void proceedToDeviceVerification() { seen.add("verify"); }
            public void showRegistrationScreen(String displayText) { seen.add("register:" + displayText); }
            public WeakReference<Context> getViewContext() { return new WeakReference<>(RuntimeEnvironment.getApplication()); }
            public void showProgress() { }
            public void hideProgress() { }
            public void genericError(IConstants.GenericError error) { seen.add("generic:" + error); }
            public void onSSLPinningFailed() { seen.add("ssl"); }
            public void onSessionExpired(String message) { seen.add("expired:" + message); }
            public void isRooted() { seen.add("rooted"); }
            public void showError(String message) { seen.add("error:" + message); }
        };
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && seen.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rightMpinLogsInAndKeepsTheCustomerId() throws Exception {
        new LoginPresenter(view()).loginWithMPin("2580", false, "JS-SESSION");
        awaitAnswer();

        assertEquals("[success]", seen.toString());
        assertEquals(1, middleware.received.size());
        assertEquals("https://middleware.example/Partner/Middleware/API", middleware.received.get(0).url);
        assertEquals("N", middleware.received.get(0).body.getJSONObject("ValidateMPINPartnersRequestBody").getString("ForceToLogin"));
        assertEquals("CIF-4711", AppPreferences.getCustomerId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void wrongMpinIsRefused() throws Exception {
        new LoginPresenter(view()).loginWithMPin("1111", false, "JS-SESSION");
        awaitAnswer();

        assertEquals("[failure:Incorrect MPIN. 2 attempts left]", seen.toString());
        assertTrue(AppPreferences.getCustomerId(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        middleware.on("LOGOUT", r -> new JSONObject());
        DataHelper.getInstance().setCustomerDeviceToken("DEVICE-TOKEN-1");
        LogoutHost.INSTANCE.setListener(new LogoutHost.LogoutListener() {
            public void onLogoutSuccess() { seen.add("logout"); }
            public void onLogoutFail(String error) { seen.add("logoutFail:" + error); }
            public void onSessionExtendSuccess() { seen.add("extended"); }
            public void onSessionExtendFail(String error) { seen.add("extendFail:" + error); }
        });
        LogoutHost.INSTANCE.getPresenter().logoutUser();
        awaitAnswer();

        assertEquals("[logout]", seen.toString());
        assertEquals("LOGOUT", middleware.received.get(0).service);
        assertNull(DataHelper.getInstance().getCustomerDeviceToken());
    }
}
