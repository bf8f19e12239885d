package com.melveren.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melveren.helper.common.AppPreferences;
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

    /** Overseas-use restriction flag sent with card limit updates ("Y"/"N"). */
    public static String getOvrsRestriction() {
        return ovrsRestriction;
    }

    public static void setOvrsRestriction(String restriction) {
        ovrsRestriction = restriction;
    }

    /** Ends the SDK session: pending requests are dropped and journey values cleared. */
    public static void stopMyDalroRex() {
        MyCardApplication.getInstance().emptyRequestQue();
        deviceVerificationFromLogin = false;
        registrationOtpRefNumber = "";
        creditLineOtpRefNumber = "";
        creditLineReferenceId = "";
    }
}
