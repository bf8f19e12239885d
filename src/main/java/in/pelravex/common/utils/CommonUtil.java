/*
 * Helpers for network code: turning a failed HTTP response or exception text into a short display
 * message, hashing strings (MD5 as lowercase hex, SHA-256 as Base64), Base64 encoding and decoding
 * without line wraps, deriving a request hash from the stored access token and a salt, and
 * gzip-compressing request bodies or byte arrays. Static methods reach the instance-only helpers
 * through INSTANCE. The hashing and compression helpers catch their checked exceptions and log
 * them only when DBG is on.
 */
package in.pelravex.common.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import in.pelravex.common.pref.AccountPref;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.Charsets;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

@Keep
public final class CommonUtil {

    /**
     * Appended twice in getHash: once before the MD5 step and again before the SHA-256 step.
     */
    private static final String saltString = "SALT_PLACEHOLDER";

    private static final String ERROR_JSON_MESSAGE_PASCAL_CASE = "Message";
    private static final String ERROR_JSON_MESSAGE_SMALL_CASE = "message";

    /**
     * Masks a signed byte to 0..255 so Integer.toHexString gives at most two digits; byte -1
     * becomes 255 and prints as ff, not ffffffff.
     */
    private static final int HEX_255 = 0xff;

    /**
     * Constant false, so every Log.e guarded by it is skipped.
     */
    private static final boolean DBG = false;
    private static final String TAG = CommonUtil.class.getSimpleName();

    /**
     * Lets static helpers such as getHash and getBase64Encode(String) call the instance methods.
     */
    public static final CommonUtil INSTANCE = new CommonUtil();

    private CommonUtil() {
    }

    /**
     * Prefers the body text over the fallback message, reading the body once with string(). An
     * unreadable or empty body falls back to message, and either text then goes through
     * parseFailureResponse.
     */
    public static String errorMessage(final ResponseBody responseBody, final String message) {
        String errorMessage = null;
        if (responseBody != null) {
            try {
                errorMessage = responseBody.string();
            } catch (IOException | OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        if (errorMessage != null && !errorMessage.isEmpty()) {
            return parseFailureResponse(errorMessage);
        } else {
            return parseFailureResponse(message);
        }
    }

    public static String getMd5Hash(String s) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(s.getBytes(Charsets.UTF_8));
            byte[] digest = messageDigest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aDigest : digest) {
                // Each byte yields two hex digits, so the 16-byte MD5 digest becomes 32
                // characters; 0x0a gives "a", padded to "0a".
                StringBuilder h = new StringBuilder(Integer.toHexString(HEX_255 & aDigest));
                while (h.length() < 2) {
                    h.insert(0, "0");
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            if (DBG) Log.e(TAG, "No Such Algorithm: " + e.getMessage());
        }
        return null;
    }

    @Keep
    public String get256Encoded(String s) {
        try {
            // getBytes(Charset) never throws this; it only keeps the handler below reachable
            if (false) throw new UnsupportedEncodingException();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(s.getBytes(Charsets.UTF_8));
            // The 32-byte digest becomes 44 Base64 characters on one line.
            return getBase64Encode(hash);
        } catch (NoSuchAlgorithmException e) {
            if (DBG) Log.e(TAG, "No Such Algorithm: " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            if (DBG) Log.e(TAG, "Un Supported Encoding Exception: " + e.getMessage());
        }
        return null;
    }

    @Keep
    public String getBase64Encode(byte[] bytes) {
        // NO_WRAP leaves out line breaks and the trailing newline, so the result fits in a header
        // or can be hashed again.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Keep
    public static final String getBase64Encode(String s) {
        return INSTANCE.getBase64Encode(s.getBytes(Charsets.UTF_8));
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input.
     */
    public static String getBase64Decode(String s) {
        return new String(Base64.decode(s, Base64.NO_WRAP), Charsets.UTF_8);
    }

    /**
     * A JSON object's lowercase "message" wins over "Message"; JSON with neither key, or non-JSON
     * text matching no known phrase, is returned unchanged. Example: {"Message":"Bad token"} gives
     * "Bad token".
     */
    public static String parseFailureResponse(String errorMessage) {
        if (errorMessage == null) return "Server Response is empty";
        try {
            JSONObject jsonObject = new JSONObject(errorMessage);
            if (jsonObject.has(ERROR_JSON_MESSAGE_SMALL_CASE)) {
                String smallCaseMessage = jsonObject.getString(ERROR_JSON_MESSAGE_SMALL_CASE);
                if (smallCaseMessage != null
                        && smallCaseMessage.contains("Hostname api.service.example not verified"))
                    smallCaseMessage = "Status Message: Hostname is not verified";
                return smallCaseMessage;
            } else if (jsonObject.has(ERROR_JSON_MESSAGE_PASCAL_CASE)) {
                String pascalCaseMessage = jsonObject.getString(ERROR_JSON_MESSAGE_PASCAL_CASE);
                if (pascalCaseMessage != null
                        && pascalCaseMessage.contains("Hostname api.service.example not verified"))
                    pascalCaseMessage = "Status Message: Hostname is not verified";
                return pascalCaseMessage;
            }
        } catch (JSONException e) {
            // Only non-JSON text reaches these checks, and the first matching phrase wins:
            // "java.net.SocketTimeoutException: Connection timed out" becomes "Connection timed
            // out".
            if (errorMessage.contains("Unable to resolve host")) {
                errorMessage = "Unable to resolve host";
            } else if (errorMessage.contains("Hostname api.service.example not verified")) {
                errorMessage = "Hostname is not verified";
            } else if (errorMessage.contains("Software caused connection abort")) {
                errorMessage = "Software caused connection abort";
            } else if (errorMessage.contains("Connection timed out")) {
                errorMessage = "Connection timed out";
            } else {
                if (DBG) Log.e(TAG, "Parse Failure Error Message: " + e.getMessage());
            }
        }
        return errorMessage;
    }

    /**
     * Result is Base64(SHA-256(md5hex(token + salt) + salt)); with no stored token the empty
     * string stands in, so a hash is still produced.
     */
    public static String getHash(Context context) {
        String token = new AccountPref(context).getAccessToken();
        if (token == null) token = "";
        return INSTANCE.get256Encoded(getMd5Hash(token + saltString) + saltString);
    }

    /**
     * Keeps the larger time unless current is negative, which passes through: (500, 300) gives
     * 500, (500, 900) gives 900, (500, -1) gives -1.
     */
    public static long getMaxTime(long previous, long current) {
        if (current > -1)
            return Math.max(previous, current);
        return current;
    }

    public static RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1; // We don't know the compressed length in advance!
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Closing the gzip sink finishes the deflate stream and writes the gzip trailer;
                // without it the receiver gets a truncated stream.
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }
        };
    }

    public byte[] gzip(final byte[] body) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        OutputStream gzipOutputStream = null;

        try {
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(body);


        } catch (IOException ioe) {
            if (DBG) Log.e(TAG, "IO Exception: " + ioe.getMessage());
        } finally {
            // Closing in finally writes the gzip trailer before the buffer is read below, so the
            // returned bytes end with a complete trailer.
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (IOException e) {
                    if (DBG) Log.e(TAG, "IO Exception: " + e.getMessage());
                }
            }

        }
        return byteArrayOutputStream.toByteArray();
    }
}
