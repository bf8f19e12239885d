/*
 * Shows how spending in the saved time period splits across category groups, as a pie chart and a
 * list, or an empty state when there is nothing to show. onCreateView inflates the layout and
 * calls init to find the views, creates the TransactionDao, then either shows the empty state or
 * calls loadData. loadData turns the saved period code into a month offset, fetches a
 * CashInOutModel and passes it to setViewData to bind. The offset is kept in a field so that
 * onViewIndex can pass it to the category detail screen. onResume loads again after the add button
 * was used or when a shared preference flag is set.
 */
package app.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.IncomeExpenseActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.CashInOutModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.CategoryGroupDetails;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;

import java.util.ArrayList;

import app.dao.TransactionDao;
import app.remoteconfig.PrefsHelper;
import app.ui.adapter.CashInOutAdapter;
import app.ui3.ViewIndexListener;
import base.BaseFragment;
import util.DateUtils;

/**
 * Receives row taps from CashInOutAdapter through ViewIndexListener, and clicks on both header
 * buttons through OnClickListener.
 */
public class CashInOutFragment extends BaseFragment implements ViewIndexListener, View.OnClickListener {
    public CashInOutModel cashInOutModel;
    public PieChart pieChart;
    public RecyclerView categoryList;
    public RelativeLayout emptyState;
    public AppBarLayout appBar;
    public TextView emptyText;
    public CollapsingToolbarLayout collapsingToolbar;
    public View rootView;
    /**
     * Set by the add button and read in onResume. It stays true for the life of this instance, so
     * every later resume loads the data again.
     */
    public boolean transactionAdded = false;
    public TransactionDao dao;
    /**
     * Month offset string for the chosen period, for example "-2" for QUARTER, passed as an extra
     * in onViewIndex.
     */
    public String period;
    /**
     * Guards the one-time switch of the collapsing toolbar's scroll flags. setViewData resets it
     * on each bind.
     */
    public boolean scrolled;
    public NestedScrollView scrollView;

