package `in`.pelravex.common.create.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The id property is sent as "hash". username and userHash may be null.
 */
@Keep
data class FcmRequest(
    @SerializedName("hash")
    val id: String,
    @SerializedName("client_side_user_id")
    val username: String?,
    @SerializedName("user_hash")
    val userHash: String?,
    @SerializedName("sdkVersionName")
    val sdkVersionName: String,
    @SerializedName("fcm_token")
    val fcmToken: String,
)
