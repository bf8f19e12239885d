package push;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.calralia.paisabazar.fcm.notifications.FirebaseMessageService;
import com.google.firebase.messaging.RemoteMessage;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.Await;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes reach the app's registered FirebaseMessageService (MainApplication
 * started, a signed-in customer), which routes them by redirectionProductType.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
    }

    private void receive(Map<String, String> data) {
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("pb@fcm.googleapis.com").setData(data).build());
        ShadowLooper.idleMainLooper();
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void productPushTapOpensHomeWithItsRedirection() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Your credit score is ready");
        data.put("message", "Tap to see it");
        data.put("redirectionProductType", "5001");
        receive(data);

        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        assertEquals("Your credit score is ready", shadowOf(notifications.get(0)).getContentTitle().toString());
        // The tap: 5001 goes to the secondary factory, whose ProductHomeRedirect opens home.
        Intent tap = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("5001", tap.getStringExtra("redirectionProductType"));
        assertTrue(tap.getBooleanExtra("IS_NOTIFICATION_TAP", false));

        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull("home shows its home fragment", home.getSupportFragmentManager().findFragmentByTag("HomeFragment"));
    }

    /**
     * A push as Play services delivers it: the c2dm RECEIVE broadcast (its sender holds the SEND
     * permission the receiver asks for), which firebase-messaging's receiver hands on by binding the
     * service the manifest registers for MESSAGING_EVENT (Robolectric binds the real service when
     * robolectric.bindRealServices is set).
     */
    @Test
    public void pushBroadcastFromPlayServicesIsShown() throws InterruptedException {
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
            Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                    .putExtra("from", "pb@fcm.googleapis.com")
                    .putExtra("google.message_id", "0:1700000000000000%0")
                    .putExtra("title", "Your credit score is ready")
                    .putExtra("message", "Tap to see it")
                    .putExtra("redirectionProductType", "5001");
            app.sendOrderedBroadcast(push, null);

            Await.until(() -> !posted().isEmpty(), "the push is shown");
            assertEquals("Your credit score is ready", shadowOf(posted().get(0)).getContentTitle().toString());
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    @Test
    public void remoteLogoutPushInBackgroundMarksTheSessionForLogout() {
        Map<String, String> data = new HashMap<>();
        data.put("redirectionProductType", "9002");
        data.put("metaData", "{\"appnotificationaction\":\"9002\"}");
        receive(data);

        // The app is not in the foreground: the logout is left for its next start.
        SharedPreferences flags = app.getSharedPreferences("Mf_preference", Context.MODE_PRIVATE);
        assertTrue(flags.getBoolean("firebaselogout", false));
        assertNull("a logout push opens nothing", posted().get(0).contentIntent);
    }

    @Test
    public void preferenceClearPushRemovesTheListedKeysOnly() {
        SharedPreferences file = app.getSharedPreferences("pb_push_purge", Context.MODE_PRIVATE);
        file.edit().putString("stale_offer", "x").putString("kept", "y").commit();
        Map<String, String> data = new HashMap<>();
        data.put("redirectionProductType", "9005");
        data.put("metaData", "{\"sharedPrefList\":[{\"sharedPrefFileName\":\"pb_push_purge\",\"keysList\":[\"stale_offer\"]}]}");
        receive(data);

        assertFalse(file.contains("stale_offer"));
        assertEquals("y", file.getString("kept", null));
    }

    @Test
    public void forceUpdatePushStoresTheVersionToUpdateAbove() {
        Map<String, String> data = new HashMap<>();
        data.put("redirectionProductType", "9006");
        data.put("metaData", "{\"forceUpdateToVersionAbove\":510}");
        receive(data);

        assertEquals(510, (int) AppPrefs.INSTANCE.getPushForceUpdateToVersionAbove());
    }

    /** A push naming no redirection type takes the router's default factory and is still shown. */
    @Test
    public void pushWithoutARedirectionTypeIsShown() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Tips for a better score");
        data.put("message", "Pay your dues on time");
        receive(data);

        assertEquals(1, posted().size());
        assertEquals("Tips for a better score", shadowOf(posted().get(0)).getContentTitle().toString());
    }

    @Test
    public void pushIsNotRoutedBeforeSignIn() {
        AppPrefs.INSTANCE.setBureauCustomerId("");
        Map<String, String> data = new HashMap<>();
        data.put("title", "Offer");
        data.put("redirectionProductType", "5001");
        receive(data);

        assertTrue(posted().isEmpty());
    }
}
