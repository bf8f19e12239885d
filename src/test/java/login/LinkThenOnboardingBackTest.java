package login;

import android.content.Intent;
import android.net.Uri;

import com.melveTix.modules.bureau.ui.activity.BureauOnboardingActivity;
import com.pb.module.home.view.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * In a process of its own (the link handling keeps its state):
 * a credit-report link opened by a user who is not signed in, who then backs out of the bureau
 * onboarding that sign-in leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkThenOnboardingBackTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @org.junit.Before
    public void device() throws Exception {
        bureau.BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    /**
     * The link (credit report, 5001) opens the splash, which goes to sign-in; signed in without a
     * bureau profile the user is sent to the bureau onboarding and backs out of it: home opens and
     * shows itself, it does not open the credit report the user has just turned down.
     */
    @Test
    public void backOutOfBureauOnboardingAfterACreditReportLinkStaysOnHome() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.example/open?redirectionProductType=5001&utm_source=sms"));
        Intent onboardingIntent = LoginFromStartTest.afterSignInWithoutACreditProfile(backend, link);
        assertEquals(BureauOnboardingActivity.class.getName(), onboardingIntent.getComponent().getClassName());
        BureauOnboardingActivity onboarding = Robolectric.buildActivity(BureauOnboardingActivity.class, onboardingIntent).setup().get();
        ShadowLooper.idleMainLooper();

        onboarding.onBackPressed();
        Intent homeIntent = Shadows.shadowOf(onboarding).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (Intent opened = Shadows.shadowOf(home).getNextStartedActivity(); opened != null;
             opened = Shadows.shadowOf(home).getNextStartedActivity()) {
            assertNull("home opens nothing for the link turned down: " + opened, opened.getStringExtra("redirectionProductType"));
        }
    }
}
