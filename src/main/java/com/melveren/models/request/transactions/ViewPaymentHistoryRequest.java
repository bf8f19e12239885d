/*
 * Prepares a payment-history request for one card. setCardNumber pads the card number with three
 * leading zeros and encrypts it through PayloadCipher, while the dates and range bounds are stored
 * as given. toJson writes CardNumber, FromDate and ToDate under viewPaymentHistoryRequestBody.
 */
package com.melveren.models.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import org.json.JSONObject;
import security.pin.PinEncryptor;

public class ViewPaymentHistoryRequest extends BaseRequest {


    @SerializedName("CardNumber")
    private String CardNumber;

    @SerializedName("FromDate")
    private String FromDate;

    @SerializedName("ToDate")
    private String ToDate;

    @SerializedName("FromRange")
    private String FromRange;

    @SerializedName("ToRange")
    private String ToRange;


    public String getCardNumber() {
        return CardNumber;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getFromRange() {
        return FromRange;
    }

    public String getToDate() {
        return ToDate;
    }

    public String getToRange() {
        return ToRange;
    }

    public void setCardNumber(String comn) {
        PinEncryptor pe = PinEncryptor.getInstance();
        StringBuilder cardNo = new StringBuilder();
        // With "5678", the value encrypted is "0005678", and getCardNumber then returns cipher
        // text rather than the padded number.
        cardNo.append("000").append(comn);
        this.CardNumber = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, cardNo.toString());
    }

    public void setFromDate(String fromDate) {
        this.FromDate = fromDate;
    }

    public void setFromRange(String fromRange) {
        this.FromRange = fromRange;
    }

    public void setToDate(String toDate) {
        this.ToDate = toDate;
    }

    public void setToRange(String toRange) {
        this.ToRange = toRange;
    }

    public ViewPaymentHistoryRequest() {
    }
    @Override
    public String toJson() {

        // CardNumber and FromDate are escaped by jsonText here, while ToDate and the closing
        // braces are handed to RequestJsonBuilder.finish.
        return RequestJsonBuilder.finish(new StringBuilder("{\"viewPaymentHistoryRequestBody\":{\"CardNumber\":\"").append(jsonText(CardNumber))
                .append("\",\"FromDate\":\"").append(jsonText(FromDate)).append("\",\"ToDate\":\""), ToDate, "\"}}");
    }

    /**
     * Strips the quotes that JSONObject.quote adds so the escaped value fits between the literal
     * quotes in toJson; null becomes the text null.
     */
    private static String jsonText(String value) {
        if (value == null) {
            return "null";
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

}
