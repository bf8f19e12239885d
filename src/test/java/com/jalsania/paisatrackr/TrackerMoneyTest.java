package com.jalsania.paisatrackr;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.jalsania.paisatrackr.paisatracker.bills.activity.BillsActivity;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetActivity;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetSummaryActivity;
import com.jalsania.paisatrackr.paisatracker.other.activity.SearchFilterActivity;
import com.jalsania.paisatrackr.paisatracker.other.model.FilterModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.dao.PaidBillsDao;
import app.remoteconfig.PrefsHelper;

import static testsupport.Await.until;
import static testsupport.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the tracker dashboard: the search filter (the checked types come back to the caller, nothing
 * checked means no filter), bills and billers, the budget summary (drawer) and set budget.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerMoneyTest extends SignedInTracker {

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void searchFilterReturnsTheCheckedTypesOrNoFilterAtAll() throws Exception {
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        main.findViewById(R.id.search_layout).performClick();
        com.jalsania.paisatrackr.paisatracker.other.activity.SearchActivity search =
                next(main, com.jalsania.paisatrackr.paisatracker.other.activity.SearchActivity.class);
        search.getSupportFragmentManager().findFragmentByTag("TransactionListFragment")
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.filter));
        Intent open = shadowOf(search).peekNextStartedActivity();
        SearchFilterActivity filter = next(search, SearchFilterActivity.class);
        // one tab's panel at a time: the categories first, then the tapped tab's own
        View categories = filter.findViewById(R.id.recycler_view), accounts = filter.findViewById(R.id.chkCash), debit = filter.findViewById(R.id.chkDebit);
        assertTrue(categories.isShown());
        assertFalse(accounts.isShown() || debit.isShown());
        tap(filter.findViewById(R.id.tabAccounts));
        assertTrue(accounts.isShown());
        assertFalse(categories.isShown() || debit.isShown());
        tap(filter.findViewById(R.id.tabType));
        assertTrue(debit.isShown());
        assertFalse(accounts.isShown());
        ((CheckBox) debit).setChecked(true);
        filter.findViewById(R.id.btnApplyFilters).performClick();
        ShadowActivity shadow = shadowOf(filter);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        FilterModel model = shadow.getResultIntent().getParcelableExtra("bundle_data");
        assertTrue(model.isDebit);
        assertFalse(model.isCashAccount);

        SearchFilterActivity empty = Robolectric.buildActivity(SearchFilterActivity.class, open).setup().get();
        empty.findViewById(R.id.btnApplyFilters).performClick();
        assertNull(shadowOf(empty).getResultIntent().getParcelableExtra("bundle_data"));
    }

    /** After the report's switch to Marathi (native digits by default), a filter from a date keeps the spends since then. */
    @Test
    @Config(shadows = {testsupport.ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class},
            instrumentedPackages = "com.facebook.react")
    public void searchFilteredFromADateAfterTheReportSwitchesToMarathiListsTheLaterSpends() throws Exception {
        bureau.ReportDashboardTest.pickReportLanguage(backend, 2);
        app.settings.TransactionListFragment list = searchOverTwoSpends();
        list.onActivityResult(1001, Activity.RESULT_OK, fromTwentyDaysAgo());
        assertEquals(1, list.transactions.size());
        assertEquals("t1", list.transactions.get(0).getTransactionId());
    }

    /** The search list shows its spends with no empty-list note; once filtered, its Reset brings every spend back. */
    @Test
    public void searchFilteredFromADateIsResetToEverySpend() throws Exception {
        app.settings.TransactionListFragment list = searchOverTwoSpends();
        assertEquals(2, list.transactions.size());
        assertFalse(list.emptyText.isShown() || list.resetButton.isShown());
        list.onActivityResult(1001, Activity.RESULT_OK, fromTwentyDaysAgo());
        assertEquals(1, list.transactions.size());
        tap(list.resetButton);
        assertEquals(2, list.transactions.size());
        assertFalse(list.emptyText.isShown() || list.resetButton.isShown());
    }

    /** The dashboard's search over a spend of 5 days ago (t1) and one of 40 days ago (t2). */
    private app.settings.TransactionListFragment searchOverTwoSpends() throws Exception {
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
        TrackerData.txn(app, "t1", "Spend", 300, "b1", "Cafe", "Food", daysAgo(5));
        TrackerData.txn(app, "t2", "Spend", 900, "b1", "Uber", "Travel", daysAgo(40));
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        android.widget.TextView bar = main.findViewById(R.id.search_bar);
        assertFalse("the search bar says what it is", bar.getText().toString().isEmpty());
        tap(bar);
        return (app.settings.TransactionListFragment)
                next(main, com.jalsania.paisatrackr.paisatracker.other.activity.SearchActivity.class)
                        .getSupportFragmentManager().findFragmentByTag("TransactionListFragment");
    }

    /** The filter screen's answer for spends from 20 days ago on. */
    private static Intent fromTwentyDaysAgo() throws Exception {
        FilterModel from = new FilterModel();
        from.startDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(daysAgo(20)));
        return new Intent().putExtra("bundle_data", from);
    }

    private BillsActivity openBillsWithOneDueAndOnePaid() throws Exception {
        server.answer("/bill.getUserBills", "{\"status_code\":\"200\",\"unpaid\":[{\"billId\":\"b1\",\"amount\":\"1200\","
                + "\"merchantString\":\"Airtel\",\"billType\":\"Mobile\",\"dueDate\":\"" + daysAgo(-5).replace('-', '/') + " 00:00:00\",\"isPaid\":\"0\",\"dataField\":\"98\"}],"
                + "\"paid\":[{\"billId\":\"b2\",\"amount\":\"800\",\"merchantString\":\"Tata Power\",\"billType\":\"Electricity\","
                + "\"dueDate\":\"" + daysAgo(10).replace('-', '/') + " 00:00:00\",\"isPaid\":\"1\",\"dataField\":\"11\"}]}");
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        main.findViewById(R.id.view_all_bills_txt).performClick();
        BillsActivity bills = next(main, BillsActivity.class);
        until(() -> !new PaidBillsDao(app).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return bills;
    }

    @Test
    public void payingADueBillMarksItPaidAndItsRowOpensTheBillsHistory() throws Exception {
        BillsActivity bills = openBillsWithOneDueAndOnePaid();
        app.bills.ui.DueBillsFragment[] due = new app.bills.ui.DueBillsFragment[1];
        until(() -> {
            for (androidx.fragment.app.Fragment f : bills.getSupportFragmentManager().getFragments()) {
                if (f instanceof app.bills.ui.DueBillsFragment) {
                    due[0] = (app.bills.ui.DueBillsFragment) f;
                }
            }
            return due[0] != null && due[0].recyclerView != null && due[0].recyclerView.findViewHolderForAdapterPosition(0) != null;
        });
        app.bills.ui.DueBillsFragment dueList = due[0];
        android.view.View row = dueList.recyclerView.findViewHolderForAdapterPosition(0).itemView;

        dueList.onCode(0);
        Intent history = shadowOf(bills).getNextStartedActivity();
        Activity historyScreen = Robolectric.buildActivity(
                com.jalsania.paisatrackr.paisatracker.bills.activity.BillHistoryActivity.class, history).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Airtel", ((android.widget.TextView) historyScreen.findViewById(R.id.tv_merchant)).getText().toString());

        server.answer("/bill.updateUserBill", "{\"status_code\":\"200\",\"billId\":\"b1\"}");
        row.findViewById(R.id.pay_bill).performClick();
        until(() -> new PaidBillsDao(app).loadGroupedBills().get("due_bills") == null
                || new PaidBillsDao(app).loadGroupedBills().get("due_bills").isEmpty());
        String sent = server.posted("/bill.updateUserBill").get(0);
        assertTrue(sent, sent.matches("(?s).*isPaid\\W+1.*"));
    }

    @Test
    public void billsFromTheServerAreStoredAndSplitIntoDueAndPaid() throws Exception {
        BillsActivity bills = openBillsWithOneDueAndOnePaid();

        java.util.HashMap<String, java.util.ArrayList<com.jalsania.paisatrackr.paisatracker.bills.models.PaidBillsDetail>> grouped =
                new PaidBillsDao(app).loadGroupedBills();
        assertEquals("Airtel", grouped.get("due_bills").get(0).getMerchantString());
        assertEquals("Tata Power", grouped.get("paid_bills").get(0).getMerchantString());
        assertTrue(server.requestsTo("/bill.getUserBills").get(0).query.contains("userId=77"));
        assertFalse(bills.isFinishing());
        // both lists hold a bill: neither says "No due bills" / "No paid bills"
        int lists = 0;
        for (androidx.fragment.app.Fragment f : bills.getSupportFragmentManager().getFragments()) {
            if ((f instanceof app.bills.ui.DueBillsFragment || f instanceof app.bills.ui.PaidBillsFragment) && f.getView() != null) {
                assertFalse(f.getView().findViewById(R.id.text).isShown());
                lists++;
            }
        }
        assertTrue(lists > 0);
    }

    @Test
    public void newBudgetIsSuggestedFromTheLastThreeMonthsOfSpendingAndSavedOnDone() throws Exception {
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
        TrackerData.txn(app, "t1", "Spend", 3000, "b1", "Cafe", "Food", daysAgo(10));
        TrackerData.txn(app, "t2", "Spend", 1500, "b1", "Uber", "Travel", daysAgo(40));
        TrackerData.txn(app, "t3", "Spend", 9000, "b1", "Old", "Travel", daysAgo(200));
        for (String[] group : new String[][]{{"1", "Food"}, {"3", "Travel"}}) {
            android.content.ContentValues id = new android.content.ContentValues();
            id.put("categoryGroupId", group[0]);
            TrackerData.db(app).update("transaction_detail", id, "categoryGroupName = ?", new String[]{group[1]});
        }
        BudgetActivity budget = newBudget("{\"categoryGroupId\":\"1\",\"categoryGroupName\":\"Food\",\"categories\":[]},"
                + "{\"categoryGroupId\":\"2\",\"categoryGroupName\":\"Shopping\",\"categories\":[]}");
        // no budget yet: "Add budget" shows, "Budget setup started" does not
        until(() -> budget.toolbar.getMenu().findItem(R.id.budget_setup_started) != null);
        assertFalse(budget.toolbar.getMenu().findItem(R.id.budget_setup_started).isVisible());

        assertEquals(1500.0, budget.totalBudget, 0.001);
        assertEquals("Food", budget.topCategories.get(0).getCategoryGroupName());
        assertEquals(1000.0, budget.topCategories.get(0).getAmount(), 0.001);

        // The picker offers the group not yet in the budget; 200 goes to it.
        tap(budget.findViewById(R.id.add_category_layout));
        shadowOf(Looper.getMainLooper()).idle();
        app.budget.category.CategorySelectFragment picker = (app.budget.category.CategorySelectFragment)
                budget.getSupportFragmentManager().findFragmentByTag("CategorySelectFragment");
        androidx.recyclerview.widget.RecyclerView groups = picker.getView().findViewById(R.id.categoryRecycler);
        testsupport.Lists.layOut(groups, 1000);
        groups.getChildAt(0).performClick();
        picker.amountInput.setText("200");
        picker.continueButton.performClick();
        assertEquals(200.0, budget.allCategoriesTotal, 0.001);

        server.answer("/budget.setBudget", "{\"status_code\":\"200\",\"budgetId\":\"bg9\"}");
        budget.getSupportFragmentManager().findFragmentByTag("BudgetFragment")
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_done));
        until(() -> "bg9".equals(new app.database.BudgetDao(app).getCurrentBudgetId()));
        assertTrue(server.posted("/budget.setBudget").get(0).contains("Food"));
        assertTrue(server.posted("/budget.setBudget").get(0).contains("Shopping"));
    }

    /** A user whose budget for this month is kept on the server only: the screen shows that budget, not a suggested one. */
    @Test
    public void budgetFromTheServerIsShownInsteadOfASuggestion() throws Exception {
        String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        server.answer("/budget.listBudget", "{\"status_code\":\"200\",\"budgets\":[{\"budgetId\":\"bg1\",\"total\":2000.0,"
                + "\"budgetType\":\"Monthly\",\"isActive\":\"1\",\"createdOn\":\"" + now + "\",\"startDate\":\"" + now
                + "\",\"endDate\":\"" + now + "\",\"categories\":[]}]}");
        server.answer("/category.listCategories", "{\"status_code\":\"200\",\"categoryGroups\":[{\"categoryGroupId\":\"1\","
                + "\"categoryGroupName\":\"Food\",\"categories\":[]}]}");

        BudgetActivity budget = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        until(() -> budget.budgetModel != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bg1", budget.budgetModel.getBudgetId());
        assertEquals(2000.0, budget.totalBudget, 0.001);
    }

    /** The budget screen of a user with no budget yet, the server offering these category groups. */
    private BudgetActivity newBudget(String groups) throws Exception {
        server.answer("/budget.listBudget", "{\"status_code\":\"200\",\"budgets\":[]}");
        server.answer("/category.listCategories", "{\"status_code\":\"200\",\"categoryGroups\":[" + groups + "]}");
        BudgetActivity budget = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        until(() -> budget.budgetModel != null);
        shadowOf(Looper.getMainLooper()).idle();
        return budget;
    }

    /** With no spending to suggest from, the budget shows its empty card; Edit swaps it for the amount and the add-category row. */
    @Test
    public void budgetWithNoSpendingShowsItsEmptyCardUntilEditIsTapped() throws Exception {
        BudgetActivity budget = newBudget("{\"categoryGroupId\":\"1\",\"categoryGroupName\":\"Food\",\"categories\":[]}");
        until(() -> budget.toolbar.getMenu().findItem(R.id.action_done) != null);
        View emptyImage = budget.findViewById(R.id.empty_image);
        assertTrue(emptyImage.isShown());
        tap(budget.findViewById(R.id.edit_budget_btn));
        assertFalse(emptyImage.isShown());
        assertTrue(budget.findViewById(R.id.add_category_layout).isShown());
    }

    /** After the report's switch to Marathi (native digits by default), a returning user's budget is saved for this month. */
    @Test
    @Config(shadows = {testsupport.ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class},
            instrumentedPackages = "com.facebook.react")
    public void budgetIsSetForThisMonthAfterTheReportSwitchesToMarathi() throws Exception {
        bureau.ReportDashboardTest.pickReportLanguage(backend, 2);
        assertEquals("mr", Locale.getDefault().getLanguage());
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
        TrackerData.txn(app, "t1", "Spend", 3000, "b1", "Cafe", "Food", daysAgo(10));
        TrackerData.db(app).execSQL("update transaction_detail set categoryGroupId = '1'");
        PrefsHelper.putFlag(app, "isBudgetSet", true);
        server.answer("/budget.listBudget", "{\"status_code\":\"200\",\"budgets\":[]}");
        server.answer("/category.listCategories", "{\"status_code\":\"200\",\"categoryGroups\":[{\"categoryGroupId\":\"1\","
                + "\"categoryGroupName\":\"Food\",\"categories\":[]}]}");
        server.answer("/budget.setBudget", "{\"status_code\":\"200\",\"budgetId\":\"bg9\"}");

        // the suggested 1000 is written into the amount field, which reads it back
        BudgetActivity budget = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        until(() -> budget.budgetModel != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000.0, budget.totalBudget, 0.001);
        budget.getSupportFragmentManager().findFragmentByTag("BudgetFragment")
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_done));
        until(() -> "bg9".equals(new app.database.BudgetDao(app).getCurrentBudgetId()));
    }

    @Test
    public void budgetSummaryFlagsSpendingOverTheMonthsBudget() throws Exception {
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
        TrackerData.txn(app, "t1", "Spend", 1500, "b1", "Cafe", "Food", daysAgo(0));
        android.content.ContentValues budget = new android.content.ContentValues();
        budget.put("budget_id", "bg1");
        budget.put("total", 1000.0);
        budget.put("created_on", daysAgo(0) + " 09:00:00");
        TrackerData.db(app).insertOrThrow("budget", null, budget);

        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        drawer(main, com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.DrawerItem.BUDGET);
        BudgetSummaryActivity summary = next(main, BudgetSummaryActivity.class);

        assertEquals(app.getString(R.string.budget_summary_over_budget_value),
                ((android.widget.TextView) summary.findViewById(R.id.budget_status)).getText().toString());
        String difference = ((android.widget.TextView) summary.findViewById(R.id.amount_difference_text)).getText().toString();
        assertEquals("\u20b9 500", difference);
        tap(summary.findViewById(R.id.ln_header));
        assertEquals(BudgetActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
    }

    /** This month's saved budget, edited from the drawer's summary: the summary shows the new amount, also when opened again. */
    @Test
    public void editedBudgetShowsItsNewAmountInTheSummaryAlsoAfterReopening() throws Exception {
        // The first budget is saved on the budget screen itself, as above: the summary's header,
        // the only way in from the drawer, opens it once a budget is stored.
        BudgetActivity first = newBudget("{\"categoryGroupId\":\"1\",\"categoryGroupName\":\"Food\",\"categories\":[]}");
        until(() -> first.toolbar.getMenu().findItem(R.id.action_done) != null);
        tap(first.findViewById(R.id.edit_budget_btn));
        app.budget.ui.BudgetFragment form = (app.budget.ui.BudgetFragment) first.getSupportFragmentManager().findFragmentByTag("BudgetFragment");
        form.customAmount.editText.setText("2000");
        server.answer("/budget.setBudget", "{\"status_code\":\"200\",\"budgetId\":\"bg1\"}");
        form.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_done));
        until(() -> "bg1".equals(new app.database.BudgetDao(app).getCurrentBudgetId()));

        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        drawer(main, com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.DrawerItem.BUDGET);
        BudgetSummaryActivity summary = next(main, BudgetSummaryActivity.class);
        android.widget.TextView budgeted = summary.findViewById(R.id.budgetedAmount);
        assertEquals("\u20b9 2,000", budgeted.getText().toString());

        tap(summary.findViewById(R.id.ln_header));
        Intent open = shadowOf(summary).peekNextStartedActivity();
        BudgetActivity budget = next(summary, BudgetActivity.class);
        app.budget.ui.BudgetFragment shown = (app.budget.ui.BudgetFragment) budget.getSupportFragmentManager().findFragmentByTag("BudgetFragment");
        assertEquals("2000", shown.customAmount.getText());
        assertTrue(budget.toolbar.getMenu().findItem(R.id.action_edit).isVisible());
        budget.toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);
        shown.customAmount.editText.setText("3500");
        assertTrue(budget.toolbar.getMenu().findItem(R.id.action_done).isVisible());
        budget.toolbar.getMenu().performIdentifierAction(R.id.action_done, 0);
        until(() -> server.posted("/budget.setBudget").size() == 2 && shown.edit.isVisible());
        budget.onBackPressed();
        shadowOf(summary).receiveResult(open, shadowOf(budget).getResultCode(), shadowOf(budget).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u20b9 3,500", budgeted.getText().toString());

        drawer(main, com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.DrawerItem.BUDGET);
        BudgetSummaryActivity again = next(main, BudgetSummaryActivity.class);
        assertEquals("\u20b9 3,500", ((android.widget.TextView) again.findViewById(R.id.budgetedAmount)).getText().toString());
    }

    /** The bills screen's electricity button: the add-bill form it opens, with these categories listed and no billers. */
    private com.jalsania.paisatrackr.paisatracker.bills.activity.AddBillActivity electricityBillForm(String categories) throws Exception {
        BillsActivity bills = openBillsWithOneDueAndOnePaid();
        bills.findViewById(R.id.fab_electric).performClick();
        Intent add = shadowOf(bills).getNextStartedActivity();
        server.answer("/biller.listBillerCategories", "{\"status_code\":\"200\",\"categories\":[" + categories + "]}");
        server.answer("/biller.listBillerMerchants", "{\"status_code\":\"200\",\"billers\":[]}");
        return Robolectric.buildActivity(com.jalsania.paisatrackr.paisatracker.bills.activity.AddBillActivity.class, add).setup().get();
    }

    @Test
    public void electricityBillButtonOpensTheFormAskingForThatCategorysBillers() throws Exception {
        com.jalsania.paisatrackr.paisatracker.bills.activity.AddBillActivity form = electricityBillForm(
                "{\"categoryId\":\"78fb21ef-852f-430a-9937-9d3d3e0ff1d3\",\"categoryName\":\"Electricity\"},{\"categoryId\":\"o1\",\"categoryName\":\"Other\"}");

        until(() -> !server.requestsTo("/biller.listBillerMerchants").isEmpty());
        String asked = server.requestsTo("/biller.listBillerMerchants").get(0).query;
        assertTrue(asked, asked.contains("78fb21ef-852f-430a-9937-9d3d3e0ff1d3"));
        // its menu holds the add item only (Up is the toolbar's arrow)
        until(() -> form.toolbar.getMenu().findItem(R.id.action_add_bill) != null);
        assertEquals(1, form.toolbar.getMenu().size());
        // a new biller has no active/inactive state to set
        assertFalse(form.findViewById(R.id.active_checkbox).isShown());
        form.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_add_bill));
        assertTrue(server.requestsTo("/biller.addBiller").isEmpty());
    }

    /** The electricity category listed last by the server is still the one the form picks. */
    @Test
    public void electricityBillButtonFindsItsCategoryWhenItIsListedLast() throws Exception {
        electricityBillForm("{\"categoryId\":\"o1\",\"categoryName\":\"Other\"},"
                + "{\"categoryId\":\"78fb21ef-852f-430a-9937-9d3d3e0ff1d3\",\"categoryName\":\"Electricity\"}");

        until(() -> !server.requestsTo("/biller.listBillerMerchants").isEmpty());
        String asked = server.requestsTo("/biller.listBillerMerchants").get(0).query;
        assertTrue(asked, asked.contains("78fb21ef-852f-430a-9937-9d3d3e0ff1d3"));
    }

    @Test
    public void drawerBillersListsTheUsersBillersAndOpensOneForEditing() throws Exception {
        server.answer("/biller.getBillers", "{\"status_code\":\"200\",\"billers\":[{\"merchantId\":\"m7\",\"dataField\":\"98765\","
                + "\"categoryId\":\"c1\",\"merchantString\":\"Airtel\",\"isActive\":1}]}");
        server.answer("/biller.getBiller", "{\"status_code\":\"200\",\"merchantId\":\"m7\",\"dataField\":\"98765\",\"categoryId\":\"c1\","
                + "\"identifierString\":\"Mobile number\",\"merchantString\":\"Airtel\",\"isActive\":1}");
        server.answer("/biller.listBillerCategories", "{\"status_code\":\"200\",\"categories\":[{\"categoryId\":\"c1\",\"categoryName\":\"Mobile\"}]}");
        server.answer("/biller.listBillerMerchants", "{\"status_code\":\"200\",\"billers\":[]}");
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        drawerChild(main, com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.DrawerItem.Bill, R.string.drawer_billers);
        com.jalsania.paisatrackr.paisatracker.bills.activity.BillerActivity billers =
                next(main, com.jalsania.paisatrackr.paisatracker.bills.activity.BillerActivity.class);
        until(() -> billers.recyclerView.getAdapter() != null);
        testsupport.Lists.layOut(billers.recyclerView, 2000);
        android.view.View row = billers.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Airtel", ((android.widget.TextView) row.findViewById(R.id.tv_biller_name)).getText().toString());

        row.performClick();
        com.jalsania.paisatrackr.paisatracker.bills.activity.EditBillerActivity edit =
                next(billers, com.jalsania.paisatrackr.paisatracker.bills.activity.EditBillerActivity.class);
        until(() -> edit.billerDetail != null);
        String asked = server.requestsTo("/biller.getBiller").get(0).query;
        assertTrue(asked, asked.contains("merchantId=m7") && asked.contains("98765"));
        assertEquals("Mobile number", edit.addBillFragment.categoryGroupName);
        // an active biller (isActive 1): its Inactive box shows, unticked
        android.widget.CheckBox inactive = edit.findViewById(R.id.active_checkbox);
        assertTrue(inactive.isShown());
        assertFalse(inactive.isChecked());
    }
}
