package com.jalsania.paisatrackr;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.paisatracker.auth.activity.PTSplashActivity;
import com.jalsania.paisatrackr.paisatracker.auth.activity.SwaperActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.DrawerItem;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.NavigationUtils;
import com.pb.util.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.remoteconfig.PrefsHelper;
import standin.StandInServer;
import testsupport.Lists;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tracker screens' tests, from the app's start (MainApplication): a signed-in home opens the
 * tracker product (PT), its intro's Continue opens the tracker splash, which routes tracker user 77
 * (kept from an earlier visit) on; the stand-in server holds the tracker API's answers.
 */
public abstract class SignedInTracker {

    @Rule
    public final StandInBackend backend = new StandInBackend();
    protected Application app;
    protected StandInServer server;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = backend.server;
        TrackerData.fresh(app);
        validation.NameValidator.isLoginCreated = false;
        PrefsHelper.setUserId(app, "77");
    }

    /** Home (a bureau customer id kept) opens the tracker product (PT): its intro. */
    protected SwaperActivity intro() {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        AppPrefs.INSTANCE.setUserMobile("9876543210");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationUtils.instance.navigateToProduct(home, "PT", new Bundle());
        return launch(shadowOf(home).getNextStartedActivity(), SwaperActivity.class);
    }

    /** The intro's last page Continue, SMS reading allowed: the tracker splash. */
    protected PTSplashActivity splash() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        SwaperActivity intro = intro();
        intro.viewPager.setCurrentItem(2);
        intro.continueButton.performClick();
        return launch(shadowOf(intro).getNextStartedActivity(), PTSplashActivity.class);
    }

    /** What the splash starts next. */
    protected Intent trackerFromAppStart() throws Exception {
        PTSplashActivity splash = splash();
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The tracker's dashboard as the splash opens it after fetching the app settings. */
    protected MainActivity dashboard() throws Exception {
        server.answer("/app.getAppSettings", "{\"status_code\":200}");
        return launch(trackerFromAppStart(), MainActivity.class);
    }

    /** Taps a row of the dashboard's drawer. */
    protected static void drawer(MainActivity main, DrawerItem item) {
        RecyclerView list = main.findViewById(R.id.recycler_drawer);
        list.scrollToPosition(item.getValue());
        Lists.layOut(list, 6000);
        View row = list.findViewHolderForAdapterPosition(item.getValue()).itemView;
        View tap = row.findViewById(item == DrawerItem.EDIT_PROFILE ? R.id.drawer_item_profile_root : R.id.drawer_item_menu_row);
        tap.performClick();
    }

    /** Opens a drawer row's sub menu (Accounts, Bills) and taps its entry with this title. */
    protected static void drawerChild(MainActivity main, DrawerItem item, int title) {
        drawer(main, item);
        RecyclerView list = main.findViewById(R.id.recycler_drawer);
        View row = list.findViewHolderForAdapterPosition(item.getValue()).itemView;
        View entry = find(row, v -> v instanceof com.jalsania.paisatrackr.base.drawer.DrawerChildView
                && main.getString(title).equals(((com.jalsania.paisatrackr.base.drawer.DrawerChildView) v).getText()));
        entry.findViewById(R.id.drawer_child_layout).performClick();
    }

    /** The first view under root (depth first) that matches. */
    protected static View find(View root, java.util.function.Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Launches the screen the given activity started next, checking it is the expected one. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return launch(shadowOf(from).getNextStartedActivity(), type);
    }

    static <T extends Activity> T launch(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }
}
