/*
 * Collects and checks an applicant's personal details, then either posts them or passes them to
 * the next screen, depending on the loan type. onCreateView copies the navigation arguments into
 * fields, wires the form, the spinner and the submit button, and adapts the layout to the loan
 * type. onClick validates the fields in a fixed order, stops at the first failure and builds a
 * ProfileModel. Gold and education loans post through submitApplication, saving accounts post
 * inline through ApplicationController, and every other type opens LoanApplyFragment2 with the
 * profile. A successful post returns to handleResponse, which opens the confirmation fragment with
 * the parsed lead number.
 */
package com.calralia.paisabazar.loanapply.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.loanapply.model.ProfileModel;
import com.calralia.paisabazar.loanapply.model.SubmitModel;

import app.tracking.AnalyticsTracker;
import app.fragments.BaseScreenFragment;
import app.lead.LeadResponseParser;
import app.autocomplete.CommonSpinner;
import personalloan.ApplyQuoteController;
import app.session.prefs.UserPrefs;
import submission.ApplicationController;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the submit button's click listener, as the lead callback that receives post results,
 * and as the value listener of the spinner in ll_pan_spinner.
 */
public class LoanApplyFragment3 extends BaseScreenFragment implements View.OnClickListener, LeadResponseParser.LeadCallback, CommonSpinner.ValueSelectListener {

    /**
     * Wraps the inflated personal details views. It is created in onCreateView and read by onClick
     * and handleResponse, so neither may run before the view exists.
     */
    public PersonalDetailsForm mForm;
    /**
     * Lead, bank, product, sub-product and loan type come from the fragment arguments and are
     * passed on unchanged to the request map or to the next fragment's bundle.
     */
    public String mLeadId;
    public String mBankId;
    public String mProductType;
    public String mSubProductType;
    /**
     * Picks the branch in both onCreateView and onClick. A null value makes those String switches
     * throw NullPointerException.
     */
    public String mLoanType;
    /**
     * Scrolled to the first address line when that field fails validation.
     */
    public ScrollView mSv;


