/*
 * Builds the balance inquiry request body. The card number is padded and encrypted at the moment
 * it is set, and toJson serialises the object's fields with Gson inside a getBalanceInqRequestBody
 * wrapper.
 */
package com.melveren.models.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import security.pin.PinEncryptor;

public class GetBalanceRequest extends BaseRequest {

    @SerializedName("CardNo")
    private String cardNo;

    @SerializedName("isCache")
    private boolean isCache;

    /**
     * Prefixes "000" before encrypting, so "1234" is encrypted as "0001234". Each call works on
     * its new argument, not on the stored ciphertext.
     */
    public void setCardNo(String cardNo) {
        this.cardNo = "000" + cardNo;
        this.cardNo = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), this.cardNo);
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    public String toJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.disableHtmlEscaping().create();

        // Gson also includes fields inherited from BaseRequest, and by default leaves out null
        // fields such as an unset card number.
        return "{\"getBalanceInqRequestBody\":" + gson.toJson(this) + "}";

    }
}
