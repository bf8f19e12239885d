/*
 * Shows one bill's history as a line chart of amounts, with a header that describes whichever bill
 * is selected. init builds the bills list from the hosting BillHistoryActivity's detail, putting
 * the current bill first and its older bills after it, then calls setViewData. setViewData
 * reverses that list so the current bill sits at the last index, plots one point per bill at x
 * equal to its list index, and fills the header from that last bill. Tapping a point calls
 * onValueSelected, which uses the point's x to find the bill in the same list and refills the
 * header.
 */
package app.bills.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.bills.activity.BillHistoryActivity;
import com.jalsania.paisatrackr.paisatracker.bills.models.OldBill;
import com.jalsania.paisatrackr.paisatracker.bills.models.PaidBillsDetail;

import app.chart.ArrayAxisFormatter;
import app.remoteconfig.RupeeAxisFormatter;
import app.image.ImageLoader;
import base.BaseFragment;
import app.chart.AmountValueFormatter;
import ui.helpers.ChartColors;
import util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class BillHistoryFragment extends BaseFragment implements OnChartValueSelectedListener {
    public LineChart chart;
    public TextView merchantView;
    public TextView amountView;
    public TextView billTypeView;
    public TextView dueDateView;
    public TextView smsView;
    public ImageView logoView;
    /**
     * Bill handed over by the hosting activity. Its paid flag also picks the date label that
     * setViewData shows first.
     */
    public PaidBillsDetail detail;

    /**
     * Holds OldBill objects. After setViewData, each bill's position equals the x value of its
     * chart point, and onValueSelected relies on that.
     */
    public ArrayList bills;

    @Override
    public final void init(View view) {
        // The host must be a BillHistoryActivity, or the cast throws. Every view is looked up
        // before setViewData writes to them at the end of init.
        this.detail = ((BillHistoryActivity) getActivity()).paidBillDetail;
        merchantView = view.findViewById(R.id.tv_merchant);
        billTypeView = view.findViewById(R.id.tv_bill_type);
        amountView = view.findViewById(R.id.tv_amount);
        dueDateView = view.findViewById(R.id.tv_due_date);
        smsView = view.findViewById(R.id.tv_message);
        logoView = view.findViewById(R.id.logo_img);
        chart = view.findViewById(R.id.chart);
        // No description or legend, and only the left y axis is drawn. That axis has neither
        // labels nor grid lines, so amounts appear only through the dataset's value formatter and
        // the header.
        chart.setDescription(null);
        chart.getAxisRight().setEnabled(false);
        chart.setClickable(false);
        // Touch stays on so points can be selected, while pinch and double-tap zoom are turned
        // off.
        chart.setTouchEnabled(true);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        // Animates the y values in over 2000 ms.
        chart.animateY(2000);
        chart.setExtraOffsets(10, 20, 20, 10);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setStartAtZero(true);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setValueFormatter(new RupeeAxisFormatter());
        axisLeft.setDrawGridLines(false);
        chart.setBorderWidth(200);
        chart.getLegend().setEnabled(false);
        axisLeft.setDrawLabels(false);
        bills = new ArrayList<>();
        // Copies the current bill into an OldBill so it can share one list, and one cast, with its
        // older bills.
        OldBill bill = new OldBill();
        bill.setBillType(detail.getBillType());
        bill.setAssetPath(detail.getAssetPath());
        bill.setAccountId(detail.getAccountId());
        bill.setTransactionId(detail.getTransactionId());
        bill.setIsCancelled(detail.getIsCancelled());
        bill.setSmsText(detail.getSmsText());
        bill.setIsPaid(detail.getIsPaid());
        bill.setMerchantString(detail.getMerchantString());
        bill.setAmount(detail.getAmount());
        bill.setAssetId(detail.getAssetId());
        bill.setMerchantToId(detail.getMerchantToId());
        bill.setBillGenerationDate(detail.getBillGenerationDate());
        bill.setBillId(detail.getBillId());
        bill.setDueDate(detail.getDueDate());
        // The current bill goes first and its older bills follow it. setViewData then reverses
        // this order.
        bills.add(bill);
        bills.addAll(Arrays.asList(detail.getOldBills()));
        setViewData();
    }

    @Override
    public final View onCreateView(LayoutInflater _inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching it to the container. init runs before the view is returned,
        // so every view field is set by then.
        View view = _inflater.inflate(R.layout.fragment_bill_history, container, false);
        init(view);
        return view;
    }

    @Override
    public final void onValueSelected(Entry e, Highlight highlight) {
        // The entry's x is the bill's list index, because setViewData builds entry i from
        // bills.get(i). For example, tapping the third point (x 2.0) selects bills.get(2).
        OldBill bill = (OldBill) this.bills.get((int) e.getX());
        merchantView.setText(bill.getMerchantString());
        // Rounded to whole rupees, e.g. "1499.6" shows as 1500. A non-numeric amount shows as 0,
        // as it is plotted.
        float selectedAmount = 0f;
        try {
            selectedAmount = Float.parseFloat(bill.getAmount());
        } catch (Exception ex) {
        }
        amountView.setText(String.format("%s %s", getActivity().getString(R.string.rupee_symbol), Math.round(selectedAmount)));
        billTypeView.setText(bill.getBillType());
        // Visibility is set on every selection, because an earlier selection without SMS text may
        // have hidden the view.
        smsView.setVisibility(bill.getSmsText() == null ? View.GONE : View.VISIBLE);
        smsView.setText(bill.getSmsText());
        // Here the label follows the selected bill's own paid flag. Both branches show the same
        // due date field; only the prefix differs.
        if (bill.getIsPaid().equals("0")) {
            dueDateView.setText(String.format("%s %s", getString(R.string.bill_due_on), DateUtils.formatDate(bill.getDueDate(), "yyyy/MM/dd HH:mm:ss", "dd MMM yyyy")));
        } else {
            dueDateView.setText(String.format("%s %s", getString(R.string.bill_paid_on), DateUtils.formatDate(bill.getDueDate(), "yyyy/MM/dd HH:mm:ss", "dd MMM yyyy")));
        }

        // Loads the bill's logo from its asset path under a fixed base address, and shows the bell
        // icon until the image arrives.
        com.bumptech.glide.Glide.with(getActivity()).load(new StringBuilder("https://bills.app.example/").append(bill.getAssetPath()).toString()).placeholder(R.drawable.ic_bell).into(logoView);
    }

    /**
     * Nothing is reset, so the header keeps showing the last selected bill.
     */
    @Override
    public final void onNothingSelected() {
    }

    @Override
    public final void setViewData() {
        ArrayList<String> dueDatesForLable = new ArrayList<>();
        ArrayList<Entry> entryValues = new ArrayList<>();
        // Reverses in place, so setViewData must run only once per fill of bills. The current
        // bill, added first in init, ends up last; a second call would move it back to index 0.
        Collections.reverse(this.bills);

        // A due date that does not format gets an empty label, so labels stay mapped to entry
        // indices.
        for (Object bill : this.bills) {
            String date = DateUtils.formatDate(((OldBill) bill).getDueDate(), "yyyy/MM/dd HH:mm:ss", "MMM yy");
            dueDatesForLable.add(date != null ? date : "");
        }

        // Entry x is the list index, not a date, so points are evenly spaced whatever the gaps
        // between due dates. An unparseable amount is plotted as 0.
        for (int i = 0; i < this.bills.size(); i++) {
            float amount = 0f;
            try {
                amount = Float.parseFloat(((OldBill) this.bills.get(i)).getAmount());
            } catch (Exception e) {
            }
            entryValues.add(new Entry(i, amount));
        }

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Keeps axis steps whole, one per bill, matching the integer x values of the entries.
        xAxis.setGranularity(1f);
        ArrayAxisFormatter formatter = new ArrayAxisFormatter();
        formatter.labels = dueDatesForLable.toArray(new String[dueDatesForLable.size()]);
        xAxis.setValueFormatter(formatter);

        LineDataSet set = new LineDataSet(entryValues, ".");
        set.setColors(ChartColors.COLORS);
        set.setValueFormatter(new AmountValueFormatter());
        set.setCircleRadius(12);
        LineData data = new LineData(set);
        set.setDrawFilled(false);
        data.setHighlightEnabled(true);
        // With a single point, leave room on the y axis above the highest amount
        if (this.bills.size() < 2) {
            YAxis axisLeft = chart.getAxisLeft();
            ArrayList bills = this.bills;
            ArrayList<Float> amounts = new ArrayList<>();

            for (Object bill : bills) {
                float amount = 0f;
                try {
                    amount = Float.parseFloat(((OldBill) bill).getAmount());
                } catch (Exception ex) {
                }
                amounts.add(amount);
            }

            // init always adds the current bill, so with fewer than two bills there is exactly one
            // amount here. For example, an amount of 2500 gives a y axis from 0 to 3500.
            float highest = amounts.get(0);

            for (Float amount : amounts) {
                if (amount > highest) {
                    highest = amount;
                }
            }

            float space = 1000f;
            axisLeft.setAxisMaximum(highest + space);
            axisLeft.setAxisMinimum(0f);
        }

        // Pads the x range by a quarter step on each side. With three bills it runs from -0.25 to
        // 2.25.
        xAxis.setAxisMinimum(data.getXMin() - 0.25f);
        xAxis.setAxisMaximum(data.getXMax() + 0.25f);
        chart.setData(data);
        chart.setOnChartValueSelectedListener(this);
        // Index of the current bill after the reverse. The header starts by showing this bill.
        int lastIndex = this.bills.size() - 1;
        this.merchantView.setText(((OldBill) this.bills.get(lastIndex)).getMerchantString());
        java.math.BigDecimal currentAmount = java.math.BigDecimal.ZERO;
        try {
            // BigDecimal keeps the text value as written and falls back to zero when it cannot be
            // parsed. It is then formatted by formatAmount rather than rounded as in
            // onValueSelected.
            currentAmount = new java.math.BigDecimal(((OldBill) this.bills.get(lastIndex)).getAmount());
        } catch (Exception ex) {
        }
        this.amountView.setText(String.format("%s %s", getActivity().getString(R.string.rupee_symbol), com.jalsania.main.base.utils.AppUtils.formatAmount(currentAmount)));
        this.billTypeView.setText(((OldBill) this.bills.get(lastIndex)).getBillType());
        if (((OldBill) this.bills.get(lastIndex)).getSmsText() == null) {
            this.smsView.setVisibility(View.GONE);
        } else {
            this.smsView.setText(((OldBill) this.bills.get(lastIndex)).getSmsText());
        }

        // Unlike onValueSelected, this label follows detail's paid flag. Both branches format the
        // last bill's due date.
        if (this.detail.getIsPaid().equals("0")) {
            this.dueDateView.setText(String.format("%s %s", getString(R.string.bill_due_on), DateUtils.formatDate(((OldBill) this.bills.get(lastIndex)).getDueDate(), "yyyy/MM/dd HH:mm:ss", "dd MMM yyyy")));
        } else {
            this.dueDateView.setText(String.format("%s %s", getString(R.string.bill_paid_on), DateUtils.formatDate(((OldBill) this.bills.get(lastIndex)).getDueDate(), "yyyy/MM/dd HH:mm:ss", "dd MMM yyyy")));
        }

        com.bumptech.glide.Glide.with(getActivity()).load(new StringBuilder("https://bills.app.example/").append(((OldBill) this.bills.get(lastIndex)).getAssetPath()).toString()).placeholder(R.drawable.ic_bell).
                into(this.logoView);
    }
}
