/*
 * Maps loan redirection codes to a React Native entry screen. For each code it picks the stack
 * name and business-loan flag, then copies the caller's bundle and the tap flag into the intent.
 * Codes 2002, 2003, 6002 and 6003 need metadata that marks meta information as present; otherwise
 * no intent is returned. Any unlisted code still yields the entry intent with the bundle as given.
 */
package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melveTix.reactNative.PbReactNativeEntryActivity

class ReactNativeRedirectHandler : NotificationRedirect() {
    override fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isNotificationTap: Boolean,
        bundle: Bundle
    ): Intent? {
        val intent = Intent(context, PbReactNativeEntryActivity::class.java)
        when (redirectionType) {
            "2001",
            -> {
                bundle.apply {
                    putString("REACT_NATIVE_STACK_NAME", "personal_loan")
                    putBoolean("from_bl", false)
                }
            }

            "2002",
            "2003",
            -> {
                bundle.apply {
                    putString("REACT_NATIVE_STACK_NAME", "personal_loan")
                    putBoolean("from_bl", false)
                    // String.toBoolean gives true only for "true" in any case, so a value like
                    // "yes" gives false and returns null. An absent key also returns null through
                    // the elvis. In both cases the stack name and flag were already written into
                    // the caller's bundle.
                    metaData["hasMetaInformation"]?.toBoolean()?.let { hasMetaInformation ->
                        when (hasMetaInformation) {
                            false -> {
                                return null
                            }

                            true -> {
                                putString(
                                    "redirectionType", redirectionType
                                )
                            }
                        }
                    } ?: return null
                }
            }

            "6001",
            -> {
                bundle.apply {
                    putString("REACT_NATIVE_STACK_NAME", "business_loan")
                    putBoolean("from_bl", true)
                }
            }

            "6002",
            "6003",
            -> {
                // Unlike the 2002 branch, the bundle is written only after this check passes.
                metaData["hasMetaInformation"]?.toBoolean()?.let { hasMetaInformation ->
                    when (hasMetaInformation) {
                        false -> {
                            return null
                        }

                        true -> {
                            bundle.apply {
                                putString("REACT_NATIVE_STACK_NAME", "business_loan")
                                putBoolean("from_bl", true)
                                putString("redirectionType", redirectionType)
                            }
                        }
                    }
                } ?: return null
            }

            else -> {}
        }
        intent.putExtras(bundle)
        // Set after putExtras, so this value wins over any same key the bundle carried.
        intent.putExtra("IS_NOTIFICATION_TAP", isNotificationTap)
        return intent
    }
}
