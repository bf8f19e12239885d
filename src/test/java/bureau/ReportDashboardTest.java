package bureau;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.creditScore.fragment.CreditScoreWithTrendTabFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.session.prefs.UserPrefs;
import bureau.ui.BureauDashboardFragment;
import calvafen.alerts.UserAlertsViewModel;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * From the app's start: home's credit report tile with a received report opens the
 * report dashboard: the bureau's page with its score, the score/trend tabs, the offers asked of the
 * backend, the consent contract (when remote config asks for it) and the language switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {testsupport.ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class},
        instrumentedPackages = "com.facebook.react")
public class ReportDashboardTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @org.junit.Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append('|').append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The bureau entries with the advisor block the backend sends with each report. */
    public static String withAdvisor(String profile) {
        return profile.replace("\"calvaFenType\":", "\"creditAdvisor\":{\"rankFactors\":[]},\"calvaFenType\":");
    }

    /** The app's language switch: home opens a received report, whose language list gets a tap on this row (2: Marathi). */
    public static void pickReportLanguage(StandInBackend backend, int row) throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(withAdvisor(BureauRouteTest.profile("REPORT_RECEIVED",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                        + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\"}}}}"))));
        BureauRouteTest.launch(CreditReportActivity.class, next).findViewById(R.id.back).performClick();
        RecyclerView languages = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.filter_selector);
        testsupport.Lists.layOut(languages, 1600);
        languages.getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the report asks for a screen for a result that the test picks out (those it started before are passed over). */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(CreditReportActivity report,
            java.util.function.Predicate<Intent> wanted, String what) throws InterruptedException {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] found = {null};
        testsupport.Await.until(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next;
            while (found[0] == null && (next = org.robolectric.Shadows.shadowOf(report).getNextStartedActivityForResult()) != null) {
                if (wanted.test(next.intent)) found[0] = next;
            }
            return found[0] != null;
        }, what);
        return found[0];
    }

    @Test
    public void dashboardShowsTheScoreTabsOffersConsentAndSwitchesLanguage() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("show_bureau_consent", "true");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        try {
            Intent next = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(withAdvisor(BureauRouteTest.profile("REPORT_RECEIVED",
                    "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                            + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\"}}}}"))));
            CreditReportActivity report = BureauRouteTest.launch(CreditReportActivity.class, next);
            // no app update offered: no update button or progress ring on the report
            assertEquals(View.GONE, report.findViewById(R.id.button_cta).getVisibility());
            assertEquals(View.GONE, report.findViewById(R.id.report_progress).getVisibility());
            // no language picked yet: the report opens in English
            assertEquals("en", UserPrefs.getString(RuntimeEnvironment.getApplication(), "language_type"));

            StringBuilder shown = new StringBuilder();
            testsupport.Await.until(() -> {
                shown.setLength(0);
                BureauDashboardFragment page = report.getOffersFragment();
                if (page != null && page.getView() != null) texts(page.getView(), shown);
                return shown.toString().contains("742") && backend.server.requests().toString().contains("offer/getOffers");
            }, "the bureau's dashboard page shows the score and asks for offers: " + shown);
            BureauDashboardFragment dashboard = report.getOffersFragment();

            // score and trend tabs: picking the trend tab tells this bureau's page to swipe right
            Fragment tabs = dashboard.getChildFragmentManager().findFragmentByTag(CreditScoreWithTrendTabFragment.class.getName());
            TabLayout tabLayout = tabs.requireView().findViewById(R.id.tabLayout);
            assertEquals(2, tabLayout.getTabCount());
            tabLayout.getTabAt(1).select();
            assertEquals("RIGHT_SWIPE", new ViewModelProvider(report).get("0", UserAlertsViewModel.class).getMessageLiveData().getValue());

            // offers are asked for the report's user, and the consent contract sits in its container
            assertTrue(backend.server.requests().toString(), backend.server.requests().toString().contains("offer/getOffers"));
            assertNotNull("the consent contract is shown", report.getSupportFragmentManager().findFragmentById(R.id.contract_container));

            // the language switch shows its word, lists the languages; picking Hindi stores it for the screen
            assertEquals("Language", ((TextView) report.findViewById(R.id.back)).getText().toString());
            report.findViewById(R.id.back).performClick();
            PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView languages = popup.getContentView().findViewById(R.id.filter_selector);
            testsupport.Lists.layOut(languages, 1600);
            languages.getChildAt(1).performClick(); // a tap on the Hindi row
            ShadowLooper.idleMainLooper();
            assertEquals("hi", UserPrefs.getString(RuntimeEnvironment.getApplication(), "language_type"));
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("show_bureau_consent", "false");
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }

    /** A report of two bureaus opened from home, its first bureau's dashboard shown. */
    private CreditReportActivity openTwoBureaus() throws Exception {
        String score = "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\"}}}}";
        String twoBureaus = BureauRouteTest.profile("REPORT_RECEIVED", score).replace("}]}",
                "},{\"calvaFenType\":\"EXPERIAN\",\"applicationId\":\"APP-2\",\"status\":\"REPORT_RECEIVED\",\"response\":" + score + "}]}");
        CreditReportActivity report = BureauRouteTest.launch(CreditReportActivity.class,
                BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(withAdvisor(twoBureaus))));
        testsupport.Await.until(() -> report.getOffersFragment() != null && report.getOffersFragment().getView() != null, "the first bureau's dashboard is shown");
        assertEquals(2, bureauTabs(report).getTabCount());
        return report;
    }

    private static TabLayout bureauTabs(CreditReportActivity report) {
        return report.getSupportFragmentManager().findFragmentByTag(app.bureau2.CalvaFenFragment.class.getSimpleName())
                .requireView().findViewById(R.id.app_bar_layout).findViewById(R.id.tabLayout);
    }

    /** A report of two bureaus: a tap on the second bureau's tab shows that bureau's dashboard. */
    @Test
    public void tapOnTheSecondBureausTabShowsItsDashboard() throws Exception {
        CreditReportActivity report = openTwoBureaus();
        bureauTabs(report).getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, report.getOffersFragment().requireArguments().getInt("BUREAU_INDEX"));
    }

    /** The drawer's "Score Trend" turns the score card to its trend chart tab. */
    @Test
    public void drawerScoreTrendTurnsTheScoreCardToTheTrendTab() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        TabLayout tabs = report.getOffersFragment().getChildFragmentManager().findFragmentByTag(CreditScoreWithTrendTabFragment.class.getName())
                .requireView().findViewById(R.id.tabLayout);
        assertEquals(0, tabs.getSelectedTabPosition());
        rn.ReportDownloadFromJsTest.pick(report, report.viewModel.getSegmentList(), "Score Trend");
        ShadowLooper.idleMainLooper();
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    /** An advisor-eligible report shows the advisory panel; its button asks for the advisor lead and opens the advisory journey. */
    @Test
    public void advisoryPanelCreatesTheAdvisorLeadAndOpensTheAdvisoryJourney() throws Exception {
        // the bureau profile the sign-up stored (the advisor lead is built from it)
        UserPrefs.setCustomerProfile(RuntimeEnvironment.getApplication(), "{\"userId\":\"U-9\",\"firstName\":\"Asha\",\"lastName\":\"Rao\",\"mobileNumber\":\"9876543210\"}");
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(withAdvisor(BureauRouteTest.profile("REPORT_RECEIVED",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                        + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\"}}}}")).replace("\"bureauList\":",
                "\"creditAdvisor\":{\"eligible\":true,\"rankFactors\":[{\"SCORE_LEVEL\":\"MEDIUM\",\"criteria\":\"UTILISATION\"}]},\"bureauList\":")));
        CreditReportActivity report = BureauRouteTest.launch(CreditReportActivity.class, next);
        testsupport.Await.until(() -> report.getOffersFragment() != null && report.getOffersFragment().isAdded()
                && report.getOffersFragment().getChildFragmentManager().findFragmentById(R.id.advisory_container) != null, "the advisory panel is shown");

        com.melveTix.modules.bureau.ui.fragments.BureauAdvisoryFragment advisory = (com.melveTix.modules.bureau.ui.fragments.BureauAdvisoryFragment)
                report.getOffersFragment().getChildFragmentManager().findFragmentById(R.id.advisory_container);
        assertEquals("the benefit cards are shown", View.VISIBLE, advisory.requireView().findViewById(R.id.list_view).getVisibility());

        // a moment after the panel shows (its button drops taps within 1.5 s of the last one)
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        advisory.requireView().findViewById(R.id.button_action).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult advisor = startedForResult(report,
                intent -> "advisory".equals(intent.getStringExtra("REACT_NATIVE_STACK_NAME")), "the advisory journey opens");
        assertEquals(10071, advisor.requestCode);
        testsupport.Await.until(() -> backend.server.requests().toString().contains("creditAdvisor/createAdvisorLead"), "the advisor lead is asked for");
    }

    /** A received report that carries no score: the report screen shows its score dialog, without a score. */
    @Test
    public void receivedReportWithoutAScoreShowsTheScoreDialog() throws Exception {
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(withAdvisor(BureauRouteTest.profile("REPORT_RECEIVED",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\"}"))));
        CreditReportActivity report = BureauRouteTest.launch(CreditReportActivity.class, next);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) report.getSupportFragmentManager()
                .findFragmentByTag(app.offers.dialog.CreditScoreFragment.class.getSimpleName());
        assertNotNull("the score dialog is shown", dialog);
        View page = dialog.requireView();
        // No log-out or retry status: neither their action shows; the back button is worded and closes the dialog.
        TextView back = page.findViewById(R.id.offers_dialog_back_btn);
        assertEquals(report.getString(R.string.word_back), back.getText().toString());
        assertFalse(page.findViewById(R.id.offers_dialog_action_btn).isShown());
        assertFalse(page.findViewById(R.id.credit_report_action_btn).isShown());
        assertEquals(View.GONE, page.findViewById(R.id.score_band).getVisibility());
        assertFalse("the score goes with its block", page.findViewById(R.id.band_text).isShown());
        testsupport.Tap.tap(back);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    /** The drawer row, of this list laid out, with this title. */
    private static View row(RecyclerView list, String title) {
        testsupport.Lists.layOut(list, 2400);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.contentEquals(ownTitle(list.getChildAt(i)).getText())) return list.getChildAt(i);
        }
        throw new AssertionError("the drawer shows no " + title);
    }

    /** The row's own title, not one of the rows it holds open. */
    private static TextView ownTitle(View v) {
        if (v.getId() == R.id.titleView) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && !(v instanceof RecyclerView) && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView title = ownTitle(((ViewGroup) v).getChildAt(i));
            if (title != null) return title;
        }
        return null;
    }

    /** Credit Report's "Report Insights" opens only on its tap, and stays open when the drawer's rows are drawn again (the second bureau's tab redraws them). */
    @Test
    public void drawerReportInsightsOpensOnItsTapAndStaysOpen() throws Exception {
        CreditReportActivity report = openTwoBureaus();
        RecyclerView drawer = CreditReportActivity.navDrawer.getBinding().recyclerView;
        row(drawer, "Credit Report").performClick();
        View insights = row(row(drawer, "Credit Report").findViewById(R.id.recyclerView), "Report Insights");
        assertEquals("closed, as the menu keeps it", View.GONE, insights.findViewById(R.id.recyclerView).getVisibility());
        insights.performClick();
        bureauTabs(report).getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        insights = row(row(drawer, "Credit Report").findViewById(R.id.recyclerView), "Report Insights");
        assertEquals("open, as tapped", View.VISIBLE, insights.findViewById(R.id.recyclerView).getVisibility());
    }

    /** The drawer lists its entries: Credit Report opens its own, whose "Personal Details" lists the report's card accounts. */
    @Test
    public void drawerPersonalDetailsListsTheReportsCardAccounts() throws Exception {
        backend.server.answer("/BSP/api/v1/bureauApplication/accountUserInformation", BureauRouteTest.ok(
                "{\"userInfo\":[{\"accountType\":\"Credit Card\",\"accountName\":\"Bank A\",\"firstname\":\"Asha\"}]}"));
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        View creditReport = row(CreditReportActivity.navDrawer.getBinding().recyclerView, "Credit Report");
        creditReport.performClick();
        row(creditReport.findViewById(R.id.recyclerView), "Personal Details").performClick();
        ShadowLooper.idleMainLooper();
        app.credit.observers.UserPersonalDetailsFragment details = null;
        for (Fragment f : report.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.credit.observers.UserPersonalDetailsFragment) details = (app.credit.observers.UserPersonalDetailsFragment) f;
        }
        assertNotNull("Personal Details opens", details);
        app.credit.observers.UserPersonalDetailsFragment shown = details;
        testsupport.Await.until(() -> !shown.getAllUsers().isEmpty(), "the report's accounts arrive");
        RecyclerView accounts = shown.binding.recyclerView;
        testsupport.Lists.layOut(accounts, 1600);
        assertEquals(1, accounts.getChildCount());
    }

    /** The drawer's "My Profile" shows the bureau profile the sign-up stored. */
    @Test
    public void myProfileShowsTheStoredBureauProfile() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending")
                .replace("\"fullName\":\"Asha Rao\"", "\"firstName\":\"Asha\",\"lastName\":\"Rao\",\"mobileNumber\":\"9876543210\""));
        rn.ReportDownloadFromJsTest.pick(report, report.viewModel.getSegmentList(), "My Profile");
        ShadowLooper.idleMainLooper();
        bureau.ui.BureauProfileFragment profile = (bureau.ui.BureauProfileFragment) report.getSupportFragmentManager()
                .findFragmentByTag(bureau.ui.BureauProfileFragment.class.getSimpleName());
        assertEquals("Asha Rao", profile.nameField.getText());
        assertEquals("9876543210", profile.mobileField.getText());
        // read-only until Edit: the menu offers Edit, not Save
        testsupport.Await.until(() -> profile.saveMenuItem != null);
        org.junit.Assert.assertFalse(profile.saveMenuItem.isVisible());
    }

    /** The drawer's report insight "Credit Age" opens the credit factors journey on the credit age tab. */
    @Test
    public void drawerCreditAgeOpensTheFactorsJourneyOnItsTab() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending")
                .replace("\"creditReportInformation\":{", "\"creditReportInformation\":{\"paymentHistory\":{\"current\":{\"averagePayment\":\"98%\"}},"
                        + "\"creditUtilization\":{\"current\":{\"totalCreditUtilization\":\"20%\"}},\"creditHistoryAge\":{\"current\":{\"shortenedAccountAge\":\"4 yrs\"}},"));
        rn.ReportDownloadFromJsTest.pick(report, report.viewModel.getSegmentList(), "Credit Age");
        Intent next = BureauRouteTest.awaitStarted(report);
        assertEquals("credit_factors", next.getStringExtra("REACT_NATIVE_STACK_NAME"));
        assertEquals(3, next.getIntExtra("selected_tab", -1));
    }

    /** The drawer's "FAQs" opens the bureau FAQ page with the app's site id. */
    @Test
    public void drawerFaqsOpensTheFaqPage() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        rn.ReportDownloadFromJsTest.pick(report, report.viewModel.getSegmentList(), "FAQs");
        Intent next = BureauRouteTest.awaitStarted(report);
        assertEquals(com.pb.core.appWebView.ui.activity.AppWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("URL"), next.getStringExtra("URL").startsWith("https://creditreport.example/bureau/faq?")
                && next.getStringExtra("URL").contains("siteId=YOUR_SITE_ID"));
    }

    /** A paid health report's card: its expert guidance button opens the guidance journey; guidance paid for there shows the guidance dialog on the dashboard. */
    @Test
    public void expertGuidancePaidForShowsTheGuidanceDialog() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("SUCCESS"));
        BureauDashboardFragment dashboard = report.getOffersFragment();
        com.melveTix.modules.bureau.ui.fragments.EvreRoReportFragment card = (com.melveTix.modules.bureau.ui.fragments.EvreRoReportFragment)
                dashboard.getChildFragmentManager().findFragmentById(dashboard.binding.evreRoContainer.getId());
        // a moment after the card shows (its buttons drop taps within 1.5 s of the last one)
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        card.binding.secondButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult guidance = startedForResult(report,
                intent -> "chr_expert_guidance".equals(intent.getStringExtra("REACT_NATIVE_STACK_NAME")), "the guidance journey opens");
        assertEquals(11007, guidance.requestCode);

        org.robolectric.Shadows.shadowOf(report).receiveResult(guidance.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("IS_PAYMENT_SUCCESSFUL", true));
        ShadowLooper.idleMainLooper();
        assertTrue(dashboard.expertGuidancePaid);
        assertNotNull("the guidance dialog is shown", dashboard.getChildFragmentManager().findFragmentByTag("ExpertGuidanceFragment"));
    }

    /** A score factor picked on the report's dashboard opens its journey for that bureau. */
    @Test
    public void pickedScoreFactorOpensItsJourney() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending")
                .replace("\"score\":{\"current\":", "\"paymentHistory\":{\"current\":{\"averagePayment\":\"98%\",\"averagePaymentBand\":\"GOOD\"}},\"score\":{\"current\":"));
        RecyclerView factors = report.getOffersFragment().getChildFragmentManager().findFragmentByTag("0").requireView().findViewById(R.id.recyclerView);
        testsupport.Lists.layOut(factors, 1600);
        factors.getChildAt(0).performClick();
        Intent next = BureauRouteTest.awaitStarted(report);
        assertEquals("credit_factors", next.getStringExtra("REACT_NATIVE_STACK_NAME"));
    }

    /** The sixth factor (here the credit limit review of a report with pre-approved offers) has its own card, kept when the factors' view is built again. */
    @Test
    public void factorsCardStaysTheSameWhenTheViewIsBuiltAgain() throws Exception {
        backend.server.answer("/BSP/api/v1/offer/getOffers", BureauRouteTest.ok("{\"crosssellable\":{\"products\":{\"count\":0,\"hasPreApprovedOffers\":true,\"product\":{}}}}"));
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending")
                .replace("\"score\":{\"current\":", "\"paymentHistory\":{\"current\":{}},\"creditUtilization\":{\"current\":{}},\"creditHistoryAge\":{\"current\":{}},"
                        + "\"totalAccount\":{\"current\":{}},\"creditEnquiries\":{\"current\":{}},\"score\":{\"current\":"));
        androidx.fragment.app.FragmentManager children = report.getOffersFragment().getChildFragmentManager();
        testsupport.Await.until(() -> children.findFragmentByTag("0") != null && children.findFragmentByTag("0").getView() != null
                && ((app.lorraro.CreditFactorsFragment) children.findFragmentByTag("0")).binding.emptyState.getRoot().isShown(), "the factors show their card");
        app.lorraro.CreditFactorsFragment factors = (app.lorraro.CreditFactorsFragment) children.findFragmentByTag("0");
        children.beginTransaction().detach(factors).commitNow();
        children.beginTransaction().attach(factors).commitNow();
        assertEquals("Credit limit review", factors.binding.emptyState.valueText.getText().toString());
        assertEquals(5, factors.binding.recyclerView.getAdapter().getItemCount());
    }

    /** A bureau the report may refresh on demand shows "Update available" on its score card; a tap asks the bureau for the refresh. */
    @Test
    public void updateAvailableOnTheScoreCardAsksTheBureauToRefresh() throws Exception {
        String refresh = "/BSP/api/v2/bureauApplication/refreshUserApplicationByBureau";
        backend.server.answer(refresh, BureauRouteTest.ok("{\"refreshResponseData\":{\"CIBIL\":\"APPLICATION_ALREADY_REFRESHED\"}}"));
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(withAdvisor(BureauRouteTest.profile("REPORT_RECEIVED",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                        + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\"}}}}"))
                .replace("\"bureauList\":", "\"onDemandRefreshBureauList\":[\"CIBIL\"],\"bureauList\":")));
        CreditReportActivity report = BureauRouteTest.launch(CreditReportActivity.class, next);
        TextView[] update = new TextView[1];
        testsupport.Await.until(() -> (update[0] = report.findViewById(R.id.retryRefresh)) != null && update[0].isShown(), "the score card offers the update");
        assertEquals("Update available", update[0].getText().toString());
        update[0].performClick();
        testsupport.Await.until(() -> !backend.server.requestsTo(refresh).isEmpty(), "the refresh is asked of the bureau");
        String sent = backend.server.requestsTo(refresh).get(0).body;
        assertTrue(sent, sent.contains("SUBSCRIPTION_REFRESH_ON_DEMAND_BUTTON") && sent.contains("CIBIL"));
    }

    /** The offers icon in the report's header opens the offers screen. */
    @Test
    public void headerOffersIconOpensTheOffers() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        report.findViewById(R.id.cv_offers_header_icon).performClick();
        Intent next = BureauRouteTest.awaitStarted(report);
        assertEquals(com.melveTix.modules.rn.ui.activity.AppOffersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new", next.getStringExtra("userType"));
    }
}
