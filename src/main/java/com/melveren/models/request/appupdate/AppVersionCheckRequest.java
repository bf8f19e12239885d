/*
 * Formats the OS and app version into an AppUpdateActionRequest JSON object by joining strings.
 */
package com.melveren.models.request.appupdate;

import com.melveren.helper.common.BaseRequest;

public class AppVersionCheckRequest extends BaseRequest {

   private String os;
   private String channel;
   private String appVersion;

   /**
    * Values are inserted without escaping, and a field that was never set is written as the quoted
    * text "null".
    */
   public String toJson() {
      String request = "{\"AppUpdateActionRequest\":{" +
              "\"OS\":\"" + os +
              "\",\"AppVersion\":\"" + appVersion +
              "\"}}";
      return request;
   }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
