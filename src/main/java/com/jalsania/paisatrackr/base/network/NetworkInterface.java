package com.jalsania.paisatrackr.base.network;

import c00.a0_2;

import com.google.gson.JsonObject;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.SmsRequestModel;

import java.util.HashMap;

import app.network.callback.b_2;

import p10.a_2;
import p10.f_2;
import p10.o_2;
import p10.u_2;

interface NetworkInterface {

    @o_2("/budget.setBudget")
    b_2<a0_2> getCurrentMonthBudget(@a_2 HashMap<String, String> client);

    @o_2("/user/userAuthenticate")
    b_2<a0_2> userLogin(@a_2 HashMap<String, String> header);

    @f_2("/user.checkUser")
    b_2<a0_2> checkUserStatus(@u_2 HashMap<String, String> header);

    @o_2("/user.addUser")
    b_2<a0_2> addUser(@a_2 HashMap<String, String> header);

    @o_2("/user.editUserDetails")
    b_2<a0_2> updateUserProfile(@a_2 HashMap<String, String> header);

    @o_2("/user.resetPasscode")
    b_2<a0_2> resetPasscode(@a_2 HashMap<String, String> header);

    @f_2("/user.requestOTP")
    b_2<a0_2> requestOtp(@u_2 HashMap<String, String> header);

    @f_2("/account.listUserAccounts/")
    b_2<a0_2> getAllAccounts(@u_2 HashMap<String, String> header);

    @f_2("/transaction.listUserTransactions")
    b_2<a0_2> getAllTransactions(@u_2 HashMap<String, String> header);

    @o_2("/account.newAccount/")
    b_2<a0_2> newAccount(@a_2 HashMap<String, String> header);

    @o_2("/account.linkAccounts")
    b_2<a0_2> linkedCard(@a_2 HashMap<String, String> header);

    @o_2("/account/update")
    b_2<a0_2> updateAccount(@a_2 HashMap<String, String> header);

    @o_2("/transaction.deleteTransaction")
    b_2<a0_2> deleteTransaction(@a_2 HashMap<String, String> header);

    @o_2("/account.delinkAccounts")
    b_2<a0_2> delinkedCard(@a_2 HashMap<String, String> header);

    @o_2("/transaction.reportTransaction")
    b_2<a0_2> reportTransaction(@a_2 HashMap<String, String> header);

    @o_2("/transaction.updateTransactionReport")
    b_2<a0_2> upadateTransaction(@a_2 HashMap<String, String> header);

    @f_2("/category.listCategories")
    b_2<a0_2> getAllCategory(@u_2 HashMap<String, String> header);

    @f_2("/spending.listSpendings")
    b_2<a0_2> getGraphData(@u_2 HashMap<String, String> header);

    @o_2("/transaction/create/Transaction")
    b_2<a0_2> addTransaction(@a_2 HashMap<String, String> header);

    @o_2("/transaction.updateUserTransaction")
    b_2<a0_2> updateTransaction(@a_2 HashMap<String, String> header);

    @f_2("/notification.getNotifications")
    b_2<a0_2> getNotification(@u_2 HashMap<String, String> header);

    @o_2("/notification.updateNotification")
    b_2<a0_2> updateNotification(@a_2 HashMap<String, String> header);

    @f_2("/bill.getUserBills")
    b_2<a0_2> getDueBills(@u_2 HashMap<String, String> header);

    @o_2("/bill.updateUserBill")
    b_2<a0_2> updateBill(@a_2 HashMap<String, String> header);

    @f_2("user.getBasicInfo")
    b_2<a0_2> getUserBasicInfo(@u_2 HashMap<String, String> header);

    @f_2("/bank.getBanksContact")
    b_2<a0_2> getBankDetails();

    @f_2("/spending.listSpendings/")
    b_2<a0_2> getSpendingByTime(@u_2 HashMap<String, String> header);


    @f_2("notification.listSettings")
    b_2<a0_2> getNotificationSetting(@u_2 HashMap<String, String> header);

    @f_2("/occupation.listOccupations")
    b_2<a0_2> getAllOccupation();

    @f_2("mobileServices/article.listArticles")
    b_2<a0_2> getNewsList(@u_2 HashMap<String, String> header);

    @f_2("merchant.listWallets")
    b_2<a0_2> getListWallets();

    @o_2("/user.updateDashboardDuration")
    b_2<a0_2> updateDashboard(@a_2 HashMap<String, String> header);

    @f_2("/merchant.listBanks")
    b_2<a0_2> getBankList();

    @o_2("/sms.uploadSMS")
    b_2<a0_2> uploadSMS(@a_2 HashMap<String, String> header);

    @f_2("/transaction.listMerchants")
    b_2<a0_2> getMerchantList(@u_2 HashMap<String, String> header);

    @f_2("/application/sender/list")
    b_2<a0_2> getSenderList();

    // budget api

    @f_2("/budget.listBudget")
    b_2<a0_2> getBudget(@u_2 HashMap<String, String> header);

    //Income/
    @f_2("/transaction.getIncomeDetails")
    b_2<a0_2> getIncomeSummary(@u_2 HashMap<String, String> header);

    //logger api
    @o_2("v1/logger.log")
    b_2<a0_2> addLogError(@a_2 HashMap<String, String> header);

    @o_2("/app.updateAppSettings")
    b_2<a0_2> appSetting(@a_2 HashMap<String, String> header);

    @f_2("/app.getAppSettings")
    b_2<a0_2> getAppSetting(@u_2 HashMap<String, String> header);

    @o_2("/biller.addBiller")
    b_2<a0_2> addBill(@a_2 HashMap<String, String> header);

    @o_2("biller.updateBiller")
    b_2<a0_2> updateBiller(@a_2 HashMap<String, String> header);

    @f_2("/biller.getBillers")
    b_2<a0_2> getBillers(@u_2 HashMap<String, String> header);

    @f_2("/biller.getBiller")
    b_2<a0_2> getBiller(@u_2 HashMap<String, String> header);

    @f_2("/biller.listBillerCategories")
    b_2<a0_2> getBillerCategory();

    @f_2("/biller.listBillerMerchants")
    b_2<a0_2> getBillerMerchant(@u_2 HashMap<String, String> header);

    @f_2("/spending.listSpendingSummary")
    b_2<a0_2> getSpendingSummary(@u_2 HashMap<String, String> header);

    @f_2("/maps/api/geocode/json")
    b_2<a0_2> getPostalcaode(@u_2 HashMap<String, String> header);

    @f_2("/mobileServices/master.cityPin")
    b_2<a0_2> getCityIdByPincode(@u_2 HashMap<String, String> header);

    @o_2("sms.refreshData")
    b_2<a0_2> refreshData(@a_2 HashMap<String, String> hashMap);

    @o_2("sms.resetData ")
    b_2<a0_2> resetdata(@a_2 HashMap<String, String> hashMap);

    @o_2("/sms.uploadUserServiceSms")
    b_2<a0_2> uploadKafkaSms(@a_2 SmsRequestModel smsRequestModel);

    @o_2("article.notificationStatus")
    b_2<a0_2> postNewsAnalytics(@a_2 JsonObject jsonObject);

    @o_2("user.updateReferrer")
    b_2<a0_2> updateReferrerData(@a_2 JsonObject jsonObject);
}
