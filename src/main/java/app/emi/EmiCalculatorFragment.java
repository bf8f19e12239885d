/*
 * Drives an EMI calculator screen built from three slider inputs (loan amount, interest rate,
 * tenure) and a spinner that switches the tenure setup. The controllers get this fragment as their
 * ValueChangeCallback. onValueChanging parses the three texts, converts the tenure, and shows the
 * result of AnalyticsTracker.calculateEmi in the result text. The calculate button checks the
 * inputs, saves the amount in UserPrefs, logs an analytics event and opens PersonalLoanQuote with
 * the tenure in a bundle. onCreateView must run before the click and spinner callbacks, which use
 * the controllers and views it creates and the tenureInYears flag it sets.
 */
package app.emi;

import android.content.Intent;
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


import com.melveTix.MainApplication;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calculator.CustomView.SliderInputController;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;

import app.fragments.BaseScreenFragment;
import app.util4.CommonUtils;
import app.session.prefs.UserPrefs;
import finance.AnalyticsTracker;

import java.math.BigDecimal;
import java.util.HashMap;

public class EmiCalculatorFragment extends BaseScreenFragment implements View.OnClickListener, SliderInputController.ValueChangeCallback, AdapterView.OnItemSelectedListener {

    public SliderInputController loanAmountInput;
    public SliderInputController interestRateInput;
    public SliderInputController tenureInput;
    public Button calculateButton;
    public TextView tenureLabel;
    public TextView emiResultText;

    /**
     * setDefaultTenure sets this to true once the 60-month setup is applied, and the spinner's
     * second option clears it. When it is true, onClick divides the tenure by 12 and
     * onValueChanging uses the tenure as is; when it is false, onValueChanging multiplies the
     * tenure by 12.
     */
    public boolean tenureInYears = false;

