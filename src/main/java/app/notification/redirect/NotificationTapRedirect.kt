/*
 * Handles types 9001, 9002, 9004, 9005 and 9006, which open a web page, log the user out, open a
 * referral link, purge shared-preference keys or record a forced-update version. Any other type
 * goes to HomeActivity. Only the web, referral and default branches build an intent, and the
 * caller's bundle and tap flag are then merged onto it. The logout, purge and update branches
 * return null after their side effect.
 */
package app.notification.redirect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.Gson
import com.jalsania.main.base.utils.PreferenceUtils
import com.pb.core.appWebView.ui.activity.AppWebViewActivity
import com.pb.module.home.view.activity.HomeActivity
import com.pb.util.LogoutUtil
import com.pb.util.prefs.AppPrefs
import com.melveTix.modules.app.models.PushForceUpdate
import com.melveTix.modules.app.models.SharedPrefsPurge

class NotificationTapRedirect : NotificationRedirect() {
    override fun createIntent(
        context: Context,
        redirectionType: String,
        metaData: Map<String, String>,
        isFromNotificationTap: Boolean,
        bundle: Bundle
    ): Intent? {
        // This stays null unless a branch assigns it, and null is then what the caller receives.
        var route: Intent? = null
        when (redirectionType) {
            "9001" -> {
                // This is a fallback URL from the caller's bundle, used only when metaData has no
                // webUrl.
                var data: String? = ""
                if (bundle.containsKey("webUrl")) {
                    data = bundle.getString("webUrl")
                }

                if (!TextUtils.isEmpty(metaData["webUrl"])) {
                    val openInBrowserString =
                        metaData["openInBrowser"] ?: ""
                    // The match ignores case, so "TRUE" opens the system browser. A missing value
                    // becomes "" and selects the in-app web view.
                    val openInBrowser =
                        openInBrowserString.equals("true", ignoreCase = true)
                    if (!TextUtils.isEmpty(openInBrowserString) && openInBrowser) {
                        route = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(metaData["webUrl"])
                        )
                    } else {
                        // The web view gets its own bundle with URL and KEY_FROM_NOTIFICATION. The
                        // caller's bundle is merged on top at the end, so a URL key in it would
                        // win.
                        route = Intent(
                            context,
                            AppWebViewActivity::class.java
                        ).putExtras(Bundle().apply {
                                putString(
                                    "URL",
                                    metaData["webUrl"]
                                )
                                putBoolean(
                                    "KEY_FROM_NOTIFICATION",
                                    true
                                )
                            })
                    }
                } else if (!TextUtils.isEmpty(data)) {
                    val openInBrowserString =
                        metaData["openInBrowser"] ?: ""
                    val openInBrowser =
                        openInBrowserString.equals("true", ignoreCase = true)
                    if (!TextUtils.isEmpty(openInBrowserString) && openInBrowser) {
                        route = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(data)
                        )
                    } else {
                        route = Intent(
                            context,
                            AppWebViewActivity::class.java
                        ).putExtras(Bundle().apply {
                                putString(
                                    "URL",
                                    data
                                )
                                putBoolean(
                                    "KEY_FROM_NOTIFICATION",
                                    true
                                )
                            })
                    }

                }
            }

            "9002" -> {
                // The logout runs only when metaData repeats the action code 9002, and this branch
                // never builds an intent.
                if (metaData["appnotificationaction"] == "9002") {
                    val logoutUtil = LogoutUtil(
                        context
                    )
                    // When the process is not at least STARTED, meaning the app is in the
                    // background, only a Firebase-logout flag is stored through PreferenceUtils.
                    // In the foreground the user is logged out at once.
                    if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        PreferenceUtils.setFirebaseLogout(
                            context,
                            true
                        )
                    } else {
                        logoutUtil.logoutAndMoveToLogin()
                    }
                }
            }

            "9004" -> {
                val referralLink =
                    Uri.parse("https://referral.example/invite")
                route = Intent(Intent.ACTION_VIEW, referralLink)
            }

            "9005" -> {
                // Here metaData carries JSON listing shared-preference files and the keys to
                // remove from each.
                val jsonData = metaData["metaData"]

                val purgeObject = Gson().fromJson(
                    jsonData,
                    SharedPrefsPurge::class.java
                )

                for (sharedPrefPurgeFilenameAndKeysObj in purgeObject.sharedPrefList) {


                    //  1.) Get a reference to the shared_prefs xml file
                    val sharedPrefFile =
                        sharedPrefPurgeFilenameAndKeysObj.sharedPrefFileName

                    //  2.) Get a reference to all its keys
                    val keyArrayList =
                        sharedPrefPurgeFilenameAndKeysObj.keysList

                    //  3.) Open an Editor on the file
                    val prefs =
                        context.getSharedPreferences(
                            sharedPrefFile,
                            Context.MODE_PRIVATE
                        )
                    val editor = prefs.edit()

                    //  4.) Loop through the keysList and remove them
                    for (keyString in keyArrayList) {
                        // apply() is called after every remove, so each key's removal is written
                        // on its own rather than in one batch per file.
                        editor.remove(keyString).apply()
                    }
                }

            }

            "9006" -> {

                // The same metaData key holds a JSON object here, which is parsed as
                // PushForceUpdate.
                val jsonData = metaData["metaData"]

                val forceUpdateObject =
                    Gson().fromJson(jsonData, PushForceUpdate::class.java)

                // Only the version threshold is stored. No intent is built, so null is returned.
                AppPrefs.pushForceUpdateToVersionAbove =
                    forceUpdateObject.forceUpdateToVersionAbove
            }

            else -> {
                // Any type not listed above, including 9003, opens HomeActivity.
                route = Intent(
                    context,
                    HomeActivity::class.java
                )
            }
        }

        // The ?. calls skip the merge when route is null.
        route?.putExtras(bundle)
        route?.putExtra("IS_NOTIFICATION_TAP", isFromNotificationTap)

        return route
    }

}
