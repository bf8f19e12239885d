/*
 * Registers this device for a customer either by card details (code 2001, service
 * RegistrationPartners) or by customer number (code 2004, RegisterByCIF). Code 2003 is reused for
 * OTP resends on both paths. Every entry point first requires SdkHelper to report a successful
 * SIM/connection validation. The register methods send one request and store a companion plain
 * request in MyDalroRex, clearing the other kind. forceRegistration and resendRegistrationOTP
 * later rebuild their call from whichever stored request is set. The callbacks hide progress, turn
 * REG0002/TEMPPU into a device-limit prompt, save the returned customer id and move on to device
 * verification.
 */
package com.melveren.presenter;

import com.android.volley.Request;
import com.melveren.helper.common.AppPreferences;
import com.melveren.helper.common.BasePresenter;
import com.melveren.helper.common.SdkHelper;
import com.melveren.models.request.registration.CardAuthPanPlainRequest;
import com.melveren.models.request.registration.CardAuthRequest;
import com.melveren.models.request.registration.CardRegistration;
import com.melveren.models.request.registration.CustomerAuthPlainRequest;
import com.melveren.models.request.registration.CustomerAuthRequest;
import com.melveren.models.request.registration.CustomerNoRegistration;
import com.melveren.models.response.registration.CardAuthResponse;
import com.melveren.models.response.registration.CustomerAuthResponse;
import com.melveren.utils.MyCardApplication;
import com.melveren.utils.constants.IConstants;
import com.melveren.utils.utils.DeviceUtils;
import com.melveren.view.MyCardRegistrationView;
import com.melveren.webservice.network.StatusResponse;

/**
 * @Package : Card Registration Presenter
 */
public class MyCardRegistrationPresenter extends BasePresenter {

    /**
     * Static, so shared by all instances; set to the card number of the latest
     * registerWithCardDetails call.
     */
    public static String testCardNumber = "";
    private final MyCardRegistrationView myCardRegistrationView;


    public MyCardRegistrationPresenter(MyCardRegistrationView myCardRegistrationView) {
        this.myCardRegistrationView = myCardRegistrationView;
    }


    @Override
    public void deliverSSLError(String url, int requestCode) {
        super.deliverSSLError(url, requestCode);
        myCardRegistrationView.hideProgress();
        myCardRegistrationView.onSSLPinningFailed();
    }


