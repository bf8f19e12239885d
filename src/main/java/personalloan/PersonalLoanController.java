/*
 * Turns a quote selection or a loan application model into a flat map of string parameters and
 * sends it through ApiBaseModule to a fixed service endpoint; results go to the ResponseCallback
 * given at construction. submitPersonalLoan adds fields based on employment type, bureau status
 * and which values are non-empty. It then adds UTM attribution from the model and from stored
 * preferences, and finally from the launch extras. Because addUtmParams runs after the map is
 * built, notification-tap extras override any utm_source, utm_medium and utm_campaign set earlier.
 */
package personalloan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pb.util.prefs.AppPrefs;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.paisabazar.loanapply.model.ApplyModel;
import com.calralia.paisabazar.personalloan.model.PersonalLoanRequest;

import callback.ResponseCallback;
import app.session.prefs.UserPrefs;

import java.util.HashMap;

public final class PersonalLoanController extends ApiBaseModule {

    public ResponseCallback responseListener;

    public PersonalLoanController(Context context, ResponseCallback listener, String baseURL) {
        super(context);
        this.responseListener = listener;
    }

    /**
     * mData must be an ApplyModel, or the cast throws.
     */
    public void applyQuote(Object mData, Bundle mExtras) {
        ApplyModel mApplyModel = (ApplyModel) mData;
        HashMap<String, String> params = new HashMap<>();
        // Prefixing with an empty string turns each field into a string, so a null field is sent
        // as the text null.
        params.put("host_id", "" + mApplyModel.hostId);
        params.put("lead_id", "" + mApplyModel.leadId);
        params.put("apply_bank_id", "" + mApplyModel.applyBankId);
        params.put("product_type", "" + mApplyModel.productType);
        // interestRateTypeId must be a decimal integer string, because parseInt throws on null or
        // other text. Values of 0 or below leave the parameter out: for example, "0" is skipped
        // and "2" is sent.
        if (Integer.parseInt(mApplyModel.interestRateTypeId) > 0) {
            params.put("interest_rate_type_id", "" + mApplyModel.interestRateTypeId);
        }
        addUtmParams(mExtras, params);
        ApiRequest request = new ApiRequest(context, "applyQuoteDetails",
                responseListener, params,
                progressParams(context.getString(R.string.API001)), null, null, false);
        execute(request, null, "https://personalloan.fintrack.example/slim_services/service.php/");
    }

