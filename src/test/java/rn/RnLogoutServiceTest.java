package rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.bridge.ReadableMap;
import com.melveTix.MainApplication;
import com.melveTix.utils.services.RNLogoutService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import rnhost.JsHostStandIn;
import testsupport.ShadowArguments;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

/** The headless logout service started over the signed-in app: it runs its JS task on the app's React instance. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class, ShadowArguments.class},
        instrumentedPackages = "com.facebook.react")
public class RnLogoutServiceTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void logoutTaskRunsInJsWithTheIntentExtrasAndTheServiceStopsWhenJsIsDone() {
        RnScreensTest.signedInHome();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RNLogoutService.class).putExtra("reason", "sessionExpired");
        ServiceController<RNLogoutService> service = Robolectric.buildService(RNLogoutService.class, intent).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        JsHostStandIn js = RnScreensTest.js().js;
        // the React context the app's host made is the one MainApplication keeps
        assertSame(js.context, MainApplication.reactContext);
        JsHostStandIn.JsCall task = null;
        for (JsHostStandIn.JsCall c : js.jsCalls) if (c.method.equals("startHeadlessTask")) task = c;
        assertNotNull("the JS task was started", task);
        assertEquals("RNLogoutService", task.args[1]);
        assertEquals("sessionExpired", ((ReadableMap) task.args[2]).getString("reason"));

        js.call("HeadlessJsTaskSupport", "notifyTaskFinished", ((Integer) task.args[0]).doubleValue());
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
