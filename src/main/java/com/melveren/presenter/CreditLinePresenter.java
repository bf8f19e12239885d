/*
 * Drives a three-step credit-line flow for one card: validate the user (request 10001), debit
 * (10002) and check a transaction's status (10003). Validation and debit each check the SDK
 * validation status, then that the selected card number from DataHelper's card list is 16
 * characters, then that MyDalroRex holds a dashboard body. The first check that fails is reported
 * to the view instead of calling the network. Requests go out through the inherited
 * callQueueWrapper, and every overridden callback hides the progress indicator before acting. The
 * OTP reference and reference id saved by the 10001 answer are read by the debit, so validation
 * must complete before a debit is sent.
 */
package com.melveren.presenter;

import com.android.volley.Request;
import com.melveren.helper.common.BasePresenter;
import com.melveren.helper.common.DataHelper;
import com.melveren.helper.common.SdkHelper;
import com.melveren.models.request.creditline.CLOnusDebitRequest;
import com.melveren.models.request.creditline.CLTranCheckRequest;
import com.melveren.models.request.creditline.CLValidateUserRequest;
import com.melveren.models.response.creditline.CLOnusDebitResponse;
import com.melveren.models.response.creditline.CLTranCheckResponse;
import com.melveren.models.response.creditline.CLValidateUserResponse;
import com.melveren.models.response.dashboard.UCICAllCardsResponse;
import com.melveren.utils.constants.IConstants;
import com.melveren.view.CreditLineView;
import com.melveren.webservice.network.StatusResponse;

/**
 * Every method and callback writes straight to the view given at construction, with no null check,
 * so the view must stay usable while requests are in flight.
 */
public class CreditLinePresenter extends BasePresenter
{
    private CreditLineView view;

    public CreditLinePresenter(CreditLineView view)
    {
        this.view = view;
    }

