/*
 * Encrypts text with a caller-supplied Cipher, decrypts bytes back, and stores results under a
 * preference key.
 */
package crypto2

import android.content.Context

import javax.crypto.Cipher

interface CiphertextCodec {

    fun encrypt(plainText: String, cipher: Cipher): CiphertextWrapper

    fun decrypt(data: ByteArray, cipher: Cipher): String

    fun store(wrapper: CiphertextWrapper, context: Context, preferenceKey: String)
}
