/*
 * Holds a ciphertext with its iv and a nullable length that Gson writes as padding_length; @Expose
 * marks all three fields.
 */
package `in`.pelravex.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class EncryptPayload(
    @Expose
    @SerializedName("padding_length")
    val length: String?,

    @Expose
    @SerializedName("ciphertext")
    val ciphertext: String,

    @Expose
    @SerializedName("iv")
    val iv: String
)
