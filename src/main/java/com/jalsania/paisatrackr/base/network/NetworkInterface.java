/*
 * Declares the Retrofit endpoints exposed through NetworkClient's apiService. Every method returns
 * an unparsed ResponseBody, which leaves Gson parsing and status checks to ApiCallback. HashMap,
 * JsonObject and model bodies are serialized to JSON by the Gson converter that NetworkClient
 * registers. QueryMap maps become query-string pairs. The interface is package-private, so only
 * code in this package can build calls from it.
 */
package com.jalsania.paisatrackr.base.network;

import okhttp3.ResponseBody;

import com.google.gson.JsonObject;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.SmsRequestModel;

import java.util.HashMap;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

interface NetworkInterface {

    /**
     * Paths that start with "/" resolve from the host root and drop any path in the base URL,
     * while paths without it, such as "user.getBasicInfo", append to the base URL's path. For
     * example, with a base whose path is /v2/, this call goes to /budget.setBudget and
     * getUserBasicInfo goes to /v2/user.getBasicInfo.
     */
    @POST("/budget.setBudget")
    Call<ResponseBody> getCurrentMonthBudget(@Body HashMap<String, String> client);

    @POST("/user/userAuthenticate")
    Call<ResponseBody> userLogin(@Body HashMap<String, String> header);

    /**
     * Each QueryMap entry is URL-encoded into the query string, and a null value for any key makes
     * Retrofit throw when the request is built.
     */
    @GET("/user.checkUser")
    Call<ResponseBody> checkUserStatus(@QueryMap HashMap<String, String> header);

    @POST("/user.addUser")
    Call<ResponseBody> addUser(@Body HashMap<String, String> header);

    @POST("/user.editUserDetails")
    Call<ResponseBody> updateUserProfile(@Body HashMap<String, String> header);

    @POST("/user.resetPasscode")
    Call<ResponseBody> resetPasscode(@Body HashMap<String, String> header);

    @GET("/user.requestOTP")
    Call<ResponseBody> requestOtp(@QueryMap HashMap<String, String> header);

    /**
     * The trailing slash is part of the resolved path, so this URL differs from the same path
     * without it.
     */
    @GET("/account.listUserAccounts/")
    Call<ResponseBody> getAllAccounts(@QueryMap HashMap<String, String> header);

    @GET("/transaction.listUserTransactions")
    Call<ResponseBody> getAllTransactions(@QueryMap HashMap<String, String> header);

    @POST("/account.newAccount/")
    Call<ResponseBody> newAccount(@Body HashMap<String, String> header);

    @POST("/account.linkAccounts")
    Call<ResponseBody> linkedCard(@Body HashMap<String, String> header);

    @POST("/account/update")
    Call<ResponseBody> updateAccount(@Body HashMap<String, String> header);

    @POST("/transaction.deleteTransaction")
    Call<ResponseBody> deleteTransaction(@Body HashMap<String, String> header);

    @POST("/account.delinkAccounts")
    Call<ResponseBody> delinkedCard(@Body HashMap<String, String> header);

    @POST("/transaction.reportTransaction")
    Call<ResponseBody> reportTransaction(@Body HashMap<String, String> header);

    @POST("/transaction.updateTransactionReport")
    Call<ResponseBody> upadateTransaction(@Body HashMap<String, String> header);

    @GET("/category.listCategories")
    Call<ResponseBody> getAllCategory(@QueryMap HashMap<String, String> header);

    @GET("/spending.listSpendings")
    Call<ResponseBody> getGraphData(@QueryMap HashMap<String, String> header);

    @POST("/transaction/create/Transaction")
    Call<ResponseBody> addTransaction(@Body HashMap<String, String> header);

    @POST("/transaction.updateUserTransaction")
    Call<ResponseBody> updateTransaction(@Body HashMap<String, String> header);

    @GET("/notification.getNotifications")
    Call<ResponseBody> getNotification(@QueryMap HashMap<String, String> header);

    @POST("/notification.updateNotification")
    Call<ResponseBody> updateNotification(@Body HashMap<String, String> header);

    @GET("/bill.getUserBills")
    Call<ResponseBody> getDueBills(@QueryMap HashMap<String, String> header);

    @POST("/bill.updateUserBill")
    Call<ResponseBody> updateBill(@Body HashMap<String, String> header);

