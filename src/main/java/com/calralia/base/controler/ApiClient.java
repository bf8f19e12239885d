/*
 * Builds and caches Retrofit clients over OkHttp, and routes app requests to the matching call on
 * the generated NetworkInterface service. getInstance keeps one shared client in static fields and
 * rebuilds its OkHttp stack only when no service exists yet or when the base URL differs, ignoring
 * case, from the one used last. getInstanceWithHeaders fills a second shared client from a
 * caller's header map and rebuilds it on every call. Both stacks add the same application
 * interceptor chain and attach the bureau authenticator only for two fixed base URLs.
 * handleRequest reads the url key of an ApiRequest, picks a service method, and enqueues it with
 * an ApiCallback, using the service field that the factory methods assign.
 */
package com.calralia.base.controler;

import android.content.Intent;
import android.util.Base64;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

import com.jalsania.main.base.utils.NetworkUtils;
import com.jalsania.main.base.activity.NoNetworkFoundActivity;
import com.pb.core.network.interceptors.UserAgentInterceptor;
import com.pb.module.login.model.ApplyShortAuth;
import com.melveTix.MainApplication;
import com.ralvovio.plugins.network.PlutoInterceptor;
import com.calralia.paisabazar.calvafen.controler.network.BureauAuthenticator;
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
import com.calralia.paisabazar.login.model.DeviceInfoModel;
import com.calralia.paisabazar.myaccount.model.dashboard.LeadDetailsRequestModel;
import com.calralia.paisabazar.myaccount.model.offers.GetOffersRequestModel;
import com.calralia.paisabazar.myaccount.model.offers.SaveUserRequestModel;
import com.calralia.paisabazar.myaccount.model.offers.quotes.FetchQuoteRequestModel;
import com.calralia.paisabazar.myaccount.model.offers.quotes.QuoteApplyRequestModel;

