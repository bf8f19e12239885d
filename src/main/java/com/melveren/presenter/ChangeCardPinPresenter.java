/*
 * Drives a card PIN change that needs an OTP. changeCardPin picks a card from the cached all-cards
 * list by index and passes its number and the new PIN to validateAndChangePin. That method checks
 * the SDK status and input lengths, stores the details in MyDalroRex, then either fetches customer
 * details under tag 5006 or goes straight to requestPinValidation. The validation reply carries an
 * OTP reference number, and otpValidationForCardPin sends it back with the OTP under tag 6003.
 * onWebRequestResponse routes replies by tag, and the fields cardIndex, cardPin and requestCode
 * carry state from a call to its response.
 */
package com.melveren.presenter;

import android.text.TextUtils;

import com.melveren.helper.common.BasePresenter;
import com.melveren.helper.common.DataHelper;
import com.melveren.helper.common.SdkHelper;
import com.melveren.models.request.cardcontrol.CardPinChangeDetails;
import com.melveren.models.request.cardcontrol.GetCustomerDetailsRequest;
import com.melveren.models.request.cardcontrol.PinChangeRequest;
import com.melveren.models.request.cardcontrol.PinChangeValidationRequest;
import com.melveren.models.response.cardcontrol.EmbosserEnquiryResponse;
import com.melveren.models.response.cardcontrol.EmbosserRestSpendEnquiryResponse;
import com.melveren.models.response.cardcontrol.GetCustomerDetailsResponse;
import com.melveren.models.response.cardcontrol.PinChangeResponse;
import com.melveren.models.response.cardcontrol.PinChangeValidationResponse;
import com.melveren.models.response.dashboard.UCICAllCardsResponse;
import com.melveren.utils.constants.IConstants;
import com.melveren.utils.utils.DateUtils;
import com.melveren.view.ChangeCardPinView;
import com.melveren.webservice.network.StatusResponse;

import java.util.List;

public class ChangeCardPinPresenter extends BasePresenter {
    /**
     * Receives progress, error, OTP-prompt and success calls; final, so it is fixed at
     * construction.
     */
    private final ChangeCardPinView changeCardPinView;
    /**
     * cardIndex and cardPin are kept only so the tag 5001 handler can rerun changeCardPin with the
     * same input.
     */
    private int cardIndex;
    private String cardPin;
    /**
     * Tag for the validation request: 6001 when started from changeCardPin and 6002 when started
     * from resendOtp. requestPinValidation may run only after a customer-details round trip, so
     * the tag is kept in a field rather than passed along.
     */
    private int requestCode;

    public ChangeCardPinPresenter(ChangeCardPinView changeCardPinView) {
        this.changeCardPinView = changeCardPinView;
    }

    /**
     * Checks run in order: SDK status, then a 16-character card number, then a 4-character PIN.
     * The first failure goes to the view and nothing is sent. For example, a 15-digit card number
     * yields INVALID_CARD_NUMBER even when the PIN is valid.
     */
    private void validateAndChangePin(CardPinChangeDetails ccPinChange, int requestCode) {

        // Assigned before any check, so even a call that fails validation replaces the tag used by
        // the next requestPinValidation.
        this.requestCode = requestCode;
        IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();
        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {
            // Stored even if the checks below fail. otpValidationForCardPin and resendOtp read
            // these details back from MyDalroRex.
            MyDalroRex.setCardPinChangeDetails(ccPinChange);

            if (!TextUtils.isEmpty(ccPinChange.getCardNumber()) && ccPinChange.getCardNumber().length() == 16) {

                if (!TextUtils.isEmpty(ccPinChange.getNewCardPin()) && ccPinChange.getNewCardPin().length() == 4) {

                    // A cached customer-details response skips the 5006 round trip. Without one,
                    // the 5006 handler calls requestPinValidation itself once the lookup returns.
                    GetCustomerDetailsResponse getCustomerDetailsResponse = MyDalroRex.getGetCustomerDetailsResponse();
                    if (getCustomerDetailsResponse == null) {
                        getCustomerDetails();
                    } else {
                        requestPinValidation(getCustomerDetailsResponse);
                    }
                } else {
                    changeCardPinView.changePinError(IConstants.CardPinError.INVALID_CARD_PIN);
                }
            } else {
                changeCardPinView.changePinError(IConstants.CardPinError.INVALID_CARD_NUMBER);
            }
        } else {
            changeCardPinView.genericError(validationStatus);
        }
    }

