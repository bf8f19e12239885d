package com.melveren.models.response.cardcontrol;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of EMBOSSERRESTSPENDUPDATE_NODEJS: the OTP key to confirm the update with, and the
 * status message shown once it is done.
 */
public class EmbosserRestSpendUpdateResponseNew {
    @SerializedName("EmbosserRestSpendUpdateResponseBody")
    private EmbosserRestSpendUpdateResponseBody embosserRestSpendUpdateResponseBody;

    public EmbosserRestSpendUpdateResponseBody getEmbosserRestSpendUpdateResponseBody() {
        return embosserRestSpendUpdateResponseBody;
    }

    public static class EmbosserRestSpendUpdateResponseBody {
        @SerializedName("OtpKey")
        private String otpKey;
        @SerializedName("StatusMessage")
        private String statusMessage;

        public String getOtpKey() { return otpKey; }
        public String getStatusMessage() { return statusMessage; }
    }
}
