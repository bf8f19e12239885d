/*
 * Encrypts strings with AES in CBC mode, using a key and IV stored as Base64 text in shared
 * preferences. The constructor loads both into static fields, so encrypt uses whatever the most
 * recent constructor call stored, and an instance must be built at least once before encrypt runs.
 * Input is padded to a whole number of 16-byte blocks. The ciphertext is returned Base64 encoded,
 * or null on null input or on any cipher error.
 */
package crypto;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Deprecated
public final class AesCipher {

    public static String initVector;
    public static String aesKey;
    public Context context;

    public AesCipher(Context context) {
        this.context = context;
        // A null context skips the preference read for both values.
        aesKey = context != null ? context.getSharedPreferences("paisa_bazaar_imp_file", 0).getString("aes_key", "") : "";
        initVector = this.context != null ? this.context.getSharedPreferences("paisa_bazaar_imp_file", 0).getString("Initial_vactor", "") : "";
    }

    public static String decodeBase64(String str) {
        return new String(Base64.decode(str.getBytes(), Base64.DEFAULT));
    }

    public static String encodeBase64(String str) {
        return new String(Base64.encode(str.getBytes(), Base64.DEFAULT));
    }

    public final String encrypt(String str) {
        if (str == null) {
            return null;
        }
        String key = decodeBase64(aesKey);
        String iv = decodeBase64(initVector);
        try {
            // Pad with underscores up to the next block boundary, since the cipher uses no padding
            int padLength = 16 - str.getBytes("UTF-8").length % 16;
            String padded = str;
            for (int n = 0; n < padLength; n++) {
                padded = padded + "_";
            }
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, secretKeySpec, ivParameterSpec);
            return new String(Base64.encode(instance.doFinal(padded.getBytes("UTF-8")), Base64.DEFAULT));
        } catch (IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