    @GET("user.getBasicInfo")
    Call<ResponseBody> getUserBasicInfo(@QueryMap HashMap<String, String> header);

    /**
     * Takes no parameters, so these calls carry no query or body, and no authenticationtoken
     * reaches them through a map.
     */
    @GET("/bank.getBanksContact")
    Call<ResponseBody> getBankDetails();

    @GET("/spending.listSpendings/")
    Call<ResponseBody> getSpendingByTime(@QueryMap HashMap<String, String> header);


    @GET("notification.listSettings")
    Call<ResponseBody> getNotificationSetting(@QueryMap HashMap<String, String> header);

    @GET("/occupation.listOccupations")
    Call<ResponseBody> getAllOccupation();

    @GET("mobileServices/article.listArticles")
    Call<ResponseBody> getNewsList(@QueryMap HashMap<String, String> header);

    @GET("merchant.listWallets")
    Call<ResponseBody> getListWallets();

    @POST("/user.updateDashboardDuration")
    Call<ResponseBody> updateDashboard(@Body HashMap<String, String> header);

    @GET("/merchant.listBanks")
    Call<ResponseBody> getBankList();

    @POST("/sms.uploadSMS")
    Call<ResponseBody> uploadSMS(@Body HashMap<String, String> header);

    @GET("/transaction.listMerchants")
    Call<ResponseBody> getMerchantList(@QueryMap HashMap<String, String> header);

    @GET("/application/sender/list")
    Call<ResponseBody> getSenderList();

    // budget api

    @GET("/budget.listBudget")
    Call<ResponseBody> getBudget(@QueryMap HashMap<String, String> header);

    //Income/
    @GET("/transaction.getIncomeDetails")
    Call<ResponseBody> getIncomeSummary(@QueryMap HashMap<String, String> header);

    //logger api
    @POST("v1/logger.log")
    Call<ResponseBody> addLogError(@Body HashMap<String, String> header);

    @POST("/app.updateAppSettings")
    Call<ResponseBody> appSetting(@Body HashMap<String, String> header);

    @GET("/app.getAppSettings")
    Call<ResponseBody> getAppSetting(@QueryMap HashMap<String, String> header);

    @POST("/biller.addBiller")
    Call<ResponseBody> addBill(@Body HashMap<String, String> header);

    /**
     * Relative path, unlike addBiller; with a base URL that has a path, the two reach different
     * directories.
     */
    @POST("biller.updateBiller")
    Call<ResponseBody> updateBiller(@Body HashMap<String, String> header);

    @GET("/biller.getBillers")
    Call<ResponseBody> getBillers(@QueryMap HashMap<String, String> header);

    @GET("/biller.getBiller")
    Call<ResponseBody> getBiller(@QueryMap HashMap<String, String> header);

    @GET("/biller.listBillerCategories")
    Call<ResponseBody> getBillerCategory();

    @GET("/biller.listBillerMerchants")
    Call<ResponseBody> getBillerMerchant(@QueryMap HashMap<String, String> header);

    @GET("/spending.listSpendingSummary")
    Call<ResponseBody> getSpendingSummary(@QueryMap HashMap<String, String> header);

    /**
     * ApiCallback accepts replies for this request type whenever the JSON parses, skipping its
     * status_code check.
     */
    @GET("/maps/api/geocode/json")
    Call<ResponseBody> getPostalcaode(@QueryMap HashMap<String, String> header);

    @GET("/mobileServices/master.cityPin")
    Call<ResponseBody> getCityIdByPincode(@QueryMap HashMap<String, String> header);

    @POST("sms.refreshData")
    Call<ResponseBody> refreshData(@Body HashMap<String, String> hashMap);

    @POST("sms.resetData ")
    Call<ResponseBody> resetdata(@Body HashMap<String, String> hashMap);

    /**
     * Takes a typed model instead of a map, and Gson serializes its fields.
     */
    @POST("/sms.uploadUserServiceSms")
    Call<ResponseBody> uploadKafkaSms(@Body SmsRequestModel smsRequestModel);

    /**
     * JsonObject bodies are written by Gson as they stand, so they can hold nested values that the
     * string maps cannot.
     */
    @POST("article.notificationStatus")
    Call<ResponseBody> postNewsAnalytics(@Body JsonObject jsonObject);

    @POST("user.updateReferrer")
    Call<ResponseBody> updateReferrerData(@Body JsonObject jsonObject);
}
