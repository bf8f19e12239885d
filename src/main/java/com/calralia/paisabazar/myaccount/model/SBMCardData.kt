/*
 * Holds one card's statement amounts, dates, limits, state and redirection URL as a single value.
 */
package com.calralia.paisabazar.myaccount.model

/**
 * Every field is a nullable String, so callers must null-check and parse amounts and dates
 * themselves.
 */
data class SBMCardData(
    val minimumAmountDue: String?,
    val totalAmountDue: String?,
    val dueDate: String?,
    val statementPeriod: String?,
    val cardId: String?,
    val createdAt: String?,
    val initialLimit: String?,
    val totalLimit: String?,
    val availableLimit: String?,
    val utilizedLimit: String?,
    val state: String?,
    val partialLast4: String?,
    val redirectionUrl: String?
)
