/*
 * One score entry, with its score and update time held as strings.
 */
package com.calralia.paisabazar.calvafen.creditScore.model

import androidx.annotation.Keep

@Keep
data class ScoreTrend(
    val applicationId: String,
    val score: String,
    val lastUpdated: String
)
