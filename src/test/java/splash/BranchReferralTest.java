package splash;

import android.content.Context;
import android.content.Intent;

import com.melveTix.managers.BranchInitHandler;
import com.melveTix.modules.app.ui.activity.SplashActivity;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.prefs.AppPrefs;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.branch.referral.BranchError;
import testsupport.StandInBackend;
import ui.helpers2.UtmTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * From the app's start: the splash's Branch session result (BranchInitHandler) for a clicked
 * referral link keeps the referrer and the link's UTM source, and its redirection product type is
 * opened by home once the signed-in user gets there. A failed Branch start changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchReferralTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Test
    public void clickedBranchLinkKeepsReferralAndHomeOpensItsProduct() throws Exception {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        BranchInitHandler branch = new BranchInitHandler(splash);
        branch.onInitFinished(new JSONObject("{\"+clicked_branch_link\":true,\"refererId\":\"R1\"}"),
                new BranchError("Trouble initializing Branch.", BranchError.ERR_BRANCH_INIT_FAILED));
        assertEquals("", AppPrefs.INSTANCE.getReferrerId());

        branch.onInitFinished(new JSONObject("{\"+clicked_branch_link\":true,\"~channel\":\"sms\","
                + "\"refererId\":\"R9\",\"voucher\":\"V5\",\"redirectionProductType\":\"2001\"}"), null);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("R9", AppPrefs.INSTANCE.getReferrerId());
        assertEquals("V5", AppPrefs.INSTANCE.getReferralVoucherCode());
        assertEquals("sms", UtmTracker.utmParams.get("utm_source"));

        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity shown = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper();
        Intent product = Shadows.shadowOf(shown).getNextStartedActivity();
        while (product != null && !PbReactNativeEntryActivity.class.getName().equals(product.getComponent().getClassName())) {
            product = Shadows.shadowOf(shown).getNextStartedActivity();
        }
        assertEquals("personal_loan", product.getStringExtra("REACT_NATIVE_STACK_NAME"));
    }

    @Test
    public void clickedReferralLinkWithoutAProductOpensHomeOnly() throws Exception {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        new BranchInitHandler(splash.get()).onInitFinished(
                new JSONObject("{\"+clicked_branch_link\":true,\"~channel\":\"email\"}"), null);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("email", UtmTracker.utmParams.get("utm_source"));

        // A link with no redirection product type has nothing to redirect to: home opens no second home.
        Intent home = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class, home).setup();
        ShadowLooper.idleMainLooper();
        for (Intent next = Shadows.shadowOf(shown.get()).getNextStartedActivity(); next != null; next = Shadows.shadowOf(shown.get()).getNextStartedActivity()) {
            assertNotEquals(HomeActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        // (this JVM's link state outlives the test: its screens stop observing it)
        shown.pause().stop();
        splash.pause().stop();
    }
}
