/*
 * Supplies Retrofit with converters that serialize request bodies through Gson and encrypt them
 * with one key, and decrypt response bodies with another key before Gson reads them. The keys are
 * fixed when the factory is built through its companion create overloads, and a single given key
 * serves both directions.
 */
package `in`.pelravex.common.network.converters

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import encryption.DecryptingConverter
import encryption.EncryptingConverter
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

@Keep
class EncryptConverterFactory private constructor(
    private val gson: Gson,
    private val encryptKey: String,
    private val decryptKey: String = encryptKey
) : Converter.Factory() {

    companion object {
        private const val TAG = "EncryptConverterFactory"
        private const val DBG = false

        @Keep
        @JvmStatic
        fun create(gson: Gson, encryptKey: String, decryptKey: String): EncryptConverterFactory {
            return EncryptConverterFactory(gson, encryptKey, decryptKey)
        }

        @Keep
        @JvmStatic
        fun create(gson: Gson, secretKey: String): EncryptConverterFactory {
            // The decrypt key falls back to this same key through the constructor default.
            return EncryptConverterFactory(gson, secretKey)
        }

        @Keep
        @JvmStatic
        fun create(secretKey: String): EncryptConverterFactory {
            // Each call builds a new default Gson instance.
            return create(Gson(), secretKey)
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation?>,
        methodAnnotations: Array<out Annotation?>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return EncryptingConverter(
            encryptKey, gson,
            gson.getAdapter(TypeToken.get(type))
        )
    }


    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation?>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        return DecryptingConverter(
            decryptKey,
            gson,
            gson.getAdapter(TypeToken.get(type)),
            (encryptKey == decryptKey)
        )
    }
}
