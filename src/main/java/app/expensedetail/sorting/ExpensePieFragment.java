/*
 * Shows how spending splits across categories for a chosen period, as a pie chart and a tappable
 * category list with a total. A period picked in the spinner, or the saved period when the view is
 * first built, goes through selectPeriod to a month offset. loadPeriodData then fetches a
 * CashInOutModel from TransactionDao, and setViewData rebuilds the list adapter and the chart from
 * it. The spinner position and the host ExpenseDetailActivity's initialPage are mapped into each
 * other, so resuming or becoming visible reselects the page's period. Tapping a category row opens
 * IncomeExpenseActivity for that category and period.
 */
package app.expensedetail.sorting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.LegacyStringListener;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsania.paisatrackr.R;
import com.jalsania.main.base.utils.TooltipHelper;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.IncomeExpenseActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.CashInOutModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.CategoryGroupDetails;
import com.jalsania.paisatrackr.paisatracker.expensedetail.activity.ExpenseDetailActivity;

import app.adapters.DropdownAdapter;
import app.dao.TransactionDao;
import app.overlay.CircleSpotlight;
import app.remoteconfig.PrefsHelper;
import app.ui.adapter.CashInOutAdapter;
import app.ui3.ViewIndexListener;

import app.tooltip.TooltipArrowConfig;
import app.tooltip.TooltipOverlayConfig;

import java.util.ArrayList;
import java.util.Arrays;

import base.BaseFragment;

import ui.helpers.DrawableUtils;

public class ExpensePieFragment extends BaseFragment implements ViewIndexListener, AdapterView.OnItemSelectedListener, LegacyStringListener {
    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public PieChart pieChart;
    /**
     * Month offset of the period on screen ("0", "-1", "-2", "-5" or "-11" once selectPeriod
     * matches), forwarded to IncomeExpenseActivity; until then it holds the saved period keyword
     * from PrefsHelper.
     */
    public String selectedPeriod = "";
    public TransactionDao dataManager;
    /**
     * Read from the fragment arguments in onCreate; when true, onResume and setUserVisibleHint
     * pick a spinner position one lower for the same page.
     */
    public boolean fromNotification;
    public AppCompatSpinner spinner;
    public AppCompatTextView totalText;
    /**
     * Stays null until loadPeriodData finds a non-empty TransactionDao; setViewData and
     * onViewIndex both read it.
     */
    public CashInOutModel cashInOutModel;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public NestedScrollView scrollView;

    @Override
    public void onViewIndex(View view, final int position) {
        Intent intent = new Intent(getActivity(), IncomeExpenseActivity.class);
        // The position indexes the model's category list, so the adapter rows must follow that
        // order; the extras carry the category name, the period offset and a fixed expense type.
        intent.putExtra(getString(R.string.category_name), cashInOutModel.getCategoryWiseData().get(position)
                .getCategoryGroupName());
        intent.putExtra(getString(R.string.timePeriod), selectedPeriod);
        intent.putExtra(getString(R.string.transaction_type), "expense");
        startActivity(intent);
    }

