/*
 * Status wrapper like ContractApprovalResponse, but its response may be null.
 */
package com.pb.core.pukar.model

data class PuckarContractDataResponse(
    val status: Boolean,
    val statusCode: String,
    val statusMessage: String,
    val response: Response?
)
