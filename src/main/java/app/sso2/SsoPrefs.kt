/*
 * Keeps SSO session strings in the "PB_SSO" preference store: the glss token, the expiry times,
 * state, authorization code and scope. Each var reads and writes through its own stringPreference
 * delegate.
 */
package app.sso2

import com.pb.core.utils.prefs.stringPreference
import app.storage2.PrefsStore

object SsoPrefs : PrefsStore("PB_SSO") {
    /**
     * Every preference uses the context and prefs inherited from PrefsStore, so all seven keys
     * share one file. Renaming a key leaves any value saved under the old key unread.
     */
    private val glssTokenPref = stringPreference(context, "glssToken", prefs = prefs)
    private val glssTokenExpireAtPref = stringPreference(context, "glssTokenExpireAt", prefs = prefs)
    private val expireAtPref = stringPreference(context, "expireAt", prefs = prefs)
    private val ssoPbKeyExpireAtPref = stringPreference(context, "ssoPbKeyExpireAt", prefs = prefs)
    private val statePref = stringPreference(context, "state", prefs = prefs)
    private val authorizationCodePref = stringPreference(context, "authorizationCode", prefs = prefs)
    private val scopePref = stringPreference(context, "scope", prefs = prefs)

    var glssToken: String by glssTokenPref
    var glssTokenExpireAt: String by glssTokenExpireAtPref
    var expireAt: String by expireAtPref
    var ssoPbKeyExpireAt: String by ssoPbKeyExpireAtPref
    var state: String by statePref
    var authorizationCode: String by authorizationCodePref
    var scope: String by scopePref
}