    /**
     * The lookup card number comes from the cached embosser enquiry response, not from the PIN
     * change details. When that response is not cached, nothing is sent and no progress is shown.
     */
    private void getCustomerDetails() {
        EmbosserEnquiryResponse embosserEnquiryResponse = MyDalroRex.getEmbosserEnquiryResponse();
        if (embosserEnquiryResponse != null) {
            GetCustomerDetailsRequest getCustomerDetailsRequest = new GetCustomerDetailsRequest();
            getCustomerDetailsRequest.setCardNumber(embosserEnquiryResponse.getEmbosserEnquiryResponseBody().getCARD());
            changeCardPinView.showProgress();
            callQueueWrapper("https://api.cardgateway.example/Partner/Middleware/API", 5006,
                    getCustomerDetailsRequest.toJson(), GetCustomerDetailsResponse.class, com.android.volley.Request.Priority.HIGH,
                    "GETCUSTOMERDETAIL", "1.01.01", true, 30000, IConstants.sdkCode, changeCardPinView);
        }
    }

    /**
     * An index at or past the size of the cached card list returns with no view callback. With 3
     * cards, index 3 does nothing, while index 2 picks the last card.
     */
    public void changeCardPin(String cardPin, int cardIndex) {

        if (cardIndex < DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().size()) {
            this.cardIndex = cardIndex;
            this.cardPin = cardPin;
            DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray()
                    .getCardsArray().get(this.cardIndex).getCardNumber();
            CardPinChangeDetails ccPinChange = new CardPinChangeDetails();
            ccPinChange.setCardNumber(DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray()
                    .getCardsArray().get(cardIndex).getCardNumber());
            ccPinChange.setNewCardPin(cardPin);
            // 6001 marks this as a first validation request rather than a resend.
            validateAndChangePin(ccPinChange, 6001);
        }
    }

    /**
     * Does not call the base handler; it only hides progress and reports the pinning failure.
     */
    @Override
    public void deliverSSLError(String url, int errorTag) {
        changeCardPinView.hideProgress();
        changeCardPinView.onSSLPinningFailed();
    }

    @Override
    public void onError(StatusResponse statusResponse, int errorTag) {
        changeCardPinView.hideProgress();
        // Picks the message to show. One specific backend text is replaced by a fixed apology, any
        // other display text is shown as is, and a null display text falls back to the error
        // message.
        if (statusResponse.getDisplayText() != null) {
            if (statusResponse.getDisplayText().equals("Backend Queue Capacity Exceeded")) {
                changeCardPinView.showError("We apologize this service is temporarily unavailable.Please try later.");
            } else {
                changeCardPinView.showError(statusResponse.getDisplayText());
            }
        } else {
            changeCardPinView.showError(statusResponse.getErrorMessage());
        }
    }

    @Override
    public void onSessionExpired(StatusResponse statusResponse, int errorTag) {
        changeCardPinView.hideProgress();
        changeCardPinView.onSessionExpired(statusResponse.getDisplayText());
    }

    @Override
    public void onWebRequestError(String errorMessage, int errorTag) {
        changeCardPinView.hideProgress();
        changeCardPinView.showError(errorMessage);
    }

    @Override
    public void onWebRequestResponse(Object resultObject, int requestTag, String message) {
        super.onWebRequestResponse(resultObject, requestTag, message);
        changeCardPinView.hideProgress();
        // Tags 6001, 6002, 6003 and 5006 are queued by this class; any tag not listed here only
        // hides progress.
        switch (requestTag) {
            // PIN change validation
            case 6001:
                PinChangeValidationResponse pinChangeValidationResponse = (PinChangeValidationResponse) resultObject;
                // The OTP reference number stored here is sent back with the OTP in the tag 6003
                // request.
                MyDalroRex.setRegistrationOtpRefNumber(pinChangeValidationResponse.getCcPinChangeResponseBody().getValidation().getOtpRefNo());
                changeCardPinView.proceedToOtpVerification();
                break;
            // PIN change with OTP
            case 6003:
                changeCardPinView.changePinSuccess();
                break;
            // embosser rest spend enquiry
            case 5001:
                changeCardPinView.hideProgress();
                EmbosserRestSpendEnquiryResponse embosserRestSpendEnquiryResponse = (EmbosserRestSpendEnquiryResponse) resultObject;
                MyDalroRex.setEmbosserRestSpendEnquiryResponse(embosserRestSpendEnquiryResponse);
                // Reruns the whole flow with the index and PIN saved by the last changeCardPin
                // call, which starts a fresh 6001 validation.
                changeCardPin(cardPin, cardIndex);
                break;
            // customer details
            case 5006:
                GetCustomerDetailsResponse getCustomerDetailsResponse = (GetCustomerDetailsResponse) resultObject;
                MyDalroRex.setGetCustomerDetailsResponse(getCustomerDetailsResponse);
                // Cached in both places. The next validateAndChangePin reads MyDalroRex, so the
                // customer lookup is skipped.
                DataHelper.getInstance().setGetCustomerDetailsResponse(getCustomerDetailsResponse);
                // Continues with the requestCode set before the lookup, so a resend that needed
                // this lookup still completes as 6002.
                requestPinValidation(getCustomerDetailsResponse);
                break;
            // OTP resend
            case 6002:
                PinChangeValidationResponse ccPinChangeResponse2 = (PinChangeValidationResponse) resultObject;
                // A resend overwrites the stored OTP reference number, so the next 6003 request
                // uses the newest one.
                MyDalroRex.setRegistrationOtpRefNumber(ccPinChangeResponse2.getCcPinChangeResponseBody().getValidation().getOtpRefNo());
                changeCardPinView.resendOtpSuccessForCardPin();
                break;
        }
    }

