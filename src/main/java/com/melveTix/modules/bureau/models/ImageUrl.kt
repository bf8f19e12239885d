package com.melveTix.modules.bureau.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Image links of an offer or its apply popup, as the offers API sends them.
 */
@Keep
data class ImageUrl(
    val renderImage: String?,
    val actionImage: String?,
    val productTypeImage: String?,
    val partnerImage: String?
) : Serializable
