/*
 * Declares as a Retrofit interface the HTTP endpoints the app calls, each mapping one relative
 * path to a Call<ResponseBody>. Parameters enter a request in four ways: @FieldMap as a
 * form-encoded body, @QueryMap as a query string, @Path into the URL template, and @Body through
 * the converter of the Retrofit instance that builds the proxy. Every method returns the raw body,
 * so parsing is left to the caller, and the body must be closed or fully read to free its
 * connection. The interface is package-private, so only code in this package can create a proxy of
 * it.
 */
package com.calralia.base.controler;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.pb.module.login.model.ApplyShortAuth;
import com.calralia.paisabazar.calvafen.creditplus.bean.PaymentRequestModelSP;
import com.calralia.paisabazar.calvafen.creditplus.bean.PaymentUpdateRequestModelCP;
import com.calralia.paisabazar.calvafen.model.SsoProductLoginRequest;
import com.calralia.paisabazar.calvafen.model.consent.ConsentCommunicationRequestModel;
import com.calralia.paisabazar.calvafen.model.consent.ConsentRequestModel;
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CrqModel;
import com.calralia.paisabazar.calvafen.model.v1.AdvisorLeadInfoModel;
import com.calralia.paisabazar.calvafen.model.v1.BuProfileUpdateRequest;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest;
import com.calralia.paisabazar.calvafen.model.v1.CollectionCreateLeadRequestModel;
import com.calralia.paisabazar.calvafen.model.v1.FactorRequestModel;
import com.calralia.paisabazar.calvafen.model.v1.PaymentInfoModelV2;
import com.calralia.paisabazar.calvafen.model.v1.PaymentRequestModel;
import com.calralia.paisabazar.calvafen.model.v1.PaymentUpdateRequestModel;
import com.calralia.paisabazar.calvafen.model.v1.UploadDocRequest;
import com.calralia.paisabazar.calvafen.model.v1.VisitData;
import com.calralia.paisabazar.creditcard.model.CreateVisit;
import com.calralia.paisabazar.login.model.DeviceInfoModel;
import com.calralia.paisabazar.myaccount.model.dashboard.LeadDetailsRequestModel;
import com.calralia.paisabazar.myaccount.model.offers.GetOffersRequestModel;
import com.calralia.paisabazar.myaccount.model.offers.SaveUserRequestModel;
import com.calralia.paisabazar.myaccount.model.offers.quotes.FetchQuoteRequestModel;
import com.calralia.paisabazar.myaccount.model.offers.quotes.QuoteApplyRequestModel;

import java.util.HashMap;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

interface NetworkInterface {

    /**
     * Multipart request with a single text part named "token". MultipartService declares the same
     * path with user, asset type and file parts.
     */
    @Multipart
    @POST("asset/create")
    Call<ResponseBody> uploadDocument(@Part("token") RequestBody uniqueKey);

    /**
     * The fcmMd5 argument fills the {fcmMd5} placeholder in the path, while the device model is
     * converted into the request body.
     */
    @POST("myAccount/deviceInfo/fcm/{fcmMd5}")
    Call<ResponseBody> saveDeviceInfo(@Body DeviceInfoModel deviceInfo, @Path("fcmMd5") String fcmMd5);

    @POST("utility/visit")
    Call<ResponseBody> createVisit(@Body CreateVisit createVisit);

    @POST("customerProfile/update")
    Call<ResponseBody> updateProfileV1(@Body BuProfileUpdateRequest uploadDocRequest);

    @POST("myAccount/getPortfolioSummary")
    @FormUrlEncoded
    Call<ResponseBody> getPortfolioSummary(@FieldMap HashMap<String, Object> params);

    @POST("myAccount/getAssets")
    @FormUrlEncoded
    Call<ResponseBody> getAssets(@FieldMap HashMap<String, Object> hashParams);

    @POST("myAccount/getLeads")
    @FormUrlEncoded
    Call<ResponseBody> getLeads(@FieldMap HashMap<String, String> hashParams);

