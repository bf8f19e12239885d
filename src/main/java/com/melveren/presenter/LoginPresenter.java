/*
 * Drives login by biometric or by typed mPIN. Both entry points require the SDK's SIM/connection
 * validation to succeed first. Each then builds a ValidateMpinRequest from the stored token and
 * device id, saves the session token in SessionManager, and posts the request under code 3001
 * (biometric) or 3002 (mPIN). The BasePresenter callbacks route the outcome to LoginView. Errors
 * lead to an already-logged-in, registration or failure screen. A response saves the customer id,
 * then picks login success or device verification from the stored device binding and the
 * registered SIM.
 */
package com.melveren.presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Request;
import com.melveren.helper.common.AppPreferences;
import com.melveren.helper.common.BasePresenter;
import com.melveren.helper.common.DataHelper;
import com.melveren.helper.common.SdkHelper;
import com.melveren.models.request.login.ValidateMpinRequest;
import com.melveren.models.response.login.ValidateMPinResponse;
import com.melveren.utils.constants.IConstants;
import com.melveren.utils.utils.DeviceUtils;
import com.melveren.view.LoginView;
import com.melveren.webservice.network.StatusResponse;

import app.session2.SessionManager;

public class LoginPresenter extends BasePresenter {
    private LoginView view;
    /**
     * Last mPIN passed to loginWithMPin; the request body is encoded from this field, not from the
     * parameter directly.
     */
    private String mpin;
    private int attemptCount = 0;
    /**
     * Set by each login call; forceToLogin is sent to the server as "Y" or "N".
     */
    private String sessionToken;
    private boolean forceToLogin;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    @Override
    public void deliverSSLError(String url, int requestCode) {
        super.deliverSSLError(url, requestCode);
        view.hideProgress();
        view.onSSLPinningFailed();
    }

