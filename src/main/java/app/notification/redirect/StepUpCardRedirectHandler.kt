/*
 * Builds an intent to the React Native entry screen on the step_up_card stack, passing the
 * redirection type through the caller's bundle.
 */
package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melveTix.reactNative.PbReactNativeEntryActivity

class StepUpCardRedirectHandler : NotificationRedirect() {
    override fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isNotificationTap: Boolean,
        bundle: Bundle
    ): Intent {
        bundle.apply {
            putString(
                "redirectionType",
                redirectionType,
            )
            putString("REACT_NATIVE_STACK_NAME", "step_up_card")
        }
        // The tap flag is added after the bundle, so it overrides any IS_NOTIFICATION_TAP the
        // bundle holds.
        return Intent(context, PbReactNativeEntryActivity::class.java)
            .putExtras(bundle)
            .putExtra("IS_NOTIFICATION_TAP", isNotificationTap)


    }
}
