package crypto2

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

/** Builds the biometric prompt the RN biometric module shows, and its texts. */
object BiometricPromptUtils {
    /** onSuccess gets the result (with the unlocked cipher); onError the framework's error text. */
    fun createBiometricPrompt(
        activity: AppCompatActivity,
        onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        onError: (String) -> Unit
    ): BiometricPrompt {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                onError(errString.toString())
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onSuccess(result)
            }
        }
        return BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
    }

    fun createPromptInfo(activity: AppCompatActivity): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle("Biometric login")
            .setSubtitle("Log in with your fingerprint")
            .setConfirmationRequired(false)
            .setNegativeButtonText("Cancel")
            .build()
}