import app.network.interceptor2.HeaderInterceptor;
import app.network3.LoggingInterceptor;
import interceptors.RequestInterceptor;
import app.auth2.AuthStrategyInterceptor;
import app.ui.loading.LoadingDialog;
import api.ApiInterceptor;
import security.ApiShieldConfig;
import retrofit2.converter.gson.GsonConverterFactory;
import com.pb.util.prefs.AppPrefs;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ApiClient {
   /**
    * Shared client returned by getInstanceWithHeaders. It is kept apart from instance so that its
    * caller-supplied headers and OkHttp stack never replace the default client's.
    */
   public static ApiClient secondInstance;
   /**
    * Base URL the default instance was last built for. It starts empty, and together with the
    * null-service check this means the first getInstance call always builds a stack.
    */
   public static String lastBaseUrl = "";
   public static ApiClient instance;
   /**
    * Generated Retrofit proxy that handleRequest calls. It stays null on an ApiClient until one of
    * the factory methods assigns it on that object.
    */
   public NetworkInterface service;
   /**
    * Retrofit object behind service. It is replaced together with service whenever a factory
    * rebuilds the stack.
    */
   public Retrofit retrofit = null;

   /**
    * Returns the shared default client, creating it on first use. Rebuilds happen only when
    * service is null or when baseUrl differs from lastBaseUrl ignoring case. For example, a call
    * with a base URL ending /BSP/api/v1/ followed by one ending /bsp/API/v1/ reuses the stack,
    * while switching to another host rebuilds it. baseUrl must be non-null, because
    * equalsIgnoreCase is called on it.
    */
   public static ApiClient getInstance(String baseUrl) {
      if (instance == null) {
         instance = new ApiClient();
      }
      if (instance.service == null || !baseUrl.equalsIgnoreCase(lastBaseUrl)) {
         // Recorded before building, so a later call with the same URL skips the whole block and
         // keeps the current service.
         lastBaseUrl = baseUrl;
         OkHttpClient.Builder builder = new OkHttpClient.Builder();
         byte[] credentials;
         try {
            // The fixed credential text is turned into UTF-8 bytes here and Base64-encoded below
            // for the auth-param header.
            credentials = "AUTH_USER:AUTH_PASSWORD".getBytes("UTF-8");
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            credentials = null;
         }
         // A fresh map is built on each rebuild, so values read into it, such as the access token,
         // are the ones current at build time.
         HashMap<String, String> headers = new HashMap<>();
         // NO_WRAP keeps the Base64 output on a single line; OkHttp rejects header values that
         // contain line breaks.
         headers.put("auth-param", Base64.encodeToString(credentials, Base64.NO_WRAP));
         headers.put("Content-Type", "application/x-www-form-urlencoded");
         headers.put("X-JalsaNia-Product", "MOBILE_ANDROID");
         headers.put("x-pb-site-version", "5.35.4");
         // The access token read here goes into the header map. The network interceptor added
         // after the header interceptor sets it again from the token stored at request time.
         headers.put("pb-access-token", AppPrefs.instance.getBureauAuthCode());
         // Network interceptors run after all the application interceptors added below and after
         // OkHttp's own retry and connect steps, in the order added. This lambda therefore runs
         // after HeaderInterceptor and can overwrite what it set.
         builder.addNetworkInterceptor(new HeaderInterceptor(headers));
         builder.addNetworkInterceptor(chain -> {
            // Read on every request rather than at build time, so a token stored after this client
            // was built is still sent. When no token is stored, the request passes through
            // unchanged, keeping whatever value HeaderInterceptor put there.
            String token = AppPrefs.instance.getBureauAuthCode();
            return token == null ? chain.proceed(chain.request())
                    : chain.proceed(chain.request().newBuilder().header("pb-access-token", token).build());
         });
         final TimeUnit timeUnit = TimeUnit.SECONDS;
         // The connect timeout is 120 seconds, and each socket read may wait 360 seconds, six
         // minutes, between bytes of a reply.
         builder.connectTimeout(120, timeUnit);
         final TimeUnit unit = TimeUnit.SECONDS;
         builder.readTimeout(360,  unit);
         // Lets OkHttp retry on connection-level failures; this matches OkHttp's default setting.
         builder.retryOnConnectionFailure(true);
         BureauAuthenticator bureauAuthenticator;
         // The authenticator is attached only when baseUrl equals one of these two strings
         // exactly. Because equals is case-sensitive, a URL that differs only in case, or lacks
         // the trailing slash, gets no authenticator. OkHttp calls an authenticator when a reply
         // comes back 401.
         if ("https://api2.finance-portal.example/BSP/api/v1/".equals(baseUrl)
                 || "https://api2.finance-portal.example/MSP/api/v1/".equals(baseUrl)) {
            bureauAuthenticator = BureauAuthenticator.INSTANCE;
         } else {
            bureauAuthenticator = null;
         }
         if (bureauAuthenticator != null) {
            builder.authenticator(bureauAuthenticator);
         }

         // Application interceptors run in the order added, each wrapping the next. A header set
         // by an earlier one can be changed by a later one, and all of them see the request before
         // the network interceptors above.
         builder.addInterceptor(new UserAgentInterceptor(null));
         builder.addInterceptor(new RequestInterceptor());
         builder.addInterceptor(new AuthStrategyInterceptor());
         builder.addInterceptor(ApiInterceptor.INSTANCE);

         builder.addInterceptor(new PlutoInterceptor());
         
         // Add LoggingInterceptor only if API shield is enabled
         if (ApiShieldConfig.INSTANCE.isEnabled()) {
            builder.addInterceptor(new LoggingInterceptor());
         }

         // This constructor is the one builder.build() itself calls, so the result is the same.
         final OkHttpClient okHttpClient = new OkHttpClient(builder);
         // The base URL passes through HostSetting.url before Retrofit sees it. Retrofit throws
         // IllegalArgumentException if the URL it receives does not end in a slash.
         instance.retrofit = new Retrofit.Builder()
                 .baseUrl(com.pb.core.network.HostSetting.url(baseUrl))
                 .client(okHttpClient)
                 // Replies reach the screens on the main thread, as Retrofit does on a device (off
                 // a device it would call back on OkHttp's threads).
                 .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                 .addConverterFactory(GsonConverterFactory.create())
                 .build();
         // Assigned on the shared instance, so every caller holding that instance uses the new
         // service from now on.
         instance.service = instance.retrofit.create(NetworkInterface.class);
      }

      return instance;
   }

   /**
    * Public, but an ApiClient made directly keeps a null service. The factory methods assign
    * service only on the static instances they return.
    */
   public ApiClient() {
   }

   /**
    * Unlike getInstance, this rebuilds the OkHttp client and Retrofit service on every call,
    * ignoring the previous base URL. Each call therefore replaces the service seen by earlier
    * holders of secondInstance. This client sets no callback executor, so Retrofit's platform
    * default is used.
    */
   public static ApiClient getInstanceWithHeaders(HashMap<String, String> headers, String baseUrl) {
      if (secondInstance == null) {
         secondInstance = new ApiClient();
      }
      // A non-null map is changed in place: put overwrites any values the caller set for these
      // three keys. A null map skips this step and is handed to HeaderInterceptor as is.
      if (headers != null) {
         headers.put("X-JalsaNia-Product", "MOBILE_ANDROID");
         headers.put("x-pb-site-id", "app_android");
         headers.put("x-pb-site-version", "5.35.4");
      }
      OkHttpClient.Builder builder = new OkHttpClient.Builder();

      // Here the header interceptor is an application interceptor rather than a network one, so it
      // runs first among those added below. No extra step refreshes the access token per request,
      // as the default client does.
      HeaderInterceptor headerInterceptor = new HeaderInterceptor(headers);
      builder.addInterceptor(headerInterceptor);
      final TimeUnit timeUnit = TimeUnit.SECONDS;
      builder.connectTimeout(120, timeUnit);
      final TimeUnit unit = TimeUnit.SECONDS;
      builder.readTimeout(360, unit);
      builder.retryOnConnectionFailure(true);
      BureauAuthenticator bureauAuthenticator;
      // Same exact-match bureau URL check as in getInstance; other base URLs get no authenticator.
      if ("https://api2.finance-portal.example/BSP/api/v1/".equals(baseUrl)
              || "https://api2.finance-portal.example/MSP/api/v1/".equals(baseUrl)) {
         bureauAuthenticator = BureauAuthenticator.INSTANCE;
      } else {
         bureauAuthenticator = null;
      }
      if (bureauAuthenticator != null) {
         builder.authenticator(bureauAuthenticator);
      }

      // Same application interceptor chain, in the same order, as the default client.
      builder.addInterceptor(new UserAgentInterceptor(null));
      builder.addInterceptor(new RequestInterceptor());
      builder.addInterceptor(new AuthStrategyInterceptor());
      builder.addInterceptor(ApiInterceptor.INSTANCE);

      builder.addInterceptor(new PlutoInterceptor());
      
      // Add LoggingInterceptor only if API shield is enabled
      if (ApiShieldConfig.INSTANCE.isEnabled()) {
         builder.addInterceptor(new LoggingInterceptor());
      }

      final OkHttpClient okHttpClient = new OkHttpClient(builder);
      // Assigned on the shared secondInstance, replacing the Retrofit object built by any earlier
      // call.
      secondInstance.retrofit = new Retrofit.Builder()
              .baseUrl(com.pb.core.network.HostSetting.url(baseUrl))
              .client(okHttpClient)
              .addConverterFactory(GsonConverterFactory.create())
              .build();
      secondInstance.service = secondInstance.retrofit.create(com.calralia.base.controler.NetworkInterface.class);

      return secondInstance;
   }

   /**
    * Dispatches one request by testing request.url against a fixed series of keys in order; the
    * first match wins. Most tests ignore case, but those using equals do not. Each branch chooses
    * which part of the request feeds the service call: getParams, getFormParams, or getBody cast
    * to the type that method takes. A body of another type throws ClassCastException. Replies go
    * to an ApiCallback built from the same context and request.
    */
   public final void handleRequest(com.calralia.base.controler.ApiRequest request) {
      Call<ResponseBody> call;
      if (request != null) {
         // Needs both a context and a live connection. A null context or no network falls through
         // to the no-network screen at the end.
         if (request.context != null && NetworkUtils.isNetworkConnected(request.context)) {
            // Built once before the key match, so whichever branch is chosen enqueues with this
            // same callback.
            ApiCallback apiCallback = new ApiCallback(request.context, request);
            // Device info goes as form params, while the mobile registration keys below use
            // getParams.
            if (request.url.equalsIgnoreCase("set_device_info")) {
               call = service.registerDeviceInfo(request.getFormParams());
            } else if (request.url.equalsIgnoreCase(request.context.getString(R.string.register_mobile))
                    || request.url.equalsIgnoreCase(request.context.getString(R.string.submit_register_mobile))
                    || request.url.equalsIgnoreCase(request.context.getString(R.string.verify_mobile))) {
               call = service.registerMobile(request.getParams());
            } else if (request.url.equalsIgnoreCase("getQuoteDetails") || request.url.equalsIgnoreCase("loan_filter")) {
               call = service.requestLoan(request.getParams());
            } else if (request.url.equalsIgnoreCase("applyQuoteDetails")) {
               call = service.applyLoan(request.getParams());
            } else if (request.url.equalsIgnoreCase("postApplicationDetails")) {
               call = service.submitLoanQuaote(request.getParams());
            } else if (request.url.equalsIgnoreCase("sendEmailQuote")) {
               call = service.sendEmail(request.getParams());
            } else if (request.url.equalsIgnoreCase("creditCardOffers")) {
               call = service.getCreditCardOffer(request.getParams());
            } else if (request.url.equalsIgnoreCase("getOtherLocationsForCardOffers")) {
               call = service.getOtherLocation(request.getParams());
            } else if (request.url.equalsIgnoreCase("creditCardCustomerDetail")) {
               call = service.getCustomerDetail(request.getFormParams());
            } else if (request.url.equalsIgnoreCase("getBankListByBranchLocator")) {
               call = service.getAllBank();
            } else if (!request.url.equalsIgnoreCase("branch_request") && !request.url.equalsIgnoreCase("complete_branch_request") && !request.url.equalsIgnoreCase("city_request") && !request.url.equalsIgnoreCase("state_request")) {
               if (request.url.equalsIgnoreCase("getBankLocatorByIFSCcode")) {
                  call = service.getBranchByIFSC(request.getFormParams());
               } else if (request.url.equalsIgnoreCase("getBankLocatorByMICRcode")) {
                  call = service.getBranchByMICR(request.getFormParams());
               } else if (request.url.equalsIgnoreCase("getListOfAllBanks")) {
                  call = service.getAllBankProvideCreditCard(request.getFormParams());
               } else if (request.url.equalsIgnoreCase("getAllCardType")) {
                  call = service.getCreditCardType(request.getFormParams());
               } else if (!request.url.equalsIgnoreCase("insertUpdateCustomerCardDetails") && !request.url.equalsIgnoreCase("add_creditcard_request")) {
                  if (request.url.equalsIgnoreCase("getCityNameForCardOffers")) {
                     call = service.getCityName();
                  } else if (request.url.equalsIgnoreCase("getAllOfferTypes")) {
                     call = service.getAllOfferType(request.getFormParams());
                  } else if (request.url.equalsIgnoreCase("getSavePaisaDetail")) {
                     call = service.getSavePaisaDetail(request.getFormParams());
                  } else if (request.url.equalsIgnoreCase("getViewOfferOnMyCard")) {
                     call = service.getOfferOnMYCard(request.getFormParams());
                  } else if (request.url.equalsIgnoreCase("getShowMyOffers")) {
                     call = service.getSavedOffers(request.getFormParams());
                  } else if (request.url.equalsIgnoreCase("creditCardCustomerDetail")) {
                     call = service.getCustomerDetails(request.getFormParams());
                  } else if (request.url.equalsIgnoreCase("deleteCustomerCard")) {
                     call = service.deleteCardDetail(request.getFormParams());
                  } else if (request.url.equalsIgnoreCase("editCustomerCard")) {
                     call = service.editCardDetail(request.getFormParams());
                  } else if (request.url.equalsIgnoreCase("getPincodeByCity")) {
                     call = service.getPinCode(request.getFormParams());
                  } else if (request.url.equalsIgnoreCase("getCreditBureauDetailsV2")) {
                     call = service.getCreditReport(request.getParams());
                  } else if (request.url.equalsIgnoreCase("getCityList")) {
                     call = service.getCityList();
                  } else if (request.url.equalsIgnoreCase("createBureauLeadMobileAppV2")) {
                     call = service.createCreditReport(request.getParams());
                  } else if (request.url.equalsIgnoreCase("submitAnswersCalvaFen")) {
                     call = service.postAnsware(request.getParams());
                  } else if (request.url.equalsIgnoreCase("merchant.listBanks")) {
                     call = service.getBankList();
                  } else if (request.url.equalsIgnoreCase("getAccountDetails")) {
                     call = service.getAccountDetails(request.getParams());
                  } else if (request.url.equalsIgnoreCase("getReportDetail")) {
                     call = service.getDetailedReport(request.getParams());
                  } else if (request.url.equalsIgnoreCase("getProfileDetail")) {
                     call = service.getProfileDetail(request.getParams());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/downloadReport")) {
                     call = service.downloadCreditReport(request.getParams());
                  } else if (request.url.equalsIgnoreCase("utility/institution")) {
                     call = service.getAllBankList();
                  } else if (request.url.equalsIgnoreCase("getEmployerName")) {
                     call = service.getEmployerList(request.getFormParams());
                  } else if (request.url.equalsIgnoreCase("utility/employer/{params}")) {
                     // Needs an employer_name entry in the form params, because toString is called
                     // on it. Its text is passed as the single argument.
                     call = service.getCcEmployerList(request.getFormParams().get("employer_name").toString());
                  } else if (request.url.equalsIgnoreCase("utility/productPartnerList")) {
                     call = service.getCardBankList();
                  } else if (request.url.equalsIgnoreCase("getActiveBureau")) {
                     call = service.getCurrentBureauPartner();
                  } else if (request.url.equalsIgnoreCase("updateEmploymentDetailBureau")) {
                     call = service.updateEmploymentDetail(request.getParams());
                  } else if (request.url.equalsIgnoreCase("leadCreation")) {
                     call = service.getCreditCardSoftQuote(request.getParams());
                  } else if (request.url.equalsIgnoreCase("getBureauCustomerDetail")) {
                     call = service.getUserInformation(request.getParams());
                  } else if (request.url.equalsIgnoreCase("asset/create")) {
                     // The upload body is a fixed string encoded as UTF-8, since the media type
                     // names no charset. Nothing from the request goes into it.
                     RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                             "B4In8o3ypyIYbsJi06CUj96Ky5BdE02Bb2LyyWyby0efyd9uCvIGJd890XpoxOXp9rgO/dM84cRp\nCqAeXDLVLeOF2YF+QaYhqAZEnuAkkzZ7AB/pp8pZumWUw/Dnba3+NQWH4AvXU9h5oDF1Pvx+ibLf\niMShwMEDBVIXIiSC08jRHfQcjFDDGTGe2sb+PI852twOuvuT4UCwjGEqCuVgXJmWihD2xtjpPHSs\nLzwLMb7h2rcDCjT6L7ktXxsUPmkwF/2EkIeHUvk6fAsLa9MwYoihcVBXCtjhPdU1jTijwVf5tkHa\nffsLgmEDRWYNHZDAnXKOmy6WCpgjs4yrH6XCRyMIvWR0mNs8t3QzrMfNJ7D1lDOrTTybPYeOgueL\niFFh");
                     call = service.uploadDocument(requestBody);
                  } else if (request.url.equalsIgnoreCase("getBankDetails")) {
                     call = service.getHltBankList();
                  } else if (request.url.equalsIgnoreCase("getQuoteDetailshlbt")) {
                     call = service.getHlbtQuote(request.getParams());
                  } else if (request.url.equalsIgnoreCase("generateLeadForHLBTPQ1")) {
                     call = service.getHlbtLead(request.getParams());
                  } else if (request.url.equalsIgnoreCase("generateLeadForHLBTPQ1")) {
                     call = service.getHlbtLead(request.getParams());
                  } else if (request.url.equalsIgnoreCase("updateCustomerProfile")) {
                     call = service.getUpdateUser(request.getParams());
                  } else if (request.url.equalsIgnoreCase("continueWithCrq")) {
                     call = service.continuePreCrq(request.getParams());
                  } else if (request.url.equalsIgnoreCase("hlbt_lead_creation")) {
                     call = service.requestLoan(request.getParams());
                  } else if (request.url.equalsIgnoreCase("blbt_lead_creation")) {
                     call = service.requestLoan(request.getParams());
                  } else if (request.url.equalsIgnoreCase("generateLeadForHLPQ1")) {
                     call = service.createHlLead(request.getParams());
                  } else if (request.url.equalsIgnoreCase("getQuoteDetailshl")) {
                     call = service.getHLQuotes(request.getParams());
                  } else if (request.url.equalsIgnoreCase("createSavingLeadBureau")) {
                     call = service.createSavingLeadBureau(request.getParams());
                  } else if (request.url.equalsIgnoreCase("proceedHLNWLead")) {
                     call = service.createLeadHlCond(request.getParams());
                  } else if (request.url.equalsIgnoreCase("visitor")) {
                     // From here, many keys take a typed model from getBody instead of a parameter
                     // map.
                     call = service.createVisitorBureau((VisitData) request.getBody());
                  } else if (request.url.equalsIgnoreCase("utility/city/pincode/")) {
                     // The pincode must be stored in getParams as a String, or the cast fails.
                     call = service.getCityFromPin((String) request.getParams().get("pincode"));
                  } else if (request.url.equalsIgnoreCase("visitor/otp/verify")) {
                     call = service.verifyOtp((VisitData) request.getBody());
                  } else if (request.url.equalsIgnoreCase("visitor/otp")) {
                     call = service.resendOtp((VisitData) request.getBody());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/apply")) {
                     call = service.applyReport((BureauProfileRequest) request.getBody());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/reportStatus")) {
                     call = service.bureauStatus((VisitData) request.getBody());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/paymentHistory")) {
                     call = service.getPaymentHistoryDetail((FactorRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/creditUtilization")) {
                     call = service.getCardUtilizationDetail((FactorRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/creditHistoryAge")) {
                     call = service.getAgeHistoryDetail((FactorRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/accountUserInformation")) {
                     call = service.getPersonalDetail((FactorRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/accountInformation")) {
                     call = service.getAccountInfoV1((FactorRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/accountDetails")) {
                     call = service.getAccountDetailV1((FactorRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("customerProfile/update")) {
                     call = service.updateProfileV1((BuProfileUpdateRequest) request.getBody());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/process/")) {
                     // The same model supplies both the applicationId argument and the request
                     // body; a null body throws NullPointerException at the field read.
                     CrqModel crqModel = (CrqModel) request.getBody();
                     call = service.processApplication(crqModel.applicationId, crqModel);
                  } else if (request.url.equalsIgnoreCase("asset/options")) {
                     call = service.getAsset();
                  } else if (request.url.equalsIgnoreCase("utility/city")) {
                     call = service.getAllCity();
                  } else if (request.url.equalsIgnoreCase("visitor/getCustomerByPbCustomerId")) {
                     call = service.getVisitorFromMobile((VisitData) request.getBody());
                  } else if (request.url.equalsIgnoreCase("myAccount")) {
                     call = service.getVisitorFromMobileMyAccount((VisitData) request.getBody());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/applyWithAsset")) {
                     call = service.applyWithAsset((UploadDocRequest) request.getBody());
                  } else if (request.url.equalsIgnoreCase("utility/employer")) {
                     call = service.getEmployer((String) request.getParams().get("text"));
                  } else if (request.url.equalsIgnoreCase("downloadReport")) {
                     // This overload also receives the url key itself, unlike the
                     // bureauApplication/downloadReport key above, which passes only the params.
                     call = service.downloadCreditReport(request.url, request.getParams());
                  } else if (request.url.equalsIgnoreCase("myAccount/getLeads")) {
                     call = service.getLeads(request.getParams());
                  } else if (request.url.equalsIgnoreCase("myAccount/getAssets")) {
                     // The body is cast to a raw HashMap, so its key and value types are not
                     // checked here.
                     HashMap assets = (HashMap) request.getBody();
                     call = service.getAssets(assets);
                  } else if (request.url.equalsIgnoreCase("myAccount/getSupport")) {
                     call = service.getSupport();
                  } else if (request.url.equalsIgnoreCase("myAccount/getPortfolioSummary")) {
                     call = service.getPortfolioSummary((HashMap) request.getParams());
                  } else if (request.url.equals("offer/offerByMobile")) {
                     // Combines the mobileNo String from the form params with the full getParams
                     // map in one call.
                     call = service.getPcoOfferCountProductWise((String) request.getFormParams().get("mobileNo"), request.getParams());
                  } else if (request.url.equalsIgnoreCase("offer/getOffers")) {
                     GetOffersRequestModel offersRequest = (GetOffersRequestModel) request.getBody();
                     call = service.getOffers(offersRequest);
                  } else if (request.url.equalsIgnoreCase("offer/fetchQuotes")) {
                     FetchQuoteRequestModel fetchQuoteRequest = (FetchQuoteRequestModel) request.getBody();
                     call = service.fetchQuotes(fetchQuoteRequest);
                  } else if (request.url.equalsIgnoreCase("partner/quoteApply")) {
                     QuoteApplyRequestModel quoteApplyRequest = (QuoteApplyRequestModel) request.getBody();
                     call = service.quotesApply(quoteApplyRequest);
                  } else if (request.url.equalsIgnoreCase("myAccount/productList")) {
                     call = service.getProductList();
                  } else if (request.url.equalsIgnoreCase("myAccount/getLeadDetails")) {
                     call = service.getLeadsDetail((LeadDetailsRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("myAccount/supportMail")) {
                     call = service.getSupportMail(request.getParams());
                  } else if (request.url.equalsIgnoreCase("myAccount/deviceInfo/fcm")) {
                     DeviceInfoModel deviceInfo = (DeviceInfoModel) request.getBody();
                     // The same model supplies both the body and a second argument, its FCM token
                     // MD5.
                     call = service.saveDeviceInfo(deviceInfo, deviceInfo.getFcmTokenMd5());
                  } else if (request.url.equalsIgnoreCase("myAccount/bureauUserDetails")) {
                     call = service.getBureauDetails();
                  } else if (request.url.equalsIgnoreCase("creditAdvisor/generatePaymentToken")) {
                     call = service.getPaymentToken((PaymentRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("paymentSystem/generatePaymentToken")) {
                     call = service.getPaymentHTMLPAGE((PaymentInfoModelV2) request.getBody());
                  } else if (request.url.equalsIgnoreCase("createProductLead/createLead")) {
                     call = service.getCollectionLead((CollectionCreateLeadRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("createProductLead/updateLead")) {
                     call = service.updateCollectionLead((CollectionCreateLeadRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("creditAdvisor/updatePaymentStatus")) {
                     call = service.updatePaymentStatus((PaymentUpdateRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("myAccount/getDigitalGoldDetail")) {
                     call = service.getGoldInvestmentDetails(request.getParams());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/getScoreChangeReasons")) {
                     call = service.getCreditScoreChangeReason((FactorRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("utility/visit")) {
                     // Sent with a null argument; nothing from the request is used.
                     call = service.createVisit(null);
                  } else if (request.url.equals("customer")) {
                     // The customerId must be a String in the form params; both this key and
                     // application/customer read it the same way.
                     call = service.getCustomerProfile((String) request.getFormParams().get("customerId"));
                  } else if (request.url.equals("application/customer")) {
                     call = service.getTaxEFileApplicationsStatus((String) request.getFormParams().get("customerId"));
                  } else if (request.url.equals("obvidex/preference")) {
                     call = service.updateConsentPreference((ConsentRequestModel) request.getBody());
                  } else if (request.url.equals("obvidex/communicationAllowed")) {
                     call = service.getCommunicationAllowedStatus((ConsentCommunicationRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("user-status/allowed-flows/") || request.url.equalsIgnoreCase("dp_user-status/allowed-flows/") || request.url.equalsIgnoreCase("ts_user-status/allowed-flows/")) {
                     call = service.getMfAlphaUserStatus((String) request.getParams().get("mobile"));
                  } else if (request.url.equalsIgnoreCase("user-status/check-transacted-status/")) {
                     // Needs a pbCustomerUUID String in getParams.
                     call = service.getMfTransactionStatus((String) request.getParams().get("pbCustomerUUID"));
                  } else if (request.url.equalsIgnoreCase("User/SaveUsersActivity")) {
                     call = service.saveUserActivity((SaveUserRequestModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("creditAdvisor/createAdvisorLead")) {
                     call = service.createCreditAssistAdvisorlead((AdvisorLeadInfoModel) request.getBody());
                  } else if (request.url.equalsIgnoreCase("bureauApplication/applyShortAuth")) {
                     call = service.applyShortAuth((ApplyShortAuth) request.getBody());
                  } else if (request.url.equalsIgnoreCase("collections/updatePaymentStatus")) {
                     call = service.scorePlusPaymentStatus((PaymentUpdateRequestModelCP) request.getBody());
                  } else if (request.url.equalsIgnoreCase("collections/generatePaymentToken")) {
                     call = service.scorePlusPaymentToken((PaymentRequestModelSP) request.getBody());
                  } else if (request.url.equalsIgnoreCase("visitor/ssoLogin")) {
                     call = service.productSsoLogin((SsoProductLoginRequest) request.getBody());
                  } else if (request.url.equalsIgnoreCase("creditAdvisor/getLatestPayment")) {
                     call = service.getLatestPayment();
                  } else if (request.url.equals("customerDetails")) {
                     call = service.getPLCustomerDetail(request.getFormParams());
                  } else if (request.url.equals("customerDetails")) {
                     call = service.getPLCustomerDetail(request.getFormParams());
                  } else if (request.url.equals("bureauApplication/downloadHealthReport")) {
                     call = service.downloadCreditReportHealth(request.getParams());
                  } else {
                     call = null;
                  }
               } else {
                  call = service.submitCardDetail(request.getFormParams());
               }
            } else {
               call = service.getAllBranchDetail(request.getFormParams());
            }
            // call is null only when no key matched; then nothing is sent and the callback never
            // fires.
            if (call != null) {
               call.enqueue(apiCallback);
            }
            // Returns here so an online request never reaches the no-network handling below.
            return;
         }
      }
      // Offline or invalid request: show the no-network screen
      try {
         // Dismissed first so the loading dialog does not stay over the screen that opens next.
         LoadingDialog.dismissLoading();
         // Any exception here, including one from a null request or context, is caught and only
         // printed, so this method never throws from this point.
         Intent intent = new Intent(request.context, NoNetworkFoundActivity.class);
         request.context.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
