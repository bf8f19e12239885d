package home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.paisabazar.R;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.prefs.AppPrefs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.bureau.callbacks.MenuAdapter;
import app.session.prefs.UserPrefs;
import app.update.UpdateController;
import testsupport.Lists;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the signed-in start: drawer items, product tiles and the bottom bar open their
 * screens through HomeActivity.navigateToScreen / NavigationUtils; the expense tracker's tile
 * and the in-app update strip.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    private static final String SPLASH = "com.melveTix.modules.app.ui.activity.SplashActivity";
    private static final String RN_ENTRY = "com.melveTix.reactNative.PbReactNativeEntryActivity";
    private static final String LAYOUT_KEY = "dashboard_home_layout_v2";

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setValue(LAYOUT_KEY, "");
        FirebaseRemoteConfig.getInstance().setValue("isPelravexDashboardEnabled", "");
        FirebaseRemoteConfig.getInstance().setValue("app_config", "");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        UpdateController.Companion.setInstance(null);
    }

    /** The signed-in launch: the splash routes to home, which is then started as the app would. */
    private static FragmentActivity homeFromSplash() throws Exception {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(SPLASH).asSubclass(Activity.class), launch).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return startHome(next).get();
    }

    /** Home as the splash starts it for a signed-in user (a bureau customer id kept). */
    private static ActivityController<HomeActivity> startHome(Intent intent) {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static ActivityController<HomeActivity> startHome() {
        return startHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** Waits (main looper and background calls) until the activity starts its next screen. */
    private static Intent awaitNextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null, "a next screen is started");
        return next[0];
    }

    private static RecyclerView productGrid(FragmentActivity home) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        RecyclerView grid = fragment.getView().findViewById(R.id.recyclerView);
        Lists.layOut(grid, 6000);
        return grid;
    }

    private static View tile(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.name);
            if (name != null && title.contentEquals(name.getText())) return grid.getChildAt(i);
        }
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void drawerItemOpensItsScreenFromTheSignedInStart() throws Exception {
        FragmentActivity home = homeFromSplash();
        RecyclerView drawer = home.findViewById(R.id.drawerRecyclerView);
        MenuAdapter menu = (MenuAdapter) drawer.getAdapter();
        Lists.layOut(drawer, 4000);
        int cards = -1;
        for (int i = 0; i < menu.items.size(); i++) if ("CC".equals(menu.items.get(i).productName)) cards = i;

        ((MenuAdapter.SectionViewHolder) drawer.findViewHolderForAdapterPosition(cards)).container.performClick();

        // Credit cards: the user's details are fetched, then the credit card journey opens.
        Intent next = awaitNextStarted(home);
        assertNotNull("the drawer item opens a screen", next);
        assertEquals(RN_ENTRY, next.getComponent().getClassName());
        assertEquals("credit_card", next.getStringExtra("REACT_NATIVE_STACK_NAME"));
    }

    @Test
    public void productTileOpensItsProductJourney() throws Exception {
        FragmentActivity home = startHome().get();

        tile(productGrid(home), "Personal Loan").performClick();

        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(RN_ENTRY, next.getComponent().getClassName());
        assertEquals("personal_loan", next.getStringExtra("REACT_NATIVE_STACK_NAME"));

        // Home loan balance transfer: the home loan journey, as a balance transfer.
        tile(productGrid(home), "Transfer\nHome Loan").performClick();
        next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("home_loan", next.getStringExtra("REACT_NATIVE_STACK_NAME"));
        assertEquals("HLBT", next.getStringExtra("source"));
    }

    /** The tracker's product (code PT) on home starts the tracker's intro, with the user. */
    @Test
    public void trackerTileStartsTheExpenseTrackerIntro() throws Exception {
        FirebaseRemoteConfig.getInstance().setValue(LAYOUT_KEY,
                "{\"homeProductGroupList\":[{\"productGroupLabel\":\"MONEY\",\"productsList\":"
                        + "[{\"product\":\"PT\",\"title\":\"Expense Tracker\"}]}]}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppPrefs.INSTANCE.setUserMobile("9876500001");
        FragmentActivity home = startHome().get();

        tile(productGrid(home), "Expense Tracker").performClick();

        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("com.jalsania.paisatrackr.paisatracker.auth.activity.SwaperActivity",
                next.getComponent().getClassName());
        assertEquals("9876500001", next.getStringExtra("mobile_num"));
    }

    @Test
    public void bottomBarSwitchesTabsAndHomeStaysHome() {
        ActivityController<HomeActivity> controller = startHome();
        HomeActivity home = controller.get();
        ViewGroup bar = home.findViewById(R.id.bottom_bar);
        View homeTab = tab(bar, "Home");
        View scoreTab = tab(bar, "Credit Score");
        assertTrue(homeTab.findViewById(R.id.roundButton).isSelected());

        scoreTab.performClick();
        assertTrue(scoreTab.findViewById(R.id.roundButton).isSelected());
        assertFalse(homeTab.findViewById(R.id.roundButton).isSelected());

        // Back on home (resumed), its tab is the selected one again; tapping it opens nothing new.
        controller.pause().resume();
        Shadows.shadowOf(home).getNextStartedActivity();
        homeTab = tab(bar, "Home");
        assertTrue(homeTab.findViewById(R.id.roundButton).isSelected());
        homeTab.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(home).peekNextStartedActivity());
    }

    private static View tab(ViewGroup bar, String label) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView header = bar.getChildAt(i).findViewById(R.id.sectionHeader);
            if (label.contentEquals(header.getText())) return bar.getChildAt(i);
        }
        throw new AssertionError("no tab " + label);
    }

    /** App update: an available update shows home's update strip, whose button starts the update. */
    @Test
    public void availableUpdateShowsTheStripAndItsButtonStartsTheUpdate() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(app);
        fake.setUpdateAvailable(600);
        UpdateController controller = new UpdateController(app);
        controller.appUpdateManager = fake;
        UpdateController.Companion.setInstance(controller);

        HomeActivity home = startHome().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_balance_card).getVisibility());
        TextView button = home.findViewById(R.id.button_cta);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Update", button.getText().toString());
        assertEquals("A new version of the app is available",
                ((TextView) home.findViewById(R.id.text_refreshing_credit_report)).getText().toString());
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the immediate update flow runs", fake.isImmediateFlowVisible());
    }

    /** Balance card (remote flag on): the bank balance stored today shows on the signed-in home's card. */
    @Test
    public void balanceCardShowsTheStoredBankBalance() throws Exception {
        FirebaseRemoteConfig.getInstance().setValue("isPelravexDashboardEnabled", "true");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppPrefs.INSTANCE.setPelravexConsentReceived(true);
        AppPrefs.INSTANCE.setFetchUserAccountCalledBefore(true);
        AppPrefs.INSTANCE.setPelravexUserCreated(true);
        AppPrefs.INSTANCE.setLastPelravexRefreshedDate(java.time.LocalDate.now().toEpochDay());
        AppPrefs.INSTANCE.setPelravexData("no");
        AppPrefs.INSTANCE.setPelravexAccountDetailsJson(
                "{\"totalAccountBalance\":\"125000\",\"lastUpdated\":\"2026-12-01 09:30:00\",\"totalBankAccounts\":\"3\"}");

        HomeActivity home = startHome().get();
        until(() -> home.findViewById(R.id.disputeRow) != null
                && home.findViewById(R.id.disputeRow).getVisibility() == View.VISIBLE, "the balance row");
        View row = home.findViewById(R.id.disputeRow);
        assertEquals("\u20b9 125,000", ((TextView) row.findViewById(R.id.scoreTitle)).getText().toString());
        assertEquals("Row amount: 3", ((TextView) row.findViewById(R.id.disputeMessage)).getText().toString());
        assertEquals("as of 01 Dec '26", ((TextView) row.findViewById(R.id.imgRadioF)).getText().toString());
    }

    private static int drawerRow(MenuAdapter menu, String product) {
        for (int i = 0; i < menu.items.size(); i++) if (product.equals(menu.items.get(i).productName)) return i;
        throw new AssertionError("no drawer item " + product);
    }

    /** The drawer's articles item (on in the app config) opens the config's articles page in the app's web view. */
    @Test
    public void drawerArticlesOpensTheConfiguredArticlesPage() {
        FirebaseRemoteConfig.getInstance().setValue("app_config", "{\"enableHamburgerArticles\":\"yes\",\"articlesModuleUrl\":\"https://blog.example/app/\"}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        HomeActivity home = startHome().get();
        RecyclerView drawer = home.findViewById(R.id.drawerRecyclerView);
        MenuAdapter menu = (MenuAdapter) drawer.getAdapter();
        Lists.layOut(drawer, 6000);

        ((MenuAdapter.SectionViewHolder) drawer.findViewHolderForAdapterPosition(drawerRow(menu, "ARTICLES"))).container.performClick();

        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("com.pb.core.appWebView.ui.activity.AppWebViewActivity", next.getComponent().getClassName());
        assertEquals("https://blog.example/app/", next.getStringExtra("URL"));
    }

    /** Logout from the drawer: the user's stored session is cleared and the app starts again. */
    @Test
    public void drawerLogOutSignsOutAndStartsTheAppAgain() {
        HomeActivity home = startHome().get();
        // The user's stored session, in the store that logout clears.
        UserPrefs.INSTANCE.getPrefs().edit().putString("bureau_customer_id", "1234567").commit();
        RecyclerView drawer = home.findViewById(R.id.drawerRecyclerView);
        MenuAdapter menu = (MenuAdapter) drawer.getAdapter();
        Lists.layOut(drawer, 6000);

        ((MenuAdapter.SectionViewHolder) drawer.findViewHolderForAdapterPosition(drawerRow(menu, "LOG OUT"))).container.performClick();

        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SPLASH, next.getComponent().getClassName());
        assertNull(UserPrefs.INSTANCE.getPrefs().getString("bureau_customer_id", null));
    }

    /** The drawer's WhatsApp setting: switching it on sends the whitelist preference to the server. */
    @Test
    public void drawerWhatsappSwitchSendsTheConsentPreference() throws Exception {
        AppPrefs.INSTANCE.setConsentStatus("false");
        HomeActivity home = startHome().get();
        RecyclerView drawer = home.findViewById(R.id.drawerRecyclerView);
        MenuAdapter menu = (MenuAdapter) drawer.getAdapter();
        Lists.layOut(drawer, 6000);
        int more = -1;
        for (int i = 0; i < menu.items.size(); i++) if (menu.items.get(i).title == R.string.more) more = i;
        ((MenuAdapter.SectionViewHolder) drawer.findViewHolderForAdapterPosition(more)).container.performClick();
        Lists.layOut(drawer, 6000);
        MenuAdapter.SwitchViewHolder row = (MenuAdapter.SwitchViewHolder)
                drawer.findViewHolderForAdapterPosition(drawerRow(menu, "WHATSAPP CONSENT BUREAU"));
        assertFalse(row.toggle.isChecked());

        row.toggle.performClick();

        String path = "/MSP/api/v1/obvidex/preference";
        until(() -> !backend.server.posted(path).isEmpty(), String.valueOf(backend.server.requests()));
        assertEquals(String.valueOf(backend.server.requests()), 1, backend.server.posted(path).size());
        assertTrue(backend.server.posted(path).get(0), backend.server.posted(path).get(0).contains("whitelist"));
    }
}
