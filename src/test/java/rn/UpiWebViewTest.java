package rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;

import app.upi.react.UpiWebviewPackage;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rnhost.JsHostStandIn;
import testsupport.ShadowArguments;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

/**
 * The RN "RCTUpiWebView" element on an RN screen of the app's start (home's personal-loan product):
 * upi: links open the UPI app; other links stay in the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class, ShadowArguments.class},
        instrumentedPackages = "com.facebook.react")
public class UpiWebViewTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void upiLinkOpensUpiAppAndWebLinksStayInPage() {
        Activity activity = RnScreensTest.personalLoanEntry().get();
        // the JS renderer of the app's React instance, over the packages MainReactHost lists
        JsHostStandIn host = RnScreensTest.js().js;
        // a UPI app is installed
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT); // implicit intents resolve to DEFAULT-category filters only
        filter.addDataScheme("upi");
        ComponentName upiApp = new ComponentName("com.example.upi", "com.example.upi.PayActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(upiApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(upiApp, filter);

        WebView view = (WebView) host.createView("RCTUpiWebView", activity);
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertNotNull(client);

        String upi = "upi://pay?pa=merchant@bank&pn=Gold&am=101.00&cu=INR";
        assertTrue(client.shouldOverrideUrlLoading(view, upi));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(upi, started.getDataString());

        assertFalse(client.shouldOverrideUrlLoading(view, "https://pay.example/checkout"));
    }
}
