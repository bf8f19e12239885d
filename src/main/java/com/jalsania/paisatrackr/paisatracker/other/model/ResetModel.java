package com.jalsania.paisatrackr.paisatracker.other.model;

/** Reply of sms.resetData: the user id to go on with after the reset. */
public class ResetModel {
    private String userId;
    private String message;

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
