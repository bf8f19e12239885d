package rn;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.digitalgold.DigitalGoldRnActivity;
import com.calralia.paisabazar.myaccount.ui.activity.MyAccountRnActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.melveTix.modules.rn.ui.activity.AppOffersActivity;
import com.melveTix.modules.rn.ui.activity.AppStoriesActivity;
import com.melveTix.modules.rn.ui.activity.CreditLineActivity;
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.pb.module.home.view.model.HomeProduct;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.NavigationUtils;
import com.pb.util.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import app.session.prefs.UserPrefs;
import testsupport.ShadowArguments;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

/**
 * The React Native screens from the app's start (signed-in home): each starts the JS app
 * "Jalsania" on the app's own React instance (MainApplication's MainReactHost) with its journey's
 * props, and the JS side (the host stand-in over MainReactHost's packages) calls the app's native
 * modules as JS would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class, ShadowArguments.class},
        instrumentedPackages = "com.facebook.react")
public class RnScreensTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    static FragmentActivity signedInHome() {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        // the screens read it through this application's context (UserPrefs keeps the first one it saw)
        UserPrefs.putString(RuntimeEnvironment.getApplication(), "user_mobile", "9876500001");
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    static ReactInstanceManager reactInstance() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    /** The JS side of the app's React instance. */
    public static ShadowReactInstanceManager js() {
        return Shadow.extract(reactInstance());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private ActivityController<PbReactNativeEntryActivity> entryScreen;

    /** Home's personal-loan product opens the RN entry screen on the personal_loan journey. */
    private PbReactNativeEntryActivity personalLoanScreen() {
        entryScreen = personalLoanEntry();
        return entryScreen.get();
    }

    static ActivityController<PbReactNativeEntryActivity> personalLoanEntry() {
        FragmentActivity home = signedInHome();
        NavigationUtils.INSTANCE.navigateToProduct(home, "PL", new Bundle());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PbReactNativeEntryActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PbReactNativeEntryActivity> screen = Robolectric.buildActivity(PbReactNativeEntryActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void productTileOpensTheRnEntryScreenWhichStartsTheJsAppOnItsJourney() {
        PbReactNativeEntryActivity rn = personalLoanScreen();

        assertEquals("personal_loan", rn.stackName);
        assertSame(reactInstance(), rn.reactView.getReactInstanceManager());
        assertEquals("Jalsania", rn.reactView.getJSModuleName());
        Bundle props = rn.reactView.getAppProperties();
        assertEquals("personal_loan", props.getString("COMPONENT_TYPE"));
        assertEquals("9876500001", props.getString("mobile_number"));
        assertEquals("app_android", props.getString("utm_source"));
        assertTrue(props.containsKey("isCalvaFenUser"));
        // the JS side runs over MainReactHost's packages, with the entry screen as its activity
        assertNotNull(js().js.modules.get("Screen"));
        assertSame(rn, js().js.context.getCurrentActivity());
    }

    /** Home's other product codes with an RN journey: each opens the entry screen on its stack, with that stack's own props. */
    @Test
    public void homeProductsOpenTheEntryScreenOnTheirJourneys() {
        FragmentActivity home = signedInHome();
        String[][] journeys = {
                {"CREDIT_ALERT", "credit_alerts", "selected_language"}, {"BL", "business_loan", "isPL"},
                {"HL", "home_loan", "hl_bureau_PQ1_range"}, {"LAP", "loan_against_property", "loan_amount"},
                {"SA", "savings_account", "savingsRequestTime"}, {"SBM", "step_up_card", "sbmConfiguration"},
                {"SUPPORT", "support_faq", "contactUsData"}};
        for (String[] journey : journeys) {
            NavigationUtils.INSTANCE.navigateToProduct(home, journey[0], new Bundle());
            PbReactNativeEntryActivity rn = open(PbReactNativeEntryActivity.class, shadowOf(home).getNextStartedActivity());
            Bundle props = rn.reactView.getAppProperties();
            assertEquals(journey[0], journey[1], props.getString("COMPONENT_TYPE"));
            assertTrue(journey[0] + " has " + journey[2], props.containsKey(journey[2]));
            if (journey[0].matches("LAP|SA")) {
                assertNotNull(journey[0], props.getString("session_id"));
                assertEquals(journey[0], "app_android", props.getString("utm_source"));
            }
        }
    }

    /** The step-up card's loader flag reaches JS once: opening the journey clears it. */
    @Test
    public void stepUpCardLoaderFlagIsHandedToJsOnce() {
        FragmentActivity home = signedInHome();
        AppPrefs.INSTANCE.setShowSbmLoader(true);
        NavigationUtils.INSTANCE.navigateToProduct(home, "SBM", new Bundle());
        PbReactNativeEntryActivity rn = open(PbReactNativeEntryActivity.class, shadowOf(home).getNextStartedActivity());

        assertTrue(rn.reactView.getAppProperties().getBoolean("showSbmLoader"));
        assertEquals(false, AppPrefs.INSTANCE.getShowSbmLoader());
    }

    @Test
    public void jsOpensDigitalGoldWhichStartsTheGoldJourney() {
        PbReactNativeEntryActivity rn = personalLoanScreen();

        js().js.call("Screen", "navigateToDG");
        entryScreen.pause();
        DigitalGoldRnActivity gold = open(DigitalGoldRnActivity.class, shadowOf(rn).getNextStartedActivity());

        Bundle props = gold.reactView.getAppProperties();
        assertEquals("digital_gold", props.getString("COMPONENT_TYPE"));
        assertEquals("9876500001", props.getString("mobile_number"));
        assertEquals(true, props.getBoolean("useSSO"));
        assertSame(gold, js().js.context.getCurrentActivity());
    }

    @Test
    public void jsOpensTheApplicationStatusInMyAccount() {
        PbReactNativeEntryActivity rn = personalLoanScreen();

        js().js.call("Screen", "navigateToApplicationStatus", "{\"leadId\":\"PL-77\"}");
        MyAccountRnActivity account = open(MyAccountRnActivity.class, shadowOf(rn).getNextStartedActivity());

        Bundle props = account.reactView.getAppProperties();
        assertEquals("my_account_app_status", props.getString("COMPONENT_TYPE"));
        assertEquals("{\"leadId\":\"PL-77\"}", props.getString("lead_detail"));
    }

    @Test
    public void paymentDoneInJsClosesTheScreenWithItsResult() {
        PbReactNativeEntryActivity rn = personalLoanScreen();

        js().js.call("Screen", "finishWithPaymentStatus", true, "");

        assertTrue(rn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rn).getResultCode());
        assertTrue(shadowOf(rn).getResultIntent().getBooleanExtra("IS_PAYMENT_SUCCESSFUL", false));
    }

    /** A back press goes to JS; one JS leaves to the app closes the journey, but the IDFC journey leaves on its own. */
    @Test
    public void backLeftToTheAppClosesTheJourneyButNotTheIdfcJourney() {
        PbReactNativeEntryActivity pl = personalLoanScreen();
        js().js.call("Screen", "navigateToIdfc");
        entryScreen.pause();
        ActivityController<PbReactNativeEntryActivity> idfcScreen =
                Robolectric.buildActivity(PbReactNativeEntryActivity.class, shadowOf(pl).getNextStartedActivity()).setup();
        PbReactNativeEntryActivity idfc = idfcScreen.get();
        assertEquals("idfc_journey", idfc.stackName);

        // JS hears back presses through the core event module (made when JS first asks for it)
        js().js.context.getCatalystInstance().getNativeModule("DeviceEventManager");
        idfc.onBackPressed();
        assertEquals(1, js().js.events("hardwareBackPress").size());
        js().js.call("DeviceEventManager", "invokeDefaultBackPressHandler");
        ShadowLooper.idleMainLooper();
        assertFalse(idfc.isFinishing());

        idfcScreen.pause();
        entryScreen.resume();
        pl.onBackPressed();
        js().js.call("DeviceEventManager", "invokeDefaultBackPressHandler");
        ShadowLooper.idleMainLooper();
        assertTrue(pl.isFinishing());
    }

    @Test
    public void jsSignInRequestOpensLoginAndClosesTheRnScreen() {
        PbReactNativeEntryActivity rn = personalLoanScreen();

        js().js.call("Screen", "openLoginView");

        Intent login = shadowOf(rn).getNextStartedActivity();
        assertEquals(PbLoginModuleActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(rn.isFinishing());
    }

    @Test
    public void clipboardChangeWhileTheScreenIsShownReachesJs() {
        PbReactNativeEntryActivity rn = personalLoanScreen();

        rn.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("otp", "4821"));
        ShadowLooper.idleMainLooper();

        assertEquals(java.util.Collections.singletonList(""), js().js.events("reactClipboardChangeListener"));
    }

    @Test
    public void homeStoriesMenuOpensStoriesAndJsKeepsTheLastSeenStory() {
        FragmentActivity home = signedInHome();
        AppPrefs.INSTANCE.setLastSeenStoryIndex(2);
        Fragment homeFragment = home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertTrue(homeFragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_app_stories)));

        AppStoriesActivity stories = open(AppStoriesActivity.class, shadowOf(home).getNextStartedActivity());
        Bundle props = stories.reactRootView.getAppProperties();
        assertEquals("app_stories", props.getString("COMPONENT_TYPE"));
        assertEquals(2, props.getInt("lastSeenStoryIndex"));

        js().js.call("Screen", "saveLastSeenStoryIndex", 5, "v3");
        assertEquals(5, AppPrefs.INSTANCE.getLastSeenStoryIndex());
        assertEquals("v3", AppPrefs.INSTANCE.getStoryVersion());
    }

    /** Home's IDFC WOW credit-line product opens the credit-line screen, which starts the idfc_journey. */
    @Test
    public void creditLineProductOpensTheCreditLineScreenOnTheIdfcJourney() {
        HomeActivity home = (HomeActivity) signedInHome();
        AppPrefs.INSTANCE.setVisitorIdBureau("VIS-9");
        home.onProductClick(new HomeProduct("IDFC_WOW", "Credit Line", 0, 0, null, null, null, null, null, null, true, null), new Bundle());
        CreditLineActivity line = open(CreditLineActivity.class, shadowOf(home).getNextStartedActivity());

        Bundle props = line.reactRootView.getAppProperties();
        assertEquals("idfc_journey", props.getString("COMPONENT_TYPE"));
        assertEquals("VIS-9", props.getString("visitorId"));
        assertEquals("9876500001", props.getString("mobile_number"));
        assertSame(reactInstance(), line.reactRootView.getReactInstanceManager());
    }

    /** JS opens the advisory journey (for its result) and the account-aggregator consent journey with its page. */
    @Test
    public void jsOpensTheAdvisoryAndAccountAggregatorJourneys() {
        PbReactNativeEntryActivity rn = personalLoanScreen();

        js().js.call("Screen", "navigateToAaConsentJourney", "https://aa.example/consent?h=7");
        Intent aaIntent = shadowOf(rn).getNextStartedActivity();
        // a user who came through no campaign: no utm stored (the advisory's payment takes the app's own)
        UserPrefs.INSTANCE.setUtmSource(null);
        UserPrefs.INSTANCE.setUtmMedium(null);
        js().js.call("Screen", "navigateToRnAdvisory");
        org.robolectric.shadows.ShadowActivity.IntentForResult advisory = shadowOf(rn).getNextStartedActivityForResult();

        assertEquals(10071, advisory.requestCode);
        PbReactNativeEntryActivity advisoryScreen = open(PbReactNativeEntryActivity.class, advisory.intent);
        assertEquals("advisory", advisoryScreen.reactView.getAppProperties().getString("COMPONENT_TYPE"));
        PbReactNativeEntryActivity aa = open(PbReactNativeEntryActivity.class, aaIntent);
        Bundle props = aa.reactView.getAppProperties();
        assertEquals("aa_journey", props.getString("COMPONENT_TYPE"));
        assertEquals("https://aa.example/consent?h=7", props.getString("url"));
    }

    /** The signed-in user's report as the bureau backend sends it: bought the credit health report, with a rectification payment plan. */
    private static final String REPORT = "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\",\"response\":{\"customerId\":\"C-9\","
            + "\"status\":\"REPORT_RECEIVED\",\"bureauList\":[{\"calvaFenType\":\"CIBIL\",\"applicationId\":\"APP-1\",\"status\":\"REPORT_RECEIVED\","
            + "\"response\":{\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":{\"score\":\"742\",\"scoreBand\":\"4\","
            + "\"lastUpdated\":\"01-06-2024\"}}}}}],\"evreRo\":{\"eligible\":true,\"chrFreeTrial\":{\"subscribedCHRFreeTrial\":true},"
            + "\"lastPaymentDetails\":{\"paymentStatus\":\"success\"}},\"collectionsPaymentPlan\":{\"withGST\":true,\"actualBaseAmount\":499,\"evreRoPaymentPlan\":{}}}}";

    /** The personal-loan RN screen, opened from home once home has loaded the user's report from the backend. */
    private PbReactNativeEntryActivity screenWithTheReportLoaded() throws InterruptedException {
        backend.server.answer("/BSP/api/v1/bureauApplication/reportStatus", REPORT);
        // the report the app keeps from an earlier sign-in is dropped, as a new sign-in does
        app.bureau.BureauDataManager.instance.clearCache();
        PbReactNativeEntryActivity rn = personalLoanScreen();
        until(() -> reportLoaded(), "home loaded the report");
        return rn;
    }

    private static boolean reportLoaded() {
        com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse report = app.bureau.BureauDataManager.instance.getCreditProfile().getValue();
        return report != null && report.getEvreRo() != null && com.pb.module.bureau.BureauUtils.getCreditProfile() == report;
    }

    /** JS opens the rectification journey (for its result) with the report's payment plan and the CHR bought. */
    @Test
    public void jsOpensTheRectificationJourneyWithTheReportsPaymentPlan() throws Exception {
        PbReactNativeEntryActivity rn = screenWithTheReportLoaded();

        js().js.call("Screen", "navigateToRnRectification");
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(rn).getNextStartedActivityForResult();

        assertEquals(12121, started.requestCode);
        PbReactNativeEntryActivity cp = open(PbReactNativeEntryActivity.class, started.intent);
        Bundle props = cp.reactView.getAppProperties();
        assertEquals("cp_rectification", props.getString("COMPONENT_TYPE"));
        assertTrue(props.getBoolean("isChrPurchased"));
        assertTrue(props.getString("collectionsPaymentPlan"), props.getString("collectionsPaymentPlan").contains("\"actualBaseAmount\":499"));
    }
}
