package com.jalsania.paisatrackr;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountActivity;
import com.jalsania.paisatrackr.paisatracker.other.activity.SearchActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionDetailActivity;
import com.pb.core.network.HostSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import android.database.Cursor;

import app.dao.MoneyTrackerDbHelper;
import app.dao.TransactionDao;
import app.remoteconfig.PrefsHelper;
import transaction.entry.AccountListFragment;
import app.settings.TransactionListFragment;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transactions from the tracker dashboard. Adding a cash spend: categories from the tracker API, amount and account picked, saved on the server and stored. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTransactionsTest extends SignedInTracker {

    @Before
    public void setUp() throws Exception {
        TrackerData.account(app, "cash1", "CASH", null, "Cash", "", 0);
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
        server.answer("/category.listCategories", "{\"status_code\":\"200\",\"categoryGroups\":[{\"categoryGroupId\":\"g1\","
                + "\"categoryGroupName\":\"Food\",\"categories\":[{\"categoryId\":\"c1\",\"categoryName\":\"Food\"}]}]}");
    }

    /** The dashboard's "view all" accounts, whose button (fab) opens a new entry, once its page at this index is added. */
    private TransactionActivity openEntry(int fab, int page) throws Exception {
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        main.findViewById(R.id.view_all_accounts_txt).performClick();
        AccountActivity accounts = next(main, AccountActivity.class);
        accounts.findViewById(fab).performClick();
        TransactionActivity entry = next(accounts, TransactionActivity.class);
        until(() -> entry.fragments != null && entry.fragments.size() == 3 && ((androidx.fragment.app.Fragment) entry.fragments.get(page)).isAdded());
        return entry;
    }

    /** The accounts' "cash" button opens the entry for this month's cash spend. */
    private TransactionActivity openCashEntry() throws Exception {
        TransactionActivity entry = openEntry(R.id.cashFab, 2);
        AccountListFragment picker = (AccountListFragment) entry.fragments.get(2);
        // the user's accounts are listed: the add-account button is only for a user with none
        assertTrue(picker.recyclerView.isShown());
        assertFalse(picker.getView().findViewById(R.id.btn_add_account).isShown());
        picker.selectAccount("cash1", new View(entry));
        return entry;
    }

    @Test
    public void cashSpendIsSavedOnTheServerAndStored() throws Exception {
        server.answer("/transaction/create/Transaction", "{\"status_code\":\"200\",\"transactionId\":\"n1\"}");
        TransactionActivity entry = openCashEntry();
        entry.amountInput.setText("250");
        entry.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        until(entry::isFinishing);

        String sent = server.posted("/transaction/create/Transaction").get(0);
        assertTrue(sent, sent.contains("250") && sent.contains("cash1"));
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        Cursor row = new TransactionDao(app).rawQuery("select amount, accountId from transaction_detail where transactionId='n1'");
        assertTrue(row.moveToFirst());
        assertEquals(250.0, row.getDouble(0), 0.001);
        assertEquals("cash1", row.getString(1));
        row.close();
    }

    @Test
    public void zeroAmountIsRefusedAndNothingIsSent() throws Exception {
        TransactionActivity entry = openCashEntry();
        entry.amountInput.setText("0");
        entry.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(server.requestsTo("/transaction/create/Transaction").isEmpty());
        assertEquals(app.getString(R.string.enter_any_non_zero_number), String.valueOf(entry.amountInput.editText.getError()));
    }
    @Test
    public void newEntrysPickedCategoryGroupStaysMarked() throws Exception {
        TransactionActivity entry = openEntry(R.id.transactionFab, 0);
        transaction.entry.CategoryGroupFragment groups = (transaction.entry.CategoryGroupFragment) entry.fragments.get(0);
        groups.gridView.performItemClick(null, 0, 0);
        assertTrue(groups.categoryGroups.get(0).isChecked());
        assertEquals("Food", entry.transactionData.getCategoryGroupName());
    }

    /** The dashboard's search bar, tapped: the search screen it opens. */
    private SearchActivity openSearch() throws Exception {
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        main.findViewById(R.id.search_layout).performClick();
        return next(main, SearchActivity.class);
    }

    /** The dashboard's search bar: the spends narrowed by "caf", the first one's detail (stored as a transfer to self or not). */
    private TransactionDetailActivity searchAndOpenCafe(boolean toSelf) throws Exception {
        TrackerData.txn(app, "t1", "Spend", 450, "b1", "Cafe", "Food", TrackerData.daysAgo(1));
        TrackerData.db(app).execSQL("UPDATE transaction_detail SET selfDirected = ? WHERE transactionId = 't1'", new Object[]{toSelf});
        TrackerData.txn(app, "t2", "Spend", 200, "b1", "Uber", "Travel", TrackerData.daysAgo(2));
        SearchActivity search = openSearch();
        TransactionListFragment list = (TransactionListFragment) search.getSupportFragmentManager()
                .findFragmentByTag("TransactionListFragment");
        list.onQueryTextChange("caf");
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());

        list.onDataReceived(list.transactions.get(0));
        return next(search, TransactionDetailActivity.class);
    }

    @Test
    public void searchedSpendsDetailSavesMerchantCategoryAndIgnoreFlagKeepingItsTransferToSelfFlag() throws Exception {
        android.content.ContentValues category = new android.content.ContentValues();
        category.put("cat_group_id", "g1");
        category.put("cat_group_name", "Food");
        category.put("cat_id", "c9");
        category.put("cat_name", "Coffee");
        TrackerData.db(app).insertOrThrow("category", null, category);
        server.answer("/transaction.updateUserTransaction", "{\"status_code\":\"200\",\"transactionId\":\"t1\"}");
        TransactionDetailActivity detail = searchAndOpenCafe(true);

        detail.merchantInput.setText("Cafe Day");
        detail.categoryView.editText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        transaction.entry.CategoryListFragment picker = (transaction.entry.CategoryListFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(transaction.entry.CategoryListFragment.class.getSimpleName());
        until(() -> picker.categories != null);
        picker.onViewIndex(null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        detail.ignoreSwitch.setChecked(true);
        detail.saveButton.performClick();
        until(detail::isFinishing);

        assertTrue(server.posted("/transaction.updateUserTransaction").get(0).contains("Coffee"));
        Cursor row = new TransactionDao(app).rawQuery("select merchantName, categoryName, ignoreTransaction, selfDirected from transaction_detail where transactionId='t1'");
        assertTrue(row.moveToFirst());
        assertEquals("Cafe Day", row.getString(0));
        assertEquals("Coffee", row.getString(1));
        assertEquals(1, row.getInt(2));
        assertEquals(1, row.getInt(3));
        row.close();
    }

    @Test
    public void detailEditIsStoredWhenTheUpdateReplyCarriesNoTransactionId() throws Exception {
        server.answer("/transaction.updateUserTransaction", "{\"status_code\":\"200\"}");
        TransactionDetailActivity detail = searchAndOpenCafe(false);

        detail.merchantInput.setText("Cafe Day");
        detail.saveButton.performClick();
        until(detail::isFinishing);

        Cursor row = new TransactionDao(app).rawQuery("select merchantName from transaction_detail where transactionId='t1'");
        assertTrue(row.moveToFirst());
        assertEquals("Cafe Day", row.getString(0));
        row.close();
    }

    @Test
    public void detailsMerchantSuggestionIsPickedAndItsIdSent() throws Exception {
        android.content.ContentValues merchant = new android.content.ContentValues();
        merchant.put("merchant_id", "m7");
        merchant.put("merchant_name", "Cafe Coffee Day");
        TrackerData.db(app).insertOrThrow("merchant", null, merchant);
        server.answer("/transaction.updateUserTransaction", "{\"status_code\":\"200\",\"transactionId\":\"t1\"}");
        TransactionDetailActivity detail = searchAndOpenCafe(false);
        // the amount's hint takes the screen's text colour
        assertEquals(app.getColor(R.color.black), detail.amountEdit.textInputLayout.getHintTextColor().getDefaultColor());

        // the start of a stored merchant's name brings it up as a suggestion, which the user picks
        detail.merchantInput.setText("Cafe C");
        android.widget.ListAdapter suggestions = detail.merchantInput.getAdapter();
        until(() -> suggestions.getCount() == 1);
        // (this screen's window is never shown here, so its list is opened as typing opens it on a phone)
        detail.merchantInput.showDropDown();
        android.widget.ListView shown = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        shown.performItemClick(shown.getAdapter().getView(0, null, shown), 0, 0);
        assertEquals("Cafe Coffee Day", detail.merchantInput.getText().toString());
        detail.saveButton.performClick();
        until(detail::isFinishing);

        String sent = server.posted("/transaction.updateUserTransaction").get(0);
        assertTrue(sent, sent.contains("m7") && sent.contains("Cafe Coffee Day"));
    }

    @Test
    public void searchFilterOnOneCategoryListsOnlyItsSpends() throws Exception {
        TrackerData.txn(app, "t1", "Spend", 450, "b1", "Cafe", "Food", TrackerData.daysAgo(1));
        TrackerData.txn(app, "t2", "Spend", 200, "b1", "Uber", "Travel", TrackerData.daysAgo(2));
        SearchActivity search = openSearch();
        TransactionListFragment list = (TransactionListFragment) search.getSupportFragmentManager()
                .findFragmentByTag("TransactionListFragment");
        shadowOf(search).clickMenuItem(R.id.filter);
        com.jalsania.paisatrackr.paisatracker.other.activity.SearchFilterActivity filter =
                next(search, com.jalsania.paisatrackr.paisatracker.other.activity.SearchFilterActivity.class);
        // the groups come from the tracker API: the user picks Food only
        until(() -> filter.categoryRecyclerView.getAdapter() != null);
        testsupport.Lists.layOut(filter.categoryRecyclerView, 2000);
        filter.categoryRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        filter.findViewById(R.id.btnApplyFilters).performClick();
        shadowOf(search).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals("t1", list.transactions.get(0).getTransactionId());
    }

    @Test
    public void reportFromTheDetailIsSentAndKept() throws Exception {
        TransactionDetailActivity detail = searchAndOpenCafe(false);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_report));
        shadowOf(Looper.getMainLooper()).idle();
        transaction.entry.ReportTransactionFragment report = (transaction.entry.ReportTransactionFragment)
                detail.getSupportFragmentManager().findFragmentByTag("dialog_report_feedback");
        // the last category the list offers (after its hint row)
        report.categorySpinner.spinner.setSelection(report.categorySpinner.spinner.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        report.suggestionInput.setText("Travel");
        report.commentInput.setText("this was a cab ride");
        server.answer("/transaction.reportTransaction", "{\"status_code\":\"200\",\"reportId\":\"r1\"}");
        report.getView().findViewById(R.id.txt_report_transaction).performClick();

        until(() -> android.database.DatabaseUtils.longForQuery(TrackerData.db(app),
                "select count(*) from reportTransaction where transaction_id = 't1'", null) == 1);
        String sent = server.posted("/transaction.reportTransaction").get(0);
        assertTrue(sent, sent.contains("this was a cab ride") && sent.contains(report.categoryIds[report.categoryIds.length - 1]));

        // opened again, the kept report shows the category the user picked
        shadowOf(Looper.getMainLooper()).idle();
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_report));
        shadowOf(Looper.getMainLooper()).idle();
        transaction.entry.ReportTransactionFragment again = (transaction.entry.ReportTransactionFragment)
                detail.getSupportFragmentManager().findFragmentByTag("dialog_report_feedback");
        assertTrue(again != report);
        assertEquals(again.categorySpinner.spinner.getCount() - 1, again.categorySpinner.spinner.getSelectedItemPosition());
    }
}
