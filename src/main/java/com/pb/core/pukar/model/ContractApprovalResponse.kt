/*
 * Immutable status wrapper whose response payload, a ResponseNeo, is non-null.
 */
package com.pb.core.pukar.model

data class ContractApprovalResponse(
    val status: Boolean,
    val statusCode: String,
    val statusMessage: String,
    val response: ResponseNeo
)
