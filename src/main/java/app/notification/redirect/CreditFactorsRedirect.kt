/*
 * Sends credit factors notifications to the React Native entry screen on the credit_factors stack.
 * The intent carries the caller's bundle, with the redirection type and the tap flag added.
 */
package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melveTix.reactNative.PbReactNativeEntryActivity

class CreditFactorsRedirect : NotificationRedirect() {
    override fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isFromNotificationTap: Boolean,
        bundle: Bundle
    ): Intent? {
        bundle.putString(
            "redirectionType",
            redirectionType
        )
        bundle.putString(
            "REACT_NATIVE_STACK_NAME",
            "credit_factors"
        )
        // An intent is always returned, because no type is rejected and metaData is not read.
        return Intent(
            context, PbReactNativeEntryActivity::class.java
        ).putExtras(bundle).putExtra("IS_NOTIFICATION_TAP", isFromNotificationTap)
    }

}
