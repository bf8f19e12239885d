/*
 * Shows spend and withdrawal rows from the local transaction_detail table, with live text search,
 * a filter screen and a reset button. init loads either one month and year passed in the host
 * activity's intent, when the host says it came from the budget summary screen, or all spends.
 * setViewData then builds a fresh adapter over a copy of that list. Typing in the search box
 * narrows the adapter's rows but leaves `transactions` alone. A filter result (request 1001)
 * instead builds a new SQL query and replaces `transactions`. Reset and an empty filter result
 * both call reloadAllTransactions. The host activity must be a SearchActivity, because init casts
 * to it.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.budget.ui.BudgetSummaryFragment;
import app.dao.TransactionDao;
import app.remoteconfig.PrefsHelper;
import base.BaseFragment;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel.TransactionData;
import com.jalsania.paisatrackr.paisatracker.other.activity.SearchActivity;
import com.jalsania.paisatrackr.paisatracker.other.activity.SearchFilterActivity;
import com.jalsania.paisatrackr.paisatracker.other.model.FilterModel;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionDetailActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;
import transactions.TransactionCallback;
import ui.adapters.TransactionAdapter;
import util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionListFragment extends BaseFragment implements SearchView.OnQueryTextListener, TransactionCallback, View.OnTouchListener, View.OnClickListener {
    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;
    /**
     * Unfiltered result of the last query run; text search always filters from this list, so it
     * must not be narrowed by searching.
     */
    public ArrayList<TransactionData> transactions;
    public TransactionDao database;
    public TransactionAdapter adapter;
    /**
     * First visible row saved before a detail screen opens; -1 means nothing is saved. setViewData
     * scrolls back to it.
     */
    public int scrollPosition = -1;

    public TextView resetButton, emptyText;
    public View rootView;
    /**
     * Set when any part of the filter is active; it decides whether a filter query runs and
     * whether the reset button is shown.
     */
    public boolean filterApplied;
    /**
     * Last filter returned by the filter screen, sent back when that screen reopens so it starts
     * with the earlier choices; cleared by reloadAllTransactions.
     */
    public FilterModel filterModel;

    public TransactionListFragment() {
    }

    @Override
    public final void init(View view) {
        database = BaseApplication.getHelper(getActivity());
        if (transactions != null && !transactions.isEmpty()) {
            transactions.clear();
        }
        // The host's sourceScreen picks the query; the cast throws ClassCastException if the
        // fragment sits in any other activity.
        String stringExtra = null;
        if (getActivity() != null) {
            stringExtra = ((SearchActivity) getActivity()).sourceScreen;
        }

        if (stringExtra != null && !stringExtra.isEmpty() && stringExtra.equalsIgnoreCase(BudgetSummaryFragment.class.getSimpleName())) {
            Intent intent = getActivity().getIntent();
            // Integer.valueOf throws NumberFormatException if the month extra is missing or not a
            // whole number.
            int i = Integer.valueOf(intent.getStringExtra("bundle_data"));
            String stringExtra2 = intent.getStringExtra("bundle_data_field");

            // Pads the month to two digits to match strftime('%m'): 3 becomes "03", while 11 stays
            // "11".
            String str = new StringBuilder().append(i < 10 ? "0" : "").append(i).toString();

            // Any quotes in the year are doubled so it stays one SQL string literal; a missing
            // year extra becomes the text "null" through String.valueOf.
            transactions = database.cursorToTransactions(
                    database.rawQuery("SELECT * FROM transaction_detail WHERE strftime('%m', createdDate) = '" + str + "' and strftime('%Y', createdDate) = '" + String.valueOf(stringExtra2).replace("'", "''") + "' and transactionType IN ('Spend','WITHDRAWAL') ORDER BY createdOn desc"));
        } else {
            // Spends, flagged when a bank transfer has a matching income on another account
            transactions = database.cursorToTransactions(
                    database.rawQuery("SELECT DEBIT.*,\n" +
                            "CASE WHEN CREDIT._id  IS NULL THEN 0 ELSE 1 END AS 'CreditFound'\n" +
                            "FROM transaction_detail AS DEBIT\n" +
                            "LEFT JOIN transaction_detail AS CREDIT\n" +
                            "ON DEBIT.amount = CREDIT.amount\n" +
                            "AND DEBIT.categoryGroupName = 'Bank Transfer'\n" +
                            "AND CREDIT.transactionType = 'Income' AND DEBIT.createdDate = CREDIT.createdDate\n" +
                            "AND DEBIT.accountId <> CREDIT.accountId\n" +
                            "WHERE DEBIT.transactionType IN ('Spend','WITHDRAWAL') \n" +
                            "GROUP BY DEBIT._id ORDER BY createdOn DESC"));
        }

        // Views are bound after the query runs, but before the visibility switch below needs them.
        recyclerView = (RecyclerView) view.findViewById(R.id.transaction_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyLayout = (RelativeLayout) view.findViewById(R.id.empty_layout);
        resetButton = view.findViewById(R.id.tv_reset);
        resetButton.setOnClickListener(this);
        emptyText = view.findViewById(R.id.no_transaction_text);
        // Any touch on the list hides the soft keyboard (see onTouch).
        recyclerView.setOnTouchListener(this);

        // emptyText is not set here, so the empty view shows whatever text it already holds.
        if (transactions != null && transactions.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            setViewData();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // With nothing loaded the adapter may never have been created, so the search does nothing
        // in that case.
        if (transactions != null && !transactions.isEmpty()) {
            String lowerCase = newText.toLowerCase();
            ArrayList<TransactionData> arrayList = new ArrayList<>();
            if (transactions != null && !transactions.isEmpty()) {
                for (TransactionData transactionData : transactions) {

                    String valueOf = String.valueOf(transactionData.getAmount());
                    String upperCase = transactionData.getCategoryName() == null ? "" : transactionData.getCategoryName().toUpperCase();
                    String upperCase2 = transactionData.getMerchantName() == null ? "" : transactionData.getMerchantName().toUpperCase();
                    String upperCase3 = lowerCase.replaceAll(",", "").toUpperCase();
                    String upperCase4 = transactionData.getCategoryGroupName() == null ? "" : transactionData.getCategoryGroupName().toUpperCase();
                    if (valueOf.contains(upperCase3) || upperCase2.contains(upperCase3) || upperCase2.indexOf(upperCase3) > 0 || upperCase.contains(upperCase3) || upperCase.indexOf(upperCase3) > 0 || upperCase4.contains(upperCase3) || upperCase4.indexOf(upperCase3) > 0) {
                        arrayList.add(transactionData);
                    }

                }
            }
            // Only the adapter gets the narrowed list; `transactions` stays whole, so each
            // keystroke filters from every loaded row again.
            adapter.setTransactions(arrayList);
            recyclerView.scrollToPosition(0);
        }
        return true;
    }

    public final void onDataReset() {

    }

    /**
     * Drops the filter state, hides reset and runs the same all-spends query as init. On an empty
     * result it also sets the "no transactions found" text.
     */
    public final void reloadAllTransactions() {
        filterModel = null;
        filterApplied = false;
        resetButton.setVisibility(View.GONE);
        // The LEFT JOIN pairs each spend or withdrawal with Income rows on other accounts that
        // share its amount and createdDate, but only when the debit's group is 'Bank Transfer'.
        // CreditFound is 1 if any such pair exists. GROUP BY DEBIT._id keeps one row per debit
        // even when several credits match.
        transactions = database.cursorToTransactions(
                database.rawQuery("SELECT DEBIT.*,\n" +
                        "CASE WHEN CREDIT._id  IS NULL THEN 0 ELSE 1 END AS 'CreditFound'\n" +
                        "FROM transaction_detail AS DEBIT\n" +
                        "LEFT JOIN transaction_detail AS CREDIT\n" +
                        "ON DEBIT.amount = CREDIT.amount\n" +
                        "AND DEBIT.categoryGroupName = 'Bank Transfer'\n" +
                        "AND CREDIT.transactionType = 'Income' AND DEBIT.createdDate = CREDIT.createdDate\n" +
                        "AND DEBIT.accountId <> CREDIT.accountId\n" +
                        "WHERE DEBIT.transactionType IN ('Spend','WITHDRAWAL') \n" +
                        "GROUP BY DEBIT._id ORDER BY createdOn DESC"));
        if (transactions != null && transactions.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            setViewData();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(getString(R.string.no_transactions_found));
        }

    }

    @Override
    public final void setViewData() {
        // The adapter gets its own copy, so setTransactions during search swaps the adapter's rows
        // without touching `transactions`. Passing `this` as the callback sends row taps to
        // onDataReceived.
        ArrayList<TransactionData> arrayList = new ArrayList<>(transactions);
        adapter = new TransactionAdapter(getActivity(), this, arrayList);
        recyclerView.setAdapter(adapter);
        // Restores the saved position only if one was saved and there are rows to scroll to.
        if (scrollPosition != -1) {
            if (arrayList.size() > 0)
                recyclerView.scrollToPosition(scrollPosition);
        }
    }

    @Override
    public final void onDataReceived(TransactionData transcationData) {
        if (transcationData != null) {
            // Saves the first visible row before leaving, so a later setViewData can scroll back
            // to it.
            scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
            intent.putExtra("mode", "old_transaction");
            intent.putExtra("trans_data", transcationData);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflates the search and filter menu and routes the search box's text changes to this
        // fragment.
        menuInflater.inflate(R.menu.search_menu, menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int i = menuItem.getItemId();

        // Opens the filter screen with the current filterModel, which is null before any filter.
        // The result comes back to onActivityResult under request code 1001.
        if (i == R.id.filter) {
            Intent intent = new Intent(getActivity(), SearchFilterActivity.class);
            intent.putExtra("bundle_data", filterModel);
            startActivityForResult(intent, 1001);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        //noinspection ConstantConditions
        rootView = layoutInflater.inflate(R.layout.fragment_transaction_list, viewGroup, false);
        // Without this call onCreateOptionsMenu is never invoked, and the search and filter items
        // would not appear.
        setHasOptionsMenu(true);

        // A new view starts unfiltered before init loads rows into it.
        filterApplied = false;
        init(rootView);
        return rootView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        hideVirturalKeyboard();
        // Returning false lets the list still handle the touch, so scrolling works.
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads only when the shared "is_transaction_api_call" flag is set. init reruns the
        // month or all-spends query, and leaves filterModel and filterApplied as they were.
        boolean isTrxnApiCalled = PrefsHelper.getFlag(getContext(), "is_transaction_api_call");
        if (isTrxnApiCalled) {
            init(rootView);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and cancelled filter screens, fall straight through to super.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            filterModel = data.getParcelableExtra("bundle_data");
            if (filterModel != null) {
                String categoryGroup = "";
                String accountIds = "";
                String transactionIds = "";
                String amount = "";
                String date = "";
                // Builds "(…)" from the checked groups, each written by its toString. A comma
                // follows every checked item except the list's last, so the ",$" regex strips a
                // leftover one. Example: three groups, first two checked, gives "(A,B," then
                // "(A,B)". If none are checked the clause is cleared.
                if (filterModel.catList != null && !filterModel.catList.isEmpty()) {

                    StringBuilder stringBuilder = new StringBuilder("(");
                    boolean flag = false;
                    ArrayList<CategoryGroupModel.CategoryGroups> categoryGroups1 = filterModel.catList;
                    for (int i = 0, size = categoryGroups1.size(); i < size; i++) {
                        CategoryGroupModel.CategoryGroups groupModel = categoryGroups1.get(i);
                        if (groupModel.isChecked()) {
                            stringBuilder.append(groupModel.toString()).append(i < size - 1 ? "," : "");
                            flag = true;
                        }
                    }
                    categoryGroup = stringBuilder.toString().replaceAll(",$", "") + ")";
                    if (flag) {
                        filterApplied = true;
                    } else {
                        categoryGroup = "";
                    }
                }
                // Accounts, cards and wallets are merged into one list, so a single "accountId in"
                // clause covers them all.
                List<AccountDetail> accountList = new ArrayList<>();
                if (filterModel.accountList != null)
                    accountList.addAll(filterModel.accountList);
                if (filterModel.cardsList != null)
                    accountList.addAll(filterModel.cardsList);
                if (filterModel.walletList != null)
                    accountList.addAll(filterModel.walletList);

                // Cash has no list entry, so a new selected AccountDetail stands for it and
                // supplies its value through toString.
                if (filterModel.isCashSelected) {
                    filterModel.cashModel = new AccountDetail();
                    filterModel.cashModel.isSelected = true;
                    accountList.add(filterModel.cashModel);
                }
                if (!accountList.isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder("(");
                    boolean flag = false;
                    // Same join-and-strip scheme as the category clause; with nothing selected,
                    // accountIds goes back to "".
                    for (int i = 0, size = accountList.size(); i < size; i++) {
                        AccountDetail accountDetail = accountList.get(i);
                        if (accountDetail.isSelected) {
                            stringBuilder.append(accountDetail.toString()).append(i < size - 1 ? "," : "");
                            flag = true;
                        }
                    }
                    accountIds = stringBuilder.toString().replaceAll(",$", "") + ")";
                    if (flag) {
                        filterApplied = true;
                    } else {
                        accountIds = "";
                    }
                }
                // Debit only gives "('Spend')" and both give "('Spend','WITHDRAWAL')". Neither
                // also gives both types but leaves filterApplied unchanged, so this clause is
                // never empty.
                StringBuilder stringBuilder = new StringBuilder("(");
                boolean flag = false;
                if (filterModel.isDebit) {
                    flag = true;
                    stringBuilder.append("'Spend',");
                }
                if (filterModel.isWithdrawal) {
                    flag = true;
                    stringBuilder.append("'WITHDRAWAL',");
                }
                if (flag) {
                    filterApplied = true;
                    transactionIds = stringBuilder.toString().replaceAll(",$", "") + ")";
                } else {
                    transactionIds = stringBuilder.append("'Spend',").append("'WITHDRAWAL',").toString().replaceAll(",$", "") + ")";
                }
                // The range is used only when a maximum is set. For example, min 100 and max 500
                // become "100 and 500", for "amount between 100 and 500".
                if (filterModel.maxAmount > 0) {
                    filterApplied = true;
                    amount = new StringBuilder("").append(filterModel.minAmount).append(" and ").append(filterModel.maxAmount).toString();
                }
                StringBuilder stringBuilder1 = new StringBuilder("");
                // The input pattern is detected from startDate, falling back to dd/MM/yyyy, and is
                // reused for endDate. Dates are rewritten as yyyy-MM-dd so they compare correctly
                // as text against createdDate.
                SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.detectDateFormat(filterModel.startDate, "dd/MM/yyyy"), Locale.getDefault());
                SimpleDateFormat sdfTarget = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String convertedStartDate = "";
                if (!TextUtils.isEmpty(filterModel.startDate)) {
                    // On a parse failure the trace is printed, the bound is skipped and
                    // filterApplied is not set by this date.
                    try {
                        Date date1 = sdf.parse(filterModel.startDate);
                        filterApplied = true;
                        convertedStartDate = sdfTarget.format(date1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (!convertedStartDate.isEmpty()) {
                        stringBuilder1.append(" and createdDate").append(" >= ").append("'").append(convertedStartDate).append("'");
                    }
                }

                if (!TextUtils.isEmpty(filterModel.endDate)) {
                    String convertedEndDate = "";
                    try {
                        Date date1 = sdf.parse(filterModel.endDate);
                        filterApplied = true;
                        convertedEndDate = sdfTarget.format(date1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (!convertedEndDate.isEmpty()) {
                        stringBuilder1.append(" and createdDate").append(" <= ").append("'").append(convertedEndDate).append("'");
                    }
                }
                date = stringBuilder1.toString();
                // Without any active part no query runs, and `transactions` keeps its previous
                // rows.
                if (filterApplied) {
                    StringBuilder queryBuilder = new StringBuilder("SELECT * FROM transaction_detail Where");

                    // Only the category clause is written without a leading " and"; every later
                    // clause starts with one.
                    if (categoryGroup != null && !categoryGroup.isEmpty()) {
                        queryBuilder.append(" categoryGroupName in ").append(categoryGroup);
                    }
                    if (accountIds != null && !accountIds.isEmpty()) {
                        queryBuilder.append(" and accountId in").append(accountIds);
                    }

                    if (transactionIds != null && !transactionIds.isEmpty()) {
                        queryBuilder.append(" and transactionType in").append(transactionIds);
                    }

                    if (amount != null && !amount.isEmpty()) {
                        queryBuilder.append(" and amount  between ").append(amount);
                    }
                    if (date != null && !date.isEmpty()) {
                        queryBuilder.append(date);
                    }

                    // A leading " and" right after "Where" is dropped when no category filter was set
                    String query = queryBuilder.toString().replace("Where and", "Where ") + " ORDER BY createdOn desc";
                    // Example: only debit chosen builds "Where and transactionType in('Spend')",
                    // which becomes "Where  transactionType in('Spend') ORDER BY createdOn desc".
                    transactions = database.cursorToTransactions(database.rawQuery(query));
                }

                // The empty view here says no transaction matched the filter, unlike the
                // unfiltered reload.
                if (transactions != null && transactions.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    setViewData();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.no_transaction_match_filter));
                }

                // Reset is shown here but never hidden; only reloadAllTransactions hides it.
                if (filterApplied) {
                    resetButton.setVisibility(View.VISIBLE);
                }

            } else {
                // An OK result carrying no filter is treated as a reset.
                reloadAllTransactions();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onClick(View view) {
        // Only the reset label is registered with this listener in init, so other ids are ignored.
        switch (view.getId()) {
            case R.id.tv_reset:
                reloadAllTransactions();
                break;
        }
    }
}
