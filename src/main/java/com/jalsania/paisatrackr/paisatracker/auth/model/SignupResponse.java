/*
 * Holds a signup reply. status_code and message start as empty strings, while userId is null until
 * setUserId stores one.
 */
package com.jalsania.paisatrackr.paisatracker.auth.model;

public class SignupResponse {

    private String status_code = "";
    private String message = "";
    private String userId;

    public String getMessage() {
        return message;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
