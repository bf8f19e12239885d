package com.melveren.webservice.network;

import com.google.gson.annotations.SerializedName;

/**
 * The "Status" object of a middleware answer. StatusCode and ErrorCode "0" mean success; anything
 * else comes with a text to show to the user.
 */
public class StatusResponse {
    @SerializedName("StatusCode")
    private String statusCode;
    @SerializedName("ErrorCode")
    private String errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;
    @SerializedName("DisplayText")
    private String displayText;

    public String getStatusCode() {
        return statusCode == null ? "" : statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorCode() {
        return errorCode == null ? "" : errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getDisplayText() {
        return displayText == null ? "" : displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
