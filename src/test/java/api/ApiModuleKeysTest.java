package api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import personalloan.PersonalLoanController;
import telemetry.client.TelemetryTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The app's API modules (ApiBaseModule) stand on TelemetryTask: building one reads the AES key and
 * IV the splash stored, which the app's encryption (RN ActivityModule) takes from TelemetryTask.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiModuleKeysTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void apiModuleBuiltAfterTheSplashCarriesTheStoredKeyAndIv() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // before the splash has run nothing is stored: the module reads empty values
        new PersonalLoanController(context, null, "POST");
        assertEquals("", TelemetryTask.aesKey);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        // the personal-loan screen's controller, as PersonalLoanQuoteFragment builds it
        new PersonalLoanController(splash, null, "POST");
        String storedKey = context.getSharedPreferences("paisa_bazaar_imp_file", 0).getString("aes_key", "");
        String storedIv = context.getSharedPreferences("paisa_bazaar_imp_file", 0).getString("Initial_vactor", "");
        assertFalse(storedKey.isEmpty());
        assertEquals(storedKey, TelemetryTask.aesKey);
        assertEquals(storedIv, TelemetryTask.initVector);
    }
}
