package rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsService;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.digitalgold.DigitalGoldRnActivity;
import com.calralia.paisabazar.digitalgold.GoldPgWebActivity;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.melveTix.reactNative.rnmodules.WebViewModule;
import com.pb.core.appWebView.models.CCInput;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import rnhost.JsHostStandIn;
import testsupport.ShadowArguments;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

/**
 * JS's "WebView" module from the RN screens of the app's start (home's personal-loan product, and
 * digital gold opened from it): the gold payment page and its result, the card page in the app's
 * web view, links in a custom tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class, ShadowArguments.class},
        instrumentedPackages = "com.facebook.react")
public class RnWebViewTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    private ActivityController<PbReactNativeEntryActivity> entry;
    private JsHostStandIn js;

    @Before
    public void setUp() {
        entry = RnScreensTest.personalLoanEntry();
        js = RnScreensTest.js().js;
    }

    /** JS on the gold screen opens the payment page; the page's outcome comes back to the JS callback. */
    @Test
    public void goldPaymentPageOutcomeReachesTheJsCallback() {
        js.call("Screen", "navigateToDG");
        entry.pause();
        DigitalGoldRnActivity gold = RnScreensTest.open(DigitalGoldRnActivity.class, shadowOf(entry.get()).getNextStartedActivity());

        List<Object[]> calls = new ArrayList<>();
        js.call("WebView", "openPaymentGateway", "https://pay.example/gold?order=7", JsHostStandIn.callback(calls));
        ShadowActivity.IntentForResult started = shadowOf(gold).getNextStartedActivityForResult();
        assertEquals(WebViewModule.REQUEST_CODE_PAYMENT_RESPONSE, started.requestCode);
        assertEquals(GoldPgWebActivity.class.getName(), started.intent.getComponent().getClassName());

        GoldPgWebActivity page = Robolectric.buildActivity(GoldPgWebActivity.class, started.intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://pay.example/gold?order=7", shadowOf(web).getLastLoadedUrl());
        // the gateway page posts its outcome through window.Android.postMessage
        ((GoldPgWebActivity.JsBridge) shadowOf(web).getJavascriptInterface("Android")).postMessage("{\"status\":\"SUCCESS\"}");
        assertTrue(page.isFinishing());

        shadowOf(gold).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(1, calls.size());
        assertEquals("{\"status\":\"SUCCESS\"}", calls.get(0)[0]);
    }

    @Test
    public void gatewayClosedWithoutResultCallsBackWithNothing() {
        List<Object[]> calls = new ArrayList<>();
        js.call("WebView", "openPaymentGateway", "https://pay.example/gold", JsHostStandIn.callback(calls));
        Intent started = shadowOf(entry.get()).getNextStartedActivityForResult().intent;

        shadowOf(entry.get()).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals(0, calls.get(0).length);

        // a document JS picks afterwards is no second answer to the payment callback
        js.callForPromise("RNDocumentPicker", "pick", (Object) null);
        shadowOf(entry.get()).receiveResult(shadowOf(entry.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://downloads/pan.pdf")));
        assertEquals(1, calls.size());
    }

    @Test
    public void creditCardPageOpensInTheAppWebViewWithItsLead() {
        js.call("WebView", "openForCC", "https://cards.example/apply", "LEAD-42");

        Intent web = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://cards.example/apply", web.getStringExtra("URL"));
        assertEquals("LEAD-42", ((CCInput) web.getSerializableExtra("INPUT_DATA")).getLeadId());
    }

    /** A link opens in a browser's custom tab, tagged as from the app; with no such browser, in the app's web view. */
    @Test
    public void linkOpensInACustomTabOrElseInTheAppWebView() {
        PbReactNativeEntryActivity rn = entry.get();
        js.call("WebView", "open", "https://blog.example/post");
        Intent fallback = shadowOf(rn).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals("https://blog.example/post", fallback.getStringExtra("URL"));

        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        shadowOf(rn.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(rn.getPackageManager()).addIntentFilterForActivity(browser, view);
        ComponentName tabs = new ComponentName("com.example.browser", "com.example.browser.Tabs");
        shadowOf(rn.getPackageManager()).addServiceIfNotPresent(tabs);
        shadowOf(rn.getPackageManager()).addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));

        js.call("WebView", "open", "https://blog.example/post");
        Intent tab = shadowOf(rn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.example.browser", tab.getPackage());
        assertEquals("https://blog.example/post?utm_source=app_android&from_app=true", tab.getDataString());
    }
}
