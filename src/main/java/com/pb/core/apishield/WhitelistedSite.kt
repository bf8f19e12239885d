package com.pb.core.apishield

import androidx.annotation.Keep

/**
 * Per-site authentication strategy details as string pairs, null when absent.
 */
@Keep
data class WhitelistedSite(
    val authenticationStrategyDetail: Map<String, String>? = null,
)
