/*
 * Holds a single CREDIT_HEALTH string value for an advisory add-on.
 */
package com.melveTix.modules.advisory.model

import androidx.annotation.Keep

@Keep
data class AdvisoryOtherProductAddOn(
    val CREDIT_HEALTH: String,
)
