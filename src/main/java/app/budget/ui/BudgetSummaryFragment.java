/*
 * Shows a monthly budget summary: a spinner of recent budget months, and for the chosen month the
 * budgeted total, amount spent, status, advice text, a ring chart and one progress row per budget
 * category. onCreateView inflates the layout and calls init, which binds the views and calls
 * setViewData; setViewData fills the spinner and selects the newest month, and that selection runs
 * onItemSelected, which queries the database and builds every view. budgetList maps spinner
 * positions to budget rows, and dateLocale keeps the selected row for later chart clicks.
 * Returning from the budget editor with request code 4097 reruns setViewData.
 */
package app.budget.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetActivity;
import com.jalsania.paisatrackr.paisatracker.budget.model.BudgetListModel;
import com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel;
import com.jalsania.paisatrackr.paisatracker.expensedetail.activity.ExpenseDetailActivity;
import com.jalsania.paisatrackr.paisatracker.other.activity.SearchActivity;

import app.adapters.DropdownAdapter;
import base.BaseFragment;
import app.dao.MoneyTrackerDbHelper;
import app.dao.TransactionDao;
import app.database.BudgetCategoryDao;
import ui.helpers.DrawableUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

/**
 * Serves as the click listener for the header, chart and category rows and as the spinner's
 * selection listener, so onClick has to tell these sources apart by id and tag.
 */
