/*
 * Read-only record of one contract version: its text, identifiers and timestamps, all kept as
 * strings.
 */
package com.pb.core.pukar.model

data class PuckarResponse(
    val contractVersionId: String,
    val version: String,
    val contractText: PuckarContractText,
    val contractId: String,
    val createdAt: String,
    val updatedAt: String
)
