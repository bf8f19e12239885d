package app.login.intent

import android.content.Context
import android.content.Intent

/** Opens the given login activity. */
open class LoginIntentBuilder(private val activityClass: Class<*>) : LoginIntentContract {
    override fun buildIntent(context: Context): Intent = Intent(context, activityClass)
}
