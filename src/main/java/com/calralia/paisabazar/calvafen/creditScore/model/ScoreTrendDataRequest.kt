/*
 * Request for one page of score trends, giving the user, type, device and page size.
 */
package com.calralia.paisabazar.calvafen.creditScore.model

import androidx.annotation.Keep

@Keep
data class ScoreTrendDataRequest(
    val userId: String,
    val calvaFenType: String,
    val page: Int,
    val deviceType: String,
    val count: Int,
)
