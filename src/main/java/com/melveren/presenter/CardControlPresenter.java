/*
 * Drives a card-control screen through a chain of asynchronous middleware calls, each tagged with
 * a numeric request code that onWebRequestResponse, onError and onWebRequestError switch on to
 * decide the next step. Reading a card's controls goes from balance (7003) to spend enquiry (7004)
 * and ends in a CardManageOption for the view; editing them goes through an update sent with an
 * OTP flag (7006), then a second update carrying the OTP (7007). A separate switch flow checks or
 * fetches an enquiry (5007, 5008, 5009), then either sends the change at once (5002, 5003) or
 * fetches customer details (5006), generates an OTP (5004 or 50010), validates it (5005) and only
 * then sends it. State is shared through MyDalroRex and DataHelper caches and through the fields
 * cardIndex, switchOn and pendingStatus, which callbacks read back, so whatever sets them must run
 * before the matching response arrives.
 */
package com.melveren.presenter;

import android.text.TextUtils;

import com.android.volley.Request;
import com.melveren.helper.common.BasePresenter;
import com.melveren.helper.common.DataHelper;
import com.melveren.helper.common.SdkHelper;
import com.melveren.models.request.GetBalanceRequest;
import com.melveren.models.request.cardcontrol.EmbosserRestSpendEnquiryRequest;
import com.melveren.models.request.cardcontrol.EmbosserRestSpendUpdateRequestNew;
import com.melveren.models.request.cardcontrol.GetCustomerDetailsRequest;
import com.melveren.models.request.cardcontrol.OTPGenerationPlainRequest;
import com.melveren.models.request.cardcontrol.OTPGenerationRequest;
import com.melveren.models.request.cardcontrol.OTPValidationRequest;
import com.melveren.models.request.cardcontrol.SetCardLimitPlainRequest;
import com.melveren.models.request.cardcontrol.SetCardLimitRequest;
import com.melveren.models.response.CardManageOption;
import com.melveren.models.response.GetBalanceResponse;
import com.melveren.models.response.cardcontrol.CardSwitchStatus;
import com.melveren.models.response.cardcontrol.EmbosserEnquiryResponse;
import com.melveren.models.response.cardcontrol.EmbosserRestSpendEnquiryResponse;
import com.melveren.models.response.cardcontrol.EmbosserRestSpendUpdateResponseNew;
import com.melveren.models.response.cardcontrol.GetCustomerDetailsResponse;
import com.melveren.models.response.cardcontrol.OTPGenerationResponse;
import com.melveren.models.response.cardcontrol.OTPValidationResponse;
import com.melveren.models.response.cardcontrol.SetCardLimitResponse;
import com.melveren.models.response.dashboard.DashboardResponse;
import com.melveren.models.response.dashboard.UCICAllCardsResponse;
import com.melveren.utils.constants.IConstants;
import com.melveren.utils.constants.IConstants.CardControlError;
import com.melveren.view.CardControlView;
import com.melveren.webservice.network.StatusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request goes out through callQueueWrapper with a request code, and the overrides below
 * branch on that same code; every call here passes the view, high priority, version "1.01.01" and
 * a 30 000 ms timeout.
 */
public class CardControlPresenter extends BasePresenter {

    /**
     * The screen that receives progress, errors and results; most paths call it without a null
     * check, so a non-null view is a precondition for them.
     */
    private CardControlView view;
    /**
     * Switch state last handed to processCardSwitch, kept so the 5008 and 5009 enquiry callbacks
     * can run processCardSwitch again with it once the enquiry is cached.
     */
    private CardSwitchStatus pendingStatus;
    /**
     * Position in DataHelper's card list for the current operation; handleBalanceResponse and the
     * 5007 callback read it instead of taking an index, so getCardSwitchStatus or applyCardSwitch
     * must set it before those responses arrive.
     */
    private int cardIndex = 0;
    /**
     * Filled by loadCardManageOptions and handed to the view and to MyDalroRex. It is created once
     * per presenter, so values carry over between enquiries.
     */
    private CardManageOption cardManageOption = new CardManageOption();
    /**
     * Requested on/off state from applyCardSwitch, replayed by the 5007 callback after a spend
     * enquiry so the same switch request resumes.
     */
    private boolean switchOn = true;

    public CardControlPresenter(CardControlView view) {
        this.view = view;
    }

    /**
     * Sends a spend enquiry for one card under the caller's request code, and that code picks the
     * callback that continues: 5007 resumes applyCardSwitch, while 5008 and 5009 resume
     * processCardSwitch. The response is parsed as EmbosserEnquiryResponse, unlike the 7004
     * enquiry in handleBalanceResponse, which uses the same operation with
     * EmbosserRestSpendEnquiryResponse. Nothing is sent when the view is null.
     */
    private void requestSpendEnquiry(String cardNumber, int requestCode) {
        EmbosserRestSpendEnquiryRequest request = new EmbosserRestSpendEnquiryRequest();
        // The card number is sent with "000" in front, so a 16-digit number goes out as 19
        // characters; handleBalanceResponse pads it the same way.
        request.setCardNo("000"+cardNumber);
        if (view != null) {
            view.showProgress();
            callQueueWrapper("https://api.example/Partner/Middleware/API", requestCode, request.toJson(),EmbosserEnquiryResponse.class, Request.Priority.HIGH, "EMBOSSERRESTSPENDENQUIRY", "1.01.01", true, 30 * 1000, IConstants.SDKCODE, view);
        }
    }

    /**
     * Starts the read flow: getBalance runs first, then handleBalanceResponse sends the 7004
     * enquiry, and loadCardManageOptions hands the result to view.onGetCardSwitchStatusSuccess.
     */
    public void getCardSwitchStatus(int index) {
        // handleBalanceResponse reads cardIndex rather than an argument, so it must be stored
        // before getBalance, which calls handleBalanceResponse synchronously when the balance is
        // cached.
        cardIndex = index;
        getBalance(index);
    }