public class BudgetSummaryFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public TextView tvSpent;
    public TextView tvBudgetedAmount;
    public TextView tvBudgetStatus;
    public TextView tvBudgetAmountDifference;
    public TextView tvAdviceTitle;
    public TextView tvAdviceMessage;


    public AppCompatSpinner spinnerMonths;
    /**
     * Budget rows in ascending created_on order, so an index here equals the matching spinner
     * position; null when the query returns no rows.
     */
    public ArrayList<BudgetListModel> budgetList;
    public PieChart pieChart;

    public CardView cardCategories;
    public LinearLayout llCategories;

    public View viewAddBudget;

    public ImageView mBudgetImageView;
    /**
     * The budget row last chosen in the spinner; null until the first selection, and read by
     * onClick to pass the month and year to the search screen.
     */
    public BudgetListModel dateLocale;

    @Override
    public final void init(View v) {
        tvSpent = (TextView) v.findViewById(R.id.textSpent);
        tvBudgetedAmount = (TextView) v.findViewById(R.id.budgetedAmount);
        tvBudgetStatus = (TextView) v.findViewById(R.id.budget_status);
        tvBudgetAmountDifference = (TextView) v.findViewById(R.id.amount_difference_text);
        tvAdviceTitle = (TextView) v.findViewById(R.id.adviceTitle);
        tvAdviceMessage = (TextView) v.findViewById(R.id.adviceMessage);
        llCategories = (LinearLayout) v.findViewById(R.id.categories_layout);
        cardCategories = (CardView) v.findViewById(R.id.categories_card);
        viewAddBudget = v.findViewById(R.id.ln_header);
        mBudgetImageView = (ImageView) v.findViewById(R.id.imageViewBudgetEdit);
        spinnerMonths = (AppCompatSpinner) v.findViewById(R.id.spinnerMonths);

        // All views must be bound before setViewData runs, because the selection it triggers makes
        // onItemSelected write to each of these fields.
        pieChart = (PieChart) v.findViewById(R.id.chart1);
        setViewData();
    }

    /**
     * Sets the budget list for the spinner
     */
    @Override
    public final void setViewData() {
        Context context = getContext();
        MoneyTrackerDbHelper dbHelper = MoneyTrackerDbHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        new BudgetCategoryDao(context);
        // Picks the budgets created after the start of the month eleven months back, in local
        // time, oldest first, and returns the total, a zero-padded month such as '03', the
        // four-digit year, an English month name built by the CASE, and the id.
        String query = "select total , strftime('%m', created_on) as budgetMonth,strftime('%Y', created_on) as budgetYear,\n" +
                "case strftime('%m', created_on) when '01' then 'January' when '02' then 'February' when '03' then 'March' when '04' then 'April' when '05' then 'May' when '06' then 'June' when '07' then 'July' when '08' then 'August' when '09' then 'September' when '10' then 'October' when '11' then 'November' when '12' then 'December' else '' end\n" +
                "as month,budget_id  from budget  where created_on > datetime('now','start of month','-11 month','localtime') order by created_on asc";
        Cursor cursor = db.rawQuery(query, null);
        // Reset first so that an empty result leaves no stale list from an earlier call and the
        // spinner block below is skipped.
        budgetList = null;
        if (cursor != null && cursor.moveToFirst()) {
            budgetList = new ArrayList<BudgetListModel>();
            do {
                BudgetListModel budgetRowModel = new BudgetListModel();
                // Column lookups use the aliases defined in the query, so renaming an alias there
                // breaks these reads.
                budgetRowModel.budgetMonth = cursor.getString(cursor.getColumnIndex("budgetMonth"));
                budgetRowModel.budgetYear = cursor.getString(cursor.getColumnIndex("budgetYear"));
                budgetRowModel.budgetTotal = cursor.getString(cursor.getColumnIndex("total"));
                budgetRowModel.monthName = cursor.getString(cursor.getColumnIndex("month"));
                budgetRowModel.budgetId = cursor.getString(cursor.getColumnIndex("budget_id"));
                budgetList.add(budgetRowModel);
            } while (cursor.moveToNext());
        }
        // Closed whether or not any row was read.
        if (cursor != null) {
            cursor.close();
        }

        pieChart.setOnClickListener(this);
        // With no budget rows the spinner gets no new adapter and no selection, so onItemSelected
        // never runs and the summary views keep their layout defaults.
        if (budgetList != null && budgetList.size() > 0) {
            //adapting list to string array
            ArrayList<String> list = new ArrayList<String>();
            for (BudgetListModel budgetListModel : budgetList) {
                // Spinner label is the month name plus the year, e.g. budgetMonth '03' yields
                // 'March' followed by a space and the year.
                list.add(budgetListModel.monthName + " " + budgetListModel.budgetYear);
            }


            DropdownAdapter dataAdapter = new DropdownAdapter<String>(getActivity(), list, DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.ic_expand_more_green));
            spinnerMonths.setAdapter(dataAdapter);
            spinnerMonths.setOnItemSelectedListener(this);
            Drawable selectedDrawable = spinnerMonths.getBackground();
            // Tints the spinner background with a fixed color; SRC_ATOP keeps the drawable's shape
            // and replaces its colors.
            int color = Color.parseColor("#AA7744");
            selectedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            // Selects the last and newest budget, which makes the spinner call onItemSelected and
            // fill the rest of the screen.
            spinnerMonths.setSelection(list.size() - 1);
        }

    }

    /**
     * onChnage Month selected
     * @param parent view spinner
     * @param view view in the spinnner
     * @param position current position of the view
     * @param id id of the view in spinner
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        //budget of the selected item in the spinner
        this.dateLocale = budgetList.get(position);
        // budgetMonth is zero-padded, e.g. '03', so Integer.valueOf gives 3, the same scale as
        // Calendar.MONTH + 1.
        int selectedMonth = Integer.valueOf(dateLocale.budgetMonth);
        int selectedYear = Integer.valueOf(dateLocale.budgetYear);
        final String budgetId = dateLocale.budgetId;

        Context context = getContext();
        MoneyTrackerDbHelper dbHelper = MoneyTrackerDbHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        new BudgetCategoryDao(context);

        //check if current month only then show add budget option
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the + 1.
        int currentMonth = (cal.get(Calendar.MONTH) + 1);
        int currentYear = (cal.get(Calendar.YEAR));

        // Only the current month can be edited: its header gets this fragment as click listener,
        // while past months get null, so onClick never opens the editor for them.
        if (selectedMonth == currentMonth && selectedYear == currentYear) {
            mBudgetImageView.setVisibility(View.VISIBLE);
            viewAddBudget.setOnClickListener(this);
            tvSpent.setVisibility(View.VISIBLE);
            tvAdviceTitle.setVisibility(View.VISIBLE);
            tvAdviceMessage.setVisibility(View.VISIBLE);
        } else {
            mBudgetImageView.setVisibility(View.GONE);
            viewAddBudget.setOnClickListener(null);
            tvSpent.setVisibility(View.GONE);
            tvAdviceTitle.setVisibility(View.GONE);
            tvAdviceMessage.setVisibility(View.GONE);
        }

        String amount = "";
        // The budget id from the spinner row decides whether the total is looked up by a bound
        // parameter or by the fallback condition.
        boolean hasBudgetId = (budgetId != null) && (!budgetId.isEmpty());
        String query = "SELECT total " +
                " FROM budget WHERE " +
                (hasBudgetId ? "budget_id" + " = ?" : "strftime ('%Y',created_on) = '' AND strftime('%m',created_on) = ''");


        // Selection arguments are passed only when the query holds the placeholder.
        Cursor cursor = db.rawQuery(query, hasBudgetId ? new String[]{budgetId} : null);
        if (cursor != null && cursor.moveToFirst()) {
            // amount stays empty when no row matches, and the summary block further down is then
            // skipped.
            amount = cursor.getString(cursor.getColumnIndex("total"));
        }
        if (cursor != null) {
            cursor.close();
        }

        //add categories under the categories card
        llCategories.removeAllViews();
        BudgetCategoryDao budgetCategoryDao = new BudgetCategoryDao(getContext());
        ArrayList<MonthlyBudgetModel.Categories> categoriesList = budgetCategoryDao.getCategories(dateLocale.budgetId);
        // Pads the month back to two digits, e.g. 3 becomes '03', to match the strftime('%m')
        // output in SQL.
        String formattedMonth = (selectedMonth < 10) ? "0" + String.valueOf(selectedMonth) : String.valueOf(selectedMonth);
        String formattedYear = "" + selectedYear;
        // Inner-joins each budget category to transactions with the same group name in the
        // selected month and year, leaving out self-directed and Income rows, and sums per
        // category; categories with no matching transaction produce no row.
        String categoryQuery = "select bc.amount as budgetAmount,bc.cat_name,bc.cat_id,SUM(td.amount)  as spendAmount from budgetCategory as bc " +
                " join  transaction_detail as td on bc.cat_name = td.categoryGroupName " +
                " where bc.budget_id = ? and \n" +
                "strftime('%m',td.createdDate) = '" + formattedMonth + "' and " +
                "strftime('%Y',td.createdDate) = '" + formattedYear + "' and td.selfDirected = 0 and td.transactionType != 'Income'  group by bc.cat_name";

        //mapping category wise amount
        HashMap<String, String> categoryWiseSpend = new HashMap<>();
        Cursor categoryWiseSpenderCursor = budgetCategoryDao.database.rawQuery(categoryQuery, new String[]{String.valueOf(budgetId)});
        if (categoryWiseSpenderCursor != null && categoryWiseSpenderCursor.moveToFirst()) {
            do {
                String catName = categoryWiseSpenderCursor.getString(categoryWiseSpenderCursor.getColumnIndex("cat_name"));
                String spendAmount = categoryWiseSpenderCursor.getString(categoryWiseSpenderCursor.getColumnIndex("spendAmount"));
                // Category name to summed spend, kept as the string SQLite returns.
                categoryWiseSpend.put(catName, spendAmount);
            } while (categoryWiseSpenderCursor.moveToNext());
        }
        budgetCategoryDao.closeCursor(categoryWiseSpenderCursor);
        if (!categoriesList.isEmpty()) {
            //update category with spent already done
            for (MonthlyBudgetModel.Categories categories : categoriesList) {
                String spendAmount = categoryWiseSpend.get(categories.getCategoryGroupName());
                // Categories absent from the map, i.e. with no spend this month, get 0.
                categories.spendAmount = (spendAmount != null && !spendAmount.isEmpty()) ? Double.valueOf(spendAmount) : 0F;
            }
            // Sorted ascending by share of budget spent and then reversed, so the category with
            // the highest share comes first.
            Collections.sort(categoriesList, new CategorySpendComparator());
            Collections.reverse(categoriesList);

            cardCategories.setVisibility(View.VISIBLE);
            for (MonthlyBudgetModel.Categories categories : categoriesList) {
                View view1 = getActivity().getLayoutInflater().inflate(R.layout.monthly_budget_row, null);
                TextView type = (TextView) view1.findViewById(R.id.txt_category_type);
                type.setText(categories.getCategoryGroupName());
                double SpentValue = categories.spendAmount;
                // Percent of this category's budget spent, truncated, e.g. 250 spent of 1000 gives
                // 25 and 750 of 500 gives 150.
                int progressValue = (int) (SpentValue / categories.getAmount() * 100);
                ProgressBar pbProgress = (ContentLoadingProgressBar) view1.findViewById(R.id.monthly_budget_row_pb);

                // showing the amount spent when more than budgeted amount
                if (SpentValue > (double) categories.getAmount()) {

                    pbProgress.setProgressDrawable(DrawableUtils.loadDrawable(getContext(), R.drawable.progressbar_full_img));
                    TextView tvAmount = (TextView) view1.findViewById(R.id.txt_budget_amount);
                    String spentColor = "<font color=#E50000 >" + String.format("%s %s", getString(R.string.rupees_free), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(SpentValue))) + "</font>";
                    StringBuilder remaining = new StringBuilder(spentColor);
                    remaining.append("/ ").append(String.format("%s %s", getString(R.string.rupees_free), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(categories.getAmount()))));
                    tvAmount.setText(Html.fromHtml(remaining.toString()));
                } else {
                    pbProgress.setProgressDrawable(DrawableUtils.loadDrawable(getContext(), R.drawable.ic_progress_bar_budget_green_img));
                    TextView tvAmount = (TextView) view1.findViewById(R.id.txt_budget_amount);
                    StringBuilder builder = new StringBuilder(String.format("%s %s", getString(R.string.rupees_free), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(SpentValue))));
                    builder.append("/");
                    builder.append(" ");
                    builder.append(String.format("%s %s", getString(R.string.rupees_free), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(categories.getAmount()))));
                    tvAmount.setText(builder.toString());
                }

                pbProgress.setProgress(progressValue);

                ImageView image = (ImageView) view1.findViewById(R.id.img_budget_category);
                image.setImageDrawable(DrawableUtils.getCategoryDrawable(getContext(), categories.getCategoryGroupName()));
                // The category name tag is what onClick checks to open the expense detail screen
                // for this row.
                view1.setTag(categories.getCategoryGroupName());
                view1.setOnClickListener(this);
                llCategories.addView(view1);
            }
        } else {
            cardCategories.setVisibility(View.GONE);
        }

        // Everything below needs a budget total; without one the status texts and chart are left
        // unchanged.
        if (amount != null && !amount.isEmpty()) {
            // Parsed as float and then widened to double.
            double _amount = Float.parseFloat(amount);
            TransactionDao mTransactionDao = new TransactionDao(getContext());

            //spent for selected month
            query = "select sum(amount) as total from transaction_detail " +
                    "WHERE strftime('%m', createdDate) = '" + ((selectedMonth < 10) ? "0" + selectedMonth : selectedMonth + "") + "' and strftime('%Y', createdDate) = '" + selectedYear + "' and transactionType IN ('Spend','WITHDRAWAL') and selfDirected = 0";
            Cursor transactionCursor = mTransactionDao.rawQuery(query);
            amount = "";
            if (transactionCursor != null && transactionCursor.moveToFirst()) {
                amount = transactionCursor.getString(transactionCursor.getColumnIndex("total"));
            }
            if (transactionCursor != null) {
                transactionCursor.close();
            }
            // SUM returns null when no transaction matches, which becomes 0 spent.
            double actualAmountSpent = (amount != null && !amount.isEmpty()) ? Float.parseFloat(amount) : 0F;
            // Days come from today's calendar, not the selected month, e.g. a 30-day month on day
            // 10 leaves 20 days.
            int totalDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            int currentDate = cal.get(Calendar.DAY_OF_MONTH);
            int daysLeft = totalDays - currentDate;

            // US symbols force '.' as decimal separator, so the up-to-two-decimal output can be
            // parsed by BigDecimal in every locale.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            tvBudgetedAmount.setText(getString(R.string.rupees) + " " + com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(df.format(_amount))));
            // -1 when under budget, 0 when equal, 1 when over; the equal case falls into the
            // exceeded branch below.
            int compare = actualAmountSpent < _amount ? -1 : actualAmountSpent == _amount ? 0 : 1;
            int percentAmountDifference, percentRemainingDifference;
            if (compare < 0) {//amount has not exceeded
                // Share of the budget used, truncated, e.g. 400 spent of 1000 gives 40.
                percentAmountDifference = (int) (((actualAmountSpent / _amount) * 100));
                tvBudgetStatus.setText(R.string.budget_summary_within_budget_value);
                tvBudgetAmountDifference.setText(getString(R.string.rupees) + " " + com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(df.format(_amount - actualAmountSpent))));
                tvBudgetAmountDifference.setTextColor(DrawableUtils.getColor(getContext(), R.color.text_color_green));
            } else {  //amount has exceeded
                // Pinned to 100 so the chart shows a full ring for exactly-on or over budget.
                percentAmountDifference = 100;
                tvBudgetStatus.setText(R.string.budget_summary_over_budget_value);
                tvBudgetAmountDifference.setText(String.format("%s %s", getString(R.string.rupees), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(df.format(actualAmountSpent - _amount)))));
                tvBudgetAmountDifference.setTextColor(DrawableUtils.getColor(getContext(), R.color.text_color_orange));
            }
            //calculating advice messages
            percentRemainingDifference = (daysLeft * 100) / totalDays;
            // Time left minus budget left, in percent. With 66 of the month left and a budget of
            // 1000: spending 400 leaves 60, index 6, green; spending 100 leaves 90, index -24, red
            // with the remaining amount; spending 2000 leaves -100, index 166, orange with the
            // overspend.
            int messageIndex = percentRemainingDifference - (int) (100 * (_amount - actualAmountSpent) / _amount);

            if (messageIndex > 100) {
                tvAdviceTitle.setText(R.string.budget_summary_advice_title_orange);
                tvAdviceMessage.setText(String.format(getString(R.string.budget_summary_advice_part_message_orange), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(df.format(actualAmountSpent - _amount)))));
            } else if (messageIndex > 4) {
                tvAdviceTitle.setText(R.string.budget_summary_advice_title_green);
                tvAdviceMessage.setText(getString(R.string.budget_summary_advice_message_green));
            } else if (messageIndex < -4) {
                tvAdviceTitle.setText(R.string.budget_summary_advice_title_red);
                tvAdviceMessage.setText(String.format(getString(R.string.budget_summary_advice_part_message_red), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(df.format((_amount - actualAmountSpent))))));

            } else if (messageIndex >= -4 && messageIndex <= 4) {
                tvAdviceTitle.setText(R.string.budget_summary_advice_title_red);
                tvAdviceMessage.setText(getString(R.string.budget_summary_advice_message_red));
            }
            //selected month is the current month ?
            if (selectedMonth == (cal.get(Calendar.MONTH) + 1)) {
                tvSpent.setVisibility(View.VISIBLE);
                tvSpent.setText(String.format(getString(R.string.budget_summary_advice_message_red_spent_text_header), "" + daysLeft));
            } else {
                // Other months under budget hide the advice title and replace the message with the
                // amount left unspent.
                if (compare < 0) {
                    tvAdviceTitle.setVisibility(View.INVISIBLE);
                    tvAdviceMessage.setText(String.format(getString(R.string.budget_summary_advice_part_message_green), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(df.format(_amount - actualAmountSpent)))));
                }
            }


            //adding values to pie chart
            pieChart.setDrawSliceText(false);
            pieChart.setCenterTextSize(16f);
            pieChart.animateY(2000);
            pieChart.setContentDescription("");
            Description desc = new Description();
            desc.setText("");
            pieChart.setDescription(desc);
            pieChart.setTouchEnabled(false);
            ArrayList<String> xVals = new ArrayList<String>();
            xVals.add("a");
            xVals.add("b");
            ArrayList<PieEntry> yvals1 = new ArrayList<PieEntry>();
            // Two slices adding up to 100: the spent percent and the rest, e.g. 40 and 60.
            yvals1.add(new PieEntry((float) percentAmountDifference, 0));
            yvals1.add(new PieEntry((float) (100 - percentAmountDifference), 0));

            PieDataSet set1 = new PieDataSet(yvals1, "");
            String attributedText;
            // At 100 (on or over budget) the center text and slice colors use the red palette,
            // otherwise the green one.
            if (percentAmountDifference == 100) {
                // Center text is an HTML label and the spent amount with a currency symbol, parsed
                // by Html.fromHtml.
                attributedText = "<b>" + "<font color=#757575 ><small>" + "Amount Spent:" + "<br />" + "</small>" + "</font>" + "</b>" + " " + "<font color=#ff5b4a ><big>" + "\u20B9 " + com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + actualAmountSpent)) + "</big>" + "</font>";
                pieChart.setCenterText(Html.fromHtml(attributedText));
                set1.setColors(getResources().getIntArray(R.array.BudgetPieChartRed));
            } else {
                attributedText = "<font color=#757575 ><small>" + "Amount Spent:" + "<br />" + "<br />" + "</small>" + "</font>" + " " + "<font color=#1abc9c ><big>" + "\u20B9 " + com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + actualAmountSpent)) + "</big>" + "</font>";
                pieChart.setCenterText(Html.fromHtml(attributedText));
                set1.setColors(getResources().getIntArray(R.array.BudgetPieChartGreen));
            }
            // Values and slice gaps are hidden, and a 90 percent hole turns the pie into a thin
            // ring.
            PieData  data = new PieData(set1);
            data.setDrawValues(false);
            set1.setSliceSpace(0f);
            pieChart.setData(data);
            pieChart.setUsePercentValues(false);
            pieChart.setHoleRadius(90f);

            pieChart.getLegend().setEnabled(false);
            // Passing null clears any highlighted slice before the redraw.
            pieChart.highlightValues(null);
            // Redraws the chart with the new data.
            pieChart.invalidate();
        }

    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment host adds the returned
        // view.
        View v = inflater.inflate(R.layout.fragment_budget_summary, container, false);
        init(v);
        return v;
    }

    @Override
    public final void onClick(View v) {
        // Header click opens the budget editor with request code 4097, which onActivityResult
        // matches to reload.
        if (v.getId() == R.id.ln_header) {
            Intent mIntent = new Intent(getContext(), BudgetActivity.class);
            startActivityForResult(mIntent, 4097);
        } else if (v.getId() == R.id.chart1) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("bundle_data", dateLocale.budgetMonth);
            intent.putExtra("bundle_data_field", dateLocale.budgetYear);
            intent.putExtra("from_activity", BudgetSummaryFragment.class.getSimpleName());
            startActivity(intent);
        }
        // A separate check, not an else branch: any clicked view carrying a String tag, like the
        // category rows, opens expense detail for that category.
        if (v.getTag() != null && v.getTag() instanceof String) {
            String tag = (String) v.getTag();
            Intent expenseDetailIntent = new Intent(getContext(), ExpenseDetailActivity.class);
            expenseDetailIntent.putExtra("categoryName", tag);
            expenseDetailIntent.putExtra("from_notification", false);
            expenseDetailIntent.putExtra("from_summary", true);
            startActivity(expenseDetailIntent);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads the budget list and reselects the newest month after the editor returns,
        // whatever the result code.
        if (requestCode == 4097) {
            setViewData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
