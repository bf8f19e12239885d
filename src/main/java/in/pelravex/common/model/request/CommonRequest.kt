package `in`.pelravex.common.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Base of the risk SDK's request bodies: the id that travels with each body (and, for batches, as
 * the batchId header), new for every request.
 */
@Keep
open class CommonRequest {
    @SerializedName("id")
    var id: String = UUID.randomUUID().toString()

    @SerializedName("username")
    var username: String? = null

    @SerializedName("userHash")
    var userHash: String? = null

    @SerializedName("sdkVersionName")
    var sdkVersionName: String? = null

    @SerializedName("realTime")
    var isRealTime: Boolean = false

    @SerializedName("syncId")
    var syncId: Long = 0

    @SerializedName("syncMechanism")
    var syncMechanism: Int = 0
}