    /**
     * Fills the caller's request in place with the OTP reference and reference id kept from the
     * last validate-user answer, then sends it as request 10002. The card number is read only for
     * the length check and is not put into the request here.
     */
    public void creditLineOnusDebit(int selectedCardIndex, CLOnusDebitRequest request)
    {
        // This runs before any check, so DataHelper's card list must be loaded and
        // selectedCardIndex must be inside it, or List.get throws before the view hears anything.
        String cardNumber = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail()
                .getUcicCardsArray().getCardsArray().get(selectedCardIndex).getCardNumber().toString().trim();

        final IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();
        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL)
        {

            // Length is counted after trim, so a number with surrounding spaces still passes,
            // while a 15- or 19-character number gets "Invalid card number".
            if (cardNumber != null && cardNumber.length() == 16)
            {


                // Only the body is tested for null, so MyDalroRex.getDashboardResponse() itself
                // must already be set, as DashboardPresenter's 4005 and 4002 answers do.
                if (MyDalroRex.getDashboardResponse().getResponsegetCCInfoDMBody() != null)
                {

                    // The OTP reference and reference id come from the 10001 response stored in
                    // MyDalroRex, so creditLineValidateUser must succeed before this debit is sent.
                    request.setOtpReferenceNo(MyDalroRex.getCreditLineOtpRefNumber());
                    request.setReferenceId(MyDalroRex.getCreditLineReferenceId());
                    view.showProgress();
                    // The answer comes back in onWebRequestResponse under 10002, or in one of the
                    // error callbacks, and each of them hides the progress shown just above.
                    callQueueWrapper("https://gateway.example/Partner/Middleware/API", 10002, request.toJson(), CLOnusDebitResponse.class, Request.Priority.HIGH, "CC_POD_Debit", "1.01.01", true, 30000, IConstants.sdkCode, view);

                } else
                {
                    view.showError("Invalid Session / No Record Found..!");
                }
            } else
            {
                view.showError("Invalid card number");
            }
        } else
        {
            view.genericError(validationStatus);
        }
    }

    /**
     * Sends only the given reference id as request 10003. Unlike the other two requests, it skips
     * the SDK validation and card checks and needs no selected card. The id passed to
     * validateOnusDebitSuccess after a debit is a value it accepts.
     */
    public void creditLineOnusTransCheck(String referenceId)
    {
        if (MyDalroRex.getDashboardResponse().getResponsegetCCInfoDMBody() != null)
        {
            view.showProgress();
            CLTranCheckRequest request = new CLTranCheckRequest();
            request.setRefId(referenceId);
            callQueueWrapper("https://gateway.example/Partner/Middleware/API", 10003, request.toJson(), CLTranCheckResponse.class, Request.Priority.HIGH, "CC_POD_TranStatus", "1.01.01", true, 30000, IConstants.sdkCode, view);

        } else
        {
            view.showError("Invalid Session / No Record Found..!");
        }

    }

    /**
     * Builds request 10001 from the loan amount, the partner id and one identity chosen by
     * authenticationType. "1" sends the customer number, "2" the mobile number plus the card's
     * last four digits, and "3" the full card number. Each of these sets the auth flag to its own
     * type value and empty strings for the other identity fields. Any other type leaves those
     * fields and the flag unset but still sends the request.
     */
    public void creditLineValidateUser(int selectedCardIndex, String loanAmount, String authenticationType, String partnerId)
    {

        String cardNumber = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail()
                .getUcicCardsArray().getCardsArray().get(selectedCardIndex).getCardNumber().toString().trim();

        final IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();
        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL)
        {

            if (cardNumber != null && cardNumber.length() == 16)
            {

                if (MyDalroRex.getDashboardResponse().getResponsegetCCInfoDMBody() != null)
                {

                    CLValidateUserRequest request = new CLValidateUserRequest();


                    request.setAmount(loanAmount);
                    // A null authenticationType throws NullPointerException here, because a switch
                    // on a null String does.
                    switch (authenticationType)
                    {
                        case "1":   //Customer number
                            // Customer and mobile numbers come from the customer-details answer
                            // stored in MyDalroRex, so that data must be fetched before types "1"
                            // or "2" are used.
                            request.setCustomerNo(MyDalroRex.getGetCustomerDetailsResponse().getResponseCustomerDetailBody()
                                    .getResult().getCustomerDemographics().getCustomerNumber());
                            request.setMobileNo("");
                            request.setCardEndDigits("");
                            request.setCardNo("");
                            request.setAuthFlag("1");

                            break;

                        case "2":   //MobileNo + last 4 digit of card
                            request.setCustomerNo("");
                            request.setMobileNo(MyDalroRex.getGetCustomerDetailsResponse().getResponseCustomerDetailBody()
                                    .getResult().getCustomerDemographics().getCustomerMobileNumber());
                            // The length is already known to be 16, so this takes characters 12 to
                            // 15; for a number ending in 4321 it sends "4321".
                            request.setCardEndDigits(cardNumber.substring(cardNumber.length() - 4));
                            request.setCardNo("");
                            request.setAuthFlag("2");

                            break;
                        case "3":   //Card Number
                            request.setCustomerNo("");
                            request.setMobileNo("");
                            request.setCardEndDigits("");
                            request.setCardNo(cardNumber);
                            request.setAuthFlag("3");
                            break;
                        default:
                            break;
                    }
                    request.setPartnerId(partnerId);

                    view.showProgress();
                    callQueueWrapper("https://gateway.example/Partner/Middleware/API", 10001, request.toJson(), CLValidateUserResponse.class, Request.Priority.HIGH, "CC_POD_userVal", "1.01.01", true, 30000, IConstants.sdkCode, view);
                } else
                {
                    view.showError("Invalid Session / No Record Found..!");
                }
            } else
            {

                view.showError("Invalid card number");
            }
        } else
        {
            view.genericError(validationStatus);
        }

    }

    /**
     * An SSL failure goes to the view's own pinning callback instead of showError.
     */
    @Override
    public void deliverSSLError(String message, int reqCode)
    {
        super.deliverSSLError(message, reqCode);
        view.hideProgress();
        view.onSSLPinningFailed();
    }

    @Override
    public void onError(StatusResponse errorResponse, int reqCode)
    {
        super.onError(errorResponse, reqCode);
        view.hideProgress();
        // The one known queue-capacity text is replaced by a user-facing apology, and any other
        // display text is shown as given. A null display text throws NullPointerException at
        // equals.
        if (errorResponse.getDisplayText().equals("Backend Queue Capacity Exceeded"))
        {
            view.showError("We apologize this service is temporarily unavailable.Please try later.");
        } else
        {
            view.showError(errorResponse.getDisplayText());
        }
    }

    /**
     * Here a session expiry is shown as an ordinary error message, while DashboardPresenter routes
     * it to the view's onSessionExpired.
     */
    @Override
    public void onSessionExpired(StatusResponse errorResponse, int reqCode)
    {
        super.onSessionExpired(errorResponse, reqCode);
        view.hideProgress();
        view.showError(errorResponse.getDisplayText());
    }

    /**
     * The native error code string itself is what the user sees as the message.
     */
    @Override
    public void onWebRequestError(String nativeErrorCode, int reqId)
    {
        super.onWebRequestError(nativeErrorCode, reqId);
        view.hideProgress();
        view.showError(nativeErrorCode);
    }

    @Override
    public void onWebRequestResponse(Object response, int reqId, String message)
    {
        super.onWebRequestResponse(response, reqId, message);
        view.hideProgress();
        switch (reqId)
        {
            // Saves the OTP reference and reference id for the later debit; a second successful
            // validation overwrites both.
            case 10001:   //validate user
                CLValidateUserResponse cLValidateUserResponse = (CLValidateUserResponse) response;

                MyDalroRex.setCreditLineOtpRefNumber(cLValidateUserResponse.getCreditLineValidateUserResponseBody().getOtpReferenceNo());
                MyDalroRex.setCreditLineReferenceId(cLValidateUserResponse.getCreditLineValidateUserResponseBody().getRefId());

                view.validateUserSuccess();

                break;

            // The debit answer object is not read. The view receives the reference id saved by the
            // 10001 answer, which is what creditLineOnusTransCheck expects.
            case 10002:   //onus debit
                view.validateOnusDebitSuccess(MyDalroRex.getCreditLineReferenceId());

                break;
            // The typed answer is passed to the view unchanged. Any code other than these three
            // only has the spinner hidden.
            case 10003:   //transaction status check
                CLTranCheckResponse cLTranCheckResponse = (CLTranCheckResponse) response;
                view.validateTransactionCheckSuccess(cLTranCheckResponse);
                break;


        }


    }

}
