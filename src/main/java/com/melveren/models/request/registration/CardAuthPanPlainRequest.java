/*
 * Holds card authentication values exactly as the caller gives them and writes them as a JSON
 * request body. None of the setters encrypts anything: each stores its argument unchanged. toJson
 * reads the card number, expiry month and year, DOB, device ID and device limit flag, so all six
 * should be set before it is called. The four *Plain fields can be set and read through their
 * accessors, but toJson never writes them.
 */
package com.melveren.models.request.registration;

import com.google.gson.annotations.SerializedName;

import json.RequestJsonBuilder;

public class CardAuthPanPlainRequest {

    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("ExpMonth")
    private String expMonth;
    @SerializedName("ExpYear")
    private String expYear;
    @SerializedName("DOB")
    private String dOB;
    @SerializedName("DeviceID")
    private String deviceID;
    @SerializedName("DeviceLimitCheck")
    private String deviceLimitCheck;

    /**
     * These fields carry no annotation and are not part of the toJson body; they can only be read
     * back through their getters.
     */
    private String cardNumberPlain;
    private String expMonthPlain;
    private String expYearPlain;
    private String dOBPlain;

    public String toJson() {
        // The body is built by hand, not from the annotations. The root key is
        // CardAuthPanRequestBody, and ExpMonth and ExpYear sit inside a nested CardExpiry object.
        // StringBuilder writes any unset field appended here as the text null. The last value,
        // deviceLimitCheck, goes to RequestJsonBuilder.build as a separate argument, along with
        // the closing braces.
        return RequestJsonBuilder.build(new StringBuilder("{")
                .append("\"CardAuthPanRequestBody\":{")
                .append("\"CardNumber\":\"").append(cardNumber).append("\",")
                .append("\"CardExpiry\":{")
                .append("\"ExpMonth\":\"").append(expMonth).append("\",")
                .append("\"ExpYear\":\"").append(expYear).append("\"},")
                .append("\"DOB\":\"").append(dOB).append("\",")
                .append("\"DeviceID\":\"").append(deviceID).append("\",")
                .append("\"DeviceLimitCheck\":\""), deviceLimitCheck, "\"}}");
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardNumberPlain() {
        return cardNumberPlain;
    }


    public String getDeviceID() {
        return deviceID;
    }


    public String getDeviceLimitCheck() {
        return deviceLimitCheck;
    }


    public String getExpMonth() {
        return expMonth;
    }

    public String getExpMonthPlain() {
        return expMonthPlain;
    }


    public String getExpYear() {
        return expYear;
    }

    public String getExpYearPlain() {
        return expYearPlain;
    }


    public String getdOB() {
        return dOB;
    }

    public String getdOBPlain() {
        return dOBPlain;
    }


    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardNumberPlain(String cardNumberPlain) {
        this.cardNumberPlain = cardNumberPlain;
    }


    /**
     * The setter is named setDeviceId while the getter is getDeviceID; both use the same field.
     */
    public void setDeviceId(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceLimitCheck(String deviceLimitCheck) {
        this.deviceLimitCheck = deviceLimitCheck;
    }

    public void setDob(String dOB) {
        this.dOB = dOB;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public void setExpMonthPlain(String expMonthPlain) {
        this.expMonthPlain = expMonthPlain;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public void setExpYearPlain(String expYearPlain) {
        this.expYearPlain = expYearPlain;
    }

    public void setdOBPlain(String dOBPlain) {
        this.dOBPlain = dOBPlain;
    }


}