    @Override
    public final void updateTilte() {
        // The cast requires the host to be an AppCompatActivity. A missing support action bar
        // leaves the title unchanged.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.str_enter_personal_details);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_apply3, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String mApply;

        // getArguments() must not be null. Missing keys read as null, and only sub_product_type is
        // defaulted later.
        mLeadId = getArguments().getString("lead_id");
        mBankId = getArguments().getString("BankId");
        mProductType = getArguments().getString("product_type");
        mSubProductType = getArguments().getString("sub_product_type");
        mLoanType = getArguments().getString("loan_type");
        mApply = getArguments().getString("apply");

        View mContainerPf = view.findViewById(R.id.ll_personal_details_form);
        mSv = (ScrollView) mContainerPf.findViewById(R.id.ll_personal_details_form);
        mForm = new PersonalDetailsForm(getActivity(), mContainerPf, mLoanType);

        View mPs = view.findViewById(R.id.ll_pan_spinner);
        CommonSpinner mLe = new CommonSpinner(getActivity(), mPs, this);
        mLe.selectByValue(null);

        // Submit Button
        View mBc = view.findViewById(R.id.btn_container);
        Button mBu = (Button) mBc.findViewById(R.id.btn_next);
        mBu.setOnClickListener(this);

        TextView mGr = (TextView) mBc.findViewById(R.id.tv_title);

        // Consumes touches that land on the root itself so they do not fall through to views
        // beneath this fragment.
        view.setOnTouchListener(new TouchBlocker());

        // Three loan types hide the spinner row and ask for a credit score, and two hide it and
        // ask for generic details. Any other type keeps the spinner and the layout's default
        // title.
        switch (mLoanType) {
            case "loan_against_property":
            case "home_loan_transfer":
            case "credit_card":
                mPs.setVisibility(View.GONE);
                mGr.setText(getResources().getString(R.string.enter_credit_cibil_score));
                break;
            case "saving_account":
            case "education_loan":
                mPs.setVisibility(View.GONE);
                mGr.setText(getResources().getString(R.string.enter_enter_details));
                break;
        }

        // The parser instance is not kept. Only its constructor runs here, given the apply
        // argument and this fragment as callback.
        new LeadResponseParser(mApply, this);

        return view;
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_lead_apply_form, menu);
        // Clearing right after inflating leaves the menu with no items when this method returns.
        menu.clear();
    }


    @Override
    public final void onClick(View view) {
        // Filled field by field as each check passes; any early return leaves it unused.
        ProfileModel profile = new ProfileModel();

        // The name must contain a space and is split on single spaces. "a b" gives first a and
        // last b, and "a b c" gives first a, middle b and last c; words after the third are
        // dropped.
        if (!TextUtils.isEmpty(mForm.getFullName()) && mForm.getFullName().contains(" ")) {
            String[] name = mForm.getFullName().split(" ");

            // "a " still contains a space, but split drops the trailing empty token, which leaves
            // one part and shows the full-name error.
            if (name.length > 1) {
                profile.firstName = name[0];
                if (name.length > 2) {
                    profile.middleName = name[1];
                    profile.lastName = name[2];
                } else profile.lastName = name[1];
            } else {
                Toast.makeText(getActivity(), getString(R.string.err_enter_full_name), Toast.LENGTH_SHORT).show();
                mForm.fullNameField.requestFocus();
                return;
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.err_enter_fname), Toast.LENGTH_SHORT).show();
            mForm.fullNameField.requestFocus();
            return;
        }

        // A value equal to the address hint text counts as empty. Analytics error codes are
        // reported, and the scroll view moves to the field's Y offset.
        if (TextUtils.isEmpty(mForm.getAddressLine1()) || mForm.getAddressLine1().equalsIgnoreCase(getString(R.string.str_address_line1))) {
            AnalyticsTracker.showErrorCode(getActivity(), 33);
            mForm.addressLine1Field.requestFocus();
            int y;
            y = (int) mForm.addressLine1Field.getY();
            mSv.scrollTo(0, y);
            AnalyticsTracker.showErrorCode(getActivity(), 34);
            return;
        } else profile.addressLine1 = mForm.getAddressLine1();

        if (mForm.getAddressLine2().equalsIgnoreCase(getString(R.string.str_not_available))) {
            Toast.makeText(getActivity(), getString(R.string.err_enter_address_line2), Toast.LENGTH_SHORT).show();
            return;
        } else profile.addressLine2 = mForm.getAddressLine2();

        // Only a city accepted by the picker's validation counts. Text that fails it reports error
        // 35.
        if (TextUtils.isEmpty(mForm.cityPicker.getValidatedCity())) {
            AnalyticsTracker.showErrorCode(getActivity(), 35);
            mForm.cityPicker.input.requestFocus();
            return;
        } else profile.city = mForm.cityPicker.getValidatedCity();

        // The pincode field is only read when the form has it enabled
        if (TextUtils.isEmpty(mForm.pincodeSelected ? mForm.pincodeField.getText().toString() : "")) {
            AnalyticsTracker.showErrorCode(getActivity(), 36);
            mForm.pincodeField.requestFocus();
            return;
        } else profile.pinCode = mForm.pincodeSelected ? mForm.pincodeField.getText().toString() : "";

        // A PAN is rejected only when it equals the not-available text. An empty PAN passes and is
        // stored as empty.
        if (mForm.getPan().equalsIgnoreCase(getString(R.string.str_not_available)) && !TextUtils.isEmpty(mForm.getPan())) {
            mForm.panField.requestFocus();
            AnalyticsTracker.showErrorCode(getActivity(), 37);
            return;
        } else profile.panNumber = mForm.getPan();

        switch (mLoanType) {
            case "gold_loan":
                submitApplication(profile);
                break;

            case "saving_account": {
                SubmitModel model = new SubmitModel();
                model.categoryId = mProductType;
                model.requestId = mLeadId;
                model.channelId = mBankId;
                model.profile = profile;

                // Builds the same parameter map as submitApplication; only the controller class,
                // its listener field and the endpoint string differ.
                ApplicationController controller = new ApplicationController<>(getActivity(), this);
                HashMap map = new HashMap<>();
                // Request parameters built from the submit model
                map.put("product_type", "" + model.categoryId);
                map.put("lead_id", "" + model.requestId);
                map.put("apply_bank_id", "" + model.channelId);
                map.put("first_name", "" + model.profile.firstName);
                map.put("middle_name", "" + model.profile.middleName);
                map.put("last_name", "" + model.profile.lastName);
                map.put("gender_id", "" + model.profile.genderId);
                map.put("address_line1", "" + model.profile.addressLine1);
                map.put("address_line2", "" + model.profile.addressLine2);
                map.put("city", "" + model.profile.city);
                map.put("pincode", "" + model.profile.pinCode);
                map.put("pan_number", "" + model.profile.panNumber);
                map.put("employment_type_id", "" + model.profile.employmentTypeId);
                Context context = controller.context;
                // postApplicationDetails is the request type handleResponse checks before it moves
                // to confirmation.
                controller.execute(new ApiRequest<>(context, "postApplicationDetails", controller.listener, map,
                        ApiBaseModule.progressParams(context.getString(2131888727)), null, null, false), null,
                        "https://cards.lendingapp.example/slim_services/service.php/");
                break;
            }

            case "education_loan":
                submitApplication(profile);
                break;

            default: {
                Bundle bundle = new Bundle();
                bundle.putString("lead_id", mLeadId);
                bundle.putString("BankId", mBankId);
                bundle.putString("product_type", mProductType);
                // A null sub-product type is sent as an empty string so the next screen always
                // reads a non-null value.
                bundle.putString("sub_product_type", mSubProductType != null ? mSubProductType : "");
                bundle.putString("loan_type", mLoanType);
                // The validated profile travels as a Parcelable, so the next screen gets the name,
                // address, city, pincode and PAN without asking again.
                bundle.putParcelable("profile", profile);
                LoanApplyFragment2 fragment2 = new LoanApplyFragment2();
                fragment2.setArguments(bundle);
                setFragment(fragment2, "Employerfragment");
                break;
            }
        }
    }


    @Override
    public final void handleErrorMessage(Object object, Object response, String requestType) {
        // Every failure, whatever the request type, only shows a generic toast. The form stays
        // filled, so the user can submit again.
        Toast.makeText(getActivity(), getResources().getString(R.string.some_thing_wrong), Toast.LENGTH_SHORT).show();
    }


    @Override
    public final void handleResponse(Object object, Object response, String requestType) {
        // Responses of any other request type are ignored.
        if (requestType.equalsIgnoreCase("postApplicationDetails")) {
            // Saves the full name as typed, not the split parts.
            UserPrefs.setUserName(getActivity(), mForm.getFullName());
            Fragment fragment = new LoanApplyFragment();
            Bundle bundle = new Bundle();
            String leadNumberKey = getString(R.string.loan_lead_number);
            String responseText = response.toString();
            String leadNumber;
            try {
                // response.toString() must be a JSON object. The key for the lead number comes
                // from a string resource.
                leadNumber = new JSONObject(responseText).getString(getString(2131887629));
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the lead number is empty, and navigation still goes ahead.
                leadNumber = "";
            }
            bundle.putString(leadNumberKey, leadNumber);
            bundle.putString("loan_type", mLoanType);
            bundle.putString("product_type", mProductType);
            // The confirmation screen gets the bank id under "Id", not under the "BankId" key this
            // fragment reads.
            bundle.putString("Id", mBankId);

            fragment.setArguments(bundle);
            setFragment(fragment,"Application_confirmation");
        }
    }


    /**
     * Posts the profile for gold and education loans through ApplyQuoteController, with this
     * fragment passed as the controller's callback owner.
     */
    public final void submitApplication(ProfileModel profile) {
        SubmitModel model2 = new SubmitModel();
        model2.categoryId = mProductType;
        model2.requestId = mLeadId;
        model2.channelId = mBankId;
        model2.profile = profile;

        ApplyQuoteController controller = new ApplyQuoteController(getActivity(), this);
        HashMap map = new HashMap<>();
        // Request parameters built from the submit model
        map.put("product_type", "" + model2.categoryId);
        // Prefixing with an empty string turns every value into a String for the map.
        map.put("lead_id", "" + model2.requestId);
        map.put("apply_bank_id", "" + model2.channelId);
        map.put("first_name", "" + model2.profile.firstName);
        map.put("middle_name", "" + model2.profile.middleName);
        map.put("last_name", "" + model2.profile.lastName);
        map.put("gender_id", "" + model2.profile.genderId);
        map.put("address_line1", "" + model2.profile.addressLine1);
        map.put("address_line2", "" + model2.profile.addressLine2);
        map.put("city", "" + model2.profile.city);
        map.put("pincode", "" + model2.profile.pinCode);
        map.put("pan_number", "" + model2.profile.panNumber);
        map.put("employment_type_id", "" + model2.profile.employmentTypeId);
        Context context = controller.context;
        controller.execute(new ApiRequest<>(context, "postApplicationDetails", controller.responseListener, map,
                ApiBaseModule.progressParams(context.getString(2131888727)), null, null, false), null,
                "https://api.lendingapp.example/slim_services/service.php/");
    }


    @Override
    public final void onValueSelected(int position) {
        // Stores the raw spinner position as the employment type, so reordering the spinner's
        // entries changes what is saved.
        UserPrefs.setEmploymentType(getActivity(), position);
    }

}