    @POST("myAccount/getDigitalGoldDetail")
    @FormUrlEncoded
    Call<ResponseBody> getGoldInvestmentDetails(@FieldMap HashMap<String, String> hashParams);

    /**
     * Takes no parameters, so the request carries only what the client itself adds.
     */
    @GET("myAccount/bureauUserDetails")
    Call<ResponseBody> getBureauDetails();

    @GET("myAccount/getSupport")
    Call<ResponseBody> getSupport();

    @POST("myAccount/supportMail")
    @FormUrlEncoded
    Call<ResponseBody> getSupportMail(@FieldMap HashMap<String, String> hashParams);

    @GET("myAccount/productList")
    Call<ResponseBody> getProductList();

    /**
     * The home-loan quote and lead calls from here on all send their maps as form fields in a POST
     * body.
     */
    @POST("getQuoteDetailshl")
    @FormUrlEncoded
    Call<ResponseBody> getHLQuotes(@FieldMap HashMap<String, String> hashParams);

    @POST("generateLeadForHLPQ1")
    @FormUrlEncoded
    Call<ResponseBody> createHlLead(@FieldMap HashMap<String, String> hashParams);

    @POST("proceedHLNWLead")
    @FormUrlEncoded
    Call<ResponseBody> createLeadHlCond(@FieldMap HashMap<String, String> hashParams);

    @POST("generateLeadForHLBTPQ1")
    @FormUrlEncoded
    Call<ResponseBody> getHlbtLead(@FieldMap HashMap<String, String> hashParams);

    @POST("getQuoteDetailshlbt")
    @FormUrlEncoded
    Call<ResponseBody> getHlbtQuote(@FieldMap HashMap<String, String> hashParams);

    @GET("getBankDetails")
    Call<ResponseBody> getHltBankList();

    @GET("merchant.listBanks")
    Call<ResponseBody> getBankList();

    @GET("getPincodeByCity")
    Call<ResponseBody> getPinCode(@QueryMap HashMap<String, String> hashParams);

    @GET("getCityList")
    Call<ResponseBody> getCityList();

    /**
     * Sent as GET, so every card detail in the map ends up in the URL's query string.
     */
    @GET("insertUpdateCustomerCardDetails")
    Call<ResponseBody> submitCardDetail(@QueryMap HashMap<String, String> hashParams);

    @GET("customerDetails")
    Call<ResponseBody> getPLCustomerDetail(@QueryMap HashMap<String, String> hashParams);

    @POST("postApplicationDetails")
    @FormUrlEncoded
    Call<ResponseBody> submitLoanQuaote(@FieldMap HashMap<String, String> hashParams);

    @GET("getCityNameForCardOffers")
    Call<ResponseBody> getCityName();

    @GET("utility/employer/{name}")
    Call<ResponseBody> getEmployer(@Path("name") String name);

    @GET("getAllOfferTypes")
    Call<ResponseBody> getAllOfferType(@QueryMap HashMap<String, String> hashParams);

    @POST("creditCardOffers")
    @FormUrlEncoded
    Call<ResponseBody> getCreditCardOffer(@FieldMap HashMap<String, String> hashParams);

    @GET("creditCardCustomerDetail")
    Call<ResponseBody> getCustomerDetail(@QueryMap HashMap<String, String> hashParams);

    /**
     * Same path and same kind of parameters as getCustomerDetail, so both methods produce
     * identical requests.
     */
    @GET("creditCardCustomerDetail")
    Call<ResponseBody> getCustomerDetails(@QueryMap HashMap<String, String> hashParams);

    @POST("updateCustomerProfile")
    @FormUrlEncoded
    Call<ResponseBody> getUpdateUser(@FieldMap HashMap<String, String> hashParams);

    @GET("editCustomerCard")
    Call<ResponseBody> editCardDetail(@QueryMap HashMap<String, String> hashParams);

    @GET("getViewOfferOnMyCard")
    Call<ResponseBody> getOfferOnMYCard(@QueryMap HashMap<String, String> hashParams);

