/*
 * Redirect handler that never produces an intent, so its notification leads nowhere and the bundle
 * is left untouched.
 */
package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle

class NullRedirectHandler : NotificationRedirect() {
    override fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isNotificationTap: Boolean,
        bundle: Bundle
    ): Intent? {
        return null
    }
}
