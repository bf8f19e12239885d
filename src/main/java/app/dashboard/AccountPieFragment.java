/*
 * Shows account balances as a pie chart above a list, taking the account list and total balance
 * from the hosting AccountSummaryActivity. onCreateView inflates the layout, finds the chart and
 * sets the activity title, then init wires the list, calls setViewData for the adapter and toolbar
 * behaviour, and fills the chart. Each positive balance above 5% of the total becomes its own
 * slice labelled according to account type, and smaller shares are added together into one Others
 * slice. Tapping a list row loads that account's transactions and opens the detail screen, or
 * shows a snackbar when there are none.
 */
package app.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountDetailActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.AccountSummaryActivity;

import java.util.ArrayList;

import base.BaseFragment;
import app.dao.TransactionDao;
import app.ui.adapter.AccountAdapter;
import app.ui3.ViewIndexListener;
import util.DateUtils;
import ui.helpers.DrawableUtils;

public class AccountPieFragment extends BaseFragment
        implements ViewIndexListener {
    public PieChart pieChart;
    public RecyclerView recyclerView;
    public ArrayList<AccountDetail> accounts;
    /**
     * Copied from the activity in init; percentOf divides by it.
     */
    public double total = 0;
    /**
     * Becomes true on the first scroll, after the toolbar's collapse flags have been switched on.
     */
    public boolean scrolled;
    public CollapsingToolbarLayout collapsingToolbar;
    public NestedScrollView scrollView;

    @Override
    public void onViewIndex(View view, int position) {
        ArrayList<TransactionModel.TransactionData> transData = null;
        // The clicked position is used directly as an index into accounts.
        AccountDetail detail = accounts.get(position);
        TransactionDao helper = BaseApplication.getHelper(getActivity());

        // Cash accounts are matched by the transactionType column against the cash string; every
        // other account is matched by its accountId.
        if (detail.getAccountType().equalsIgnoreCase("Cash")) {
            transData = helper.getTransactionsByColumn("transactionType", getString(R.string.cash));
        } else {
            transData = helper.getTransactionsByColumn("accountId", detail.getAccountId());
        }

        // The detail screen opens only when at least one transaction exists. The AccountDetail
        // travels as a Parcelable inside a Bundle stored under the "bundle_data" extra.
        if (transData != null && transData.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(getString(R.string.accountDetail),
                    detail);

            Intent intent = new Intent(getActivity(), AccountDetailActivity.class);
            intent.putExtra("bundle_data", bundle);
            startActivity(intent);
        } else {
            com.google.android.material.snackbar.Snackbar.make(pieChart, getString(R.string.no_transactions_found), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public final void init(View view) {
        recyclerView = view.findViewById(R.id.account_list1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both values come from a cast of the host activity, which throws if the fragment sits in
        // any other activity.
        this.accounts = ((AccountSummaryActivity) getActivity()).accountDetails;
        this.total = ((AccountSummaryActivity) getActivity()).totalBalance;
        ((TextView) view.findViewById(R.id.accounts_header_toolbar_title)).setVisibility(View.GONE);
        collapsingToolbar = view.findViewById(R.id.account_pieListToolbar);
        scrollView = view.findViewById(R.id.account_list_nestedScrollView);
        // setViewData needs recyclerView, accounts, total, collapsingToolbar and scrollView, so it
        // runs only after all of them are assigned.
        setViewData();
        // pieChart was assigned in onCreateView before init was called, so it is already set here.
        pieChart.setDrawEntryLabels(true);
        pieChart.setCenterTextColor(DrawableUtils.getColor(getActivity(), R.color.subtitle_2));
        pieChart.setDescription(null);
        pieChart.setExtraOffsets(0f, 10f, 0f, 0f);
        pieChart.animateY(2000);
        // The local total hides the field; the field's double goes through String.valueOf into a
        // BigDecimal for formatting.
        String total = "" + com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(String.valueOf(this.total)));
        pieChart.setCenterText(getString(R.string.total_cap) + " " + total);
        // populate the pie chart; accounts of 5% or less are grouped together
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        entries.clear();
        Float lessthanfiveTotal = 0f;
        try {
            for (AccountDetail acc : accounts) {
                // Zero and negative balances get no slice and are not added to Others.
                if (acc.getCurrentBalance() > 0) {
                    // percentOf rounds, so with a 1000 total a balance of 60 gives "6" and its own
                    // slice, while 54 gives "5" and goes to Others. Slice values are these rounded
                    // percentages, not the balances themselves.
                    if (Integer.parseInt(percentOf(acc.getCurrentBalance())) > 5) {
                        // Only these three account types produce a slice; an account of any other
                        // type above 5% is added neither as a slice nor to Others.
                        if (acc.getAccountType().equalsIgnoreCase("BANKACCOUNT")) {
                            float account_pt1 = Float.parseFloat(percentOf(acc.getCurrentBalance()));
                            // The label is the merchant name followed by the account number
                            // formatted with DateUtils.formatNumber.
                            String label = String.format("%s(%s %s)", acc.getMerchantString(),
                                    getString(R.string.accountno), DateUtils.formatNumber(acc.getAccountNumber()));
                            entries.add(new PieEntry(account_pt1, label));
                        } else if (acc.getAccountType().equalsIgnoreCase("CARDONLY")) {
                            float account_pt1 = Float.parseFloat(percentOf(acc.getCurrentBalance()));
                            String label = String.format("%s(%s %s)", acc.getMerchantString(),
                                    getString(R.string.cardno), DateUtils.formatNumber(acc.getCardNo()));
                            entries.add(new PieEntry(account_pt1, label));
                        } else if (acc.getAccountType().equalsIgnoreCase("wallet")) {
                            float account_pt1 = Float.parseFloat(percentOf(acc.getCurrentBalance()));
                            String label = acc.getMerchantString();
                            entries.add(new PieEntry(account_pt1, label));
                        }
                    } else {
                        // Others sums rounded percentages; for example, three accounts at 2% each
                        // give an Others slice of 6.
                        Float val = Float.valueOf(percentOf(acc.getCurrentBalance()));
                        lessthanfiveTotal = lessthanfiveTotal + val;
                    }
                }
            }
            // The Others slice is added only when some small balances were summed.
            if (lessthanfiveTotal > 0)
                entries.add(new PieEntry(lessthanfiveTotal, getString(R.string.others)));
        } catch (Exception e) {
            // An exception anywhere in the loop stops it, and the entries built up to that point
            // are still charted.
            Log.e(getString(R.string.error_while_loading_account_data), e.toString());
        }

        // With no entries the chart is left without data.
        if (entries.size() > 0) {
            PieDataSet dataSet = new PieDataSet(entries, "");
            // Slice colours come from an integer array resource and are applied in order.
            dataSet.setColors(getActivity().getResources().getIntArray(R.array.account_pie_colors));
            dataSet.setValueLinePart1OffsetPercentage(50.f);
            dataSet.setValueLinePart1Length(0.5f);
            dataSet.setValueLinePart2Length(0.2f);
            dataSet.setValueTextColor(Color.BLACK);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setXValuePosition(null);
            PieData data = new PieData(dataSet);
            data.setValueTextColor(Color.BLACK);
            // The slice values are already percentages, and PercentFormatter displays them with a
            // percent sign.
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(11f);
            Legend l = pieChart.getLegend();
            l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            l.setWordWrapEnabled(true);
            pieChart.setData(data);
        }
    }

    // Share of the total balance as a whole-number percentage
    public final String percentOf(double val) {
        try {
            // e.g. 250 of a 1000 total gives "25". A zero total gives "0" for every balance.
            if (total == 0) {
                return "0";
            }
            // Math.round rounds to the nearest whole number; for example, 1 of a 3 total gives
            // 33.33, which is returned as "33".
            return "" + Math.round(val / total * 100);
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The chart is found here before init runs, because init configures it.
        View view = inflater.inflate(R.layout.fragment_account_pie, container, false);
        pieChart = view.findViewById(R.id.account_pie);
        ((AccountSummaryActivity) getActivity()).setToolBarTitle(getString(R.string.accounts));
        init(view);
        return view;
    }

    @Override
    public final void setViewData() {
        // The adapter receives this fragment as its click listener, along with the accounts and
        // the total.
        AccountAdapter adapter = new AccountAdapter(getActivity(), accounts,
                this, total);
        recyclerView.setAdapter(adapter);
        AppBarLayout.LayoutParams layoutParams =
                (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // Scroll flags are cleared first, so the toolbar stays expanded until the user scrolls.
        layoutParams.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(layoutParams);
        // Enable toolbar collapsing once the list is first scrolled
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The first scroll event switches on scroll, enter-always and snap; the scrolled
                // flag stops this from being reapplied on later events.
                if (!scrolled) {
                    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                    collapsingToolbar.setLayoutParams(layoutParams);
                    scrolled = true;
                }
            }
        });
    }
}
