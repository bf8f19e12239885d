package com.brabelor.securitydroid;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Encryption3DES class provides 3DES helpers used to encrypt and decrypt PIN data.
 **/
public class Encryption3DES {

    public static String zeroPrefix = "0000";
    public static String pinPrefix = "04";
    public static int pinLength = 16;

    /**
     * convert bytes data into hexadecimal string
     *
     * @param bytes byte stream of data
     * @return This functions returns Hexadecimal string of the stream passed in parameter.
     */
    public static String toHexString(byte[] bytes) {
        final char[] HEXDIGITS = "0123456789abcdef".toCharArray();
        char[] result = new char[2 * bytes.length];
        int i = 0;
        for (int j = 0; j < bytes.length; j++) {
            int bi = 255 & bytes[j];
            int i2 = i + 1;
            result[i] = HEXDIGITS[bi >>> 4];
            i = i2 + 1;
            result[i2] = HEXDIGITS[bi & 15];
        }
        return new String(result).toUpperCase();
    }


    /**
     * Encrypt function implements 3DES algorithm to encrypt the data passed in parameter with the keyHex passed in key.
     *
     * @param data   A hexadecimal data to be encrypted using 3DES algorithm
     * @param keyHex key is a a hexadecimal key which is exchanged between sender and receiver.
     * @return encrypted string is return.
     */
    public static String encrypt(String data, String keyHex) {
        try {
            byte[] key = Arrays.copyOf(Hex.decodeHex(keyHex.toCharArray()), 24);
            for (int i = 0, j = 16; i < 8; i++, j++) {
                key[j] = key[i];
            }

            IvParameterSpec ivSpec = new IvParameterSpec(new byte[8]);

            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding", new BouncyCastleProvider());

            SecretKeySpec myKey = new SecretKeySpec(key, "DESede");

            cipher.init(Cipher.ENCRYPT_MODE, myKey, ivSpec);

            byte[] encrypted = cipher.doFinal(Hex.decodeHex(data.toCharArray()));

            return toHexString(encrypted);

        } catch (InvalidAlgorithmParameterException e) {
            System.out.println("Invalid Algorithm");
        } catch (NoSuchPaddingException e) {
            System.out.println("No Such Padding");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("No Such Algorithm");
        } catch (InvalidKeyException e) {
            System.out.println("Invalid Key");
            e.printStackTrace();
        } catch (BadPaddingException e) {
            System.out.println("Invalid Key");
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            System.out.println("Invalid Key");
            e.printStackTrace();
        } catch (DecoderException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * XORs the zero-prefixed digits of the mobile number with tPin, digit by digit.
     *
     * @param mobileNumber user's mobile number that is registered in bank.
     * @return the XOR result as an upper-case hexadecimal string
     */
    public static String generateData(String mobileNumber, String tPin) {
        String encryptedMpin = "";
        String mobile_Number = mobileNumber;
        String tpin = tPin;

        String concat_mobileNum_tpin = zeroPrefix + mobile_Number.substring(3, 16);
        byte[] xor = new byte[(concat_mobileNum_tpin.length() - 1) + 1];

        for (int i = 0; i < xor.length - 1; i++) {
            xor[i] = (byte) Integer.parseInt(concat_mobileNum_tpin.trim().substring(i, i + 1), 16);
            String str = String.valueOf(xor[i]);
            xor[i] = (byte) Integer.parseInt(tpin.substring(i, i + 1), 16);
            String str2 = String.valueOf(xor[i]);
            encryptedMpin += Integer.toString(Integer.parseInt(str) ^ Integer.parseInt(str2), 16);
        }
        return encryptedMpin.toUpperCase();
    }

    /**
     * decrypt string using encodedata, key and TPIN.
     *
     * @param encodedData Base64 encoded string.
     * @param key         key, cut to its first 24 characters.
     * @param tPin        IV string, cut to its first 8 characters.
     * @return the decrypted string, or null if encodedData is empty.
     */
    public static String get3DESMPinDecryptedString(String encodedData, String key, String tPin) {
        String decodedMpin = null;

        if (!TextUtils.isEmpty(encodedData)) {
            String eData = encodedData;
            String newKey = key;
            String tpin = tPin;

            if (newKey.length() > 24)
                newKey = newKey.substring(0, 24);
            if (tpin.length() > 8)
                tpin = tpin.substring(0, 8);
            byte[] eDataBytes = Base64.decode(eData.getBytes(), Base64.DEFAULT);
            Cipher cipher = null;
            try {
                cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            try {
                byte[] keyBytes = newKey.getBytes();
                SecretKeySpec key1 = new SecretKeySpec(keyBytes, "DESede");
                byte[] byte_tPin = tpin.getBytes();

                IvParameterSpec ivParams = new IvParameterSpec(byte_tPin);
                assert cipher != null;
                cipher.init(Cipher.DECRYPT_MODE, key1, ivParams);
            } catch (Exception e) {
                e.printStackTrace();
            }


            byte[] decrypted_data = new byte[0];
            try {
                assert cipher != null;
                decrypted_data = cipher.doFinal(eDataBytes);
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }

            decodedMpin = new String(decrypted_data, StandardCharsets.UTF_8);
        }

        return decodedMpin;
    }

    /**
     * encrypt string using key, TPIN and mpin.
     *
     * @param mpin is a 4 digit input by user.
     * @param key  key, cut to its first 24 characters.
     * @param tPin IV string, cut to its first 8 characters.
     * @return the Base64 encoded encrypted mpin.
     */
    public static String get3DESMPinEncryptedString(String mpin, String key, String tPin) {
        String mPin = mpin;
        String tpin = tPin;
        String newKey = key;
        // take at most 24 characters of the key
        if (newKey.length() > 24)
            newKey = newKey.substring(0, 24);
        // take at most 8 characters of the IV string
        if (tpin.length() > 8)
            tpin = tpin.substring(0, 8);
        byte[] mpinBytes = mPin.getBytes();
        //convert the string into byte format
        byte[] keyBytes = newKey.getBytes();
        // convert into byte format
        byte[] rddBytes = tpin.getBytes();

        // Cipher that implements 3DES encryption with CBC and PKCS5Padding
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        SecretKeySpec key1 = new SecretKeySpec(keyBytes, "DESede");
        // generate IV spec
        IvParameterSpec ivParams = new IvParameterSpec(rddBytes);
        try {
            assert cipher != null;
            cipher.init(Cipher.ENCRYPT_MODE, key1, ivParams);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        byte[] encrypted_data = new byte[0];
        try {
            encrypted_data = cipher.doFinal(mpinBytes);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        String encodedData = Base64.encodeToString(encrypted_data, Base64.NO_WRAP);
        return encodedData;
    }

    /**
     * Prefixes the mpin with pinPrefix and pads it with F's up to pinLength.
     *
     * @param mpin is a 4 digit pin entered by user.
     * @return padding string is returned.
     */
    public static String getPaddedATMPin(String mpin) {
        String Mpin = mpin;
        String paddingString = pinPrefix + Mpin;
        if (paddingString.length() >= pinLength)
            return paddingString;

        int repeat = (pinLength - paddingString.length());
        StringBuffer buff = new StringBuffer();
        buff.append(paddingString);
        for (int i = 0; i < repeat; i++) {
            buff.append("F");
        }
        return buff.toString();
    }


    /**
     * Encrypts the mpin with 3DES, optionally URL-encoding the result.
     *
     * @param mpin is a 4 digit integer entered by user.
     * @param key  key, cut to its first 24 characters.
     * @param tPin IV string, cut to its first 8 characters.
     * @param flag whether the result has to be url encoded or not.
     * @return encrypted string is return.
     */
    public static String get3DESMPinEncryptedString(String mpin, String key, String tPin, boolean flag) {
        if (flag) {
            try {
                return URLEncoder.encode(get3DESMPinEncryptedString(mpin, key, tPin), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return get3DESMPinEncryptedString(mpin, key, tPin);
    }

    /**
     * decrypt string using encodedata, key and TPIN.
     *
     * @param encodedData is encoded data string.
     * @param key         key, cut to its first 24 characters.
     * @param tPin        IV string, cut to its first 8 characters.
     * @param flag        whether string has to be url encoded or not.
     * @return the decrypted string.
     */
    public static String get3DESMPinDecryptedString(String encodedData, String key, String tPin, boolean flag) {
        if (flag) {
            try {
                URLEncoder.encode(get3DESMPinDecryptedString(encodedData, key, tPin), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return get3DESMPinDecryptedString(encodedData, key, tPin);
    }

}
