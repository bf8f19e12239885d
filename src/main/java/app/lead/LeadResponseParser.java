package app.lead;

import com.calralia.paisabazar.loanapply.ui.LoanApplyFragment3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the lead response and signals the fragment's callback.
 */
public final class LeadResponseParser {

    public LeadCallback listener;

    public LeadResponseParser(String response, LeadCallback listener) {
        this.listener = listener;
        try {
            JSONObject leadJsonObj = new JSONObject(response);
            // Both keys are required. A missing key throws JSONException, which is caught, and the
            // callback is then not invoked.
            String leadId = leadJsonObj.getString("lead_id");
            String redirectUrl = leadJsonObj.getString("redirect_url");

            // A non-null listener must be a LoanApplyFragment3, otherwise the cast throws
            // uncaught. The fragment takes the lead id of the apply reply.
            if (this.listener != null) ((LoanApplyFragment3) this.listener).mLeadId = leadId;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface LeadCallback {
    }

}
