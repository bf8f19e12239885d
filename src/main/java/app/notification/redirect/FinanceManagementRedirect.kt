/*
 * Chooses the target for finance management notifications. Type 4002 with READ_SMS granted opens
 * the React Native finance_management stack, and every other case opens HomeActivity. Both intents
 * carry the caller's bundle, with the tap flag and the redirection type added.
 */
package app.notification.redirect

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.pb.module.home.view.activity.HomeActivity
import com.melveTix.reactNative.PbReactNativeEntryActivity
import compat.ColorCompat

class FinanceManagementRedirect : NotificationRedirect() {
    override fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isFromNotificationTap: Boolean,
        bundle: Bundle
    ): Intent? {
        bundle.putBoolean(
            "IS_NOTIFICATION_TAP",
            isFromNotificationTap
        )
        bundle.putString(
            "redirectionProductType",
            redirectionType
        )
        // The React Native screen is used only when SMS can be read; otherwise fall back to home
        return if (redirectionType == "4002" &&
            ColorCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
        ) {
            // The stack name is put before putExtras(bundle), so a REACT_NATIVE_STACK_NAME already
            // in the bundle would replace it. For example, type 4001 goes to HomeActivity even
            // with the permission granted.
            Intent(
                context,
                PbReactNativeEntryActivity::class.java
            ).putExtra(
                "REACT_NATIVE_STACK_NAME",
                "finance_management"
            ).putExtras(bundle)
        } else Intent(
            context,
            HomeActivity::class.java
        ).putExtras(bundle)
    }

}
