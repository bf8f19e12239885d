/*
 * Holds authorization request parameters for Gson. Annotated properties serialize under snake_case
 * keys, and the rest keep their own names. Required fields come from the caller or from a
 * Configuration, and the nullable vars are filled in afterward.
 */
package com.pb.core.sso.models.request

import com.google.gson.annotations.SerializedName
import com.pb.core.sso.models.config.Configuration
import java.util.UUID

data class AuthorizeRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("redirect_uri") val redirectUri: String,
    val scope: String,
    val siteId: String,
    @SerializedName("response_type") val responseType: String = "code",
    val state: String = UUID.randomUUID().toString(),
    @SerializedName("auth_type") var authType: String? = null,
    @SerializedName("glss_token") var glssToken: String? = null,
    var otp: String? = null,
    var mobileNo: String? = null,
    var visitorId: String? = null,
    @SerializedName("social_token") var socialToken: String? = null,
    var socialProviderId: String? = null,
    var socialProvider: String? = null,
    var visitId: String? = null,
    @SerializedName("auth_token") var authToken: String? = null,
) {
    /**
     * Takes redirectUri from redirectLoginUri, and every other field keeps its default.
     */
    constructor(config: Configuration) : this(
        clientId = config.clientId,
        redirectUri = config.redirectLoginUri,
        scope = config.scope,
        siteId = config.siteId
    )
}
