/*
 * Retrofit suspend endpoints for the bank options list, card details by partner product id and
 * product-wise offer counts by mobile number. The repository wraps the first two in LiveData.
 */
package com.calralia.paisabazar.creditcard.network

import com.pb.core.network.BaseResponse
import com.melveTix.modules.bureau.models.response.CCDetailsResponse
import com.calralia.paisabazar.calvafen.offer.model.BankData
import com.calralia.paisabazar.myaccount.model.dashboard.CCPcoOfferCountApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface CCApiService {

    @GET("utility/bankOptionsList")
    suspend fun getBankList(): BaseResponse<BankData>

    @GET("partner/partnerProduct/{partnerProductId}")
    suspend fun getCardDetails(@Path("partnerProductId") partnerProductId: String?): BaseResponse<CCDetailsResponse>

    /**
     * The mobile number goes into the URL path and the map is sent as the JSON body. Unlike the
     * other two endpoints, the result is not wrapped in BaseResponse.
     */
    @POST("offer/offerByMobile/{mobileNo}")
    @Headers("Content-Type: application/json")
    suspend fun getPcoOffersCountProductWise(
        @Path("mobileNo") mobileNo: String,
        @Body body: HashMap<String, String?>
    ): CCPcoOfferCountApiResponse
}
