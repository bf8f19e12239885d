/*
 * Serializable button holding a payload, a type string and supported site names.
 */
package com.melveTix.modules.bureau.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ActionButton(
    val payload: Payload,
    val supportedSites: List<String>,
    val type: String
): Serializable
