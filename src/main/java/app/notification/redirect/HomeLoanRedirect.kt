/*
 * Maps home loan notification types to the React Native entry screen. Each call writes the
 * home_loan stack and the redirection type into the caller's bundle, and the when block then
 * adjusts it. Some types add a source tag, some switch to the loan_against_property stack, and
 * some return null when meta information is missing. A bundle that gets through is copied onto the
 * intent along with the tap flag.
 */
package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melveTix.reactNative.PbReactNativeEntryActivity

class HomeLoanRedirect : NotificationRedirect() {
    override fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isFromNotificationTap: Boolean,
        bundle: Bundle
    ): Intent? {
        val route: Intent?
        route = Intent(context, PbReactNativeEntryActivity::class.java)
        bundle.putString(
            "REACT_NATIVE_STACK_NAME",
            "home_loan"
        )
        bundle.putString("redirectionType", redirectionType)
        // Type 8001 and any unlisted type keep the home_loan stack unchanged.
        when (redirectionType) {
            "8000" -> {
          bundle.putString("source", "HL")
            }

            "8001" -> {
            }


            "8002" -> {
                // Types 8002, 8004 and 8006 need hasMetaInformation to parse as true, or null is
                // returned. The caller's bundle already holds the keys written above either way.
                if (!java.lang.Boolean.parseBoolean(metaData["hasMetaInformation"])) {
                    return null
                }
            }

            "8004" -> {
                if (!java.lang.Boolean.parseBoolean(metaData["hasMetaInformation"])) {
                    return null
                }
            }

            "8005" -> {
                // This uses the same key as above, so it replaces home_loan.
                bundle.putString(
                    "REACT_NATIVE_STACK_NAME",
                    "loan_against_property"
                )
            }

            "8006" -> {
                if (!java.lang.Boolean.parseBoolean(metaData["hasMetaInformation"])) {
                    return null
                }
                bundle.putString(
                    "REACT_NATIVE_STACK_NAME",
                    "loan_against_property"
                )
            }

            "8007" -> {
          bundle.putString("source", "HLBT")
            }

            "8101" -> {
                bundle.putString(
                    "REACT_NATIVE_STACK_NAME",
                    "loan_against_property"
                )
            }

            else -> {}
        }
        route.putExtras(bundle)
        route.putExtra("IS_NOTIFICATION_TAP", isFromNotificationTap)
        return route
    }
}
