package crypto;

import com.brabelor.securitydroid.AESEncryptionDecryption;
import com.melveren.utils.utils.DeviceUtils;

import java.util.Objects;

import security.pin.PinEncryptor;

/**
 * Encrypts one card-SDK request field: AES with the session password that BaseRequest derived for
 * this request (time stamp + device id, password seed). A null value stays null.
 */
public final class PayloadCipher {
    private PayloadCipher() {
    }

    public static String encrypt(DeviceUtils deviceUtils, PinEncryptor pinEncryptor, String value) {
        Objects.requireNonNull(deviceUtils);
        Objects.requireNonNull(pinEncryptor);
        if (value == null) {
            return null;
        }
        return AESEncryptionDecryption.encrypt(value, session.AppSessionInfo.getInstance().password);
    }
}
