/*
 * Holds one authorization response as plain string values; only pbCustomerId can be reassigned,
 * and only it and visitorId accept null.
 */
package com.pb.core.sso.models.response

data class Authorization(
        val authorizationCode: String,
        val customerId: String,
        val glssToken: String,
        val visitorId: String?,
        var pbCustomerId: String?,
        val mobileNo: String,
        val expireAt: String,
        val state: String,
        val glssTokenExpireAt: String,
        val ssoPbKeyExpireAt: String,
        val redirectUri: String)
