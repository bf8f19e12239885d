/*
 * Carries a customer's gold holdings and contact details as parsed by Gson. Every @SerializedName
 * key equals its field name, and @Expose keeps each field in Gson setups that include only exposed
 * fields.
 */
package com.calralia.paisabazar.myaccount.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoldInvestmentDetails {

    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    /**
     * This is the only numeric field. A missing key leaves 0.0, so zero cannot be told apart from
     * absent, while the total balance and INR amount below stay strings that need parsing.
     */
    @SerializedName("sellableGoldBalance")
    @Expose
    private double sellableGoldBalance;
    @SerializedName("totalGoldAmountInInr")
    @Expose
    private String totalGoldAmountInInr;
    @SerializedName("totalGoldBalance")
    @Expose
    private String totalGoldBalance;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("emailId")
    @Expose
    private String emailId;

    public String getCustomerId() {
        return customerId;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPincode() {
        return pincode;
    }

    /**
     * Returns the primitive double, never null.
     */
    public double getSellableGoldBalance() {
        return sellableGoldBalance;
    }

    public String getTotalGoldAmountInInr() {
        return totalGoldAmountInInr;
    }

    /**
     * Returned as text, so comparing it with getSellableGoldBalance needs a parse; for example,
     * "2.5" becomes 2.5.
     */
    public String getTotalGoldBalance() {
        return totalGoldBalance;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setSellableGoldBalance(double sellableGoldBalance) {
        this.sellableGoldBalance = sellableGoldBalance;
    }

    public void setTotalGoldAmountInInr(String totalGoldAmountInInr) {
        this.totalGoldAmountInInr = totalGoldAmountInInr;
    }

    public void setTotalGoldBalance(String totalGoldBalance) {
        this.totalGoldBalance = totalGoldBalance;
    }
}
