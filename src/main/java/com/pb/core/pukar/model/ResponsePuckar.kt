/*
 * Wraps the optional list of RespPayload records read from the respPayload JSON key.
 */
package com.pb.core.pukar.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponsePuckar {
    @SerializedName("respPayload")
    @Expose
    var respPayload: List<RespPayload>? = null
}
