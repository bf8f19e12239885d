/*
 * Declares one Retrofit suspend endpoint that POSTs an SsoProductLoginRequest body and returns the
 * raw Response wrapping a BaseResponse of the SSO login payload.
 */
package com.calralia.paisabazar.calvafen.controler.network

import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.calvafen.model.SsoProductLoginRequest
import com.calralia.paisabazar.calvafen.model.SsoProductLoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface BureauSsoApiService {

    /**
     * This relative path resolves against the v1 base URL given to ServiceFactory in the Koin
     * module.
     */
    @POST("visitor/ssoLogin")
    suspend fun getAccessToken(
        @Body ssoProductLoginRequest: SsoProductLoginRequest
    ): Response<BaseResponse<SsoProductLoginResponse.SSOProductLogin>>

}