    /**
     * First step of a limit and restriction update. It checks the amounts in c against the cached
     * balance limits, builds the update request with OtpFlag "Y" and an empty OTP key and value,
     * and sends it as 7006. The 7006 response stores the OTP key and shows the OTP screen, and
     * validateCardSwitch then repeats the request with the OTP. Any failed check shows one error
     * and sends nothing.
     */
    public void setCardSwitch(int index, CardManageOption c) {
        // Customer details come from DataHelper here, not from the MyDalroRex copy that the 5006
        // callback fills; they are only dereferenced after the balance check passes.
        GetCustomerDetailsResponse data = DataHelper.getInstance().getCustomerDetails();
        GetBalanceResponse data1= MyDalroRex.getGetBalanceResponse();
        float maxcashLimit = 0, maxcreditLimit = 0;
        // Without a cached balance there are no limits to check against, so the method starts the
        // customer-details and OTP chain through getCustomerDetails and returns without sending
        // any update.
        if (data1 != null) {
            String maxcashLimitStr = data1.getGetBalanceInqResponseBody().getCashCrlim();
            String maxcreditLimitStr = data1.getGetBalanceInqResponseBody().getCrlim();
            // Both limits are parsed from strings; for example crlim "50000" and cashCrlim "10000"
            // give 50000.0 and 10000.0 for the checks below.
            maxcashLimit = Float.parseFloat(maxcashLimitStr);
            maxcreditLimit = Float.parseFloat(maxcreditLimitStr);
        } else {
            getCustomerDetails();
            return;
        }
        String Mobilenumber = data.getResponseCustomerDetailBody().getResult().getCustomerDemographics().getCustomerMobileNumber();
        String emailId = data.getResponseCustomerDetailBody().getResult().getCustomerDemographics().getCustomerEmailID();


        double AvailableLimit=c.getAvailableLimit();
        // The comparison is strict: an available limit equal to the credit limit passes, so 50000
        // against a limit of 50000 is accepted and 50000.01 is refused.
        if(maxcreditLimit<AvailableLimit){
            view.showError("Please Enter Amount Below Your Max Limit");
            return;

        }

        double cashWithDrawlAmountDomestic = c.getDomesticCashWithdrawalAmt();
        double cashWithDrawlAmountInternational = c.getInternationalCashWithdrawalAmt();
        // Domestic and international cash withdrawal amounts are held to the cash limit, not the
        // credit limit; with cashCrlim "10000", a domestic ATM amount of 12000 is refused even
        // when the credit limit is 50000.
        if ((maxcashLimit < cashWithDrawlAmountDomestic) || maxcashLimit < cashWithDrawlAmountInternational) {
            view.showError("Please Enter Amount Below Your Max Limit");
            return;

        }

        double contactlessAmountDomestic = c.getDomesticContactlessTransactionAmt();
        double motoAmountDomestic = c.getDomesticMOTOAmt();
        double posTranAmountDomestic = c.getDomesticPOSTransactionAmt();
        double onlineTranAmountDomestic = c.getDomesticOnlineTransactionAmt();

        double motoAmountinternational = c.getInternationalMOTOAmt();
        double posTranAmountinternational = c.getInternationalPOSTransactionAmt();
        double onlineTranAmountinternational = c.getInternationalOnlineTransactionAmt();
        double purchaseInternationalAmount = c.getInternationalContactlessTransactionAmt();

        // Every remaining spend amount, domestic and international, is held to the credit limit
        // with the same strict comparison; one amount over the limit is enough to stop the update.
        if ((maxcreditLimit < contactlessAmountDomestic) || maxcreditLimit < motoAmountDomestic || maxcreditLimit < posTranAmountDomestic || maxcreditLimit < onlineTranAmountDomestic
                || maxcreditLimit < motoAmountinternational || maxcreditLimit < posTranAmountinternational || maxcreditLimit < onlineTranAmountinternational ||
                maxcreditLimit < purchaseInternationalAmount) {
            view.showError("Please Enter Amount Below Your Max Limit");
            return;

        } else {

            EmbosserRestSpendUpdateRequestNew updrequest = new EmbosserRestSpendUpdateRequestNew();


            // Fixed org and source values that go with every update built in this presenter;
            // validateCardSwitch sends the same ones.
            updrequest.setOrg("747");
            updrequest.setSourceId("MYC");
            // The card is taken from DataHelper's list by index, while the channel lookup below
            // walks MyDalroRex's list. The number must appear in the second list for a channel id
            // to be set.
            String cardno = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().get(index).getCardNumber();
            updrequest.setCardNo(cardno);

            // Each pair of domestic and international switches is folded into one code by
            // getRestrictionValue; for example POS on at home and off abroad gives "3".
            updrequest.setPosRestrictFlag(getRestrictionValue(c.isDomesticPOSTransaction(), c.isInternationalPOSTransaction()));
            updrequest.setAtmRestrictFlag(getRestrictionValue(c.isDomesticCashWithdrawal(), c.isInternationalCashWithdrawal()));
            updrequest.setEcommRestrictFlag(getRestrictionValue(c.isDomesticOnlineTransaction(), c.isInternationalOnlineTransaction()));
            updrequest.setMotoRestrictFlag(getRestrictionValue(c.isDomesticMOTO(), c.isInternationalMOTO()));
            updrequest.setCtlsRestrictFlag(getRestrictionValue(c.isDomesticContactlessTransaction(), c.isInternationalContactlessTransaction()));


            // Amounts are sent as String.valueOf of a double, so 5000 goes out as "5000.0".
            updrequest.setAuthTotalTxnAmt(String.valueOf(c.getAvailableLimit()));

            // The overseas restriction is read from MyDalroRex, not from c, so the user's choices
            // in c do not change it.
            updrequest.setOvrsRestriction(MyDalroRex.getOvrsRestriction());

            // Domestic amounts go to the unprefixed fields and international amounts to the Int
            // fields below, matching how loadCardManageOptions read them from spendLimitFields.
            updrequest.setEcommAmt(String.valueOf(c.getDomesticOnlineTransactionAmt()));
            updrequest.setAuthRtlAmt(String.valueOf(c.getDomesticPOSTransactionAmt()));
            updrequest.setCtlsAmt(String.valueOf(c.getDomesticContactlessTransactionAmt()));
            updrequest.setAuthAtmCashAmt(String.valueOf(c.getDomesticCashWithdrawalAmt()));
            updrequest.setMotoAmt(String.valueOf(c.getDomesticMOTOAmt()));

            updrequest.setIntEcomAmt(String.valueOf(c.getInternationalOnlineTransactionAmt()));
            updrequest.setIntRtlPurchAmt(String.valueOf(c.getInternationalPOSTransactionAmt()));
            updrequest.setIntCtlsAmt(String.valueOf(c.getInternationalContactlessTransactionAmt()));
            updrequest.setIntAtmCashAmt(String.valueOf(c.getInternationalCashWithdrawalAmt()));
            updrequest.setIntMotoAmt(String.valueOf(c.getInternationalMOTOAmt()));

            // The frequency is fixed at "2" whatever the enquiry held.
            updrequest.setAuthAtmOtcRtlFreq("2");

            updrequest.setMobileNumber(Mobilenumber);
            updrequest.setEmailId(emailId);

            // With OtpFlag "Y" and no key or value, the 7006 response carries the OTP key that its
            // handler stores before showing the OTP screen; validateCardSwitch later fills both
            // fields and sends "N".
            updrequest.setOtpKey("");
            updrequest.setOtpFlag("Y");
            updrequest.setOtpValue("");

            //for set card chnl id
            for (UCICAllCardsResponse.CardArray cards : MyDalroRex.getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray()) {
                if (cards.getCardNumber().equalsIgnoreCase(cardno)) {
                    if (cards.getPortfolio().equalsIgnoreCase("BFL")) {
                        updrequest.setoTPChannelId("BFLUPDTE");
                    } else {
                        updrequest.setoTPChannelId("RBLUPDTE");
                    }
                    break;
                }
            }
            // Sent as 7006; the response handler stores the OTP key and opens the OTP screen.
            setCardLimitNew(updrequest.toJson());
        }

    }

    /**
     * Second step, after setCardSwitch and the OTP screen: it runs the same checks and builds the
     * same request, but with OtpFlag "N", the OTP key saved from the 7006 response and the OTP the
     * user typed in c, then sends it as 7007. The amounts and switches are read again from c
     * rather than reused from the first request.
     */
    public void validateCardSwitch(int index, CardManageOption c) {

        GetCustomerDetailsResponse data = DataHelper.getInstance().getCustomerDetails();
        GetBalanceResponse data1 = MyDalroRex.getGetBalanceResponse();
        float maxcashLimit = 0, maxcreditLimit = 0;
        if (data1 != null) {
            String maxcashLimitStr = data1.getGetBalanceInqResponseBody().getCashCrlim();
            String maxcreditLimitStr = data1.getGetBalanceInqResponseBody().getCrlim();
            maxcashLimit = Float.parseFloat(maxcashLimitStr);
            maxcreditLimit = Float.parseFloat(maxcreditLimitStr);
        } else {
            // As in setCardSwitch, a missing balance diverts to getCustomerDetails and nothing is
            // sent.
            getCustomerDetails();
            return;
        }

        String Mobilenumber = data.getResponseCustomerDetailBody().getResult().getCustomerDemographics().getCustomerMobileNumber();
        String emailId = data.getResponseCustomerDetailBody().getResult().getCustomerDemographics().getCustomerEmailID();

        double AvailableLimit = c.getAvailableLimit();

        // The limit checks are the same strict ones as in setCardSwitch, so values accepted there
        // are accepted here unless the cached balance changed between the two calls.
        if (maxcreditLimit < AvailableLimit) {
            view.showError("Please Enter Amount Below Your Max Limit");
            return;

        }

        double cashWithDrawlAmountDomestic = c.getDomesticCashWithdrawalAmt();
        double cashWithDrawlAmountInternational = c.getInternationalCashWithdrawalAmt();
        if ((maxcashLimit < cashWithDrawlAmountDomestic) || maxcashLimit < cashWithDrawlAmountInternational) {
            view.showError("Please Enter Amount Below Your Max Limit");
            return;

        }

        double contactlessAmountDomestic = c.getDomesticContactlessTransactionAmt();
        double motoAmountDomestic = c.getDomesticMOTOAmt();
        double posTranAmountDomestic = c.getDomesticPOSTransactionAmt();
        double onlineTranAmountDomestic = c.getDomesticOnlineTransactionAmt();

        double motoAmountinternational = c.getInternationalMOTOAmt();
        double posTranAmountinternational = c.getInternationalPOSTransactionAmt();
        double onlineTranAmountinternational = c.getInternationalOnlineTransactionAmt();
        double purchaseInternationalAmount = c.getInternationalContactlessTransactionAmt();

        if ((maxcreditLimit < contactlessAmountDomestic) || maxcreditLimit < motoAmountDomestic || maxcreditLimit < posTranAmountDomestic || maxcreditLimit < onlineTranAmountDomestic
                || maxcreditLimit < motoAmountinternational || maxcreditLimit < posTranAmountinternational || maxcreditLimit < onlineTranAmountinternational ||
                maxcreditLimit < purchaseInternationalAmount) {
            view.showError("Please Enter Amount Below Your Max Limit");
            return;

        } else {


            EmbosserRestSpendUpdateRequestNew updrequest = new EmbosserRestSpendUpdateRequestNew();

            updrequest.setOrg("747");
            updrequest.setSourceId("MYC");
            // The card is again taken by index from DataHelper, so the caller passes the same
            // index as in setCardSwitch to update the same card.
            String cardno = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().get(index).getCardNumber();
            updrequest.setCardNo(cardno);

            updrequest.setPosRestrictFlag(getRestrictionValue(c.isDomesticPOSTransaction(), c.isInternationalPOSTransaction()));
            updrequest.setAtmRestrictFlag(getRestrictionValue(c.isDomesticCashWithdrawal(), c.isInternationalCashWithdrawal()));
            updrequest.setEcommRestrictFlag(getRestrictionValue(c.isDomesticOnlineTransaction(), c.isInternationalOnlineTransaction()));
            updrequest.setMotoRestrictFlag(getRestrictionValue(c.isDomesticMOTO(), c.isInternationalMOTO()));
            updrequest.setCtlsRestrictFlag(getRestrictionValue(c.isDomesticContactlessTransaction(), c.isInternationalContactlessTransaction()));


            updrequest.setAuthTotalTxnAmt(String.valueOf(c.getAvailableLimit()));

            updrequest.setOvrsRestriction(MyDalroRex.getOvrsRestriction());

            updrequest.setEcommAmt(String.valueOf(c.getDomesticOnlineTransactionAmt()));
            updrequest.setAuthRtlAmt(String.valueOf(c.getDomesticPOSTransactionAmt()));
            updrequest.setCtlsAmt(String.valueOf(c.getDomesticContactlessTransactionAmt()));
            updrequest.setAuthAtmCashAmt(String.valueOf(c.getDomesticCashWithdrawalAmt()));
            updrequest.setMotoAmt(String.valueOf(c.getDomesticMOTOAmt()));

            updrequest.setIntEcomAmt(String.valueOf(c.getInternationalOnlineTransactionAmt()));
            updrequest.setIntRtlPurchAmt(String.valueOf(c.getInternationalPOSTransactionAmt()));
            updrequest.setIntCtlsAmt(String.valueOf(c.getInternationalContactlessTransactionAmt()));
            updrequest.setIntAtmCashAmt(String.valueOf(c.getInternationalCashWithdrawalAmt()));
            updrequest.setIntMotoAmt(String.valueOf(c.getInternationalMOTOAmt()));

            updrequest.setAuthAtmOtcRtlFreq("2");
            updrequest.setMobileNumber(Mobilenumber);
            updrequest.setEmailId(emailId);

            // The key is the one the 7006 handler stored in MyDalroRex; if this runs before a 7006
            // success, whatever key was stored last is sent.
            updrequest.setOtpKey(MyDalroRex.getRegistrationOtpRefNumber());
            updrequest.setOtpFlag("N");
            updrequest.setOtpValue(c.getOtp());

            //for set card chnl id
            for (UCICAllCardsResponse.CardArray cards : MyDalroRex.getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray()) {
                if (cards.getCardNumber().equalsIgnoreCase(cardno)) {
                    if (cards.getPortfolio().equalsIgnoreCase("BFL")) {
                        updrequest.setoTPChannelId("BFLUPDTE");
                    } else {
                        updrequest.setoTPChannelId("RBLUPDTE");
                    }
                    break;
                }
            }


            // Sent as 7007; on success the handler clears the cached enquiries and reports the
            // status message.
            validateCardLimitNew(updrequest.toJson());
        }


    }

