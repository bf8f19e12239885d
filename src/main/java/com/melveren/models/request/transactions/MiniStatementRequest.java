/*
 * Describes a mini-statement query by account, type and date. Each setter encrypts its value
 * through PayloadCipher before storing it, so the getters and toJson see only cipher text. toJson
 * places the three values under MiniStatementRequestBody.
 */
package com.melveren.models.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class MiniStatementRequest extends BaseRequest {

    @SerializedName("Account")
    private String account;

    @SerializedName("Type")
    private String type;

    @SerializedName("Date")
    private String date;


    public String getAccount() {
        return account;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    /**
     * The parameter is the plain account value; only its encrypted form is kept.
     */
    public void setAccount(String comn) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.account = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, comn);
    }

    public void setType(String type) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.type = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, type);
    }

    public void setDate(String date) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.date = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, date);
    }

    public MiniStatementRequest() {
    }
    @Override
    public String toJson() {

        // account and type are appended directly, while date and the closing braces are handed to
        // RequestJsonBuilder.finish to complete the body.
        return RequestJsonBuilder.finish(new StringBuilder("{\"MiniStatementRequestBody\":{\"Account\":\"").append(account)
                .append("\",\"Type\":\"").append(type).append("\",\"Date\":\""), date, "\"}}");
    }

}
