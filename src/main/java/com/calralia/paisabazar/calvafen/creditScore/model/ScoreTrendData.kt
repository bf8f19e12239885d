/*
 * Response wrapper whose nullable field holds one ScoreData page.
 */
package com.calralia.paisabazar.calvafen.creditScore.model

import androidx.annotation.Keep

@Keep
data class ScoreTrendData(
    val score: ScoreData?,
)
