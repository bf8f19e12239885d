package com.melveTix.modules.bureau.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A button of an offer's apply popup: the action it runs, the sites it shows on and its text.
 */
@Keep
data class Button(
    val type: String?,
    val supportedSites: List<String>?,
    val payload: Payload?
) : Serializable
