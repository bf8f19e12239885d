package app.runtime;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * The notification builder LogoutServices fills: title and text, priority, visibility, and the raw
 * notification's icon and flags; build() hands them to androidx NotificationCompat.Builder.
 */
public class NotificationCompatBuilder {
    public final Notification notification = new Notification();
    public int priority;
    public int visibility;
    private final NotificationCompat.Builder builder;

    public NotificationCompatBuilder(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public NotificationCompatBuilder setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationCompatBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public Notification build() {
        builder.setSmallIcon(notification.icon).setPriority(priority).setVisibility(visibility);
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
