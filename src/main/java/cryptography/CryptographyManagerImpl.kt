package cryptography

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.google.gson.Gson
import crypto2.CiphertextCodec
import crypto2.CiphertextWrapper
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES/GCM keys in the Android key store that only a biometric unlocks, and the ciphertexts made with
 * them, kept as JSON in the file the biometric module reads ("paisa_bazaar_file_name").
 */
class CryptographyManagerImpl : CiphertextCodec {
    private val keyStore: KeyStore by lazy { KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) } }

    /** The key under that name, made on first use. */
    fun getSecretKey(keyName: String): SecretKey =
        (keyStore.getKey(keyName, null) as SecretKey?) ?: generateSecretKey(keyName)

    fun generateSecretKey(keyName: String): SecretKey {
        val spec = KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .setUserAuthenticationRequired(true)
            .build()
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        generator.init(spec)
        return generator.generateKey()
    }

    fun deleteSecretKey(keyName: String) {
        keyStore.deleteEntry(keyName)
    }

    fun getInitializedCipherForDecryption(keyName: String, initializationVector: ByteArray): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(keyName), GCMParameterSpec(128, initializationVector))
        return cipher
    }

    override fun encrypt(plainText: String, cipher: Cipher): CiphertextWrapper =
        CiphertextWrapper(cipher.doFinal(plainText.toByteArray(Charset.forName("UTF-8"))), cipher.iv)

    override fun decrypt(data: ByteArray, cipher: Cipher): String = String(cipher.doFinal(data), Charset.forName("UTF-8"))

    override fun store(wrapper: CiphertextWrapper, context: Context, preferenceKey: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(preferenceKey, Gson().toJson(wrapper)).apply()
    }

    fun getCiphertextWrapperFromSharedPrefs(context: Context, preferenceKey: String): CiphertextWrapper? =
        Gson().fromJson(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(preferenceKey, null),
            CiphertextWrapper::class.java)

    private companion object {
        const val ANDROID_KEYSTORE = "AndroidKeyStore"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val PREFS = "paisa_bazaar_file_name"
    }
}
