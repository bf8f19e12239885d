package com.jalsania.paisatrackr;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountDetailActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AddAccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetailsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import android.os.Bundle;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.editor.AccountEditFragment;
import app.database.AccountDetailDao;

import static com.jalsania.paisatrackr.TrackerStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: the grouped list with its totals, and an account's detail with this month's transactions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerAccountsTest extends SignedInTracker {

    @Test
    public void accountListGroupsStoredAccountsWithTheirTotals() {
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
        TrackerData.account(app, "b2", "BANKACCOUNT", null, "SBI", "XX34", 2500);
        TrackerData.account(app, "c1", "CARDONLY", "CC", "Amex", "XX99", 15000);
        AccountActivity accounts = Robolectric.buildActivity(AccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AccountDetailsModel bank = null;
        for (AccountDetailsModel group : accounts.accountFragment.groups) {
            if ("Bank Account".equals(group.getAccountType())) {
                bank = group;
            }
        }
        assertNotNull(bank);
        assertEquals(2, bank.getAccountList().size());
        assertEquals(42500, (int) bank.getTotalAmount());
        assertTrue(accounts.accountFragment.recyclerView.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void addAccountIsRefusedUntilABankIsPickedAndThenSent() throws Exception {
        server.answer("/merchant.listBanks", "{\"status_code\":\"200\",\"banks\":[{\"name\":\"HDFC Bank\",\"id\":\"m1\"}]}");
        Intent add = new Intent(app, AddAccountActivity.class).putExtra("mode", app.getString(R.string.savings_account));
        AddAccountActivity activity = Robolectric.buildActivity(AddAccountActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AccountEditFragment form = (AccountEditFragment) activity.getSupportFragmentManager().getFragments().get(0);

        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));

        assertEquals(app.getString(R.string.hint_bank_name), String.valueOf(form.bankNameEdit.autoCompleteView.getError()));
        assertTrue(server.requestsTo("/account.newAccount/").isEmpty());
        assertFalse(activity.isFinishing());

        waitFor(() -> form.banks != null);
        form.bankNameEdit.setText("HDFC Bank");
        form.onItemClicked(null, null, null, 0, 0);
        form.numberEdit.setText("1234");
        form.balanceEdit.setText("5000");
        server.answer("/account.newAccount/", "{\"status_code\":\"200\"}");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        waitFor(activity::isFinishing);
        String sent = server.posted("/account.newAccount/").get(0);
        assertTrue(sent, sent.contains("5000"));
    }

    @Test
    public void cashAccountDetailShowsItsBalanceAndThisMonthsTransactions() {
        TrackerData.account(app, "cash1", "CASH", null, "Cash", "", 1200);
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
        TrackerData.txn(app, "t1", "Spend", 300, "cash1", "Cafe", "Food", TrackerData.daysAgo(0));
        AccountDetail cash = null;
        for (AccountDetail a : new AccountDetailDao(app).getAllAccounts()) {
            if ("cash1".equals(a.getAccountId())) {
                cash = a;
            }
        }
        Bundle args = new Bundle();
        args.putParcelable(app.getString(R.string.account_detail_extra), cash);
        Intent open = new Intent(app, AccountDetailActivity.class).putExtra("bundle_data", args);
        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Cash", ((TextView) detail.findViewById(R.id.gen_account_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.transactions_Total)).getText().toString().contains("1,200"));
        RecyclerView months = detail.findViewById(R.id.transactions_list);
        assertEquals(1, months.getAdapter().getItemCount());
    }
}
