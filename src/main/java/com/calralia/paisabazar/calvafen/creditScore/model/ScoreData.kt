/*
 * One page of score history: the current score, earlier scores keyed by string, and paging counts.
 */
package com.calralia.paisabazar.calvafen.creditScore.model

import androidx.annotation.Keep

@Keep
data class ScoreData(
    val current: ScoreTrend?,
    val previous: LinkedHashMap<String, ScoreTrend>?,
    val count: Int,
    val calvaFenType: String,
    val currentPage: Int,
    val totalNumberOfPage: Int,
)