    /**
     * The OTP must be exactly 6 characters; null or any other length shows an error and sends
     * nothing. The card number and PIN come from the details stored by validateAndChangePin, so a
     * validation must run first.
     */
    public void otpValidationForCardPin(String otp) {
        IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();
        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {
            if (otp != null && otp.length() == 6) {
                changeCardPinView.showProgress();
                PinChangeRequest pinChangeRequest = new PinChangeRequest();
                pinChangeRequest.setCardNumber(MyDalroRex.getCardPinChangeDetails().getCardNumber());
                pinChangeRequest.setOtp(otp);
                pinChangeRequest.setOtpRefNo(MyDalroRex.getRegistrationOtpRefNumber());
                pinChangeRequest.setPin(MyDalroRex.getCardPinChangeDetails().getNewCardPin());
                callQueueWrapper("https://api.cardgateway.example/Partner/Middleware/API",
                        6003,
                        pinChangeRequest.toJson(), PinChangeResponse.class, com.android.volley.Request.Priority.HIGH,
                        "CCPINCHANGE_GENERATION", "1.01.01", true, 30000, IConstants.sdkCode, changeCardPinView);
            } else {
                changeCardPinView.showError("Please enter OTP.");
            }
        } else {
            changeCardPinView.genericError(validationStatus);
        }
    }

    public void resendOtp() {
        IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();
        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {
            // Reuses the stored details, which reruns the length checks and sends a new validation
            // tagged 6002 instead of 6001.
            validateAndChangePin(MyDalroRex.getCardPinChangeDetails(), 6002);
        } else {
            changeCardPinView.genericError(validationStatus);
        }
    }

    /**
     * Sends nothing when the UCIC all-cards response is not cached in MyDalroRex.
     */
    private void requestPinValidation(GetCustomerDetailsResponse response) {
        UCICAllCardsResponse ucicAllCardsResponse = MyDalroRex.getUcicAllCardsResponse();
        if (ucicAllCardsResponse != null) {
            changeCardPinView.showProgress();
            PinChangeValidationRequest pinChangeValidationRequest = new PinChangeValidationRequest();
            pinChangeValidationRequest.setCardNumber(MyDalroRex.getCardPinChangeDetails().getCardNumber());
            pinChangeValidationRequest.setCardNumberField(MyDalroRex.getCardPinChangeDetails().getCardNumber());

            String dob = response.getResponseCustomerDetailBody().getResult().getCustomerDemographics().getDateofBirth();

            // Converts the birth date from year-first to day-first with a two-digit year; for
            // example, 1990-07-25 becomes 25-07-90.
            String convertedDob = DateUtils.getInstance().getFormattedDate(dob, "yyyy-MM-dd", "dd-MM-yy");

            pinChangeValidationRequest.setdOB(convertedDob);
            // Filled by splitting the card expiry on '/'. For an expiry of 08/27, index 0 holds 08
            // as the month and index 1 holds 27 as the year.
            String[] array = new String[2];

            List<UCICAllCardsResponse.CardArray> cardsArray = ucicAllCardsResponse.getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray();
            // The first card whose number matches, ignoring case, supplies the expiry; the loop
            // stops there.
            for (UCICAllCardsResponse.CardArray cardArray : cardsArray) {
                if (cardArray.getCardNumber().equalsIgnoreCase(MyDalroRex.getCardPinChangeDetails().getCardNumber())) {
                    array = cardArray.getCardExpiry().split("/");
                    break;
                }
            }
            pinChangeValidationRequest.setExpMonth(array[0]);
            pinChangeValidationRequest.setExpYear(array[1]);
            // requestCode decides whether the reply is handled as a first validation (6001) or a
            // resend (6002).
            callQueueWrapper("https://api.cardgateway.example/Partner/Middleware/API", requestCode,
                    pinChangeValidationRequest.toJson(), PinChangeValidationResponse.class, com.android.volley.Request.Priority.HIGH,
                    "CCPINCHANGE_VALIDATION", "1.01.01", true, 30000, IConstants.sdkCode, changeCardPinView);
        }
    }
}
