/*
 * Sends a customer id, encrypted on set through PayloadCipher, as the single customerID field of a
 * UCICAllCardsRequest object. The value and the closing braces go to RequestJsonBuilder.build.
 */
package com.melveren.models.request.dashboard;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;
import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class UcicAllCardsRequest extends BaseRequest {

    @SerializedName("customerID")
    private String customerId;

    /**
     * No getter exists for this field, so the encrypted id is read only by toJson.
     */
    public void setCustomerId(String customerId) {
        this.customerId = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), customerId);
    }

    @Override
    public String toJson() {
        final StringBuilder builder = new StringBuilder();
        builder.append("{\"UCICAllCardsRequest\":{").append("\"customerID\":\"");

        return RequestJsonBuilder.build(builder, customerId, "\"}}");
    }
}
