/*
 * Holds the account number and statement indicator for a statement-preference request, encrypting
 * each value as it is set and writing both into a fixed JSON body. The setters encrypt through
 * PayloadCipher with the shared PinEncryptor and DeviceUtils instances, so the fields only ever
 * hold cipher text. toJson puts both values under setStatementPreferenceRequestBody and writes
 * accountNo under the key accountNumber.
 */
package com.melveren.models.request.statement;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class EStatementRequest extends BaseRequest {

    @SerializedName("statementIndicator")
    private String statementIndicator;
    @SerializedName("accountNo")
    private String accountNo;

    public EStatementRequest() {
        //empty constructor
    }

    public String getStatementIndicator() {
        return statementIndicator;
    }

    public void setStatementIndicator(String s) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.statementIndicator = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, s);
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String comn) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.accountNo = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, comn);
    }
    @Override
    public String toJson() {

        // accountNo is appended directly, while statementIndicator and the closing braces are
        // handed to RequestJsonBuilder.finish to complete the string.
        return RequestJsonBuilder.finish(new StringBuilder("{\"setStatementPreferenceRequestBody\":{\"accountNumber\":\"")
                .append(accountNo).append("\",\"statementIndicator\":\""), statementIndicator, "\"}}");
    }

}
