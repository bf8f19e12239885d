/*
 * Lists notification kinds, each holding a string code equal to its constant name; toString
 * returns that code and equalsName compares against it case-sensitively.
 */
package com.calralia.paisabazar.fcm.notifications.constants;

public  enum FbNotificationConstants$NotificationType {
    MSG("MSG"),
    BIG_MSG("BIG_MSG"),
    BIG_IMAGE("BIG_IMAGE"),
    WEB_URL_MSG("WEB_URL_MSG"),
    APP_NOTIFICATION("APP_NOTIFICATION");

    public final String type;

    FbNotificationConstants$NotificationType(String pType) {
        this.type = pType;
    }

    public boolean equalsName(String otherName) {
        return type.equals(otherName);
    }

    @Override
    public String toString() {
        return type;
    }
}
