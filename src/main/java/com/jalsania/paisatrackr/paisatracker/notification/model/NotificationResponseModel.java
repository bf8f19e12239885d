/*
 * Models a response holding a message, a status code and an array of notification entries, each
 * with id, schedule date, data, URL and asset fields, all exposed through getters only.
 */
package com.jalsania.paisatrackr.paisatracker.notification.model;

public class NotificationResponseModel {
    private String message;
    /**
     * Starts as an empty string, while message and notifications start null until assigned.
     */
    private String status_code = "";
    private Notifications[] notifications;

    public String getMessage() {
        return message;
    }

    public Notifications[] getNotifications() {
        return notifications;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing response object.
     */
    public class Notifications {
        private String id;
        private String scheduleDate;
        private String data;
        private String url;
        private String assetId;
        private String assetPath;

        public String getAssetId() {
            return assetId;
        }

        public String getAssetPath() {
            return assetPath;
        }

        public String getData() {
            return data;
        }

        public String getId() {
            return id;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getUrl() {
            return url;
        }
    }

    public String getStatus_code() {
        return status_code;
    }
}
