/*
 * Pairs a type string with raw bytes. The generated equals and hashCode compare the array by
 * identity.
 */
package com.pb.core.pukar.model

data class PuckarContractText(val type: String, val data: ByteArray)
