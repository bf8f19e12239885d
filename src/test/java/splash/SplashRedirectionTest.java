package splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melveTix.modules.app.ui.activity.SplashActivity;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import testsupport.Await;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher screen opened by a push tap (the system tray's launch intent
 * carries google.message_id and redirectionProductType) or by a link, for a signed-in customer.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRedirectionTest {

    private static final String RN_ENTRY = "com.melveTix.reactNative.PbReactNativeEntryActivity";

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
    }

    private static List<Intent> started(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        List<Intent> all = new ArrayList<>();
        for (Intent next = shadow.getNextStartedActivity(); next != null; next = shadow.getNextStartedActivity()) {
            all.add(next);
        }
        return all;
    }

    private static Intent find(List<Intent> intents, String className) {
        for (Intent intent : intents) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void pushTapOnTheLauncherOpensItsProduct() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .putExtra("google.message_id", "0:1700000000000000")
                .putExtra("redirectionProductType", "1002")
                .putExtra("metaData", "{\"offerId\":\"9\"}")
                .putExtra("title", "Card offer");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        List<Intent> opened = new ArrayList<>();
        Await.until(() -> {
            opened.addAll(started(splash));
            return find(opened, RN_ENTRY) != null;
        }, "the push's product screen is started");

        // The push's redirect (1001-1003: credit cards; 1002 needs the push's meta information)
        // opens its journey as a notification tap, with the push's extras.
        Intent product = find(opened, RN_ENTRY);
        assertEquals("credit_card", product.getStringExtra("REACT_NATIVE_STACK_NAME"));
        assertEquals("9", product.getStringExtra("offerId"));
        assertEquals("Card offer", product.getStringExtra("title"));
        assertTrue(product.getBooleanExtra("IS_NOTIFICATION_TAP", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void linkOpensHomeWhichRedirectsToItsProduct() {
        Intent launch = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.example/open?redirectionProductType=6001&utm_source=sms&s6g=1"));
        // A tapped link reaches the launcher screen through its link filter.
        assertEquals(SplashActivity.class.getName(), context.getPackageManager().resolveActivity(
                new Intent(launch).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName()), 0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        Intent home = find(started(splash), HomeActivity.class.getName());
        assertNotNull("a signed-in customer goes home", home);

        // Home takes the waiting link once and opens its product: 6001-6003 business loan.
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper();
        Intent product = find(started(screen), RN_ENTRY);
        assertNotNull("home opens the link's product", product);
        assertEquals("business_loan", product.getStringExtra("REACT_NATIVE_STACK_NAME"));
        assertEquals("sms", product.getStringExtra("utm_source"));
    }
}
