/*
 * Declares the Retrofit endpoints for bureau applications, credit reports, offers and quotes,
 * payments, customer profiles and credit alerts. Relative paths resolve against the base URL the
 * Retrofit instance is built with, and @Body models are sent as JSON. The suspend methods return
 * the decoded body directly, so a non-success HTTP status surfaces as an exception rather than a
 * value. The two download methods instead return Call<ResponseBody> for the caller to execute and
 * read as raw bytes. Some paths are declared twice with different request or response models.
 */
package com.calralia.paisabazar.calvafen.controler.network

import com.google.gson.internal.LinkedTreeMap
import com.pb.core.network.BaseResponse
import com.pb.module.login.model.ApplyShortAuth
import com.melveTix.modules.advisory.model.AdvisoryLatestPaymentResponse
import com.melveTix.modules.advisory.model.AdvisoryPaymentInfoModelV2
import com.melveTix.modules.advisory.model.AdvisoryPaymentResponseV2
import com.melveTix.modules.appOnboarding.models.Employer
import com.melveTix.modules.bureau.models.request.AdvisorLeadRequest
import com.melveTix.modules.bureau.models.request.FetchQuoteRequest
import com.melveTix.modules.bureau.models.request.UpdateUserAlertStateRequest
import com.melveTix.modules.bureau.models.response.AdvisorLeadResponse
import com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse
import com.melveTix.modules.bureau.models.response.UserAllAlertsResponseData
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrendData
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrendDataRequest
import com.calralia.paisabazar.calvafen.downloadReport.models.CreateTokenDownloadReport
import com.calralia.paisabazar.calvafen.downloadReport.models.PaymentTokenModel
import com.calralia.paisabazar.calvafen.downloadReport.models.PaymentTokenResponse
import com.calralia.paisabazar.calvafen.downloadReport.models.TokenDownloadReport
import com.calralia.paisabazar.calvafen.model.PanValidationRequestModel
import com.calralia.paisabazar.calvafen.model.PanValidationResponseModel
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshRequest
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshResponse
import com.calralia.paisabazar.calvafen.model.v1.BuAccountInfoResponse
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile
import com.calralia.paisabazar.calvafen.model.v1.BuProfileUpdateRequest
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.CityData
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.FactorRequestModel
import com.calralia.paisabazar.calvafen.model.v1.PersonalInfoResponseV1
import com.calralia.paisabazar.calvafen.model.v1.ScoreChangeReasonResponse
import com.calralia.paisabazar.calvafen.model.v1.VisitData
import com.calralia.paisabazar.myaccount.model.offers.GetOffersRequestModel
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel
import com.calralia.paisabazar.myaccount.model.offers.quotes.FetchQuoteRequestModel
import com.calralia.paisabazar.myaccount.model.offers.quotes.QuoteApplyRequestModel
import com.calralia.paisabazar.myaccount.model.offers.quotes.QuoteApplyResponseModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*

interface BureauApiService {

    // Both application calls return BureauProfileResponse unwrapped rather than inside
    // BaseResponse, so callers read its fields directly.
    @POST("bureauApplication/apply")
    suspend fun applyLongAuth(@Body request: BureauProfileRequest): BureauProfileResponse

    @POST("bureauApplication/applyShortAuth")
    suspend fun applyShortAuth(@Body request: ApplyShortAuth): BureauProfileResponse

    @POST("offer/getOffers")
    suspend fun getMyAccountOffers(@Body request: GetOffersRequestModel): BaseResponse<OffersResponseModel>

    // getAccountInfo, getPersonalDetail and getCreditScoreChangeReason all post the same
    // FactorRequestModel type to different paths.
    @POST("bureauApplication/accountInformation")
    suspend fun getAccountInfo(@Body request: FactorRequestModel): BaseResponse<BuAccountInfoResponse>

    @POST("bureauApplication/accountUserInformation")
    suspend fun getPersonalDetail(@Body request: FactorRequestModel): BaseResponse<PersonalInfoResponseV1>

    // This BaseResponse type matches the one that BureauApiCache.creditReportStatus stores inside
    // ApiResult.Success.
    @POST("bureauApplication/reportStatus")
    suspend fun getReportStatus(@Body request: VisitData): BaseResponse<CreditProfileResponse>

    @POST("bureauApplication/validatePan")
    suspend fun validatePan(@Body request: PanValidationRequestModel): BaseResponse<PanValidationResponseModel>

    // The pincode fills the path segment and is URL-encoded by Retrofit. The reply is CityData,
    // without a BaseResponse wrapper.
    @GET("utility/city/pincode/{pincode}")
    suspend fun getCityDetails(@Path("pincode") pincode: String): CityData

