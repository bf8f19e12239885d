/*
 * A dialog for choosing the dashboard's time period from a radio group. Each change of the checked
 * button stores a period code in selectedPeriod. Apply writes that code to shared preferences
 * under "time_period", notifies dialogCallback with null and dismisses, while close only
 * dismisses. onCreateView checks the button that matches the saved period, and since the listener
 * is already attached, this also seeds selectedPeriod.
 */
package app.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.jalsania.paisatrackr.R;

import app.dialog.FullWidthDialogFragment;
import app.remoteconfig.PrefsHelper;

public class TimePeriodDialogFragment extends FullWidthDialogFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Null until a button is checked. If the saved period matches no button and the user applies
     * without choosing, null is written.
     */
    public String selectedPeriod;
    public AppCompatRadioButton monthButton, quarterButton, prevMonthButton, halfYearButton, yearButton;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // These codes are the same strings CashInOutFragment.loadData() compares, ignoring case.
        // An id not listed here leaves selectedPeriod unchanged.
        if (i == R.id.curr_month) {
            // The same id-to-code mapping is used when the dialog opens, since setChecked there
            // triggers this listener.
            selectedPeriod = "MONTH";
        } else if (i == R.id.quart) {
            selectedPeriod = "QUARTER";
        } else if (i == R.id.half_yr) {
            selectedPeriod = "HALFYEAR";
        } else if (i == R.id.year) {
            selectedPeriod = "YEAR";
        } else if (i == R.id.prev_month) {
            selectedPeriod = "PREVMONTH";
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.apply_button) {
            Context context = getActivity();
            if (context != null) {
                // Written with apply, so the write finishes in the background. The value is read
                // back through PrefsHelper.getTimePeriod.
                SharedPreferences.Editor editor = context.getSharedPreferences("PAISA TRACKER", Context.MODE_PRIVATE).edit();
                editor.putString("time_period", selectedPeriod);
                editor.apply();
            }
            // Runs even when there is no activity and nothing was saved.
            dialogCallback.onDataReceived(null);
            dismiss();
        } else if (v.getId() == R.id.close) {
            dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.time_period_filter_dialog, container, false);
        RadioGroup group = view.findViewById(R.id.time_period_group);
        monthButton = view.findViewById(R.id.curr_month);
        quarterButton = view.findViewById(R.id.quart);
        halfYearButton = view.findViewById(R.id.half_yr);
        yearButton = view.findViewById(R.id.year);
        prevMonthButton = view.findViewById(R.id.prev_month);
        // Registered before the pre-check below, so setChecked there goes through
        // onCheckedChanged.
        group.setOnCheckedChangeListener(this);
        View applyButton = view.findViewById(R.id.apply_button);
        View crossTab = view.findViewById(R.id.close);
        applyButton.setOnClickListener(this);
        crossTab.setOnClickListener(this);
        String savedPeriod = PrefsHelper.getTimePeriod(getActivity());
        // The current-month and previous-month cases compare against string resources, while the
        // other three use the literal codes set in onCheckedChanged.
        if (savedPeriod.equalsIgnoreCase(getString(R.string.current_month))) {
            monthButton.setChecked(true);
        } else if (savedPeriod.equalsIgnoreCase("QUARTER")) {
            quarterButton.setChecked(true);
        } else if (savedPeriod.equalsIgnoreCase("HALFYEAR")) {
            halfYearButton.setChecked(true);
        } else if (savedPeriod.equalsIgnoreCase("YEAR")) {
            yearButton.setChecked(true);
        } else if (savedPeriod.equalsIgnoreCase(getString(R.string.last_mont))) {
            prevMonthButton.setChecked(true);
        }
        return view;
    }
}
