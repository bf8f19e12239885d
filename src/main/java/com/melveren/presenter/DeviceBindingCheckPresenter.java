package com.melveren.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.android.volley.Request;
import com.melveren.helper.common.AppPreferences;
import com.melveren.helper.common.BasePresenter;
import com.melveren.models.request.devicebinding.DeviceBindCheckRequest;
import com.melveren.utils.constants.IConstants;
import com.melveren.view.DeviceBindingCheckView;
import com.melveren.webservice.network.StatusResponse;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import permission.PermissionHelper;

/**
 * Binds the device to the SIM: the user sends a one-time text from the SIM to the bank's number
 * (the VMN the app update check stored), then the middleware is asked whether that text arrived;
 * once it has, the SIM's ICCID is kept as the binding the SDK checks on each request.
 */
public class DeviceBindingCheckPresenter extends BasePresenter {
    private static final int TAG_BIND_CHECK = 3001;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS};

    private final DeviceBindingCheckView view;
    private String smsText;

    public DeviceBindingCheckPresenter(DeviceBindingCheckView view) {
        this.view = view;
    }

    /** True when the SDK has the permissions binding needs; otherwise the view is told which are missing. */
    public boolean checkPermissions(Activity activity) {
        ArrayList<String> missing = new ArrayList<>();
        for (String p : PERMISSIONS) {
            if (PermissionHelper.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (!missing.isEmpty()) {
            view.onInsufficientPermissions(missing);
            return false;
        }
        return true;
    }

    /** Makes the one-time text; when shouldShow, the view is handed it with the number to send it to. */
    public void generateSmsText(boolean shouldShow) {
        smsText = String.format(java.util.Locale.US, "%08d", new SecureRandom().nextInt(100_000_000));
        view.otpGeneratedSuccessfully();
        if (shouldShow) {
            view.sendSMSText(smsText, AppPreferences.getVmnNumber(MyDalroRex.getContext().getApplicationContext()));
        }
    }

    /** Asks the middleware whether the text reached the bank from the customer's SIM. */
    public void checkDeviceBinding(Activity activity) {
        if (!checkPermissions(activity)) return;
        if (smsText == null) {
            view.deviceBindCheckFailure("Please send the verification SMS first.");
            return;
        }
        Context context = MyDalroRex.getContext().getApplicationContext();
        DeviceBindCheckRequest request = new DeviceBindCheckRequest();
        request.setCustomerNum(AppPreferences.getCustomerId(context));
        request.setsMSBody(smsText);
        view.showProgress();
        callQueueWrapper("https://middleware.example/Partner/Middleware/API", TAG_BIND_CHECK, request.toJson(), Object.class,
                Request.Priority.HIGH, "DeviceBindCheck", "1.01.01", true, 30000, IConstants.sdkCode, view);
    }

    @Override
    public void onWebRequestResponse(Object response, int tag, String serviceVersion) {
        super.onWebRequestResponse(response, tag, serviceVersion);
        view.hideProgress();
        if (tag == TAG_BIND_CHECK) {
            Context context = MyDalroRex.getContext().getApplicationContext();
            List<SubscriptionInfo> sims = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
            String iccId = sims == null || sims.isEmpty() ? "PHONE_NUMBER_EMPTY" : sims.get(0).getIccId();
            AppPreferences.setAppDeviceBinding(context, iccId);
            smsText = null;
            view.deviceBindCheckSuccess();
        }
    }

    @Override
    public void onError(StatusResponse statusResponse, int tag) {
        super.onError(statusResponse, tag);
        view.hideProgress();
        view.deviceBindCheckFailure(statusResponse.getDisplayText());
    }

    @Override
    public void onWebRequestError(String message, int tag) {
        super.onWebRequestError(message, tag);
        view.hideProgress();
        if (message != null && message.toLowerCase(java.util.Locale.US).contains("timeout")) {
            view.deviceBindingTimedOut();
        } else {
            view.deviceBindCheckFailure(message);
        }
    }

    @Override
    public void onSessionExpired(StatusResponse statusResponse, int tag) {
        super.onSessionExpired(statusResponse, tag);
        view.hideProgress();
        view.onSessionExpired(statusResponse.getDisplayText());
    }
}
