/*
 * Request body holding a customer's list of preference entries, with source defaulting to "api"
 * when omitted.
 */
package com.pb.module.setting.model

data class CommunicationRequest(
    val customerId: String,
    val source: String = "api",
    val type: String,
    val data: ArrayList<CommunicationRequestData>
)
