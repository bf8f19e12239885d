/*
 * Builds AES keys and passwords from strings, encrypts and decrypts text with AES, and produces
 * hex SHA digests. createSecretKey repeats or trims a string to 32 characters and gives the key
 * that both encrypt and decrypt use. createPassword derives a 32-character string from Base64
 * text, starting at an index such as generateIndex returns. Cipher and digest failures are printed
 * and give an empty string instead of an exception.
 */
package com.brabelor.securitydroid;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Formatter;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AESEncryptionDecryption {

    /**
     * Sixteen bytes, one AES block, shared by encrypt and decrypt so that each can reverse the
     * other.
     */
    public static final byte[] zeroIv = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static Key createSecretKey(String secretKey) {
        // Short keys are repeated past 32 characters: a 5-character key gives mult 6 and 7 copies
        // (35 characters) before trimming. An empty key throws ArithmeticException from the
        // division.
        if (secretKey.length() < 32) {
            int mult = 32 / secretKey.length();
            String repeated = secretKey;
            for (int i = 0; i < mult; i++) {
                repeated = repeated + secretKey;
            }
            secretKey = repeated;
        }
        // Longer keys are cut to 32 characters; with single-byte characters that gives a 32-byte
        // AES-256 key.
        secretKey = secretKey.substring(0, 32);
        Key keySpec = new SecretKeySpec(secretKey.getBytes(), "AES");
        return keySpec;
    }

    public static String createPassword(String key, int index) {
        String hash = Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);

        String parts[] = new String[4];
        // Takes four 8-character slices, each starting where the previous one ended, and wraps to
        // the start; index must not exceed the encoded length. With a 20-character encoding and
        // index 15, the slices are characters 15–19 plus 0–2, then 3–10, 11–18, and 19 plus 0–6.
        for (int i = 0; i < parts.length; i++) {
            if (index + 8 < hash.length()) {
                parts[i] = hash.substring(index, index + 8);
            } else {
                String tmp1 = hash.substring(index, hash.length());
                String tmp2 = hash.substring(0, index + 8 - hash.length());
                parts[i] = tmp1 + tmp2;
                // wrap around to the start of the encoded string
                index = index - hash.length();
            }
            index = index + 8;
        }

        // Joins reversed slice 3, slice 1, reversed slice 2 and slice 0, giving 32 characters.
        String finalKey = "";
        StringBuffer str = new StringBuffer(parts[3]);
        finalKey += str.reverse().toString();

        finalKey += parts[1];

        str = new StringBuffer(parts[2]);
        finalKey += str.reverse().toString();

        finalKey += parts[0];

        String mPassword = finalKey;
        return mPassword;
    }

    public static String decrypt(String encrypted, String key) {
        String clear = "";
        try {

            // Same transformation, key derivation and IV as encrypt, so only text encrypted with
            // the same key string comes back.
            Cipher cipher = Cipher.getInstance("AES/OFB/PKCS5PADDING", new BouncyCastleProvider());

            cipher.init(Cipher.DECRYPT_MODE, createSecretKey(key), new IvParameterSpec(zeroIv));

            byte[] decodedEncrypted = Base64.decode(encrypted, Base64.NO_WRAP);

            byte[] decryptedValue = cipher.doFinal(decodedEncrypted);

            // Turns bytes into text with the platform default charset, matching
            // password.getBytes() in encrypt.
            clear = new String(decryptedValue);

        } catch (Exception e) {

            e.printStackTrace();

        }
        return clear;
    }

    public static String encrypt(String password, String key) {
        String strEncrypted = "";
        try {

            Cipher cipher = Cipher.getInstance("AES/OFB/PKCS5PADDING", new BouncyCastleProvider());

            cipher.init(Cipher.ENCRYPT_MODE, createSecretKey(key), new IvParameterSpec(zeroIv));

            byte[] encryptedBytes = cipher.doFinal(password.getBytes());

            strEncrypted = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strEncrypted;
    }

    public static String generateSHA1HashValue(String password) {
        String hashValue = "";
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
            md.reset();
            md.update(password.getBytes(StandardCharsets.UTF_8));
            // Gives 40 hex characters for SHA-1, or 64 for SHA-256 below; only a missing algorithm
            // leaves the result empty.
            hashValue = toHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashValue;
    }

    public static String generateSHA256HashValue(String password) {
        String hashValue = "";
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
            md.reset();
            md.update(password.getBytes(StandardCharsets.UTF_8));
            hashValue = toHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashValue;
    }

    public static String toHexString(byte bytes[]) {
        Formatter formatter = new Formatter();

        for (byte b : bytes) {
            // %02X prints a negative byte as its unsigned value, so each byte gives exactly two
            // upper-case digits: -1 gives FF.
            formatter.format("%02X", b);
        }

        String hexData = formatter.toString();
        formatter.close();
        return hexData;
    }

    public static int generateIndex() {
        SecureRandom random = new SecureRandom();
        // Returns a value from 0 to 15, usable as the start index for createPassword.
        int index = random.nextInt(16);
        return index;
    }
}
