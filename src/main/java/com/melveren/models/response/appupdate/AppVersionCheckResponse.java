package com.melveren.models.response.appupdate;

import com.google.gson.annotations.SerializedName;

/** Answer of the middleware's APPUPDATEACTION service: the number the device-binding SMS goes to. */
public class AppVersionCheckResponse {

    @SerializedName("AppUpdateActionResponse")
    private AppUpdateActionResponse appUpdateActionResponse;

    public AppUpdateActionResponse getAppUpdateActionResponse() {
        return appUpdateActionResponse;
    }

    public static class AppUpdateActionResponse {
        @SerializedName("VMNNumber")
        private String vmnNumber;

        public String getVmnNumber() {
            return vmnNumber;
        }
    }
}
