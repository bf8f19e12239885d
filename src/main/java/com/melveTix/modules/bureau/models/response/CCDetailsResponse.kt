/*
 * Pairs a card name with its optional features, and @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.melveTix.modules.bureau.models.response

import androidx.annotation.Keep

@Keep
data class CCDetailsResponse(
    val features: CCFeatures?,
    val name: String? = ""
)
