package loan.education;

import android.content.Context;
import callback.ResponseCallback;

import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.paisabazar.educationloan.model.EducationLoanRequest;

import java.util.HashMap;

public final class EducationLoanPresenter extends ApiBaseModule {
    public ResponseCallback listener;

    public EducationLoanPresenter(Context context, ResponseCallback responseCallbackListener) {
        super(context);
        this.listener = responseCallbackListener;
    }

    /**
     * Expects obj to be an EducationLoanRequest; anything else throws ClassCastException. leadId
     * must be non-null, since equalsIgnoreCase is called on it.
     */
    public final void submitRequest(Object obj, String str) {
        EducationLoanRequest request = (EducationLoanRequest) obj;
        HashMap params = new HashMap<>();
        params.put("host_id", "" + request.hostId);
        params.put("monthly_income", "" + request.monthlyIncome);
        params.put("customer_name", "" + request.customerName);
        params.put("email", "" + request.email);
        params.put("mobile_number", "" + request.mobileNumber);
        params.put("city_id", "" + request.cityId);
        // Concatenating with an empty string turns any field type into text; a null reference
        // field becomes the text "null".
        params.put("product_type", "" + request.productType);
        params.put("gender_id", "" + request.genderId);
        params.put("date_of_birth", "" + request.dateOfBirth);
        params.put("loan_requested_amount", "" + request.loanRequestedAmount);
        params.put("loan_requested_tenure", "" + request.loanRequestedTenure);
        // An empty leadId leaves lead_id out of the map instead of sending an empty value.
        if (!request.leadId.equalsIgnoreCase("")) {
            params.put("lead_id", "" + request.leadId);
        }
        params.put("employment_type_id", "" + request.employmentTypeId);
        params.put("country_study_id", "" + request.countryStudyId);
        params.put("course_id", "" + request.courseId);
        params.put("co_borrower_relationship_id", "" + request.coBorrowerRelationshipId);
        params.put("session_id", "" + request.sessionId);
        params.put("do_not_call", "" + request.doNotCall);
        // The same utm value is sent under all four utm keys.
        params.put("utm_medium", request.utm);
        params.put("utm_term", request.utm);
        params.put("utm_campaign", request.utm);
        params.put("utm_source", request.utm);
        // Runs only after every key is in place, including the ones the nested helpers add, since
        // params is handed over as built.
        execute(new ApiRequest<>(this.context, str, this.listener, params, ApiBaseModule.progressParams(this.context.getString(2131888727)), null, null, false), null, "https://api.loanportal.example/slim_services/service.php/");
    }
}
