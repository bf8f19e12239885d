package com.melveren.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melveren.helper.common.AppPreferences;
import com.melveren.models.request.registration.CardAuthPanPlainRequest;
import com.melveren.models.request.registration.CustomerAuthPlainRequest;
import com.melveren.models.request.cardcontrol.CardPinChangeDetails;
import com.melveren.models.request.cardcontrol.OTPGenerationPlainRequest;
import com.melveren.models.request.cardcontrol.SetCardLimitPlainRequest;
import com.melveren.models.response.CardManageOption;
import com.melveren.models.response.GetBalanceResponse;
import com.melveren.models.response.cardcontrol.EmbosserEnquiryResponse;
import com.melveren.models.response.cardcontrol.EmbosserRestSpendEnquiryResponse;
import com.melveren.models.response.cardcontrol.OTPGenerationResponse;
import com.melveren.models.response.cardcontrol.GetCustomerDetailsResponse;
import com.melveren.models.response.dashboard.DashboardResponse;
import com.melveren.models.response.dashboard.UCICAllCardsResponse;
import com.melveren.utils.MyCardApplication;

/**
 * The card SDK's entry point: its context (the application handed to MyCardApplication.onCreate),
 * the user's registration and biometric state, and what one journey step keeps for the next (OTP
 * reference numbers, credit-line reference id, cached answers).
 */
public final class MyDalroRex {
    private static boolean deviceVerificationFromLogin;
    private static String registrationOtpRefNumber = "";
    private static String creditLineOtpRefNumber = "";
    private static String creditLineReferenceId = "";
    private static String ovrsRestriction = "N";
    /** The registration request in clear, kept for a forced retry or an OTP resend. */
    private static CardAuthPanPlainRequest cardAuthPanPlainRequest;
    private static CustomerAuthPlainRequest customerAuthPlainRequest;
    /** The last answers of the dashboard services, which later card and credit-line steps read. */
    private static DashboardResponse dashboardResponse;
    private static GetCustomerDetailsResponse getCustomerDetailsResponse;
    private static UCICAllCardsResponse ucicAllCardsResponse;
    private static GetBalanceResponse getBalanceResponse;
    /** Card control and card PIN change: the enquiries, the options shown and the requests kept across the OTP step. */
    private static EmbosserEnquiryResponse embosserEnquiryResponse;
    private static EmbosserRestSpendEnquiryResponse embosserRestSpendEnquiryResponse;
    private static CardManageOption cardManageOption;
    private static String cashWithdrawalFrequency;
    private static String totalTxnAmt;
    private static CardPinChangeDetails cardPinChangeDetails;
    private static OTPGenerationPlainRequest otpGenerationRequest;
    private static OTPGenerationResponse otpGenerationResponse;
    private static SetCardLimitPlainRequest setCardLimitRequest;

    private MyDalroRex() {
    }

    public static Context getContext() {
        return MyCardApplication.getAppContext();
    }

    /** A user is registered once the middleware's device token is stored. */
    public static boolean isUserRegistered() {
        Context context = getContext();
        return context != null && !TextUtils.isEmpty(AppPreferences.getToken(context.getApplicationContext()));
    }

    public static boolean isBiometricSet() {
        Context context = getContext();
        return context != null && AppPreferences.isTouchIdEnabled(context.getApplicationContext());
    }

    public static boolean isDeviceVerificationFromLogin() {
        return deviceVerificationFromLogin;
    }

    public static void setDeviceVerificationFromLogin(boolean fromLogin) {
        deviceVerificationFromLogin = fromLogin;
    }

    public static String getRegistrationOtpRefNumber() {
        return registrationOtpRefNumber;
    }

    public static void setRegistrationOtpRefNumber(String ref) {
        registrationOtpRefNumber = ref;
    }

    public static String getCreditLineOtpRefNumber() {
        return creditLineOtpRefNumber;
    }

    public static void setCreditLineOtpRefNumber(String ref) {
        creditLineOtpRefNumber = ref;
    }

    public static String getCreditLineReferenceId() {
        return creditLineReferenceId;
    }

    public static void setCreditLineReferenceId(String id) {
        creditLineReferenceId = id;
    }

    public static CardAuthPanPlainRequest getCardAuthPanPlainRequest() {
        return cardAuthPanPlainRequest;
    }

    public static void setCardAuthPanPlainRequest(CardAuthPanPlainRequest request) {
        cardAuthPanPlainRequest = request;
    }

