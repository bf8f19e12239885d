package com.melveren.models.response.cardcontrol;

import com.google.gson.annotations.SerializedName;

/** Answer of the middleware's ChangeMPIN service: the status of the change. */
public class MPinChangeResponse {
    @SerializedName("ChangeMPINResponseBody")
    private ChangeMPINRes changeMPINRes;

    public ChangeMPINRes getChangeMPINRes() {
        return changeMPINRes;
    }

    public static class ChangeMPINRes {
        @SerializedName("STATUS")
        private String status;
        @SerializedName("CODE")
        private Integer code;

        public String getStatus() {
            return status;
        }

        public Integer getCode() {
            return code;
        }
    }
}
