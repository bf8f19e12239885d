package part6;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.extractors.factories.NonaryFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A routed push is posted as a notification with the redirect its factory picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushNotificationTest {

    @Test
    public void informationalPushIsShownWithoutATapTarget() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Score updated");
        data.put("message", "Your report has changed");
        data.put("redirectionProductType", "402");

        // 401-405 go to the nonary factory, whose redirect opens nothing
        new NonaryFactory(app).handle(data);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Score updated", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Your report has changed", shadowOf(posted.get(0)).getContentText().toString());
        assertNull(posted.get(0).contentIntent);
    }
}
