/*
 * Builds the MPIN validation body from a device id, MPIN, force-login flag and token. The setters
 * encrypt device id, MPIN and token through PayloadCipher, while the flag is stored as given.
 * toJson writes the fields in a fixed order and passes the token, with the closing characters, to
 * RequestJsonBuilder.build.
 */
package com.melveren.models.request.login;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;
import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class ValidateMpinRequest extends BaseRequest {

    @SerializedName("DeviceID")
    private String deviceId;

    @SerializedName("MPIN")
    private String mPin;

    /**
     * The only plain-text field in this request, and the only one with a getter, so the encrypted
     * values are readable only through toJson.
     */
    @SerializedName("ForceToLogin")
    private String forceToLogin;

    @SerializedName("Token")
    private String token;

    public void setDeviceId(String deviceId) {
        this.deviceId = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), deviceId);
    }

    /**
     * The setter is named setMpin while the field and key are mPin and MPIN, so callers must use
     * this exact name.
     */
    public void setMpin(String mPin) {
        this.mPin = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), mPin);
    }

    public void setToken(String token) {
        this.token = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), token);
    }

    public String getForceToLogin() {
        return forceToLogin;
    }

    public void setForceToLogin(String forceToLogin) {
        this.forceToLogin = forceToLogin;
    }

    /**
     * Any field left unset is written as the text null in quotes, because StringBuilder.append
     * renders a null String that way, for example "ForceToLogin":"null".
     */
    @Override
    public String toJson() {
        final StringBuilder builder = new StringBuilder();
        builder.append("{\"ValidateMPINPartnersRequestBody\":{")
                .append("\"DeviceID\":\"")
                .append(deviceId)
                .append("\",")
                .append("\"MPIN\":\"")
                .append(mPin)
                .append("\",")
                .append("\"ForceToLogin\":\"")
                .append(forceToLogin)
                .append("\",")
                .append("\"Token\":\"");

        return RequestJsonBuilder.build(builder, token, "\"}}");
    }
}