    /**
     * Sends a prepared update JSON as 7006, the first pass that asks for an OTP. It needs a
     * non-null view, which shows progress until the response or error hides it.
     */
    public void setCardLimitNew(String strJson) {
        view.showProgress();
        callQueueWrapper("https://api.example/Partner/Middleware/API", 7006, strJson, EmbosserRestSpendUpdateResponseNew.class, Request.Priority.HIGH, "EMBOSSERRESTSPENDUPDATE_NODEJS", "1.01.01", true, 30 * 1000, IConstants.SDKCODE, view);
    }

    /**
     * Same operation as setCardLimitNew, but code 7007 routes the response to the handler that
     * finishes the update and clears the cached enquiries.
     */
    public void validateCardLimitNew(String strJson) {
        view.showProgress();
        callQueueWrapper("https://api.example/Partner/Middleware/API", 7007, strJson, EmbosserRestSpendUpdateResponseNew.class, Request.Priority.HIGH, "EMBOSSERRESTSPENDUPDATE_NODEJS", "1.01.01", true, 30 * 1000, IConstants.SDKCODE, view);
    }

    /**
     * Returns true when some position holds true in list1 and false in list2. processCardSwitch
     * passes the enquiry's current flags first and the requested ones second, so true means a
     * switch that is on now is being turned off; for example [true,false,false,false] against
     * [false,false,false,false] returns true at position 0. list2 must be at least as long as
     * list1.
     */
    private boolean hasNewlyEnabledSwitch(List<Boolean> list1, List<Boolean> list2) {
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).booleanValue() && list2.get(i).booleanValue() == false)
                return true;
        }
        return false;

    }

    /**
     * Routes each successful response by the request code it was sent with, after the base class
     * handles it. Several cases keep the chain going by sending another request instead of
     * finishing.
     */
    @Override
    public void onWebRequestResponse(Object responseObject, int requestCode, String message) {
        super.onWebRequestResponse(responseObject, requestCode, message);
        switch (requestCode) {
            case 7004:
                // End of the read flow begun by getCardSwitchStatus; loadCardManageOptions fills
                // the shared option object and notifies the view.
                loadCardManageOptions((EmbosserRestSpendEnquiryResponse) responseObject);
                break;
            case 7006:
                view.hideProgress();
                EmbosserRestSpendUpdateResponseNew embosserRestSpendUpdateResponse = (EmbosserRestSpendUpdateResponseNew) responseObject;
                // The OTP key is kept so validateCardSwitch can send it with the user's OTP in the
                // 7007 request.
                MyDalroRex.setRegistrationOtpRefNumber(embosserRestSpendUpdateResponse.getEmbosserRestSpendUpdateResponseBody().getOtpKey());
                if (view != null) {
                    view.showOtpScreen();
                    view.onSetCardLimitSuccess(embosserRestSpendUpdateResponse);
                }
                break;

            case 7007:

                view.hideProgress();
                EmbosserRestSpendUpdateResponseNew embosserRestSpendUpdateResponse1 = (EmbosserRestSpendUpdateResponseNew) responseObject;
                MyDalroRex.setRegistrationOtpRefNumber(embosserRestSpendUpdateResponse1.getEmbosserRestSpendUpdateResponseBody().getOtpKey());
                // Both cached enquiry responses are cleared after the update, so the next read or
                // switch action finds null and fetches fresh values instead of the ones from
                // before the update.
                EmbosserRestSpendEnquiryResponse responsee = null;
                MyDalroRex.setEmbosserRestSpendEnquiryResponse(responsee);

                EmbosserEnquiryResponse embosserEnquiryResponse1 = null;
                MyDalroRex.setEmbosserEnquiryResponse(embosserEnquiryResponse1);

                if (view != null) {
                    view.onUpdateSetCardLimitSuccess(embosserRestSpendUpdateResponse1.getEmbosserRestSpendUpdateResponseBody().getStatusMessage());
                }
                break;
            case 5004: {
                // OTP generation result from sendOtpRequest, kept so otpValidationForCardControl
                // can use its OTP key as the validation request id.
                OTPGenerationResponse res = (OTPGenerationResponse) responseObject;
                MyDalroRex.setOtpGenerationResponse(res);
                view.hideProgress();
                view.showOTPScreen();
                break;
            }
            case 5005: {
                // OTP validated: the plain request stored by submitCardSwitchRequest or
                // submitCardLimitRequest is copied field by field into a SetCardLimitRequest and
                // sent as 5002. That request must be stored before this response arrives.
                SetCardLimitPlainRequest req = MyDalroRex.getSetCardLimitRequest();
                SetCardLimitRequest updRequest = new SetCardLimitRequest();

                updRequest.setCardNo(req.getCardNo());
                updRequest.setCreditLimit(req.getCreditLimit());
                updRequest.setCashLimit(req.getCashLimit());
                updRequest.setFrequency(req.getFrequency());
                updRequest.setEcomRestInd(req.getEcomRestInd());
                updRequest.setPosRestFlag(req.getPosRestFlag());
                updRequest.setAtmRestFlag(req.getAtmRestFlag());
                updRequest.setMotoRestFlag(req.getMotoRestFlag());
                updRequest.setiNTERNATIONALONOFFFLAG(req.getiNTERNATIONALONOFFFLAG());
                updRequest.setpOSONOFFFLAG(req.getpOSONOFFFLAG());
                updRequest.setoNLINEONOFFFLAG(req.getoNLINEONOFFFLAG());
                updRequest.setaTMONOFFFLAG(req.getaTMONOFFFLAG());
                updRequest.setUpdateFlag(req.getUpdateFlag());

                sendSetCardLimit(updRequest, 5002);
                break;
            }

            // Customer details are cached here, then OTP generation is requested.
            case 5006: {
                GetCustomerDetailsResponse res = (GetCustomerDetailsResponse) responseObject;

                MyDalroRex.setGetCustomerDetailsResponse(res);
                // sendOtpRequest also needs the cached enquiry; without it no OTP request is sent
                // and the flow stops here.
                sendOtpRequest(res);

                break;
            }
            case 5007: {
                // The enquiry fetched for applyCardSwitch is cached, and applyCardSwitch runs
                // again with the saved cardIndex and switchOn. If the cached CARD now matches that
                // card it goes on to submit; if not, it enquires again.
                EmbosserEnquiryResponse res = (EmbosserEnquiryResponse) responseObject;
                MyDalroRex.setEmbosserEnquiryResponse(res);
                applyCardSwitch(cardIndex, switchOn);

                break;
            }

            case 5008: {
                // Runs processCardSwitch again on the switch-only path with pendingStatus and
                // index 0, now that an enquiry is cached.
                EmbosserEnquiryResponse res = (EmbosserEnquiryResponse) responseObject;
                MyDalroRex.setEmbosserEnquiryResponse(res);
                processCardSwitch(pendingStatus, false, 0);

                break;
            }
            case 5009: {
                // Same as 5008, but resumes the path that also updates limits.
                EmbosserEnquiryResponse res = (EmbosserEnquiryResponse) responseObject;
                MyDalroRex.setEmbosserEnquiryResponse(res);
                processCardSwitch(pendingStatus, true, 0);
                break;
            }
            case 7003: {

                // Fresh balance requested by getBalance; handleBalanceResponse caches it and sends
                // the 7004 enquiry.
                GetBalanceResponse res = (GetBalanceResponse) responseObject;
                handleBalanceResponse(res);
                break;
            }
            case 5002: {
                // Switch change applied; the cached enquiry is cleared so the next switch action
                // enquires again and compares against the new flags.
                view.hideProgress();
                view.onSwitchChangeSuccess();
                EmbosserEnquiryResponse embosserEnquiryResponse = null;
                MyDalroRex.setEmbosserEnquiryResponse(embosserEnquiryResponse);

                break;
            }
            case 5003: {
                // Limit change from the withLimitUpdate path applied; the enquiry cache is cleared
                // for the same reason as in 5002.
                view.hideProgress();
                view.setCardLimitSuccess();
                EmbosserEnquiryResponse embosserEnquiryResponse = null;
                MyDalroRex.setEmbosserEnquiryResponse(embosserEnquiryResponse);
                break;
            }

            case 50010: {
                // Result of the resend in generateOtp; it replaces the stored OTP generation
                // response, so the next validation uses the new OTP key.
                OTPGenerationResponse res = (OTPGenerationResponse) responseObject;
                MyDalroRex.setOtpGenerationResponse(res);
                view.hideProgress();
                view.resendOTPSuccess();
                break;
            }

        }
    }


    /**
     * Handles error responses by request code, after the base class runs and progress is hidden.
     * The switch codes and the 7004 read map to CARD_SWITCH_STATUS_FAIL, OTP validation (5005)
     * maps to OTP_VALIDATION_FAILED, and every other code shows the response's display text, with
     * the queue-capacity text replaced by a fixed apology.
     */
    @Override
    public void onError(StatusResponse errorObject, int requestCode) {
        super.onError(errorObject, requestCode);
        view.hideProgress();

        //Here show corresponding error
        switch (requestCode) {
            case 5002:
            case 5003:
            case 7004: {
                view.cardControlError(CardControlError.CARD_SWITCH_STATUS_FAIL);
                break;
            }
            case 5005: {
                view.cardControlError(CardControlError.OTP_VALIDATION_FAILED);
                break;
            }
            case 7006:
            case 7003: {
                // The match on the display text is exact and case-sensitive; any other text is
                // shown as received.
                if (errorObject.getDisplayText().equals("Backend Queue Capacity Exceeded")) {
                    view.showError("We apologize this service is temporarily unavailable.Please try later.");
                } else {
                    view.showError(errorObject.getDisplayText());
                }
                break;
            }
            default:
                if (errorObject.getDisplayText().equals("Backend Queue Capacity Exceeded")) {
                    view.showError("We apologize this service is temporarily unavailable.Please try later.");
                } else {
                    view.showError(errorObject.getDisplayText());
                }

        }
    }


    /**
     * Same routing as onError for a request that failed with only a message; here the default case
     * shows the message as it is, without the queue-capacity replacement that 7003 and 7006 get.
     */
    @Override
    public void onWebRequestError(String message, int requestCode) {
        super.onWebRequestError(message, requestCode);
        view.hideProgress();

        switch (requestCode) {
            case 5002:
            case 5003:
            case 7004: {
                view.cardControlError(CardControlError.CARD_SWITCH_STATUS_FAIL);
                break;
            }
            case 5005: {
                view.cardControlError(CardControlError.OTP_VALIDATION_FAILED);
                break;
            }
            case 7006:
            case 7003: {
                if (message.equals("Backend Queue Capacity Exceeded")) {
                    view.showError("We apologize this service is temporarily unavailable.Please try later.");
                } else {
                    view.showError(message);
                }
                break;
            }
            default:
                view.showError(message);
        }

    }

    /**
     * A certificate error ends the current step for any request code: progress is hidden and the
     * view reports the pinning failure.
     */
    @Override
    public void deliverSSLError(String certificateError, int requestCode) {
        super.deliverSSLError(certificateError, requestCode);
        view.hideProgress();
        view.onSSLPinningFailed();
    }

    /**
     * Session expiry hides progress and passes the display text to the view, whatever the request
     * code.
     */
    @Override
    public void onSessionExpired(StatusResponse errorObject, int requestCode) {
        super.onSessionExpired(errorObject, requestCode);
        view.hideProgress();
        view.onSessionExpired(errorObject.getDisplayText());
    }

    /**
     * Gets the balance for the card at index, from DataHelper's cached list when the cached entry
     * has a body and otherwise through a 7003 request; either way handleBalanceResponse runs next
     * and uses cardIndex rather than index. index must be valid for DataHelper's card list, and
     * any validation status other than SIM_CONNECTION_VALIDATION_SUCCESSFUL goes to
     * view.genericError.
     */
    public void getBalance(int index) {
        String cardNumber = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().get(index).getCardNumber();
        // Trimmed before the length check, so a number with surrounding spaces still passes when
        // 16 characters remain.
        cardNumber = cardNumber.trim();
        IConstants.GenericError status = SdkHelper.getInstance().getValidationStatus();
        if (status == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {
            if (cardNumber.length() != 16) {
                view.showError("Invalid card number");
                return;
            }

            // The cached entry is used only when the list exists, the entry at index is non-null
            // and its body is present; an entry with a null body is fetched again instead.
            if (DataHelper.getInstance().getBalanceResponses() != null && DataHelper.getInstance().getBalanceResponses().get(index) != null) {
                GetBalanceResponse response = DataHelper.getInstance().getBalanceResponses().get(index);
                if (response.getGetBalanceInqResponseBody() == null) {
                    GetBalanceRequest request = new GetBalanceRequest();
                    request.setCardNo(cardNumber);
                    request.setIsCache(false);
                    view.showProgress();
                    callQueueWrapper("https://api.example/Partner/Middleware/API", 7003, request.toJson(), GetBalanceResponse.class, Request.Priority.HIGH, "GETBALANCE", "1.01.01", true, 30 * 1000, IConstants.SDKCODE, view);
                } else {
                    // Cached path: no request is sent, and handleBalanceResponse runs before this
                    // method returns.
                    handleBalanceResponse(DataHelper.getInstance().getBalanceResponses().get(index));
                }
            } else {
                // With no cached list or no entry at index, the balance is fetched with caching
                // off, as in the null-body case above.
                GetBalanceRequest request = new GetBalanceRequest();
                request.setCardNo(cardNumber.trim());
                request.setIsCache(false);
                callQueueWrapper("https://api.example/Partner/Middleware/API", 7003, request.toJson(), GetBalanceResponse.class, Request.Priority.HIGH, "GETBALANCE", "1.01.01", true, 30 * 1000, IConstants.SDKCODE, view);
            }
        } else {
            view.genericError(status);
        }
    }

    /**
     * Validates a six-character OTP for the switch flow. It needs the customer details and the
     * enquiry cached in MyDalroRex, and the OTP generation response from 5004 or 50010, whose OTP
     * key becomes the request id; a 5005 success then sends the stored switch request.
     */
    public void otpValidationForCardControl(String otp) {

        IConstants.GenericError status = SdkHelper.getInstance().getValidationStatus();
        if (status == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {

            // Only the length is checked; a five-character entry gives INVALID_OTP_LENGTH and no
            // request.
            if (otp.length() != 6) {
                view.cardControlError(CardControlError.INVALID_OTP_LENGTH);
                return;
            }
            GetCustomerDetailsResponse getCustomerDetailsResponse = MyDalroRex.getGetCustomerDetailsResponse();
            EmbosserEnquiryResponse embosserEnquiryResponse = MyDalroRex.getEmbosserEnquiryResponse();
            // Without both cached responses the method returns with no request and no message to
            // the view.
            if (getCustomerDetailsResponse == null || embosserEnquiryResponse == null)
                return;

            OTPValidationRequest request = new OTPValidationRequest();

            //for set card chnl id
            String cardnumber = embosserEnquiryResponse.getEmbosserEnquiryResponseBody().getCARD();

            // The channel id is chosen from the enquiry's card in the same way as in
            // sendOtpRequest, by matching the card and reading its portfolio.
            for (UCICAllCardsResponse.CardArray cards : MyDalroRex.getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray()) {
                if (cards.getCardNumber().equalsIgnoreCase(cardnumber)) {
                    if (cards.getPortfolio().equalsIgnoreCase("BFL")) {
                        request.setChannelId("BFLUPDTE");
                    } else {
                        request.setChannelId("RBLUPDTE");
                    }
                    break;
                }
            }

            // The request id is the OTP key from the last stored generation response; a resend
            // through generateOtp replaces it.
            request.setRequestId(MyDalroRex.getOtpGenerationResponse().getoTPGenerationResponseBody().getOtpKey());
            request.setOtp(otp);
            if (view != null) {
                view.showProgress();
                callQueueWrapper("https://api.example/Partner/Middleware/API", 5005, request.toJson(), OTPValidationResponse.class, Request.Priority.HIGH, "VALOTP", "1.01.01", true, 30 * 1000, IConstants.SDKCODE, view);
            }
        } else {
            view.genericError(status);
        }
    }

    /**
     * Resends an OTP by copying the plain request that sendOtpRequest stored, with a new request
     * id taken from the current time in milliseconds; the response comes back as 50010.
     * sendOtpRequest must have run first so that a stored request exists.
     */
    public void generateOtp() {
        IConstants.GenericError status = SdkHelper.getInstance().getValidationStatus();
        if (status == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {

            OTPGenerationPlainRequest res = MyDalroRex.getOtpGenerationRequest();
            OTPGenerationRequest request = new OTPGenerationRequest();
            request.setChannelId(res.getChannelId());
            request.setRequestId(String.valueOf(System.currentTimeMillis()));
            request.setEmail(res.getEmail());
            request.setMobileno(res.getMobileno());
            request.setDeliveryFlag(res.getDeliveryFlag());
            request.setServiceType(res.getServiceType());
            request.setOptionalField1(res.getOptionalField1());
            request.setOptionalField2(res.getOptionalField2());
            request.setOptionalField3(res.getOptionalField3());

            view.showProgress();
            callQueueWrapper("https://api.example/Partner/Middleware/API", 50010, request.toJson(), OTPGenerationResponse.class, Request.Priority.HIGH, "GENOTP", "1.01.01", true, 30 * 1000, IConstants.SDKCODE, view);
        } else {
            view.genericError(status);
        }
    }

    /**
     * Turns every switch of the card at index on or off. cardIndex and switchOn are saved first so
     * the 5007 callback can repeat this call after it fetches an enquiry for the card. Turning on
     * goes straight to a 5002 update; turning off stores the request and passes through customer
     * details and OTP before it is sent.
     */
    public void applyCardSwitch(int index, boolean isOn) {
        cardIndex = index;
        // Read before the validation check, so index must be valid even when validation then
        // fails.
        String cardnumber = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().get(index).getCardNumber();
        switchOn = isOn;
        IConstants.GenericError status = SdkHelper.getInstance().getValidationStatus();
        if (status == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {
            if (cardnumber == null || cardnumber.length() != 16) {
                view.cardControlError(CardControlError.INVALID_CARD_NUMBER);
                return;
            }

            // A missing enquiry, or one for another card, is fetched first as 5007 and the method
            // returns; the callback comes back here with the cached result.
            if (MyDalroRex.getEmbosserEnquiryResponse() == null) {
                requestSpendEnquiry(cardnumber, 5007);
                return;
            } else if (!MyDalroRex.getEmbosserEnquiryResponse().getEmbosserEnquiryResponseBody().getCARD().equalsIgnoreCase(cardnumber)) {
                requestSpendEnquiry(cardnumber, 5007);
                return;
            } else {

                // Progress is shown here because sendSetCardLimit does not show it itself.
                view.showProgress();
                CardSwitchStatus status1 = new CardSwitchStatus();
                // All four switches get the same value; withLimitUpdate is false, so the enquiry's
                // own limits are sent again rather than new ones.
                if (isOn) {
                    status1.isInternationalPurchaseOn = true;
                    status1.isOnlineTransactionsOn = true;
                    status1.isPOSTransactionsOn = true;
                    status1.isCashWithdrawalsOn = true;
                    submitCardSwitchRequest(status1, false, false);
                } else {
                    status1.isInternationalPurchaseOn = false;
                    status1.isOnlineTransactionsOn = false;
                    status1.isPOSTransactionsOn = false;
                    status1.isCashWithdrawalsOn = false;
                    // Turning switches off is sent with isSecured true, which holds the update
                    // back until OTP validation succeeds.
                    submitCardSwitchRequest(status1, false, true);
                }


            }
        } else {
            view.genericError(status);
        }
    }

    /**
     * Builds the update from the cached enquiry and the requested switches, then either sends it
     * or holds it for OTP. With withLimitUpdate, s supplies the credit and cash limits with
     * frequency "2", the enquiry supplies the on/off flags, and the request goes as 5003.
     * Otherwise the enquiry supplies the limits and frequency and s supplies the flags as Y or N;
     * isSecured stores the request and starts getCustomerDetails, else it goes out as 5002. The
     * enquiry must be cached.
     */
    private void submitCardSwitchRequest(CardSwitchStatus s, boolean withLimitUpdate, boolean isSecured) {
        EmbosserEnquiryResponse res = MyDalroRex.getEmbosserEnquiryResponse();


        if (withLimitUpdate) {
            SetCardLimitRequest request = new SetCardLimitRequest();

            request.setCardNo(res.getEmbosserEnquiryResponseBody().getCARD());
            request.setCreditLimit(s.userCreditLimit);
            request.setCashLimit(s.userCashLimit);
            request.setFrequency("2");
            request.setEcomRestInd("");
            request.setPosRestFlag("");
            request.setAtmRestFlag("");
            request.setMotoRestFlag("");
            // On this path the on/off flags are copied unchanged from the enquiry, so only the
            // limits change.
            request.setiNTERNATIONALONOFFFLAG(res.getEmbosserEnquiryResponseBody().getINTERNATIONALONOFFFLAG());
            request.setpOSONOFFFLAG(res.getEmbosserEnquiryResponseBody().getPOSONOFFFLAG());
            request.setoNLINEONOFFFLAG(res.getEmbosserEnquiryResponseBody().getONLINEONOFFFLAG());
            request.setaTMONOFFFLAG(res.getEmbosserEnquiryResponseBody().getATMONOFFFLAG());
            request.setUpdateFlag("");
            sendSetCardLimit(request, 5003);


        } else {
            // The plain request is stored in MyDalroRex and sent only after the 5005 OTP validation
            // succeeds.
            if (isSecured) {
                // Keep the request for after OTP validation
                SetCardLimitPlainRequest request = new SetCardLimitPlainRequest();
                request.setCardNo(res.getEmbosserEnquiryResponseBody().getCARD());
                request.setCreditLimit(res.getEmbosserEnquiryResponseBody().getTOTXNAMT());
                request.setCashLimit(res.getEmbosserEnquiryResponseBody().getATMCASHAMT());
                request.setFrequency(res.getEmbosserEnquiryResponseBody().getATMOTCRTLFREQ());
                request.setEcomRestInd("");
                request.setPosRestFlag("");
                request.setAtmRestFlag("");
                request.setMotoRestFlag("");
                // Each boolean becomes "Y" or "N"; a switch turned off is sent as "N".
                request.setiNTERNATIONALONOFFFLAG(s.isInternationalPurchaseOn ? "Y" : "N");
                request.setpOSONOFFFLAG(s.isPOSTransactionsOn ? "Y" : "N");
                request.setoNLINEONOFFFLAG(s.isOnlineTransactionsOn ? "Y" : "N");
                request.setaTMONOFFFLAG(s.isCashWithdrawalsOn ? "Y" : "N");
                request.setUpdateFlag("");
                MyDalroRex.setSetCardLimitRequest(request);
                // getCustomerDetails either sends the OTP request straight away, when the cached
                // details match the card, or fetches the details as 5006 first.
                getCustomerDetails();

            } else {
                SetCardLimitRequest request = new SetCardLimitRequest();
                request.setCardNo(res.getEmbosserEnquiryResponseBody().getCARD());
                request.setCreditLimit(res.getEmbosserEnquiryResponseBody().getTOTXNAMT());
                request.setCashLimit(res.getEmbosserEnquiryResponseBody().getATMCASHAMT());
                request.setFrequency(res.getEmbosserEnquiryResponseBody().getATMOTCRTLFREQ());
                request.setEcomRestInd("");
                request.setPosRestFlag("");
                request.setAtmRestFlag("");
                request.setMotoRestFlag("");
                request.setiNTERNATIONALONOFFFLAG(s.isInternationalPurchaseOn ? "Y" : "N");
                request.setpOSONOFFFLAG(s.isPOSTransactionsOn ? "Y" : "N");
                request.setoNLINEONOFFFLAG(s.isOnlineTransactionsOn ? "Y" : "N");
                request.setaTMONOFFFLAG(s.isCashWithdrawalsOn ? "Y" : "N");
                request.setUpdateFlag("");
                // Not secured: no OTP step, the request is sent at once as 5002.
                sendSetCardLimit(request, 5002);
            }
        }
    }

    /**
     * Variant of the switch submission that decides the limits through noChangeLimit; otherwise it
     * works like submitCardSwitchRequest without withLimitUpdate. The secured path stores the
     * plain request for after OTP validation and starts getCustomerDetails; the other path sends
     * it as 5002. The enquiry must be cached.
     */
    private void submitCardLimitRequest(CardSwitchStatus s, boolean isSecured) {
        EmbosserEnquiryResponse res = MyDalroRex.getEmbosserEnquiryResponse();
        if (isSecured) {
            // Keep the request for after OTP validation
            SetCardLimitPlainRequest request = new SetCardLimitPlainRequest();
            request.setCardNo(res.getEmbosserEnquiryResponseBody().getCARD());
            // String equality on either value sets noChangeLimit. With enquiry TOTXNAMT "50000"
            // and ATMCASHAMT "10000", user limits "50000" and "8000" match on credit, so both user
            // values and frequency "2" are sent; "40000" and "8000" match neither, so the
            // enquiry's values and frequency are sent. "50000.0" does not equal "50000".
            boolean noChangeLimit = res.getEmbosserEnquiryResponseBody().getTOTXNAMT().equals(s.userCreditLimit) || res.getEmbosserEnquiryResponseBody().getATMCASHAMT().equals(s.userCashLimit);


            request.setCreditLimit(noChangeLimit ? s.userCreditLimit : res.getEmbosserEnquiryResponseBody().getTOTXNAMT());
            request.setCashLimit(noChangeLimit ? s.userCashLimit : res.getEmbosserEnquiryResponseBody().getATMCASHAMT());
            request.setFrequency(noChangeLimit ? "2" : res.getEmbosserEnquiryResponseBody().getATMOTCRTLFREQ());

            request.setEcomRestInd("");
            request.setPosRestFlag("");
            request.setAtmRestFlag("");
            request.setMotoRestFlag("");
            request.setiNTERNATIONALONOFFFLAG(s.isInternationalPurchaseOn ? "Y" : "N");
            request.setpOSONOFFFLAG(s.isPOSTransactionsOn ? "Y" : "N");
            request.setoNLINEONOFFFLAG(s.isOnlineTransactionsOn ? "Y" : "N");
            request.setaTMONOFFFLAG(s.isCashWithdrawalsOn ? "Y" : "N");

            request.setUpdateFlag("");
            MyDalroRex.setSetCardLimitRequest(request);
            getCustomerDetails();

        } else {
            SetCardLimitRequest request = new SetCardLimitRequest();
            request.setCardNo(res.getEmbosserEnquiryResponseBody().getCARD());

            // Same rule as in the secured branch, so both paths send the same limits for the same
            // inputs.
            boolean noChangeLimit = res.getEmbosserEnquiryResponseBody().getTOTXNAMT().equals(s.userCreditLimit) || res.getEmbosserEnquiryResponseBody().getATMCASHAMT().equals(s.userCashLimit);

            request.setCreditLimit(noChangeLimit ? s.userCreditLimit : res.getEmbosserEnquiryResponseBody().getTOTXNAMT());
            request.setCashLimit(noChangeLimit ? s.userCashLimit : res.getEmbosserEnquiryResponseBody().getATMCASHAMT());
            request.setFrequency(noChangeLimit ? "2" : res.getEmbosserEnquiryResponseBody().getATMOTCRTLFREQ());
            request.setEcomRestInd("");
            request.setPosRestFlag("");
            request.setAtmRestFlag("");
            request.setMotoRestFlag("");
            request.setiNTERNATIONALONOFFFLAG(s.isInternationalPurchaseOn ? "Y" : "N");
            request.setpOSONOFFFLAG(s.isPOSTransactionsOn ? "Y" : "N");
            request.setoNLINEONOFFFLAG(s.isOnlineTransactionsOn ? "Y" : "N");
            request.setaTMONOFFFLAG(s.isCashWithdrawalsOn ? "Y" : "N");
            request.setUpdateFlag("");
            sendSetCardLimit(request, 5002);
        }
    }

    /**
     * Applies a requested switch state, with new limits when withLimitUpdate is set, to the card
     * at index. It saves status in pendingStatus and checks the card number and, for limit
     * updates, the cash and credit values. It then needs a cached enquiry for this card; if there
     * is none it fetches one as 5009 (with limits) or 5008 (without) and returns, and the callback
     * calls back in with pendingStatus.
     */
    private void processCardSwitch(CardSwitchStatus status, boolean withLimitUpdate, int index) {
        String cardnumber = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().get(index).getCardNumber();

        IConstants.GenericError validationStaus = SdkHelper.getInstance().getValidationStatus();
        if (validationStaus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {
            // Save switch status for the enquiry callback
            pendingStatus = status;
            // pendingStatus is stored before this check, so it holds the latest request even when
            // a check below rejects it.
            if (cardnumber.length() != 16) {
                view.cardControlError(CardControlError.INVALID_CARD_NUMBER);
                return;
            }
            if (withLimitUpdate) {
                String cash = status.userCashLimit;
                // An empty or missing cash limit is rejected before any number is parsed.
                if (cash == null || TextUtils.isEmpty(cash)) {
                    view.cardControlError(CardControlError.INVALID_CASH_LIMIT);
                    return;
                } else {
                    if (MyDalroRex.getDashboardResponse() != null) {
                        DashboardResponse dashboardResponse = MyDalroRex.getDashboardResponse();
                        //Max limits
                        if (Float.parseFloat(cash) < 0 || Float.parseFloat(cash) > Float.parseFloat(dashboardResponse.getResponsegetCCInfoDMBody().getMaxCashLimit())) {
                            view.cardControlError(CardControlError.INVALID_CASH_LIMIT);
                            return;
                        }
                    }
                }

                String credit = status.userCreditLimit;
                if (credit == null || TextUtils.isEmpty(credit)) {
                    view.cardControlError(CardControlError.INVALID_CREDIT_LIMIT);
                    return;
                } else {
                    if (MyDalroRex.getDashboardResponse() != null) {
                        DashboardResponse dashboardResponse = MyDalroRex.getDashboardResponse();
                        //Max limits
                        if (Float.parseFloat(credit) < 0 || Float.parseFloat(credit) > Float.parseFloat(dashboardResponse.getResponsegetCCInfoDMBody().getMaxCreditLimit())) {
                            view.cardControlError(CardControlError.INVALID_CREDIT_LIMIT);
                            return;
                        }
                    }
                }

                //Check for one toggleOn
                EmbosserEnquiryResponse res = MyDalroRex.getEmbosserEnquiryResponse();
                // No cached enquiry: one is fetched as 5009 and the method stops; the 5009
                // callback runs this again with limit updates on.
                if (res == null) {
                    requestSpendEnquiry(cardnumber, 5009);
                    return;
                } else if (res.getEmbosserEnquiryResponseBody().getCARD().equalsIgnoreCase(cardnumber)) {
                    // The current switch flags are read from the enquiry, "Y" in any case meaning
                    // on; the limit update goes ahead only if at least one switch is on.
                    CardSwitchStatus status1 = new CardSwitchStatus();
                    status1.isInternationalPurchaseOn = res.getEmbosserEnquiryResponseBody().getINTERNATIONALONOFFFLAG().equalsIgnoreCase("Y") ? true : false;
                    status1.isPOSTransactionsOn = res.getEmbosserEnquiryResponseBody().getPOSONOFFFLAG().equalsIgnoreCase("Y") ? true : false;
                    status1.isOnlineTransactionsOn = res.getEmbosserEnquiryResponseBody().getONLINEONOFFFLAG().equalsIgnoreCase("Y") ? true : false;
                    status1.isCashWithdrawalsOn = res.getEmbosserEnquiryResponseBody().getATMONOFFFLAG().equalsIgnoreCase("Y") ? true : false;

                    //If any of the toggles is ON
                    if (status1.isInternationalPurchaseOn || status1.isPOSTransactionsOn || status1.isOnlineTransactionsOn || status1.isCashWithdrawalsOn) {
                        status1.userCreditLimit = status.userCreditLimit;
                        status1.userCashLimit = status.userCashLimit;

                        view.showProgress();
                        // status1 carries the enquiry's flags together with the user's limits, and
                        // the limit path of submitCardSwitchRequest sends it as 5003.
                        submitCardSwitchRequest(status1, withLimitUpdate, false);

                    } else {
                        // With every switch off in the enquiry, no limits are updated and the view
                        // gets CARD_IS_SWITCHED_OFF.
                        view.cardControlError(CardControlError.CARD_IS_SWITCHED_OFF);
                    }
                } else {
                    requestSpendEnquiry(cardnumber, 5009);
                    return;
                }
            } else {
                EmbosserEnquiryResponse res = MyDalroRex.getEmbosserEnquiryResponse();
                if (res == null) {
                    requestSpendEnquiry(cardnumber, 5008);
                    return;
                } else if (res.getEmbosserEnquiryResponseBody().getCARD().equalsIgnoreCase(cardnumber)) {
                    // The requested and current flags are laid out in the same order
                    // (international, cash, online, POS), so hasNewlyEnabledSwitch compares like
                    // with like.
                    ArrayList<Boolean> changes = new ArrayList<Boolean>();
                    changes.add(0, status.isInternationalPurchaseOn);
                    changes.add(1, status.isCashWithdrawalsOn);
                    changes.add(2, status.isOnlineTransactionsOn);
                    changes.add(3, status.isPOSTransactionsOn);
                    CardSwitchStatus status1 = new CardSwitchStatus();
                    status1.isInternationalPurchaseOn = res.getEmbosserEnquiryResponseBody().getINTERNATIONALONOFFFLAG().equalsIgnoreCase("Y") ? true : false;
                    status1.isPOSTransactionsOn = res.getEmbosserEnquiryResponseBody().getPOSONOFFFLAG().equalsIgnoreCase("Y") ? true : false;
                    status1.isOnlineTransactionsOn = res.getEmbosserEnquiryResponseBody().getONLINEONOFFFLAG().equalsIgnoreCase("Y") ? true : false;
                    status1.isCashWithdrawalsOn = res.getEmbosserEnquiryResponseBody().getATMONOFFFLAG().equalsIgnoreCase("Y") ? true : false;
                    ArrayList<Boolean> statusarr = new ArrayList<Boolean>();
                    statusarr.add(0, status1.isInternationalPurchaseOn);
                    statusarr.add(1, status1.isCashWithdrawalsOn);
                    statusarr.add(2, status1.isOnlineTransactionsOn);
                    statusarr.add(3, status1.isPOSTransactionsOn);
                    // True when a switch that is on now would be turned off. It is passed as
                    // isSecured, so such a change waits for OTP validation, while a change that
                    // only turns switches on is sent at once as 5002; for example current POS "Y"
                    // with POS requested off gives true.
                    boolean isPlainRequest = hasNewlyEnabledSwitch(statusarr, changes);
                    view.showProgress();
                    // The requested status is submitted, not status1, so the flags sent are the
                    // ones the user asked for.
                    submitCardSwitchRequest(status, withLimitUpdate, isPlainRequest);
                } else {
                    requestSpendEnquiry(cardnumber, 5008);
                    return;
                }
            }

        } else {
            view.genericError(validationStaus);
        }
    }

    /**
     * Shared sender for SETCARDLIMIT, where the request code alone picks the callback: 5002
     * reports a switch change and 5003 a limit change. It shows no progress, so callers do that.
     */
    private void sendSetCardLimit(SetCardLimitRequest request, int requestCode) {
        callQueueWrapper("https://api.example/Partner/Middleware/API", requestCode, request.toJson(), SetCardLimitResponse.class, Request.Priority.HIGH, "SETCARDLIMIT", "1.01.01", true, 30 * 1000, IConstants.SDKCODE, view);
    }

    /**
     * Makes sure customer details for the enquired card exist, then starts OTP generation. Cached
     * details whose card matches the cached enquiry's CARD go straight to sendOtpRequest; missing
     * or mismatched details are fetched as 5006, and that callback caches them and calls
     * sendOtpRequest. Nothing is sent if the enquiry is not cached when a fetch is needed.
     */
    public void getCustomerDetails() {
        boolean needsToCustomerDetails = false;
        if (MyDalroRex.getGetCustomerDetailsResponse() == null) {
            needsToCustomerDetails = true;
        } else {
            EmbosserEnquiryResponse embosserEnquiryResponse = MyDalroRex.getEmbosserEnquiryResponse();
            // This comparison needs the cached enquiry; the card in the customer's card list must
            // equal the enquiry's CARD, ignoring case.
            boolean cardmisMatched = !(embosserEnquiryResponse.getEmbosserEnquiryResponseBody().getCARD().equalsIgnoreCase(MyDalroRex.getGetCustomerDetailsResponse().getResponseCustomerDetailBody().getResult().getCustomerCardList().getCardNumber()));
            needsToCustomerDetails = cardmisMatched;
            if (!needsToCustomerDetails) {
                sendOtpRequest(MyDalroRex.getGetCustomerDetailsResponse());
            }
        }
        if (needsToCustomerDetails) {
            EmbosserEnquiryResponse embosserEnquiryResponse = MyDalroRex.getEmbosserEnquiryResponse();
            if (embosserEnquiryResponse != null) {
                GetCustomerDetailsRequest request = new GetCustomerDetailsRequest();
                request.setCardNumber(embosserEnquiryResponse.getEmbosserEnquiryResponseBody().getCARD());
                view.showProgress();
                callQueueWrapper("https://api.example/Partner/Middleware/API", 5006, request.toJson(), GetCustomerDetailsResponse.class, Request.Priority.HIGH, "GETCUSTOMERDETAIL", "1.01.01", true, 30 * 1000, IConstants.SDKCODE, view);
            }
        }
    }

    /**
     * Builds the OTP generation request from the customer details and the cached enquiry, stores
     * the plain copy in MyDalroRex for generateOtp to resend, and sends a copy as 5004. Nothing is
     * sent when data or the cached enquiry is null.
     */
    private void sendOtpRequest(GetCustomerDetailsResponse data) {
        if (data != null) {
            OTPGenerationPlainRequest request = new OTPGenerationPlainRequest();
            String lastFourCardDigits = "";
            String cardnumber = null;
            EmbosserEnquiryResponse embosserEnquiryResponse = MyDalroRex.getEmbosserEnquiryResponse();


            if (embosserEnquiryResponse != null) {
                cardnumber = embosserEnquiryResponse.getEmbosserEnquiryResponseBody().getCARD();
                if (cardnumber != null && !TextUtils.isEmpty(cardnumber)) {
                    // The last four characters of the card go into OptionalField1, so a card
                    // ending in 5678 gives "5678"; a null or empty card leaves the field empty.
                    lastFourCardDigits = cardnumber.substring(cardnumber.length() - 4);
                }
                for (UCICAllCardsResponse.CardArray cards : MyDalroRex.getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray()) {
                    if (cards.getCardNumber().equalsIgnoreCase(cardnumber)) {
                        if (cards.getPortfolio().equalsIgnoreCase("BFL")) {
                            request.setChannelId("BFLUPDTE");
                        } else {
                            request.setChannelId("RBLUPDTE");
                        }
                        break;
                    }
                }
                // The request id is the current time in milliseconds; generateOtp makes a new one
                // on resend instead of reusing this one.
                request.setRequestId(String.valueOf(System.currentTimeMillis()));


                request.setEmail(data.getResponseCustomerDetailBody().getResult().getCustomerDemographics().getCustomerEmailID());
                request.setMobileno(data.getResponseCustomerDetailBody().getResult().getCustomerDemographics().getCustomerMobileNumber());
                // The delivery flag and service type are both fixed at "S", and the optional
                // fields after the first are sent empty.
                request.setDeliveryFlag("S");
                request.setServiceType("S");
                request.setOptionalField1(lastFourCardDigits);
                request.setOptionalField2("");
                request.setOptionalField3("");
                // Stored before sending so generateOtp can rebuild the request even if this send
                // fails.
                MyDalroRex.setOtpGenerationRequest(request);
                OTPGenerationRequest otpGenerationRequest = new OTPGenerationRequest();
                otpGenerationRequest.setChannelId(request.getChannelId());
                otpGenerationRequest.setRequestId(request.getRequestId());
                otpGenerationRequest.setEmail(request.getEmail());
                otpGenerationRequest.setMobileno(request.getMobileno());
                otpGenerationRequest.setDeliveryFlag(request.getDeliveryFlag());
                otpGenerationRequest.setServiceType(request.getServiceType());
                otpGenerationRequest.setOptionalField1(request.getOptionalField1());
                otpGenerationRequest.setOptionalField2(request.getOptionalField2());
                otpGenerationRequest.setOptionalField3(request.getOptionalField3());
                callQueueWrapper("https://api.example/Partner/Middleware/API", 5004, otpGenerationRequest.toJson(), OTPGenerationResponse.class, Request.Priority.HIGH, "GENOTP", "1.01.01", true, 30 * 1000, IConstants.SDKCODE, view);
            }
        }
    }

    /**
     * Caches the balance in MyDalroRex, where setCardSwitch, validateCardSwitch and
     * loadCardManageOptions read the limits, then sends the 7004 spend enquiry for the card at
     * cardIndex. The card is taken from cardIndex, not from the balance, so cardIndex must already
     * point at the card that getBalance used.
     */
    private void handleBalanceResponse(GetBalanceResponse res) {
        MyDalroRex.setGetBalanceResponse(res);

        String cardnumber = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().get(cardIndex).getCardNumber();
        EmbosserRestSpendEnquiryRequest request = new EmbosserRestSpendEnquiryRequest();
        // Padded with "000" the same way as in requestSpendEnquiry.
        request.setCardNo("000" + cardnumber);
        callQueueWrapper("https://api.example/Partner/Middleware/API", 7004, request.toJson(), EmbosserRestSpendEnquiryResponse.class, Request.Priority.HIGH, "EMBOSSERRESTSPENDENQUIRY", "1.01.01", true, 30 * 1000, IConstants.SDKCODE, view);
    }

    /**
     * Turns a 7004 spend enquiry into the shared CardManageOption. Each restriction code sets one
     * domestic and one international switch, the spend amounts and the total come from
     * spendLimitFields when present, and the maximum limits come from the cached balance. The
     * result goes to MyDalroRex with the frequency, overseas restriction and total amount, then to
     * the view.
     */
    private void loadCardManageOptions(EmbosserRestSpendEnquiryResponse cardControlResponse) {
        
        // Codes map as the reverse of getRestrictionValue: "0" both on, "1" both off, "2"
        // international only, "3" domestic only. Any other code leaves both flags as they were
        // after the last enquiry, since the option object is reused.
        if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.ecommRestriction.equals("0")) {

            cardManageOption.setDomesticOnlineTransaction(true);
            cardManageOption.setInternationalOnlineTransaction(true);


        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.ecommRestriction.equals("1")) {
            cardManageOption.setDomesticOnlineTransaction(false);
            cardManageOption.setInternationalOnlineTransaction(false);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.ecommRestriction.equals("2")) {

            cardManageOption.setDomesticOnlineTransaction(false);
            cardManageOption.setInternationalOnlineTransaction(true);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.ecommRestriction.equals("3")) {

            cardManageOption.setDomesticOnlineTransaction(true);
            cardManageOption.setInternationalOnlineTransaction(false);
        }

        // POS codes use the same mapping as the online codes above.
        if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.posRestriction.equals("0")) {
            cardManageOption.setDomesticPOSTransaction(true);
            cardManageOption.setInternationalPOSTransaction(true);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.posRestriction.equals("1")) {

            cardManageOption.setDomesticPOSTransaction(false);
            cardManageOption.setInternationalPOSTransaction(false);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.posRestriction.equals("2")) {
            cardManageOption.setDomesticPOSTransaction(false);
            cardManageOption.setInternationalPOSTransaction(true);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.posRestriction.equals("3")) {
            cardManageOption.setDomesticPOSTransaction(true);
            cardManageOption.setInternationalPOSTransaction(false);

        }


        // Contactless codes use the same mapping; an unknown code keeps the earlier flags.
        if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.cntlsRestriction.equals("0")) {
            cardManageOption.setDomesticContactlessTransaction(true);
            cardManageOption.setInternationalContactlessTransaction(true);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.cntlsRestriction.equals("1")) {

            cardManageOption.setDomesticContactlessTransaction(false);
            cardManageOption.setInternationalContactlessTransaction(false);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.cntlsRestriction.equals("2")) {
            cardManageOption.setDomesticContactlessTransaction(false);
            cardManageOption.setInternationalContactlessTransaction(true);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.cntlsRestriction.equals("3")) {
            cardManageOption.setDomesticContactlessTransaction(true);
            cardManageOption.setInternationalContactlessTransaction(false);

        }

        // ATM codes use the same mapping and set the cash withdrawal switches that setCardSwitch
        // later folds back into the ATM flag.
        if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.atmRestriction.equals("0")) {
            cardManageOption.setDomesticCashWithdrawal(true);
            cardManageOption.setInternationalCashWithdrawal(true);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.atmRestriction.equals("1")) {

            cardManageOption.setDomesticCashWithdrawal(false);
            cardManageOption.setInternationalCashWithdrawal(false);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.atmRestriction.equals("2")) {
            cardManageOption.setDomesticCashWithdrawal(false);
            cardManageOption.setInternationalCashWithdrawal(true);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.atmRestriction.equals("3")) {
            cardManageOption.setDomesticCashWithdrawal(true);
            cardManageOption.setInternationalCashWithdrawal(false);

        }

        // MOTO codes use the same mapping as the others.
        if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.motoRestriction.equals("0")) {
            cardManageOption.setDomesticMOTO(true);
            cardManageOption.setInternationalMOTO(true);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.motoRestriction.equals("1")) {

            cardManageOption.setDomesticMOTO(false);
            cardManageOption.setInternationalMOTO(false);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.motoRestriction.equals("2")) {
            cardManageOption.setDomesticMOTO(false);
            cardManageOption.setInternationalMOTO(true);

        } else if (cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.motoRestriction.equals("3")) {
            cardManageOption.setDomesticMOTO(true);
            cardManageOption.setInternationalMOTO(false);

        }


        double domesticOnlineTransactionAmt, domesticPOSTransactionAmt, domesticContactlessTransactionAmt,
                domesticCashWithdrawalAmt, domesticMOTOAmt, internationalOnlineTransactionAmt, internationalPOSTransactionAmt, internationalContactlessTransactionAmt,
                internationalCashWithdrawalAmt, internationalMOTOAmt;

        // Amounts are parsed only when spendLimitFields is present; otherwise the option keeps
        // whatever amounts it held before. Each one goes through Double.parseDouble, so "2500"
        // gives 2500.0 and a non-numeric value throws NumberFormatException.
        if (cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields != null) {


            domesticOnlineTransactionAmt = Double.parseDouble(cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.ecommAmt);
            cardManageOption.setDomesticOnlineTransactionAmt(domesticOnlineTransactionAmt);


            domesticPOSTransactionAmt = Double.parseDouble(cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.rtlPurchAmt);
            cardManageOption.setDomesticPOSTransactionAmt(domesticPOSTransactionAmt);

            domesticContactlessTransactionAmt = Double.parseDouble(cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.ctlsAmt);
            cardManageOption.setDomesticContactlessTransactionAmt(domesticContactlessTransactionAmt);

            domesticCashWithdrawalAmt = Double.parseDouble(cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.atmCashAmt);
            cardManageOption.setDomesticCashWithdrawalAmt(domesticCashWithdrawalAmt);

            domesticMOTOAmt = Double.parseDouble(cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.motoAmt);
            cardManageOption.setDomesticMOTOAmt(domesticMOTOAmt);

            internationalOnlineTransactionAmt = Double.parseDouble(cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.intEcommAmt);
            cardManageOption.setInternationalOnlineTransactionAmt(internationalOnlineTransactionAmt);

            internationalPOSTransactionAmt = Double.parseDouble(cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.intRtlPurchAmt);
            cardManageOption.setInternationalPOSTransactionAmt(internationalPOSTransactionAmt);

            internationalContactlessTransactionAmt = Double.parseDouble(cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.intCtlsAmt);
            cardManageOption.setInternationalContactlessTransactionAmt(internationalContactlessTransactionAmt);

            internationalCashWithdrawalAmt = Double.parseDouble(cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.intAtmCashAmt);
            cardManageOption.setInternationalCashWithdrawalAmt(internationalCashWithdrawalAmt);

            internationalMOTOAmt = Double.parseDouble(cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.intMotoAmt);
            cardManageOption.setInternationalMOTOAmt(internationalMOTOAmt);

        }

        float maxcreditLimit, maxcashLimit;
        GetBalanceResponse resp = MyDalroRex.getGetBalanceResponse();
        // The max limits are refreshed only when a balance is cached; handleBalanceResponse stores
        // one before it sends the 7004 request.
        if (resp != null) {
            String crlim = resp.getGetBalanceInqResponseBody().getCrlim();
            String cashCrlim = resp.getGetBalanceInqResponseBody().getCashCrlim();
            maxcreditLimit = Float.parseFloat(crlim);
            maxcashLimit = Float.parseFloat(cashCrlim);
            cardManageOption.setMaxCreditLimit(maxcreditLimit);
            cardManageOption.setMaxCashLimit(maxcashLimit);


        }

        // The total amount becomes the available limit that setCardSwitch and validateCardSwitch
        // check against the credit limit.
        if (cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields != null) {

        double availableLimit;
        availableLimit = Double.parseDouble(cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.totalTxnAmt);
        cardManageOption.setAvailableLimit(availableLimit);
        }
        // The total amount passed is null when spendLimitFields is absent, even though the option
        // may still carry an available limit from an earlier enquiry.
        MyDalroRex.setCardManageOptions(cardManageOption,cardControlResponse.embosserRestSpendEnquiryResponseBody.freqFields.authAtmOtcRtlFrq,cardControlResponse.embosserRestSpendEnquiryResponseBody.cardCntlFields.ovrsRestriction,cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields != null ? cardControlResponse.embosserRestSpendEnquiryResponseBody.spendLimitFields.totalTxnAmt : null);
        // Ends the read flow started by getCardSwitchStatus, with the same option object that was
        // just passed to MyDalroRex.
        view.onGetCardSwitchStatusSuccess(cardManageOption);

    }

    /**
     * Folds a domestic and an international switch into one restriction code: both on "0", both
     * off "1", international only "2", domestic only "3". loadCardManageOptions decodes the same
     * codes, so a value that is read and sent back unchanged keeps its code; for example domestic
     * false and international true gives "2".
     */
    private String getRestrictionValue(boolean domestic, boolean international) {
        if (domestic && international) {
            return "0";
        } else if (!domestic && !international) {
            return "1";
        } else if (!domestic && international) {
            return "2";
        } else if (domestic && !international) {
            return "3";
        } else {
            return "";
        }
    }

}
