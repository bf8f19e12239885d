/*
 * Runs a personal-loan EMI calculator laid out like the home-loan screen: amount, interest rate
 * and tenure sliders, an amount spinner switching between " L" and " Cr" ranges, and a tenure
 * spinner switching between months and years. onValueChanging reparses the three texts on every
 * slider change, converts years to months and displays AnalyticsTracker.calculateEmi's result. The
 * calculate button rejects empty, unparsable or zero input, then saves amount and tenure under
 * "desired_loan_amt" and "hlt_loan_tenure". Finally it calls ReactNativeLauncher.launchRoute with
 * a null bundle. The flags tenureInYears and amountInCrore track the active ranges for the spinner
 * handler and the range setters.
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
 * A single instance serves clicks, slider callbacks and both spinners, which onItemSelected
 * distinguishes by reference.
 */
public class PersonalLoanCalculatorFragment extends BaseScreenFragment implements View.OnClickListener,
        SliderInputController.ValueChangeCallback, AdapterView.OnItemSelectedListener {

    public SliderInputController loanAmountSlider;
    public SliderInputController interestRateSlider;
    public SliderInputController tenureSlider;
    public Button calculateButton;
    public TextView tenureLabel;
    public TextView resultText;
    /**
     * True while the tenure slider shows months (maximum 300); false on the year range (maximum
     * 20), where onValueChanging multiplies the value by 12.
     */
    public boolean tenureInYears = false;
    public Spinner tenureSpinner;
    /**
     * True while the amount slider is on the " L" range (maximum 20000, length 11); false on the "
     * Cr" range (maximum 100000, length 12).
     */
    public boolean amountInCrore = false;
    public Spinner amountSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558638, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View loanSliderLayout = rootView.findViewById(2131361911);
        // Passing this fragment as the callback makes every amount change rerun onValueChanging.
        loanAmountSlider = new SliderInputController(loanSliderLayout, 11, 2, this, 1);
        loanAmountSlider.setTitle(getActivity().getResources().getString(2131888392));
        loanAmountSlider.setMaxValue(20000);
        loanAmountSlider.enableDecimalCalculation();
        loanAmountSlider.updateTickLabelsWithUnit(200, 0, " L");


        View intrateSlider = rootView.findViewById(2131363843);
        interestRateSlider = new SliderInputController(intrateSlider, 5, -1, this, 2);
        interestRateSlider.setTitle("%");
        // The minimum is assigned directly; the later default of 110 lies inside 80 to 180.
        interestRateSlider.minValue = 80;
        interestRateSlider.setMaxValue(180);
        interestRateSlider.updateTickLabelsWithUnit(18, 8, "%");

        View termSlider = rootView.findViewById(2131364106);
        tenureSlider = new SliderInputController(termSlider, 3, 2, this, 3);
        tenureSlider.showIcon();
        tenureSlider.updateTickLabels(300);

        calculateButton = rootView.findViewById(2131362753);
        calculateButton.setOnClickListener(this);

        tenureLabel = rootView.findViewById(2131363536);
        resultText = rootView.findViewById(2131364789);

        // The amount flag is cleared before setLoanAmountRange so its guard applies the " L" range
        // and sets the flag true.
        amountSpinner = rootView.findViewById(2131364006);
        amountSpinner.setOnItemSelectedListener(this);
        amountInCrore = false;
        setLoanAmountRange();

        tenureSpinner = rootView.findViewById(2131364007);
        tenureSpinner.setOnItemSelectedListener(this);
        // This runs after tenureLabel is found, because setTenureRange writes the label and needs
        // the flag false to apply the month range.
        tenureInYears = false;
        setTenureRange();

        // Applied after all ranges are set; 240 is read as months because the month range is now
        // active.
        loanAmountSlider.applyProgressValue(10000);
        interestRateSlider.applyProgressValue(110);
        tenureSlider.applyProgressValue(240);
        return rootView;
    }

    @Override
    public void onValueChanging() {
        // Each input stays 0 when its text is empty or fails to parse, and the failing slider is
        // cleared.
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
                    // Any exception clears the rate slider and leaves the rate at 0; there is no
                    // fallback value here.
                    interestRateSlider.clearValue();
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
                    if (!tenureInYears) loanTenure *= 12;
                } catch (NumberFormatException e) {
                    tenureSlider.clearValue();
                }
            }
        }

        // The EMI double becomes a BigDecimal with its exact binary value, is formatted by
        // CommonUtils and is shown after the loan amount title string.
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
                // The zero checks sit inside the try, so an unparsable value, a zero amount and a
                // zero tenure each toast and return before anything is saved.
                try {
                    double loanAmount = Double.parseDouble(loanAmountStr);
                    double tenure = Double.parseDouble(tenureStr);
                    if (loanAmount == 0) {
                        Toast.makeText(getActivity(), "Please enter valid loan amount", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (tenure == 0) {
                        Toast.makeText(getActivity(), "Please enter valid loan tenure", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Please enter some valid input", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Months are rounded up to whole years before saving: 240 becomes "20", 65 becomes
                // "6" and 6 becomes "1", so a tenure that passed the zero check stays above zero.
                if (tenureInYears) {
                    // The text is parsed as a double and truncated before rounding, so "65.9"
                    // becomes 65 and then "6"; decimal text that passed the check above parses
                    // here too.
                    int tenure = ((int) Double.parseDouble(tenureStr) + 11) / 12;
                    tenureStr = "" + tenure;
                }
                // Amount and tenure are persisted first, then launchRoute is called with the
                // activity and no bundle.
                UserPrefs.saveString(getActivity(), "desired_loan_amt", loanAmountStr);
                UserPrefs.saveString(getActivity(), "hlt_loan_tenure", tenureStr);
                ReactNativeLauncher.launchRoute(getActivity(), null);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        // The cast holds because only the two spinners register this listener.
        Spinner spinner = (Spinner) parent;
        if (spinner == tenureSpinner) {
            if (position == 0) setTenureRange();
            else if (position == 1) {
                // The year range is applied only when leaving months: maximum 20, value 20,
                // unlabeled ticks, flag cleared. Repeating the selection does nothing.
                if (tenureInYears) {
                    tenureSlider.setMaxValue(20);
                    tenureSlider.setProgressValue(20);
                    tenureInYears = false;
                    tenureSlider.updateTickLabelsWithUnit(20, 0, "");
                    tenureSlider.setInputValue("20");

                }
            }
        } else if (spinner == amountSpinner) {
            if (position == 0) setLoanAmountRange();
            else if (position == 1) {
                // The " Cr" range is applied only when leaving " L": maximum 100000, progress
                // 10000, length 12, text "10000000". The flag is cleared so a repeat does nothing.
                if (amountInCrore) {
                    loanAmountSlider.setMaxValue(100000);
                    loanAmountSlider.setProgressValue(10000);
                    amountInCrore = false;
                    loanAmountSlider.updateTickLabelsWithUnit(10, 0, " Cr");
                    loanAmountSlider.setMaxLength(12);
                    loanAmountSlider.setInputValue("10000000");
                }
            }
        }

    }

    /**
     * With nothing selected, both ranges stay unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Applies the " L" range only while amountInCrore is false, then sets it, so reselecting
     * position 0 keeps the current amount.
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
     * sets the flag, so repeated calls keep the user's value.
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
