/*
 * Shows one spending category as a bar-and-line chart of monthly totals and a list of its expense
 * transactions with a summed total. onCreate fills monthlyTotals once, with one slot per calendar
 * month. onCreateView runs init, which binds the views, sets up the chart and reads the current
 * month before setViewData draws the default three-month view. Spinner picks, menu actions,
 * onResume and sort-dialog results rebuild the view through applyPeriodFilter or reorder the
 * shared transactions list in place. Tapping a chart point maps its label back to a month number
 * and reloads the list for that month alone. categoryName must be set before onCreate, because
 * both the query there and init read it.
 */
package app.expensedetail.sorting;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.LegacyMapListener;
import app.callback.LegacyStringListener;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsania.main.base.utils.TooltipHelper;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.accounts.ui.MonthsNumer;
import com.jalsania.paisatrackr.paisatracker.expensedetail.activity.ExpenseDetailActivity;
import com.jalsania.paisatrackr.paisatracker.expensedetail.enumClass.SortingType;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionDetailActivity;

import app.dashboard.TimePeriodDialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.ui3.ViewIndexListener;
import expense.filter.SortingFilterFragment;
import base.BaseFragment;
import app.dao.TransactionDao;
import app.ui.adapters.TransactionAdapter;
import app.adapters.DropdownAdapter;
import app.chart.ArrayAxisFormatter;
import app.remoteconfig.PrefsHelper;
import app.overlay.CircleSpotlight;
import app.tooltip.TooltipArrowConfig;
import app.tooltip.TooltipOverlayConfig;
import app.location.LocationHelper;
import app.chart.AmountValueFormatter;
import util.DateUtils;
import ui.helpers.ChartColors;
import ui.helpers.DrawableUtils;

import androidx.core.view.ViewCompat;

public class TopSpendingFragment extends BaseFragment implements ViewIndexListener, AdapterView.OnItemSelectedListener, LegacyStringListener, OnChartValueSelectedListener, View.OnClickListener, LegacyMapListener
{
    public TransactionAdapter transactionAdapter;
    public CollapsingToolbarLayout collapsingToolbar;
    /**
     * Spinner position last acted on (1 to 3 when set by onItemSelected). It is compared with the
     * activity's initialPage to decide whether a reload is needed.
     */
    public int selectedPosition;
    public ImageView sortIcon;
    /**
     * Backing list for the adapter and for onViewIndex. loadTransactionsSince replaces it, while
     * loadTransactionsForMonth and onDataReceived change it in place.
     */
    public ArrayList<TransactionModel.TransactionData> transactions;
    public TextView emptyView;
    public AppCompatImageView categoryIcon;
    public AppCompatTextView categoryLabel, totalText;
    public AppCompatSpinner monthSpinner;
    public RecyclerView transactionList;
    public CombinedChart combinedChart;
    /**
     * Twelve totals indexed by calendar month minus one, so January is 0 and December is 11. It
     * holds 0.0 for months with no rows.
     */
    public ArrayList<Double> monthlyTotals;
    public String categoryName;
    /**
     * Current calendar month, 1 to 12. It must be set before loadMonthlyChart runs.
     */
    public int currentMonth;
    /**
     * Labels of the bars now shown, in x order. onValueSelected looks up a tapped entry's x in
     * this array.
     */
    public String[] monthLabels;
    /**
     * Reassigned in init. The instance from the activity helper is the one every later query uses.
     */
    public TransactionDao database;

    @Override
    public void onViewIndex(View view, int position)
    {
        // Position indexes the same list the adapter shows, so an empty or null list opens
        // nothing.
        if (transactions != null && transactions.size() > 0)
        {
            Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
            intent.putExtra("mode", "old_transaction");
            intent.putExtra("trans_data", transactions.get(position));
            startActivity(intent);
        }

    }

