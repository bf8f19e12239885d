package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.melveTix.MainApplication;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.NavigationUtils;
import com.pb.util.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import app.analytics.AnalyticsEventFactory;
import app.session.prefs.UserPrefs;
import testsupport.Await;
import testsupport.ShadowArguments;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

/**
 * The app's start takes the Firebase Installations id as its client id: the personal-loan RN
 * journey opened from the signed-in home hands it to JS as clientId, the client id preference
 * holds it and the analytics events send it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class, ShadowArguments.class},
        instrumentedPackages = "com.facebook.react")
public class ClientIdFromStartTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void startsClientIdReachesThePersonalLoanJourney() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Await.until(() -> !app.appLabel.isEmpty(), "the start fetched the installation id");

        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        UserPrefs.putString(app, "user_mobile", "9876500001");
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationUtils.INSTANCE.navigateToProduct(home, "PL", new Bundle());
        Intent intent = shadowOf(home).getNextStartedActivity();
        PbReactNativeEntryActivity rn = Robolectric.buildActivity(PbReactNativeEntryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        Bundle props = rn.reactView.getAppProperties();
        assertEquals("personal_loan", props.getString("COMPONENT_TYPE"));
        assertEquals(app.appLabel, props.getString("clientId"));
        assertEquals(app.appLabel, AppPrefs.INSTANCE.getAppClientId());
        // the analytics events the screens build carry it as their clientId
        assertEquals(app.appLabel, AnalyticsEventFactory.create("central", "screenView", new HashMap<>()).buildParams().get("clientId"));
        // a Firebase installation id: 22 characters of URL-safe base64
        assertEquals(22, app.appLabel.length());
        assertFalse(app.appLabel.contains("="));
    }
}