    /**
     * Handle login functionality
     */
    public void loginWithBiometric(boolean forceToLogin, String sessionToken) {
        // Both values are stored before validation, so they are kept even when the SIM check fails
        // and no request is sent.
        this.forceToLogin = forceToLogin;
        this.sessionToken = sessionToken;
        IConstants.GenericError genericError = SdkHelper.getInstance().getValidationStatus();
        // Only SIM_CONNECTION_VALIDATION_SUCCESSFUL lets a request go out; any other status is
        // passed to the view unchanged.
        if (genericError == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {

            if (MyDalroRex.isBiometricSet()) {
                // The token is put in the SessionManager singleton so onError can hand it back to
                // alreadyLoggedIn when the server answers MWEXTSES.
                SessionManager.getInstance().value = sessionToken;
                ValidateMpinRequest request = new ValidateMpinRequest();
                request.setToken(AppPreferences.getToken(MyDalroRex.getContext().getApplicationContext()));
                request.setDeviceId(DeviceUtils.getInstance().getDeviceID(MyDalroRex.getContext().getApplicationContext()));
                if (forceToLogin) {
                    request.setForceToLogin("Y");
                } else {
                    request.setForceToLogin("N");
                }
                // Biometric login sends the fixed text "TouchId" in the mPIN field. Base64.DEFAULT
                // ends its output with a newline, and trim removes it, so the value has the same
                // unwrapped form as the NO_WRAP encoding used for a typed mPIN.
                request.setMpin(Base64.encodeToString("TouchId".getBytes(), Base64.DEFAULT).trim());

                view.showProgress();
                // The callbacks treat 3001 and 3002 alike, so biometric and mPIN login finish
                // through the same handling.
                callQueueWrapper("https://middleware.example/Partner/Middleware/API", 3001, request.toJson(), ValidateMPinResponse.class, Request.Priority.HIGH, "ValidateMPINPartners", "1.01.01", true, 30000, IConstants.sdkCode, view);


            } else {
                view.showError("Biometric Disabled");
            }


        } else {
            view.genericError(genericError);
        }

    }

    /**
     * Same flow as loginWithBiometric minus the isBiometricSet check, sending the typed mPIN under
     * request code 3002.
     */
    public void loginWithMPin(String mPin, boolean forceToLogin, String sessionToken) {
        this.mpin = mPin;
        this.forceToLogin = forceToLogin;
        this.sessionToken = sessionToken;

        IConstants.GenericError genericError = SdkHelper.getInstance().getValidationStatus();
        if (genericError == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {
            SessionManager.getInstance().value = sessionToken;
            ValidateMpinRequest request = new ValidateMpinRequest();
            request.setToken(AppPreferences.getToken(MyDalroRex.getContext().getApplicationContext()));
            request.setDeviceId(DeviceUtils.getInstance().getDeviceID(MyDalroRex.getContext().getApplicationContext()));
            if (forceToLogin) {
                request.setForceToLogin("Y");
            } else {
                request.setForceToLogin("N");
            }
            // mpin must be non-null here or getBytes throws; NO_WRAP produces Base64 with no line
            // breaks.
            request.setMpin(Base64.encodeToString(mpin.getBytes(), Base64.NO_WRAP));

            view.showProgress();
            callQueueWrapper("https://middleware.example/Partner/Middleware/API", 3002, request.toJson(), ValidateMPinResponse.class, Request.Priority.HIGH, "ValidateMPINPartners", "1.01.01", true, 30000, IConstants.sdkCode, view);

        } else {
            view.genericError(genericError);
        }

    }

    @Override
    public void onError(StatusResponse statusResponse, int requestCode) {
        view.hideProgress();
        // MWEXTSES is checked before the request code, so it applies to any request: the view gets
        // the server text and the session token saved by the last login call.
        if (statusResponse.getErrorCode().equalsIgnoreCase("MWEXTSES")) {
            view.alreadyLoggedIn(statusResponse.getDisplayText(), SessionManager.getInstance().value);
            return;
        }

        // Other errors are acted on only for the two login codes; for any other code only the
        // progress indicator is hidden.
        if (requestCode == 3001 || requestCode == 3002) {
            // LGIN0004 and LGIN0003 (case-insensitive) send the user to registration; every other
            // code is shown as a login failure.
            if (statusResponse.getErrorCode().equalsIgnoreCase("LGIN0004") || statusResponse.getErrorCode().equalsIgnoreCase("LGIN0003")) {
                view.showRegistrationScreen(statusResponse.getDisplayText());
            } else {
                // The server text may contain a backslash followed by n; each such pair becomes a
                // real line break, so "Wrong PIN", backslash-n, "Retry" shows on two lines.
                view.loginFailure(statusResponse.getDisplayText().replace("\\n", "\n"));
            }
        }
    }


    @Override
    public void onSessionExpired(StatusResponse statusResponse, int requestTag) {
        super.onSessionExpired(statusResponse, requestTag);
        view.hideProgress();
        view.onSessionExpired(statusResponse.getDisplayText());
    }

    @Override
    public void onWebRequestError(String message, int requestCode) {
        view.hideProgress();
        if (requestCode == 3001 || requestCode == 3002) {
            view.loginFailure(message);
        }
    }

    @Override
    public void onWebRequestResponse(Object response, int requestCode, String serviceVersion) {
        if (requestCode == 3001 || requestCode == 3002) {
            ValidateMPinResponse validateMPinResponse = (ValidateMPinResponse) response;
            // A null response is skipped entirely, including hideProgress.
            if (validateMPinResponse != null) {
                view.hideProgress();
                // The CIF, when present, is saved as the customer id before the device checks
                // below.
                if (validateMPinResponse.getValidateMPINRes().getCif() != null) {
                    AppPreferences.setCustomerId(MyDalroRex.getContext().getApplicationContext(), validateMPinResponse.getValidateMPINRes().getCif());
                }
                // An empty device binding means device verification is needed; the flag set on
                // MyDalroRex records that it was reached from login.
                if (TextUtils.isEmpty(AppPreferences.getAppDeviceBinding(MyDalroRex.getContext().getApplicationContext()))) {
                    MyDalroRex.setDeviceVerificationFromLogin(true);
                    view.proceedToDeviceVerification();
                } else {
                    // With a binding, login completes only if the registered SIM is present; the
                    // CIF and device token are then copied into DataHelper. Without that SIM the
                    // user is sent to device verification as well.
                    if (SdkHelper.getInstance().isRegisteredSimPresent()) {
                        AppPreferences.setCustomerId(MyDalroRex.getContext().getApplicationContext(), validateMPinResponse.getValidateMPINRes().getCif());
                        DataHelper.getInstance().setCustomerDeviceToken(validateMPinResponse.getValidateMPINRes().getToken());
                        DataHelper.getInstance().setCustomerId(validateMPinResponse.getValidateMPINRes().getCif());
                        view.loginSuccess();
                    } else {
                        MyDalroRex.setDeviceVerificationFromLogin(true);
                        view.proceedToDeviceVerification();
                    }
                }
            }
        }
    }


}
