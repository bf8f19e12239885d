package com.melveTix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

/**
 * The app's start: the launcher the manifest names, under the application it names. Classes are
 * taken by name, so this compiles while the start's files are still kept out of the build.
 * Robolectric cannot even create the manifest's application while MainApplication is kept out, so
 * the class is ignored until then: remove the @Ignore once MainApplication and SplashActivity
 * compile.
 */
@Ignore("MainApplication (waits for AppDI and ApiClient) and SplashActivity are still kept out of the build")
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static final String APP = "com.melveTix.MainApplication";
    private static final String SPLASH = "com.melveTix.modules.app.ui.activity.SplashActivity";
    private static final String LOGIN = "com.melveTix.modules.login.ui.activity.PbLoginModuleActivity";
    private static final String ONBOARDING =
            "com.melveTix.modules.appOnboarding.ui.activity.AppOnBoardingModuleActivity";

    private Context context;

    @Before
    public void setUp() {
        assumeTrue("the start is still kept out of the build", exists(APP) && exists(SPLASH));
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void applicationIsMainApplicationWithKoinStarted() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(APP, app.getClass().getName());
        assertNotNull("Koin started by MainApplication.onCreate", GlobalContext.INSTANCE.getOrNull());
    }

    @Test
    public void launcherShowsSplashAndRoutesToSignInWithoutCustomerId() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        assertEquals(SPLASH, launch.getComponent().getClassName());

        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(SPLASH);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup();
        Activity splash = controller.get();
        ShadowLooper.idleMainLooper();

        // Not rooted here, so the root check lets it run; its screen (the Lottie layout) is shown.
        assertFalse(splash.isFinishing() && Shadows.shadowOf(splash).peekNextStartedActivity() == null);
        View content = splash.findViewById(android.R.id.content);
        assertTrue(((android.view.ViewGroup) content).getChildCount() > 0);

        // SplashVM's init stored the device id.
        SharedPreferences prefs = context.getSharedPreferences("paisa_bazaar_file_name", Context.MODE_PRIVATE);
        assertNotNull(prefs.getString("deviceId", null));

        // No customer id: after the animation the splash goes to onboarding or sign-in.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash starts the next screen", next);
        String target = next.getComponent().getClassName();
        assertTrue(target, target.equals(LOGIN) || target.equals(ONBOARDING));
    }

    private static boolean exists(String name) {
        try {
            Class.forName(name, false, AppStartTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
