package com.pb.module.mf.network

import com.calralia.base.model.InvestorCheckResponse
import com.calralia.base.model.MFBaseResponse
import retrofit2.http.GET

/** The mutual-fund service mfKoinModule builds. */
interface MfApiService {

    /** Whether the user has invested through the app. */
    @GET("investors/check")
    suspend fun checkInvestor(): MFBaseResponse<InvestorCheckResponse?>
}