    // The search text becomes a path segment and is URL-encoded, so a space is sent as %20.
    @GET("utility/employer/{text}")
    suspend fun getEmployerList(@Path("text") text: String): BaseResponse<ArrayList<Employer>>

    // This shares its path with getAdvisoryPaymentToken. The two differ only in the models used to
    // encode the body and decode the reply, and only this one is wrapped in BaseResponse.
    @POST("paymentSystem/generatePaymentToken")
    suspend fun getPaymentToken(@Body request: PaymentTokenModel): BaseResponse<PaymentTokenResponse>

    @POST("paymentSystem/generatePaymentToken")
    suspend fun getAdvisoryPaymentToken(@Body request: AdvisoryPaymentInfoModelV2): AdvisoryPaymentResponseV2

    // This call takes no parameters, and its reply is decoded without a BaseResponse wrapper.
    @GET("creditAdvisor/getLatestPayment")
    suspend fun getLatestAdvisoryPayment(): AdvisoryLatestPaymentResponse

    // Both quote methods post to offer/fetchQuotes with different request models. Gson's
    // LinkedTreeMap keeps the quotes in the order their keys appear in the JSON.
    @POST("offer/fetchQuotes")
    suspend fun createFetchQuotePostRequest(@Body request: FetchQuoteRequestModel): BaseResponse<LinkedTreeMap<String, QuoteDetailModel>>

    @POST("offer/fetchQuotes")
    suspend fun fetchQuotes(@Body request: FetchQuoteRequest): BaseResponse<LinkedTreeMap<String, QuoteDetailModel>>

    @POST("partner/quoteApply")
    suspend fun applyQuotes(@Body request : QuoteApplyRequestModel): BaseResponse<QuoteApplyResponseModel>

    @POST("creditAdvisor/createAdvisorLead")
    suspend fun createAdvisorLead(@Body request: AdvisorLeadRequest): BaseResponse<AdvisorLeadResponse>

    // The reply carries only a Boolean inside BaseResponse.
    @POST("creditAlerts/createUpdateUserAlertState")
    suspend fun updateUserAlertState(
        @Body updateUserAlertStateRequest: UpdateUserAlertStateRequest,
    ): BaseResponse<Boolean>

    // Booleans are sent as the text true or false, for example
    // customerId=123&getReportAlert=true&getAlertStatus=false.
    @GET("creditAlerts/getUserAllAlerts")
    suspend fun getUserAllAlerts(
        @Query("customerId") userId: String,
        @Query("getReportAlert") getReportAlert: Boolean,
        @Query("getAlertStatus") getAlertStatus: Boolean,
    ): BaseResponse<UserAllAlertsResponseData>

    // This is not a suspend function. The Call must be executed or enqueued, and the ResponseBody
    // closed after reading, so the report can be streamed instead of being decoded.
    @GET("bureauApplication/downloadReport")
    fun downloadCreditReport(
        @Query("language") language: String,
        @Query("userId") userId: String,
        @Query("reportId") reportId: String
    ): Call<ResponseBody>

    // Unlike downloadCreditReport, this identifies the report by a token query parameter instead
    // of user and report IDs.
    @GET("bureauApplication/downloadHealthReport")
    fun downloadCreditReportHealth(
        @Query("token") token: String,
        @Query("language") language: String
    ): Call<ResponseBody>

    @POST("bureauApplication/generateReportToken")
    suspend fun createDownloadReportToken(@Body createTokenDownloadReport: CreateTokenDownloadReport): BaseResponse<TokenDownloadReport>

    @POST("customerProfile/update")
    suspend fun updateBureauProfile(@Body request: BuProfileUpdateRequest): BaseResponse<BuCustomerProfile>

    // This returns a list of profiles, while updateBureauProfile returns a single one.
    @GET("customer/getCustomerDetails")
    suspend fun getCustomerDetails(): BaseResponse<List<BuCustomerProfile>>

    @POST("bureauApplication/getScoreChangeReasons")
    suspend fun getCreditScoreChangeReason(@Body request: FactorRequestModel): BaseResponse<ScoreChangeReasonResponse.Response>

    // This response type matches what BureauApiCache.onDemandRefreshResponse stores.
    @POST("bureauApplication/refreshUserApplicationByBureau")
    suspend fun getDemandRefresh(@Body request: OnDemandRefreshRequest): BaseResponse<OnDemandRefreshResponse>

    @POST("bureauApplication/getScoreTrend")
    suspend fun getScoreTrend(@Body request: ScoreTrendDataRequest): BaseResponse<ScoreTrendData>

    // This takes the same customerId query as getUserAllAlerts but returns only the alert segment.
    @GET("creditAlerts/getUserAlertSegment")
        suspend fun getUserAlertSegment(
            @Query("customerId") customerId: String,
    ): BaseResponse<UserAlertSegmentResponse>
}
