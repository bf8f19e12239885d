package s8a;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melveTix.modules.app.ui.activity.SplashActivity;
import com.pb.module.home.view.activity.HomeActivity;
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

import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1, the screen-lock gate from the app's start: with the remote flag on and a secure device, the
 * signed-in user's splash asks for the device credential first and opens home only once it is
 * confirmed; a cancelled confirmation closes the app's start instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLockGateTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    private SplashActivity splashBehindTheLock() {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        FirebaseRemoteConfig.getInstance().setValue("show_biometric_lock", "show");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        ComponentName confirm = new ComponentName("com.android.settings", "com.android.settings.ConfirmDeviceCredentialActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(confirm);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(confirm,
                new IntentFilter(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void homeOpensOnlyAfterTheDeviceCredentialIsConfirmed() {
        try {
            SplashActivity splash = splashBehindTheLock();
            ShadowActivity.IntentForResult lock = shadowOf(splash).getNextStartedActivityForResult();
            assertNotNull("the splash asks for the screen lock", lock);
            assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, lock.intent.getAction());
            assertNull("nothing else before the lock is passed", shadowOf(splash).getNextStartedActivity());

            shadowOf(splash).receiveResult(lock.intent, Activity.RESULT_OK, null);
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

            SplashActivity again = splashBehindTheLock();
            ShadowActivity.IntentForResult second = shadowOf(again).getNextStartedActivityForResult();
            shadowOf(again).receiveResult(second.intent, Activity.RESULT_CANCELED, null);
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertNull(shadowOf(again).getNextStartedActivity());
            assertTrue(again.isFinishing());
        } finally {
            FirebaseRemoteConfig.getInstance().setValue("show_biometric_lock", "");
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }
}
