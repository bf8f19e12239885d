package com.melveren.models.response.dashboard;

import com.google.gson.annotations.SerializedName;

/** Answer of fetchCardSpecifics_FetchCVV: the selected card's CVV. */
public class FetchCvvResponse {
    @SerializedName("rblCC_fetchCardSpecifics_ResponseBody")
    private Body rblCCFetchCardSpecificsResponseBody;

    public Body getRblCCFetchCardSpecificsResponseBody() {
        return rblCCFetchCardSpecificsResponseBody;
    }

    public static class Body {
        @SerializedName("CVV")
        private String cvv;

        public String getCVV() {
            return cvv;
        }
    }
}
