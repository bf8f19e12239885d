/*
 * Builds the React Native intent for mutual fund notifications from a new bundle. Types 3001 to
 * 3006 get the mutual_fund stack plus the user's mobile number, email, pan, dob and user name, all
 * read from UserPrefs. Any other type still gets an intent, holding only the redirection type and
 * the tap flag.
 */
package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melveTix.reactNative.PbReactNativeEntryActivity
import app.session.prefs.UserPrefs

class MutualFundRedirect : NotificationRedirect() {
    override fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isFromNotificationTap: Boolean,
        bundle: Bundle
    ): Intent? {
        // A fresh bundle is sent on; the incoming extras are not forwarded
        val mapBundle = Bundle()
        mapBundle.putString(
            "redirectionType",
            redirectionType
        )
        val mutualFundProductIds =
            listOf(
                "3001",
                "3002",
                "3003",
                "3004",
                "3005",
                "3006"
            )
        // This is an exact string match, so "3007" or " 3001" with a leading space falls outside
        // the list and gets no stack name.
        if (redirectionType in mutualFundProductIds) {
            mapBundle.putString(
                "REACT_NATIVE_STACK_NAME",
                "mutual_fund"
            )

            //Extras required
            mapBundle.putString(
                "user_mob_num",
                UserPrefs.getMobileNumber(context)
            )
            mapBundle.putString("userEmail", UserPrefs.getEmail(context))
            mapBundle.putString("userPan", UserPrefs.getPan(context))
            mapBundle.putString("userDob", UserPrefs.getDob(context))
            mapBundle.putString("USER_NAME", UserPrefs.getUserName(context))
        }

        // Neither metaData nor the caller's bundle is read, so nothing the caller put in the
        // bundle reaches this intent.
        val route = Intent(context, PbReactNativeEntryActivity::class.java)
        route.putExtras(mapBundle)
        route.putExtra("IS_NOTIFICATION_TAP", isFromNotificationTap)
        return route
    }

}
