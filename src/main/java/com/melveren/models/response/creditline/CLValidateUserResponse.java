package com.melveren.models.response.creditline;

import com.google.gson.annotations.SerializedName;

/** Answer of CC_POD_userVal: the OTP reference and reference id the debit request carries next. */
public class CLValidateUserResponse {
    @SerializedName("CreditLineValidateUserResponseBody")
    private Body creditLineValidateUserResponseBody;

    public Body getCreditLineValidateUserResponseBody() {
        return creditLineValidateUserResponseBody;
    }

    public static class Body {
        @SerializedName("OtpReferenceNo")
        private String otpReferenceNo;
        @SerializedName("RefId")
        private String refId;

        public String getOtpReferenceNo() {
            return otpReferenceNo;
        }

        public String getRefId() {
            return refId;
        }
    }
}
