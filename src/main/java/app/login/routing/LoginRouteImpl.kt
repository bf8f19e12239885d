/*
 * Implements the login route by building login intents aimed at PbLoginModuleActivity.
 */
package app.login.routing

import app.login.intent.LoginIntentBuilder
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity

class LoginRouteImpl : LoginIntentBuilder(PbLoginModuleActivity::class.java), LoginRoute
