package com.melveren.models.response.cardcontrol;

import com.google.gson.annotations.SerializedName;

/** Answer of the middleware's VALOTP (the card control OTP accepted). */
public class OTPValidationResponse {
    @SerializedName("OTPValidationResponseBody")
    private OTPValidationResponseBody oTPValidationResponseBody;

    public OTPValidationResponseBody getoTPValidationResponseBody() {
        return oTPValidationResponseBody;
    }

    public static class OTPValidationResponseBody {
        @SerializedName("status")
        private String status;

        public String getStatus() { return status; }
    }
}
