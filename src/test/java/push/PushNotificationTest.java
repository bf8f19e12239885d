package push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.calralia.paisabazar.fcm.notifications.FirebaseMessageService;
import com.google.firebase.messaging.RemoteMessage;
import com.pb.util.prefs.AppPrefs;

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

import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A push to the started app's messaging service (a signed-in customer) is posted as a notification with the redirect its factory picks. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void informationalPushIsShownWithoutATapTarget() {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        Map<String, String> data = new HashMap<>();
        data.put("title", "Score updated");
        data.put("message", "Your report has changed");
        data.put("redirectionProductType", "402");

        // 401-405 go to the nonary factory, whose redirect opens nothing
        Robolectric.buildService(FirebaseMessageService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("pb@fcm.googleapis.com").setData(data).build());
        ShadowLooper.idleMainLooper();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Score updated", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Your report has changed", shadowOf(posted.get(0)).getContentText().toString());
        assertNull(posted.get(0).contentIntent);
    }
}
