/*
 * Builds the HomeActivity launch intent for this notification type. It writes the redirection
 * type, the tap flag and an open_chr_dialog flag into the caller's bundle, then passes the whole
 * bundle as extras.
 */
package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pb.module.home.view.activity.HomeActivity

class ChrDialogHomeRedirect : NotificationRedirect() {
    override fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isFromNotificationTap: Boolean,
        bundle: Bundle
    ): Intent? {
        bundle.putString(
            "redirectionProductType",
            redirectionType
        )

        bundle.putBoolean(
            "IS_NOTIFICATION_TAP",
            isFromNotificationTap
        )

        // This is set on every call, so each intent from this redirect carries open_chr_dialog =
        // true; metaData is never read.
        bundle.putBoolean("open_chr_dialog", true)
        return Intent(
            context,
            HomeActivity::class.java
        ).putExtras(bundle)
    }

}
