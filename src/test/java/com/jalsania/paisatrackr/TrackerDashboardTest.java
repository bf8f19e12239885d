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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dashboard and drawer: balances from the stored accounts, the drawer's way to settings, the account pie. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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
    public void dashboardTotalsLeaveCreditCardsOutAndDrawerOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(text(main, R.id.total_balance_text), text(main, R.id.total_balance_text).contains("40,500"));
        assertTrue(text(main, R.id.bank_account_amount_text).contains("40,000"));
        assertTrue(text(main, R.id.credit_card_amount_text).contains("15,000"));

        main.onViewIndex(null, DrawerItem.Setting.getValue());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void incomeRowOpensSpendingSummary() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.your_income_row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExpenseIncomeActivity.class.getName(), next.getComponent().getClassName());

        ExpenseIncomeActivity summary = Robolectric.buildActivity(ExpenseIncomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(summary.getSupportFragmentManager().getFragments().size() > 0);
    }

    @Test
    public void accountSummaryShowsThePieOfNonCreditAccounts() {
        AccountSummaryActivity summary = Robolectric.buildActivity(AccountSummaryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, summary.accountDetails.size());
        assertEquals("HDFC Bank", summary.accountDetails.get(0).getMerchantString());
    }
    @Test
    public void spendingDetailsLinkOpensThePieOfThisMonthsSpends() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.top_spending_details_link).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ExpenseDetailActivity detail = Robolectric.buildActivity(ExpenseDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        app.expensedetail.sorting.ExpensePieFragment pie =
                (app.expensedetail.sorting.ExpensePieFragment) detail.getSupportFragmentManager().getFragments().get(0);
        pie.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pie.totalText.getText().toString(), pie.totalText.getText().toString().endsWith(" 450"));
    }
}
