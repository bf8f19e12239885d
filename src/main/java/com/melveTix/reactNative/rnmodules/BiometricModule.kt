/*
 * Encrypts a token behind a biometric prompt using an AES/GCM cipher keyed by secretKeyName, and
 * later decrypts it behind another prompt, for callers on the React Native side. The encrypt path
 * checks availability, initialises the cipher before the prompt (regenerating the key if it is
 * invalidated or unrecoverable), and encrypts and stores the token inside the prompt's success
 * callback. The decrypt path loads the saved ciphertext wrapper, initialises a decryption cipher
 * with its IV and resolves the recovered text after authentication. Each show method replaces the
 * shared biometricPrompt field before posting authenticate to the UI thread, and
 * cancelBiometricPrompt acts on whichever prompt was built last.
 */
package com.melveTix.reactNative.rnmodules

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyPermanentlyInvalidatedException
import com.google.gson.Gson
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.pb.core.utils.Logger
import crypto2.BiometricPromptUtils
import crypto2.CiphertextWrapper
import cryptography.CryptographyManagerImpl
import utils.BiometricUtils
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

class BiometricModule(reactApplicationContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactApplicationContext) {
  /**
   * Reassigned by each show method before authenticate runs; it is lateinit, so
   * cancelBiometricPrompt checks isInitialized because it can be called before any prompt exists.
   */
  private lateinit var biometricPrompt: BiometricPrompt

  override fun getName(): String {
    return "BiometricModule"
  }
  @ReactMethod
  fun isBiometricAvailable(promise: Promise) {
    val context = reactApplicationContext
    // The promise only resolves here, with whatever BiometricUtils reports; this method has no
    // reject path.
    val isAvailable = BiometricUtils.isBiometricAvailable(context)
    promise.resolve(isAvailable)
  }
  /**
   * Resolves true only when an entry exists under secretKeyName and Gson yields a wrapper from
   * it. A missing entry gives a null string here.
   */
  @ReactMethod
  fun checkIfTokenSaved(secretKeyName: String, promise: Promise) {
    val reactApplicationContext: ReactApplicationContext = reactApplicationContext
    val pref: SharedPreferences =
      reactApplicationContext.getSharedPreferences("paisa_bazaar_file_name", Context.MODE_PRIVATE)

    val savedPref = pref.getString(secretKeyName, null)
    // Gson returns null for null input, so a missing entry resolves false; malformed stored JSON
    // makes fromJson throw instead of resolving.
    val ciphertextWrapper: CiphertextWrapper? = Gson().fromJson(
      savedPref,
      CiphertextWrapper::class.java
    )
    promise.resolve(ciphertextWrapper != null)
  }

  @ReactMethod
  fun removeSavedToken(secretKeyName: String, promise: Promise) {
    val reactApplicationContext = reactApplicationContext
    val sharedPref = reactApplicationContext.getSharedPreferences("paisa_bazaar_file_name", Context.MODE_PRIVATE)
    // apply() writes asynchronously and the promise resolves true at once, including when no entry
    // existed.
    sharedPref.edit().remove(secretKeyName).apply()
    promise.resolve(true)
  }

