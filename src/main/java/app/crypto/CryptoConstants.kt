package app.crypto

/**
 * Algorithm names used by the app's hashing helpers; AnalyticsParams builds its HMAC key and Mac
 * from MAC_ALGORITHM (as characters, turned into a String where used).
 */
object CryptoConstants {
    val MAC_ALGORITHM: CharArray = "HmacSHA256".toCharArray()
}