    @GET("getShowMyOffers")
    Call<ResponseBody> getSavedOffers(@QueryMap HashMap<String, String> hashParams);

    @GET("getBankLocatorByMICRcode")
    Call<ResponseBody> getBranchByMICR(@QueryMap HashMap<String, String> hashParams);

    @GET("getBankLocatorByIFSCcode")
    Call<ResponseBody> getBranchByIFSC(@QueryMap HashMap<String, String> hashParams);

    @GET("getAllCardType")
    Call<ResponseBody> getCreditCardType(@QueryMap HashMap<String, String> hashParams);

    @GET("getSavePaisaDetail")
    Call<ResponseBody> getSavePaisaDetail(@QueryMap HashMap<String, String> hashParams);

    @GET("asset/options")
    Call<ResponseBody> getAsset();

    /**
     * The query "profile=true" is fixed in the template. Only {customerId} is substituted.
     */
    @GET("customer/{customerId}?profile=true")
    Call<ResponseBody> getCustomerProfile(@Path("customerId") String customerId);

    @GET("application/customer/{customerId}")
    Call<ResponseBody> getTaxEFileApplicationsStatus(@Path("customerId") String customerId);

    @GET("user-status/allowed-flows/{mobile}")
    Call<ResponseBody> getMfAlphaUserStatus(@Path("mobile") String mobile);

    @GET("user-status/check-transacted-status/{pbCustomerUUID}")
    Call<ResponseBody> getMfTransactionStatus(@Path("pbCustomerUUID") String pbCustomerUUID);

    @GET("utility/city/pincode/{pincode}")
    Call<ResponseBody> getCityFromPin(@Path("pincode") String pincode);

    /**
     * Same template as getEmployer: the whole argument becomes the path part after
     * utility/employer/.
     */
    @GET("utility/employer/{params}")
    Call<ResponseBody> getCcEmployerList(@Path("params") String params);

    @GET("utility/city")
    Call<ResponseBody> getAllCity();

    @GET("utility/institution")
    Call<ResponseBody> getAllBankList();

    @GET("utility/productPartnerList")
    Call<ResponseBody> getCardBankList();

    @GET("getListOfAllBanks")
    Call<ResponseBody> getAllBankProvideCreditCard(@QueryMap HashMap<String, String> hashParams);

    @GET("getBankListByBranchLocator")
    Call<ResponseBody> getAllBank();

    @GET("getBankLocator")
    Call<ResponseBody> getAllBranchDetail(@QueryMap HashMap<String, String> hashParams);

    @GET("getActiveBureau")
    Call<ResponseBody> getCurrentBureauPartner();

    @GET("getEmployerName")
    Call<ResponseBody> getEmployerList(@QueryMap HashMap<String, String> hashParams);

    /**
     * Sends the same GET getBankLocator request as getAllBranchDetail. Only the query map the
     * caller supplies differs.
     */
    @GET("getBankLocator")
    Call<ResponseBody> getAllState(@QueryMap HashMap<String, String> hashParams);

    /**
     * The credit-advisor and collections payment calls below each send a dedicated model class as
     * the converted body. Token and status calls use separate paths.
     */
    @POST("creditAdvisor/updatePaymentStatus")
    Call<ResponseBody> updatePaymentStatus(@Body PaymentUpdateRequestModel paymentUpdateRequestModel);

    @POST("paymentSystem/generatePaymentToken")
    Call<ResponseBody> getPaymentHTMLPAGE(@Body PaymentInfoModelV2 paymentInfo);

    /**
     * Parameterless GET. What payment it returns depends only on what the client sends with the
     * request.
     */
    @GET("creditAdvisor/getLatestPayment")
    Call<ResponseBody> getLatestPayment();

    @POST("creditAdvisor/generatePaymentToken")
    Call<ResponseBody> getPaymentToken(@Body PaymentRequestModel paymentRequest);

    @GET("deleteCustomerCard")
    Call<ResponseBody> deleteCardDetail(@QueryMap HashMap<String, String> hashParams);

