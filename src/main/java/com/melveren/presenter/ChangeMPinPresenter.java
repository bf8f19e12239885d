/*
 * Validates a change of the 6-digit mPIN and sends it to the backend under tag 9009.
 * changeCardMPin runs its checks in a fixed order and shows the message of the first check that
 * fails. Only when all checks pass does it Base64-encode the old and new values, add the stored
 * token and the device ID, and queue the request. The callbacks hide progress and report success
 * or failure to the view, but only for tag 9009.
 */
package com.melveren.presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.melveren.helper.common.AppPreferences;
import com.melveren.helper.common.BasePresenter;
import com.melveren.helper.common.SdkHelper;
import com.melveren.models.request.cardcontrol.ChangeMPinRequest;
import com.melveren.models.response.cardcontrol.MPinChangeResponse;
import com.melveren.utils.MyCardApplication;
import com.melveren.utils.constants.IConstants;
import com.melveren.utils.utils.DeviceUtils;
import com.melveren.view.ChangeMPinView;
import com.melveren.webservice.network.StatusResponse;

import java.util.regex.Pattern;

public class ChangeMPinPresenter extends BasePresenter {

    private ChangeMPinView changeMPinView;
    public ChangeMPinPresenter(ChangeMPinView changeMPinView) {
        this.changeMPinView = changeMPinView;
    }

    /**
     * Matches one character followed by one or more copies of itself. 111111 matches and 111112
     * does not; a single character does not match, because at least one repeat is required.
     */
    private boolean isAllSameDigits(CharSequence seq) {
        return Pattern.compile("^(.)\\1{1,}$").matcher(seq).matches();
    }

    public void changeCardMPin(String oldMPIN, String newMPIN, String confirmNewMPIN)
    {
        IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();

        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL)
        {
            // Only values shorter than 6 characters are rejected here; a longer value passes these
            // checks.
            if (TextUtils.isEmpty(oldMPIN))
            {
                changeMPinView.showError("Please enter 6 digit mPIN");
            }else if (oldMPIN.length() < 6){
                changeMPinView.showError("Please enter 6 digit mPIN");
            }else  if (TextUtils.isEmpty(newMPIN))
            {
                changeMPinView.showError("Please enter 6 digit mPIN");
            }else if (newMPIN.length() < 6){
                changeMPinView.showError("Please enter 6 digit mPIN");
            }else if (TextUtils.isEmpty(confirmNewMPIN))
            {
                changeMPinView.showError("Please re-enter mPIN");
            }else if (confirmNewMPIN.length() < 6){
                changeMPinView.showError("Please re-enter mPIN");
            }else if ("01234567890123456789".contains(newMPIN) || "98765432109876543210".contains(newMPIN))
            {
                // Reached when newMPIN is a run of consecutive digits in either direction,
                // wrapping past 9 or 0. For example, 345678 and 890123 are found in the ascending
                // string, and 543210 in the descending one.
                changeMPinView.showError("Your new mPIN should not be a sequence.");
            }else if (isAllSameDigits(newMPIN))
            {
                // Reached when isAllSameDigits matches, for example 777777.
                changeMPinView.showError("Your new mPIN should not have all digits same.");
            }else if (newMPIN.equals(confirmNewMPIN))
            {
                // Reached only after every check passes and the confirmation equals newMPIN
                // exactly. The sequence and repeat checks look only at newMPIN.
                ChangeMPinRequest changeMPinRequest = new ChangeMPinRequest();
                // NO_WRAP keeps the Base64 output on one line with no trailing newline, so each
                // value fits in a single JSON string.
                changeMPinRequest.setOldMPin(Base64.encodeToString(oldMPIN.getBytes(), Base64.NO_WRAP));
                changeMPinRequest.setNewMPin(Base64.encodeToString(newMPIN.getBytes(), Base64.NO_WRAP));
                changeMPinRequest.setToken(AppPreferences.getToken(MyDalroRex.getContext().getApplicationContext()));
                changeMPinRequest.setDeviceID(DeviceUtils.getInstance().getDeviceID(MyCardApplication.getAppContext()));
                changeMPinView.showProgress();
                // 9009: change mPIN request tag
                callQueueWrapper("https://api.cardgateway.example/Partner/Middleware/API",9009,changeMPinRequest.toJson(), MPinChangeResponse.class, com.android.volley.Request.Priority.HIGH, "ChangeMPIN","1.01.01", true,30000, IConstants.sdkCode,changeMPinView);
            }else {
                changeMPinView.showError("mPIN & confirm mPIN do not match");
            }
        }else {
            changeMPinView.genericError(validationStatus);
        }
    }

    @Override
    public void onError(StatusResponse statusResponse, int errorTag) {
        changeMPinView.hideProgress();
        // Errors for any other tag only hide progress.
        if (errorTag == 9009)
        {
            changeMPinView.onMPinChangedFailed(statusResponse.getDisplayText());
            changeMPinView.showError(statusResponse.getDisplayText());
        }
    }
    @Override
    public void onSessionExpired(StatusResponse statusResponse, int errorTag) {
        super.onSessionExpired(statusResponse, errorTag);
        if(changeMPinView != null) {
            changeMPinView.hideProgress();
            changeMPinView.onSessionExpired(statusResponse.getDisplayText());
        }
    }

    @Override
    public void onWebRequestError(String errorMessage, int errorTag) {
        changeMPinView.hideProgress();
        if (errorTag == 9009)
        {
            changeMPinView.onMPinChangedFailed(errorMessage);
            changeMPinView.showError(errorMessage);
        }
    }

    @Override
    public void onWebRequestResponse(Object resultObject, int requestTag, String message) {
        super.onWebRequestResponse(resultObject, requestTag, message);

        changeMPinView.hideProgress();
        if (requestTag == 9009)
        {
            if (changeMPinView != null){
                changeMPinView.onMPinChanged((MPinChangeResponse) resultObject);
            }
        }
    }
}
