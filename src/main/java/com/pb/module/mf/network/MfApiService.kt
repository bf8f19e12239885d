package com.pb.module.mf.network

import com.calralia.base.model.InvestorCheckResponse
import com.calralia.base.model.MFBaseResponse
import com.calralia.base.model.MFAlphaUserStatus
import retrofit2.http.GET
import retrofit2.http.Path

/** The mutual-fund service mfKoinModule builds. */
interface MfApiService {

    /** Whether the user has invested through the app. */
    @GET("investors/check")
    suspend fun checkInvestor(): MFBaseResponse<InvestorCheckResponse?>

    /** Which mutual-fund flows (lump sum, deposit plus) are open to this mobile number. */
    @GET("user-status/allowed-flows/{mobile}")
    suspend fun getAlphaUserStatus(@Path("mobile") mobile: String): MFAlphaUserStatus
}
