/*
 * Shows one credit account from a bureau report: a header with the account name and outstanding
 * amount, a two-column detail list that grows from three rows to eleven, and, for one report
 * source, a line chart of days past due per month with a summary of delayed payments. onCreateView
 * reads the host activity's profile and the account passed in the arguments, fills the list
 * through populateDetails, and builds the chart from the reversed history. Tapping a chart point,
 * or clearing the selection, rewrites the summary from chartEntries and monthLabels, which share
 * indexes. Tapping the contact line opens a mail chooser whose recipient depends on the report
 * source.
 */
package bureau.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.model.accountDetailsModel.AccountHistory;
import com.calralia.paisabazar.calvafen.model.accountDetailsModel.FactorAccountInfo;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;

import app.bureau.ui.DualTextAdapter;
import app.chart.ArrayAxisFormatter;
import app.fragments.BaseScreenFragment;
import ui.helpers.ChartColors;
import ui.helpers.DrawableUtils;
import util.DateUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as its own click and chart-selection listener, so onClick tells views apart by reference
 * and the chart callbacks read the fields filled in onCreateView.
 */
public class AccountDetailFragment extends BaseScreenFragment implements View.OnClickListener, OnChartValueSelectedListener {

    public AppCompatTextView emptyTitleText, emptySubtitleText, delayedSummaryText, titleText, emailLinkView, amountText;
    public AppCompatTextView historyLabelText, detailsToggleView;
    public RecyclerView detailsRecycler;
    public DualTextAdapter adapter;
    /**
     * Parallel lists: row n of the detail list pairs labels[n] with values[n], and every add to
     * one is matched by an add to the other.
     */
    public ArrayList<String> labels, values;
    public CreditProfileResponse creditProfile;
    /**
     * Position in creditProfile's bureau list, read from the host activity; it is checked against
     * the list size before use.
     */
    public int bureauIndex;
    /**
     * One entry per history month, with x equal to its loop index and y the days past due;
     * index-aligned with monthLabels.
     */
    public ArrayList<Entry> chartEntries;
    public ArrayList<String> monthLabels;
    public LineChart historyChart;
    public AppCompatImageView accountIconView, emptyImageView;
    public FactorAccountInfo accountInfo;

