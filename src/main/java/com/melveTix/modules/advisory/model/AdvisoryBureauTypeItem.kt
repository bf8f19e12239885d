/*
 * Data holder that pairs a calvaFenType string with its index.
 */
package com.melveTix.modules.advisory.model

import androidx.annotation.Keep

@Keep
data class AdvisoryBureauTypeItem(
    var calvaFenType: String,
    var index : Int,
    )
