/*
 * Builds the request that creates an MPIN. The MPIN, OTP reference number, OTP, customer number
 * and device ID each pass through PayloadCipher.encrypt when their setter runs, using the
 * PinEncryptor and DeviceUtils singletons. Only the least-used-device flag is stored as given. The
 * class has no getters, so toJson is the only way the values leave it. toJson reads all six
 * fields, so they should all be set first.
 */
package com.melveren.models.request.registration;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class CreateMpinRequest extends BaseRequest {

    /**
     * Leaves every field null until the setters fill them.
     */
    public CreateMpinRequest() {

    }

    @SerializedName("MPIN")
    private String mPin;
    @SerializedName("OTPRefNum")
    private String otpRefNum;
    @SerializedName("OTP")
    private String otp;
    @SerializedName("CustNum")
    private String custNum;
    @SerializedName("DeviceID")
    private String deviceId;

    @SerializedName("DisableLeastUsedDevice")
    private String disableLeastUsedDevice;

    public void setCustNum(String custNum) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        this.custNum = PayloadCipher.encrypt(deviceUtils, pinEncryptor, custNum);
    }

    public void setDeviceId(String deviceId) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        this.deviceId = PayloadCipher.encrypt(deviceUtils, pinEncryptor, deviceId);
    }

    /**
     * The MPIN is encrypted at the moment of the call into the field mPin; the raw value is not
     * kept on the object.
     */
    public void setMpin(String mpin) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        this.mPin = PayloadCipher.encrypt(deviceUtils, pinEncryptor, mpin);
    }

    public void setOtp(String otp) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        this.otp = PayloadCipher.encrypt(deviceUtils, pinEncryptor, otp);
    }

    public void setOtpRefNum(String otpRefNum) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        this.otpRefNum = PayloadCipher.encrypt(deviceUtils, pinEncryptor, otpRefNum);
    }

    public void setDisableLeastUsedDevice(String disableLeastUsedDevice) {
        this.disableLeastUsedDevice = disableLeastUsedDevice;
    }

    /**
     * The keys follow the annotation names under CreateMPINRequestBody. disableLeastUsedDevice
     * goes to RequestJsonBuilder.build as a separate argument, along with the closing braces.
     * StringBuilder writes any unset field appended here as the text null.
     */
    public String toJson() {
        return RequestJsonBuilder.build(new StringBuilder("{")
                .append("\"CreateMPINRequestBody\":{")
                .append("\"MPIN\":\"").append(mPin).append("\",")
                .append("\"OTPRefNum\":\"").append(otpRefNum).append("\",")
                .append("\"OTP\":\"").append(otp).append("\",")
                .append("\"CustNum\":\"").append(custNum).append("\",")
                .append("\"DeviceID\":\"").append(deviceId).append("\",")
                .append("\"DisableLeastUsedDevice\":\""), disableLeastUsedDevice, "\"}}");
    }

}
