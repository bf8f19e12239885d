package com.jalsania.paisatrackr;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.paisatracker.bills.activity.BillsActivity;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetActivity;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetSummaryActivity;
import com.jalsania.paisatrackr.paisatracker.other.activity.SearchFilterActivity;
import com.jalsania.paisatrackr.paisatracker.other.model.FilterModel;
import com.pb.core.network.HostSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.dao.MoneyTrackerDbHelper;
import app.dao.PaidBillsDao;
import app.remoteconfig.PrefsHelper;
import standin.StandInServer;

import static com.jalsania.paisatrackr.TrackerStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bills, budget and the transaction search filter, over the stand-in tracker API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerMoneyTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MoneyTrackerDbHelper.instance = null;
        BaseApplication.helper = null;
        PrefsHelper.setUserId(app, "77");
        server = StandInServer.start(0);
        System.setProperty(HostSetting.PROPERTY, server.url());
        TrackerData.imagesToStandIn(app);
    }

    @After
    public void tearDown() {
        System.clearProperty(HostSetting.PROPERTY);
        server.stop();
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void billsFromTheServerAreStoredAndSplitIntoDueAndPaid() throws Exception {
        server.answer("/bill.getUserBills", "{\"status_code\":\"200\",\"unpaid\":[{\"billId\":\"b1\",\"amount\":\"1200\","
                + "\"merchantString\":\"Airtel\",\"billType\":\"Mobile\",\"dueDate\":\"2030/01/10 00:00:00\",\"isPaid\":\"0\",\"dataField\":\"98\"}],"
                + "\"paid\":[{\"billId\":\"b2\",\"amount\":\"800\",\"merchantString\":\"Tata Power\",\"billType\":\"Electricity\","
                + "\"dueDate\":\"2024/01/10 00:00:00\",\"isPaid\":\"1\",\"dataField\":\"11\"}]}");
        BillsActivity bills = Robolectric.buildActivity(BillsActivity.class).setup().get();
        waitFor(() -> !new PaidBillsDao(app).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        java.util.HashMap<String, java.util.ArrayList<com.jalsania.paisatrackr.paisatracker.bills.models.PaidBillsDetail>> grouped =
                new PaidBillsDao(app).loadGroupedBills();
        assertEquals("Airtel", grouped.get("due_bills").get(0).getMerchantString());
        assertEquals("Tata Power", grouped.get("paid_bills").get(0).getMerchantString());
        assertTrue(server.requestsTo("/bill.getUserBills").get(0).query.contains("userId=77"));
        assertFalse(bills.isFinishing());
    }

    @Test
    public void newBudgetIsSuggestedFromTheLastThreeMonthsOfSpending() throws Exception {
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
        TrackerData.txn(app, "t1", "Spend", 3000, "b1", "Cafe", "Food", daysAgo(10));
        TrackerData.txn(app, "t2", "Spend", 1500, "b1", "Uber", "Travel", daysAgo(40));
        TrackerData.txn(app, "t3", "Spend", 9000, "b1", "Old", "Travel", daysAgo(200));
        server.answer("/budget.listBudget", "{\"status_code\":\"200\",\"budgets\":[]}");
        server.answer("/category.listCategories", "{\"status_code\":\"200\",\"categoryGroups\":[{\"categoryGroupId\":\"1\","
                + "\"categoryGroupName\":\"Food\",\"categories\":[]}]}");

        BudgetActivity budget = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        waitFor(() -> budget.budgetModel != null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1500.0, budget.totalBudget, 0.001);
        assertEquals("Food", budget.topCategories.get(0).getCategoryGroupName());
        assertEquals(1000.0, budget.topCategories.get(0).getAmount(), 0.001);
    }

    @Test
    public void searchFilterReturnsTheCheckedTypesOrNoFilterAtAll() {
        SearchFilterActivity filter = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        ((CheckBox) filter.findViewById(R.id.chkDebit)).setChecked(true);
        filter.findViewById(R.id.btnApplyFilters).performClick();
        ShadowActivity shadow = shadowOf(filter);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        FilterModel model = shadow.getResultIntent().getParcelableExtra("bundle_data");
        assertTrue(model.isDebit);
        assertFalse(model.isCashAccount);

        SearchFilterActivity empty = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        empty.findViewById(R.id.btnApplyFilters).performClick();
        assertNull(shadowOf(empty).getResultIntent().getParcelableExtra("bundle_data"));
    }

    @Test
    public void budgetSummaryFlagsSpendingOverTheMonthsBudget() {
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
        TrackerData.txn(app, "t1", "Spend", 1500, "b1", "Cafe", "Food", daysAgo(0));
        android.content.ContentValues budget = new android.content.ContentValues();
        budget.put("budget_id", "bg1");
        budget.put("total", 1000.0);
        budget.put("created_on", daysAgo(0) + " 09:00:00");
        TrackerData.db(app).insertOrThrow("budget", null, budget);

        BudgetSummaryActivity summary = Robolectric.buildActivity(BudgetSummaryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.budget_summary_over_budget_value),
                ((android.widget.TextView) summary.findViewById(R.id.budget_status)).getText().toString());
        String difference = ((android.widget.TextView) summary.findViewById(R.id.amount_difference_text)).getText().toString();
        assertTrue(difference, difference.endsWith(" 500"));
    }
}
