/*
 * Builds the partner registration request from card details. The setters for card number, expiry
 * month, expiry year, DOB and device ID pass each value through PayloadCipher.encrypt, using the
 * PinEncryptor and DeviceUtils singletons. The matching getters therefore return the encrypted
 * text, not the input. The two flags, the mobile number and the *Plain fields are stored as given.
 * toJson writes the encrypted fields and both flags under RegistrationPartnersRequestBody; the
 * mobile number and the *Plain fields stay on the object but are left out of the body.
 */
package com.melveren.models.request.registration;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class CardAuthRequest extends BaseRequest {

    @SerializedName("CardNumber")
    private String cardNumber;

    @SerializedName("ExpMonth")
    private String expMonth;

    @SerializedName("ExpYear")
    private String expYear;
    @SerializedName("DOB")
    private String dOB;
    @SerializedName("DeviceId")
    private String deviceID;

    @SerializedName("DeviceLimitCheckFlag")
    private String deviceLimitCheck;

    @SerializedName("OtpTriggerFlag")
    private String otpTriggerFlag;
    @SerializedName("MobileNumber")
    private String mobileNumber;

    /**
     * The plain copies are filled only by their own setters, and the encrypting setters do not
     * touch them. A caller who needs both forms must call each setter of the pair.
     */
    private String cardNumberPlain;
    private String expMonthPlain;
    private String expYearPlain;
    private String dOBPlain;

    /**
     * The argument must be the raw card number, because the field is replaced by its encrypted
     * form. Passing getCardNumber() back in would encrypt the cipher text a second time.
     */
    public void setCardNumber(String cardNumber) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        // The card number is prefixed with "000" before encryption
        String cardNumberWithPadding = "000" + cardNumber;
        // For a 16-digit card number, the text that gets encrypted is 19 characters long: the
        // three zeros followed by the 16 digits.
        this.cardNumber = PayloadCipher.encrypt(deviceUtils, pinEncryptor, cardNumberWithPadding);
    }

    public void setDeviceId(String deviceId) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        this.deviceID = PayloadCipher.encrypt(deviceUtils, pinEncryptor, deviceId);
    }


    public void setDob(String dob) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        this.dOB = PayloadCipher.encrypt(deviceUtils, pinEncryptor, dob);
    }

    public void setExpMonth(String expMonth) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        this.expMonth = PayloadCipher.encrypt(deviceUtils, pinEncryptor, expMonth);
    }

    public void setExpYear(String expYear) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        this.expYear = PayloadCipher.encrypt(deviceUtils, pinEncryptor, expYear);
    }

    /**
     * Here the key names match the annotations, and ExpMonth and ExpYear are nested inside
     * CardExpiry. otpTriggerFlag is handed to RequestJsonBuilder.build separately, together with
     * the closing braces. Any unset field appended to the StringBuilder comes out as the text
     * null.
     */
    public String toJson() {
        return RequestJsonBuilder.build(new StringBuilder("{")
                .append("\"RegistrationPartnersRequestBody\":{")
                .append("\"CardNumber\":\"").append(cardNumber).append("\",")
                .append("\"CardExpiry\":{")
                .append("\"ExpMonth\":\"").append(expMonth).append("\",")
                .append("\"ExpYear\":\"").append(expYear).append("\"},")
                .append("\"DOB\":\"").append(dOB).append("\",")
                .append("\"DeviceId\":\"").append(deviceID).append("\",")
                .append("\"DeviceLimitCheckFlag\":\"").append(deviceLimitCheck).append("\",")
                .append("\"OtpTriggerFlag\":\""), otpTriggerFlag, "\"}}");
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

    /**
     * Returns the mobile number as stored: setMobileNumber applies no encryption, and toJson never
     * reads this field.
     */
    public String getMobileNumber() {
        return mobileNumber;
    }


    public String getdOB() {
        return dOB;
    }

    public String getdOBPlain() {
        return dOBPlain;
    }

    public void setCardNumberPlain(String cardNumberPlain) {
        this.cardNumberPlain = cardNumberPlain;
    }

    public void setDeviceLimitCheck(String deviceLimitCheck) {
        this.deviceLimitCheck = deviceLimitCheck;
    }

    public void setExpMonthPlain(String expMonthPlain) {
        this.expMonthPlain = expMonthPlain;
    }

    public void setExpYearPlain(String expYearPlain) {
        this.expYearPlain = expYearPlain;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOtpTriggerFlag(String otpTriggerFlag) {
        this.otpTriggerFlag = otpTriggerFlag;
    }

    public void setdOBPlain(String dOBPlain) {
        this.dOBPlain = dOBPlain;
    }

}
