/*
 * Turns a payment-history JSON reply into a list of Result records and decrypts several fields
 * along the way. Gson reads the outer "viewPaymentHistoryResponseBody" member into the body type.
 * Because of its @JsonAdapter, that type is read by its own deserialize method. The method walks
 * the "Result" array and lets a plain Gson map each element onto Result. It then replaces five
 * string fields with their decrypted form, using the current session key, before collecting the
 * record. Callers read the records through getViewPaymentHistoryResponse().getResult().
 */
package com.melveren.models.response.transactions;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.brabelor.securitydroid.Encryption3DES;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import session.AppSessionInfo;

/**
 * Top-level wrapper holding only the body; Gson leaves it null when the JSON has no
 * "viewPaymentHistoryResponseBody" member.
 */
public class ViewPaymentHistoryResponse {
    @SerializedName("viewPaymentHistoryResponseBody")
    private ViewPaymentHistoryResponseBody viewPaymentHistoryResponse;

    public ViewPaymentHistoryResponseBody getViewPaymentHistoryResponse() {
        return viewPaymentHistoryResponse;
    }

    public void setViewPaymentHistoryResponse(ViewPaymentHistoryResponseBody viewPaymentHistoryResponse) {
        this.viewPaymentHistoryResponse = viewPaymentHistoryResponse;
    }

    /**
     * The class is named as its own adapter, so reading this type always goes through deserialize
     * below rather than plain field mapping, and the annotations on results play no part in
     * reading.
     */
    @JsonAdapter(ViewPaymentHistoryResponseBody.class)
    public class ViewPaymentHistoryResponseBody implements JsonDeserializer<ViewPaymentHistoryResponseBody> {

        @SerializedName("Result")
        @Expose
        private List<Result> results;

        /**
         * Used by deserialize to return the decoded records; the list is stored as given, without
         * a copy.
         */
        public ViewPaymentHistoryResponseBody(List<Result> results) {
            this.results = results;
        }

        public List<Result> getResult() {
            return results;
        }

        public void setResult(List<Result> results) {
            this.results = results;
        }

        /**
         * Expects json to be an object holding a "Result" array. If the member is absent,
         * getAsJsonArray returns null and the size() call throws before any record is built.
         */
        @Override
        public ViewPaymentHistoryResponseBody deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonArray jsonArray = json.getAsJsonObject().getAsJsonArray("Result");
            int jsonArraySize = jsonArray.size();
            // This also sets the field on the adapter instance itself, so that instance and the
            // returned body share the same list.
            results = new ArrayList<>();

            // Read once and reused for every field of every record in the array.
            String sessionKey = AppSessionInfo.getInstance().sessionKey;

            // Encrypted fields are decrypted with the session key when both are present
            for (int i = 0; i < jsonArraySize; i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                // A fresh Gson with default settings maps each element by Result's @SerializedName
                // keys. Unknown keys are ignored and absent keys stay null.
                Result result = new Gson().fromJson(jsonObject, Result.class);

                String transactionType = result.getTransactionType();
                // Null or whitespace-only values skip decryption; for example, a TransactionType
                // of "  " stays "  ". The same test, key and fixed third argument repeat for the
                // four fields that follow.
                if (transactionType != null && transactionType.trim().length() > 0 && sessionKey.trim().length() > 0) {
                    transactionType = Encryption3DES.get3DESMPinDecryptedString(transactionType, sessionKey, "px6pUAx1");
                }
                // Runs whether or not decryption happened, so the record holds either the
                // decrypted text or the value as received.
                result.setTransactionType(transactionType);

                String sourceTxnAmount = result.getSourceTxnAmount();
                if (sourceTxnAmount != null && sourceTxnAmount.trim().length() > 0 && sessionKey.trim().length() > 0) {
                    sourceTxnAmount = Encryption3DES.get3DESMPinDecryptedString(sourceTxnAmount, sessionKey, "px6pUAx1");
                }
                result.setSourceTxnAmount(sourceTxnAmount);

                String billingAmount = result.getBillingAmount();
                if (billingAmount != null && billingAmount.trim().length() > 0 && sessionKey.trim().length() > 0) {
                    billingAmount = Encryption3DES.get3DESMPinDecryptedString(billingAmount, sessionKey, "px6pUAx1");
                }
                result.setBillingAmount(billingAmount);

                String currencyCode = result.getCurrencyCode();
                if (currencyCode != null && currencyCode.trim().length() > 0 && sessionKey.trim().length() > 0) {
                    currencyCode = Encryption3DES.get3DESMPinDecryptedString(currencyCode, sessionKey, "px6pUAx1");
                }
                result.setCurrencyCode(currencyCode);

                String transactionCode = result.getTransactionCode();
                if (transactionCode != null && transactionCode.trim().length() > 0 && sessionKey.trim().length() > 0) {
                    transactionCode = Encryption3DES.get3DESMPinDecryptedString(transactionCode, sessionKey, "px6pUAx1");
                }
                result.setTransactionCode(transactionCode);

                // Records keep the order of the JSON array, so an empty array yields an empty list
                // rather than null.
                results.add(result);
            }

            return new ViewPaymentHistoryResponseBody(results);
        }
    }

    /**
     * One payment-history entry. Every field is a raw string, amounts and dates included, with no
     * parsing. Only BillingAmount, SourceTxnAmount, CurrencyCode, TransactionCode and
     * TransactionType are decrypted by the body's deserializer; the rest hold what the JSON
     * carried.
     */
    public class Result {

        @SerializedName("BillingAmount")
        private String billingAmount;
        @SerializedName("CurrencyCode")
        private String currencyCode;
        /**
         * The JSON key contains a slash, which Gson matches literally against the member name.
         */
        @SerializedName("Cheque/PymtRefNo")
        private String chequeNo;
        @SerializedName("LogicModule")
        private String logicModule;
        @SerializedName("PaymentMode")
        private String modeOfPay;
        @SerializedName("PaymentStatus")
        private String paymentStatus;
        @SerializedName("PostingDate")
        private String postingDate;
        @SerializedName("SourceTxnAmount")
        private String sourceTxnAmount;
        @SerializedName("TransactionCode")
        private String transactionCode;
        @SerializedName("TransactionDate")
        private String transactionDate;
        @SerializedName("TransactionNarration")
        private String transactionNarration;
        @SerializedName("TransactionType")
        private String transactionType;
        @SerializedName("BankName")
        private String bankName;
        @SerializedName("PaymentType")
        private String paymentType;

        public String getBillingAmount() {
            return billingAmount;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getLogicModule() {
            return logicModule;
        }

        public String getModeOfPay() {
            return modeOfPay;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getPostingDate() {
            return postingDate;
        }

        public String getSourceTxnAmount() {
            return sourceTxnAmount;
        }

        public String getTransactionCode() {
            return transactionCode;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionNarration() {
            return transactionNarration;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setBillingAmount(String billingAmount) {
            this.billingAmount = billingAmount;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setLogicModule(String logicModule) {
            this.logicModule = logicModule;
        }

        public void setModeOfPay(String modeOfPay) {
            this.modeOfPay = modeOfPay;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setPostingDate(String postingDate) {
            this.postingDate = postingDate;
        }

        public void setSourceTxnAmount(String sourceTxnAmount) {
            this.sourceTxnAmount = sourceTxnAmount;
        }

        public void setTransactionCode(String transactionCode) {
            this.transactionCode = transactionCode;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public void setTransactionNarration(String transactionNarration) {
            this.transactionNarration = transactionNarration;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }
    }

}
