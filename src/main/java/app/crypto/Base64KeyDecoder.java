package app.crypto;

import android.util.Base64;

import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the AES key of the risk SDK's encrypting/decrypting converters and decodes their base64
 * ciphertext and IV strings (written NO_WRAP by CommonUtil.getBase64Encode).
 */
public final class Base64KeyDecoder {

    public final SecretKeySpec key;

    public Base64KeyDecoder(SecretKeySpec key) {
        this.key = key;
    }

    public byte[] decodeBase64(String value) {
        return Base64.decode(value, Base64.NO_WRAP);
    }
}
