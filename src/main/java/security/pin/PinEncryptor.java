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

    /**
     * The hash a middleware answer body is signed with (its MessageHashKey): SHA-256 of the body
     * with every backslash removed, as RequestJsonBuilder hashes request bodies.
     */
    public String generateHashResponseBody(String body) {
        return com.brabelor.securitydroid.AESEncryptionDecryption.generateSHA256HashValue(body.replaceAll("\\\\", ""));
    }

    public static PinEncryptor getInstance() {
        if (instance == null) instance = new PinEncryptor();
        return instance;
    }
}
