/*
 * Builds the device-binding check body from a customer number and an SMS body, each stored only in
 * encrypted form. toJson writes CustomerNum first and leaves the SMS body, plus the closing quote
 * and braces, to RequestJsonBuilder.build.
 */
package com.melveren.models.request.devicebinding;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.MyCardApplication;
import com.melveren.utils.utils.DeviceUtils;
import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class DeviceBindCheckRequest extends BaseRequest {

    @SerializedName("CustomerNum")
    private String customerNum;

    @SerializedName("SMSBody")
    private String sMSBody;

    public void setCustomerNum(String customerNum) {
        PinEncryptor encryptor = PinEncryptor.getInstance();
        DeviceUtils.getInstance().getDeviceID(MyCardApplication.getAppContext());
        // This is the only field in these requests encrypted with PinEncryptor.encryptPin directly
        // instead of PayloadCipher.encrypt, so changing one call does not change the other's
        // output.
        this.customerNum = encryptor.encryptPin(customerNum);
    }

    public void setsMSBody(String sMSBody) {
        // Uses the same PayloadCipher path as the other request classes, taking the DeviceUtils
        // and PinEncryptor singletons on every call.
        this.sMSBody = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), sMSBody);
    }

    @Override
    public String toJson() {
        final StringBuilder builder = new StringBuilder();
        builder.append("{\"DeviceBindCheckRequestBody\":{")
                .append("\"CustomerNum\":\"")
                .append(customerNum)
                .append("\",")
                .append("\"SMSBody\":\"");

        return RequestJsonBuilder.build(builder, sMSBody, "\"}}");
    }
}
