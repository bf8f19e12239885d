package com.melveren.models.request.cardcontrol;

import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

/** GETCUSTOMERDETAIL: the customer behind a card; the card number travels encrypted. */
public class GetCustomerDetailsRequest extends BaseRequest {
    private String cardNumber;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), cardNumber);
    }

    @Override
    public String toJson() {
        StringBuilder builder = new StringBuilder("{\"GetCustomerDetailRequestBody\":{\"CardNumber\":\"");
        return RequestJsonBuilder.build(builder, cardNumber, "\"}}");
    }
}