    @Override
    public final void onClick(View v) {

        // The toggle's own label decides the state: when it reads the view-more text the list is
        // rebuilt and extended, otherwise it is cut back to the base rows.
        if (v == detailsToggleView) {
            if (detailsToggleView.getText().toString().trim().equalsIgnoreCase(getString(R.string.view_more))) {
                // populateDetails first resets the lists to the three base rows, so repeated taps
                // never stack duplicates; the eight rows added below bring the expanded list to
                // eleven.
                populateDetails();
                labels.add(getString(R.string.highestCredit));
                // Same fallback as every row: a null value or a lone dash shows the not-valid
                // string instead.
                if (accountInfo.getHighestCredit() != null && !accountInfo.getHighestCredit().equalsIgnoreCase("-"))
                    values.add(accountInfo.getHighestCredit());
                else
                    values.add(getString(R.string.fragment_not_valid));

                labels.add(getString(R.string.overdueAmount));
                if (accountInfo.getAmountOverdue() != null && !accountInfo.getAmountOverdue().equalsIgnoreCase("-"))
                    values.add(accountInfo.getAmountOverdue());
                else
                    values.add(getString(R.string.fragment_not_valid));


                labels.add(getString(R.string.dateClosed));
                if (accountInfo.getDateClosed() != null && !accountInfo.getDateClosed().equalsIgnoreCase("-"))
                    values.add(accountInfo.getDateClosed());
                else
                    values.add(getString(R.string.fragment_not_valid));


                labels.add(getString(R.string.dateReported));
                if (accountInfo.getDateReported() != null && !accountInfo.getDateReported().equalsIgnoreCase("-"))
                    values.add(accountInfo.getDateReported());
                else
                    values.add(getString(R.string.fragment_not_valid));


                labels.add(getString(R.string.lastPaymentDate));
                if (accountInfo.getLastPaymentDate() != null && !accountInfo.getLastPaymentDate().equalsIgnoreCase("-"))
                    values.add(accountInfo.getLastPaymentDate());
                else
                    values.add(getString(R.string.fragment_not_valid));


                labels.add(getString(R.string.emi));
                if (accountInfo.getEmi() != null && !accountInfo.getEmi().equalsIgnoreCase("-"))
                    values.add(accountInfo.getEmi());
                else
                    values.add(getString(R.string.fragment_not_valid));


                labels.add(getString(R.string.creditLimit));
                if (accountInfo.getCreditLimitAmount() != null && !accountInfo.getCreditLimitAmount().equalsIgnoreCase("-"))
                    values.add(accountInfo.getCreditLimitAmount());
                else
                    values.add(getString(R.string.fragment_not_valid));

                labels.add(getString(R.string.accountStatus));
                if (accountInfo.getAccountStatus() != null && !accountInfo.getAccountStatus().equalsIgnoreCase("-"))
                    values.add(accountInfo.getAccountStatus());
                else
                    values.add(getString(R.string.fragment_not_valid));


                // The adapter is notified only once all rows are in, since the lists were changed
                // in place.
                adapter.notifyDataSetChanged();
                detailsToggleView.setText(getString(R.string.view_less));
                detailsToggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_upchevron, 0);


            } else {
                // Collapsing just rebuilds the three base rows; the eight extra rows are dropped
                // by the clear inside populateDetails.
                populateDetails();
                adapter.notifyDataSetChanged();
                detailsToggleView.setText(getString(R.string.view_more));
                detailsToggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_chevron, 0);
            }
        } else if (v == emailLinkView) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            // Returns when detached from an activity, so no chooser is opened.
            if (getActivity() == null)
                return;
            // The report source argument picks the recipient; a missing argument becomes an empty
            // string, and any value other than "4", "5" or "6" leaves the mail without a recipient
            // for the user to fill in.
            switch (getArguments().getString(getString(R.string.argument_report_Source), "")) {
                case "4":
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"ecissupport@equifaxindia.com"});
                    break;
                case "5":
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"consumer.support@in.experian.com"});
                    break;
                case "6":
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"crifcare@crifhighmark.com"});
                    break;
            }
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.customer_care));
            // Wrapping the intent in a chooser lets the user pick the mail app on each tap.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.choose_mail_server)));
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.factor_account_detail_layout, container, false);
        // Reads the shared profile and bureau index from the host; the layout views below are
        // bound before any data is applied.
        if (getActivity() != null)
            creditProfile = ((CreditReportActivity) getActivity()).creditProfile;
        if (getActivity() instanceof CreditReportActivity)
            bureauIndex = ((CreditReportActivity) getActivity()).bureauIndex;
        titleText = view.findViewById(R.id.title_text);
        delayedSummaryText = view.findViewById(R.id.delayed_summary);
        historyLabelText = view.findViewById(R.id.transaction_headerText);
        amountText = view.findViewById(R.id.amount_text);
        detailsToggleView = view.findViewById(R.id.toggle_status_text);
        detailsToggleView.setOnClickListener(this);
        emailLinkView = view.findViewById(R.id.error_link_textView);
        emailLinkView.setOnClickListener(this);
        emptyTitleText = view.findViewById(R.id.empty_title_text);
        emptySubtitleText = view.findViewById(R.id.empty_subtitle_text);
        emptyImageView = view.findViewById(R.id.empty_icon);
        accountIconView = view.findViewById(R.id.account_type_icon);
        detailsRecycler = view.findViewById(R.id.details_recycler);
        detailsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyChart = view.findViewById(R.id.chart1);
        // Chart setup: the right axis is off, touch stays on for value selection while pinch and
        // double-tap zoom are off, and the Y values animate in over 2000 ms.
        historyChart.setDescription(null);
        historyChart.getAxisRight().setEnabled(false);
        historyChart.setClickable(false);
        historyChart.setTouchEnabled(true);
        historyChart.setPinchZoom(false);
        historyChart.setDoubleTapToZoomEnabled(false);
        historyChart.animateY(2000, Easing.EasingOption.EaseInOutCirc);
        historyChart.setExtraOffsets(10f, 20f, 20f, 10f);
        historyChart.getAxisRight().setAxisMinimum(0);
        YAxis yAxis = historyChart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        historyChart.setBorderWidth(20f);
        yAxis.setEnabled(true);
        // A granularity of 1 keeps left-axis labels on whole days past due.
        yAxis.setGranularity(1f);
        yAxis.setTextColor(DrawableUtils.getColor(getActivity(), R.color.mb2_body_text_tertiary));
        historyChart.getLegend().setEnabled(false);

        yAxis.setDrawLabels(true);
        // Selection events come back to onValueSelected and onNothingSelected.
        historyChart.setOnChartValueSelectedListener(this);

        SpannableString link = null;
        // Guards the index against the bureau list size; an out-of-range index or an unrecognised
        // bureau type leaves link null, so the contact line keeps the layout's own text.
        if (creditProfile.getBureauList().size() > bureauIndex) {
            switch (creditProfile.getBureauList().get(bureauIndex).getCalvaFenType()) {
                case "CIBIL":
                    String cibilString = getString(R.string.cibilContactString, "creditreport@company.example");
                    link = new SpannableString(cibilString);
                    // Colours and underlines only the last 28 characters of the formatted string;
                    // each case pairs a different address with its own tail length.
                    link.setSpan(new ForegroundColorSpan(Color.BLUE), link.length() - 28, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    link.setSpan(new UnderlineSpan(), link.length() - 28, link.length(), 0);
                    break;
                case "EXPERIAN":
                    String experianString = getString(R.string.cibilContactString, "consumer.support@in.experian.com");
                    link = new SpannableString(experianString);
                    link.setSpan(new ForegroundColorSpan(Color.BLUE), link.length() - 32, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    link.setSpan(new UnderlineSpan(), link.length() - 32, link.length(), 0);
                    break;
                case "HIGHMARK":
                    String highmarkString = getString(R.string.cibilContactString, "crifcare@crifhighmark.com");
                    link = new SpannableString(highmarkString);
                    link.setSpan(new ForegroundColorSpan(Color.BLUE), link.length() - 25, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    link.setSpan(new UnderlineSpan(), link.length() - 25, link.length(), 0);
                    break;
                case "EQUIFAX":
                    String equifaxString = getString(R.string.cibilContactString, "ecissupport@equifaxindia.com");
                    link = new SpannableString(equifaxString);
                    link.setSpan(new ForegroundColorSpan(Color.BLUE), link.length() - 28, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    link.setSpan(new UnderlineSpan(), link.length() - 28, link.length(), 0);
                    break;
            }
        }
        if (link != null)
            this.emailLinkView.setText(link);

        Bundle args = getArguments();
        if (args != null) {
            // The account arrives as a Parcelable argument; when it is absent, everything below is
            // skipped and the screen keeps its layout defaults.
            accountInfo = args.getParcelable(getString(R.string.account_info));
            if (accountInfo != null) {
                // Account types containing the credit-card text show the type plus the bank name
                // in brackets with a card icon; every other account shows just the bank name with
                // a bank icon.
                if (accountInfo.getAccountType() != null && accountInfo.getAccountType().contains(getString(R.string.credit_card))) {
                    titleText.setText(String.format("%s (%s)", accountInfo.getAccountType(), args.getString(getString(R.string.account_bank_name))));
                    accountIconView.setImageDrawable(DrawableUtils.loadDrawable(getActivity(), R.drawable.ic_credit_account));
                } else {
                    titleText.setText(args.getString(getString(R.string.account_bank_name)));
                    accountIconView.setImageDrawable(DrawableUtils.loadDrawable(getActivity(), R.drawable.ic_bank));
                }
                amountText.setText(args.getString(getString(R.string.amount_text)));
                String outstanding = args.getString(getString(R.string.amount_text));
                // Strips every non-digit before checking, so "Rs 1,20,000" becomes 120000 and shows
                // the failure colour. Only a value whose digits are all zeros shows the success
                // colour. Text with no digits keeps the default colour.
                if (!TextUtils.isEmpty(outstanding) && !TextUtils.isEmpty(outstanding.replaceAll("\\D+", ""))) {
                    boolean allZero = outstanding.replaceAll("\\D+", "").matches("0+");
                    if (allZero)
                        amountText.setTextColor(DrawableUtils.getColor(getActivity(), R.color.colorSuccess));
                    else
                        amountText.setTextColor(DrawableUtils.getColor(getActivity(), R.color.colorFailure));
                }

                // Fresh lists for this view; populateDetails fills them and the adapter below is
                // built over the same instances.
                labels = new ArrayList<>();
                values = new ArrayList<>();

                populateDetails();

                adapter = new DualTextAdapter(getActivity(), labels, values);
                detailsRecycler.setAdapter(adapter);

                // The history section runs only when the report source is "5" (case-insensitive);
                // any other or missing source hides the history header and draws no chart.
                if (TextUtils.isEmpty(getArguments().getString(getString(R.string.argument_report_Source))) || !"5".equalsIgnoreCase(getArguments().getString(getString(R.string.argument_report_Source)))) {
                    historyLabelText.setVisibility(View.GONE);
                } else {
                    if (accountInfo.getAccountHistory() == null || accountInfo.getAccountHistory().size() <= 0)
                        return view;
                    monthLabels = new ArrayList<>();
                    chartEntries = new ArrayList<>();
                    int i = 0;
                    int delayedPayments = 0;
                    // Reverses a copy of the argument's list. Entry index 0 is therefore the last
                    // element of the list as it was received.
                    ArrayList<AccountHistory> orderedHistory = new ArrayList<>(accountInfo.getAccountHistory());
                    Collections.reverse(orderedHistory);
                    for (AccountHistory history : orderedHistory) {
                        String monthLabel;
                        try {
                            // Month numbers are 1-based: month 3 reads element 2 of the default
                            // locale's month names and keeps three letters, e.g. "Mar" in English.
                            // A month outside 1 to 12 throws, and the catch substitutes the
                            // not-valid string.
                            monthLabel = new DateFormatSymbols().getMonths()[history.getMonth() - 1].substring(0, 3);
                        } catch (Exception e) {
                            monthLabel = getString(R.string.fragment_not_valid);
                        }
                        // The year follows after a comma, or the not-valid string when the year is
                        // null.
                        monthLabel = String.format("%s, %s", monthLabel, history.getYear() != null ? (history.getYear()) : (getString(R.string.fragment_not_valid)));
                        monthLabels.add(monthLabel);
                        float daysPastDue = 0;
                        try {
                            // Days past due is parsed through its string form; anything
                            // unparseable stays 0, so that month is still plotted, on the zero
                            // line.
                            daysPastDue = Float.parseFloat(String.valueOf(history.getDaysPastDue()));
                        } catch (Exception ignored) {
                        }
                        // x is the loop index, which is what lets the selection callbacks use x to
                        // index both chartEntries and monthLabels.
                        chartEntries.add(new Entry(i++, daysPastDue));
                        // A month counts as delayed only when CommonUtils.isNumeric accepts the
                        // value and it is not exactly "0"; e.g. values "0", "30" and "abc" plot as
                        // 0, 30, 0 and, if isNumeric accepts "30", count one delay.
                        if (app.util4.CommonUtils.isNumeric(history.getDaysPastDue()) && !history.getDaysPastDue().equalsIgnoreCase("0"))
                            delayedPayments += 1;
                    }
                    // The chart appears only when some month was delayed; a history of only zeros
                    // or unparseable values shows the empty-state views instead.
                    if (null != chartEntries && chartEntries.size() > 0 && delayedPayments > 0) {
                        delayedSummaryText.setVisibility(View.VISIBLE);
                        historyChart.setVisibility(View.VISIBLE);
                        XAxis axis = historyChart.getXAxis();
                        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        axis.setDrawGridLines(false);
                        axis.setGranularity(1f);
                        axis.setLabelCount(3);
                        axis.setTextColor(DrawableUtils.getColor(getActivity(), R.color.mb2_body_text_tertiary));
                        ArrayAxisFormatter formatter = new ArrayAxisFormatter();
                        // The label array follows the same order as the entries, so label n names
                        // the point at x = n.
                        formatter.labels = monthLabels.toArray(new String[monthLabels.size()]);
                        axis.setValueFormatter(formatter);
                        LineDataSet set1 = new LineDataSet(chartEntries, ".");
                        set1.setDrawCircles(false);
                        LineData data = new LineData(set1);
                        set1.setDrawFilled(true);
                        data.setHighlightEnabled(true);
                        data.setDrawValues(false);
                        // Quarter-unit padding on both ends keeps the first and last points off
                        // the chart edges; 12 entries span x 0 to 11, so the axis runs from -0.25
                        // to 11.25.
                        axis.setAxisMinimum(data.getXMin() - 0.25f);
                        axis.setAxisMaximum(data.getXMax() + 0.25f);
                        historyChart.setData(data);

                        // Open and reported dates are reformatted from dd-MM-yyyy to month and
                        // year; a null date falls back to the current time, reformatted from the
                        // yyyy/MM/dd HH:mm:ss pattern.
                        String openDate = accountInfo.getDateOpened() != null ? (DateUtils.formatDate(accountInfo.getDateOpened(), "dd-MM-yyyy", "MMM, yyyy")) : DateUtils.formatDate(DateUtils.currentDateTime(), "yyyy/MM/dd HH:mm:ss", "MMM, yyyy");
                        String closeDate = accountInfo.getDateReported() != null ? (DateUtils.formatDate(accountInfo.getDateReported(), "dd-MM-yyyy", "MMM, yyyy")) : DateUtils.formatDate(DateUtils.currentDateTime(), "yyyy/MM/dd HH:mm:ss", "MMM, yyyy");
                        // The summary is HTML markup turned into styled text by
                        // DrawableUtils.toSpanned.
                        String header = "<b><font color=#173553 >" + delayedPayments + " Payment(s) </font></b> <font color=#173553 > delayed between " + openDate + " and " + closeDate + "</font>";
                        delayedSummaryText.setText(DrawableUtils.toSpanned(header));
                    } else {
                        emptySubtitleText.setVisibility(View.VISIBLE);
                        emptyTitleText.setVisibility(View.VISIBLE);
                        emptyImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        return view;
    }

    @Override
    public final void onNothingSelected() {
        // With no point selected, the summary describes entry 0, which is the last element of the
        // history as received; the float y is truncated to whole days, so 30.0 shows as 30.
        String text = "<font color=#173553 > Payment(s) Delayed by </font><b><font color=#173553 >" + Double.valueOf(chartEntries.get(0).getY()).intValue() + " Days </font></b> <font color=#173553 > in " + monthLabels.get(0) + "</font>";
        delayedSummaryText.setText(DrawableUtils.toSpanned(text));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sets the host's action bar title on every resume, and only while attached.
        if (getActivity() != null)
            ((CreditReportActivity) getActivity()).setActionBarTitle2(getString(R.string.accountDetails));
    }

    @Override
    public final void onValueSelected(Entry e, Highlight h) {
        // The highlighted entry's x is its index from the build loop, so x 4.0 reads entry 4 and
        // month label 4.
        String text = "<font color=#173553 > Payment(s) Delayed by </font><b><font color=#173553 >" + "<b><font color=#173553 >" + Double.valueOf(chartEntries.get((int) e.getX()).getY()).intValue() + " Days </font></b> <font color=#173553 > in " + monthLabels.get((int) e.getX()) + "</font>";
        delayedSummaryText.setText(DrawableUtils.toSpanned(text));
    }

    public final void populateDetails() {
        // Existing lists are cleared in place, so the objects handed to DualTextAdapter in
        // onCreateView are the ones refilled; new lists are created only when still null.
        if (labels != null)
            labels.clear();
        else
            labels = new ArrayList<>();

        if (values != null)
            values.clear();
        else
            values = new ArrayList<>();

        // Base rows that show in both collapsed and expanded states, each falling back to the
        // not-valid string on null or a dash.
        labels.add(getString(R.string.accountNumber));
        if (accountInfo.getAccountNumber() != null && !accountInfo.getAccountNumber().equalsIgnoreCase("-"))
            values.add(accountInfo.getAccountNumber());
        else
            values.add(getString(R.string.fragment_not_valid));


        labels.add(getString(R.string.dateOpened));
        if (accountInfo.getDateOpened() != null && !accountInfo.getDateOpened().equalsIgnoreCase("-"))
            values.add(accountInfo.getDateOpened());
        else
            values.add(getString(R.string.fragment_not_valid));

        // Only the balance row gets a prefix: the currency string, a space, then the balance text.
        labels.add(getString(R.string.label_current_balance));
        if (accountInfo.getCurrentBalance() != null && !accountInfo.getCurrentBalance().equalsIgnoreCase("-"))
            values.add(getString(R.string.rs) + " " + accountInfo.getCurrentBalance());
        else
            values.add(getString(R.string.fragment_not_valid));
    }
}
