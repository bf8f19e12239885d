package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calralia.paisabazar.R;
import com.melveTix.modules.app.ui.activity.SplashActivity;
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity;
import com.melveTix.modules.login.ui.fragment.PbOtpVerificationFragment;
import com.pb.module.home.view.activity.HomeActivity;
import com.melveTix.modules.bureau.ui.activity.BureauOnboardingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import databinding.FragmentPbOtpBinding;
import login.ui.SsoLoginFragment;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the app's start: no customer id, the splash opens sign-in; "mobile number" opens the
 * SSO form, a 10-digit number opens the OTP sheet which asks the stand-in for an OTP; resend comes
 * back after 30 s; a wrong OTP is refused and keeps the user there; the issued one signs in, the
 * credit profile is fetched and its answer picks the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFromStartTest {

    static final String OTP = "/SSOSP/api/v1/customer/otp";
    static final String STATUS = "/BSP/api/v1/bureauApplication/reportStatus";
    static final String MOBILE = "9876500031";

    @Rule public final StandInBackend backend = new StandInBackend();

    /** As on the phone, the app's callbacks get the answers on the main thread, after the loader it shows. */
    @org.junit.Before
    public void device() throws Exception {
        bureau.BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    /** The launcher with no customer id kept, through to the sign-in screen it starts. */
    public static PbLoginModuleActivity signInFromTheLauncher() {
        return signInScreenFromTheLauncher().get();
    }

    /** As {@link #signInFromTheLauncher()}, with the sign-in screen's controller to move it through its states. */
    static org.robolectric.android.controller.ActivityController<PbLoginModuleActivity> signInScreenFromTheLauncher() {
        return signInScreenFrom(launcherIntent());
    }

    private static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** The sign-in screen the splash, started with this intent (the launcher's, or a link), opens for a user not signed in. */
    static org.robolectric.android.controller.ActivityController<PbLoginModuleActivity> signInScreenFrom(Intent start) {
        // not signed in (an earlier test of this run may have signed in: the prefs store outlives it)
        com.pb.util.prefs.AppPrefs.INSTANCE.setBureauCustomerId("");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(PbLoginModuleActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<PbLoginModuleActivity> login =
                Robolectric.buildActivity(PbLoginModuleActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return login;
    }

    /** The sign-in screen's mobile form, given a 10-digit number, and the OTP sheet it opens. */
    private static PbOtpVerificationFragment otpSheet(PbLoginModuleActivity login) {
        login.findViewById(R.id.btnLoginByEMail).performClick();
        ShadowLooper.idleMainLooper();
        SsoLoginFragment form = (SsoLoginFragment) login.getSupportFragmentManager()
                .findFragmentByTag(SsoLoginFragment.class.getName());
        assertNotNull("the mobile sign-in form is shown", form);

        SsoLoginFragment.requireBinding(form).etMobile.setText(MOBILE);
        ShadowLooper.idleMainLooper();
        PbOtpVerificationFragment sheet = null;
        for (Fragment f : form.getChildFragmentManager().getFragments()) {
            if (f instanceof PbOtpVerificationFragment) sheet = (PbOtpVerificationFragment) f;
        }
        assertNotNull("a 10-digit number opens the OTP sheet", sheet);
        return sheet;
    }

    @Test
    public void mobileOtpSignInRefusesAWrongOtpResendsAfter30sAndRoutesByTheCreditProfile() throws Exception {
        backend.server.answer(STATUS, "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\",\"response\":"
                + "{\"customerId\":\"C-9\",\"status\":\"REPORT_FOUND\",\"bureauList\":[]}}");
        PbLoginModuleActivity login = signInFromTheLauncher();
        PbOtpVerificationFragment sheet = otpSheet(login);
        until(() -> backend.server.otpFor(MOBILE) != null, "the sheet asks for an OTP");
        FragmentPbOtpBinding otp = (FragmentPbOtpBinding) sheet.binding;

        // Resend is offered only after the 30 s count-down; it asks for a new OTP.
        assertTrue(otp.btnResendOtp.getVisibility() != View.VISIBLE);
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, otp.btnResendOtp.getVisibility());
        otp.btnResendOtp.performClick();
        until(() -> backend.server.requestsTo(OTP).size() == 2, "resend asks again");
        String issued = backend.server.otpFor(MOBILE);

        // (the form has offered the phone-number hint picker; nothing else is started)
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) { }
        String wrong = issued.equals("0000") ? "1111" : "0000";
        otp.etOtp.setText(wrong);
        until(() -> otp.tvError.getVisibility() == View.VISIBLE, "a wrong OTP is refused");
        until(() -> app.ui.loading.LoadingDialog.dialog == null || !app.ui.loading.LoadingDialog.dialog.isShowing(),
                "the loader shown while the OTP is checked is hidden, so another OTP can be typed");
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertTrue(backend.server.requestsTo(STATUS).isEmpty());

        otp.etOtp.setText(issued);
        until(() -> !backend.server.requestsTo(STATUS).isEmpty(), "signed in, the credit profile is fetched");
        until(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, "a next screen");
        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Offline, the OTP sheet asks SSO for nothing and says to check the connection. */
    @Test
    public void offlineTheOtpSheetSaysToCheckTheConnection() throws Exception {
        PbLoginModuleActivity login = signInFromTheLauncher();
        Shadows.shadowOf((android.net.ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        FragmentPbOtpBinding otp = (FragmentPbOtpBinding) otpSheet(login).binding;
        until(() -> otp.tvError.getVisibility() == View.VISIBLE, "the sheet tells of the missing connection");
        assertEquals("Check your network connection", otp.tvError.getText().toString());
        assertTrue(backend.server.requestsTo(OTP).isEmpty());
    }

    /** Signed in from the launcher with a credit profile the bureau does not have: the screen sign-in starts. */
    public static Intent afterSignInWithoutACreditProfile(StandInBackend backend) throws Exception {
        return afterSignInWithoutACreditProfile(backend, launcherIntent());
    }

    /** As {@link #afterSignInWithoutACreditProfile(StandInBackend)}, the splash started with this intent (a link, say). */
    static Intent afterSignInWithoutACreditProfile(StandInBackend backend, Intent start) throws Exception {
        backend.server.answer(STATUS, "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\",\"response\":"
                + "{\"customerId\":\"C-9\",\"status\":\"USER_NOT_FOUND\"}}");
        PbLoginModuleActivity login = signInScreenFrom(start).get();
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) { }

        login.onLoginSuccess();
        until(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, "a next screen");
        return Shadows.shadowOf(login).getNextStartedActivity();
    }

    /** After sign-in, a credit profile the bureau does not have sends the user to the bureau onboarding form. */
    @Test
    public void signedInWithoutACreditProfileGoesToBureauOnboarding() throws Exception {
        assertEquals(BureauOnboardingActivity.class.getName(), afterSignInWithoutACreditProfile(backend).getComponent().getClassName());
    }
}
