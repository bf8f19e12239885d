package com.pb.util

import android.content.Context
import android.content.Intent
import app.session.prefs.UserPrefs

/**
 * Signs the user out on this device: the user's stored session (the UserPrefs/AppPrefs store) is
 * cleared; logoutAndMoveToLogin then restarts the app at its launcher, which routes a signed-out
 * user to login.
 */
class LogoutUtil(private val context: Context) {

    fun logoutUser(context: Context) {
        UserPrefs.clearPrefs()
    }

    fun logoutAndMoveToLogin() {
        logoutUser(context)
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
