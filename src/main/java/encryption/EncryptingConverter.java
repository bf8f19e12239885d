/*
 * Retrofit request converter that sends bodies as encrypted JSON envelopes. It writes the value
 * with the type adapter into an in-memory buffer and encrypts those UTF-8 bytes with AES-GCM,
 * using a key made from the secret string and a fresh random 12-character IV for each call. The
 * Base64 ciphertext and IV are wrapped in EncryptPayload, serialized with Gson and sent as
 * application/json. Any exception is rethrown unchanged, even a checked one.
 */
package encryption;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import in.pelravex.common.model.EncryptPayload;
import in.pelravex.common.utils.CommonUtil;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.SecureRandom;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.Base64KeyDecoder;


import retrofit2.Converter;

import okio.ByteString;

import kotlin.text.Charsets;

import okio.Buffer;

public final class EncryptingConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    /**
     * Shared by all calls; a new IV is drawn from it for every request.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public final Gson gson;
    public final TypeAdapter<T> adapter;
    public final Base64KeyDecoder cipher;

    /**
     * As in the decrypting side, the secret's UTF-8 bytes are the raw AES key, so its byte length
     * must be valid for AES.
     */
    public EncryptingConverter(String str, Gson gson, TypeAdapter<T> typeAdapter) {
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
    public final RequestBody convert(T obj) throws IOException {
        try {
            Buffer buffer = new Buffer();
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8);
            JsonWriter newJsonWriter = this.gson.newJsonWriter(outputStreamWriter);
            this.adapter.write(newJsonWriter, (T) obj);
            newJsonWriter.close();
            // The writer is closed first, which flushes the JSON into the buffer; reading before
            // that could return incomplete bytes.
            byte[] plainBytes = buffer.readByteArray();
            Base64KeyDecoder base64KeyDecoder = this.cipher;
            Objects.requireNonNull(base64KeyDecoder);
            // The IV is built from 12 random characters in the range '0'..'z'
            char[] cArr = new char[12];
            for (int i = 0; i < 12; i++) {
                cArr[i] = (char) (48 + RANDOM.nextInt(123 - 48));
            }
            // The random characters are Base64-encoded here and decoded again for
            // GCMParameterSpec, and the same Base64 string goes into the envelope so the receiver
            // can rebuild the IV.
            String base64Encode = CommonUtil.getBase64Encode(new String(cArr));
            Base64KeyDecoder base64KeyDecoder2 = this.cipher;
            Objects.requireNonNull(base64KeyDecoder2);
            Intrinsics.checkNotNullParameter(base64Encode, "iv");
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, base64KeyDecoder2.decodeBase64(base64Encode));
            // Mode 1 is Cipher.ENCRYPT_MODE; the output holds the ciphertext followed by the
            // 128-bit authentication tag.
            instance.init(1, base64KeyDecoder2.key, gCMParameterSpec);
            byte[] doFinal = instance.doFinal(plainBytes);
            CommonUtil commonUtil = CommonUtil.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(doFinal, "encryptedMessageByte");
            String base64Encode2 = commonUtil.getBase64Encode(doFinal);
            // The payload gets "0", the Base64 ciphertext and the Base64 IV, in that argument
            // order.
            EncryptPayload encryptPayload = new EncryptPayload("0", base64Encode2, base64Encode);
            String json = this.gson.newBuilder().disableHtmlEscaping().create().toJson(encryptPayload);
            MediaType mediaType = MEDIA_TYPE;
            Intrinsics.checkNotNullExpressionValue(json, "payloadJson");
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            return RequestBody.create(mediaType, ByteString.of(bytes, 0, json.length()));
        } catch (Throwable thrown) {
            // Lets checked exceptions from Cipher or the adapter reach Retrofit with their
            // original types.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
