/*
 * Sends a card number, prefixed and encrypted in its setter, as the single cardNumber field of a
 * RequestgetCCInfoDMBody object. The value and the closing braces are left to
 * RequestJsonBuilder.build.
 */
package com.melveren.models.request.dashboard;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;
import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class DashboardRequest extends BaseRequest {

    @SerializedName("cardNumber")
    private String cardNumber;

    public void setCardNumber(String cardNumber) {
        // The card number is sent with a "000" prefix before encryption.
        String cardNumberStr = "000" + cardNumber;
        this.cardNumber = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), cardNumberStr);
    }

    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String toJson() {
        final StringBuilder builder = new StringBuilder();
        builder.append("{\"RequestgetCCInfoDMBody\":{")
                .append("\"cardNumber\":\"");

        return RequestJsonBuilder.build(builder, cardNumber, "\"}}");

    }
}
