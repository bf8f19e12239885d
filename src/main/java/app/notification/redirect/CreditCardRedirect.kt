/*
 * Routes credit card notifications to the React Native entry screen on the credit_card stack. The
 * caller's bundle gets the stack and redirection type. Types 1002 and 1003 are rejected without
 * meta information, and any other type gets the bundle plus the tap flag as extras.
 */
package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melveTix.reactNative.PbReactNativeEntryActivity

class CreditCardRedirect : NotificationRedirect() {
    override fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isFromNotificationTap: Boolean,
        bundle: Bundle
    ): Intent? {
        val route: Intent
        route = Intent(context, PbReactNativeEntryActivity::class.java)
        bundle.putString(
            "REACT_NATIVE_STACK_NAME",
            "credit_card"
        )
        bundle.putString("redirectionType", redirectionType)
        when (redirectionType) {
            "1001" -> {

            }

            "1002" -> {
                // parseBoolean is true only for "true" in any letter case, so a missing or
                // different value returns null and no intent is built. The caller's bundle still
                // keeps the keys written above.
                if (!java.lang.Boolean.parseBoolean(metaData["hasMetaInformation"])) {
                    return null
                }
            }

            "1003" -> {
                if (!java.lang.Boolean.parseBoolean(metaData["hasMetaInformation"])) {
                    return null
                }
            }

            else -> {}
        }
        route.putExtras(bundle)
        route.putExtra("IS_NOTIFICATION_TAP", isFromNotificationTap)
        return route
    }


}