    public static CustomerAuthPlainRequest getCustomerAuthPlainRequest() {
        return customerAuthPlainRequest;
    }

    public static void setCustomerAuthPlainRequest(CustomerAuthPlainRequest request) {
        customerAuthPlainRequest = request;
    }

    public static DashboardResponse getDashboardResponse() {
        return dashboardResponse;
    }

    public static void setDashboardResponse(DashboardResponse response) {
        dashboardResponse = response;
    }

    public static GetCustomerDetailsResponse getGetCustomerDetailsResponse() {
        return getCustomerDetailsResponse;
    }

    public static void setGetCustomerDetailsResponse(GetCustomerDetailsResponse response) {
        getCustomerDetailsResponse = response;
    }

    public static UCICAllCardsResponse getUcicAllCardsResponse() {
        return ucicAllCardsResponse;
    }

    public static void setUcicAllCardsResponse(UCICAllCardsResponse response) {
        ucicAllCardsResponse = response;
    }

    public static GetBalanceResponse getGetBalanceResponse() {
        return getBalanceResponse;
    }

    public static void setGetBalanceResponse(GetBalanceResponse response) {
        getBalanceResponse = response;
    }

    /** Overseas-use restriction flag sent with card limit updates ("Y"/"N"). */
    public static String getOvrsRestriction() {
        return ovrsRestriction;
    }

    public static void setOvrsRestriction(String restriction) {
        ovrsRestriction = restriction;
    }

    public static EmbosserEnquiryResponse getEmbosserEnquiryResponse() {
        return embosserEnquiryResponse;
    }

    public static void setEmbosserEnquiryResponse(EmbosserEnquiryResponse response) {
        embosserEnquiryResponse = response;
    }

    public static EmbosserRestSpendEnquiryResponse getEmbosserRestSpendEnquiryResponse() {
        return embosserRestSpendEnquiryResponse;
    }

    public static void setEmbosserRestSpendEnquiryResponse(EmbosserRestSpendEnquiryResponse response) {
        embosserRestSpendEnquiryResponse = response;
    }

    /** The options read from the spend enquiry, with its frequency, overseas flag and total limit. */
    public static void setCardManageOptions(CardManageOption option, String frequency, String overseasRestriction, String totalAmount) {
        cardManageOption = option;
        cashWithdrawalFrequency = frequency;
        ovrsRestriction = overseasRestriction;
        totalTxnAmt = totalAmount;
    }

    public static CardManageOption getCardManageOptions() {
        return cardManageOption;
    }

    public static CardPinChangeDetails getCardPinChangeDetails() {
        return cardPinChangeDetails;
    }

    public static void setCardPinChangeDetails(CardPinChangeDetails details) {
        cardPinChangeDetails = details;
    }

    public static OTPGenerationPlainRequest getOtpGenerationRequest() {
        return otpGenerationRequest;
    }

    public static void setOtpGenerationRequest(OTPGenerationPlainRequest request) {
        otpGenerationRequest = request;
    }

    public static OTPGenerationResponse getOtpGenerationResponse() {
        return otpGenerationResponse;
    }

    public static void setOtpGenerationResponse(OTPGenerationResponse response) {
        otpGenerationResponse = response;
    }

    public static SetCardLimitPlainRequest getSetCardLimitRequest() {
        return setCardLimitRequest;
    }

    public static void setSetCardLimitRequest(SetCardLimitPlainRequest request) {
        setCardLimitRequest = request;
    }

    /** Ends the SDK session: pending requests are dropped and journey values cleared. */
    public static void stopMyDalroRex() {
        MyCardApplication.getInstance().emptyRequestQue();
        deviceVerificationFromLogin = false;
        registrationOtpRefNumber = "";
        creditLineOtpRefNumber = "";
        creditLineReferenceId = "";
        ovrsRestriction = "N";
        cardAuthPanPlainRequest = null;
        customerAuthPlainRequest = null;
        dashboardResponse = null;
        getCustomerDetailsResponse = null;
        ucicAllCardsResponse = null;
        getBalanceResponse = null;
        embosserEnquiryResponse = null;
        embosserRestSpendEnquiryResponse = null;
        cardManageOption = null;
        cashWithdrawalFrequency = null;
        totalTxnAmt = null;
        cardPinChangeDetails = null;
        otpGenerationRequest = null;
        otpGenerationResponse = null;
        setCardLimitRequest = null;
    }
}
