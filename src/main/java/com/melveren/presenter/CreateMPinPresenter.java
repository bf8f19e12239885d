/*
 * Creates the mPIN after registration using an OTP, then reports the outcome through a separate
 * status call. proceedToCreateMPin checks the SDK status and builds the request from the OTP, the
 * Base64 mPIN, the stored customer ID, the device ID and, when present, the OTP reference number.
 * It then takes the cached customer or card registration request to set the device-limit flag, and
 * queues the request under tag 2002. On success it stores the token, resets some preferences,
 * sends the status call with "devicesucc" and clears both cached requests. On failures other than
 * error code 117, it sends the status call with "deviceunsucc".
 */
package com.melveren.presenter;

import android.util.Base64;

import com.android.volley.Request;
import com.melveren.helper.common.AppPreferences;
import com.melveren.helper.common.BasePresenter;
import com.melveren.helper.common.SdkHelper;
import com.melveren.models.request.registration.CardAuthPanPlainRequest;
import com.melveren.models.request.registration.CreateMpinRequest;
import com.melveren.models.request.registration.CustomerAuthPlainRequest;
import com.melveren.models.request.security.WESBAppriseRequest;
import com.melveren.models.response.registration.CreateMPinResponse;
import com.melveren.models.response.security.AppriseStatusResponse;
import com.melveren.utils.MyCardApplication;
import com.melveren.utils.constants.IConstants;
import com.melveren.utils.utils.DeviceUtils;
import com.melveren.view.CreateMpinView;
import com.melveren.webservice.network.StatusResponse;

public class CreateMPinPresenter extends BasePresenter
{
    private final CreateMpinView createMpinView;
    private String otp;
    private String mpin;
    private boolean customerFlow;
    private int requestCode = 0;

    public CreateMPinPresenter(CreateMpinView createMpinView) {
        this.createMpinView = createMpinView;
    }

    /**
     * Sends only the card number from the cached card registration request, with customer number
     * and mobile as empty strings. When that request is not cached, nothing is sent and the view
     * gets no callback. The reply arrives under tag 19004.
     */
    public void callAppriseApi(String channelId) {
        CardAuthPanPlainRequest mCardAuthPanPlainRequest = MyDalroRex.getCardAuthPanPlainRequest();
        if (mCardAuthPanPlainRequest != null) {
            WESBAppriseRequest appriseRequest = new WESBAppriseRequest();
            appriseRequest.setCardNo(mCardAuthPanPlainRequest.getCardNumberPlain());
            appriseRequest.setCustomerNo("");
            appriseRequest.setMobile("");
            appriseRequest.setChannelId(channelId);
            callQueueWrapper("https://api.cardgateway.example/Partner/Middleware/API", 19004,
                    appriseRequest.toJson(), AppriseStatusResponse.class, Request.Priority.HIGH,
                    "WESBAPPRISE", "1.01.01", true, 30000, IConstants.sdkCode, createMpinView);
        }
    }

    @Override
    public void deliverSSLError(String url, int errorTag) {
        super.deliverSSLError(url, errorTag);
        createMpinView.hideProgress();
        createMpinView.onSSLPinningFailed();
    }

    @Override
    public void onError(StatusResponse statusResponse, int errorTag) {
        createMpinView.hideProgress();
        // Only failures of the create-mPIN request (tag 2002) are reported; failures of the 19004
        // status call only hide progress.
        if (errorTag == 2002)
        {
            // Error code 117 goes to invalidOTP and sends no status call. Any other code, or a
            // null code, shows the message and reports "deviceunsucc".
            if (statusResponse.getErrorCode() != null && statusResponse.getErrorCode().equalsIgnoreCase("117")) {
                createMpinView.invalidOTP(statusResponse.getDisplayText());
            } else {
                createMpinView.showError(statusResponse.getDisplayText());
                callAppriseApi("deviceunsucc");
            }
        }
    }

    @Override
    public void onSessionExpired(StatusResponse statusResponse, int errorTag) {
        super.onSessionExpired(statusResponse, errorTag);
        createMpinView.hideProgress();
        createMpinView.onSessionExpired(statusResponse.getDisplayText());
    }

    @Override
    public void onWebRequestError(String errorMessage, int errorTag) {
        createMpinView.hideProgress();
        if (errorTag == 2002){
            createMpinView.showError(errorMessage);
            callAppriseApi("deviceunsucc");
        }
    }

