/*
 * Carries one card number for a memo-transaction request, padding and encrypting it when set and
 * writing it under getMemoTranscationRequestBody.
 */
package com.melveren.models.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class GetMemoRequest extends BaseRequest {

    @SerializedName("CardNo")
    private String cardNo;



    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String comn) {
        PinEncryptor pe = PinEncryptor.getInstance();
        StringBuilder cardNo = new StringBuilder();
        // Three zeros are put in front before encryption, so "1234" is encrypted as "0001234". A
        // null input becomes "000null" because StringBuilder appends null as text.
        cardNo.append("000").append(comn);
        this.cardNo = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, cardNo.toString());
    }

    public GetMemoRequest() {
    }
    @Override
    public String toJson() {

        return RequestJsonBuilder.finish(new StringBuilder("{\"getMemoTranscationRequestBody\":{\"CardNo\":\""), cardNo, "\"}}");
    }

}
