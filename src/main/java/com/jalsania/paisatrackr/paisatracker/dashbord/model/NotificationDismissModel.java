package com.jalsania.paisatrackr.paisatracker.dashbord.model;

/** Reply to /notification.updateNotification (a notification dismissed); its message is shown when the reply fails. */
public class NotificationDismissModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