    @Override
    public void init(View rootView)
    {
        sortIcon = rootView.findViewById(R.id.sort_icon);
        sortIcon.setOnClickListener(this);
        CardView graphCardView = rootView.findViewById(R.id.card_view);
        TextView title = rootView.findViewById(R.id.title);
        graphCardView.setOnClickListener(this);
        // This local DAO decides only the chart card's visibility. The field is replaced a few
        // lines below.
        database = new TransactionDao(getContext());
        // When this check fails, the card keeps the visibility set in the layout.
        if (database.hasHighIncome())
        {
            // A switch on a String throws NullPointerException when the value is null, so
            // categoryName must be set. Only three categories can show the card, and each needs
            // recorded spend. Every other category hides it.
            switch (categoryName)
            {
                case "Automobile":
                    if (database.hasCategorySpend(categoryName))
                    {
                        graphCardView.setVisibility(View.VISIBLE);
                        title.setText(getString(R.string.monthly_car_fuel_expense));
                    }
                    else
                    {
                        graphCardView.setVisibility(View.GONE);
                    }
                    break;
                case "Shopping":
                    if (database.hasCategorySpend(categoryName))
                    {
                        graphCardView.setVisibility(View.VISIBLE);
                        title.setText(getString(R.string.monthly_shopping_expense));
                    }
                    else
                    {
                        graphCardView.setVisibility(View.GONE);
                    }
                    break;
                case "Entertainment":
                    if (database.hasCategorySpend(categoryName))
                    {
                        graphCardView.setVisibility(View.VISIBLE);
                        title.setText(getString(R.string.monthly_entertainment_expense));
                    }
                    else
                    {
                        graphCardView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    graphCardView.setVisibility(View.GONE);
            }
        }
        emptyView = rootView.findViewById(R.id.empty_text);
        collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
        monthSpinner = rootView.findViewById(R.id.month_spinner);
        // Position 0 of this list is ignored by onItemSelected. Positions 1 to 3 select the 3, 6
        // and 12 month periods.
        List<String> spinnerArray = Arrays.asList(getResources().getStringArray(R.array.spending_sort));
        Drawable drawable = DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.monthz_ic_dropdown);
        DropdownAdapter spinnerArrayAdapter = new DropdownAdapter<>(getActivity(), spinnerArray, drawable);

        monthSpinner.setAdapter(spinnerArrayAdapter);
        monthSpinner.setOnItemSelectedListener(this);

        monthSpinner.getBackground().setColorFilter(Color.parseColor("#AA7744"), PorterDuff.Mode.SRC_ATOP);
        database = BaseApplication.getHelper(getActivity());
        transactionList = rootView.findViewById(R.id.transaction_list);
        categoryIcon = rootView.findViewById(R.id.category_icon);
        categoryLabel = rootView.findViewById(R.id.category_label);
        totalText = rootView.findViewById(R.id.total);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        transactionList.setLayoutManager(layoutManager);
        // Nested scrolling is switched off so the list does not scroll on its own inside the
        // collapsing layout. The enclosing scroll then drives it.
        ViewCompat.setNestedScrollingEnabled(transactionList, false);

        combinedChart = rootView.findViewById(R.id.combined_chart);
        combinedChart.setDescription(null);
        combinedChart.setDrawValueAboveBar(true);
        combinedChart.setClickable(true);
        combinedChart.setTouchEnabled(true);
        combinedChart.setPinchZoom(true);
        combinedChart.animateY(2000);
        combinedChart.setOnChartValueSelectedListener(this);
        // disable right axis
        combinedChart.getAxisRight().setEnabled(false);
        YAxis mLeftAxis = combinedChart.getAxisLeft();
        mLeftAxis.setDrawGridLines(false);
        mLeftAxis.setSpaceTop(30f); //Pads the Y axis a bit from the top.
        Legend dataSetLegend = combinedChart.getLegend();
        dataSetLegend.setEnabled(false);
        String currentDate = DateUtils.getCurrentDateTime();
        String month = DateUtils.convertDate(currentDate, "yyyy/MM/dd HH:mm:ss", "MM");
        // The "MM" pattern yields "01" to "12", which parses to 1 to 12.
        currentMonth = Integer.parseInt(month);
        // Runs last because it needs categoryName, currentMonth, monthlyTotals and all the bound
        // views.
        setViewData();
    }

