package notifier;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.fcm.notifications.util.ImageDownloader;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.notification.redirect.NotificationRedirect;

/**
 * Posts one push payload as a notification. The tap opens the intent the redirect builds for
 * redirectionProductType; a second redirect type (redirectionActionProductType) becomes an action
 * button. With an image URL the picture is fetched first (ImageDownloader) and shown big.
 */
public final class NotificationHelper implements ImageDownloader.ImageDownloadListener {

    public static final String CHANNEL_ID = "pb_push";

    /** One request code per PendingIntent: a tap and its action button built in the same millisecond stay two intents. */
    private static final AtomicInteger requestCodes = new AtomicInteger((int) System.currentTimeMillis());

    public final Context context;
    public final Map<String, String> data;
    public final NotificationRedirect redirect;
    public final NotificationModel notificationModel;
    public NotificationCompat.Style style;

    /** What the payload says to show. */
    public static final class NotificationModel {
        public String title;
        public String message;
        public String summary;
        public String imageUrl;
        public String clickAction;
        public String redirectionAction;
        public String redirectionActionLabel;
        public Bitmap largeIcon;
    }

    public NotificationHelper(Context context, Map<String, String> data, NotificationRedirect redirect) {
        this.context = context;
        this.data = data;
        this.redirect = redirect;
        notificationModel = new NotificationModel();
        notificationModel.title = data.get("title");
        notificationModel.message = data.get("message");
        notificationModel.summary = data.get("summary");
        notificationModel.imageUrl = data.get("imageUrl");
        notificationModel.clickAction = data.get("redirectionProductType");
        notificationModel.redirectionAction = data.get("redirectionActionProductType");
        notificationModel.redirectionActionLabel = data.get("redirectionActionLabel");
    }

    /** Shows the notification now, or after the image is fetched when the payload names one. */
    public void show() {
        if (!TextUtils.isEmpty(notificationModel.imageUrl)) {
            new ImageDownloader(notificationModel.imageUrl, this).execute();
            return;
        }
        if (!TextUtils.isEmpty(notificationModel.message)) {
            style = new NotificationCompat.BigTextStyle().bigText(notificationModel.message);
        }
        PendingIntent clickIntent = createPendingIntent(notificationModel.clickAction, data);
        PendingIntent redirectionIntent = TextUtils.isEmpty(notificationModel.redirectionAction) ? null
                : createPendingIntent(notificationModel.redirectionAction, data);
        showNotification(notificationModel, clickIntent, redirectionIntent);
    }

    /** The redirect's intent for that type as a PendingIntent; null when the redirect opens nothing. */
    public PendingIntent createPendingIntent(String redirectionType, Map<String, String> data) {
        if (redirectionType == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        Intent intent = redirect.createIntent(context, redirectionType, data, true, bundle);
        if (intent == null) {
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, requestCodes.incrementAndGet(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The app's notification channel (CHANNEL_ID), which Android 8 and later need before posting on it. */
    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void showNotification(NotificationModel model, PendingIntent clickIntent, PendingIntent redirectionIntent) {
        createChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(model.title)
                .setContentText(model.message)
                .setLargeIcon(model.largeIcon)
                .setStyle(style)
                .setAutoCancel(true)
                .setContentIntent(clickIntent);
        if (redirectionIntent != null) {
            builder.addAction(0, model.redirectionActionLabel, redirectionIntent);
        }
        NotificationManagerCompat.from(context).notify((int) System.currentTimeMillis(), builder.build());
    }
}
