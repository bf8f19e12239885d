/*
 * Gson-mapped status envelope: a success flag that defaults to false, optional code and message
 * strings, and an optional Response_ payload.
 */
package com.pb.core.pukar.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Response {
    @SerializedName("status")
    @Expose
    var status: Boolean = false

    @SerializedName("statusCode")
    @Expose
    var statusCode: String? = null

    @SerializedName("statusMessage")
    @Expose
    var statusMessage: String? = null

    @SerializedName("response")
    @Expose
    var response: Response_? = null

}
