/*
 * Builds a React Native intent on the federal_card stack from the caller's bundle and the tap
 * flag. It returns the intent only when the bundle already carried a federalGuid string.
 */
package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melveTix.reactNative.PbReactNativeEntryActivity

class FederalCardRedirect : NotificationRedirect() {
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
            "federal_card"
        )
        bundle.putString("redirectionType", redirectionType)

        route.putExtras(bundle)
        route.putExtra("IS_NOTIFICATION_TAP", isFromNotificationTap)
        // This method never adds federalGuid itself, so null here means the incoming bundle lacked
        // the key or held a non-String value under it.
        val productType =
            route.getStringExtra("federalGuid")
        return if (productType == null) {
            null
        } else route
    }
}
