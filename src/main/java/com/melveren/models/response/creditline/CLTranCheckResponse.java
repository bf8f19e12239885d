package com.melveren.models.response.creditline;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/** Answer of CC_POD_TranStatus: the transfer's status, handed to JS as it came. */
public class CLTranCheckResponse {
    @SerializedName("CreditLineTranCheckResponseBody")
    private Body creditLineTranCheckResponseBody;

    public Body getCreditLineTranCheckResponseBody() {
        return creditLineTranCheckResponseBody;
    }

    public static class Body {
        @SerializedName("Result")
        private JsonObject result;

        public JsonObject getResult() {
            return result;
        }
    }
}