    /**
     * Repeats the stored registration with DeviceLimitCheck "N" and OTP flag "N". The flag chooses
     * which stored plain request to use. If that one is null, for example a customer retry after a
     * card registration cleared it, an error is shown and nothing is sent.
     */
    public void forceRegistration( boolean isCustomerRegistration) {
        IConstants.GenericError genericError = SdkHelper.getInstance().getValidationStatus();
        if (genericError == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {
            // emptyRequestQue is called before queuing, as in both register methods.
            MyCardApplication.getInstance().emptyRequestQue();

            if (isCustomerRegistration) {

                if (MyDalroRex.getCustomerAuthPlainRequest() != null) {
                    CustomerAuthRequest customerAuthRequest = new CustomerAuthRequest();
                    // The stored plain request is itself switched to "N" before being copied. The
                    // value therefore carries into later customer-path resends, which copy
                    // DeviceLimitCheck from it.
                    MyDalroRex.getCustomerAuthPlainRequest().setDeviceLimitCheck("N");
                    CustomerAuthPlainRequest customerAuthPlainRequest = MyDalroRex.getCustomerAuthPlainRequest();
                    customerAuthRequest.setCustomerNumber(customerAuthPlainRequest.getCustomerNumber());
                    // This device id comes from the stored plain request, which
                    // registerWithCustomerNo filled from the caller's request rather than from
                    // DeviceUtils.
                    customerAuthRequest.setDeviceID(customerAuthPlainRequest.getDeviceID());
                    customerAuthRequest.setDeviceLimitCheck(customerAuthPlainRequest.getDeviceLimitCheck());
                    customerAuthRequest.setOtpTriggerFlag("N");
                    myCardRegistrationView.showProgress();
                    // Sent under 2004, so success runs the same handler as a first customer-number
                    // registration.
                    callQueueWrapper("https://middleware.example/Partner/Middleware/API", 2004, customerAuthRequest.toJson(), CustomerAuthResponse.class, Request.Priority.HIGH, "RegisterByCIF", "1.01.01", true, 30000, IConstants.sdkCode, myCardRegistrationView);
                } else {
                    myCardRegistrationView.showError("Insufficient customer details. Please register first with customer details.");
                }

            } else {
                if (MyDalroRex.getCardAuthPanPlainRequest() != null) {
                    CardAuthRequest cardAuthRequest = new CardAuthRequest();

                    // As on the customer path, the stored copy is switched to "N"; the card resend
                    // sets "N" on its own regardless.
                    MyDalroRex.getCardAuthPanPlainRequest().setDeviceLimitCheck("N");
                    CardAuthPanPlainRequest cardAuthPanPlainRequest = MyDalroRex.getCardAuthPanPlainRequest();
                    cardAuthRequest.setCardNumber(cardAuthPanPlainRequest.getCardNumber());
                    cardAuthRequest.setDeviceLimitCheck(cardAuthPanPlainRequest.getDeviceLimitCheck());
                    cardAuthRequest.setCardNumberPlain(cardAuthPanPlainRequest.getCardNumberPlain());
                    cardAuthRequest.setDob(cardAuthPanPlainRequest.getdOB());
                    cardAuthRequest.setExpMonth(cardAuthPanPlainRequest.getExpMonth());
                    cardAuthRequest.setExpYear(cardAuthPanPlainRequest.getExpYear());
                    cardAuthRequest.setdOBPlain(cardAuthPanPlainRequest.getdOBPlain());
                    cardAuthRequest.setMobileNumber("");
                    cardAuthRequest.setExpMonthPlain(cardAuthPanPlainRequest.getExpMonthPlain());
                    cardAuthRequest.setExpYearPlain(cardAuthPanPlainRequest.getExpYearPlain());

                    // Unlike the customer path, the card path takes a fresh device id from
                    // DeviceUtils instead of the stored one.
                    cardAuthRequest.setDeviceId(DeviceUtils.getInstance().getDeviceID(MyCardApplication.getAppContext()));
                    cardAuthRequest.setOtpTriggerFlag("N");
                    myCardRegistrationView.showProgress();
                    // Sent under 2001, so a success is handled like a first card registration.
                    callQueueWrapper("https://middleware.example/Partner/Middleware/API", 2001, cardAuthRequest.toJson(), CardAuthResponse.class, Request.Priority.HIGH, "RegistrationPartners", "1.01.01", true, 30000, IConstants.sdkCode, myCardRegistrationView);
                } else {
                    myCardRegistrationView.showError("Insufficient card details. Please register first with card details.");
                }

            }


        } else {
            myCardRegistrationView.genericError(genericError);
        }

    }


    @Override
    public void onError(StatusResponse statusResponse, int requestCode) {
        myCardRegistrationView.hideProgress();
        // Codes 2001, 2003 and 2004 share one handling; any other code only hides progress.
        switch (requestCode) {
            case 2003:
            case 2001:
            case 2004:
                // REG0002 or TEMPPU (case-insensitive) reports the device limit to the view. A
                // null status skips this test and shows the fixed fallback message.
                if ((statusResponse != null) && (statusResponse.getErrorCode().equalsIgnoreCase("REG0002") || statusResponse.getErrorCode().equalsIgnoreCase("TEMPPU"))) {
                    myCardRegistrationView.deviceLimitExceed(statusResponse.getDisplayText());
                } else {
                    myCardRegistrationView.showError(statusResponse != null ? statusResponse.getDisplayText() : "Something went wrong. Please try again.");
                }
                break;
        }
    }


    @Override
    public void onSessionExpired(StatusResponse statusResponse, int requestTag) {
        super.onSessionExpired(statusResponse, requestTag);
        myCardRegistrationView.hideProgress();
        myCardRegistrationView.onSessionExpired(statusResponse.getDisplayText());
    }

    @Override
    public void onWebRequestError(String message, int requestCode) {
        myCardRegistrationView.hideProgress();
        // Transport errors for the three registration codes show the message; other codes are
        // dropped after progress is hidden.
        switch (requestCode) {
            case 2001:
            case 2004:
            case 2003:
                myCardRegistrationView.showError(message);
                break;
        }
    }

    @Override
    public void onWebRequestResponse(Object response, int requestCode, String serviceVersion) {
        // Progress is hidden before the switch, for every request code.
        myCardRegistrationView.hideProgress();
        switch (requestCode) {
            case 2003:
                // A resend answer may arrive as CardAuthResponse or CustomerAuthResponse depending
                // on the path; either way its content is not read.
                Object resendOtpResponse = response;
                myCardRegistrationView.resendOtpSuccess();
                break;
            case 2001:
                CardAuthResponse cardRegistrationResponse = (CardAuthResponse) response;
                // The customer number from the card-auth result is saved as the customer id before
                // device verification.
                AppPreferences.setCustomerId(MyDalroRex.getContext().getApplicationContext(), cardRegistrationResponse.getCardAuthRes().getCustNum());
                myCardRegistrationView.proceedToDeviceVerification();
                break;
            case 2004:
                CustomerAuthResponse customerAuthResponse = (CustomerAuthResponse) response;
                // String.valueOf gives the stored string form, e.g. a customer number 12345 is
                // saved as "12345".
                AppPreferences.setCustomerId(MyDalroRex.getContext().getApplicationContext(), String.valueOf(customerAuthResponse.getPartnersCardAuthRes().getCustomerNo()));
                myCardRegistrationView.proceedToDeviceVerification();

                break;
        }
    }

    /**
     * Builds the outgoing CardAuthRequest and a matching CardAuthPanPlainRequest from the same
     * input. Both carry DeviceLimitCheck "Y", and the request sent carries OTP flag "N".
     */
    public void registerWithCardDetails(CardRegistration request) {

        IConstants.GenericError genericError = SdkHelper.getInstance().getValidationStatus();
        if (genericError == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {

            MyCardApplication.getInstance().emptyRequestQue();

            CardAuthRequest cardAuthRequest = new CardAuthRequest();
            cardAuthRequest.setCardNumber(request.getCardNumber());
            testCardNumber = cardAuthRequest.getCardNumber();
            // Each plain field gets the same input value as its counterpart, e.g. both card number
            // fields receive request.getCardNumber().
            cardAuthRequest.setCardNumberPlain(request.getCardNumber());
            cardAuthRequest.setDob(request.getDob());
            cardAuthRequest.setdOBPlain(request.getDob());
            cardAuthRequest.setMobileNumber("");
            cardAuthRequest.setExpMonth(request.getExpiryMonth());
            cardAuthRequest.setExpMonthPlain(request.getExpiryMonth());
            cardAuthRequest.setExpYear(request.getExpiryYear());
            cardAuthRequest.setExpYearPlain(request.getExpiryYear());
            cardAuthRequest.setDeviceId(DeviceUtils.getInstance().getDeviceID(MyDalroRex.getContext().getApplicationContext()));
            cardAuthRequest.setDeviceLimitCheck("Y");
            cardAuthRequest.setOtpTriggerFlag("N");

            CardAuthPanPlainRequest cardAuthPanPlainRequest = new CardAuthPanPlainRequest();
            cardAuthPanPlainRequest.setCardNumber(request.getCardNumber());

            cardAuthPanPlainRequest.setDeviceLimitCheck("Y");
            cardAuthPanPlainRequest.setCardNumberPlain(request.getCardNumber());
            cardAuthPanPlainRequest.setDob(request.getDob());
            cardAuthPanPlainRequest.setExpMonth(request.getExpiryMonth());
            cardAuthPanPlainRequest.setExpYear(request.getExpiryYear());
            cardAuthPanPlainRequest.setdOBPlain(request.getDob());
            cardAuthPanPlainRequest.setExpMonthPlain(request.getExpiryMonth());
            cardAuthPanPlainRequest.setExpYearPlain(request.getExpiryYear());
            cardAuthPanPlainRequest.setDeviceId(DeviceUtils.getInstance().getDeviceID(MyCardApplication.getAppContext()));
            // Storing the card plain request and nulling the customer one leaves only the card
            // path usable by forceRegistration and resendRegistrationOTP until another register
            // call.
            MyDalroRex.setCardAuthPanPlainRequest(cardAuthPanPlainRequest);
            MyDalroRex.setCustomerAuthPlainRequest(null);

            myCardRegistrationView.showProgress();
            callQueueWrapper("https://middleware.example/Partner/Middleware/API", 2001, cardAuthRequest.toJson(), CardAuthResponse.class, Request.Priority.HIGH, "RegistrationPartners", "1.01.01", true, 30000, IConstants.sdkCode, myCardRegistrationView);
        } else {
            myCardRegistrationView.genericError(genericError);
        }
    }

    /**
     * Registers by customer number (vCif) under code 2004, with the same store-and-clear of plain
     * requests as the card path.
     */
    public void registerWithCustomerNo(CustomerNoRegistration request) {
        IConstants.GenericError genericError = SdkHelper.getInstance().getValidationStatus();
        if (genericError == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {

            MyCardApplication.getInstance().emptyRequestQue();

            CustomerAuthRequest customerAuthRequest = new CustomerAuthRequest();
            customerAuthRequest.setCustomerNumber(request.getvCif());
            customerAuthRequest.setDeviceID(DeviceUtils.getInstance().getDeviceID(MyCardApplication.getAppContext()));
            customerAuthRequest.setDeviceLimitCheck("Y");
            customerAuthRequest.setOtpTriggerFlag("N");

            CustomerAuthPlainRequest customerAuthPlainRequest = new CustomerAuthPlainRequest();
            customerAuthPlainRequest.setCustomerNumber(request.getvCif());
            customerAuthPlainRequest.setDeviceLimitCheck("Y");
            // The stored copy keeps the caller's device id and OTP flag "Y", while the request
            // sent uses the DeviceUtils id and "N". The stored OTP flag is never copied, since
            // forceRegistration and the resend set their own.
            customerAuthPlainRequest.setDeviceID(request.getDeviceId());
            customerAuthPlainRequest.setOtpTriggerFlag("Y");
            MyDalroRex.setCustomerAuthPlainRequest(customerAuthPlainRequest);
            MyDalroRex.setCardAuthPanPlainRequest(null);
            myCardRegistrationView.showProgress();
            callQueueWrapper("https://middleware.example/Partner/Middleware/API", 2004, customerAuthRequest.toJson(), CustomerAuthResponse.class, Request.Priority.HIGH, "RegisterByCIF", "1.01.01", true, 30000, IConstants.sdkCode, myCardRegistrationView);

        } else {
            myCardRegistrationView.genericError(genericError);
        }
    }

    /**
     * Repeats the stored registration with OTP flag "Y" under code 2003, so a success calls
     * resendOtpSuccess instead of device verification. Unlike forceRegistration, it does not call
     * emptyRequestQue.
     */
    public void resendRegistrationOTP( boolean isCustomerRegistration) {
        IConstants.GenericError genericError = SdkHelper.getInstance().getValidationStatus();
        if (genericError == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {

            if (isCustomerRegistration) {

                if (MyDalroRex.getCustomerAuthPlainRequest() != null) {
                    CustomerAuthRequest customerAuthRequest = new CustomerAuthRequest();
                    CustomerAuthPlainRequest customerAuthPlainRequest = MyDalroRex.getCustomerAuthPlainRequest();
                    customerAuthRequest.setCustomerNumber(customerAuthPlainRequest.getCustomerNumber());
                    customerAuthRequest.setDeviceID(customerAuthPlainRequest.getDeviceID());
                    // DeviceLimitCheck is copied from the stored request: "Y" after
                    // registerWithCustomerNo, or "N" once forceRegistration has run.
                    customerAuthRequest.setDeviceLimitCheck(customerAuthPlainRequest.getDeviceLimitCheck());
                    customerAuthRequest.setOtpTriggerFlag("Y");
                    myCardRegistrationView.showProgress();
                    callQueueWrapper("https://middleware.example/Partner/Middleware/API", 2003, customerAuthRequest.toJson(), CustomerAuthResponse.class, Request.Priority.HIGH, "RegisterByCIF", "1.01.01", true, 30000, IConstants.sdkCode, myCardRegistrationView);
                } else {
                    myCardRegistrationView.showError("Insufficient customer details. Please register first with customer details.");
                }

            } else {
                if (MyDalroRex.getCardAuthPanPlainRequest() != null) {
                    CardAuthRequest cardAuthRequest = new CardAuthRequest();
                    CardAuthPanPlainRequest cardAuthPanPlainRequest = MyDalroRex.getCardAuthPanPlainRequest();
                    cardAuthRequest.setCardNumber(cardAuthPanPlainRequest.getCardNumber());
                    // The card resend always sends "N", whatever value is stored.
                    cardAuthRequest.setDeviceLimitCheck("N");
                    cardAuthRequest.setCardNumberPlain(cardAuthPanPlainRequest.getCardNumberPlain());

                    cardAuthRequest.setDob(cardAuthPanPlainRequest.getdOB());
                    cardAuthRequest.setExpMonth(cardAuthPanPlainRequest.getExpMonth());

                    cardAuthRequest.setExpYear(cardAuthPanPlainRequest.getExpYear());

                    cardAuthRequest.setdOBPlain(cardAuthPanPlainRequest.getdOBPlain());
                    cardAuthRequest.setExpMonthPlain(cardAuthPanPlainRequest.getExpMonthPlain());
                    cardAuthRequest.setExpYearPlain(cardAuthPanPlainRequest.getExpYearPlain());

                    cardAuthRequest.setDeviceId(DeviceUtils.getInstance().getDeviceID(MyCardApplication.getAppContext()));
                    cardAuthRequest.setOtpTriggerFlag("Y");
                    myCardRegistrationView.showProgress();
                    // The card resend uses service RegistrationPartners and CardAuthResponse, but
                    // the same code 2003 as the customer resend.
                    callQueueWrapper("https://middleware.example/Partner/Middleware/API", 2003, cardAuthRequest.toJson(), CardAuthResponse.class, Request.Priority.HIGH, "RegistrationPartners", "1.01.01", true, 30000, IConstants.sdkCode, myCardRegistrationView);
                } else {
                    myCardRegistrationView.showError("Insufficient card details. Please register first with card details.");
                }

            }


        } else {
            // Any other validation status goes to the view, and nothing is sent.
            myCardRegistrationView.genericError(genericError);
        }
    }
}
