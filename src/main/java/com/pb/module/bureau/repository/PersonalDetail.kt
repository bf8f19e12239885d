/*
 * Fetches personal details for a factor request through BureauRepository's API service.
 */
package com.pb.module.bureau.repository

import com.calralia.paisabazar.calvafen.model.v1.FactorRequestModel

suspend fun getPersonalInfoLiveData(requestModel: FactorRequestModel) =
    BureauRepository.getApiService().getPersonalDetail(requestModel)
