/*
 * Builds the change-MPIN request. The old PIN, new PIN and token are encrypted with PayloadCipher
 * as each is set, using the DeviceUtils and PinEncryptor singletons; the device ID is stored as
 * given. toJson joins these into a ChangeMPINRequestBody object.
 */
package com.melveren.models.request.cardcontrol;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import security.pin.PinEncryptor;

public class ChangeMPinRequest extends BaseRequest {

    @SerializedName("OldMPIN")
    private String oldMPin;

    @SerializedName("NewMPIN")
    private String newMPin;

    @SerializedName("Token")
    private String token;

    @SerializedName("DeviceID")
    private String deviceID;

    /**
     * Stored unencrypted, unlike the other three fields.
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setNewMPin(String newMPin) {
        // Only the encrypted value is kept, so getNewMPin returns the cipher text.
        this.newMPin = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), newMPin);
    }

    public String getNewMPin() {
        return newMPin;
    }

    public void setOldMPin(String oldMPin) {
        this.oldMPin = oldMPin;
        this.oldMPin = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), this.oldMPin);
    }

    public String getOldMPin() {
        return oldMPin;
    }

    public void setToken(String token) {
        this.token = token;
        this.token = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), this.token);

    }

    /**
     * The JSON is built by hand, so the SerializedName annotations have no effect here. Values go
     * in unescaped and must contain no quote or backslash for the output to parse; an unset field
     * becomes "null".
     */
    public String toJson() {
        String request = "{\"ChangeMPINRequestBody\":{\"OldMPIN\":\"" + oldMPin + "\"," +
                "\"DeviceID\":\"" + deviceID + "\"," +
                "\"NewMPIN\":\"" + newMPin + "\"," +
                "\"Token\":\"" + token + "\"}" +
                "}";

        return request;
    }
}
