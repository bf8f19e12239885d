/*
 * Turns a loan quote JSON response into a list of LoanBaseModel quotes, a SliderModel of slider
 * limits and selections, and a lead id, and hands all three to a QuoteCallback. Parsing starts in
 * the constructor, so creating the object does the whole job. On success or on a JSONException the
 * callback runs once before the constructor returns, with the results or with three nulls.
 */
package app.loan.quote;

import com.calralia.base.model.LoanBaseModel;
import com.calralia.base.model.SliderModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoanQuoteParser {
    public QuoteCallback callback;
    public interface QuoteCallback {
        void onQuotesReady(List<LoanBaseModel> quoteList, SliderModel sliderModel, String leadId);
    }
    
    public LoanQuoteParser(String jsonResponse, QuoteCallback cb) {
        // Set before parsing because parseQuotes reports through this field, not through a
        // parameter.
        this.callback = cb;
        try {
            parseQuotes(jsonResponse);
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers must handle all-null arguments; any partial result is dropped when a
            // required key is missing or cannot be read.
            cb.onQuotesReady(null, null, null); // return nulls on error
        }
    }
    
    public final void parseQuotes(String jsonResponse) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonResponse);
        
        // lead_id wins when both keys exist; with neither the lead id is an empty string, not
        // null.
        String leadId = jsonObject.has("lead_id") ? jsonObject.getString("lead_id")
                : jsonObject.has("cromaNewLeadId") ? jsonObject.getString("cromaNewLeadId") : "";

        // Every slider key is read with getString and is required; only the interest rate type
        // uses optString and falls back to an empty string.
        JSONObject sliderValues = jsonObject.getJSONObject("slider_value_array");
        SliderModel sliderModel = new SliderModel();
        sliderModel.setSliderMinimumLoanAmount(sliderValues.getString("SliderMinimumLoanAmount"));
        sliderModel.setSliderMinimumLoanTenure(sliderValues.getString("SliderMinimumLoanTenure"));
        sliderModel.setSliderMaximumLoanAmount(sliderValues.getString("SliderMaximumLoanAmount"));
        sliderModel.setSliderMaximumLoanTenure(sliderValues.getString("SliderMaximumLoanTenure"));
        sliderModel.setSliderSelectedLoanAmount(sliderValues.getString("SliderSelectedLoanAmount"));
        sliderModel.setSliderSelectedLoanTenure(sliderValues.getString("SliderSelectedLoanTenure"));
        sliderModel.setSliderSelectedEligibleBank(sliderValues.getString("SliderSelectedEligibleBank"));
        sliderModel.setSliderSelectedEligibleBankCount(sliderValues.getString("SliderSelectedEligibleBankCount"));
        sliderModel.setSliderMaximumEligibleLoanAmount(sliderValues.getString("SliderMaximumEligibleLoanAmount"));
        sliderModel.setSliderMaximumEligibleLoanTenure(sliderValues.getString("SliderMaximumEligibleLoanTenure"));
        sliderModel.setSliderSelectedEligibleBankInterestRateType(sliderValues.optString("SliderSelectedEligibleBankInterestRateType"));

        JSONArray quoteDetails = jsonObject.getJSONArray("quote_details");
        ArrayList<LoanBaseModel> quoteList = new ArrayList<>();
        // An empty quote_details array yields an empty list rather than null.
        for (int i = 0; i < quoteDetails.length(); i++) {
            JSONObject quoteJSON = quoteDetails.getJSONObject(i);
            LoanBaseModel quote = new LoanBaseModel();
            // Id, BankDisplayName, InterestRate, ProcessingFeesAmount, MaximumLoanAmount and
            // BankId are required, and a missing one aborts the whole parse; Emi and SpecialRating
            // fall back to an empty string.
            quote.setId(quoteJSON.getString("Id"));
            quote.setBankName(quoteJSON.getString("BankDisplayName"));
            quote.setInterestRate(quoteJSON.getString("InterestRate"));
            quote.setProcessingFeesAmount(quoteJSON.getString("ProcessingFeesAmount"));
            quote.setMaximumLoanAmount(quoteJSON.getString("MaximumLoanAmount"));
            quote.setEmi(quoteJSON.optString("Emi"));
            quote.setBankId(quoteJSON.getString("BankId"));
            quote.setSpecialRating(quoteJSON.optString("SpecialRating"));
            // optInt gives 0 for a missing key, so these flags become "0" or the number as text,
            // such as "1".
            quote.setInstantApproval("" + quoteJSON.optInt("InstantApproval"));
            quote.setSponsoredLink("" + quoteJSON.optInt("SponsoredLink"));
            quote.setPreApprovedLink("" + quoteJSON.optInt("PreApprovedLink"));
            // Optional fields are set only when present and otherwise keep whatever the model
            // holds by default.
            if (quoteJSON.has("Score"))
                quote.Score = quoteJSON.getString("Score");
            if (quoteJSON.has("ScoreSegmentName"))
                quote.ScoreSegmentName = quoteJSON.getString("ScoreSegmentName");
            if (quoteJSON.has("ScoreSegmentCompleteName"))
                quote.setScoreSegmentCompleteName(quoteJSON.getString("ScoreSegmentCompleteName"));
           if (quoteJSON.has("BankImageUrl"))
                quote.setBankImageUrl(quoteJSON.getString("BankImageUrl"));
           if (quoteJSON.has("PrepaymentCharges"))
                quote.setPrepaymentCharges(quoteJSON.getString("PrepaymentCharges"));
           if (quoteJSON.has("SpecialName"))
                quote.setSpecialName(quoteJSON.getString("SpecialName"));
           if (quoteJSON.has("LoanTenure"))
                quote.setLoanTenure(quoteJSON.getString("LoanTenure"));
            quoteList.add(quote);
        }

        // Runs only after every quote parsed, so the callback never sees a partly filled list.
        callback.onQuotesReady(quoteList, sliderModel, leadId);
    }
}
