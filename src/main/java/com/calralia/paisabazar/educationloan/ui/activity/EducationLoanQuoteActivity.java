/*
 * Runs the education loan quote flow: on creation it either submits a parceled loan request at
 * once or shows the loan form with the user-details bundle. requestQuote fills the request's utm,
 * source and product fields from lead parameters and submits it through EducationLoanPresenter
 * under the "getQuoteDetails" identifier. The reply is handled in handleResponse and
 * handleErrorMessage, which choose between the details fragment and the header fragment. Back
 * navigation pops fragments one at a time, and finishes with RESULT_OK once a confirmation
 * fragment exists.
 */
package com.calralia.paisabazar.educationloan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.educationloan.form.EducationLoanFormFragment;
import app.educationloan.form.QuoteDetailsFragment;
import app.personalloan.quote.QuoteHeaderFragment;
import app.session.prefs.UserPrefs;

import com.jalsania.main.base.utils.InputValidator;
import com.jalsania.main.base.utils.SessionManager;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.educationloan.model.EducationLoanRequest;

import java.util.HashMap;

import loan.education.EducationLoanPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class EducationLoanQuoteActivity extends BaseActivity {

    /**
     * Holds the request last submitted or read from the intent; handleResponse hands it on to the
     * details fragment.
     */
    public EducationLoanRequest educationLoanRequest;
    public boolean fromBureauCrossSell;
    /**
     * productCode and utmSource start empty and keep their previous values when the lead
     * parameters come back empty; requestQuote copies both into every request.
     */
    public String productCode = "";
    public String utmSource = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_loan_quote);
        applyStatusBarColor(R.color.colorPrimaryDark);

        Bundle bundle;
        try {
            // If reading the user-details extra throws, an empty Bundle takes its place so the
            // form still receives arguments.
            bundle = getIntent().getBundleExtra(getString(R.string.user_details));
        } catch (Exception ex) {
            bundle = new Bundle();
        }

        fromBureauCrossSell = getIntent().getBooleanExtra("from_bureau_cross_sell", false);

        // The form is skipped only when the "el_quote" preference is true and the intent also
        // carries a parceled request; if either is missing, the form is shown.
        if (UserPrefs.getPreferences(this).getBoolean("el_quote", false) && getIntent().getParcelableExtra("education_loan_request") != null) {
            educationLoanRequest = getIntent().getParcelableExtra("education_loan_request");
            requestQuote(educationLoanRequest);
        } else {
            //default - show form
            Fragment formFragment = new EducationLoanFormFragment();
            formFragment.setArguments(bundle);
            addFragment(formFragment, EducationLoanFormFragment.class.getSimpleName());
        }
    }

    public final void requestQuote(EducationLoanRequest quoteRequest) {
        this.educationLoanRequest = quoteRequest;
        // The request's current utm is passed in. Example: a non-empty map replaces utm with its
        // medium entry and sets source and product code from the map. An empty map sets utm to
        // "app_android" and leaves source and product code as they were, which is empty on the
        // first call.
        HashMap<String, String> leadParams = getLeadParams("education_loan", educationLoanRequest.utm);
        if (leadParams.size() > 0) {
            utmSource = leadParams.get(getString(R.string.param_utm_source));
            productCode = leadParams.get(getString(R.string.param_product_code));
            quoteRequest.utm = (leadParams.get(getString(R.string.param_utm_medium)));
        } else {
            quoteRequest.utm = ("app_android");
        }

        quoteRequest.utmSource = (utmSource);
        quoteRequest.productCode = (productCode);
        new EducationLoanPresenter(this, this).submitRequest(quoteRequest, "getQuoteDetails");
    }

    @Override
    public void handleResponse(Object requestData, Object data, String responseIdentifier) {
        try {
            JSONObject response = new JSONObject(data.toString());
            String quoteDetails = response.getString("quote_details");
            // An empty quote_details clears the stored lead model and shows the header fragment
            // instead of details. A missing key or invalid JSON also shows the header fragment.
            if (InputValidator.isEmpty(quoteDetails)) {
                SessionManager sessionManager = SessionManager.load(EducationLoanQuoteActivity.this);
                // Clears the lead model and saves the session back, so the cleared state persists
                // beyond this activity.
                sessionManager.getLeadId6().clearModel();
                SessionManager.save(sessionManager, EducationLoanQuoteActivity.this);
                replaceFragmentSimple(new QuoteHeaderFragment(), QuoteHeaderFragment.class.getSimpleName());
            } else {
                Fragment fragment = new QuoteDetailsFragment();
                Bundle bundle = new Bundle();
                // The details fragment receives the whole raw response, not only the quote_details
                // field, together with the request that produced it.
                bundle.putString(getString(R.string.eli_json_data), data.toString());
                bundle.putParcelable("education_loan_request", educationLoanRequest);
                fragment.setArguments(bundle);
                addFragment(fragment, QuoteDetailsFragment.class.getSimpleName());
            }

        } catch (JSONException e) {
            e.printStackTrace();
            replaceFragmentSimple(new QuoteHeaderFragment(), QuoteHeaderFragment.class.getSimpleName());
        }
    }

    @Override
    public void handleErrorMessage(Object requestData, Object errorData, String
            path) {
        try {
            // Any error reply falls back to the header fragment; a failure while replacing the
            // fragment is only printed.
            Fragment header = new QuoteHeaderFragment();
            replaceFragmentSimple(header, QuoteHeaderFragment.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // While a fragment tagged "Application_confirmation" exists, back always ends the activity
        // with a result instead of popping.
        Fragment confirmation = fm.findFragmentByTag("Application_confirmation");
        if (confirmation == null) {
            // With more than one back-stack entry, back pops one; with one or none, it finishes
            // the activity instead of popping the last fragment.
            if (fm.getBackStackEntryCount() > 1) {
                fm.popBackStack();
            } else {
                finish();
            }
        } else {
            // The result carries an empty Intent; only RESULT_OK signals that the flow reached
            // confirmation.
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.activity_left_in,
                    R.anim.activity_left_out);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button follows the same back logic.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
