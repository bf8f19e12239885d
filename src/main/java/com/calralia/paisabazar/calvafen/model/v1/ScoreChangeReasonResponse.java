/*
 * Maps a score change JSON reply to Java objects: a status flag, code and message, plus a response
 * holding four lists, which are new accounts and hard enquiries from the last 90 days, accounts
 * with a payment status in the latest report, and ScoreChangeReason entries. Each @SerializedName
 * fixes the JSON key, so a Java field can be renamed without changing the wire format. @Expose
 * keeps the field when Gson is built to skip unmarked fields. The nested row types have getters
 * only and are filled by deserialization, while the top level also has setters.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScoreChangeReasonResponse {
    /**
     * Read from the JSON key "response"; stays null when the reply has no such key.
     */
    @SerializedName("response")
    @Expose
    private Response response;
    /**
     * Boxed Boolean, so a missing "status" key leaves null rather than false; check for null
     * before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("statusMessage")
    @Expose
    private String statusMessage;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * One row of the DPDInLatestReport list: account name, account type and payment status,
     * exposed through getters only.
     */
    public class DPDInLatestReport {

        @SerializedName("accountName")
        @Expose
        private String accountName;
        @SerializedName("accountType")
        @Expose
        private String accountType;
        @SerializedName("paymentStatus")
        @Expose
        private String paymentStatus;

        public String getAccountName() {
            return accountName;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

    }

    /**
     * One hard enquiry from the last 90 days: request date, enquiry reason and subscriber name.
     */
    public class Last90DaysHardEnquiry {

        @SerializedName("dateOfRequest")
        @Expose
        private String dateOfRequest;
        @SerializedName("enquiryReason")
        @Expose
        private String enquiryReason;
        @SerializedName("subscriberName")
        @Expose
        private String subscriberName;

        public String getDateOfRequest() {
            return dateOfRequest;
        }

        public String getEnquiryReason() {
            return enquiryReason;
        }

        public String getSubscriberName() {
            return subscriberName;
        }

    }

    /**
     * One account opened in the last 90 days: account type, date opened and subscriber name.
     */
    public class Last90DaysNewAccount {

        @SerializedName("accountType")
        @Expose
        private String accountType;
        @SerializedName("dateOpened")
        @Expose
        private String dateOpened;
        @SerializedName("subscriberName")
        @Expose
        private String subscriberName;

        public String getAccountType() {
            return accountType;
        }

        public String getDateOpened() {
            return dateOpened;
        }

        public String getSubscriberName() {
            return subscriberName;
        }

    }

    /**
     * Body under the "response" key. Each list starts null and stays null when its key is absent,
     * so callers must check before iterating.
     */
    public class Response {

        @SerializedName("last90DaysNewAccounts")
        @Expose
        private List<Last90DaysNewAccount> last90DaysNewAccounts = null;
        @SerializedName("last90DaysHardEnquiries")
        @Expose
        private List<Last90DaysHardEnquiry> last90DaysHardEnquiries = null;
        /**
         * The JSON key starts with capitals while the field starts lowercase; the annotation joins
         * the two.
         */
        @SerializedName("DPDInLatestReport")
        @Expose
        private List<DPDInLatestReport> dPDInLatestReport = null;

        /**
         * Public and without a getter, unlike the other three lists, so it is read directly as a
         * field.
         */
        @SerializedName("scoreChangeReasons")
        @Expose
        public List<ScoreChangeReason> scoreChangeReasons = null;

        public List<Last90DaysNewAccount> getLast90DaysNewAccounts() {
            return last90DaysNewAccounts;
        }

        public List<Last90DaysHardEnquiry> getLast90DaysHardEnquiries() {
            return last90DaysHardEnquiries;
        }

        public List<DPDInLatestReport> getDPDInLatestReport() {
            return dPDInLatestReport;
        }

    }
}
