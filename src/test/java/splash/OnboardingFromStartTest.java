package splash;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melveTix.modules.app.ui.activity.SplashActivity;
import com.melveTix.modules.appOnboarding.ui.activity.AppOnBoardingModuleActivity;
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity;
import com.pb.util.prefs.AppPrefs;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.databinding.TouchableHomeBinding;
import app.prefs.AppPrefs2;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start: with the remote tutorial on, a signed-out first start shows the
 * onboarding tutorial (for a result) with its pages; skip closes it, and the splash goes on to
 * sign-in; the tutorial is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFromStartTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Test
    public void firstStartShowsTheTutorialThenSkipGoesToSignIn() {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.INSTANCE.setBureauCustomerId("");
        AppPrefs2.Companion.getInstance().setShowAppOnBoarding(true);
        FirebaseRemoteConfig.getInstance().setValue("isEnableAppOnBoarding", "yes");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            ShadowActivity.IntentForResult tutorial = shadowOf(splash).getNextStartedActivityForResult();
            assertEquals(AppOnBoardingModuleActivity.class.getName(), tutorial.intent.getComponent().getClassName());

            AppOnBoardingModuleActivity pages = Robolectric.buildActivity(AppOnBoardingModuleActivity.class, tutorial.intent).setup().get();
            ShadowLooper.idleMainLooper();
            TouchableHomeBinding binding = (TouchableHomeBinding) pages.binding;
            assertEquals(3, binding.viewPager.getAdapter().getItemCount());
            binding.skip.performClick();
            assertTrue(pages.isFinishing());

            // the closed tutorial's result: the splash goes on to sign-in, and the tutorial is not shown again
            shadowOf(splash).receiveResult(tutorial.intent, android.app.Activity.RESULT_CANCELED, null);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            while (next != null && !PbLoginModuleActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertTrue("the splash opens sign-in", next != null);
            assertFalse("shown once", AppPrefs2.Companion.getInstance().getShowAppOnBoarding());
        } finally {
            FirebaseRemoteConfig.getInstance().setValue("isEnableAppOnBoarding", "");
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
            AppPrefs2.Companion.getInstance().setShowAppOnBoarding(true);
        }
    }
}
