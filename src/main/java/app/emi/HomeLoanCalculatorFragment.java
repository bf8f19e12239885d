/*
 * Runs a home-loan EMI calculator with amount, interest rate and tenure sliders. Two spinners
 * switch the amount slider between ranges ticked in " L" and "Cr", and the tenure slider between
 * months and years. Each slider change calls onValueChanging, which reparses all three texts,
 * converts years to months and shows the result of AnalyticsTracker.calculateEmi. The calculate
 * button validates amount and tenure, stores them in UserPrefs and opens the React Native
 * "home_loan" stack. The flags tenureInYears and amountInCrore record which ranges are active;
 * both the spinner handler and the range setters read and write them.
 */
package app.emi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;


import app.fragments.BaseScreenFragment;
import app.util4.CommonUtils;

import com.calralia.paisabazar.calculator.CustomView.SliderInputController;

import java.math.BigDecimal;

import finance.AnalyticsTracker;
import app.session.prefs.UserPrefs;
import launcher.ReactNativeLauncher;

/**
 * One instance handles clicks, slider callbacks and both spinners; onItemSelected tells the two
 * spinners apart by reference.
 */
public class HomeLoanCalculatorFragment extends BaseScreenFragment implements View.OnClickListener,
        SliderInputController.ValueChangeCallback, AdapterView.OnItemSelectedListener {

    public SliderInputController loanAmountSlider;
    public SliderInputController interestRateSlider;
    public SliderInputController tenureSlider;
    public Button calculateButton;
    public TextView tenureLabel;
    public TextView resultText;
    /**
     * True while the tenure slider is on its month range (maximum 300); false on the year range
     * (maximum 20), where onValueChanging multiplies the value by 12.
     */
    public boolean tenureInYears = false;
    public Spinner tenureSpinner;
    /**
     * True while the amount slider is on the " L" range (maximum 20000, length 11); false on the
     * "Cr" range (maximum 100000, length 12). setLoanAmountRange sets it, and position 1 of
     * amountSpinner clears it.
     */
    public boolean amountInCrore = false;
    public Spinner amountSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558637, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View loanSliderLayout = rootView.findViewById(2131361911);
        // This fragment is the callback, so every amount change triggers onValueChanging.
        loanAmountSlider = new SliderInputController(loanSliderLayout, 11, 2, this, 1);
        loanAmountSlider.setTitle(getActivity().getResources().getString(2131888392));
        loanAmountSlider.setMaxValue(20000);
        loanAmountSlider.enableDecimalCalculation();
        loanAmountSlider.updateTickLabelsWithUnit(200, 0, " L");

        View intrateSlider = rootView.findViewById(2131363843);
        interestRateSlider = new SliderInputController(intrateSlider, 5, -1, this, 2);
        interestRateSlider.setTitle("%");
        // minValue is set directly, before the maximum; the default of 110 applied later lies
        // inside 80 to 180.
        interestRateSlider.minValue = 80;
        interestRateSlider.setMaxValue(180);
        interestRateSlider.updateTickLabelsWithUnit(18, 8, "%");

        View termSlider = rootView.findViewById(2131364106);
        tenureSlider = new SliderInputController(termSlider, 3, 2, this, 3);
        tenureSlider.showIcon();
        tenureSlider.updateTickLabels(300);

        calculateButton = rootView.findViewById(2131362753);
        calculateButton.setOnClickListener(this);

        // tenureLabel is looked up before setTenureRange, which writes its text.
        tenureLabel = rootView.findViewById(2131363536);
        resultText = rootView.findViewById(2131364789);

        // The flag is cleared before setLoanAmountRange because that method's guard applies the "
        // L" range only while amountInCrore is false.
        amountSpinner = rootView.findViewById(2131364004);
        amountSpinner.setOnItemSelectedListener(this);
        amountInCrore = false;
        setLoanAmountRange();

        tenureSpinner = rootView.findViewById(2131364005);
        tenureSpinner.setOnItemSelectedListener(this);


        // The flag is cleared so setTenureRange applies the month range and leaves tenureInYears
        // true.
        this.tenureInYears = false;
        setTenureRange();

        // These are applied last so each default falls inside the range just configured; 240 is
        // read as months because the month range is active.
        loanAmountSlider.applyProgressValue(10000);
        interestRateSlider.applyProgressValue(110);
        tenureSlider.applyProgressValue(240);

        return rootView;
    }

    @Override
    public void onValueChanging() {
        // Inputs start at 0 and keep that value on empty or unparsable text; the rate below is the
        // exception.
        long loanAmount = 0;
        float interestRate = 0;
        int loanTenure = 0;
        if (null != loanAmountSlider) {
            String loanAmountStr = loanAmountSlider.getValueText();
            if (!TextUtils.isEmpty(loanAmountStr)) {
                try {
                    loanAmount = Long.parseLong(loanAmountStr);
                } catch (NumberFormatException e) {
                    loanAmountSlider.clearValue();
                }
            }
        }
        if (null != interestRateSlider) {
            String irString = interestRateSlider.getValueText();
            if (!TextUtils.isEmpty(irString)) {
                try {
                    interestRate = Float.parseFloat(irString);
                } catch (Exception e) {
                    interestRateSlider.clearValue();
                    // Unlike the other inputs, a rate that fails to parse falls back to 8 after
                    // the slider is cleared, not to 0.
                    interestRate = 8;
                }
            }
        }

        if (null != tenureSlider) {
            String tenureString = tenureSlider.getValueText();
            if (!TextUtils.isEmpty(tenureString)) {
                try {
                    loanTenure = Integer.parseInt(tenureString);
                    // On the year range, 20 becomes 240 months; on the month range the value
                    // passes through.
                    if (!tenureInYears) loanTenure = loanTenure * 12;
                } catch (NumberFormatException e) {
                    tenureSlider.clearValue();
                }
            }
        }

        // The EMI double is wrapped in a BigDecimal with its exact binary value, formatted by
        // CommonUtils, and shown after the loan amount title string.
        double emi = AnalyticsTracker.calculateEmi(loanAmount, interestRate, loanTenure);
        BigDecimal bigDecimal = new BigDecimal(emi);
        String formattedEmi = "" + CommonUtils.formatAmount(bigDecimal);
        if (null != resultText) resultText.setText(String.format("%s%s", getResources().getString(2131888392), formattedEmi));
    }

    @Override
    public void onClick(View view) {

        if (view == calculateButton) {
            String loanAmountStr = loanAmountSlider.getValueText();
            String tenureStr = tenureSlider.getValueText();
            String interestRateStr = interestRateSlider.getValueText();

            if (TextUtils.isEmpty(loanAmountStr) || TextUtils.isEmpty(tenureStr) || TextUtils.isEmpty(interestRateStr)) {
                Toast.makeText(getActivity(), "Please enter some valid input", Toast.LENGTH_SHORT).show();
            } else {
                double loanAmount;
                double tenure;
                // Parse errors are caught separately from the zero checks. An unparsable value
                // gets a combined message, while a zero amount or tenure gets its own; none of
                // these paths stores anything.
                try {
                    loanAmount = Double.parseDouble(loanAmountStr);
                    tenure = Double.parseDouble(tenureStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    String msg = "Either loan amount or loan tenure is not valid";
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loanAmount == 0) {
                    Toast.makeText(getActivity(), "Please enter valid loan amount", Toast.LENGTH_SHORT).show();
                } else if (tenure == 0) {
                    Toast.makeText(getActivity(), "Please enter valid loan tenure", Toast.LENGTH_SHORT).show();
                } else {

                    String tStr = tenureStr;
                    // Months are rounded up to whole years: 240 becomes "20", 250 and 6 become
                    // "21" and "1". Only the stored tenure changes; the amount is saved as typed.
                    if (tenureInYears) {
                        int tenure1 = (Integer.parseInt(tenureStr) + 11) / 12;
                        tStr = "" + tenure1;
                    }
                    // Amount and rounded tenure are persisted before the launch; the interest rate
                    // is not stored.
                    UserPrefs.saveString(getActivity(), "loan_amt", loanAmountStr);
                    UserPrefs.saveString(getActivity(), "hlt_loan_tenure", tStr);
                    Bundle bundle = new Bundle();
                    // The bundle names the React Native stack to open, and launchStack receives it
                    // together with the current activity.
                    bundle.putString("REACT_NATIVE_STACK_NAME", "home_loan");
                    ReactNativeLauncher.launchStack(getActivity(), bundle);
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        // The cast holds because only the two spinners register this listener in onCreateView.
        Spinner spinner = (Spinner) parent;
        if (spinner == tenureSpinner) {
            // Position 0 calls setTenureRange, which is a no-op when months are already active.
            if (position == 0) setTenureRange();
            else if (position == 1) {
                // The year range is applied only when leaving months: maximum 20, value 20,
                // unlabeled ticks, flag cleared. Selecting position 1 again does nothing.
                if (tenureInYears) {
                    tenureSlider.setMaxValue(20);
                    tenureSlider.setProgressValue(20);
                    tenureInYears = false;
                    tenureSlider.updateTickLabelsWithUnit(20, 0, "");
                    tenureSlider.setInputValue("20");

                }
            }
        } else if (spinner == amountSpinner) {
            // Position 0 calls setLoanAmountRange, which does nothing while the " L" range is
            // already active.
            if (position == 0) setLoanAmountRange();
            else if (position == 1){
                // The "Cr" range is applied only when leaving " L": maximum 100000, progress
                // 10000, length 12, text "10000000", flag cleared. Selecting it again changes
                // nothing.
                if (amountInCrore) {
                    loanAmountSlider.setMaxValue(100000);
                    loanAmountSlider.setProgressValue(10000);
                    amountInCrore = false;
                    loanAmountSlider.updateTickLabelsWithUnit(10, 0, "Cr");
                    loanAmountSlider.setMaxLength(12);
                    loanAmountSlider.setInputValue("10000000");
                }
            }
        }

    }

    /**
     * With nothing selected, both ranges stay as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Applies the " L" range only while amountInCrore is false, so reselecting position 0 keeps
     * the current amount, then sets the flag. It writes the same text, "10000000", as the "Cr"
     * branch.
     */
    public void setLoanAmountRange() {
        if (!amountInCrore) {
            loanAmountSlider.setMaxValue(20000);
            loanAmountSlider.setProgressValue(10000);
            amountInCrore = true;
            loanAmountSlider.updateTickLabelsWithUnit(200, 0, " L");
            loanAmountSlider.setMaxLength(11);
            loanAmountSlider.setInputValue("10000000");

        }

    }

    /**
     * Applies the month range (maximum 300, value 240) only while tenureInYears is false, then
     * sets the flag, so repeated calls keep the current value.
     */
    public void setTenureRange() {
        if (!tenureInYears) {
            tenureLabel.setText(2131887800);
            tenureSlider.setMaxValue(300);
            tenureSlider.setProgressValue(240);
            tenureInYears = true;
            tenureSlider.updateTickLabels(300);
            tenureSlider.setInputValue("240");

        }

    }
}
