package app.database.dao

import java.security.MessageDigest

/** Hex MD5 of a text (the key the FCM token is saved under). */
object HashUtils {
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
