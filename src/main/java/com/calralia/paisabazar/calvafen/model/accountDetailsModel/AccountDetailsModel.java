/*
 * Gson data classes for one account-details reply, which is nested three levels deep. The outer
 * object and Response each carry the same four keys (response, status, statusCode, statusMessage),
 * and Response's own response holds the Response_ profile. For
 * {"status":true,"response":{"status":true,"response":{"firstName":"A"}}},
 * getResponse().getResponse().getFirstName() gives "A". Any level whose key is missing or null in
 * the JSON is left null, so a caller walking down the chain must null-check each step.
 */
package com.calralia.paisabazar.calvafen.model.accountDetailsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountDetailsModel {
    /**
     * Holds the second envelope level, not the profile itself; it stays null when the key is
     * absent.
     */
    @SerializedName("response")
    @Expose
    private Response response;
    /**
     * Boxed Boolean, so a missing key leaves null and writing if (getStatus()) would throw a
     * NullPointerException on unboxing; Boolean.TRUE.equals(getStatus()) treats null as false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Gson's String adapter also reads JSON numbers as text, so a code sent as 200 arrives as
     * "200" and should be compared as a string.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("statusMessage")
    @Expose
    private String statusMessage;

    public Response getResponse() {
        return response;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Inner envelope with the same four keys as the outer class; its status and message are
     * separate values that may differ from the outer ones.
     */
    public class Response {

        /**
         * Points to the profile record, the third and last level.
         */
        @SerializedName("response")
        @Expose
        private Response_ response;
        @SerializedName("status")
        @Expose
        private Boolean status;
        @SerializedName("statusCode")
        @Expose
        private String statusCode;
        @SerializedName("statusMessage")
        @Expose
        private String statusMessage;

        public Response_ getResponse() {
            return response;
        }

        public Boolean getStatus() {
            return status;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        public void setResponse(Response_ response) {
            this.response = response;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

    }

    /**
     * Profile record. Every scalar field is a String, and Gson's String adapter also accepts JSON
     * numbers and booleans, so a flag sent as true or 1 reads as "true" or "1". Callers therefore
     * compare text rather than test booleans or do arithmetic.
     */
    public class Response_ {

        @SerializedName("addressLine1")
        @Expose
        private String addressLine1;
        @SerializedName("cityId")
        @Expose
        private String cityId;
        /**
         * Timestamps are kept as the raw text from the reply; no date parsing happens here.
         */
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        @SerializedName("dob")
        @Expose
        private String dob;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("employerName")
        @Expose
        private String employerName;
        @SerializedName("employmentTypeId")
        @Expose
        private String employmentTypeId;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("gender")
        @Expose
        private String gender;
        /**
         * These flags are text, so a check has to name the exact value the server sends, e.g.
         * "1".equals(getIsActive()).
         */
        @SerializedName("isActive")
        @Expose
        private String isActive;
        @SerializedName("isDeleted")
        @Expose
        private String isDeleted;
        @SerializedName("isEmailVerified")
        @Expose
        private String isEmailVerified;
        @SerializedName("isMobileVerified")
        @Expose
        private String isMobileVerified;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("mobilePhone")
        @Expose
        private String mobilePhone;
        /**
         * Text, not a number: it must be parsed before any arithmetic. For example,
         * Double.parseDouble("50000") gives 50000.0, while an empty string throws
         * NumberFormatException.
         */
        @SerializedName("monthlyIncome")
        @Expose
        private String monthlyIncome;
        @SerializedName("panId")
        @Expose
        private String panId;
        @SerializedName("pincode")
        @Expose
        private String pincode;
        @SerializedName("stateId")
        @Expose
        private String stateId;
        @SerializedName("subscription")
        @Expose
        private String subscription;
        @SerializedName("updatedAt")
        @Expose
        private String updatedAt;
        @SerializedName("userId")
        @Expose
        private String userId;
        /**
         * The explicit null means an absent key leaves null rather than an empty list. The
         * elements are typed Object, so Gson builds generic values for them, turning JSON objects
         * into maps and numbers into Double.
         */
        @SerializedName("addressDetails")
        @Expose
        private List<Object> addressDetails = null;
        /**
         * Same rules as addressDetails: null when absent, with generic map/number/string elements.
         */
        @SerializedName("phoneDetails")
        @Expose
        private List<Object> phoneDetails = null;

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this model.
         */
        public List<Object> getAddressDetails() {
            return addressDetails;
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDob() {
            return dob;
        }

        public String getEmail() {
            return email;
        }

        public String getEmployerName() {
            return employerName;
        }

        public String getEmploymentTypeId() {
            return employmentTypeId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getGender() {
            return gender;
        }

        public String getIsActive() {
            return isActive;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public String getIsEmailVerified() {
            return isEmailVerified;
        }

        public String getIsMobileVerified() {
            return isMobileVerified;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getMonthlyIncome() {
            return monthlyIncome;
        }

        public String getPanId() {
            return panId;
        }

        public List<Object> getPhoneDetails() {
            return phoneDetails;
        }

        public String getPincode() {
            return pincode;
        }

        public String getStateId() {
            return stateId;
        }

        public String getSubscription() {
            return subscription;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Gson sets fields directly by reflection and never calls these setters; they only serve
         * code that builds or edits a model by hand.
         */
        public void setAddressDetails(List<Object> addressDetails) {
            this.addressDetails = addressDetails;
        }

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmployerName(String employerName) {
            this.employerName = employerName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setIsEmailVerified(String isEmailVerified) {
            this.isEmailVerified = isEmailVerified;
        }

        public void setIsMobileVerified(String isMobileVerified) {
            this.isMobileVerified = isMobileVerified;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setMonthlyIncome(String monthlyIncome) {
            this.monthlyIncome = monthlyIncome;
        }

        public void setPanId(String panId) {
            this.panId = panId;
        }

        public void setPhoneDetails(List<Object> phoneDetails) {
            this.phoneDetails = phoneDetails;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public void setSubscription(String subscription) {
            this.subscription = subscription;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }
}
