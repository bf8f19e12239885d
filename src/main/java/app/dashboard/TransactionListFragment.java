/*
 * Lists the transactions for one category group or merchant, for one transaction type and one
 * period offset, and lets the user search them. init reads these from the fragment arguments, sets
 * the hosting IncomeExpenseActivity's title and calls setViewData. setViewData queries the dao and
 * shows either the list or the empty layout. Search filters the loaded list in memory and hands
 * the matches to the adapter. A tapped row arrives in onDataReceived, which opens the detail
 * screen. onResume loads again when a shared preference flag is set.
 */
package app.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.IncomeExpenseActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionDetailActivity;

import java.util.ArrayList;

import app.dao.TransactionDao;
import app.remoteconfig.PrefsHelper;
import base.BaseFragment;
import transactions.TransactionCallback;
import ui.adapters.TransactionAdapter;

public class TransactionListFragment extends BaseFragment implements SearchView.OnQueryTextListener, TransactionCallback {
    /**
     * timePeriod is a month offset string, as sent by CashInOutFragment's period field. "-1" takes
     * its own query path.
     */
    public String categoryName, transactionType, timePeriod;
    public View rootView;
    public TransactionAdapter adapter;
    /**
     * The full, unfiltered result of the last load. Search always filters from this list, never
     * from the adapter's contents.
     */
    public ArrayList<TransactionModel.TransactionData> transactions;
    public RecyclerView transactionList;
    public RelativeLayout emptyState;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transaction_list, container, false);
        setHasOptionsMenu(true);
        init(rootView);
        return rootView;
    }

    @Override
    public final void init(View view) {
        // Arguments must be present. setViewData dereferences transactionType and timePeriod, so a
        // missing value throws there.
        Bundle bundle = getArguments();
        categoryName = bundle.getString(getString(R.string.arg_category_name));
        transactionType = bundle.getString(getString(R.string.arg_trans_type));
        timePeriod = bundle.getString(getString(R.string.arg_time_period));
        // An empty or null name is passed to the title unchanged. Otherwise the title is the name
        // plus " Transactions".
        if (TextUtils.isEmpty(categoryName)) {
            if (getActivity() != null)
                ((IncomeExpenseActivity) getActivity()).setToolBarTitle(categoryName);
        } else if (getActivity() != null) {
            String title = categoryName + " Transactions";
            ((IncomeExpenseActivity) getActivity()).setToolBarTitle(title);
        }
        // rootView is assigned in onCreateView before init runs, so this lookup works during init.
        emptyState = rootView.findViewById(R.id.no_data_layout);
        transactionList = view.findViewById(R.id.transaction_list);
        transactionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        setViewData();
    }

    @Override
    public final void setViewData() {
        TransactionDao dao = BaseApplication.getHelper(getActivity());
        String typeList, groupBy;
        // Expenses match Spend and WITHDRAWAL on categoryGroupName. "income" switches to Income
        // and extra matched on merchantName. typeList is already quoted for the SQL IN clause.
        typeList = "'Spend','WITHDRAWAL'";
        groupBy = "categoryGroupName";
        if (transactionType.equalsIgnoreCase("income")) {
            typeList = "'Income','extra'";
            groupBy = "merchantName";
        }
        if (transactions != null && transactions.size() > 0) {
            transactions.clear();
        }
        if (timePeriod.equalsIgnoreCase("-1")) {
            // previous calendar month
            StringBuilder builder = new StringBuilder();
            // The range runs from the first day of the previous month (start of month, then -1
            // month) to its last day (start of month, then -1 day). Self-directed and ignored rows
            // are excluded, and the newest come first.
            builder.append("SELECT * FROM transaction_detail WHERE ");
            builder.append(groupBy);
            builder.append(" ='");
            // quotes are doubled so the name stays inside the SQL string literal
            builder.append(categoryName != null ? categoryName.replace("'", "''") : null);
            builder.append("' and ");
            builder.append("transactionType").append(" IN (").append(typeList).append(
                    ") and createdDate between date('now','start of month','-1 month') and date('now','start of month','-1 day') and ");
            transactions = dao.cursorToTransactions(dao.rawQuery(builder.append("selfDirected")
                    .append(" = 0 and ignoreTransaction = 0 ORDER BY createdOn desc").toString()));
        } else {
            // Every other offset is handled by the dao's filtered query.
            transactions = dao.getFilteredTransactions(groupBy, categoryName, timePeriod, typeList, false);
        }
        if (transactions != null && transactions.size() > 0) {
            // The adapter gets a copy, so setTransactions during search never changes
            // transactions.
            ArrayList<TransactionModel.TransactionData> transCopy = new ArrayList<>(transactions);
            adapter = new TransactionAdapter(getActivity(), this, transCopy);
            transactionList.setAdapter(adapter);
            transactionList.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.GONE);
        } else {
            transactionList.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDataReceived(TransactionModel.TransactionData transactionData) {
        Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
        intent.putExtra("mode", "old_transaction");
        intent.putExtra("trans_data", transactionData);
        startActivity(intent);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        // The menu item's action view must be a SearchView, or this cast fails.
        final MenuItem searchMenuItem = menu.findItem(R.id.maative);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling. Filtering happens on
        // each text change.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Filtering runs only when data is loaded. In that case setViewData has created the
        // adapter, so it is non-null here. The match is a case-insensitive substring, so an empty
        // query keeps every row and restores the full list.
        if (transactions != null && !transactions.isEmpty()) {
            String query = newText.toLowerCase();
            ArrayList<TransactionModel.TransactionData> transactionCopy = new ArrayList<>();
            // match the query against the SMS text and the merchant name
            for (TransactionModel.TransactionData data : transactions) {
                String smsText = data.getSmsText() != null ? data.getSmsText().toLowerCase() : "";
                String merchantName = data.getMerchantName() != null ? data.getMerchantName().toLowerCase() : "";
                if (smsText.contains(query) || merchantName.contains(query)) {
                    transactionCopy.add(data);
                }
            }
            adapter.setTransactions(transactionCopy);
            transactionList.scrollToPosition(0);
        }
        return true;
    }

    /**
     * Callback required by TransactionCallback. Nothing happens on completion.
     */
    public final void onComplete() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loads again only when the flag is set. Otherwise the list and any active filter stay as
        // they were.
        if (PrefsHelper.getFlag(getActivity(), "is_transaction_api_call")) {
            setViewData();
        }
    }
}
