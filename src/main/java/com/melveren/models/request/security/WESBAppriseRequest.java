/*
 * Builds the WESBAppriseRequest body from a channel ID, mobile number, card number and customer
 * number. The last three are encrypted by their setters through PayloadCipher.encrypt, using the
 * PinEncryptor and DeviceUtils singletons. The channel ID is stored as given. There are no
 * getters, so toJson is the only output.
 */
package com.melveren.models.request.security;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class WESBAppriseRequest extends BaseRequest {

    @SerializedName("ChannelId")
    private String channelId;

    @SerializedName("Mobile")
    private String mobile;

    @SerializedName("CardNo")
    private String cardNo;

    @SerializedName("CustomerNo")
    private String customerNo;

    /**
     * For a 16-digit card, the text that gets encrypted is 19 characters long: three zeros
     * followed by the digits. This is the same padding CardAuthRequest applies.
     */
    public void setCardNo(String cardNo) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        // The card number is prefixed with "000" before encryption
        String cardNumberWithPadding = "000" + cardNo;
        this.cardNo = PayloadCipher.encrypt(deviceUtils, pinEncryptor, cardNumberWithPadding);
    }

    public void setCustomerNo(String customerNo) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        this.customerNo = PayloadCipher.encrypt(deviceUtils, pinEncryptor, customerNo);
    }

    public void setMobile(String mobile) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        this.mobile = PayloadCipher.encrypt(deviceUtils, pinEncryptor, mobile);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * customerNo is passed to RequestJsonBuilder.build separately from the rest, along with the
     * closing braces. Any unset field appended to the StringBuilder is written as the text null.
     */
    public String toJson() {
        return RequestJsonBuilder.build(new StringBuilder("{")
                .append("\"WESBAppriseRequest\":{")
                .append("\"ChannelId\":\"").append(channelId).append("\",")
                .append("\"Mobile\":\"").append(mobile).append("\",")
                .append("\"CardNo\":\"").append(cardNo).append("\",")
                .append("\"CustomerNo\":\""), customerNo, "\"}}");
    }

}
