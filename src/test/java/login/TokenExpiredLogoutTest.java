package login;

import android.app.Application;
import android.content.Intent;

import com.pb.services.LogoutServices;
import com.pb.util.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.session.prefs.UserPrefs;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The token-expired broadcast: a signed-in user whose SSO session the server no longer
 * knows. A screen's resume asks for a token, SSO refuses it (401), the broadcast starts the logout
 * service, which signs out and restarts the app; the sign-in screen it reaches then stays (no
 * second logout).
 */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiredLogoutTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Test
    public void expiredSessionFoundOnResumeLogsOutOnce() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        UserPrefs.INSTANCE.setUserMobile("9876500077");
        app.sso2.SsoPrefs.INSTANCE.setGlssToken("glss-unknown-to-sso");
        Robolectric.buildActivity(com.pb.module.home.view.activity.HomeActivity.class).setup();
        testsupport.Await.until(() -> logoutServiceStarted(application), "the logout service is started");
        Intent logout = new Intent(application, LogoutServices.class).putExtra("channelId", notifier.NotificationHelper.CHANNEL_ID);
        Robolectric.buildService(LogoutServices.class, logout).create().startCommand(0, 1);
        assertEquals("", app.sso2.SsoPrefs.INSTANCE.getGlssToken());

        while (shadowOf(application).getNextStartedActivity() != null) { } // (the app's restart, as signInFromTheLauncher starts it)
        LoginFromStartTest.signInFromTheLauncher();
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, backend.server.requestsTo("/SSOSP/api/v1/oauth/authorize").size());
        assertFalse(logoutServiceStarted(application));
    }

    private static boolean logoutServiceStarted(Application application) {
        boolean started = false;
        for (Intent i; (i = shadowOf(application).getNextStartedService()) != null; ) {
            started |= LogoutServices.class.getName().equals(i.getComponent().getClassName());
        }
        return started;
    }
}