    @Override
    public final void onClick(View v) {
        if (v == calculateButton) {
            String loanAmountStr = loanAmountInput.getValueText();
            String loanTenureStr = tenureInput.getValueText();
            String interestRateStr = interestRateInput.getValueText();
            // An empty field falls through to the generic toast at the end; the interest rate is
            // only checked for presence and is not parsed here.
            if (!TextUtils.isEmpty(loanAmountStr) && !TextUtils.isEmpty(loanTenureStr)
                    && !TextUtils.isEmpty(interestRateStr)) {
                try {
                    double loanAmount = Double.parseDouble(loanAmountStr);
                    double loanTenure = Double.parseDouble(loanTenureStr);
                    // A zero amount or zero tenure stops here with a toast. A value that fails to
                    // parse is logged and also stops here with a toast.
                    if (loanAmount == 0) {
                        Toast.makeText(getActivity(), "Please enter valid loan amount", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    } else if (loanTenure == 0) {
                        Toast.makeText(getActivity(), "Please enter valid loan tenure", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Please enter some valid input", Toast.LENGTH_SHORT).show();
                    return;
                }

                // This is integer division: a tenure text of 36 becomes "3", and 30 becomes "2".
                if(tenureInYears){
                    int tenure = Integer.parseInt(loanTenureStr);
                    loanTenureStr = "" + tenure / 12;
                }

                UserPrefs.saveString(getActivity(), "desired_loan_amt", loanAmountStr);

                HashMap<String, Object> eventValues = new HashMap<>();
                eventValues.put(getString(R.string.EVENT_KEY_SOURCE), "app_android");
                eventValues.put(getString(R.string.EVENT_KEY_BTN_NAME), "Emi Calculator");
                ((MainApplication) getActivity().getApplicationContext())
                        .trackEvent(getString(R.string.EVENT_NAME_BTN_PL_QUOTE_CLICK), eventValues);

                Intent intent = new Intent(getActivity(), PersonalLoanQuote.class);
                Bundle bundle = new Bundle();
                // Only the tenure is put in the bundle; the amount is not in the intent, only in
                // the preference saved above.
                bundle.putString(getString(R.string.RE_MONTHS), loanTenureStr);
                intent.putExtra(getString(R.string.RE_BUNDLE), bundle);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "Please enter some valid input", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_emi_calculator, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //--- Loan amount input view settings ---
        View loanAmountInputView = view.findViewById(R.id.sliderLayout_loanAmount);
        // Calculator config
        loanAmountInput = new SliderInputController(loanAmountInputView, 9, 2,
                this, 1);
        loanAmountInput.setTitle(getActivity().getResources().getString(R.string.titleRupeeSymbol));
        loanAmountInput.setMaxValue(2500);
        loanAmountInput.enableDecimalCalculation();
        loanAmountInput.updateTickLabelsWithUnit(25, 0, "L");

        //--- Interest rate input view settings ---
        View interestRateInputView = view.findViewById(R.id.sliderLayout_interestRate);
        // Calculator config
        interestRateInput = new SliderInputController(interestRateInputView, 5, -1,
                this, 2);
        interestRateInput.setTitle("%");
        interestRateInput.minValue = 100;
        interestRateInput.setMaxValue(200);
        interestRateInput.updateTickLabelsWithUnit(20, 10, "%");

        //--- Tenure input view settings ---
        View tenureInputView = view.findViewById(R.id.sliderLayout_tenure);
        // Calculator config
        tenureInput = new SliderInputController(tenureInputView, 3, 2, this, 3);
        tenureInput.showIcon();
        tenureInput.updateTickLabels(60);
        calculateButton = view.findViewById(R.id.button_calculate);
        calculateButton.setOnClickListener(this);
        tenureLabel = view.findViewById(R.id.tv_tenure_label);
        emiResultText = view.findViewById(R.id.txt_emi_result);
        Spinner tenureTypeSpinner = view.findViewById(R.id.tenure_type_spinner);
        tenureTypeSpinner.setOnItemSelectedListener(this);

        // The flag is reset to false first so that setDefaultTenure's guard passes and applies the
        // month setup, which leaves the flag true.
        tenureInYears = false;
        setDefaultTenure();
        loanAmountInput.applyProgressValue(1000);
        interestRateInput.applyProgressValue(120);
        tenureInput.applyProgressValue(36);
        return view;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 reapplies the month setup only when the flag is false. Position 1 applies a
        // setup with max 5 and input 3 only when the flag is true. Selecting the option that is
        // already in effect does nothing.
        if (position == 0) {
            setDefaultTenure();
        } else if (position == 1) {
            if (tenureInYears) {
                tenureInput.setMaxValue(5);
                tenureInput.setProgressValue(3);
                tenureInYears = false;
                tenureInput.updateTickLabelsWithUnit(5, 0, "");
                tenureInput.setInputValue("3");
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Recomputes the EMI from the current texts. A field that is empty or fails to parse counts as
     * zero, and a parse failure also calls clearValue on that input. For example, an amount text
     * of 10.5 makes Long.parseLong throw, so the amount used is 0.
     */
    @Override
    public final void onValueChanging() {
        long loanAmount = 0;
        float rateOfInt = 0.0f;
        int laTenure = 0;

        if (loanAmountInput != null) {
            String loanAmountStr = loanAmountInput.getValueText();
            if (!TextUtils.isEmpty(loanAmountStr))
                try {
                    loanAmount = Long.parseLong(loanAmountStr);
                } catch (NumberFormatException nfe) {
                    loanAmountInput.clearValue();
                }
        }

        if (interestRateInput != null) {
            String nterestRate = interestRateInput.getValueText();
            if (!TextUtils.isEmpty(nterestRate))
                try {
                    rateOfInt = Float.parseFloat(nterestRate);
                } catch (Exception nfe) {
                    interestRateInput.clearValue();
                }
        }

        if (tenureInput != null) {
            String tenure = tenureInput.getValueText();
            if (!TextUtils.isEmpty(tenure))
                try {
                    laTenure = Integer.parseInt(tenure);
                    // For example, a tenure text of 36 becomes 432 when the flag is false; when
                    // the flag is true, 36 is passed as is.
                    if (!tenureInYears)
                        laTenure *= 12;
                } catch (NumberFormatException nfe) {
                    tenureInput.clearValue();
                }
        }

        // The amount, the rate as entered and the tenure after the conversion above are passed as
        // they stand; the formula itself is in AnalyticsTracker.
        double emi = AnalyticsTracker.calculateEmi(loanAmount, rateOfInt, laTenure);

        // new BigDecimal(double) keeps the double's exact binary value; the text that is shown
        // comes from CommonUtils.formatAmount.
        String formattedEmi = "" + CommonUtils.formatAmount(new BigDecimal(emi));
        // Guards against a change arriving before onCreateView has found the result view.
        if (this.emiResultText != null)
            this.emiResultText.setText(String.format("%s%s", this.getResources().getString(R.string.titleRupeeSymbol), formattedEmi));

    }

    /**
     * Applies the 60-month setup (month label, max 60, value 36) only when the flag is false, then
     * sets the flag to true. When the flag is already true the call does nothing, and tenureLabel
     * is not touched.
     */
    public final void setDefaultTenure() {
        if (!tenureInYears) {
            tenureLabel.setText(R.string.tenure_in_month_label);
            tenureInput.setMaxValue(60);
            tenureInput.setProgressValue(36);
            tenureInYears = true;
            tenureInput.updateTickLabels(60);
            tenureInput.setInputValue("" + 36);
        }
    }

}
