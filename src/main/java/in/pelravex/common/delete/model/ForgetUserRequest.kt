/*
 * Carries a username, a user hash and an SDK version name as a Gson-serialized body that @Keep
 * preserves under shrinking.
 */
package `in`.pelravex.common.delete.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForgetUserRequest(
    @SerializedName("username")
    val username: String,
    @SerializedName("userHash")
    val userHash: String,
    @SerializedName("sdkVersionName")
    val sdkVersionName: String,
)
