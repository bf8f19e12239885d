/*
 * Retrofit response converter for bodies wrapped in an encrypted JSON envelope. It parses the body
 * into EncryptPayload and decrypts the Base64 ciphertext with AES-GCM, using the envelope's Base64
 * IV and a key made from the secret string's UTF-8 bytes. It may cut trailing padding using the
 * envelope's length field, then reads the plaintext with the type adapter and requires the whole
 * document to be consumed. The response body is closed on both success and failure, and any
 * exception, checked or not, is rethrown unchanged.
 */
package encryption;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import kotlin.jvm.internal.Intrinsics;

import in.pelravex.common.model.EncryptPayload;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.Base64KeyDecoder;

import retrofit2.Converter;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class DecryptingConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;
    public final Base64KeyDecoder cipher;

    /**
     * The secret's UTF-8 bytes become the AES key as they are, so a secret that is not 16, 24 or
     * 32 bytes long makes Cipher.init throw later, inside convert.
     */
    public DecryptingConverter(String str, Gson gson, TypeAdapter<T> typeAdapter, boolean flag) {
        Intrinsics.checkNotNullParameter(str, "secretKey");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
        this.adapter = typeAdapter;
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
        this.cipher = new Base64KeyDecoder(secretKeySpec);
    }

    @Override // n10.f_2
    public final T convert(ResponseBody obj) throws IOException {
        try {
            ResponseBody responseBody = obj;
            Intrinsics.checkNotNullParameter(responseBody, "value");
            // string() reads the whole body at once, so the full encrypted response is held in
            // memory.
            EncryptPayload encryptPayload = this.gson.fromJson(responseBody.string(), EncryptPayload.class);
            Intrinsics.checkNotNullExpressionValue(encryptPayload, "encryptResponse");
            Base64KeyDecoder base64KeyDecoder = this.cipher;
            String ciphertext = encryptPayload.getCiphertext();
            String iv = encryptPayload.getIv();
            Objects.requireNonNull(base64KeyDecoder);
            Intrinsics.checkNotNullParameter(ciphertext, "cipherMessage");
            Intrinsics.checkNotNullParameter(iv, "iv");
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, base64KeyDecoder.decodeBase64(iv));
            // Mode 2 is Cipher.DECRYPT_MODE. GCM checks the 128-bit tag in doFinal, so a wrong
            // key, IV or altered ciphertext throws AEADBadTagException and no data is returned.
            instance.init(2, base64KeyDecoder.key, gCMParameterSpec);
            byte[] doFinal = instance.doFinal(base64KeyDecoder.decodeBase64(ciphertext));
            Intrinsics.checkNotNullExpressionValue(doFinal, "decryptedMessageByte");
            String str = new String(doFinal, Charsets.UTF_8);
            String length = encryptPayload.getLength();
            Integer parsedLength = length != null ? StringsKt.toIntOrNull(length) : null;
            // A missing or non-numeric length becomes 0, which skips trimming entirely.
            int intValue = parsedLength != null ? parsedLength.intValue() : 0;
            // A run of `length` dashes marks where the padding after the JSON begins
            if (intValue > 0) {
                String str2 = "";
                for (int i = 0; i < intValue; i++) {
                    str2 = str2 + "-";
                }
                Intrinsics.checkNotNullParameter(str2, "delimiter");
                int delimiterIndex = str.indexOf(str2);
                // For example, length "3" builds "---", and the plaintext {"a":1}---xyz is cut to
                // {"a":1}; if no run of that length appears, the whole text is kept.
                if (delimiterIndex != -1) {
                    String substring = str.substring(0, delimiterIndex);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    str = substring;
                }
            }
            JsonReader newJsonReader = this.gson.newJsonReader(new StringReader(str));
            T read;
            try {
                read = this.adapter.read(newJsonReader);
                // Any content left after the first value, such as leftover padding, fails here
                // instead of being silently ignored.
                if (newJsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(responseBody, e);
                }
            }
            // Closed only on the success path; the catch above closes the body and passes the
            // original error to closeFinally.
            kotlin.io.CloseableKt.closeFinally(responseBody, null);
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
