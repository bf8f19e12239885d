/*
 * Wraps one card's data with a status flag, code and message; the card data is declared non-null.
 */
package com.calralia.paisabazar.myaccount.model

data class SBMCardResponse(
    val status: Boolean,
    val statusCode: String,
    val statusMessage: String,
    val response: SBMCardData
)
