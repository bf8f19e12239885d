/*
 * Carries one reference id, encrypted in its setter through PayloadCipher. toJson writes it as the
 * only field under the same wrapper key that CLOnusDebitRequest uses, and leaves the value and the
 * closing characters to RequestJsonBuilder.build.
 */
package com.melveren.models.request.creditline;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;
import crypto.PayloadCipher;
import json.RequestJsonBuilder;
import security.pin.PinEncryptor;

public class CLTranCheckRequest extends BaseRequest {

    @SerializedName("RefId")
    private String refId;

    public void setRefId(String refId) {
        this.refId = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), refId);
    }

    /**
     * Returns the ciphertext stored by setRefId, not the id that was passed in.
     */
    public String getRefId() {
        return refId;
    }

    @Override
    public String toJson() {
        final StringBuilder builder = new StringBuilder();
        builder.append("{\"rblCC_PartnerOnusDebit_RequestBody\":{")
                .append("\"RefId\":\"");

        return RequestJsonBuilder.build(builder, refId, "\"}}");

    }
}
