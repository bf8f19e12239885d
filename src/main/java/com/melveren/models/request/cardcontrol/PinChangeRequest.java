/*
 * Builds the PIN change request. setCardNumber, setOtpRefNo and setPin encrypt their argument with
 * PayloadCipher.encrypt, while setOtp stores the OTP unchanged. toJson nests the four values under
 * "CCPinChngGenRequestBody" and then "Generation", in the order CardNumber, PIN, OTP, OTPREFNO.
 */
package com.melveren.models.request.cardcontrol;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import security.pin.PinEncryptor;

/**
 * The fields are public, so assigning one directly skips the encryption its setter applies.
 */
public class PinChangeRequest extends BaseRequest {
    @SerializedName("CardNumber")
    public String cardNumber;
    @SerializedName("OTP")
    public String otp;
    @SerializedName("OTPREFNO")
    public String otpRefNo;
    @SerializedName("PIN")
    public String pin;

    public void setCardNumber(String cardNumber) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.cardNumber = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor, cardNumber);
    }

    public void setOtpRefNo(String otpRefNo) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.otpRefNo = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor, otpRefNo);
    }

    public void setPin(String pin) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.pin = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor, pin);
    }

    public PinChangeRequest() {
    }

    /**
     * The OTP is the only one of the four values that this class does not encrypt, so it enters
     * the body exactly as passed.
     */
    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String toJson() {
        return "{\"CCPinChngGenRequestBody\":{\"Generation\":{\"CardNumber\":\"" + this.cardNumber + "\",\"PIN\":\"" + this.pin + "\",\"OTP\":\"" + this.otp + "\",\"OTPREFNO\":\"" + this.otpRefNo + "\"}}}";
    }
}
