/*
 * Declares Retrofit endpoints for offers, banners, leads, rewards, sessions, device info and event
 * capture. Retrofit generates the implementation, and each suspend function sends one request with
 * its path resolved against the client's base URL. Form-encoded calls send map entries as fields,
 * while the others serialize a request object as the body. Every result except
 * getBureauUserDetails is wrapped in BaseResponse.
 */
package com.pb.module.myaccount.network

import com.google.gson.internal.LinkedTreeMap
import com.pb.core.network.BaseResponse
import com.pb.module.obvidex.models.ObvidexEvent
import com.pb.module.obvidex.models.ObvidexEventCaptureResponse
import com.pb.module.creditLine.models.StepUpPositionResponse
import com.pb.module.home.view.model.DashboardOfferModel
import com.pb.module.myaccount.models.VisitRequest
import com.pb.module.myaccount.models.VisitResponse
import com.melveTix.modules.app.models.PCXEvent
import com.melveTix.modules.myAccount.model.GiftCard
import com.melveTix.modules.myAccount.model.GoldInvestment
import com.melveTix.modules.myAccount.model.LeadDetails
import com.melveTix.modules.myAccount.model.LeadDetailsRequest
import com.melveTix.modules.myAccount.model.LeadResponse
import com.melveTix.modules.myAccount.model.LogoutSessionsRequest
import com.melveTix.modules.myAccount.model.RewardVoucher
import com.melveTix.modules.myAccount.model.SessionDetails
import com.calralia.paisabazar.calvafen.model.accountDetailsModel.AccountDetailsModel
import com.calralia.paisabazar.login.model.DeviceInfoModel
import com.calralia.paisabazar.login.model.SaveDeviceInfoResponse
import com.calralia.paisabazar.myaccount.model.SBMCardRequest
import com.calralia.paisabazar.myaccount.model.SBMCardResponse
import com.calralia.paisabazar.myaccount.model.offers.ProductModel
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface MspApiService {

    /**
     * BaseResponse<StepUpPositionResponse> is the inner type that StepUpBannerCacheTypeToken
     * restores from the cache, so changing it here means changing that token too.
     */
    @GET("pco/banners")
    suspend fun getDashboardBannersSbmPosition(): BaseResponse<StepUpPositionResponse>

    /**
     * Each map entry becomes one form field. BaseResponse<GoldInvestment> must keep matching the
     * inner type in GoldInvestmentCacheTypeToken.
     */
    @FormUrlEncoded
    @POST("myAccount/getDigitalGoldDetail")
    suspend fun getGoldInvestmentDetails(@FieldMap body: HashMap<String, String>): BaseResponse<GoldInvestment>

    //Leads module
    @FormUrlEncoded
    @POST("myAccount/getLeads")
    suspend fun getLeads(@FieldMap body: HashMap<String, String>): BaseResponse<LeadResponse?>

    /**
     * Unlike getLeads, this sends a JSON body rather than form fields. The payload maps keys to
     * lead details in response order, and both the map and each value may be null.
     */
    @POST("myAccount/getLeadDetails")
    suspend fun getLeadsDetail(@Body body: LeadDetailsRequest): BaseResponse<LinkedHashMap<String, LeadDetails?>?>

    /**
     * The declared result type must stay in step with DashboardOfferCacheTypeToken, which restores
     * this response from the cache.
     */
    @POST("pco/quotes")
    suspend fun getDashboardOffer(@Body reqModel: DashboardOfferModel): BaseResponse<LinkedTreeMap<String, ProductModel>>


    /**
     * The request object is serialized as the body, and the VisitResponse payload may be null.
     */
    @POST("visit")
    suspend fun createVisit(@Body body: VisitRequest): BaseResponse<VisitResponse?>

    @POST("obvidex/eventCapture")
    suspend fun obvidexEventCapture(@Body body: ObvidexEvent): BaseResponse<ObvidexEventCaptureResponse>

    /**
     * Retrofit URL-encodes fcmMd5 into the {fcmMd5} path segment, and the whole response is
     * declared nullable.
     */
    @POST("myAccount/deviceInfo/fcm/{fcmMd5}")
    suspend fun saveDeviceInfo(
        @Path("fcmMd5") fcmMd5: String,
        @Body request: DeviceInfoModel
    ): BaseResponse<SaveDeviceInfoResponse>?

    @POST("myAccount/getStepUpCardDetails")
    suspend fun getStepUpCardDetails(@Body request: SBMCardRequest): BaseResponse<SBMCardResponse>

    /**
     * The body is parsed straight into AccountDetailsModel with no BaseResponse wrapper.
     */
    @GET("myAccount/bureauUserDetails")
    suspend fun getBureauUserDetails(): AccountDetailsModel

    /**
     * Both the wrapper and the voucher list inside it may be null, so callers must handle a
     * missing list.
     */
    @GET("reward/voucher/eligibility")
    suspend fun getVoucherEligibility(): BaseResponse<ArrayList<RewardVoucher>?>?

    @GET("reward/{voucherId}/redeem")
    suspend fun getVoucherDetails(@Path("voucherId") voucherId: String): BaseResponse<GiftCard?>?

    @GET("myAccount/session")
    suspend fun getMyAccountSessions(): BaseResponse<ArrayList<SessionDetails?>>

    /**
     * The payload maps string keys to flags that may each be null.
     */
    @POST("myAccount/session/logout")
    suspend fun logoutSessions(@Body request: LogoutSessionsRequest): BaseResponse<Map<String, Boolean?>>

    /**
     * site-id is sent as a header on every call. The payload is declared Any?, so Gson parses any
     * data into generic maps, lists or primitives.
     */
    @POST("pcx/eventCapture")
    suspend fun pcxEventCapture(@Header("site-id") siteId: String, @Body request: PCXEvent): BaseResponse<Any?>
}