    /**
     * Rebuilds the chart from monthlyTotals for a period named by a resource string. The bars are
     * oldest first, each with a line point at the same x, and the label of each is kept in
     * monthLabels. Any text other than the 3 or 6 month strings gives 12 months.
     */
    public void loadMonthlyChart(String months)
    {
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> mAllMonths = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int[] mColors = getActivity().getResources().getIntArray(R.array.pie_colors);
        try
        {
            barEntries.clear();
            entries.clear();
            mAllMonths.clear();
            int month;
            if (months.equalsIgnoreCase(getActivity().getString(R.string.last_months)))
            {
                month = 3;
            }
            else if (months.equalsIgnoreCase(getActivity().getString(R.string.last_six_months)))
            {
                month = 6;
            }
            else
            {
                month = 12;
            }
            // The period wraps around the start of the year
            if (currentMonth - month < 0)
            {
                // Wrapping case: when currentMonth is 2 and month is 6, k is 8. The first loop
                // takes indices 8 to 11 and the second takes 0 to 1, giving 6 bars that end with
                // the current month.
                int k = 12 - (month - currentMonth);
                int increasingIndex = 0;

                for (int i = k; i < 12; i++)
                {
                    mAllMonths.add(getResources().getStringArray(R.array.last_twelve_month)[i]);
                    // BigDecimal.intValue drops the fraction, so a total of 1234.75 is drawn as
                    // 1234. Bar and line share the x value increasingIndex - 1.
                    barEntries.add(new BarEntry(increasingIndex++, new BigDecimal(monthlyTotals.get(i)).intValue()));
                    entries.add(new Entry(increasingIndex - 1, new BigDecimal(monthlyTotals.get(i)).intValue()));
                }

                // Indices 0 through currentMonth - 1, which is January through the current month.
                for (int j = 0; j < currentMonth; j++)
                {
                    mAllMonths.add(getResources().getStringArray(R.array.last_twelve_month)[j]);
                    barEntries.add(new BarEntry(increasingIndex++, new BigDecimal(monthlyTotals.get(j)).intValue()));
                    entries.add(new Entry(increasingIndex - 1, new BigDecimal(monthlyTotals.get(j)).intValue()));
                }
            }
            else
            {
                // Non-wrapping case: when currentMonth is 7 and month is 3, k is 4. Indices 4, 5
                // and 6 are taken, which are May, June and July. A difference of exactly 0 also
                // lands here, with k as 0.
                int k = currentMonth - month;
                int increasingIndex = 0;
                for (int i = k; i < currentMonth; i++)
                {
                    mAllMonths.add(getResources().getStringArray(R.array.last_twelve_month)[i]);
                    barEntries.add(new BarEntry(increasingIndex++, new BigDecimal(monthlyTotals.get(i)).intValue()));
                    entries.add(new Entry(increasingIndex - 1, new BigDecimal(monthlyTotals.get(i)).intValue()));
                }
            }


            // Takes one color per bar from pie_colors, so the array needs at least 12 entries for
            // the twelve-month view.
            int n = month;
            for (int color = 0; color < n; color++)
            {
                int indexColor = mColors[color];
                colors.add(indexColor);
            }
            XAxis xAxis = combinedChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            ArrayAxisFormatter arrayAxisFormatter = new ArrayAxisFormatter();
            // Kept in the field so that a tap, which reports only x, can be turned back into a
            // month name.
            monthLabels = new String[mAllMonths.size()];
            monthLabels = mAllMonths.toArray(monthLabels);
            arrayAxisFormatter.labels = monthLabels;
            xAxis.setValueFormatter(arrayAxisFormatter);

            AxisBase yAxis = combinedChart.getAxisLeft();
            // The y axis starts at 0 and hides its labels. The amounts appear only as values above
            // the bars.
            yAxis.setAxisMinimum(0);
            yAxis.setDrawLabels(false);

            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            if (colors.size() > 0)
            {
                barDataSet.setColors(colors);
            }

            barDataSet.setValueFormatter(new AmountValueFormatter());

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);

            if (months.equalsIgnoreCase(getActivity().getString(R.string.last_months)))
            {
                barDataSet.setValueTextSize(13f);
            }
            else if (months.equalsIgnoreCase(getActivity().getString(R.string.last_six_months)))
            {
                barDataSet.setValueTextSize(11f);
            }
            else if (months.equalsIgnoreCase(getActivity().getString(R.string.last_twelve_months)))
            {
                barDataSet.setValueTextSize(10f);
            }
            BarData data = new BarData(dataSets);
            // Bar widths are keyed on the entry count, which is 3, 6 or 12 for the three periods.
            // Any other count keeps the library default.
            if (barEntries.size() == 3)
            {
                data.setBarWidth(0.2f);
            }
            else if (barEntries.size() == 6)
            {
                data.setBarWidth(0.3f);
            }
            else if (barEntries.size() == 12)
            {
                data.setBarWidth(0.25f);
            }

            combinedChart.getXAxis().setDrawGridLines(false);
            combinedChart.getAxisLeft().setDrawGridLines(false);

            // The line repeats the bar values as a trend overlay. Its values and highlighting are
            // turned off, so taps select bar entries.
            LineDataSet lineDataSet = new LineDataSet(entries, ".");
            lineDataSet.setColors(ChartColors.PALETTE);
            lineDataSet.setCircleRadius(3f);
            lineDataSet.setDrawValues(false);
            lineDataSet.setHighlightEnabled(false);
            LineData lineData = new LineData(lineDataSet);
            CombinedData combinedData = new CombinedData();
            combinedData.setData(data);
            combinedData.setData(lineData);

            // Padding each end by a quarter unit keeps the first and last bars from being cut in
            // half at the axis edges.
            xAxis.setAxisMinimum(combinedData.getXMin() - 0.25f);
            xAxis.setAxisMaximum(combinedData.getXMax() + 0.25f);

            // Extra headroom above the tallest bar leaves space for the value text drawn above it.
            yAxis.setAxisMaximum(combinedData.getYMax() + 1000f);

            combinedChart.setData(combinedData);
        }
        catch (Exception e)
        {
            // On any failure the chart keeps whatever data it had. It is still redrawn below.
            e.printStackTrace();
        }
        combinedChart.notifyDataSetChanged();
        combinedChart.invalidate();
    }

    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
     */
    public int getCurrentMonth()
    {
        Date currentDate = new java.util.Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * Each of the four sort keys maps to its own icon. Any other string, including the empty one
     * sent by applyPeriodFilter, resets to the plain sort icon.
     */
    public void updateSortIcon(String sort)
    {

        switch (sort)
        {
            case "amount_descending":
                sortIcon.setImageDrawable(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.monthz_ic_sort_amount_ascending));
                break;
            case "amount_ascending":
                sortIcon.setImageDrawable(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.monthz_ic_sort_by_amount_descending));
                break;
            case "date_descending":
                sortIcon.setImageDrawable(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.monthz_ic_sort_date_ascending));
                break;
            case "date_ascending":
                sortIcon.setImageDrawable(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.monthz_ic_sort_by_date_descending));
                break;
            default:
                sortIcon.setImageDrawable(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.monthz_ic_sort));
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.sort_icon)
        {
            // The dialog reports the chosen order back through onDataReceived, because this
            // fragment is its listener.
            SortingFilterFragment fragment = new SortingFilterFragment();
            fragment.listener = this;
            fragment.showSafely(getActivity().getSupportFragmentManager(), fragment, TimePeriodDialogFragment.class.getSimpleName());
        }
        else if (v.getId() == R.id.card_view)
        {
            // Assumes the host is ExpenseDetailActivity. The income is read fresh from the last
            // salary on every tap.
            ExpenseDetailActivity activity = (ExpenseDetailActivity)getActivity();
            activity.cardClickHandler = new LocationHelper(activity, activity);
            activity.income = new TransactionDao(activity).getLastSalary();
            // A positive income starts a location fetch if permission is held. Zero or a negative
            // value goes straight to onPair with empty strings.
            if (activity.income > 0.0)
            {
                activity.cardClickHandler.fetchLocationIfGranted();
            }
            else
            {
                activity.onPair("", "");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The null check builds the totals once per fragment instance, so later onCreate calls
        // reuse the list already filled.
        if (monthlyTotals == null)
        {
            monthlyTotals = new ArrayList<>();
            // Pre-filled with zeros so months without rows still chart as 0, and so set() below
            // has a slot at every index.
            for (int i = 0; i < 12; i++)
            {
                monthlyTotals.add(0.0);
            }
            TransactionDao dao = new TransactionDao(getActivity());
            ArrayList<Double> temp = monthlyTotals;
            // Spending per calendar month over the last twelve months
            StringBuilder query = new StringBuilder("SELECT  sum(amount) as total ,");
            Cursor cursor;
            query.append("strftime('%m', createdDate)");
            query.append(" as month  FROM ");
            query.append("transaction_detail");
            // The window runs from the start of the month eleven months back, in local time. It
            // spans 12 calendar months, so each month number appears in at most one group.
            query.append(" where createdDate > date('now','start of month','-11 month','localtime') and ");

            query.append("categoryGroupName");
            query.append("='");
            // A null name is escaped to null, which StringBuilder appends as the text "null".
            query.append(escapeSql(categoryName));
            query.append("'");
            query.append(" and ");
            query.append("selfDirected");
            query.append(" = 0 and ");
            // This filter is pasted into the SQL as it stands.
            query.append(dao.spendFilter);
            query.append(" AND ").append("ignoreTransaction").append(" = 0 group by strftime('%m', createdDate)");
            cursor = dao.rawQuery(query.toString());
            if (cursor != null && cursor.moveToFirst())
            {
                try
                {
                    do
                    {
                        if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("month"))) > 0)
                        {
                            // The month group "03" parses to 3 and fills index 2. A failure while
                            // reading stops the loop, and later months keep their zeros.
                            temp.set(Integer.parseInt(cursor.getString(cursor.getColumnIndex("month"))) - 1, cursor.getDouble(cursor.getColumnIndex("total")));
                        }
                    }
                    while (cursor.moveToNext());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            monthlyTotals = temp;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        // The item must exist in the menu already inflated, or findItem returns null.
        menu.findItem(R.id.action_month_filter).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_current_fragment, container, false);
        init(rootView);
        return rootView;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Position 0 does nothing. Other positions are stored on the activity as well, so onResume
        // and setUserVisibleHint can restore them.
        if (position > 0)
        {
            ((ExpenseDetailActivity)getActivity()).initialPage = position;
            selectedPosition = position;
            applyPeriodFilter(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Every menu item reloads the current period and clears any highlighted bar.
        applyPeriodFilter(selectedPosition);
        combinedChart.highlightValues(null);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (monthSpinner != null)
        {
            // A reload happens when the activity's page differs from this fragment's or the
            // API-call flag is set. setSelection can also fire onItemSelected, which reloads with
            // the new position.
            if (selectedPosition != ((ExpenseDetailActivity)getActivity()).initialPage || PrefsHelper.getFlag(getActivity(),
                    "is_transaction_api_call"))
            {
                monthSpinner.setSelection(((ExpenseDetailActivity)getActivity()).initialPage);
                applyPeriodFilter(selectedPosition);
            }
            else
            {
                if (PrefsHelper.getFlag(getActivity(), "is_transaction_api_call"))
                {
                    applyPeriodFilter(selectedPosition);
                }
            }
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h)
    {
        // The label must equal a MonthsNumer constant name exactly, or valueOf throws
        // IllegalArgumentException. For example, x 1 in the 3-month view is the second oldest
        // month.
        loadTransactionsForMonth(MonthsNumer.valueOf(monthLabels[(int)e.getX()]).getValue());
    }

    @Override
    public void onNothingSelected()
    {

    }

    public void applyPeriodFilter(int position)
    {
        // Nothing reloads until onMessage has set this flag. Even so, the sort icon is reset
        // below.
        if (PrefsHelper.getFlag(getActivity(), "is_show_top_spending_tooltip"))
        {
            if (position == 1)
            {
                // With 'start of month', the offsets -2, -5 and -11 cover 3, 6 and 12 calendar
                // months including the current one, matching the chart period.
                loadTransactionsSince("-2");
                loadMonthlyChart(getActivity().getString(R.string.last_months));
            }
            else if (position == 2)
            {
                loadTransactionsSince("-5");
                loadMonthlyChart(getActivity().getString(R.string.last_six_months));
            }
            else if (position == 3)
            {
                loadTransactionsSince("-11");
                loadMonthlyChart(getActivity().getString(R.string.last_twelve_months));
            }
        }
        // After any reload the icon returns to the neutral state.
        updateSortIcon("");
    }

    /**
     * Loads a single calendar month (1 to 12) into the existing list and sets the total for it. A
     * month later than today is taken to be from the previous year.
     */
    public void loadTransactionsForMonth(int month)
    {
        String startDate;
        String endDate;
        if (month > getCurrentMonth())
        {
            // For example, with current month 2 and chosen month 11, extra is 1 and the offset is
            // -3. That is three months back, November of last year.
            int extra = 12 - month;
            startDate = DateUtils.convertDate(DateUtils.getMonthStartDate(-(getCurrentMonth() + extra)), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
            endDate = DateUtils.convertDate(DateUtils.getMonthEndDate(-(getCurrentMonth() + extra)), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
        }
        else
        {

            // For example, with current month 7 and chosen month 5, the offset is -2.
            startDate = DateUtils.convertDate(DateUtils.getMonthStartDate(-(getCurrentMonth() - month)),
                    "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
            endDate = DateUtils.convertDate(DateUtils.getMonthEndDate(-(getCurrentMonth() - month)),
                    "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
        }

        String expenseType = getString(R.string.label_expense);
        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM transaction_detail WHERE ");
        query.append("categoryGroupName").append(" ='").append(escapeSql(categoryName)).append("' and ");
        // The expense label is placed inside IN (...) as it stands, so the resource string must
        // already be valid SQL list text.
        query.append("transactionType").append(" IN (").append(expenseType).append(") and Date(createdDate)>=Date('");
        query.append(startDate).append("') and Date(createdDate)<=Date('").append(endDate).append("') and ");
        query.append("selfDirected").append(" = 0 ").append(" ORDER BY createdOn desc");
        ArrayList<TransactionModel.TransactionData> item = database.cursorToTransactions(database.rawQuery(query.toString()));
        if (item != null)
        {
            // Filled in place so the adapter, which holds this list object, sees the new rows.
            // When the list is null, nothing on screen changes.
            if (transactions != null)
            {
                transactions.clear();
                transactions.addAll(item);
                if (transactions.size() > 0)
                {
                    transactionList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    transactionList.getRecycledViewPool().clear();
                    transactionAdapter.notifyDataSetChanged();
                    String totalLabel = getString(R.string.total);
                    String totalExpenseType = getString(R.string.label_expense);
                    StringBuilder totalQuery = new StringBuilder();
                    totalQuery.append("SELECT sum(amount) as total FROM transaction_detail WHERE ");
                    totalQuery.append("categoryGroupName").append(" ='").append(escapeSql(categoryName)).append("' and ");
                    totalQuery.append("transactionType").append(" IN (").append(totalExpenseType).append(") and Date(createdDate)>=Date('");
                    totalQuery.append(startDate).append("') and Date(createdDate)<=Date('").append(endDate).append("') and ");
                    // This total also excludes rows with ignoreTransaction set, which the list
                    // query above keeps. The total can therefore be less than the sum of the
                    // listed rows.
                    totalQuery.append("selfDirected").append(" = 0 and ignoreTransaction = 0 ORDER BY createdOn desc");
                    Cursor cursor = database.rawQuery(totalQuery.toString());
                    totalText.setText(String.format("%s %s", totalLabel,
                            com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(cursor != null && cursor.moveToFirst()
                                    ? cursor.getString(cursor.getColumnIndex("total")) : ""))));
                }
                else
                {
                    transactionList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {
            // A null result hides the list and clears the total. An empty result, in the branch
            // above, leaves the old total text.
            transactionList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            totalText.setText("");
        }
    }

    /**
     * month is a negative offset string such as "-2". It is inserted into SQLite's date modifier,
     * giving for example '-2 month'.
     */
    public void loadTransactionsSince(String month)
    {
        transactions = database.getFilteredTransactions("categoryGroupName", categoryName,
                month, getString(R.string.label_expense), true);
        if (transactions != null)
        {
            String totalLabel = getString(R.string.total);
            String expenseType = getString(R.string.label_expense);
            StringBuilder totalQuery = new StringBuilder();
            totalQuery.append("SELECT sum(amount) as total FROM transaction_detail WHERE ");
            totalQuery.append("categoryGroupName").append(" ='").append(escapeSql(categoryName)).append("' and ");
            totalQuery.append("transactionType").append(" IN (").append(expenseType)
                    .append(") and createdDate >= date('now', 'start of month','");
            // The total counts from the first day of the offset month up to now, matching the
            // window used for the listed transactions.
            totalQuery.append(month).append(" month') and ").append("selfDirected")
                    .append(" = 0 and ignoreTransaction = 0 ORDER BY createdOn desc");
            Cursor cursor = database.rawQuery(totalQuery.toString());
            totalText.setText(String.format("%s %s", totalLabel,
                    com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(cursor != null && cursor.moveToFirst()
                            ? cursor.getString(cursor.getColumnIndex("total")) : ""))));
            transactionList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The existing adapter is only refreshed when there is one and this fragment's
            // position differs from the activity's page. Otherwise a new adapter is built over the
            // freshly assigned list.
            if (transactionAdapter != null && selectedPosition != ((ExpenseDetailActivity)getActivity()).initialPage)
            {
                transactionList.getRecycledViewPool().clear();
                transactionAdapter.notifyDataSetChanged();
            }
            else
            {
                transactionAdapter = new TransactionAdapter(getActivity(), transactions, this);
                transactionList.setAdapter(transactionAdapter);

            }
        }
        else
        {
            transactionList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // When opened from the summary, the list is then narrowed to the current month. This
        // overwrites the rows and the total just loaded.
        if (((ExpenseDetailActivity)getActivity()).fromSummary)
        {
            loadTransactionsForMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            // The spinner exists only after init. isAdded keeps getActivity from returning null
            // before the cast.
            if (monthSpinner != null && isAdded())
            {
                monthSpinner.setSelection(((ExpenseDetailActivity)getActivity()).initialPage);
            }
        }
    }

    /**
     * Default view: the 3-month chart and the matching -2 offset list. The chart is drawn before
     * the list.
     */
    @Override
    public void setViewData()
    {
        categoryIcon.setImageDrawable(DrawableUtils.getCategoryDrawable(getActivity(), categoryName));
        categoryLabel.setText(categoryName);
        loadMonthlyChart(getActivity().getString(R.string.last_months));
        loadTransactionsSince("-2");
    }

    @Override
    public void showToolTip()
    {
        // The tooltip is anchored on the collapsing toolbar, and this fragment is passed as its
        // listener.
        if (isAdded())
        {
            TooltipHelper tooltipHelper = new TooltipHelper(null, collapsingToolbar,
                    getString(R.string.total_spend_in_detail), getString(R.string.click_row_see_more_detail), getActivity(), this);
            tooltipHelper.showPersistentTooltip(new CircleSpotlight(), new TooltipArrowConfig(), new TooltipOverlayConfig());
        }
    }


    @Override
    public void onDataReceived(HashMap<String, String> data)
    {
        // Only the four known sort values reorder the list. Any other value just refreshes the
        // adapter, and an empty or null list is left alone.
        String selected = data.get(getString(R.string.sort_by));
        if (selected != null)
        {
            if (transactions != null && transactions.size() > 0)
            {
                // Each sort runs in place on the shared list, so the adapter shows the new order
                // after it is notified.
                if (selected.equalsIgnoreCase(SortingType.SortingAmountDescending.getValue()))
                {
                    updateSortIcon(selected);
                    Collections.sort(transactions, new AmountSortComparator(selected));
                }
                else if (selected.equalsIgnoreCase(SortingType.SortingAmountInAscending.getValue()))
                {
                    updateSortIcon(selected);
                    Collections.sort(transactions, new AmountSortComparator(selected));
                }
                else if (selected.equalsIgnoreCase(SortingType.SortingDateDescending.getValue()))
                {
                    updateSortIcon(selected);
                    Collections.sort(transactions, new DateSortComparator(selected));
                }
                else if (selected.equalsIgnoreCase(SortingType.SortingDateInAscending.getValue()))
                {
                    updateSortIcon(selected);
                    Collections.sort(transactions, new DateSortComparator(selected));
                }
                // The pool is cleared so rows recycled in the old order are not reused as they
                // are.
                transactionList.getRecycledViewPool().clear();
                transactionAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onMessage(String message)
    {
        // Any message sets the flag that applyPeriodFilter checks before it reloads anything.
        PrefsHelper.putFlag(getActivity(), "is_show_top_spending_tooltip", true);
    }

    // Doubles single quotes so the value can sit inside an SQL string literal
    private static String escapeSql(String value)
    {
        // For example, Kid's becomes Kid''s, which SQL reads back as one quote inside the literal.
        // Null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }
}
