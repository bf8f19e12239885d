/*
 * Builds the RegisterByCIFRequestBody request from a customer number, device ID and two flags. The
 * customer number and device ID setters encrypt their values with PinEncryptor.encryptPin
 * directly, not through PayloadCipher. Both flags are stored as given. A Parcel constructor
 * restores only the device ID and the device limit flag.
 */
package com.melveren.models.request.registration;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.MyCardApplication;
import com.melveren.utils.utils.DeviceUtils;

import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class CustomerAuthRequest extends BaseRequest {
    @SerializedName("CustomerNumber")
    private String customerNumber;
    @SerializedName("OtpTriggerFlag")
    private String otpTriggerFlag;
    @SerializedName("DeviceID")
    private String deviceID;

    @SerializedName("DeviceLimitCheck")
    private String deviceLimitCheck;
    public CustomerAuthRequest() {

    }

    /**
     * Reads the device ID and then the device limit flag, in that order, straight into the fields
     * with no encryption. customerNumber and otpTriggerFlag stay null.
     */
    public CustomerAuthRequest(Parcel in) {

        deviceID = in.readString();
        deviceLimitCheck = in.readString();

    }

    /**
     * The parameter named tenantId is the value that gets encrypted and stored as the customer
     * number.
     */
    public void setCustomerNumber(String tenantId) {
        String encyptedMsg;
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        deviceUtils.getDeviceID(MyCardApplication.getAppContext());
        encyptedMsg = pinEncryptor.encryptPin(tenantId);
        this.customerNumber = encyptedMsg;
    }

    public void setDeviceID(String deviceID) {
        String encyptedMsg;
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        deviceUtils.getDeviceID(MyCardApplication.getAppContext());
        encyptedMsg = pinEncryptor.encryptPin(deviceID);
        this.deviceID = encyptedMsg;
    }

    public void setDeviceLimitCheck(String deviceLimitCheck) {
        this.deviceLimitCheck = deviceLimitCheck;
    }

    public void setOtpTriggerFlag(String otpTriggerFlag) {
        this.otpTriggerFlag = otpTriggerFlag;
    }

    /**
     * The keys written here, DeviceId and DeviceLimitCheckFlag, differ from the annotation names
     * DeviceID and DeviceLimitCheck. otpTriggerFlag goes to RequestJsonBuilder.build separately,
     * together with the closing braces.
     */
    public String toJson() {
        return RequestJsonBuilder.build(new StringBuilder("{")
                .append("\"RegisterByCIFRequestBody\":{")
                .append("\"CustomerNumber\":\"").append(customerNumber).append("\",")
                .append("\"DeviceId\":\"").append(deviceID).append("\",")
                .append("\"DeviceLimitCheckFlag\":\"").append(deviceLimitCheck).append("\",")
                .append("\"OtpTriggerFlag\":\""), otpTriggerFlag, "\"}}");
    }

}
