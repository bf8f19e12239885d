package s8a;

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
import standin.StandInServer;
import testsupport.GoogleAccountStandIn;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static s7f.LoginFromStartTest.await;
import static s7f.LoginFromStartTest.signInFromTheLauncher;

/**
 * Job 4, Google sign-in from the app's start: the launcher's sign-in screen, the Google button
 * shows the one-tap account chooser; the picked account's token goes to SSO's authorize at the
 * stand-in, which links no customer to it, so the app asks for the mobile number on the SSO form
 * showing that Google account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GoogleAccountStandIn.ShadowIdentity.class, GoogleAccountStandIn.ShadowGoogleAuthUtil.class},
        instrumentedPackages = "com.google.android.gms.auth")
public class GoogleSignInFromStartTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Test
    public void googleAccountWithoutACustomerGoesToTheMobileNumberForm() throws Exception {
        PbLoginModuleActivity login = signInFromTheLauncher();
        PbLoginFragment screen = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof PbLoginFragment) screen = (PbLoginFragment) f;
        }
        assertNotNull(screen);

        login.findViewById(R.id.btnLoginByGoogle).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentSenderRequest chooser = shadowOf(login).getLastIntentSenderRequest();
        assertNotNull("the Google button shows the account chooser", chooser);

        screen.onActivityResult(20, Activity.RESULT_OK,
                GoogleAccountStandIn.picked("asha.rao@example.com", "Asha Rao", "id-token-1"));
        await(() -> !backend.server.requestsTo("/SSOSP/api/v1/oauth/authorize").isEmpty(), "SSO authorize is asked");
        StandInServer.Recorded call = backend.server.requestsTo("/SSOSP/api/v1/oauth/authorize").get(0);
        assertTrue(call.body, call.body.contains(GoogleAccountStandIn.accessTokenFor("asha.rao@example.com"))
                && call.body.contains("\"socialProvider\":\"google\""));

        await(() -> login.getSupportFragmentManager().findFragmentByTag(SsoLoginFragment.class.getName()) != null,
                "the mobile number form");
        SsoLoginFragment form = (SsoLoginFragment) login.getSupportFragmentManager()
                .findFragmentByTag(SsoLoginFragment.class.getName());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, SsoLoginFragment.requireBinding(form).clUserDetails.getVisibility());
        assertEquals("asha.rao@example.com", SsoLoginFragment.requireBinding(form).tvEmail.getText().toString());
    }
}
