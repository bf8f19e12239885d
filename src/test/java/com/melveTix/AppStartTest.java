package com.melveTix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import app.session.prefs.UserPrefs;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.core.network.HostSetting;
import com.pb.module.creditLine.models.ActiveCreditLineResponse;
import com.pb.module.creditLine.network.UsspRepository;
import standin.StandInServer;

/**
 * The app's start: the application the manifest names, and the launcher it names. The launcher is
 * taken by name, so this compiles while SplashActivity is still kept out of the build.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static final String APP = "com.melveTix.MainApplication";
    private static final String SPLASH = "com.melveTix.modules.app.ui.activity.SplashActivity";
    private static final String LOGIN = "com.melveTix.modules.login.ui.activity.PbLoginModuleActivity";
    private static final String ONBOARDING =
            "com.melveTix.modules.appOnboarding.ui.activity.AppOnBoardingModuleActivity";
    private static final String HOME = "com.pb.module.home.view.activity.HomeActivity";

    private Context context;

    private StandInServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (server != null) {
            System.clearProperty(HostSetting.PROPERTY);
            server.stop();
        }
        // Each test's application starts Koin again.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void applicationIsMainApplicationWithKoinStarted() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(APP, app.getClass().getName());
        assertNotNull("Koin started by MainApplication.onCreate", GlobalContext.INSTANCE.getOrNull());
    }

    /**
     * UsspRepository is an object: it keeps the service of its first call (built against that
     * call's host), so both answers come from one stand-in within one test.
     */
    @Test
    public void creditLineRepositoryGetsItsServiceFromKoinAndReachesTheStandIn() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(HostSetting.PROPERTY, server.url());
        UserPrefs.INSTANCE.setUserMobile("9876500001");
        String path = "/USSP/api/v1/ppm/activeBanksByNumber";

        // A server error comes back as an Error carrying its status code.
        server.answer(path, 500, "{}");
        ApiResult<BaseResponse<ActiveCreditLineResponse>> failed = await(UsspRepository.INSTANCE.getActiveCreditLines());
        assertTrue(String.valueOf(failed), failed instanceof ApiResult.Error);
        String message = ((ApiResult.Error<BaseResponse<ActiveCreditLineResponse>>) failed).getMessage();
        assertTrue(message, message.startsWith("500: "));

        server.answer(path,
                "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\",\"response\":{\"activeLines\":[\"LENDER_A\"]}}");
        ApiResult<BaseResponse<ActiveCreditLineResponse>> result = await(UsspRepository.INSTANCE.getActiveCreditLines());
        assertTrue(String.valueOf(result), result instanceof ApiResult.Success);
        BaseResponse<ActiveCreditLineResponse> body = ((ApiResult.Success<BaseResponse<ActiveCreditLineResponse>>) result).getData();
        assertEquals(java.util.Collections.singletonList("LENDER_A"), body.getResponse().getActiveLines());
        StandInServer.Recorded request = server.requestsTo(path).get(1);
        assertEquals("YOUR_SITE_ID", request.header("site-id"));
        assertTrue(request.body, request.body.contains("9876500001"));
    }

    /** Observes the call's LiveData until it leaves Loading (or 10 s pass). */
    private static <T> ApiResult<T> await(LiveData<ApiResult<T>> live) throws InterruptedException {
        live.observeForever(result -> { });
        until(() -> live.getValue() != null && !(live.getValue() instanceof ApiResult.Loading), "a result");
        return live.getValue();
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

        // No customer id: after the animation the splash goes to onboarding or sign-in.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash starts the next screen", next);
        String target = next.getComponent().getClassName();
        assertTrue(target, target.equals(LOGIN) || target.equals(ONBOARDING));
    }

    /** A signed-in user (a customer id is kept) goes from the splash to home, which shows its dashboard. */
    @Test
    public void signedInUserGoesFromSplashToHomeWithItsHomeFragment() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(HostSetting.PROPERTY, server.url());
        com.pb.util.prefs.AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(SPLASH);
        Activity splash = Robolectric.buildActivity(type, launch).setup().get();
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash starts the next screen", next);
        assertEquals(HOME, next.getComponent().getClassName());
        androidx.fragment.app.FragmentActivity home =
                (androidx.fragment.app.FragmentActivity) Robolectric.buildActivity(Class.forName(HOME).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertNotNull("home shows its home fragment", fragment);
        assertTrue(fragment.isAdded() && fragment.getView() != null);
    }

}
