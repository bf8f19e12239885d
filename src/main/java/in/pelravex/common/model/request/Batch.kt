/*
 * Describes one batch by id, a minTime and maxTime pair of Long values and a size, named for Gson.
 */
package `in`.pelravex.common.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Batch(
    @SerializedName("id")
    val id: String,
    @SerializedName("minTime")
    val minTime: Long,
    @SerializedName("maxTime")
    val maxTime: Long,
    @SerializedName("size")
    val size: Int,
)
