package com.melveren.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the middleware's GETBALANCE service for one card (kept per card by DataHelper): the
 * card's credit limit and cash limit.
 */
public class GetBalanceResponse {
    @SerializedName("GetBalanceInqResponseBody")
    private GetBalanceInqResponseBody getBalanceInqResponseBody;

    public GetBalanceInqResponseBody getGetBalanceInqResponseBody() {
        return getBalanceInqResponseBody;
    }

    public static class GetBalanceInqResponseBody {
        @SerializedName("crlim")
        private String crlim;
        @SerializedName("cashCrlim")
        private String cashCrlim;

        public String getCrlim() { return crlim; }
        public String getCashCrlim() { return cashCrlim; }
    }
}
