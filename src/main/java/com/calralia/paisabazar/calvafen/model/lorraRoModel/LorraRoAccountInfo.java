/*
 * Stores one credit account's details as seventeen strings, covering name, type, status, balance,
 * utilisation, limit, age, open date and reporting time, and round-trips them through an Android
 * Parcel. writeToParcel writes each field with writeString and the Parcel constructor reads them
 * in the same sequence, so a field's position in that sequence is all that links a written value
 * to the field that receives it. No class name is written, which is why this type is read as part
 * of a typed list through its CREATOR. Getters and setters only store and return the strings;
 * nothing here parses or checks them.
 */
package com.calralia.paisabazar.calvafen.model.lorraRoModel;

import android.os.Parcel;
import android.os.Parcelable;

public class LorraRoAccountInfo implements Parcelable {
    private String accountName;
    private String accountType;
    private String paymentStatus;
    private String applicationCreditReportAccountId;
    /**
     * Separate from accountDiscription below: each has its own getter, setter and Parcel slot, and
     * setting one never changes the other.
     */
    private String accountDescription;
    private String accountStatus;
    /**
     * Held as a string despite the name; no conversion to a number happens in this class.
     */
    private String delayedPaymentInNumber;
    private String balance;
    private String reportedOn;
    private String creditUtilization;
    private String creditUtilizationInNumber;
    private String creditLimitAmount;
    private String accountAge;
    /**
     * Occupies slot 14 of the Parcel sequence, while accountDescription occupies slot 5; both must
     * stay in those places on both sides.
     */
    private String accountDiscription;
    private String accountOpenDate;
    private String accountAgeInMonths;
    /**
     * Stored as a string; any parsing into a time value happens outside this class.
     */
    private String reportedOnInTimestamp;

    /**
     * Reads the seventeen strings in write order. For example, the fifth string read becomes
     * accountDescription and the fourteenth becomes accountDiscription, so reordering only one
     * method would swap or shift these and every later value.
     */
    public LorraRoAccountInfo(Parcel in) {
        accountName = in.readString();
        accountType = in.readString();
        paymentStatus = in.readString();
        applicationCreditReportAccountId = in.readString();
        accountDescription = in.readString();
        accountStatus = in.readString();
        delayedPaymentInNumber = in.readString();
        balance = in.readString();
        reportedOn = in.readString();
        creditUtilization = in.readString();
        creditUtilizationInNumber = in.readString();
        creditLimitAmount = in.readString();
        accountAge = in.readString();
        accountDiscription = in.readString();
        accountOpenDate = in.readString();
        accountAgeInMonths = in.readString();
        reportedOnInTimestamp = in.readString();
    }

    /**
     * Slot order: name, type, payment status, account id, description, status, delayed payments,
     * balance, reported on, utilisation, utilisation number, limit, age, second description, open
     * date, age in months, reported timestamp.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeString(accountType);
        dest.writeString(paymentStatus);
        dest.writeString(applicationCreditReportAccountId);
        dest.writeString(accountDescription);
        dest.writeString(accountStatus);
        dest.writeString(delayedPaymentInNumber);
        dest.writeString(balance);
        dest.writeString(reportedOn);
        dest.writeString(creditUtilization);
        dest.writeString(creditUtilizationInNumber);
        dest.writeString(creditLimitAmount);
        dest.writeString(accountAge);
        dest.writeString(accountDiscription);
        dest.writeString(accountOpenDate);
        dest.writeString(accountAgeInMonths);
        dest.writeString(reportedOnInTimestamp);
    }

    /**
     * Leaves all seventeen fields null; values come only from the setters.
     */
    public LorraRoAccountInfo(){

    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by createTypedArrayList in CreditReportFactorInformation, since the typed list carries
     * no class names; it must keep this exact name and stay public, static and final.
     */
    public static final Creator<LorraRoAccountInfo> CREATOR = new Creator<LorraRoAccountInfo>() {
        @Override
        public LorraRoAccountInfo createFromParcel(Parcel in) {
            return new LorraRoAccountInfo(in);
        }

        @Override
        public LorraRoAccountInfo[] newArray(int size) {
            return new LorraRoAccountInfo[size];
        }
    };

    public String getAccountAge() {
        return accountAge;
    }

    public String getAccountAgeInMonths() {
        return accountAgeInMonths;
    }

    /**
     * Returns the field at slot 5, not the one returned by getAccountDiscription.
     */
    public String getAccountDescription() {
        return accountDescription;
    }

    /**
     * Returns the field at slot 14, independent of getAccountDescription.
     */
    public String getAccountDiscription() {
        return accountDiscription;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountOpenDate() {
        return accountOpenDate;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getApplicationCreditReportAccountId() {
        return applicationCreditReportAccountId;
    }

    public String getBalance() {
        return balance;
    }

    public String getCreditLimitAmount() {
        return creditLimitAmount;
    }

    public String getCreditUtilization() {
        return creditUtilization;
    }

    public String getCreditUtilizationInNumber() {
        return creditUtilizationInNumber;
    }

    public String getDelayedPaymentInNumber() {
        return delayedPaymentInNumber;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getReportedOn() {
        return reportedOn;
    }

    public String getReportedOnInTimestamp() {
        return reportedOnInTimestamp;
    }

    public void setAccountAge(String accountAge) {
        this.accountAge = accountAge;
    }

    public void setAccountAgeInMonths(String accountAgeInMonths) {
        this.accountAgeInMonths = accountAgeInMonths;
    }

    public void setAccountDescription(String accountDescription) {
        this.accountDescription = accountDescription;
    }

    /**
     * Changes only this field; accountDescription keeps its own value.
     */
    public void setAccountDiscription(String accountDiscription) {
        this.accountDiscription = accountDiscription;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountOpenDate(String accountOpenDate) {
        this.accountOpenDate = accountOpenDate;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setApplicationCreditReportAccountId(String applicationCreditReportAccountId) {
        this.applicationCreditReportAccountId = applicationCreditReportAccountId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCreditLimitAmount(String creditLimitAmount) {
        this.creditLimitAmount = creditLimitAmount;
    }

    public void setCreditUtilization(String creditUtilization) {
        this.creditUtilization = creditUtilization;
    }

    public void setCreditUtilizationInNumber(String creditUtilizationInNumber) {
        this.creditUtilizationInNumber = creditUtilizationInNumber;
    }

    public void setDelayedPaymentInNumber(String delayedPaymentInNumber) {
        this.delayedPaymentInNumber = delayedPaymentInNumber;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setReportedOn(String reportedOn) {
        this.reportedOn = reportedOn;
    }

    public void setReportedOnInTimestamp(String reportedOnInTimestamp) {
        this.reportedOnInTimestamp = reportedOnInTimestamp;
    }
}