    @POST("creditAdvisor/createAdvisorLead")
    Call<ResponseBody> createCreditAssistAdvisorlead(@Body AdvisorLeadInfoModel advisorLeadInfoModel);

    @POST("collections/updatePaymentStatus")
    Call<ResponseBody> scorePlusPaymentStatus(@Body PaymentUpdateRequestModelCP paymentUpdateRequestModel);

    @POST("collections/generatePaymentToken")
    Call<ResponseBody> scorePlusPaymentToken(@Body PaymentRequestModelSP paymentRequest);

    @GET
    Call<ResponseBody> downloadCreditReport(@Url String url, @QueryMap HashMap<String, String> hashParams);

    @GET("bureauApplication/downloadHealthReport")
    Call<ResponseBody> downloadCreditReportHealth(@QueryMap HashMap<String, String> hashParams);

    @GET("bureauApplication/downloadReport")
    Call<ResponseBody> downloadCreditReport(@QueryMap HashMap<String, String> hashParams);

    @POST("createProductLead/createLead")
    Call<ResponseBody> getCollectionLead(@Body CollectionCreateLeadRequestModel createLead);

    @POST("createProductLead/updateLead")
    Call<ResponseBody> updateCollectionLead(@Body CollectionCreateLeadRequestModel createLead);

    /**
     * Consent status and preference updates both send their model as a converted body, although
     * the parameter is named createLead.
     */
    @POST("obvidex/communicationAllowed")
    Call<ResponseBody> getCommunicationAllowedStatus(@Body ConsentCommunicationRequestModel createLead);

    @POST("obvidex/preference")
    Call<ResponseBody> updateConsentPreference(@Body ConsentRequestModel createLead);

    @POST("visitor")
    Call<ResponseBody> createVisitorBureau(@Body VisitData createLead);

    @POST("visitor/getCustomerByPbCustomerId")
    Call<ResponseBody> getVisitorFromMobile(@Body VisitData visitData);

    /**
     * Same path and body type as getVisitorFromMobile, so the two methods send identical requests.
     */
    @POST("visitor/getCustomerByPbCustomerId")
    Call<ResponseBody> getVisitorFromMobileMyAccount(@Body VisitData visitData);

    /**
     * Combines a path value and a body: {applicationId} goes into the URL and the CrqModel is
     * converted into the request body.
     */
    @POST("bureauApplication/process/{applicationId}")
    Call<ResponseBody> processApplication(@Path("applicationId") String applicationId, @Body CrqModel crqModel);

    @POST("partner/quoteApply")
    Call<ResponseBody> quotesApply(@Body QuoteApplyRequestModel requestModel);

    @POST("offer/fetchQuotes")
    Call<ResponseBody> fetchQuotes(@Body FetchQuoteRequestModel requestModel);

    @POST("visitor/ssoLogin")
    Call<ResponseBody> productSsoLogin(@Body SsoProductLoginRequest requestModel);

    /**
     * Resending and verifying the OTP both post a VisitData body. Only the path tells the server
     * which action to take.
     */
    @POST("visitor/otp")
    Call<ResponseBody> resendOtp(@Body VisitData visitData);

    @POST("visitor/otp/verify")
    Call<ResponseBody> verifyOtp(@Body VisitData visitData);

    @POST("bureauApplication/apply")
    Call<ResponseBody> applyReport(@Body BureauProfileRequest model);

    @POST("bureauApplication/applyShortAuth")
    Call<ResponseBody> applyShortAuth(@Body ApplyShortAuth model);

    @POST("bureauApplication/applyWithAsset")
    Call<ResponseBody> applyWithAsset(@Body UploadDocRequest model);

    @POST("bureauApplication/reportStatus")
    Call<ResponseBody> bureauStatus(@Body VisitData visitData);

    @POST("offer/getOffers")
    Call<ResponseBody> getOffers(@Body GetOffersRequestModel paymentRequest);

    @POST("User/SaveUsersActivity")
    Call<ResponseBody> saveUserActivity(@Body SaveUserRequestModel paymentRequest);

