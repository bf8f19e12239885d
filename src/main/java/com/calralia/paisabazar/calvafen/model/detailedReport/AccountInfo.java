/*
 * Bean describing one account entry of a detailed report: nine string fields plus an int image id,
 * each with a plain getter and setter and no validation. toString builds a one-line dump of the
 * string fields.
 */
package com.calralia.paisabazar.calvafen.model.detailedReport;

public class AccountInfo {

    private String accountName;

    private String accountNumber;

    private String accountDiscription;

    private String accountStatus;

    private String accountSign;

    /**
     * missedPayment and accountSequenceId are kept as strings, so no numeric check or conversion
     * happens in this class.
     */
    private String missedPayment;

    private String accountSequenceId;

    private String accountType;

    private String applicationCreditReportAccountId;

    /**
     * imageId is a primitive int, so it is 0 until setImageId is called, and it is the only field
     * left out of toString.
     */
    private int imageId;

    @Override
    public String toString() {
        return "ClassPojo [accountName = " + accountName + ", accountNumber = " + accountNumber + ", accountDiscription = " + accountDiscription + ", accountStatus = " + accountStatus + ", accountSign = " + accountSign + ", missedPayment = " + missedPayment + ", accountSequenceId = " + accountSequenceId + ", accountType = " + accountType + ", applicationCreditReportAccountId = " + applicationCreditReportAccountId + "]";
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * Setters replace the stored value with no null or format check, so each getter returns
     * exactly what was last set, or null if it was never set.
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountDiscription() {
        return accountDiscription;
    }

    public void setAccountDiscription(String accountDiscription) {
        this.accountDiscription = accountDiscription;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAccountSign() {
        return accountSign;
    }

    public void setAccountSign(String accountSign) {
        this.accountSign = accountSign;
    }

    public String getMissedPayment() {
        return missedPayment;
    }

    public void setMissedPayment(String missedPayment) {
        this.missedPayment = missedPayment;
    }

    public String getAccountSequenceId() {
        return accountSequenceId;
    }

    public void setAccountSequenceId(String accountSequenceId) {
        this.accountSequenceId = accountSequenceId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getApplicationCreditReportAccountId() {
        return applicationCreditReportAccountId;
    }

    public void setApplicationCreditReportAccountId(String applicationCreditReportAccountId) {
        this.applicationCreditReportAccountId = applicationCreditReportAccountId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
