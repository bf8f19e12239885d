/*
 * Short-link reply: status fields plus a nested url and campaignLinkId, all null until filled.
 */
package com.pb.core.analytics.referral.model

class ReferralResponse {
    var response: Response? = null
    val status: Boolean? = null
    val statusCode: String? = null
    val statusMessage: String? = null

     class Response {
         var url: String? = null
         var campaignLinkId: String? = null
    }
}
