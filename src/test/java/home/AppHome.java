package home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.NavigationUtils;
import com.pb.util.prefs.AppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static testsupport.Await.until;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's home for a signed-in user (a bureau customer id kept, as AppStartTest's splash routes). */
public final class AppHome {

    private AppHome() {
    }

    /** A signed-in user: a bureau customer id and access token kept (ApiClient sends the token). */
    public static void signIn() {
        // The API shield's signing configuration, as remote config hands it to the app (ApiClient's
        // requests are signed with it); placeholder site and key: the stand-in checks no signature.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("api_shield_config",
                "{\"siteId\":\"app_android\",\"secretKey\":\"stand-in-key-016\",\"allowedSite\":{},\"allowedRoute\":{}}");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        AppPrefs.INSTANCE.setBureauAuthCode("stand-in-access-token");
        freshApiClient();
    }

    public static HomeActivity open() {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** What the drawer does for an item with this product name (NavDrawerFrame's else branch). */
    public static Intent drawerItem(HomeActivity home, String productName) {
        Bundle args = new Bundle();
        args.putString("previousScreen", "navigationDrawer");
        NavigationUtils.instance.navigateToProduct(home, productName, args);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the drawer item " + productName + " starts a screen", next);
        return next;
    }

    /** Launches the started intent as its screen. */
    public static <T extends Activity> T launch(Intent next, Class<T> type) throws ClassNotFoundException {
        assertNotNull(next);
        Class<? extends Activity> named = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        if (!type.isAssignableFrom(named)) throw new AssertionError(named + " is not " + type);
        T screen = type.cast(Robolectric.buildActivity(named, next).setup().get());
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * ApiClient is one static client that is rebuilt only when another base URL is asked for, so
     * it keeps the host of an earlier test's stand-in: asking once for another URL makes the next
     * call build against this test's stand-in.
     */
    public static void freshApiClient() {
        com.calralia.base.controler.ApiClient.getInstance("https://rebuild.invalid/");
    }

}
