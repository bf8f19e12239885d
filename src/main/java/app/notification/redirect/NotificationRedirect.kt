package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * A push redirect: builds the Intent a notification tap (or its action button) opens for one
 * redirection type, or null when the push opens nothing.
 */
abstract class NotificationRedirect {
    abstract fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isFromNotificationTap: Boolean,
        bundle: Bundle
    ): Intent?
}
