package background;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.calralia.base.receiver.ReferrerTrackingReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The install-referrer broadcast, sent to the started app (MainApplication), reaches the manifest's ReferrerTrackingReceiver, which fans it out to GA and Branch. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTrackingReceiverTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void installReferrerReachesAnalyticsAndBranch() {
        Application app = RuntimeEnvironment.getApplication();
        // as the store sends it: to this package, whose manifest registers the receiver for the action
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source%3Dpartner%26utm_medium%3Dsms"));
        ShadowLooper.idleMainLooper();

        assertEquals("utm_source%3Dpartner%26utm_medium%3Dsms",
                app.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).getString("referrer", null));
        assertEquals("utm_source=partner&utm_medium=sms",
                app.getSharedPreferences("branch_referral_shared_pref", Context.MODE_PRIVATE).getString("bnc_install_referrer", null));
    }

    @Test
    public void otherBroadcastIsNotTakenAsReferrer() {
        Application app = RuntimeEnvironment.getApplication();
        new ReferrerTrackingReceiver().onReceive(app, new Intent("other.ACTION"));
        assertNull(app.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).getString("referrer", null));
    }
}
