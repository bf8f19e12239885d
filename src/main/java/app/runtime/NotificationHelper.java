package app.runtime;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Removes a tracker notification once the screen it opened is shown. */
public final class NotificationHelper {
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void cancel(int notificationId) {
        NotificationManagerCompat.from(context).cancel(notificationId);
    }

    /** Whether the user lets this app post notifications. */
    public boolean isEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void cancelNotification(int notificationId) {
        cancel(notificationId);
    }
}
