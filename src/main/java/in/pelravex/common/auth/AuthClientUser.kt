package `in`.pelravex.common.auth

import android.content.Context
import `in`.pelravex.common.pref.AccountPref

/**
 * The SDK client's account as stored in AccountPref; its API key is the AES key that request
 * bodies are encrypted with and responses decrypted with.
 */
class AuthClientUser(context: Context) {
    private val accountPref = AccountPref(context)

    val encryptKey: String get() = accountPref.apiKey ?: throw IllegalStateException("no API key saved")
    val decryptKey: String get() = accountPref.apiKey ?: throw IllegalStateException("no API key saved")
}
