/*
 * Runs an education-loan EMI calculator screen with three SliderInputController inputs for amount,
 * interest rate and tenure, plus a spinner that switches the tenure slider between a month range
 * and a year range. Every slider change calls back into onValueChanging, which reparses all three
 * texts, converts years to months and shows the result of AnalyticsTracker.calculateEmi. The
 * calculate button validates the same texts, then checks the stored "el_quote" flag. Without it,
 * the button saves amount and tenure to UserPrefs and opens EducationLoanQuoteActivity. With it,
 * the button opens that activity for a result, with a request filled from stored profile and
 * session data. The tenureInYears flag is shared by all of these and decides the tenure unit.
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

import androidx.fragment.app.FragmentActivity;

import app.fragments.BaseScreenFragment;
import app.util4.CommonUtils;

import com.jalsania.main.base.utils.SessionManager;
import com.calralia.base.activity.BaseActivity;
import com.calralia.base.util.CityListUtil;
import com.calralia.paisabazar.calculator.CustomView.SliderInputController;
import com.calralia.paisabazar.educationloan.model.EducationLoanRequest;
import com.calralia.paisabazar.educationloan.ui.activity.EducationLoanQuoteActivity;

import java.math.BigDecimal;

import finance.AnalyticsTracker;
import app.session.prefs.UserPrefs;

/**
 * One instance is the slider callback, the spinner listener and the click listener, so every event
 * lands in a method below that reads the same fields.
 */