    public void submitPersonalLoan(Object mData, String API, Bundle mExtras) {
        PersonalLoanRequest model = (PersonalLoanRequest) mData;
        HashMap<String, String> params = new HashMap<>();
        params.put("host_id", "" + model.getHost_id());
        params.put("employment_type_id", "" + model.getEmployment_type_id());
        params.put("company_name", "" + model.getCompany_name());
        params.put("monthly_income", "" + model.getMonthly_income());
        params.put("customer_name", "" + model.getCustomer_name());
        params.put("email", "" + model.getEmail());
        params.put("mobile_number", "" + model.getMobile_number());
        params.put("city_id", "" + model.getCity_Id());
        params.put("product_type", "" + model.getProduct_type());
        params.put("gender_id", "" + model.getGender());
        params.put("date_of_birth", "" + model.getDate());
        params.put("loan_requested_amount", "" + model.getLoan_requested_amount());
        params.put("purpose_of_loan", "" + model.purpose_of_loan);
        if (!TextUtils.isEmpty(model.pan_number)) {
            params.put("pan_number", model.pan_number);
        }
        if (!TextUtils.isEmpty(model.pincode)) {
            params.put("pincode", model.pincode);
        }

        // Values below 0 send no bureau fields at all. A value of 0 also sends the visit, visitor
        // and customer ids, while 1 or more sends only bureauExists.
        int isBureauExist = model.getIsBureauExist();
        if (isBureauExist > -1) {
            params.put("bureauExists", isBureauExist + "");
            if (isBureauExist == 0) {
                params.put("visitId", model.visitId);
                params.put("visitorId", model.visitorId);
                params.put("customerId", model.customerId);
            }
        }
        //From Bureau Don't have  Turn Over and Residance type
        if (!model.isFromBureau || model.getEmployment_type_id() == 3) {
            if (!TextUtils.isEmpty(model.getTurnover())) {
                params.put("turnover", "" + model.getTurnover());
            }
            if (model.getProfession_date() != null) {
                params.put("profession_date", "" + model.getProfession_date());
            }
            if (model.getResidence_type_id() != null) {
                params.put("residence_type_id", "" + model.getResidence_type_id());
            }
            if (model.getOffice_residence_type_id() != null) {
                params.put("office_residence_type_id", "" + model.getOffice_residence_type_id());
            }
            if (model.getLoan_requested_tenure() != null) {
                params.put("loan_requested_tenure", "" + model.getLoan_requested_tenure());
            }
            if (model.getNature_of_business() != null) {
                params.put("nature_of_business", "" + model.getNature_of_business());
            }
        }
        // This runs after the block above, so an empty-string tenure added there is replaced. A
        // null tenure, including one on a bureau model, still gets the default of 3.
        if (TextUtils.isEmpty(model.getLoan_requested_tenure())) {
            params.put("loan_requested_tenure", "3");
        }
        params.put("session_id", "" + model.getSessionId());
        // getLead_id must not be null; an empty id leaves lead_id out.
        if (!model.getLead_id().equalsIgnoreCase("")) {
            params.put("lead_id", "" + model.getLead_id());
        }
        if (model.getEmployement_type_sub_degree_id() > 0) {
            params.put("employement_type_sub_degree_id", "" + model.getEmployement_type_sub_degree_id());
        }
        params.put("do_not_call", "" + model.getDo_not_call());

        if (model.getEmployment_type_sub_id() > 0) {
            params.put("employment_type_sub_id", model.getEmployment_type_sub_id() + "");
        }
        // The value is sent under existing_bank_id when it is non-empty.
        if (!TextUtils.isEmpty(model.isHasCreditCard())) {
            params.put("existing_bank_id", model.isHasCreditCard() + "");
        }
        if (!TextUtils.isEmpty(model.isHasPreviousLoan())) {
            params.put("has_previous_loan", model.isHasPreviousLoan() + "");
        }
        params.put("current_emi", model.getCurrentEmi() + "");
        if (!TextUtils.isEmpty(model.getSalaryBankId())) {
            params.put("salary_bank_id", model.getSalaryBankId() + "");
        }
        if (!TextUtils.isEmpty(model.quote_id)) {
            params.put("quote_id", model.quote_id);
        }

        // utm_medium starts as the source, and utm_term falls back to the source when it is empty.
        // The cross-sell source switches the medium: for example, source
        // bureau_crosssell_app_android gives medium my-account-new.
        params.put("utm_medium", model.getUtmSource());
        if (!TextUtils.isEmpty(model.getUtmTerm()))
            params.put("utm_term", model.getUtmTerm());
        else
            params.put("utm_term", model.getUtmSource());
        params.put("utm_source", model.getUtmSource());
        if (model.getUtmSource() != null && model.getUtmSource().equalsIgnoreCase("bureau_crosssell_app_android")) {
            params.put("utm_medium", "my-account-new");
        }
        // pl_step is sent only together with the split flag, and only when that flag is true.
        if (model.split_validation_criteria) {
            params.put("split_validation_criteria", model.split_validation_criteria + "");
            params.put("pl_step", "" + model.pl_step);
        }
        // Employment type 1 adds the work-experience fields and sends the residence type a second
        // time, under resident_type_id.
        if (model.getEmployment_type_id() == 1) {
            if (!TextUtils.isEmpty(model.current_work_experience)) {
                params.put("current_work_experience", model.current_work_experience);
            }

            if (!TextUtils.isEmpty(model.total_work_experience)) {
                params.put("total_work_experience", model.total_work_experience);
            }

            if (!TextUtils.isEmpty(model.getResidence_type_id())) {
                params.put("resident_type_id", model.getResidence_type_id());
            }

        }
        // utm_campaign, and utm_title when the model has none, come from stored preferences;
        // addUtmParams below may still overwrite the campaign.
        params.put("utm_campaign", UserPrefs.getString(context, "utm_campaign"));
        if (!TextUtils.isEmpty(model.utmTitle))
            params.put("utm_title", model.utmTitle);
        else {
            params.put("utm_title", UserPrefs.getString(context, "utm_title"));
        }
        params.put("bureauAccessToken", AppPrefs.INSTANCE.getBureauAuthCode());
        addUtmParams(mExtras, params);
        ApiRequest request = new ApiRequest(context, API,
                responseListener, params, progressParams(context.getString(R.string.API001)), null, null, false);
        execute(request, null, "https://personalloan.fintrack.example/slim_services/service.php/");
    }

    /**
     * A null bundle, or an IS_NOTIFICATION_TAP flag that is missing or false, leaves the map
     * untouched. Otherwise the three keys are overwritten with the extras' values, which are null
     * when absent.
     */
    public void addUtmParams(Bundle mExtras, HashMap<String, String> params) {
        if (mExtras == null)
            return;
        if (mExtras.getBoolean("IS_NOTIFICATION_TAP")) {
            params.put("utm_source", mExtras.getString("utm_source"));
            params.put("utm_medium", mExtras.getString("utm_medium"));
            params.put("utm_campaign", mExtras.getString("utm_campaign"));
        }
    }
}
