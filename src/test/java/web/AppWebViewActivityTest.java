package web;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calralia.paisabazar.R;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.webview2.WebViewViewModel;
import kotlin.jvm.JvmClassMappingKt;
import standin.StandInServer;
import testsupport.StandInBackend;
import webview.DefaultModuleHandlerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An in-app web page opens from the builder and its "Android" bridge's LOGOUT ends the session token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppWebViewActivityTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();
    private Application app;
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The view model the screen asks Koin for, as the app's module defines it.
        Module module = new Module();
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                JvmClassMappingKt.getKotlinClass(WebViewViewModel.class), null,
                (scope, params) -> new WebViewViewModel(app), Kind.Factory, Collections.emptyList())));
        KoinApplication koin = KoinApplication.Companion.init();
        KoinExtKt.androidContext(koin, app);
        koin.modules(module);
        GlobalContext.INSTANCE.startKoin(koin);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("GLSS_TOKEN_EXPIRED"));
    }

    private AppWebViewActivity open(String url, String title) {
        DefaultModuleHandlerFactory builder =
                (DefaultModuleHandlerFactory) AppWebViewActivity.companion.builder();
        builder.setUrl(url);
        Intent intent = builder.build().setTitle(title).getIntent(app);
        ActivityController<AppWebViewActivity> controller =
                Robolectric.buildActivity(AppWebViewActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static void post(Object bridge, String json) throws Exception {
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, json);
    }

    @Test
    public void pageOpensFromTheStandInServerWithAppParamsAndLogoutMessageExpiresTheToken() throws Exception {
        AppWebViewActivity activity = open("https://www.loanportal.example/privacy-policy", "Privacy Policy");

        WebView webView = activity.findViewById(R.id.webview);
        String loaded = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertEquals(backend.server.url() + "/privacy-policy?utm_source=app_android&from_app=true", loaded);
        assertEquals("Privacy Policy", activity.getSupportActionBar().getTitle().toString());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        Object bridge = Shadows.shadowOf(webView).getJavascriptInterface("Android");
        post(bridge, "{\"eventType\":\"LOGOUT\",\"status\":\"done\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("GLSS_TOKEN_EXPIRED"), broadcasts);
    }

    @Test
    public void otherBridgeMessagesLeaveTheSessionAndFragmentUrlsKeepTheirAddress() throws Exception {
        AppWebViewActivity activity = open("https://www.loanportal.example/faq#top", null);

        WebView webView = activity.findViewById(R.id.webview);
        // A page address with a fragment gets no app params.
        assertEquals(backend.server.url() + "/faq#top", Shadows.shadowOf(webView).getLastLoadedUrl());

        post(Shadows.shadowOf(webView).getJavascriptInterface("Android"), "{\"eventType\":\"CLOSE\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void anAppsflyerPageFollowsItsOwnLinksAndHandsStoreLinksOn() {
        AppWebViewActivity activity = open("https://www.loanportal.example/appsflyer/offer", null);

        WebView webView = activity.findViewById(R.id.webview);
        WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();
        // A tapped link of the page loads in the page.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.loanportal.example/offer/terms"));
        assertFalse(activity.isFinishing());
        // A store link goes to the store, and the page closes.
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.app"));
        assertEquals("market://details?id=com.example.app",
                Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}
