package home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pb.module.home.view.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.databinding.HomeFragmentBinding2;
import testsupport.Lists;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The home banners: from the signed-in start, HomeFragment's top pager shows the
 * bureau banner and the remote-config banners (each inflated through the data-binding runtime and
 * the app's mapper), the bottom pager the remote-config bottom banners; taps go where the click
 * handlers send them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannersTest {

    private static final String HOME = "com.pb.module.home.view.activity.HomeActivity";

    @Rule public final StandInBackend backend = new StandInBackend();

    @Test
    public void topBannersShowTheBureauAndRemoteBannersAndATapOpensTheBannersProduct() throws Exception {
        // Two remote banners: the one for this app version, and one for versions from 600 on (dropped).
        FirebaseRemoteConfig.getInstance().setValue("dashboard_home_top_banner", "{\"offerBannerList\":["
                + "{\"product\":\"PL\",\"title\":\"Personal loan at 10.5%\",\"subtitle1\":\"Instant approval\","
                + "\"subtitle2\":\"No paperwork\",\"btnText\":\"Apply Now\",\"minAppversion\":100},"
                + "{\"product\":\"BL\",\"title\":\"Business loan\",\"minAppversion\":600},"
                + "{\"bannerType\":8,\"product\":\"PL\",\"minAppversion\":100,\"tncConfig\":{\"title\":\"T&C apply\","
                + "\"color\":\"#000000\",\"url\":\"https://offers.example/pl-terms\"}},"
                + "{\"product\":\"WEB_REDIRECTION\",\"title\":\"Refer and win\",\"redirectionUrl\":\"https://offers.example/refer\",\"minAppversion\":100}]}");
        // (the stand-in Remote Config hands it over as its server would, activated)
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        FragmentActivity home = startSignedIn();
        HomeFragmentBinding2 binding = homeFragment(home).binding;

        ViewPager2 pager = binding.viewPager;
        // The bureau banner (no report: type 2) comes first in the sequence, then the remote ones.
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(2, pager.getAdapter().getItemViewType(0));
        assertEquals(0, pager.getAdapter().getItemViewType(1));

        pager.setCurrentItem(1, false);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Lists.layOut(pages, 800);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(1);
        assertNotNull("the remote banner's page is bound", holder);
        List<String> texts = texts(holder.itemView);
        assertTrue(texts.toString(), texts.contains("Personal loan at 10.5%"));
        assertTrue(texts.toString(), texts.contains("Instant approval"));
        assertTrue(texts.toString(), texts.contains("Apply Now"));

        // The card's click reaches TopBannerClickHandler, which opens the banner's product (PL: its RN journey).
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull("the banner tap opens its product", next);
        assertEquals("personal_loan", next.getStringExtra("REACT_NATIVE_STACK_NAME"));

        // An image banner's terms line opens its terms page in the app's web view.
        pager.setCurrentItem(2, false);
        Lists.layOut(pages, 800);
        com.pb.module.home.view.adapter.HomeBannerAdapter.TncViewHolder image =
                (com.pb.module.home.view.adapter.HomeBannerAdapter.TncViewHolder) pages.findViewHolderForAdapterPosition(2);
        image.getBinding().subtitleText.performClick();
        Intent terms = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("com.pb.core.appWebView.ui.activity.AppWebViewActivity", terms.getComponent().getClassName());
        assertEquals("https://offers.example/pl-terms", terms.getStringExtra("URL"));

        // A web banner (WEB_REDIRECTION) opens its link in the app's web view.
        pager.setCurrentItem(3, false);
        Lists.layOut(pages, 800);
        pages.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent web = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull("the web banner tap opens its link", web);
        assertEquals("https://offers.example/refer", web.getStringExtra("URL"));
    }

    @Test
    public void bottomBannerShowsTheRemoteBannerAndATapOpensItsLink() throws Exception {
        FirebaseRemoteConfig.getInstance().setValue("dashboard_home_bottom_banner",
                "{\"bannerTitle\":\"\",\"bannerImageAspectRatio\":\"16:9\",\"homePageTnC\":{\"showTnC\":false,\"timeDifference\":24},"
                        + "\"bannerList\":[{\"product\":\"PL\",\"GaLabel\":\"plBottom\",\"background\":{\"resourceName\":\"ic_hamburger\"},"
                        + "\"redirectionUrl\":\"https://offers.example/pl\"}]}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        FragmentActivity home = startSignedIn();
        HomeFragmentBinding2 binding = homeFragment(home).binding;

        ViewPager2 pager = binding.secondViewPager;
        assertEquals(1, pager.getAdapter().getItemCount());
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Lists.layOut(pages, 800);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(0);
        assertNotNull("the bottom banner's page is bound", holder);
        // The banner image takes the remote aspect ratio and the drawable the banner names.
        android.widget.ImageView image = holder.itemView.findViewById(com.calralia.paisabazar.R.id.banner_image);
        assertNotNull(image.getDrawable());
        assertEquals("16:9", ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) image.getLayoutParams()).dimensionRatio);
        assertTrue("the image spans the card at that ratio: " + image.getWidth() + "x" + image.getHeight(), image.getWidth() > 0 && Math.abs(image.getHeight() - image.getWidth() * 9 / 16) <= 1);

        holder.itemView.performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull("the bottom banner tap opens its link", next);
        assertEquals("com.pb.core.appWebView.ui.activity.AppWebViewActivity", next.getComponent().getClassName());
        assertEquals("https://offers.example/pl", next.getStringExtra("URL"));

        // The page's "Android" bridge: a LOGOUT message says the session token expired.
        java.util.List<String> broadcasts = new java.util.ArrayList<>();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(home).registerReceiver(new android.content.BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { broadcasts.add(intent.getAction()); }
        }, new android.content.IntentFilter("GLSS_TOKEN_EXPIRED"));
        Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        android.webkit.WebView web = page.findViewById(com.calralia.paisabazar.R.id.webview);
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("Android");
        java.lang.reflect.Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        app.session.prefs.UserPrefs.INSTANCE.setUserMobile("9876500077");
        post.invoke(bridge, "{\"eventType\":\"LOGOUT\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Collections.singletonList("GLSS_TOKEN_EXPIRED"), broadcasts);
        // the app (MainApplication's receiver) starts its logout service; run as the system runs it, the service
        // shows its notification on a channel the app made, signs out and restarts at the launcher
        Intent logout = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.pb.services.LogoutServices", logout.getComponent().getClassName());
        android.app.Service service = Robolectric.buildService(com.pb.services.LogoutServices.class, logout).create().startCommand(0, 1).get();
        String channel = Shadows.shadowOf(service).getLastForegroundNotification().getChannelId();
        assertNotNull(channel, home.getSystemService(android.app.NotificationManager.class).getNotificationChannel(channel));
        Intent restart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.melveTix.modules.app.ui.activity.SplashActivity", restart.getComponent().getClassName());
        assertTrue(android.text.TextUtils.isEmpty(app.session.prefs.UserPrefs.INSTANCE.getUserMobile()));
    }

    @Test
    public void imageBannerWithAShortHexTermsColourStillShowsItsTermsLink() throws Exception {
        // "#FFF" is a colour the server may send, but Color.parseColor does not read it.
        FirebaseRemoteConfig.getInstance().setValue("dashboard_home_top_banner", "{\"offerBannerList\":["
                + "{\"bannerType\":8,\"product\":\"PL\",\"minAppversion\":100,\"tncConfig\":{\"title\":\"T&C apply\","
                + "\"color\":\"#FFF\",\"url\":\"https://offers.example/pl-terms\"}}]}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        FragmentActivity home = startSignedIn();
        ViewPager2 pager = homeFragment(home).binding.viewPager;
        assertEquals(2, pager.getAdapter().getItemCount());

        pager.setCurrentItem(1, false);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Lists.layOut(pages, 800);
        com.pb.module.home.view.adapter.HomeBannerAdapter.TncViewHolder image =
                (com.pb.module.home.view.adapter.HomeBannerAdapter.TncViewHolder) pages.findViewHolderForAdapterPosition(1);
        assertEquals("T&C apply", image.getBinding().subtitleText.getText().toString());
        image.getBinding().subtitleText.performClick();
        Intent terms = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("https://offers.example/pl-terms", terms.getStringExtra("URL"));
    }

    @Test
    public void homeTermsPanelLinksOpenTheirPages() throws Exception {
        FirebaseRemoteConfig.getInstance().setValue("dashboard_home_bottom_banner",
                "{\"bannerTitle\":\"\",\"homePageTnC\":{\"showTnC\":true},\"bannerList\":[]}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        FragmentActivity home = startSignedIn();
        HomeFragmentBinding2 binding = homeFragment(home).binding;

        // The terms text carries its three links; the privacy policy one opens its page in the app.
        android.text.Spanned terms = (android.text.Spanned) binding.titleText.getText();
        android.text.style.ClickableSpan[] links = terms.getSpans(0, terms.length(), android.text.style.ClickableSpan.class);
        assertEquals(3, links.length);
        terms.getSpans(0, terms.length(), app.home.view.PrivacyPolicySpan.class)[0].onClick(binding.titleText);
        Intent page = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("com.pb.core.appWebView.ui.activity.AppWebViewActivity", page.getComponent().getClassName());
        assertEquals("https://www.loanportal.example/privacy-policy?utm_source=app_android", page.getStringExtra("URL"));

        // the panel's close icon has something to tap, and closing the panel takes its terms text with it
        binding.closeIcon.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue("the close icon has a size", binding.closeIcon.getMeasuredWidth() > 0);
        assertTrue(binding.titleText.isShown());
        binding.closeIcon.performClick();
        assertFalse("closed terms leave home", binding.titleText.isShown());
    }

    /**
     * Signed in (a customer id kept): the splash routes to home, which is started. The top banner
     * sequence includes the SBM top-up slot, so home builds its banners once the SBM card check
     * answers (not due: no top-up banner), whatever the report status call gives.
     */
    private FragmentActivity startSignedIn() throws Exception {
        FirebaseRemoteConfig.getInstance().setValue("homepage_top_banner_sequence",
                "[\"BUREAU_BANNER\",\"FIREBASE_BANNER\",\"SBM_TOP_UP_BANNER\"]");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        com.pb.util.prefs.AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HOME, next.getComponent().getClassName());
        FragmentActivity home = (FragmentActivity) Robolectric.buildActivity(Class.forName(HOME).asSubclass(Activity.class), next).setup().get();
        // The SBM card check answers off the main thread.
        until(() -> homeFragment(home).binding.viewPager.getAdapter().getItemCount() > 0, "the top banners");
        ShadowLooper.idleMainLooper();
        assertTrue("banners arrive",
                homeFragment(home).binding.viewPager.getAdapter().getItemCount() > 0);
        return home;
    }

    private static HomeFragment homeFragment(FragmentActivity home) {
        return (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
