package com.pb.util

import android.content.Context
import android.content.Intent
import app.session.prefs.UserPrefs
import app.sso2.SsoPrefs

/**
 * Signs the user out on this device: the user's stored session (the UserPrefs/AppPrefs store, and
 * SsoPrefs' SSO token, which the token refresh on resume looks for) is cleared;
 * logoutAndMoveToLogin then restarts the app at its launcher, which routes a signed-out user to
 * login.
 */
class LogoutUtil(private val context: Context) {

    fun logoutUser(context: Context) {
        UserPrefs.clearPrefs()
        SsoPrefs.clearPrefs()
    }

    fun logoutAndMoveToLogin() {
        logoutUser(context)
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
