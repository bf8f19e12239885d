/*
 * Wraps a list of items, sent under the key data, on top of CommonRequest.
 */
package `in`.pelravex.common.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BatchRequest<T>(
    @SerializedName("data")
    var batchArray: List<T>,
) : CommonRequest() {

    /**
     * These body properties are not constructor parameters, so the data class's equals and copy
     * ignore them.
     */
    @SerializedName("batchCount")
    var batchCount: Int? = null

    @SerializedName("batchNumber")
    var batchNumber: Int? = null
}
