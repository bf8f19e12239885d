package security.pin;

import androidx.annotation.NonNull;

import com.brabelor.securitydroid.Encryption3DES;

import session.AppSessionInfo;

public final class PinEncryptor {
    public static PinEncryptor instance;

    public static String encryptPin(@NonNull String value) {
        return Encryption3DES.get3DESMPinEncryptedString(value,
                AppSessionInfo.getInstance().encryptionKey,
                "px6pUAx1");
    }

    public static String decryptPin(String value, @NonNull String value2) {
        if (value == null
                || value.trim().length() <= 0
                || value2.trim().length() <= 0) {
            return value;
        }
        return Encryption3DES.get3DESMPinDecryptedString(value,
                value2,
                "px6pUAx1");
    }

    public static PinEncryptor getInstance() {
        if (instance == null) instance = new PinEncryptor();
        return instance;
    }
}
