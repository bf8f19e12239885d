/*
 * Carries the card number for a spend enquiry, encrypting it in setCardNo and writing it by hand
 * into an EmbosserRestSpendEnquiryRequestBody JSON object.
 */
package com.melveren.models.request.cardcontrol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import security.pin.PinEncryptor;

public class EmbosserRestSpendEnquiryRequest extends BaseRequest {

    /**
     * The field is public, so a direct assignment skips the encryption in setCardNo, and toJson
     * then writes that value as given.
     */
    @SerializedName("Card_No")
    @Expose
    public String cardNo;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
        this.cardNo = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), this.cardNo);
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * The Gson annotations do not shape this output. An unset card number is written as "null",
     * and the value is inserted without escaping.
     */
    public String toJson() {
        String request = "{\"EmbosserRestSpendEnquiryRequestBody\":{\"Card_No\":\"" + cardNo + "\"" +
                "}" +
                "}";

        return request;
    }
}