    @Override
    public void init(View view) {
        totalText = (AppCompatTextView) view.findViewById(R.id.total_text);
        pieChart = (PieChart) view.findViewById(R.id.chart1);
        recyclerView = (RecyclerView) view.findViewById(R.id.expense_recyclerview);
        spinner = (AppCompatSpinner) view.findViewById(R.id.spinner);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so the list scrolls as part of the enclosing NestedScrollView
        // instead of on its own.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        // Spinner entries come from the expense period array; in selectPeriod, item 0 maps to no
        // period and items 1 to 5 map to the five offsets.
        DropdownAdapter spinnerAdapter = new DropdownAdapter(getActivity(),
                Arrays.asList(getResources().getStringArray(R.array.expense_period_time_string_arr)),
                DrawableUtils.loadThemedDrawable(getActivity(),
                        R.drawable.icon_arrow_down_amount));
        spinner.setAdapter(spinnerAdapter);
        // With this listener set, every selection change, including those made from onResume and
        // setUserVisibleHint, runs onItemSelected.
        spinner.setOnItemSelectedListener(this);
        spinner.getBackground().setColorFilter(Color.parseColor("#AA7744"), PorterDuff.Mode.SRC_ATOP);
        // These three views are used only by setViewData, to set the toolbar's scroll behaviour.
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsingToolbar);
        scrollView = (NestedScrollView) view.findViewById(R.id.nestScrollView);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
    }

    /**
     * Only the previous-month label uses getCashInOutLastMonth; every other label queries by the
     * offset string. When the DAO is empty nothing is fetched or redrawn, and cashInOutModel keeps
     * its earlier value.
     */
    public void loadPeriodData(String peroidDisplay, String period) {
        if (!dataManager.isEmpty()) {
            if (peroidDisplay.equalsIgnoreCase(getString(R.string.prevMonth))) {
                cashInOutModel = dataManager.getCashInOutLastMonth();
            } else {
                cashInOutModel = dataManager.getCashInOutByMonth(period);
            }
            setViewData();
        }
    }

    /**
     * Maps a spinner position (1 to 5) or a case-insensitive period keyword to a month offset, and
     * the first matching branch wins. For example, position 4 gives "-5" with the last-six-months
     * label. Position 0 with an unknown keyword matches nothing and loads no data.
     */
    public void selectPeriod(int position, String period) {
        if (position == 1 || period.equalsIgnoreCase("MONTH")) {
            selectedPeriod = "0";
            loadPeriodData(getString(R.string.currentMonth), "0");
        } else if (position == 2 || period.equalsIgnoreCase("PREVMONTH")) {
            selectedPeriod = "-1";
            loadPeriodData(getString(R.string.prevMonth), "-1");
        } else if (position == 3 || period.equalsIgnoreCase("QUARTER")) {
            selectedPeriod = "-2";
            loadPeriodData(getString(R.string.currentQuarter), "-2");
        } else if (position == 4 || period.equalsIgnoreCase("HALFYEAR")) {
            selectedPeriod = "-5";
            loadPeriodData(getString(R.string.lastSixMonths), "-5");
        } else if (position == 5 || period.equalsIgnoreCase("YEAR")) {
            selectedPeriod = "-11";
            loadPeriodData(getString(R.string.currentYear), "-11");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // Arguments must be set; a missing from_notification key reads as false.
        fromNotification = getArguments().getBoolean("from_notification");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense_detail, container, false);
        // init runs first and the DAO is created before selectPeriod, because loading calls
        // dataManager and setViewData writes into the views that init finds.
        init(view);
        selectedPeriod = PrefsHelper.getTimePeriod(getActivity());
        dataManager = new TransactionDao(getActivity());
        // Position 0 matches no position branch, so only the saved period keyword decides the
        // first load.
        selectPeriod(0, PrefsHelper.getTimePeriod(getActivity()));
        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions 1 to 3 all map to page 1 and higher positions to position minus 2, so 4 gives
        // 2 and 5 gives 3; position 0 gives -2.
        if (position > 0 && position <= 3) {
            ((ExpenseDetailActivity) getActivity()).initialPage = 1;
        } else {
            ((ExpenseDetailActivity) getActivity()).initialPage = position - 2;
        }
        // The empty keyword leaves the position alone to choose the period.
        selectPeriod(position, "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Maps the activity's page back to a spinner position: page plus 2 normally, page plus 1
        // when opened from a notification, so page 2 selects position 4. This happens only when
        // the view is visible and init has run.
        if (isVisible() && spinner != null && fromNotification) {
            spinner.setSelection(((ExpenseDetailActivity) getActivity()).initialPage + 1);
        } else if (isVisible() && spinner != null) {
            spinner.setSelection(((ExpenseDetailActivity) getActivity()).initialPage + 2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Applies the same page-to-position mapping as onResume when the pager makes this fragment
        // visible; isAdded guards the getActivity cast.
        if (isVisibleToUser && spinner != null && isAdded() && fromNotification) {
            spinner.setSelection(((ExpenseDetailActivity) getActivity()).initialPage + 1);
        } else if (isVisibleToUser && spinner != null && isAdded()) {
            spinner.setSelection(((ExpenseDetailActivity) getActivity()).initialPage + 2);
        }
    }

    @Override
    public void setViewData() {
        CashInOutAdapter adapter = new CashInOutAdapter(getActivity(), cashInOutModel, this);
        // The list adapter is replaced even when the fragment is detached; the total and the chart
        // need resources, so they wait for isAdded.
        recyclerView.setAdapter(adapter);
        if (isAdded()) {
            totalText.setText(String.format("%s %s", getActivity().getResources().getString(R.string.expense),
                    com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(new StringBuilder().append("").append(cashInOutModel.getTotal()).toString()))));
            pieChart.setDrawEntryLabels(true);
            pieChart.setCenterTextColor(Color.BLACK);
            pieChart.setDescription(null);
            pieChart.animateY(2000);
            pieChart.setCenterText(getString(R.string.expense) + " " + com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(cashInOutModel.getTotal())));
            ArrayList entry = new ArrayList();
            entry.clear();
            // Sums the percentage of every category too small for its own slice.
            int othersPercent = 0;
            for (CategoryGroupDetails details : cashInOutModel.getCategoryWiseData()) {
                float amount = 0;
                try {
                    // The share is computed in double, so a zero total gives NaN or infinity
                    // instead of throwing; those values are rejected and the share stays 0, which
                    // sends the category to others. For example, 30 of 200 gives 15 and its own
                    // slice, while 6 of 200 gives 3 and goes to others.
                    float share = (float) (details.getAmount() * 100.0 / cashInOutModel.getTotal());
                    if (!Float.isNaN(share) && !Float.isInfinite(share)) {
                        amount = share;
                    }
                } catch (Exception ex) {
                }
                // Categories below 5% are grouped into a single "others" slice
                if (amount < 5) {
                    // Others adds the category's own percentage field, not the share computed
                    // above.
                    othersPercent += details.getPercentage();
                } else {
                    entry.add(new PieEntry(amount, details.getCategoryGroupName()));
                }
            }
            // The others slice is appended last, and only when its sum is above zero.
            if (othersPercent > 0) {
                entry.add(new PieEntry(Float.parseFloat(othersPercent + ""), getString(R.string.key_others)));
            }
            PieDataSet dataSet = new PieDataSet(entry, "");
            // Slice colours follow the chart colour array in entry order.
            dataSet.setColors(getActivity().getResources().getIntArray(R.array.mychart_colors));
            dataSet.setValueLinePart1OffsetPercentage(75.f); // Line starting position on circle
            dataSet.setValueLinePart1Length(0.3f); // Line between circle and label
            dataSet.setValueLinePart2Length(0.4f); //Line after label
            dataSet.setValueTextColor(Color.BLACK);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setXValuePosition(null);
            PieData data = new PieData(dataSet);
            data.setValueTextColor(Color.BLACK);
            // Values are already percentages, so PercentFormatter only adds the percent sign.
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(9f);
            dataSet.setSliceSpace(0f);
            Legend legend = pieChart.getLegend();
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            legend.setWordWrapEnabled(true);
            pieChart.setData(data);
            // Clears any earlier highlight; invalidate then redraws with the new data.
            pieChart.highlightValues(null);
            pieChart.invalidate();
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            // Scroll flags 0 stop the collapsing toolbar from reacting to scrolling; the same
            // params object is handed to the ScrollCollapseListener on the scroll view.
            params.setScrollFlags(0);
            collapsingToolbar.setLayoutParams(params);
            scrollView.setOnScrollChangeListener(new ScrollCollapseListener(this, params));
        }

    }

    @Override
    public void showToolTip() {
        // Spotlights the pie chart with a persistent tooltip, passing this fragment in as its
        // string listener.
        new TooltipHelper(null, pieChart, getString(R.string
                .tooltip_graph_title), getString(R.string.tooltip_graph_msg), getActivity(), this)
                .showPersistentTooltip(new CircleSpotlight(), new TooltipArrowConfig(), new TooltipOverlayConfig());
    }

    @Override
    public void onMessage(String key) {
        // Any message sets the flag to true, whatever its key.
        PrefsHelper.putFlag(getActivity(), "is_show_top_spending_tooltip", true);
    }
}
