/*
 * Serializable card features made of offer and highlight lists with no defaults, plus one-liner
 * and annual-fee texts that default to empty.
 */
package com.melveTix.modules.bureau.models.response

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CCFeatures(
    val creditCardSpecialOfferDescription: List<String>?,
    val creditCardHighlightDescription: List<String>?,
    val creditCardOneLinerDescription: String? = "",
    val creditCardAnnualFeeAmount: String? = "",
    val creditCardAnnualFeeDescription: String? = "",
    ) : Serializable
