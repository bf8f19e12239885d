/*
 * Builds the intent that opens the home screen for a notification, writing the redirection type
 * and tap flag into the caller's bundle before copying it.
 */
package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pb.module.home.view.activity.HomeActivity

class HomeRedirectHandler : NotificationRedirect() {
    override fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isNotificationTap: Boolean,
        bundle: Bundle
    ): Intent {
        bundle.apply {
            putString("redirectionProductType", redirectionType)
            putBoolean("IS_NOTIFICATION_TAP", isNotificationTap)
        }
        // NEW_TASK lets a non-activity context start it, and CLEAR_TOP clears activities above an
        // existing home instance.
        return Intent(context, HomeActivity::class.java)
            .putExtras(bundle)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
