/*
 * Requests score trend data through BureauRepository's API service and returns its result.
 */
package com.pb.module.bureau.repository

import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrendDataRequest

suspend fun getScoreTrend(scoreTrendDataRequest: ScoreTrendDataRequest) =
        BureauRepository.getApiService().getScoreTrend(scoreTrendDataRequest)
