package login;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.R;
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import login.ui.PbLoginFragment;
import login.ui.SsoLoginFragment;
import com.melveTix.utils.loginManagers.FbLoginManager;
import standin.StandInServer;
import testsupport.GoogleAccountStandIn;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static login.LoginFromStartTest.signInFromTheLauncher;

/**
 * Google and Facebook sign-in from the app's start (the launcher's sign-in screen): the
 * account's token goes to SSO's authorize at the stand-in, which links no customer to it, so the
 * app asks for the mobile number on the SSO form showing that account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GoogleAccountStandIn.ShadowIdentity.class, GoogleAccountStandIn.ShadowGoogleAuthUtil.class},
        instrumentedPackages = "com.google.android.gms.auth")
public class SocialSignInFromStartTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    /** As on the phone, the app's callbacks get the answers on the main thread, after the loader it shows. */
    @org.junit.Before
    public void device() throws Exception {
        bureau.BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    private static PbLoginFragment loginScreen(PbLoginModuleActivity login) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof PbLoginFragment) return (PbLoginFragment) f;
        }
        throw new AssertionError("no sign-in options shown");
    }

    private static void assertMobileFormFor(PbLoginModuleActivity login, String email) throws Exception {
        until(() -> login.getSupportFragmentManager().findFragmentByTag(SsoLoginFragment.class.getName()) != null,
                "the mobile number form");
        SsoLoginFragment form = (SsoLoginFragment) login.getSupportFragmentManager()
                .findFragmentByTag(SsoLoginFragment.class.getName());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, SsoLoginFragment.requireBinding(form).clUserDetails.getVisibility());
        assertEquals(email, SsoLoginFragment.requireBinding(form).tvEmail.getText().toString());
    }

    private StandInServer.Recorded authorizeCall() throws Exception {
        until(() -> !backend.server.requestsTo("/SSOSP/api/v1/oauth/authorize").isEmpty(), "SSO authorize is asked");
        return backend.server.requestsTo("/SSOSP/api/v1/oauth/authorize").get(0);
    }

    @Test
    public void googleAccountWithoutACustomerGoesToTheMobileNumberForm() throws Exception {
        PbLoginModuleActivity login = signInFromTheLauncher();
        PbLoginFragment screen = loginScreen(login);

        login.findViewById(R.id.btnLoginByGoogle).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentSenderRequest chooser = shadowOf(login).getLastIntentSenderRequest();
        assertNotNull("the Google button shows the account chooser (an account new to the app: one-tap's sign-up request)", chooser);

        screen.onActivityResult(20, Activity.RESULT_OK,
                GoogleAccountStandIn.picked("asha.rao@example.com", "Asha Rao", "id-token-1"));
        StandInServer.Recorded call = authorizeCall();
        assertTrue(call.body, call.body.contains(GoogleAccountStandIn.accessTokenFor("asha.rao@example.com"))
                && call.body.contains("\"socialProvider\":\"google\""));
        assertMobileFormFor(login, "asha.rao@example.com");
    }

    /** A Google account SSO knows signs in: its session (customer id, SSO token) is kept and the credit profile picks the next screen. */
    @Test
    public void googleAccountOfACustomerSignsInAndKeepsTheSession() throws Exception {
        backend.server.answer("/SSOSP/api/v1/oauth/authorize", "{\"status\":true,\"statusCode\":\"success\",\"response\":"
                + "{\"customerId\":\"C-4242\",\"glssToken\":\"glss-s16c\",\"mobileNo\":\"9876500042\",\"authorizationCode\":\"c-1\",\"state\":\"s\",\"expireAt\":\"2099-01-01 00:00:00\",\"glssTokenExpireAt\":\"2099-01-01 00:00:00\",\"ssoPbKeyExpireAt\":\"2099-01-01 00:00:00\"}}");
        backend.server.answer("/BSP/api/v1/bureauApplication/reportStatus", "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\","
                + "\"response\":{\"customerId\":\"C-4242\",\"status\":\"REPORT_FOUND\",\"bureauList\":[]}}");
        PbLoginModuleActivity login = signInFromTheLauncher();
        login.findViewById(R.id.btnLoginByGoogle).performClick();
        ShadowLooper.idleMainLooper();
        while (shadowOf(login).getNextStartedActivity() != null) { }
        loginScreen(login).onActivityResult(20, Activity.RESULT_OK,
                GoogleAccountStandIn.picked("asha.rao@example.com", "Asha Rao", "id-token-1"));

        until(() -> shadowOf(login).peekNextStartedActivity() != null, "a next screen");
        assertEquals(com.pb.module.home.view.activity.HomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("C-4242", com.pb.util.prefs.AppPrefs.INSTANCE.getBureauCustomerId());
        assertEquals("asha.rao@example.com", app.session.prefs.UserPrefs.INSTANCE.getUserEmail());
    }

    /**
     * Facebook's own login screen and Graph profile call (what FbLoginManager's callback waits on)
     * can't run offline: the profile it posts to FbLoginManager.loginResult is handed to the
     * screen's view model as that observer would. The form's buttons have words; its "change
     * account" goes back to the sign-in options, with no loader left over them.
     */
    @Test
    public void facebookAccountWithoutACustomerGoesToTheMobileNumberFormWhoseChangeAccountGoesBack() throws Exception {
        PbLoginModuleActivity login = signInFromTheLauncher();
        loginScreen(login).getViewModel().onFacebookResult(
                new FbLoginManager.LoginResult.Success("ravi.k@example.com", "Ravi K", "fb-1001", "EAAB-stand-in"));

        StandInServer.Recorded call = authorizeCall();
        assertTrue(call.body, call.body.contains("EAAB-stand-in") && call.body.contains("\"socialProvider\":\"facebook\""));
        assertMobileFormFor(login, "ravi.k@example.com");

        SsoLoginFragment form = (SsoLoginFragment) login.getSupportFragmentManager().findFragmentByTag(SsoLoginFragment.class.getName());
        assertEquals("Continue", SsoLoginFragment.requireBinding(form).btnContinue.getText().toString());
        assertEquals("Change account", SsoLoginFragment.requireBinding(form).btnChangeAccount.getText().toString());
        SsoLoginFragment.requireBinding(form).btnChangeAccount.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(loginScreen(login).isVisible());
        assertFalse(app.ui.loading.LoadingDialog.dialog != null && app.ui.loading.LoadingDialog.dialog.isShowing());
    }
}
