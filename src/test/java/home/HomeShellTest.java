package home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.paisabazar.R;
import com.melveTix.modules.app.ui.activity.SplashActivity;
import com.pb.module.home.view.activity.HomeActivity;
import app.bureau.callbacks.MenuAdapter;
import com.pb.util.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.devices.logout.DashboardFragment;
import app.session.prefs.UserPrefs;
import testsupport.Lists;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * From the app's start. My Account: the signed-in home's "My Account" tab shows the account
 * dashboard (a React view started with the user's props) in place of the dashboard; back goes to
 * home (NavigationUtils' HOME), which shows the dashboard again; the drawer's "MA" item shows it.
 * Shortcuts: the shown home puts the credit report shortcut on the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class},
        instrumentedPackages = "com.facebook.react")
public class HomeShellTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    /** Signed in (a customer id kept): the launcher's splash, then the home it starts. */
    static ActivityController<HomeActivity> homeFromTheLauncher() {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        Context context = RuntimeEnvironment.getApplication();
        UserPrefs.putString(context, "user_mobile", "9876500001");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void homeShownPutsTheCreditReportShortcutOnTheLauncher() throws Exception {
        ActivityController<HomeActivity> controller = homeFromTheLauncher();
        HomeActivity home = controller.get();
        ShortcutManager shortcuts = home.getSystemService(ShortcutManager.class);
        until(() -> !shortcuts.getDynamicShortcuts().isEmpty(), "a launcher shortcut");
        // Home shown again (back from a screen that covered it) builds the shortcut again.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        until(() -> !shortcuts.getDynamicShortcuts().isEmpty(), "a launcher shortcut");
        ShortcutInfo report = shortcuts.getDynamicShortcuts().get(0);
        assertEquals("credit_report", report.getId());
        Intent opens = report.getIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("5001", opens.getStringExtra("redirectionProductType"));
    }

    @Test
    public void myAccountTabShowsTheAccountDashboardAndBackShowsHome() {
        ActivityController<HomeActivity> controller = homeFromTheLauncher();
        HomeActivity home = controller.get();
        Fragment dashboard = home.getSupportFragmentManager().findFragmentByTag("HomeFragment");

        tab(home.findViewById(R.id.bottom_bar), "My Account").performClick();
        ShadowLooper.idleMainLooper();
        DashboardFragment account = (DashboardFragment) home.getSupportFragmentManager().findFragmentByTag("MyAccountDashboard");
        assertTrue(account.isVisible());
        assertTrue(dashboard.isHidden());
        assertEquals("my_account", account.getReactRootView().getAppProperties().getString("COMPONENT_TYPE"));
        assertEquals("9876500001", account.getReactRootView().getAppProperties().getString("mobile_number"));

        // Back on the account dashboard goes home (clearing what is above it): the dashboard shows again.
        home.getOnBackPressedDispatcher().onBackPressed();
        Intent back = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);
        ShadowLooper.idleMainLooper();
        assertTrue(account.isHidden());
        assertFalse(dashboard.isHidden());

        // The drawer's "Manage application" (MA) item shows the account dashboard too.
        RecyclerView drawer = home.findViewById(R.id.drawerRecyclerView);
        MenuAdapter menu = (MenuAdapter) drawer.getAdapter();
        Lists.layOut(drawer, 4000);
        int ma = -1;
        for (int i = 0; i < menu.items.size(); i++) if ("MA".equals(menu.items.get(i).productName)) ma = i;
        ((MenuAdapter.SectionViewHolder) drawer.findViewHolderForAdapterPosition(ma)).container.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(account.isVisible());
    }

    /** JS on the account dashboard asks for the home page (sendCyneVo "openHomepage"): home is started. */
    @Test
    public void jsOpenHomepageEventLeavesTheAccountDashboardForHome() {
        HomeActivity home = homeFromTheLauncher().get();
        tab(home.findViewById(R.id.bottom_bar), "My Account").performClick();
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) { }

        rn.RnScreensTest.js().js.call("Screen", "sendCyneVo", "{\"eventName\":\"openHomepage\"}");
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    private static View tab(ViewGroup bar, String label) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView header = bar.getChildAt(i).findViewById(R.id.sectionHeader);
            if (label.contentEquals(header.getText())) return bar.getChildAt(i);
        }
        throw new AssertionError("no tab " + label);
    }
}
