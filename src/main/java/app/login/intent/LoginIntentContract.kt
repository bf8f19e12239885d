package app.login.intent

import android.content.Context
import android.content.Intent

/** Builds the intent that opens the login screen. */
interface LoginIntentContract {
    fun buildIntent(context: Context): Intent
}
