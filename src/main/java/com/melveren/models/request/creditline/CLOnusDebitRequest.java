/*
 * Holds the fields of a credit-line debit to a beneficiary account and writes them out as a nested
 * JSON string by hand. Five setters pass their value through PayloadCipher.encrypt with the
 * DeviceUtils and PinEncryptor singletons and keep only the result: OTP reference, OTP, IFSC code,
 * account number and beneficiary mobile. The other setters store the value as given. toJson writes
 * every field under one wrapper object and escapes only the plain-text fields. It then hands the
 * final value and the closing characters to RequestJsonBuilder.build.
 */
package com.melveren.models.request.creditline;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;
import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class CLOnusDebitRequest extends BaseRequest {

    /**
     * Holds ciphertext once setOtpReferenceNo has run, and the getter returns that encrypted form
     * rather than the reference that was passed in.
     */
    @SerializedName("OtpRefNum")
    private String otpReferenceNo;

    @SerializedName("OTP")
    private String otp;

    @SerializedName("ReferenceID")
    private String referenceId;

    @SerializedName("BeneIFSCCode")
    private String beneIFSCCode;

    @SerializedName("BeneAcctNum")
    private String beneAcctNum;

    @SerializedName("PartnerCode")
    private String partnerCode;

    @SerializedName("PlanID")
    private String planId;

    @SerializedName("beneficiarymobilenumber")
    private String beneficiaryMobileNumber;

    @SerializedName("beneficiarymailid")
    private String beneficiaryMailId;

    @SerializedName("beneficiarybank")
    private String beneficiaryBank;

    @SerializedName("beneficiaryname")
    private String beneficiaryName;

    @SerializedName("BenAddress")
    private String beneficiaryAddress;

    @SerializedName("TranDesc")
    private String transDescription;

    /**
     * Each call encrypts its argument afresh, so feeding a getter's result back into a setter
     * would encrypt an already encrypted value.
     */
    public void setOtpReferenceNo(String otpReferenceNo) {
        this.otpReferenceNo = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), otpReferenceNo);
    }

    public void setOtp(String otp) {
        this.otp = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), otp);
    }

    public void setBeneIFSCCode(String beneIFSCCode) {
        this.beneIFSCCode = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), beneIFSCCode);
    }

    public void setBeneAcctNum(String beneAcctNum) {
        this.beneAcctNum = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), beneAcctNum);
    }

    public void setBeneficiaryMobileNumber(String beneficiaryMobileNumber) {
        this.beneficiaryMobileNumber = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), beneficiaryMobileNumber);
    }

    public String getOtpReferenceNo() {
        return otpReferenceNo;
    }

    public String getOtp() {
        return otp;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getBeneIFSCCode() {
        return beneIFSCCode;
    }

    public String getBeneAcctNum() {
        return beneAcctNum;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPlanId() {
        return planId;
    }

    public String getBeneficiaryMobileNumber() {
        return beneficiaryMobileNumber;
    }

    public String getBeneficiaryMailId() {
        return beneficiaryMailId;
    }

    public String getBeneficiaryBank() {
        return beneficiaryBank;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public String getTransDescription() {
        return transDescription;
    }

    /**
     * Stored unencrypted, and toJson runs it through escapeJson before writing it.
     */
    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setBeneficiaryMailId(String beneficiaryMailId) {
        this.beneficiaryMailId = beneficiaryMailId;
    }

    public void setBeneficiaryBank(String beneficiaryBank) {
        this.beneficiaryBank = beneficiaryBank;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setTransDescription(String transDescription) {
        this.transDescription = transDescription;
    }

    // Escapes characters that would otherwise break out of a JSON string value.
    private static String escapeJson(String value) {
        // A null input stays null, and StringBuilder.append then writes the four letters null, so
        // an unset field comes out as "ReferenceID":"null".
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first. If quotes were escaped first, the backslash just added
        // would be doubled too: a"b would become a\\"b instead of a\"b, which ends the JSON string
        // early.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @Override
    public String toJson() {

        final StringBuilder builder = new StringBuilder();
        // Opens the outer wrapper object and the inner object. Each field except the last ends
        // with the quote-comma separator, and the TranDesc key is left open for its value.
        builder.append("{\"rblCC_PartnerOnusDebit_RequestBody\":{")
                .append("\"OtpRefNum\":\"")
                .append(otpReferenceNo)
                .append("\",")
                .append("\"OTP\":\"")
                .append(otp)
                .append("\",")
                .append("\"ReferenceID\":\"")
                .append(escapeJson(referenceId))
                .append("\",")
                .append("\"BeneIFSCCode\":\"")
                .append(beneIFSCCode)
                .append("\",")
                .append("\"BeneAcctNum\":\"")
                .append(beneAcctNum)
                .append("\",")
                .append("\"PartnerCode\":\"")
                .append(escapeJson(partnerCode))
                .append("\",")
                .append("\"PlanID\":\"")
                .append(escapeJson(planId))
                .append("\",")
                .append("\"beneficiarymobilenumber\":\"")
                .append(beneficiaryMobileNumber)
                .append("\",")
                .append("\"beneficiarymailid\":\"")
                .append(escapeJson(beneficiaryMailId))
                .append("\",")
                .append("\"beneficiarybank\":\"")
                .append(escapeJson(beneficiaryBank))
                .append("\",")
                .append("\"beneficiaryname\":\"")
                .append(escapeJson(beneficiaryName))
                .append("\",")
                .append("\"BenAddress\":\"")
                .append(escapeJson(beneficiaryAddress))
                .append("\",")
                .append("\"TranDesc\":\"");

        // The last value and the suffix, which closes the string, the inner object and the outer
        // object, go to RequestJsonBuilder.build instead of being appended here, and its result is
        // what callers receive.
        return RequestJsonBuilder.build(builder, escapeJson(transDescription), "\"}}");
    }
}
