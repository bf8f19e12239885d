package part6;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import com.calralia.base.receiver.PowerConnectionReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.koin.core.context.GlobalContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's background receivers of part 6 acting on their broadcasts, the app started (MainApplication). */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private int receiversFor(Application app, String action) {
        return app.getPackageManager().queryBroadcastReceivers(new Intent(action).setPackage(app.getPackageName()), 0).size();
    }

    @Test
    public void powerConnectedWhileNotChargingStartsNoSync() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, receiversFor(app, Intent.ACTION_POWER_CONNECTED));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0));

        // on battery: no sync (charging starts one: TrackerBackgroundTest)
        new PowerConnectionReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));

        assertNull(shadowOf(app).getNextStartedService());
    }
}
