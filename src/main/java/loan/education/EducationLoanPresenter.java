package loan.education;

import android.content.Context;
import android.support.v4.media.b_2;

import androidx.recyclerview.widget.a0_2;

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
        params.put("host_id", b_2.g("").append(request.hostId).toString());
        // The nested helper calls also fill in the keys passed to them.
        params.put("city_id",
                a0_2.e(a0_2.e(a0_2.e(a0_2.e(new StringBuilder().append(""), request.monthlyIncome, params, "monthly_income", ""),
                request.customerName, params, "customer_name", ""), request.email, params, "email", ""), request.mobileNumber, params, "mobile_number", "")
                .append(request.cityId).toString());
        // Concatenating with an empty string turns any field type into text; a null reference
        // field becomes the text "null".
        params.put("product_type", "" + request.productType);
        params.put("gender_id", "" + request.genderId);
        params.put("loan_requested_tenure",
                a0_2.e(a0_2.e(new StringBuilder().append(""), request.dateOfBirth, params, "date_of_birth", ""), request.loanRequestedAmount, params,
                "loan_requested_amount", "").append(request.loanRequestedTenure).toString());
        // An empty leadId leaves lead_id out of the map instead of sending an empty value.
        if (!request.leadId.equalsIgnoreCase("")) {
            params.put("lead_id", b_2.g("").append(request.leadId).toString());
        }
        params.put("employment_type_id", b_2.g("").append(request.employmentTypeId).toString());
        params.put("country_study_id", "" + request.countryStudyId);
        params.put("course_id", "" + request.courseId);
        params.put("co_borrower_relationship_id", "" + request.coBorrowerRelationshipId);
        params.put("do_not_call",
                a0_2.e(new StringBuilder().append(""), request.sessionId, params, "session_id", "").append(request.doNotCall).toString());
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
