package p5.rn;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rnhost.JsHostStandIn;

/** The RN "RCTUpiWebView" element: upi: links open the UPI app; other links stay in the page. */
@RunWith(RobolectricTestRunner.class)
// MainApplication (part 1) is not in this branch yet; the plain Application hosts the test till then.
@Config(application = android.app.Application.class)
public class UpiWebViewTest {
    @Test
    public void upiLinkOpensUpiAppAndWebLinksStayInPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsHostStandIn host = new JsHostStandIn(RuntimeEnvironment.getApplication(),
                Collections.singletonList(new UpiWebviewPackage()));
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
