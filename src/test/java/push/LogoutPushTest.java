package push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calralia.paisabazar.fcm.notifications.FirebaseMessageService;
import com.google.firebase.messaging.RemoteMessage;
import com.melveTix.modules.app.ui.activity.SplashActivity;
import com.pb.util.prefs.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.session.prefs.UserPrefs;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logout push (9002) that reaches the signed-in app while it is in the background is kept
 * as a flag; when the app comes to the foreground the app's process-lifecycle listener
 * (AppLifecycleListener, registered by MainApplication) logs out and restarts the app at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutPushTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Test
    public void logoutPushInTheBackgroundLogsOutWhenTheAppComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        UserPrefs.INSTANCE.setUserMobile("9876500077");
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP); // no screen of the app is shown

        Map<String, String> data = new HashMap<>();
        data.put("title", "Signed out");
        data.put("redirectionProductType", "9002");
        data.put("metaData", "{\"appnotificationaction\":\"9002\"}");
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("pb@fcm.googleapis.com").setData(data).build());
        ShadowLooper.idleMainLooper();
        assertTrue(app.getSharedPreferences("Mf_preference", Context.MODE_PRIVATE).getBoolean("firebaselogout", false));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("9876500077", UserPrefs.INSTANCE.getUserMobile());

        process.handleLifecycleEvent(Lifecycle.Event.ON_START); // the user comes back to the app
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue("the user is signed out", android.text.TextUtils.isEmpty(UserPrefs.INSTANCE.getUserMobile()));
        assertFalse(app.getSharedPreferences("Mf_preference", Context.MODE_PRIVATE).getBoolean("firebaselogout", false));
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP); // (the process lifecycle outlives this test)
    }
}