    @Override
    public void onWebRequestResponse(Object resultObject, int requestTag, String message) {
        createMpinView.hideProgress();
        // Only tag 2002 is handled; the 19004 reply from callAppriseApi only hides progress.
        switch (requestTag) {
            // create mPIN request
            case 2002:
                CreateMPinResponse createMPinResponse = (CreateMPinResponse) resultObject;
                // This token is later read back from AppPreferences, for example by
                // ChangeMPinPresenter for its change request.
                AppPreferences.setToken(MyDalroRex.getContext().getApplicationContext(),createMPinResponse.getCreateMPINRes().getResult().getToken());
                AppPreferences.setSpendsOverlayEnabled(MyDalroRex.getContext().getApplicationContext(),true);
                AppPreferences.setAppDeviceBinding(MyDalroRex.getContext().getApplicationContext(),"");
                MyDalroRex.setDeviceVerificationFromLogin(false);
                // Must stay before the cached card request is cleared on the next line.
                // callAppriseApi reads the card number from that request and sends nothing once it
                // is null.
                callAppriseApi("devicesucc");
                MyDalroRex.setCardAuthPanPlainRequest(null);
                MyDalroRex.setCustomerAuthPlainRequest(null);

                // The view is notified only after the status call is queued and both cached
                // registration requests are cleared.
                createMpinView.createMpinSuccess();
                break;
        }
    }

    //create m pin for the mobile app using otp and m pin values
    public void proceedToCreateMPin(boolean isCustomerFlow, String otp, String mpin){
        this.customerFlow = isCustomerFlow;
        this.otp = otp;
        this.mpin = mpin;

        IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();
        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL)
        {
            createMpinView.showProgress();
            CreateMpinRequest mCreateMpinRequest = new CreateMpinRequest();
            // The reference number is added only when one is stored and non-empty; otherwise the
            // request goes without it.
            if (MyDalroRex.getRegistrationOtpRefNumber() != null && !MyDalroRex.getRegistrationOtpRefNumber().isEmpty()) {
                mCreateMpinRequest.setOtpRefNum(MyDalroRex.getRegistrationOtpRefNumber());
            }
            mCreateMpinRequest.setOtp(otp);
            mCreateMpinRequest.setCustNum(AppPreferences.getCustomerId(MyDalroRex.getContext().getApplicationContext()));
            // The mPIN's length and content are not checked in this class; it is only
            // Base64-encoded without line wrapping.
            mCreateMpinRequest.setMpin(Base64.encodeToString(mpin.getBytes(), Base64.NO_WRAP));
            mCreateMpinRequest.setDeviceId(DeviceUtils.getInstance().getDeviceID(MyCardApplication.getAppContext()));

            if (customerFlow) {
                CustomerAuthPlainRequest mCustomerAuthPlainRequest = MyDalroRex.getCustomerAuthPlainRequest();
                if (mCustomerAuthPlainRequest != null) {
                    // The least-used-device flag is the inverse of the cached device-limit check:
                    // "Y" (any case) sends "N", and any other value sends "Y".
                    if (mCustomerAuthPlainRequest.getDeviceLimitCheck().equalsIgnoreCase("Y")) {
                        mCreateMpinRequest.setDisableLeastUsedDevice("N");
                    } else {
                        mCreateMpinRequest.setDisableLeastUsedDevice("Y");
                    }
                    callQueueWrapper("https://api.cardgateway.example/Partner/Middleware/API",
                            2002,
                            mCreateMpinRequest.toJson(),
                            CreateMPinResponse.class,
                            Request.Priority.HIGH,
                            "CreateMPINPartner",
                            "1.01.01",
                            true,
                            30000,
                            IConstants.sdkCode, createMpinView);
                } else {
                    // The progress shown earlier is hidden again, because no request is queued on
                    // this path.
                    createMpinView.hideProgress();
                    createMpinView.showError("Insufficient customer details. Please register first with customer details.");
                }
            } else {
                CardAuthPanPlainRequest mCardAuthPanPlainRequest = MyDalroRex.getCardAuthPanPlainRequest();
                if (mCardAuthPanPlainRequest != null) {
                    // Same flag rule as the customer branch, applied to the cached card
                    // registration request instead.
                    if (mCardAuthPanPlainRequest.getDeviceLimitCheck().equalsIgnoreCase("Y")) {
                        mCreateMpinRequest.setDisableLeastUsedDevice("N");
                    } else {
                        mCreateMpinRequest.setDisableLeastUsedDevice("Y");
                    }
                    callQueueWrapper("https://api.cardgateway.example/Partner/Middleware/API",
                            2002,
                            mCreateMpinRequest.toJson(),
                            CreateMPinResponse.class,
                            Request.Priority.HIGH,
                            "CreateMPINPartner",
                            "1.01.01",
                            true,
                            30000,
                            IConstants.sdkCode, createMpinView);
                } else {
                    // Progress is hidden for the same reason as in the customer branch: no request
                    // is queued.
                    createMpinView.hideProgress();
                    createMpinView.showError("Insufficient card details. Please register first with card details.");
                }
            }
        }else {
            // The status goes to the view as is; no progress was shown on this path.
            createMpinView.genericError(validationStatus);
        }
    }
}
