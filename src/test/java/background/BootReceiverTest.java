package background;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalsania.paisatrackr.base.jobscheduler.AlarmReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dao.ContextDao;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** NotificationBootReceiver (manifest, BOOT_COMPLETED) in the started app: the saved tracker notifications' alarms are cancelled. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void bootCancelsTheAlarmOfEachSavedNotification() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put("notification_id", 7);
        row.put("notification_title", "Bill due");
        row.put("is_active", 1);
        new ContextDao(app).database.insertWithOnConflict("notification_detail", null, row, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000L, PendingIntent.getBroadcast(app, 7,
                new Intent(app, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }
}