    @Override
    public final void init(View view) {
        // Only finds views and fills the date header here. dao is created later, in onCreateView,
        // so nothing in init may query it.
        emptyState = view.findViewById(R.id.empty_layout);
        TextView dateRange = view.findViewById(R.id.date_range);
        String start_date = PrefsHelper.getStringPref(getActivity(), "start_date");
        String end_date = PrefsHelper.getStringPref(getActivity(), "end_date");
        // Both stored dates are reformatted from the "yyyy-MM-dd" storage pattern to the "dd MMM
        // yyyy" display pattern before they are joined with " - ".
        start_date = DateUtils.convertDate(start_date,
                "yyyy-MM-dd",
                "dd MMM yyyy");
        end_date = DateUtils.convertDate(end_date,
                "yyyy-MM-dd",
                "dd MMM yyyy");
        dateRange.setText(start_date + " - " + end_date);
        pieChart = view.findViewById(R.id.pie_chart);
        categoryList = view.findViewById(R.id.category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
        scrollView = view.findViewById(R.id.scroll_view);
        appBar = view.findViewById(R.id.app_bar);
        Button cross = view.findViewById(R.id.cross_icon);
        Button addButton = view.findViewById(R.id.add_button);
        emptyText = view.findViewById(R.id.no_trans);
        // Both buttons share onClick, which tells them apart by view id.
        cross.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    public final void loadData() {
        // PREVMONTH uses its own last-month query. The other codes pass an offset to
        // getCashInOutByMonth: MONTH 0, QUARTER -2, HALFYEAR -5, YEAR -11. An unknown code leaves
        // period and cashInOutModel as they were, so on a first load the model stays null and the
        // empty state shows.
        String timePeriod = PrefsHelper.getTimePeriod(getActivity());
        if (timePeriod.equalsIgnoreCase("PREVMONTH")) {
            period = "-1";
            cashInOutModel = dao.getCashInOutLastMonth();
        } else if (timePeriod.equalsIgnoreCase("MONTH")) {
            period = "0";
            cashInOutModel = dao.getCashInOutByMonth("0");
        } else if (timePeriod.equalsIgnoreCase("QUARTER")) {
            period = "-2";
            cashInOutModel = dao.getCashInOutByMonth("-2");
        } else if (timePeriod.equalsIgnoreCase("HALFYEAR")) {
            period = "-5";
            cashInOutModel = dao.getCashInOutByMonth("-5");
        } else if (timePeriod.equalsIgnoreCase("YEAR")) {
            period = "-11";
            cashInOutModel = dao.getCashInOutByMonth("-11");
        }
        // Content is shown only when the model exists and its category list has at least one
        // entry.
        if (cashInOutModel != null && cashInOutModel.getCategoryWiseData() != null && !cashInOutModel.getCategoryWiseData().isEmpty()) {
            setViewData();
        } else {
            setContentVisible(false);
        }
    }

    public final void setContentVisible(boolean visible) {
        if (visible) {
            categoryList.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.GONE);
            appBar.setVisibility(View.VISIBLE);
        } else {
            // The app bar is collapsed without animation before it is hidden. The empty message
            // always uses the current-month string, whatever period is selected.
            appBar.setExpanded(false, false);
            categoryList.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
            appBar.setVisibility(View.GONE);
            emptyText.setText(getActivity().getString(R.string.no_trans_current_month));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dash_fragment2, container, false);
        init(rootView);
        // Must exist before loadData or onResume run, because both query it.
        dao = new TransactionDao(getActivity());
        if (dao.isEmpty()) {
            setContentVisible(false);
        } else {
            loadData();
        }
        return rootView;
    }

    @Override
    public final void onViewIndex(View view, int index) {
        Intent intent = new Intent(getActivity(), IncomeExpenseActivity.class);
        // index is the tapped row's position and is looked up in getCategoryWiseData, so the
        // adapter's rows must keep that list's order. The transaction type is always "expense".
        intent.putExtra(getString(R.string.category_name), cashInOutModel.getCategoryWiseData().get(index).getCategoryGroupName());
        intent.putExtra(getString(R.string.trans_type_key), "expense");
        intent.putExtra(getString(R.string.time_period_id), period);
        startActivity(intent);
    }

    @Override
    public final void setViewData() {
        setContentVisible(true);
        // Passing this as the listener is what routes row taps to onViewIndex.
        CashInOutAdapter adapter = new CashInOutAdapter(getActivity(), cashInOutModel, this);
        categoryList.setAdapter(adapter);
        // Chart setup needs getString and getActivity, so it runs only while the fragment is
        // attached. The list adapter above and the toolbar setup below run either way.
        if (isAdded()) {
            pieChart.setDrawEntryLabels(true);
            pieChart.setExtraOffsets(0, 10, 0, 0);
            pieChart.setCenterTextColor(Color.BLACK);
            pieChart.setDescription(null);
            pieChart.animateY(2000);
            String total = getString(R.string.spends) + " " + com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(cashInOutModel.getTotal()));
            pieChart.setCenterText(total);
            ArrayList<PieEntry> entries = new ArrayList<>();
            entries.clear();
            float others = 0f;
            for (CategoryGroupDetails data : cashInOutModel.getCategoryWiseData()) {
                float value = 0.00f;
                try {
                    // Share as a percentage of the total: an amount of 30 out of a total of 200
                    // gives 15. If this throws, value stays 0 and the category adds nothing to
                    // others.
                    value = (float) ((data.getAmount() * 100) / cashInOutModel.getTotal());
                } catch (Exception e) {
                }
                // slices under 5% are grouped into a single "others" slice
                if (value < 5) {
                    // Example: categories at 3%, 1.5% and 20% give one 20% slice plus an others
                    // slice of 4.5.
                    others = others + value;
                } else {
                    entries.add(new PieEntry(value, data.getCategoryGroupName()));
                }
            }
            // Only added when some small shares were collected, so the chart never gets an empty
            // others slice.
            if (others > 0) {
                entries.add(new PieEntry(others, getString(R.string.others)));
            }
            PieDataSet pieDataSet = new PieDataSet(entries, "");
            pieDataSet.setColors(getActivity().getResources().getIntArray(R.array.colors_array));
            pieDataSet.setValueLinePart1OffsetPercentage(50.f);
            pieDataSet.setValueLinePart1Length(0.5f);
            pieDataSet.setValueLinePart2Length(0.2f);
            pieDataSet.setValueTextColor(Color.BLACK);
            pieDataSet.setXValuePosition(null);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData data = new PieData(pieDataSet);
            // Slice values are already percentages, so the formatter only adds the percent sign.
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(9f);
            data.setValueTextColor(Color.BLACK);
            pieDataSet.setSliceSpace(0f);
            Legend l = pieChart.getLegend();
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setWordWrapEnabled(true);
            pieChart.setData(data);
            // Clears any leftover highlight. invalidate redraws with the new data.
            pieChart.highlightValues(null);
            pieChart.invalidate();
        }
        // The app bar is expanded and its scroll flags are cleared, so the toolbar stays fixed
        // until the first scroll event. The listener below then sets non-zero flags again.
        appBar.setExpanded(true, false);
        final AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        layoutParams.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(layoutParams);
        scrolled = false;
        // Each bind installs a new listener in place of the last one, holding the layoutParams
        // object from this bind.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs once per bind: after the first callback scrolled stays true, so later scrolls
                // change nothing.
                if (!scrolled) {
                    layoutParams.setScrollFlags(21);
                    collapsingToolbar.setLayoutParams(layoutParams);
                    scrolled = true;
                }
            }
        });
    }

    @Override
    public final void onClick(View view) {
        // The cross goes back. Any other clicked view, which can only be the add button since no
        // other view is wired here, opens a new transaction preset to the uncategorised category.
        if (view.getId() == R.id.cross_icon) {
            getActivity().onBackPressed();
        } else {
            transactionAdded = true;
            Intent intent = new Intent(getActivity(), TransactionActivity.class);
            intent.putExtra("mode", "new_transaction");
            intent.putExtra(getString(R.string.category), getString(R.string.uncategorised));
            startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loads again only if a transaction may have been added. An empty table shows the empty
        // state instead.
        if (transactionAdded || PrefsHelper.getFlag(getActivity(), "is_transaction_api_call")) {
            if (dao.isEmpty()) {
                setContentVisible(false);
            } else {
                loadData();
            }
        }
    }
}
