/*
 * Carries a single boolean investor flag, kept intact by @Keep during shrinking.
 */
package com.calralia.base.model

import androidx.annotation.Keep

@Keep
data class InvestorCheckResponse(
    val isInvestor: Boolean,
)
