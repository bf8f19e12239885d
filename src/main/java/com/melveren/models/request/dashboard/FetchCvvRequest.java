/*
 * Carries one card number, encrypted in its setter through PayloadCipher, and writes it as the
 * CardNumber field of the card-specifics request body. RequestJsonBuilder.build receives the value
 * and the closing quote and braces.
 */
package com.melveren.models.request.dashboard;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;
import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class FetchCvvRequest extends BaseRequest {

    @SerializedName("CardNumber")
    private String cardNumber;

    public void setCardNumber(String cardNumber) {
        // No prefix is added here, unlike DashboardRequest.setCardNumber, so the same digits give
        // different plaintext before encryption in the two requests.
        this.cardNumber = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), cardNumber);
    }

    @Override
    public String toJson() {

        final StringBuilder builder = new StringBuilder();
        builder.append("{\"rblCC_fetchCardSpecifics_RequestBody\":{")
                .append("\"CardNumber\":\"");

        return RequestJsonBuilder.build(builder, cardNumber, "\"}}");
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
