package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a caller-given key (its UTF-8 bytes, 16/24/32 long): signs session ids and tokens for
 * the SSO and route headers, and encrypts/decrypts values for the JS side. Text out is Base64.
 */
public final class HashSigner {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private HashSigner() {
    }

    public static String encrypt(String plain, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /** The payload encrypted under the key. */
    public static String sign(String key, String payload) throws GeneralSecurityException {
        return encrypt(payload, key);
    }
}
