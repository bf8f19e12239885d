package utils

import android.content.Context
import androidx.biometric.BiometricManager

/** Whether the device can take a strong biometric (enrolled, with a secure lock screen). */
object BiometricUtils {
    @JvmStatic
    fun isBiometricAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS
}
