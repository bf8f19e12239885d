package com.jalsania.paisatrackr.paisatracker.other.model;

/** Reply of /app.updateAppSettings: "true" in result when the settings were saved. */
public class AppSettingResponseModel {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