  @ReactMethod
  @Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    NoSuchPaddingException::class
  )
  fun showPromptAndEncryptToken(secretKeyName: String, token: String, promise: Promise) {

    val context = reactApplicationContext
    val isBiometricAvailable = BiometricUtils.isBiometricAvailable(context)
    if (isBiometricAvailable) {
      val cryptographyManager = CryptographyManagerImpl()
      // A fresh cipher is initialised before the prompt, so the CryptoObject given to authenticate
      // already carries the key.
      val cipher = getCipher()
      try {
        cipher.init(Cipher.ENCRYPT_MODE, cryptographyManager.getSecretKey(secretKeyName))
      } catch (e: KeyPermanentlyInvalidatedException) {
        // the stored key can no longer be used, so it is replaced by a new one
        cryptographyManager.deleteSecretKey(secretKeyName)
        val secretKey = cryptographyManager.generateSecretKey(secretKeyName)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
      } catch (e: UnrecoverableKeyException) {
        // Same recovery as the invalidated case; if init on the regenerated key also fails, that
        // exception leaves the method.
        cryptographyManager.deleteSecretKey(secretKeyName)
        val secretKey = cryptographyManager.generateSecretKey(secretKeyName)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
      }
      // The success callback encrypts and stores only when the result carries a cryptoObject with
      // a cipher, then resolves "success"; the error callback rejects with code "false" and the
      // error string.
      biometricPrompt =
        BiometricPromptUtils.createBiometricPrompt(
          currentActivity as AppCompatActivity,
          { biometricAuthResult: BiometricPrompt.AuthenticationResult ->
            val reactApplicationContext = reactApplicationContext
            val crytoObject = biometricAuthResult.cryptoObject
            if (crytoObject != null) {
              val cipher = crytoObject.cipher
              if (cipher != null) {
                val encryptedText = cryptographyManager.encrypt(token, cipher)
                val appContext = reactApplicationContext.applicationContext
                cryptographyManager.store(encryptedText, appContext, secretKeyName)
              }
            }
            promise.resolve("success")
          }
        ) { errorString: String -> promise.reject("false", errorString) }
      val promptInfo = BiometricPromptUtils.createPromptInfo(currentActivity as AppCompatActivity)
      (currentActivity as AppCompatActivity).runOnUiThread {
        deferredAuthenticateForEncrypt(
          this,
          promptInfo,
          cipher
        )
      }
    } else {
      promise.reject("false", "biometricNotAvailable")
    }
  }

  @ReactMethod
  fun showPromptAndGetDecryptedToken(secretKeyName: String, promise: Promise) {
    // Becomes true only in the BIOMETRIC_SUCCESS branch; every other status, including ones the
    // when does not list, leaves it false and leads to the biometricNotAvailable rejection.
    var biometricNotAvailable = false
    val cryptographyManager = CryptographyManagerImpl()
    // Read before the availability check; null leads to the cipherTextNull rejection when
    // biometrics are usable.
    val ciphertextWrapper = cryptographyManager.getCiphertextWrapperFromSharedPrefs(reactApplicationContext, secretKeyName)
    val biometricManager = BiometricManager.from(reactApplicationContext)
    when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
      BiometricManager.BIOMETRIC_SUCCESS -> {
        Logger.logTreeBroadcaster.debug("App can authenticate using biometrics.")
        biometricNotAvailable = true
      }

      BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> Logger.logTreeBroadcaster.debug("No biometric features available on this device.")
      BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> Logger.logTreeBroadcaster.debug("Biometric features are currently unavailable.")
    }
    if (biometricNotAvailable) {
      if (ciphertextWrapper != null) {
        try {
          // Decryption needs the IV saved with the ciphertext; key exceptions raised here fall to
          // the catch blocks below.
          val cipher = cryptographyManager.getInitializedCipherForDecryption(secretKeyName, ciphertextWrapper.initializationVector)
          biometricPrompt =
            BiometricPromptUtils.createBiometricPrompt(
              currentActivity as AppCompatActivity,
              { biometricAuthResult: BiometricPrompt.AuthenticationResult ->
                val crytoObject = biometricAuthResult.cryptoObject
                var cipher: Cipher? = null
                var recoveredText: String? = null
                if (crytoObject != null) {
                  cipher = crytoObject.cipher
                }
                if (cipher != null) {
                  val text = cryptographyManager.decrypt(ciphertextWrapper.ciphertext, cipher)
                  recoveredText = text
                }
                // No cipher in the result, or an empty decrypted string, rejects with emptyToken
                // rather than resolving an empty value.
                if (recoveredText == null || recoveredText.length == 0) {
                  promise.reject("false", "emptyToken")
                } else {
                  promise.resolve(recoveredText)
                }
              }
            ) { errorString: String -> promise.reject("false", errorString) }
          val promptInfo = BiometricPromptUtils.createPromptInfo(currentActivity as AppCompatActivity)
          (currentActivity as AppCompatActivity).runOnUiThread {
            deferredAuthenticateForDecrypt(
              this,
              promptInfo,
              cipher
            )
          }
        } catch (e: KeyPermanentlyInvalidatedException) {
          // The saved entry is removed so checkIfTokenSaved then resolves false for this name; the
          // caller gets biometricNotAvailable and a toast asks the user to authorise again.
          val reactapplicationContext2 = reactApplicationContext
          reactapplicationContext2.getSharedPreferences("paisa_bazaar_file_name", Context.MODE_PRIVATE)
            .edit().remove(secretKeyName).apply()
          promise.reject("false", "biometricNotAvailable")
          Toast.makeText(
            reactApplicationContext,
            "Biometric Change Detected. Please Authorise again",
            Toast.LENGTH_SHORT
          ).show()
        } catch (e: UnrecoverableKeyException) {
          // Handled exactly like the invalidated-key case above.
          val reactapplicationContext2 = reactApplicationContext
          reactapplicationContext2.getSharedPreferences("paisa_bazaar_file_name", Context.MODE_PRIVATE)
            .edit().remove(secretKeyName).apply()
          promise.reject("false", "biometricNotAvailable")
          Toast.makeText(
            reactApplicationContext,
            "Biometric Change Detected. Please Authorise again",
            Toast.LENGTH_SHORT
          ).show()
        }
      } else {
        promise.reject("false", "cipherTextNull")
      }
    } else {
      promise.reject("false", "biometricNotAvailable")
    }
  }

  @ReactMethod
  fun cancelBiometricPrompt() {
    if (::biometricPrompt.isInitialized) {
      biometricPrompt.cancelAuthentication()
    }
  }

    /**
     * A new Cipher instance per call, so an encrypt and a decrypt never share cipher state.
     */
    private fun getCipher(): Cipher {
        val transformation: String = "AES/GCM/NoPadding"
        return Cipher.getInstance(transformation)
    }
    companion object {
        @JvmStatic
        private fun deferredAuthenticateForDecrypt(
            module: BiometricModule,
            promptInfo: BiometricPrompt.PromptInfo,
            cipher: Cipher
        ) {
            // Wrapping the cipher in a CryptoObject makes the success result hand it back; this
            // reads module.biometricPrompt, which the caller assigns before posting this call.
            module.biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        }

        @JvmStatic
        fun deferredAuthenticateForEncrypt(
            module: BiometricModule,
            promptInfo: BiometricPrompt.PromptInfo,
            cipher: Cipher
        ) {
            // Same as the decrypt helper; the cipher passed in is already in ENCRYPT_MODE.
            module.biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        }
    }
}
