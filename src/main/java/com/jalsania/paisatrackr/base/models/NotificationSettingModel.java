/*
 * Plain holder for a status code, a sync date and a list of Notifications, with one getter and
 * setter per field and no checks.
 */
package com.jalsania.paisatrackr.base.models;

import java.util.List;

public class NotificationSettingModel {

    private String status_code;
    private String syncDate;
    /**
     * getNotifications returns this same list reference, which is null until setNotifications is
     * called.
     */
    private List<Notifications> notifications;
    public List<Notifications> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<Notifications> notifications) {
        this.notifications = notifications;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

}
