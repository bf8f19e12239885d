package extractors;

import android.content.Context;

import java.util.Map;

import app.notification.redirect.NotificationRedirect;
import notifier.NotificationHelper;

/**
 * Picked by FcmNotificationRouter for a redirection product type: create gives the redirect that
 * builds the tap intents, handle posts the push as a notification with them.
 */
public abstract class BaseExtractorFactory {

    public final Context context;

    public BaseExtractorFactory(Context context) {
        this.context = context;
    }

    public abstract NotificationRedirect create();

    public void handle(Map<String, String> data) {
        new NotificationHelper(context, data, create()).show();
    }
}
