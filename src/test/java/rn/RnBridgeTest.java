package rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.digitalgold.GoldPgWebActivity;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.melveTix.reactNative.rnmodules.RentaRiaModule;
import com.melveTix.reactNative.rnmodules.WebViewModule;
import com.pb.core.appWebView.models.CCInput;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import rnhost.JsHostStandIn;
import app.reactnative2.MainReactHost;
import com.melveTix.MainApplication;

/** The JS module "RblPODRNModule" as JS calls it (the "WebView" module: RnWebViewTest, from the app's start). */
@RunWith(RobolectricTestRunner.class)
public class RnBridgeTest {
    private JsHostStandIn host;
    private Activity rnScreen;

    @Before
    public void setUp() {
        // the app's packages, as MainApplication's React Native host lists them
        MainReactHost reactHost = (MainReactHost) ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
        host = new JsHostStandIn(RuntimeEnvironment.getApplication(), reactHost.createPackages());
        rnScreen = Robolectric.buildActivity(Activity.class).setup().get();
        host.resume(rnScreen);
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void cardSmsOpensTheMessagingAppOrSaysThereIsNone() {
        Application app = RuntimeEnvironment.getApplication();
        host.call("RblPODRNModule", "sendDirectSMS", "REG 4111", "9810012345", false);
        assertEquals("No messaging application found", ShadowToast.getTextOfLatestToast());
        shadowOf(app).clearNextStartedActivities();

        ComponentName sms = new ComponentName("com.example.sms", "com.example.sms.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("sms");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sms);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sms, filter);
        host.call("RblPODRNModule", "sendDirectSMS", "REG 4111", "9810012345", false);

        Intent compose = shadowOf(app).getNextStartedActivity();
        assertEquals("sms:9810012345", compose.getDataString());
        assertEquals("REG 4111", compose.getStringExtra("sms_body"));
        assertEquals(Intent.ACTION_SENDTO, compose.getAction());
        assertNull("the messaging app opens once", shadowOf(app).getNextStartedActivity());
    }
}
