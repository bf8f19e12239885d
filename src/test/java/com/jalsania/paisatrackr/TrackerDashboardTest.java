package com.jalsania.paisatrackr;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.AccountSummaryActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.ExpenseIncomeActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;
import com.jalsania.paisatrackr.paisatracker.expensedetail.activity.ExpenseDetailActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.DrawerItem;
import com.jalsania.paisatrackr.paisatracker.other.activity.AppSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.dao.MoneyTrackerDbHelper;
import app.remoteconfig.PrefsHelper;
import com.pb.core.network.HostSetting;

import static testsupport.Await.until;
import static testsupport.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start to the tracker dashboard and drawer: balances from the stored accounts, the drawer's way to settings, the account pie. */
@RunWith(RobolectricTestRunner.class)
public class TrackerDashboardTest extends SignedInTracker {

    @Before
    public void setUp() throws Exception {
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
        TrackerData.account(app, "w1", "WALLET", null, "Paytm", "", 500);
        TrackerData.account(app, "c1", "CARDONLY", "CC", "Amex", "XX99", 15000);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        TrackerData.txn(app, "t1", "Spend", 450, "b1", "Cafe", "Food", today);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardTotalsLeaveCreditCardsOutAndDrawerOpensSettings() throws Exception {
        MainActivity main = dashboard();

        assertTrue(text(main, R.id.total_balance_text), text(main, R.id.total_balance_text).contains("40,500"));
        assertTrue(text(main, R.id.bank_account_amount_text).contains("40,000"));
        assertTrue(text(main, R.id.credit_card_amount_text).contains("15,000"));

        drawer(main, DrawerItem.Setting);
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(AppSettingActivity.class.getName(), next.getComponent().getClassName());
        // the settings toolbar's save sends the settings to the server
        AppSettingActivity settings = next(main, AppSettingActivity.class);
        until(() -> settings.toolbar.getMenu().findItem(R.id.view_save) != null);
        settings.toolbar.getMenu().performIdentifierAction(R.id.view_save, 0);
        until(() -> !server.requestsTo("/app.updateAppSettings").isEmpty());
    }

    /** Money moved between the user's own accounts (a bank-transfer debit met by a same-day income in another account) is no spend. */
    @Test
    public void dashboardSpendsLeaveOutMoneyMovedBetweenOwnAccounts() throws Exception {
        TrackerData.txn(app, "x1", "Spend", 1000, "b1", "To wallet", "Bank Transfer", TrackerData.daysAgo(0));
        TrackerData.txn(app, "x2", "Income", 1000, "w1", "From bank", "Bank Transfer", TrackerData.daysAgo(0));
        MainActivity main = dashboard();
        String spends = ((TextView) main.findViewById(R.id.your_income_row).findViewById(R.id.amount_text)).getText().toString();
        assertTrue(spends, spends.endsWith(" 450"));
    }

    /** The mutual fund card shows once the bank accounts hold over 25,000; its button asks for the mutual fund screen. */
    @Test
    public void mutualFundButtonAsksForTheMutualFundScreen() throws Exception {
        server.answer("/account.listUserAccounts/", "{\"status_code\":\"200\",\"data\":{\"BANKACCOUNT\":["
                + "{\"accountId\":\"b1\",\"accountType\":\"BANKACCOUNT\",\"currentBalance\":40000,\"isInactive\":0}]}}");
        MainActivity main = dashboard();
        until(() -> main.findViewById(R.id.btn_mutual_fund).isShown());
        java.util.List<Intent> asked = new java.util.ArrayList<>();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override public void onReceive(android.content.Context c, Intent i) { asked.add(i); }
        }, new android.content.IntentFilter("broadcast_launch_activity"));
        tap(main.findViewById(R.id.btn_mutual_fund));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.size());
        assertEquals("mutual_fund", asked.get(0).getStringExtra("activity_name"));
    }

    @Test
    public void spendingSummaryCategoryListsItsSpendsAndTheSearchBoxNarrowsThem() throws Exception {
        TrackerData.txn(app, "t2", "Spend", 120, "b1", "Bakery", "Food", TrackerData.daysAgo(0));
        MainActivity main = dashboard();
        main.findViewById(R.id.your_income_row).performClick();
        ExpenseIncomeActivity summary = next(main, ExpenseIncomeActivity.class);
        app.dashboard.CashInOutFragment spending = (app.dashboard.CashInOutFragment) summary.fragments.get(0);
        testsupport.Lists.layOut(spending.categoryList, 2000);
        spending.categoryList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.IncomeExpenseActivity list =
                next(summary, com.jalsania.paisatrackr.paisatracker.dashbord.activity.IncomeExpenseActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.transaction_list);
        assertEquals(2, rows.getAdapter().getItemCount());

        androidx.appcompat.widget.Toolbar toolbar = list.findViewById(R.id.toolbar);
        ((androidx.appcompat.widget.SearchView) toolbar.getMenu().findItem(R.id.maative).getActionView()).setQuery("caf", false);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void accountSummaryShowsThePieOfNonCreditAccounts() throws Exception {
        MainActivity main = dashboard();
        drawerChild(main, DrawerItem.Accounts, R.string.drawer_child_text);
        AccountSummaryActivity summary = next(main, AccountSummaryActivity.class);
        assertEquals(2, summary.accountDetails.size());
        assertEquals("HDFC Bank", summary.accountDetails.get(0).getMerchantString());

        ((app.dashboard.AccountPieFragment) summary.getSupportFragmentManager().findFragmentByTag("AccountPieFragment")).onViewIndex(null, 0);
        assertEquals("HDFC Bank", text(next(summary, com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountDetailActivity.class), R.id.gen_account_title));
    }

    @Test
    public void spendingDetailsLinkOpensThePieOfThisMonthsSpends() throws Exception {
        TrackerData.txn(app, "t3", "Spend", 10, "b1", "Pump", "Fuel", TrackerData.daysAgo(0));
        MainActivity main = dashboard();
        main.findViewById(R.id.top_spending_details_link).performClick();
        ExpenseDetailActivity detail = next(main, ExpenseDetailActivity.class);
        app.expensedetail.sorting.ExpensePieFragment pie =
                (app.expensedetail.sorting.ExpensePieFragment) detail.getSupportFragmentManager().getFragments().get(0);
        pie.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pie.totalText.getText().toString(), pie.totalText.getText().toString().endsWith(" 460"));
        // Fuel's 10 of 460 (2%) goes into the others slice
        com.github.mikephil.charting.data.PieEntry others = pie.pieChart.getData().getDataSet().getEntryForIndex(1);
        assertEquals(app.getString(R.string.key_others), others.getLabel());
        assertEquals(2f, others.getValue(), 0f);

        TrackerData.txn(app, "t2", "Spend", 100, "b1", "Shop", "Food", TrackerData.daysAgo(40));
        pie.spinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pie.totalText.getText().toString(), pie.totalText.getText().toString().endsWith(" 560"));

        // the category row lists that category's spends of the period picked
        testsupport.Lists.layOut(pie.recyclerView, 2000);
        pie.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        androidx.recyclerview.widget.RecyclerView rows = next(detail, com.jalsania.paisatrackr.paisatracker.dashbord.activity.IncomeExpenseActivity.class)
                .findViewById(R.id.transaction_list);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void periodPickerOpensOnTheSavedPeriod() throws Exception {
        MainActivity main = dashboard();
        androidx.fragment.app.FragmentManager screens = main.getSupportFragmentManager();
        String tag = app.dashboard.TimePeriodDialogFragment.class.getSimpleName();
        main.findViewById(R.id.anchor_for_tooltip).performClick();
        until(() -> screens.findFragmentByTag(tag) != null && screens.findFragmentByTag(tag).getView() != null);
        app.dashboard.TimePeriodDialogFragment picker = (app.dashboard.TimePeriodDialogFragment) screens.findFragmentByTag(tag);
        assertTrue(picker.monthButton.isChecked());

        picker.prevMonthButton.performClick();
        picker.getView().findViewById(R.id.apply_button).performClick();
        until(() -> screens.findFragmentByTag(tag) == null);
        assertEquals("PREVMONTH", app.getSharedPreferences("PAISA TRACKER", 0).getString("time_period", null));
        main.findViewById(R.id.anchor_for_tooltip).performClick();
        until(() -> screens.findFragmentByTag(tag) != null && screens.findFragmentByTag(tag).getView() != null);
        assertTrue(((app.dashboard.TimePeriodDialogFragment) screens.findFragmentByTag(tag)).prevMonthButton.isChecked());
    }

    /** The dashboard's top-spending row for a category opens that category's page. */
    private app.expensedetail.sorting.TopSpendingFragment topSpendingPage() throws Exception {
        TrackerData.txn(app, "s1", "Spend", 1200, "b1", "Mall", "Shopping", TrackerData.daysAgo(0));
        TrackerData.txn(app, "s2", "Spend", 300, "b1", "Store", "Shopping", TrackerData.daysAgo(0));
        MainActivity main = dashboard();
        app.dashboard.DashboardFragment dash = (app.dashboard.DashboardFragment) main.getSupportFragmentManager()
                .findFragmentByTag(app.dashboard.DashboardFragment.class.getSimpleName());
        testsupport.Lists.layOut(dash.topSpendingList, 2000);
        dash.topSpendingList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        ExpenseDetailActivity detail = next(main, ExpenseDetailActivity.class);
        return (app.expensedetail.sorting.TopSpendingFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(app.expensedetail.sorting.TopSpendingFragment.class.getSimpleName());
    }

    @Test
    public void topSpendingCategoryOpensItsPageWithItsSpendsAndTotal() throws Exception {
        app.expensedetail.sorting.TopSpendingFragment page = topSpendingPage();
        assertEquals("Shopping", page.categoryLabel.getText().toString());
        assertEquals(2, page.transactionList.getAdapter().getItemCount());
        testsupport.Lists.layOut(page.transactionList, 2000);
        assertEquals("Mall", ((TextView) page.transactionList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.merchant_view_2)).getText().toString());
        assertTrue(page.totalText.getText().toString(), page.totalText.getText().toString().endsWith(" 1,500"));
    }

    /** Location refused for good: the category card asks again through the app's settings page, and back from it the card's offer goes out. */
    @Test
    public void categoryCardSendsItsOfferOnReturnFromTheAppsSettings() throws Exception {
        app.expensedetail.sorting.TopSpendingFragment page = topSpendingPage();
        ExpenseDetailActivity detail = (ExpenseDetailActivity) page.getActivity();
        TrackerData.txn(app, "s3", "Deposit", 60000, "b1", "Employer", "Salary", TrackerData.daysAgo(0));
        com.jalsania.main.base.utils.PreferenceUtils.putBoolean(app, "coarse_location_check", true);
        java.util.List<Intent> offers = new java.util.ArrayList<>();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override public void onReceive(android.content.Context c, Intent i) { offers.add(i); }
        }, new android.content.IntentFilter("broadcast_launch_activity"));
        tap(page.getView().findViewById(R.id.card_view));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent settings = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(detail).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, offers.size());
        assertEquals("60000", offers.get(0).getStringExtra(app.getString(R.string.broadcast_args_salary)));
    }

    /** A high earner's category page (its graph card checks the category) comes back whole when the screen is re-created (turned). */
    @Test
    public void categoryPageKeepsItsCategoryWhenTheScreenIsRecreated() throws Exception {
        TrackerData.txn(app, "s3", "Income", 60000, "b1", "Employer", "Salary", TrackerData.daysAgo(0));
        Intent opened = topSpendingPage().getActivity().getIntent();
        ExpenseDetailActivity detail = Robolectric.buildActivity(ExpenseDetailActivity.class, opened).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        app.expensedetail.sorting.TopSpendingFragment page = (app.expensedetail.sorting.TopSpendingFragment) detail
                .getSupportFragmentManager().findFragmentByTag(app.expensedetail.sorting.TopSpendingFragment.class.getSimpleName());
        assertEquals("Shopping", page.categoryLabel.getText().toString());
    }

    @Test
    public void categoryPageSortPickerReordersItsSpendsByAmount() throws Exception {
        app.expensedetail.sorting.TopSpendingFragment page = topSpendingPage();
        assertEquals(1200, page.transactions.get(0).getAmount(), 0);
        page.sortIcon.performClick();
        androidx.fragment.app.FragmentManager screens = page.getActivity().getSupportFragmentManager();
        String tag = app.dashboard.TimePeriodDialogFragment.class.getSimpleName();
        until(() -> screens.findFragmentByTag(tag) != null && screens.findFragmentByTag(tag).getView() != null);
        screens.findFragmentByTag(tag).getView().findViewById(com.jalsania.paisatrackr.paisatracker.expensedetail.enumClass
                .SortingType.SortingAmountDescending.ordinal() + 1).performClick();
        until(() -> screens.findFragmentByTag(tag) == null);
        assertEquals(300, page.transactions.get(0).getAmount(), 0);
        assertEquals(1200, page.transactions.get(1).getAmount(), 0);
    }

    @Test
    public void drawerProfileEditSendsAndKeepsTheNewName() throws Exception {
        com.jalsania.paisatrackr.paisatracker.auth.activity.LoginActivity profile = profileEditFilledAsAshaRao("asha@mail.test");
        profile.findViewById(R.id.rb_male).performClick();
        profile.findViewById(R.id.rb_female).performClick();
        server.answer("/user.editUserDetails", "{\"status_code\":\"200\",\"userId\":\"77\"}");
        profile.findViewById(R.id.btn_next).performClick();

        until(profile::isFinishing);
        String sent = server.posted("/user.editUserDetails").get(0);
        assertTrue(sent, sent.contains("Asha") && sent.contains("Rao") && sent.contains("Female"));
        assertEquals("Asha", PrefsHelper.getStringPref(app, "user_first_name"));
    }

    /** The drawer's Edit profile screen, its form filled with the name Asha Rao and the given email. */
    private com.jalsania.paisatrackr.paisatracker.auth.activity.LoginActivity profileEditFilledAsAshaRao(String email) throws Exception {
        MainActivity main = dashboard();
        drawer(main, DrawerItem.EDIT_PROFILE);
        com.jalsania.paisatrackr.paisatracker.auth.activity.LoginActivity profile =
                next(main, com.jalsania.paisatrackr.paisatracker.auth.activity.LoginActivity.class);
        app.user.ui.UserDetailsFragment form = (app.user.ui.UserDetailsFragment) profile.getSupportFragmentManager()
                .findFragmentByTag(app.user.ui.UserDetailsFragment.class.getSimpleName());
        form.firstnameEdittext.setText("Asha");
        form.lastnameEdittext.setText("Rao");
        form.emailEdittext.setText(email);
        return profile;
    }

    /** An address whose ending has more than four letters is a valid one: the edit is sent. */
    @Test
    public void drawerProfileEditTakesAnEmailWithALongEnding() throws Exception {
        com.jalsania.paisatrackr.paisatracker.auth.activity.LoginActivity profile = profileEditFilledAsAshaRao("asha@mail.online");
        profile.findViewById(R.id.rb_female).performClick();
        server.answer("/user.editUserDetails", "{\"status_code\":\"200\",\"userId\":\"77\"}");
        profile.findViewById(R.id.btn_next).performClick();

        until(profile::isFinishing);
        assertTrue(server.posted("/user.editUserDetails").get(0).contains("mail.online"));
    }

    @Test
    public void drawerAboutLeadsToTheFaqList() throws Exception {
        com.jalsania.paisatrackr.paisatracker.aboutUs.activity.AboutUsActivity about = aboutPage();
        about.findViewById(R.id.txv_terms).performClick();
        com.jalsania.paisatrackr.paisatracker.aboutUs.activity.TermsActivity faq =
                next(about, com.jalsania.paisatrackr.paisatracker.aboutUs.activity.TermsActivity.class);

        android.widget.ExpandableListView list = faq.findViewById(R.id.exl_faq_expendable_list);
        assertEquals(app.getResources().getStringArray(R.array.faq_array_question).length,
                list.getExpandableListAdapter().getGroupCount());
    }

    /** About's terms-of-use link, with no custom-tab browser on the phone, opens the page in the app's web view screen (manifest: WebViewActivity, its own toolbar). */
    @Test
    public void drawerAboutTermsOfUseOpenTheWebViewScreen() throws Exception {
        com.jalsania.paisatrackr.paisatracker.aboutUs.activity.AboutUsActivity about = aboutPage();
        about.findViewById(R.id.txv_about_us_detail).performClick();
        com.jalsania.main.MutualFund.Authentication.ui.activity.WebViewActivity page =
                next(about, com.jalsania.main.MutualFund.Authentication.ui.activity.WebViewActivity.class);
        assertTrue(!page.isFinishing() && page.findViewById(com.jalsania.main.R.id.wvUrl) != null && page.getSupportActionBar() != null);
        String url = shadowOf((android.webkit.WebView) page.findViewById(com.jalsania.main.R.id.wvUrl)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.finance-portal.example/terms-of-use/"));
    }

    /** The drawer's About entry, from the dashboard. */
    private com.jalsania.paisatrackr.paisatracker.aboutUs.activity.AboutUsActivity aboutPage() throws Exception {
        MainActivity main = dashboard();
        drawer(main, DrawerItem.ABOUT);
        return next(main, com.jalsania.paisatrackr.paisatracker.aboutUs.activity.AboutUsActivity.class);
    }
}
