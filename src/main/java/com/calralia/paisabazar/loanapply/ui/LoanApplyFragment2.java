/*
 * Shows the employment-details step of a loan application. It reads the applicant profile and lead
 * data from its arguments and hosts an EmployerDetailsForm. When the next button is tapped, it
 * checks the form fields in a fixed order and stops at the first failure with an error code. A
 * valid form is merged with the profile into a flat parameter map and posted under the tag
 * "postApplicationDetails". handleResponse then reads the lead id from the reply and replaces this
 * screen with LoanApplyFragment, passing the lead id and product fields on; any request failure
 * only shows a toast.
 */
package com.calralia.paisabazar.loanapply.ui;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.tracking.AnalyticsTracker;
import com.calralia.paisabazar.R;
import app.database.dao.BureauFlowController;
import app.fragments.BaseScreenFragment;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.util.CityListUtil;
import com.calralia.paisabazar.loanapply.model.EmployerModel;
import com.calralia.paisabazar.loanapply.model.ProfileModel;
import com.calralia.paisabazar.loanapply.model.SubmitModel;
import personalloan.ApplyQuoteController;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanApplyFragment2 extends BaseScreenFragment implements View.OnClickListener {

    public EmployerDetailsForm form;
    public String leadId;
    public String bankId;
    public ProfileModel profile;
    public ScrollView scrollView;
    public String loanType;
    public String productType;
    public String subProductType;

    @Override
    public final void updateTilte() {

        // Assumes the host activity is an AppCompatActivity; the cast fails otherwise.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(R.string.section_title_employment_details);
        }

    }

    @Override
    public final void handleErrorMessage(Object requestObject, Object error, String tag) {
        // Every failed request, whatever its tag, shows the same short toast and leaves the user
        // on this screen.
        Toast.makeText(getActivity(),getResources().getString(R.string.plese_ty),Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void handleResponse(Object requestObject, Object responseObject, String tag) {
        // Only the submission tag leads on to the next screen; responses for other tags are
        // ignored.
        if (tag.equalsIgnoreCase("postApplicationDetails")) {
            Fragment fragment = new LoanApplyFragment();
            Bundle bundle = new Bundle();
            String leadId = "";
            try {
                JSONObject jsonObject = new JSONObject(responseObject.toString());
                // If parsing fails, the stack trace is printed and leadId stays "", so the next
                // screen still opens, with an empty lead id.
                leadId = jsonObject.getString(getString(R.string.data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bundle.putString(getString(R.string.lead_id), leadId);
            bundle.putString("loan_type",loanType);
            bundle.putString("product_type",productType);
            // A null sub product type is passed on as "", so the next screen always finds the key.
            if(subProductType != null){
                bundle.putString("sub_product_type",subProductType);
            }else{
                bundle.putString("sub_product_type","");
            }
            fragment.setArguments(bundle);
            setFragment(fragment, "Application_confirmation");
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.my_plan, menu);
        // Clearing right after inflating leaves this screen with no menu items.
        menu.clear();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_personal_loan_employment, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Bundle args =  getArguments();
        // getArguments must be non-null here; the bundle is expected to carry the profile, lead
        // id, bank id and product fields.
        profile = args.getParcelable("profile");
        leadId = args.getString("lead_id");
        bankId = args.getString("BankId");
        loanType = args.getString("loan_type");
        productType = args.getString("product_type");
        try{
            subProductType = args.getString("sub_product_type");
        }catch (Exception ex){
            subProductType = "";
            ex.printStackTrace();
        }

        View employmentDetails = view.findViewById(R.id.employment_details);
        // The form is built against the employment_details view, so all its fields are looked up
        // inside that subtree.
        form = new EmployerDetailsForm(getActivity(), employmentDetails);

        // findViewById checks the view's own id first, so this returns employmentDetails itself,
        // which is used below to scroll to a failing field.
        scrollView = employmentDetails.findViewById(R.id.employment_details);

        Button nextButton = view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);

        // Consume all touch events on the root view
        view.setOnTouchListener(new TouchConsumer());

        return view;
    }

    @Override
    public final void onClick(View v) {
        EmployerModel model = new EmployerModel();

        final String employerName = form.employerNameField.getText().toString();

        // A name flagged by BureauFlowController.startsWithSpace counts as empty, just like a
        // blank field; both stop with error code 21.
        if (TextUtils.isEmpty(BureauFlowController.startsWithSpace(employerName) ? "" : employerName)) {
            AnalyticsTracker.showErrorCode(getActivity(),21);
            return;
        }

        model.employerName = BureauFlowController.startsWithSpace(employerName) ? "" : employerName;

        int industryId = form.getIndustryId();

        // -1 means the industry placeholder is still selected.
        if (industryId == -1) {
            AnalyticsTracker.showErrorCode(getActivity(),22);
            scrollView.scrollTo(0, 50);
            return;
        }

        model.industry = "" + form.getIndustryId();

        final String addressLine1 = form.getAddressLine1();

        // An empty result covers both a blank field and one flagged by startsWithSpace; the
        // "emoticon" marker from getAddressLine1 gets the separate code 34.
        if (TextUtils.isEmpty(addressLine1)) {
            AnalyticsTracker.showErrorCode(getActivity(),23);
            scrollView.scrollTo(0, 80);
            return;
        }
        else if(form.getAddressLine1().equalsIgnoreCase("emoticon"))
        {
            AnalyticsTracker.showErrorCode(getActivity(),34);
            scrollView.scrollTo(0, 80);
            return;
        }

        model.officeAddress1 = form.getAddressLine1();

        String addressLine2Str = form.getAddressLine2();

        if(!TextUtils.isEmpty(addressLine2Str))
        {
            model.officeAddress2 = (addressLine2Str);
        }

        final String city = form.cityPicker.getValidatedCity();

        if (TextUtils.isEmpty(city)) {
            AnalyticsTracker.showErrorCode(getActivity(),25);
            // Scrolls to the vertical position of the city input so that the failing field is in
            // view.
            int y = (int) form.cityPicker.input.getY();
            scrollView.scrollTo(0, y);
            return;
        }

        // The validated city name is stored as its CityListUtil id, converted to text.
        model.officeCity = CityListUtil.getCityId(form.cityPicker.getValidatedCity()) + "";

        // The pincode counts only while pincodeSelected is true, meaning it came from a suggestion
        // or a restored saved value; digits typed by hand give "" and error code 26.
        final String pincode = form.pincodeSelected ? form.pincodeField.getText().toString() : "";

        if (TextUtils.isEmpty(pincode)) {
            AnalyticsTracker.showErrorCode(getActivity(), 26);
            return;
        }

        model.officePincode = form.pincodeSelected ? form.pincodeField.getText().toString() : "";

        // SubmitModel bundles the form's EmployerModel with the profile and the ids taken from the
        // arguments.
        SubmitModel submitModel = new SubmitModel();
        submitModel.categoryId = productType;
        submitModel.requestId = leadId;
        submitModel.channelId = bankId;
        submitModel.profile = profile;
        submitModel.employer = model;

        ApplyQuoteController controller = new ApplyQuoteController(this.getActivity(), this);

        HashMap<String, String> params = new HashMap<>();
        // Every value goes through "" + so it is sent as text; a null field would be sent as the
        // literal text null.
        params.put("product_type", "" + submitModel.categoryId);
        params.put("lead_id", "" + submitModel.requestId);
        params.put("apply_bank_id", "" + submitModel.channelId);
        params.put("first_name", "" + submitModel.profile.firstName);
        params.put("middle_name", "" + submitModel.profile.middleName);
        params.put("last_name", "" + submitModel.profile.lastName);
        params.put("gender_id", "" + submitModel.profile.genderId);
        params.put("address_line1", "" + submitModel.profile.addressLine1);
        params.put("address_line2", "" + submitModel.profile.addressLine2);
        params.put("city", "" + submitModel.profile.city);
        params.put("pincode", "" + submitModel.profile.pinCode);
        params.put("pan_number", "" + submitModel.profile.panNumber);
        params.put("employer_name", "" + submitModel.employer.employerName);
        params.put("industry", "" + submitModel.employer.industry);
        params.put("office_address_1", "" + submitModel.employer.officeAddress1);
        params.put("office_address_2", "" + submitModel.employer.officeAddress2);
        params.put("office_state", "" + submitModel.employer.officeState);
        params.put("office_city", "" + submitModel.employer.officeCity);
        params.put("office_pincode", "" + submitModel.employer.officePincode);

        Context context = controller.context;
        // The request carries the tag "postApplicationDetails", which handleResponse matches; the
        // controller was built with this fragment.
        controller.execute(new ApiRequest<>(context, "postApplicationDetails", controller.responseListener, params,
                        ApiBaseModule.progressParams(context.getString(R.string.api_key)), null, null, false),
                null, "https://api.lender.example/slim_services/service.php/");
    }
}
