/*
 * Shows one month's withdrawals or spends in a list for a parent DashboardCalendarFragment, and
 * reports that month's withdrawal and spend totals to the parent's balance labels. The month and
 * year come from the current date on the parent's first load, or from setMonth, which clears the
 * cached lists and loads again. Both loads query a half-open range from the month's "year-MM"
 * start up to the next month's start. They cache the rows in withdrawals or spends until the month
 * changes. When a list is empty, the action label's text later decides in onClick whether a cash
 * spend or a withdrawal is created.
 */
package app.account.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.TransactionAdapter;
import app.dao.TransactionDao;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthlyTransactionFragment extends Fragment implements View.OnClickListener {
    public int month;
    public int year;
    public TransactionDao repository;
    public TextView summaryText;
    public TextView actionText;
    public RecyclerView recyclerView;
    public View emptyView;

    /**
     * Cached rows for the current month; null means not loaded yet.
     */
    public ArrayList<TransactionModel.TransactionData> withdrawals, spends;

    /**
     * Returns without changes when not attached, because the loads below need a context and string
     * resources. Month is 1-based (1 to 12), as onCreateView sets it. Cached lists are dropped so
     * the load below queries the new month.
     */
    public final void setMonth(int mo, int yr, boolean isSpend) {
        if (getActivity() == null || !isAdded())
            return;
        this.month = mo;
        this.year = yr;
        if (withdrawals != null)
            withdrawals = null;
        if (spends != null)
            spends = null;
        // Without a view, the new month is kept but nothing is loaded, since the loads write into
        // views.
        if (getView() == null)
            return;
        if (isSpend) {
            loadSpends();
        } else {
            loadWithdrawals();
        }
    }

    public final void loadWithdrawals() {
        // The range bounds are "year-MM": month 9 of year Y gives Y-09 to Y-10. Month 12 gives
        // Y-12 to (Y+1)-01 through the month == 12 checks, so the endMonth "13" never reaches a
        // query.
        String startMonth = month < 10 ? "0" + month : month + "";
        String endMonth = month + 1 < 10 ? "0" + (month + 1) : month + 1 + "";
        DashboardCalendarFragment dashboardCalendarFragment = (DashboardCalendarFragment) getParentFragment();
        if (repository == null)
            repository = new TransactionDao(getContext());
        // Totals go to the parent only when one exists. The withdrawal total is sent as the first
        // label and the spend total for the parent's selected account as the second.
        if (dashboardCalendarFragment != null) {
            String income = repository.getWithdrawalTotal(year + "-" + startMonth,
                    (month == 12 ? year + 1 + "-01" : year + "-" + endMonth));
            dashboardCalendarFragment.updateBalanceLabels(income, repository.getSpendTotal(year + "-" + startMonth,
                    (month == 12 ? year + 1 + "-01" : year + "-" + endMonth), dashboardCalendarFragment.selectedAccount));
        }

        if (withdrawals == null) {
            // Unlike the spend query, this one is not filtered by account; createdOn is compared
            // as text against the two bounds.
            withdrawals = repository.cursorToTransactions(repository.rawQuery(String.format("select * from transaction_detail where createdOn >= '%s' and createdOn < '%s' and  transactionType like '%s'",
                    year + "-" + startMonth, month == 12 ? year + 1 + "-01" : year + "-" + endMonth, "WITHDRAWAL")));
        }
        if (withdrawals == null || withdrawals.isEmpty()) {
            if (emptyView != null)
                emptyView.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.VISIBLE);
            summaryText.setText(getString(R.string.no_transactions_text));
            actionText.setText(getString(R.string.goback_text));
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            actionText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            TransactionAdapter transactionAdapter = new TransactionAdapter(getContext(), withdrawals);
            recyclerView.setAdapter(transactionAdapter);
        }

    }

    public final void loadSpends() {
        String startMonth = month < 10 ? "0" + month : month + "";
        String endMonth = month + 1 < 10 ? "0" + (month + 1) : month + 1 + "";
        DashboardCalendarFragment dashboardCalendarFragment = (DashboardCalendarFragment) getParentFragment();
        if (repository == null)
            repository = new TransactionDao(getContext());
        // The withdrawal total is read even without a parent, since the empty-state message below
        // needs it.
        String income = repository.getWithdrawalTotal(year + "-" + startMonth, (month == 12 ? year + 1 + "-01" : year + "-" + endMonth));
        String expences;
        if (dashboardCalendarFragment != null) {
            expences = repository.getSpendTotal(year + "-" + startMonth, (month == 12 ? year + 1 + "-01" : year + "-" + endMonth), dashboardCalendarFragment.selectedAccount);
            dashboardCalendarFragment.updateBalanceLabels(income, expences);
        } else {
            expences = "";
        }
        if (spends == null) {
            // Restricted to the account selected in the parent fragment, read from its
            // selectedAccount field.
            spends = repository.cursorToTransactions(repository.rawQuery(String.format("select * from transaction_detail where createdOn >= '%s' and createdOn < '%s' and  transactionType like '%s' and accountId = '%s'", year + "-" + startMonth,
                    month == 12 ? year + 1 + "-01" : year + "-" + endMonth,
                    "Spend", ((DashboardCalendarFragment) getParentFragment()).selectedAccount)));
        }
        if (spends == null || spends.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // With no spends, the remaining amount is withdrawals minus spends, each parsed as a
            // double and skipped when empty. For example, "5000" and "1200" give 3800, which is
            // shown with the skip label after the parent's labels are set to "0". Zero or below
            // falls back to the no-transactions text and the go-back label.
            if (income != null && !income.isEmpty()) {
                double remainingAmount = Double.parseDouble(income);
                if (expences != null && !expences.isEmpty())
                    remainingAmount -= Double.parseDouble(expences);
                if (remainingAmount > 0) {
                    if (dashboardCalendarFragment != null)
                        dashboardCalendarFragment.updateBalanceLabels("0", "0");
                    summaryText.setText(String.format(getString(R.string.summary_login_cash), getString(R.string.rs), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(remainingAmount + ""))));
                    actionText.setText(getString(R.string.skip_text));
                } else {
                    summaryText.setText(getString(R.string.no_transactions_text));
                    actionText.setText(getString(R.string.goback_text));
                }
            } else {
                summaryText.setText(getString(R.string.no_transactions_text));
                actionText.setText(getString(R.string.goback_text));
            }
        } else {
            emptyView.setVisibility(View.GONE);
            actionText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            TransactionAdapter transactionAdapter = new TransactionAdapter(getContext(), spends);
            recyclerView.setAdapter(transactionAdapter);
        }
    }

    @Override
    public final void onClick(View v) {
        // The label text decides the action: the skip text starts a cash spend for this month and
        // year, and any other text starts a withdrawal. Both go through the activity with request
        // code 1001, so the result returns to the activity.
        if (v.getId() == R.id.btn_action_highlight) {
            TextView action = (TextView) v;
            if (action.getText().toString().equalsIgnoreCase(getString(R.string.skip_text))) {
                Intent intent = new Intent(getActivity(), TransactionActivity.class);
                intent.putExtra("mode", "new_transaction");
                intent.putExtra("account_type", "Cash");
                intent.putExtra("month", month);
                intent.putExtra("year", year);
                intent.putExtra(getString(R.string.transaction_extra), getString(R.string.transaction_type_spend));
                getActivity().startActivityForResult(intent, 1001);
            } else {
                Intent intent = new Intent(getActivity(), TransactionActivity.class);
                intent.putExtra("mode", "new_transaction");
                intent.putExtra("month", month);
                intent.putExtra("year", year);
                intent.putExtra(getString(R.string.transaction_extra), getString(R.string.transaction_type_withdrawal));
                getActivity().startActivityForResult(intent, 1001);
            }
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monthly_transaction_rv, container, false);
        recyclerView = view.findViewById(R.id.rv_transactions);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = view.findViewById(R.id.empty_linearLayout);
        summaryText = view.findViewById(R.id.transaction_summary);
        actionText = view.findViewById(R.id.btn_action_highlight);
        actionText.setVisibility(View.GONE);
        actionText.setOnClickListener(this);
        repository = new TransactionDao(getContext());
        DashboardCalendarFragment fragment = (DashboardCalendarFragment) getParentFragment();
        // Only a child created while the parent's isFirstLoad is set takes the current month and
        // checks the parent's income button. The +1 is needed because Calendar months are 0-based.
        // The flag is cleared here, so later children keep their own month.
        if (fragment != null && fragment.isAdded() && fragment.isFirstLoad) {
            ((DashboardCalendarFragment) getParentFragment()).isFirstLoad = false;
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            fragment.incomeButton.setChecked(true);
        }
        return view;
    }
}