public class EducationLoanCalculatorFragment extends BaseScreenFragment implements SliderInputController.ValueChangeCallback, AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Assigned in onCreateView; onClick and onItemSelected use the sliders without a null check,
     * so they rely on onCreateView having run first.
     */
    public SliderInputController loanAmountSlider;
    public Button calculateButton;
    public TextView tenureLabel;
    public SliderInputController tenureSlider;
    /**
     * Go by the code, not the name. True: the tenure value is used unscaled in the EMI and divided
     * by 12, rounding up, on submit. False: it is multiplied by 12 in the EMI and submitted as is.
     */
    public boolean tenureInYears = false;
    public TextView resultText;
    public SliderInputController interestRateSlider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558636, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View loanSliderLayout = rootView.findViewById(2131361911);
        // This fragment is passed as the ValueChangeCallback, so each change to the amount
        // triggers onValueChanging.
        loanAmountSlider = new SliderInputController(loanSliderLayout, 9, 2, this, 1);
        loanAmountSlider.setTitle(getActivity().getResources().getString(2131888392));
        loanAmountSlider.setMaxValue(5000);
        loanAmountSlider.enableDecimalCalculation();
        loanAmountSlider.updateTickLabelsWithUnit(50, 0, "L");


        View intrateSlider = rootView.findViewById(2131363843);
        interestRateSlider = new SliderInputController(intrateSlider, 5, -1, this, 2);
        interestRateSlider.setTitle("%");
        // minValue is assigned directly before the maximum is set, and the default progress of 120
        // applied later lies inside 100 to 200.
        interestRateSlider.minValue = 100;
        interestRateSlider.setMaxValue(200);
        interestRateSlider.updateTickLabelsWithUnit(20, 10, "%");

        View termSlider = rootView.findViewById(2131364106);
        tenureSlider = new SliderInputController(termSlider, 3, 2, this, 3);
        tenureSlider.showIcon();
        tenureSlider.updateTickLabels(120);

        calculateButton = rootView.findViewById(2131362753);
        calculateButton.setOnClickListener(this);

        // tenureLabel must be found before setTenureRange runs, because that method sets its text;
        // moving these lookups below that call would throw a NullPointerException.
        tenureLabel = rootView.findViewById(2131363536);
        resultText = rootView.findViewById(2131364789);

        Spinner tenureSpinner = rootView.findViewById(2131364003);
        // Selections go to onItemSelected, where position 0 selects the month range and position 1
        // the year range.
        tenureSpinner.setOnItemSelectedListener(this);


        // The flag is cleared first so the guard in setTenureRange passes and the month range
        // (maximum 120, value 60) is applied; the flag is true afterwards.
        tenureInYears = false;
        setTenureRange();

        // Defaults are applied only after every range is configured, so each falls inside its
        // slider's range; the tenure default of 60 is read as months because the month range is
        // active.
        loanAmountSlider.applyProgressValue(2000);
        interestRateSlider.applyProgressValue(120);
        tenureSlider.applyProgressValue(60);

        return rootView;
    }

    @Override
    public void onValueChanging() {
        // Each input starts at 0 and stays 0 when its text is empty or fails to parse, so the EMI
        // is still computed from whatever values did parse.
        long loanAmount = 0;
        float interestRate = 0;
        int loanTenure = 0;
        if (null != loanAmountSlider) {
            String loanAmountStr = loanAmountSlider.getValueText();
            if (!TextUtils.isEmpty(loanAmountStr)) {
                try {
                    // The amount must be whole-number text: something like "2.5" makes parseLong
                    // throw, which clears the slider and leaves the amount at 0.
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
                    // Any exception, not only NumberFormatException, clears the rate slider and
                    // leaves the rate at 0.
                    interestRate = Float.parseFloat(irString);
                } catch (Exception e) {
                    interestRateSlider.clearValue();
                }
            }
        }

        if (null != tenureSlider) {
            String tenureString = tenureSlider.getValueText();
            if (!TextUtils.isEmpty(tenureString)) {
                try {
                    loanTenure = Integer.parseInt(tenureString);
                    // On the year range a value of 5 becomes 60 months here; on the month range
                    // the value passes through unchanged.
                    if (!tenureInYears) loanTenure *= 12;
                } catch (NumberFormatException e) {
                    tenureSlider.clearValue();
                }
            }
        }

        // calculateEmi receives the amount, rate and month count exactly as parsed; no range check
        // is made before the call.
        double emi = AnalyticsTracker.calculateEmi(loanAmount, interestRate, loanTenure);
        // new BigDecimal(double) keeps the double's exact binary value; CommonUtils.formatAmount
        // turns it into the displayed text.
        BigDecimal bigDecimal = new BigDecimal(emi);
        String formattedEmi = "" + CommonUtils.formatAmount(bigDecimal);
        // The result is prefixed with the same string resource used as the amount slider title,
        // and nothing is shown if resultText is null.
        if (null != resultText) resultText.setText(String.format("%s%s", getResources().getString(2131888392), formattedEmi));

    }

    @Override
    public void onClick(View view) {
        // Only the calculate button is handled; any other view passed here is ignored.
        if (view == calculateButton) {
            String loanAmountStr = loanAmountSlider.getValueText();
            String tenureStr = tenureSlider.getValueText();
            String interestRateStr = interestRateSlider.getValueText();

            // The interest rate is checked only for emptiness; it is not parsed or sent anywhere
            // below.
            if (TextUtils.isEmpty(loanAmountStr) || TextUtils.isEmpty(tenureStr) || TextUtils.isEmpty(interestRateStr)) {
                Toast.makeText(getActivity(), "Please enter some valid input", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Amount and tenure are parsed only to reject unparsable or zero values, and
                    // each failure toasts and returns before anything is stored; the original
                    // strings are what get saved or sent.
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
                    int tenure = (Integer.parseInt(tenureStr) + 11) / 12;
                    tenureStr = "" + tenure;
                }
                FragmentActivity activity = getActivity();
                // A null activity counts as having no stored quote, so the first branch runs.
                boolean hasLoanQuote = activity != null && UserPrefs.getPrefs(activity).getBoolean("el_quote", false);

                // Without a stored quote, only amount and tenure are persisted, and the quote
                // activity starts with an empty Bundle under a key read from a string resource.
                if (!hasLoanQuote) {
                    UserPrefs.saveString(getActivity(), "desired_loan_amt", loanAmountStr);
                    UserPrefs.saveString(getActivity(), "hlt_loan_tenure", tenureStr);
                    Intent intent = new Intent(getActivity(), EducationLoanQuoteActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra(getString(2131886470), bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), EducationLoanQuoteActivity.class);

                    EducationLoanRequest educationLoanRequest = new EducationLoanRequest();
                    educationLoanRequest.loanRequestedAmount = loanAmountStr;
                    educationLoanRequest.loanRequestedTenure = tenureStr;
                    educationLoanRequest.customerName = UserPrefs.getName(getActivity());
                    educationLoanRequest.mobileNumber = UserPrefs.getMobileNumber(getActivity());
                    educationLoanRequest.email = UserPrefs.getEmail(getActivity());
                    educationLoanRequest.panNumber = UserPrefs.getPan(getActivity());
                    // The stored date of birth goes through CommonUtils.reverseDateParts before it
                    // is put in the request.
                    educationLoanRequest.dateOfBirth = CommonUtils.reverseDateParts(UserPrefs.getDob(getActivity()));
                    educationLoanRequest.cityId = CityListUtil.getCityId(UserPrefs.getCity(getActivity()));
                    educationLoanRequest.genderId = UserPrefs.getGender(getActivity());
                    SessionManager sessionManager = SessionManager.load(getActivity());
                    // The host activity must be a BaseActivity; any other host makes this cast
                    // throw ClassCastException.
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    // The session id returned here is reused for the lead id and UTM source
                    // lookups below, so it must be fetched before them.
                    String sessionId = baseActivity.refreshSessionId(sessionManager);
                    educationLoanRequest.sessionId = sessionId;
                    educationLoanRequest.leadId = sessionManager.getLeadId6().getLeadId(sessionId);
                    // "app_android" is passed to getUtmSource together with the session id.
                    educationLoanRequest.utmSource = sessionManager.getLeadId6().getUtmSource(sessionId, "app_android");
                    intent.putExtra("education_loan_request", educationLoanRequest);
                    // The request is started from the activity, not the fragment, with request
                    // code 10, so the reply arrives in the activity's onActivityResult.
                    getActivity().startActivityForResult(intent, 10);
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 calls setTenureRange, which does nothing if the month range is already
        // active.
        if (position == 0) setTenureRange();
        else if (position == 1) {
            // The year range is applied only when leaving the month range: maximum 10, value 5,
            // unlabeled ticks, flag cleared. Selecting position 1 again changes nothing, and
            // tenureLabel keeps its text.
            if (tenureInYears) {
                tenureSlider.setMaxValue(10);
                tenureSlider.setProgressValue(5);
                tenureInYears = false;
                tenureSlider.updateTickLabelsWithUnit(10, 0, "");
                tenureSlider.setInputValue("5");
            }
        }
    }

    /**
     * With nothing selected, the current tenure range is kept as is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The guard keeps repeated calls from resetting the user's value. Only when switching from the
     * year range does it apply a maximum of 120 with 60 shown, and then set tenureInYears true.
     */
    public void setTenureRange() {
        if (!tenureInYears) {
            tenureLabel.setText(2131887800);
            tenureSlider.setMaxValue(120);
            tenureSlider.setProgressValue(60);
            tenureInYears = true;
            tenureSlider.updateTickLabels(120);
            tenureSlider.setInputValue("60");
        }

    }
}
