/*
 * Mutable API shield settings, where version defaults to 0, includeSubdomain to false, and site
 * and route maps are required.
 */
package com.pb.core.apishield

import androidx.annotation.Keep

@Keep
data class Configuration(
    var siteId: String,
    var secretKey: String,
    var version: Int = 0,
    var includeSubdomain: Boolean = false,
    var allowedSite: Map<String, AllowedSiteProps>,
    var allowedRoute: Map<String, String>,
)
