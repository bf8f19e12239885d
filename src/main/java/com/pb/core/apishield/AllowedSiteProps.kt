/*
 * Pairs a site id with an optional map of whitelisted sites keyed by string.
 */
package com.pb.core.apishield

import androidx.annotation.Keep

@Keep
data class AllowedSiteProps(
    val siteId: String,
    val whitelistedSite: Map<String, WhitelistedSite>? = null,
)
