/*
 * Decides whether the device is ready for the SDK's work by checking SIM presence, the
 * READ_PHONE_STATE permission, the active network type, foreground state and whether an active SIM
 * matches the stored device binding. getValidationStatus runs these checks in a fixed order and
 * returns the first failing GenericError, so callers get one status value. The checks read the
 * application context from MyDalroRex, so that context must be set first. isSimReady also stores
 * the SIM operator code and name in public fields as a side effect.
 */
package com.melveren.helper.common;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.melveren.codelong.SIMUtils;
import com.melveren.presenter.MyDalroRex;
import com.melveren.utils.constants.IConstants;

import permission.PermissionHelper;

import java.util.List;

public class SdkHelper {

    /**
     * Created lazily by getInstance; the constructor is public as well, so other instances can
     * exist beside this one.
     */
    private static SdkHelper instance = null;
    /**
     * Filled only by isSimReady's branch for when SIMUtils reports no SIM; until that branch runs,
     * both fields keep null or their last value.
     */
    public String simOperator;
    public String simOperatorName;


    public SdkHelper() {
    }

    /**
     * Lazily creates the shared instance on its first call and returns that same object
     * afterwards.
     */
    public static SdkHelper getInstance() {
        if (instance == null) {
            instance = new SdkHelper();
        }
        return instance;
    }


    /**
     * Uses two tests depending on SIMUtils.isSimPresent, and both return false without
     * READ_PHONE_STATE. With a SIM reported, it needs at least one active subscription. Otherwise
     * it falls back to the TelephonyManager operator code, which must be non-empty.
     */
    public boolean isSimReady(Context context) {

        SIMUtils simUtils = new SIMUtils();
        if (simUtils.isSimPresent(context)) {

            int permissionCheck = PermissionHelper.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            // The list can be null when nothing is active; a null or empty list falls through to
            // the false at the end of the method.
            List<SubscriptionInfo> totalSIM = subscriptionManager.getActiveSubscriptionInfoList();
            if (totalSIM != null && totalSIM.size() > 0)
                return true;


        } else {
            int permissionCheck = PermissionHelper.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            // Fallback path: an empty operator code, meaning no operator is known, makes the
            // method return false.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            simOperator = telephonyManager.getSimOperator();

            simOperatorName = telephonyManager.getSimOperatorName();
            return !simOperator.isEmpty();
        }
        return false;
    }


    /**
     * Returns true only when the default network is mobile or Wi-Fi; any other type, or no active
     * network (null info), gives false. The result depends on the network type alone.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.getType() == ConnectivityManager.TYPE_MOBILE || networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    /**
     * Same lookup as isNetworkAvailable, narrowed to TYPE_MOBILE, so a Wi-Fi default network gives
     * false.
     */
    public boolean isMobileDataConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            return activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return false;
    }


    /**
     * Scans the running processes for one whose name equals the package name exactly and whose
     * importance is FOREGROUND. A process with a ":suffix" name does not match. A missing
     * ActivityManager or process list gives false.
     */
    public boolean isAppInForeground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager != null ? activityManager.getRunningAppProcesses() : null;

        if (appProcessInfos == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The order is: null context gives SDK_INITIALIZATION_FAILURE, then a missing permission, then
     * SIM_NOT_PRESENT, then a registered-SIM mismatch, then NO_INTERNET_CONNECTION; anything else
     * is success. For example, a mismatched SIM with no stored binding, plus Wi-Fi, still returns
     * SIM_CONNECTION_VALIDATION_SUCCESSFUL.
     */
    public IConstants.GenericError getValidationStatus() {
        if (null == MyDalroRex.getContext()) {
            return IConstants.GenericError.SDK_INITIALIZATION_FAILURE;
        } else {
            if (PermissionHelper.checkSelfPermission(MyDalroRex.getContext().getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return IConstants.GenericError.PHONE_STATE_PERMISSION_NOT_GRANTED;
            } else {
                if (!isSimReady(MyDalroRex.getContext().getApplicationContext())) {
                    return IConstants.GenericError.SIM_NOT_PRESENT;
                } else {
                    // A mismatch only blocks when a binding is stored and the user is registered;
                    // otherwise control goes on to the network check.
                    if (!isRegisteredSimPresent()) {
                        if (!TextUtils.isEmpty(AppPreferences.getAppDeviceBinding(MyDalroRex.getContext().getApplicationContext()))) {
                            if (MyDalroRex.isUserRegistered()) {
                                return IConstants.GenericError.REGISTERED_SIM_NOT_PRESENT;
                            }
                        }

                    }
                    if (!isNetworkAvailable(MyDalroRex.getContext().getApplicationContext())) {
                        return IConstants.GenericError.NO_INTERNET_CONNECTION;
                    }
                }
            }
        }
        return IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL;
    }


    // Matches the stored device binding against each active SIM's ICCID or number;
    // a binding of "PHONE_NUMBER_EMPTY" is accepted for any SIM that does not match by ICCID.
    public boolean isRegisteredSimPresent() {
        // Returns false before reaching the loop if SIMUtils finds no SIM, no binding is stored,
        // or the permission is missing. MyDalroRex.getContext() is used without a null test, so
        // the context must already be set.
        SIMUtils simUtils = new SIMUtils();
        if (simUtils.isSimPresent(MyDalroRex.getContext().getApplicationContext())) {
            if (!TextUtils.isEmpty(AppPreferences.getAppDeviceBinding(MyDalroRex.getContext().getApplicationContext()))) {
                int permissionCheck = PermissionHelper.checkSelfPermission(MyDalroRex.getContext().getApplicationContext(), Manifest.permission.READ_PHONE_STATE);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }

                SubscriptionManager subscriptionManager = SubscriptionManager.from(MyDalroRex.getContext().getApplicationContext());
                // When reached from getValidationStatus, isSimReady has already required this list
                // to be non-null and non-empty on the same isSimPresent path.
                List<SubscriptionInfo> totalSIM = subscriptionManager.getActiveSubscriptionInfoList();
                for (SubscriptionInfo subscriptionInfo :
                        totalSIM) {
                    // Each SIM is tried in turn and the first match returns. For example, if SIM
                    // 1's ICCID and number both differ but SIM 2's number equals the binding, the
                    // loop moves on and returns true at SIM 2.
                    if (subscriptionInfo.getIccId().equals(AppPreferences.getAppDeviceBinding(MyDalroRex.getContext().getApplicationContext())))
                        return true;
                    else {
                        // The number is compared only when the platform reports one for this
                        // subscription.
                        if (!TextUtils.isEmpty(subscriptionInfo.getNumber())) {
                            if (subscriptionInfo.getNumber().equals(AppPreferences.getAppDeviceBinding(MyDalroRex.getContext().getApplicationContext())))
                                return true;
                            else if("PHONE_NUMBER_EMPTY".equals(AppPreferences.getAppDeviceBinding(MyDalroRex.getContext().getApplicationContext())))
                                return true;
                        } else if("PHONE_NUMBER_EMPTY".equals(AppPreferences.getAppDeviceBinding(MyDalroRex.getContext().getApplicationContext())))
                             return true;
                    }
                }
            }

        }
        // Also reached when the loop ends without any SIM matching.
        return false;
    }

}
