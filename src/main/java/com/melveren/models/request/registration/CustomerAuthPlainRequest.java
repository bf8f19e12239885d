package com.melveren.models.request.registration;

/** A registration by customer number (CIF), kept in clear for a forced retry or an OTP resend. */
public class CustomerAuthPlainRequest {
    private String customerNumber;
    private String deviceID;
    private String deviceLimitCheck;
    private String otpTriggerFlag;

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceLimitCheck() {
        return deviceLimitCheck;
    }

    public void setDeviceLimitCheck(String deviceLimitCheck) {
        this.deviceLimitCheck = deviceLimitCheck;
    }

    public String getOtpTriggerFlag() {
        return otpTriggerFlag;
    }

    public void setOtpTriggerFlag(String otpTriggerFlag) {
        this.otpTriggerFlag = otpTriggerFlag;
    }
}
