package login;

import android.content.Intent;
import android.net.Uri;

import com.calralia.paisabazar.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melveTix.modules.app.ui.activity.SplashActivity;
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * WhatsApp sign-in as on a phone, in a process with no earlier sign-in screen: the sign-in
 * screen that opened WhatsApp is stopped when the link comes back, so only the new one the splash
 * opens can use the link's token.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppLinkSignInTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @org.junit.Before
    public void device() throws Exception {
        bureau.BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    /**
     * At sign-in (WhatsApp installed, its sign-in on in remote config) the WhatsApp button opens the
     * chat with the sign-in number and message, and the sign-in screen goes to the background; the user
     * opens the sign-in link it answers with: the app's splash takes the link and opens a new sign-in
     * screen, which sends its auth token; one the server did not issue is refused.
     */
    @Test
    public void whatsAppLinkOpenedAtSignInSendsItsAuthToken() throws Exception {
        android.content.pm.PackageInfo whatsApp = new android.content.pm.PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        FirebaseRemoteConfig.getInstance().setValue("login_types_config", "{\"isShowFB\":false,\"isShowGoogle\":false,\"isShowWA\":true,\"fbAppId\":\"x\"}");
        FirebaseRemoteConfig.getInstance().setValue("whats_app_login_number", "919000000001");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        try {
            org.robolectric.android.controller.ActivityController<PbLoginModuleActivity> screen = LoginFromStartTest.signInScreenFromTheLauncher();
            PbLoginModuleActivity login = screen.get();
            while (Shadows.shadowOf(login).getNextStartedActivity() != null) { }
            login.findViewById(R.id.llWhatsappBtn).performClick();
            Intent chat = Shadows.shadowOf(login).getNextStartedActivity();
            assertNotNull("the WhatsApp button opens the sign-in chat", chat);
            assertEquals("919000000001", chat.getData().getQueryParameter("phone"));
            assertEquals("Hi Lendora!\nHelp me log in to my account.", chat.getData().getQueryParameter("text"));
            // WhatsApp comes to the front: the sign-in screen is stopped
            screen.pause().stop();
        } finally {
            FirebaseRemoteConfig.getInstance().setValue("login_types_config", "");
            FirebaseRemoteConfig.getInstance().setValue("whats_app_login_number", "");
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?auth_token=wa-s7f-1"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals("no customer id: the splash opens a new sign-in screen",
                PbLoginModuleActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(PbLoginModuleActivity.class, next).setup();

        until(() -> "Link has expired.".equals(ShadowToast.getTextOfLatestToast()), "the unknown token is refused");
        StandInServer.Recorded call = backend.server.requestsTo("/SSOSP/api/v1/oauth/authorize").get(0);
        assertTrue(call.body, call.body.contains("\"auth_type\":\"auth_token\"") && call.body.contains("wa-s7f-1"));
    }

}
