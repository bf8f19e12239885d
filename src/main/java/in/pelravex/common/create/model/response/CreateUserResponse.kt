package `in`.pelravex.common.create.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.pelravex.common.model.response.StatusMessageResponse

/**
 * With no no-arg constructor, Gson skips this one, so a missing username or user_hash key leaves
 * that non-null property null.
 */
@Keep
data class CreateUserResponse(
    @field:SerializedName("access_token")
    var accessToken: String? = null,
    @field:SerializedName("data_reset")
    var isDataReset: Boolean = false,
    @field:SerializedName("username")
    var username: String,
    @field:SerializedName("user_hash")
    var userHash: String,
    @field:SerializedName("flow_data")
    var flowData: FlowData? = null,
    @field:SerializedName("cancel_sync")
    var isCancelSync: Boolean = false,
) : StatusMessageResponse()
