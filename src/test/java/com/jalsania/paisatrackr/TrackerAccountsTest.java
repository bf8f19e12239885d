package com.jalsania.paisatrackr;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountDetailActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AddAccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetailsModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.DrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.account.editor.AccountEditFragment;
import testsupport.Lists;

import static testsupport.Await.until;
import static testsupport.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Accounts from the tracker dashboard: the grouped list with its totals, add, edit and delink, an account's detail. */
@RunWith(RobolectricTestRunner.class)
public class TrackerAccountsTest extends SignedInTracker {

    /** The dashboard's bank accounts row: the accounts screen with the bank group open. */
    private AccountActivity bankAccounts() throws Exception {
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "xx12", 40000);
        TrackerData.account(app, "b2", "BANKACCOUNT", null, "SBI", "xx34", 2500);
        TrackerData.account(app, "c1", "CARDONLY", "CC", "Amex", "XX99", 15000);
        TrackerData.db(app).execSQL("UPDATE accountDetail SET merchantId = 'm1' WHERE accountId = 'b1'");
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        main.findViewById(R.id.bank_account_row).performClick();
        AccountActivity accounts = next(main, AccountActivity.class);
        openGroup(accounts, "Bank Account");
        return accounts;
    }

    /** Lays the list out from the group of this type (the group the screen was opened on). */
    private static void openGroup(AccountActivity accounts, String type) {
        for (int i = 0; i < accounts.accountFragment.groups.size(); i++) {
            if (type.equals(accounts.accountFragment.groups.get(i).getAccountType())) {
                accounts.accountFragment.recyclerView.scrollToPosition(i);
            }
        }
        Lists.layOut(accounts.accountFragment.recyclerView, 6000);
    }

    @Test
    public void accountListGroupsStoredAccountsWithTheirTotals() throws Exception {
        AccountActivity accounts = bankAccounts();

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

    /** No account stored or sent back: the list's add-account hint (a Snackbar made before the list is attached) needs a frame to sit in. */
    @Test
    public void accountsScreenOpensForAUserWithNoAccounts() throws Exception {
        server.answer("/account.listUserAccounts/", "{\"status_code\":\"200\",\"data\":{}}");
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        main.findViewById(R.id.view_all_accounts_txt).performClick();
        AccountActivity accounts = next(main, AccountActivity.class);
        until(() -> accounts.accountFragment != null && accounts.accountFragment.groups != null);
        assertTrue(accounts.accountFragment.groups.isEmpty());
        assertFalse(accounts.isFinishing());
    }

    @Test
    public void addAccountIsRefusedUntilABankIsPickedAndThenSent() throws Exception {
        server.answer("/merchant.listBanks", "{\"status_code\":\"200\",\"banks\":[{\"name\":\"HDFC Bank\",\"id\":\"m1\"}]}");
        AccountActivity accounts = bankAccounts();
        accounts.addFab.performClick();
        AddAccountActivity activity = next(accounts, AddAccountActivity.class);
        AccountEditFragment form = (AccountEditFragment) activity.getSupportFragmentManager().getFragments().get(0);

        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));

        assertEquals(app.getString(R.string.hint_bank_name), String.valueOf(form.bankNameEdit.autoCompleteView.getError()));
        assertTrue(server.requestsTo("/account.newAccount/").isEmpty());
        assertFalse(activity.isFinishing());

        until(() -> form.banks != null);
        form.bankNameEdit.setText("HDFC Bank");
        form.onItemClicked(null, null, null, 0, 0);
        form.numberEdit.setText("1234");
        form.balanceEdit.setText("5000");
        server.answer("/account.newAccount/", "{\"status_code\":\"200\"}");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        until(activity::isFinishing);
        String sent = server.posted("/account.newAccount/").get(0);
        assertTrue(sent, sent.contains("5000"));
    }

    /** A bank account's edit icon in the open group: its form, filled once the bank list is in. */
    private AccountEditFragment editFirstBankAccount(AccountActivity accounts) throws Exception {
        server.answer("/merchant.listBanks", "{\"status_code\":\"200\",\"banks\":[{\"name\":\"HDFC Bank\",\"id\":\"m1\"}]}");
        find(accounts.accountFragment.recyclerView, v -> v.getId() == R.id.accessoryIcon).performClick();
        AddAccountActivity activity = next(accounts, AddAccountActivity.class);
        AccountEditFragment form = (AccountEditFragment) activity.getSupportFragmentManager().getFragments().get(0);
        until(() -> form.banks != null);
        return form;
    }

    @Test
    public void editedNickNameIsSentAndStoredWhenTheLinkBoxIsChecked() throws Exception {
        AccountEditFragment form = editFirstBankAccount(bankAccounts());
        String id = form.accountDetail.getAccountId();
        form.nickNameEdit.setText("Salary account");
        form.linkCheckBox.setChecked(true);
        server.answer("/account/update", "{\"status_code\":\"200\",\"accountId\":\"" + id + "\"}");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));

        until(form.getActivity()::isFinishing);
        assertTrue(server.posted("/account/update").get(0).contains("Salary account"));
        Cursor row = TrackerData.db(app).rawQuery("select nickName from accountDetail where accountId = ?", new String[]{id});
        assertTrue(row.moveToFirst());
        assertEquals("Salary account", row.getString(0));
        row.close();
    }

    @Test
    public void savingWithoutTheLinkBoxDelinksTheAccount() throws Exception {
        AccountEditFragment form = editFirstBankAccount(bankAccounts());
        String id = form.accountDetail.getAccountId();
        server.answer("/account.delinkAccounts", "{\"status_code\":\"200\",\"result\":\"true\"}");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));

        until(form.getActivity()::isFinishing);
        String sent = server.posted("/account.delinkAccounts").get(0);
        assertTrue(sent, sent.contains(id) && !sent.contains("nickName"));
        assertTrue(server.requestsTo("/account/update").isEmpty());
    }

    @Test
    public void bankAccountRowOpensItsDetailWithBalanceAndThisMonthsTransactions() throws Exception {
        server.answer("/bank.getBanksContact", "{\"status_code\":\"200\",\"banks\":[]}");
        TrackerData.txn(app, "t1", "Spend", 300, "b1", "Cafe", "Food", TrackerData.daysAgo(0));
        AccountActivity accounts = bankAccounts();
        find(accounts.accountFragment.recyclerView, v -> v.getId() == R.id.contentLayout).performClick();
        AccountDetailActivity detail = next(accounts, AccountDetailActivity.class);

        assertEquals("HDFC Bank", ((TextView) detail.findViewById(R.id.gen_account_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.transactions_Total)).getText().toString().contains("40,000"));
        RecyclerView months = detail.findViewById(R.id.transactions_list);
        assertEquals(1, months.getAdapter().getItemCount());
        // a month of transactions: no empty-list note; no bank record: no balance-by-SMS icon
        assertFalse(detail.findViewById(R.id.emptyListText).isShown() || detail.findViewById(R.id.smsDiscovery).isShown());

        detail.findViewById(R.id.btn_spend).performClick();
        assertEquals("b1", next(detail, com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity.class).accountId);
    }

    /** After the report's switch to Marathi (native digits by default), the detail lists the account's transactions by month. */
    @Test
    @org.robolectric.annotation.Config(shadows = {testsupport.ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class},
            instrumentedPackages = "com.facebook.react")
    public void accountDetailGroupsTheTransactionsByMonthAfterTheReportSwitchesToMarathi() throws Exception {
        bureau.ReportDashboardTest.pickReportLanguage(backend, 2);
        server.answer("/bank.getBanksContact", "{\"status_code\":\"200\",\"banks\":[]}");
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.add(java.util.Calendar.MONTH, -1);
        last.set(java.util.Calendar.DAY_OF_MONTH, 1);
        String lastMonth = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(last.getTime());
        TrackerData.txn(app, "t1", "Spend", 300, "b1", "Cafe", "Food", TrackerData.daysAgo(0));
        TrackerData.txn(app, "t2", "Spend", 200, "b1", "Cafe", "Food", lastMonth);
        TrackerData.txn(app, "t3", "Spend", 100, "b1", "Uber", "Travel", lastMonth);
        AccountActivity accounts = bankAccounts();
        find(accounts.accountFragment.recyclerView, v -> v.getId() == R.id.contentLayout).performClick();
        RecyclerView months = next(accounts, AccountDetailActivity.class).findViewById(R.id.transactions_list);
        assertEquals(2, months.getAdapter().getItemCount());
    }

    /** The account's only transactions date from three months back: the detail still lists their month. */
    @Test
    public void accountDetailListsTransactionsFromMonthsBack() throws Exception {
        server.answer("/bank.getBanksContact", "{\"status_code\":\"200\",\"banks\":[]}");
        TrackerData.txn(app, "t1", "Spend", 200, "b1", "Cafe", "Food", TrackerData.daysAgo(100));
        TrackerData.txn(app, "t2", "Spend", 100, "b1", "Uber", "Travel", TrackerData.daysAgo(100));
        AccountActivity accounts = bankAccounts();
        find(accounts.accountFragment.recyclerView, v -> v.getId() == R.id.contentLayout).performClick();
        AccountDetailActivity detail = next(accounts, AccountDetailActivity.class);
        RecyclerView months = detail.findViewById(R.id.transactions_list);
        assertTrue(months.isShown() && !detail.findViewById(R.id.emptyListText).isShown());
        assertEquals(1, months.getAdapter().getItemCount());
    }

    @Test
    public void balanceBySmsSendsTheBanksEnquiryTextToItsNumber() throws Exception {
        android.content.ContentValues bank = new android.content.ContentValues();
        bank.put("bank_id", "m1");
        bank.put("operation_type", "BALANCE");
        bank.put("active", 1);
        bank.put("sms_template", "BAL");
        bank.put("primary_call_contact", "5676712");
        TrackerData.db(app).insertOrThrow("banksDetail", null, bank);
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.SEND_SMS);
        AccountActivity accounts = bankAccounts();
        find(accounts.accountFragment.recyclerView, v -> v.getId() == R.id.contentLayout).performClick();
        AccountDetailActivity detail = next(accounts, AccountDetailActivity.class);
        View sms = detail.findViewById(R.id.smsDiscovery);
        assertEquals(View.VISIBLE, sms.getVisibility());

        tap(sms);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View sheet = detail.smsPresenter.getView();
        // the template "BAL" takes no parameter: neither parameter box shows
        assertFalse(sheet.findViewById(R.id.firstEdit).isShown() || sheet.findViewById(R.id.secondEdit).isShown());
        detail.smsPresenter.getView().findViewById(R.id.sendSmsButton).performClick();

        org.robolectric.shadows.ShadowSmsManager.TextSmsParams sent = org.robolectric.Shadows.shadowOf(
                android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5676712", sent.getDestinationAddress());
        assertEquals("BAL", sent.getText());
    }

    @Test
    public void drawerCashOpensTheAccountsScreenOnItsMonthlyCashTab() throws Exception {
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "xx12", 40000);
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        drawer(main, DrawerItem.Cash);
        assertEquals(1, next(main, AccountActivity.class).viewPager.getCurrentItem());
    }

    @Test
    public void calendarTabTotalsTheMonthsWithdrawalsAndAddsEntriesToThatMonth() throws Exception {
        TrackerData.txn(app, "w1", "WITHDRAWAL", 5000, "b1", "ATM", "Cash", TrackerData.daysAgo(0));
        // as TransactionActivity stores a dated entry: the calendar's month bounds compare yyyy-MM text
        TrackerData.db(app).execSQL("update transaction_detail set createdOn = ? where transactionId = 'w1'",
                new Object[]{TrackerData.daysAgo(0) + " 12:00:00"});
        AccountActivity accounts = bankAccounts();
        accounts.viewPager.setCurrentItem(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        app.account.editor.DashboardCalendarFragment calendar = (app.account.editor.DashboardCalendarFragment) accounts.fragments.get(1);
        String total = calendar.totalLabel.getText().toString();
        assertTrue(total, total.contains("5,000"));
        assertEquals(View.VISIBLE, accounts.transactionFab.getVisibility());

        accounts.transactionFab.performClick();
        android.content.Intent add = org.robolectric.Shadows.shadowOf(accounts).getNextStartedActivity();
        assertEquals(com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity.class.getName(),
                add.getComponent().getClassName());
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1, add.getIntExtra("month", 0));
        calendar.addButton.performClick();
        assertEquals(app.getString(R.string.add_from_cash), next(accounts,
                com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity.class).paymentMode);
        String most = calendar.addButton.getText().toString();
        assertTrue(most, most.contains("5,000"));

        calendar.expenseButton.performClick();
        String left = ((app.account.editor.MonthlyTransactionFragment) calendar.monthPages.get(calendar.monthPager.getCurrentItem()))
                .summaryText.getText().toString();
        assertTrue(left, left.contains("5,000"));
    }
}

