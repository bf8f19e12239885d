/*
 * Carries the user-validation fields of the credit-line flow and writes them as JSON under the
 * same wrapper key as the debit request. The setters for card end digits, card number, customer
 * number and mobile number encrypt through PayloadCipher with the DeviceUtils and PinEncryptor
 * singletons. Auth flag, partner id and amount are kept as passed. toJson appends the fields in a
 * fixed order and passes the amount, with the closing characters, to RequestJsonBuilder.build.
 */
package com.melveren.models.request.creditline;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;
import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class CLValidateUserRequest extends BaseRequest {

    @SerializedName("AuthFlag")
    private String authFlag;

    @SerializedName("CustomerNumber")
    private String customerNo;

    @SerializedName("CardEndDigits")
    private String cardEndDigits;

    @SerializedName("MobileNumber")
    private String mobileNo;

    @SerializedName("Cardnumber")
    private String cardNo;

    @SerializedName("Partner_Id")
    private String partnerId;

    @SerializedName("Amount")
    private String amount;

    /**
     * The getters for the four encrypted fields return the stored ciphertext, so reading one back
     * does not give the digits that were set.
     */
    public void setCardEndDigits(String cardEndDigits) {
        this.cardEndDigits = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), cardEndDigits);
    }

    public void setCardNo(String cardNo) {
        this.cardNo = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), cardNo);
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), customerNo);
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), mobileNo);
    }

    public String getAuthFlag() {
        return authFlag;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getCardEndDigits() {
        return cardEndDigits;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Stored as given, and AuthFlag, Partner_Id and Amount are the only fields of this request
     * that toJson writes unencrypted.
     */
    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * StringBuilder.append renders a null String as null, so a field never set shows up in quotes
     * that way: with no partner id, the output holds "Partner_Id":"null".
     */
    @Override
    public String toJson() {
        final StringBuilder builder = new StringBuilder();
        builder.append("{\"rblCC_PartnerOnusDebit_RequestBody\":{")
                .append("\"AuthFlag\":\"")
                .append(authFlag)
                .append("\",")
                .append("\"CustomerNumber\":\"")
                .append(customerNo)
                .append("\",")
                .append("\"CardEndDigits\":\"")
                .append(cardEndDigits)
                .append("\",")
                .append("\"MobileNumber\":\"")
                .append(mobileNo)
                .append("\",")
                .append("\"Cardnumber\":\"")
                .append(cardNo)
                .append("\",")
                .append("\"Partner_Id\":\"")
                .append(partnerId)
                .append("\",")
                .append("\"Amount\":\"");

        // Amount is written last, so it is the value handed to RequestJsonBuilder.build together
        // with the closing quote and two braces.
        return RequestJsonBuilder.build(builder, amount, "\"}}");

    }
}
