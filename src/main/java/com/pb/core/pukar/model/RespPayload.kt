/*
 * Mutable Gson-mapped record of one logged contract response, where every field is an optional
 * string that stays null when its key is absent from the JSON.
 */
package com.pb.core.pukar.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RespPayload {
    @SerializedName("contractId")
    @Expose
    var contractId: String? = null

    @SerializedName("contractLogId")
    @Expose
    var contractLogId: String? = null

    @SerializedName("contractVersionId")
    @Expose
    var contractVersionId: String? = null

    @SerializedName("cookieId")
    @Expose
    var cookieId: String? = null

    @SerializedName("ip")
    @Expose
    var ip: String? = null

    @SerializedName("languageCode")
    @Expose
    var languageCode: String? = null

    @SerializedName("pageUrl")
    @Expose
    var pageUrl: String? = null

    @SerializedName("jalsaniaCookieId")
    @Expose
    var jalsaniaCookieId: String? = null

    @SerializedName("parentContractId")
    @Expose
    var parentContractId: String? = null

    @SerializedName("productId")
    @Expose
    var productId: String? = null

    @SerializedName("screenId")
    @Expose
    var screenId: String? = null

    @SerializedName("userAgent")
    @Expose
    var userAgent: String? = null

    @SerializedName("userValue")
    @Expose
    var userValue: String? = null

}
