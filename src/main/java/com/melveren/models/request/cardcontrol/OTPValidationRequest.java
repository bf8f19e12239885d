/*
 * Sends the OTP a user entered back for validation. setOtp and setRequestId encrypt their argument
 * through PayloadCipher.encrypt before storing it, while channelId is kept as given. toJson places
 * all three values under "OTPValidationRequestBody" in the order channelId, requestId, otp.
 */
package com.melveren.models.request.cardcontrol;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import security.pin.PinEncryptor;

// Class to handle all the information in OTPValidationRequestBody Json Body
public class OTPValidationRequest extends BaseRequest {
    @SerializedName("channelId")
    private String channelId;

    @SerializedName("otp")
    private String otp;
    @SerializedName("requestId")
    private String requestId;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Each call replaces the stored value with new ciphertext, and the plain OTP is not kept in
     * the object.
     */
    public void setOtp(String otp) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.otp = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor,otp);
    }

    public void setRequestId(String requestId) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.requestId = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor,requestId);
    }

    public String toJson() {
        return "{\"OTPValidationRequestBody\":{\"channelId\":\"" + this.channelId + "\",\"requestId\":\"" + this.requestId + "\",\"otp\":\"" + this.otp + "\"}}";
    }
}