    /**
     * These report calls all take a FactorRequestModel body. Only the path differs between them,
     * so the same model instance can be reused across them.
     */
    @POST("bureauApplication/accountDetails")
    Call<ResponseBody> getAccountDetailV1(@Body FactorRequestModel paymentRequest);

    @POST("bureauApplication/paymentHistory")
    Call<ResponseBody> getPaymentHistoryDetail(@Body FactorRequestModel paymentRequest);

    @POST("bureauApplication/accountInformation")
    Call<ResponseBody> getAccountInfoV1(@Body FactorRequestModel paymentRequest);

    @POST("bureauApplication/creditHistoryAge")
    Call<ResponseBody> getAgeHistoryDetail(@Body FactorRequestModel paymentRequest);

    @POST("bureauApplication/creditUtilization")
    Call<ResponseBody> getCardUtilizationDetail(@Body FactorRequestModel paymentRequest);

    @POST("bureauApplication/accountUserInformation")
    Call<ResponseBody> getPersonalDetail(@Body FactorRequestModel paymentRequest);

    @POST("bureauApplication/getScoreChangeReasons")
    Call<ResponseBody> getCreditScoreChangeReason(@Body FactorRequestModel paymentRequest);

    /**
     * The static header sets Content-Type for this call. Retrofit applies it as the body's media
     * type in place of the one the converter would give. The map is still serialized by the
     * converter.
     */
    @Headers("Content-Type: application/json")
    @POST("offer/offerByMobile/{mobileNo}")
    Call<ResponseBody> getPcoOfferCountProductWise(@Path("mobileNo") String mobileNo, @Body HashMap<String, String> paymentRequest);

    @FormUrlEncoded
    @POST("registration")
    Call<ResponseBody> registerMobile(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("leadCreation")
    Call<ResponseBody> getCreditCardSoftQuote(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("getOtherLocationsForCardOffers")
    Call<ResponseBody> getOtherLocation(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("sendEmailQuote")
    Call<ResponseBody> sendEmail(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("saveDeviceInfo")
    Call<ResponseBody> registerDeviceInfo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("continueWithCrq")
    Call<ResponseBody> continuePreCrq(@FieldMap HashMap<String, String> params);

    /**
     * Like every form method here, all values must already be strings, since the map is typed
     * String to String.
     */
    @FormUrlEncoded
    @POST("createBureauLeadMobileAppV2")
    Call<ResponseBody> createCreditReport(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("getQuoteDetails")
    Call<ResponseBody> createSavingLeadBureau(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("getBureauCustomerDetail")
    Call<ResponseBody> getUserInformation(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("updateEmploymentDetailBureau")
    Call<ResponseBody> updateEmploymentDetail(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("getCreditBureauDetailsV2")
    Call<ResponseBody> getCreditReport(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("applyQuoteDetails")
    Call<ResponseBody> applyLoan(@FieldMap HashMap<String, String> params);

    /**
     * Posts to the same getQuoteDetails path as createSavingLeadBureau with the same map type, so
     * the two differ only in the fields callers put in.
     */
    @FormUrlEncoded
    @POST("getQuoteDetails")
    Call<ResponseBody> requestLoan(@FieldMap HashMap<String, String> params);

    /**
     * A JSON-style body call among the form methods: the model is sent as the request body, not as
     * fields.
     */
    @POST("myAccount/getLeadDetails")
    Call<ResponseBody> getLeadsDetail(@Body LeadDetailsRequestModel Payment);

    @FormUrlEncoded
    @POST("getProfileDetail")
    Call<ResponseBody> getProfileDetail(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("getReportDetail")
    Call<ResponseBody> getDetailedReport(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("getAccountDetails")
    Call<ResponseBody> getAccountDetails(@FieldMap HashMap<String, String> params);

    /**
     * Answers travel as flat form fields, so each one must be expressed as a single string key
     * with a string value.
     */
    @FormUrlEncoded
    @POST("submitAnswersCalvaFen")
    Call<ResponseBody> postAnsware(@FieldMap HashMap<String, String> params);

}
