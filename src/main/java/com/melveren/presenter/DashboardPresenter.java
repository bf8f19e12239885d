/*
 * Loads and caches a customer's card dashboard: the card list, per-card limits and amounts,
 * balance, description, CVV and customer details, each as its own numbered request sent through
 * the inherited callQueueWrapper. Outgoing methods check the SDK validation status first and, when
 * given a card index, read that card's number from DataHelper's card list. Several of them reuse
 * answers already kept in DataHelper or MyDalroRex instead of calling the network.
 * onWebRequestResponse stores each answer in those holders, passes view-ready objects to the view
 * and chains follow-ups: a card-list answer triggers customer details, and a limits answer
 * triggers a balance request. Card lists shown to the view are masked copies with cleared expiry,
 * while the stored lists keep full numbers.
 */
package com.melveren.presenter;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.melveren.helper.common.AppPreferences;
import com.melveren.helper.common.BasePresenter;
import com.melveren.helper.common.DataHelper;
import com.melveren.helper.common.SdkHelper;
import com.melveren.models.request.GetBalanceRequest;
import com.melveren.models.request.cardcontrol.GetCustomerDetailsRequest;
import com.melveren.models.request.dashboard.DashboardRequest;
import com.melveren.models.request.dashboard.FetchCvvRequest;
import com.melveren.models.request.dashboard.UcicAllCardsRequest;
import com.melveren.models.response.GetBalanceResponse;
import com.melveren.models.response.cardcontrol.GetCustomerDetailsResponse;
import com.melveren.models.response.dashboard.DashboardAvailableLimitAndAmountResponse;
import com.melveren.models.response.dashboard.DashboardResponse;
import com.melveren.models.response.dashboard.DashboardResponseEntity;
import com.melveren.models.response.dashboard.FetchCvvResponse;
import com.melveren.models.response.dashboard.UCICAllCardsResponse;
import com.melveren.utils.constants.IConstants;
import com.melveren.view.DashboardView;
import com.melveren.webservice.network.StatusResponse;

public class DashboardPresenter extends BasePresenter
{
    private DashboardView view;
    /**
     * Holds the index last passed to availableAmountAndLimitDetails. The 4005 answer uses it to
     * request a balance, so a second call made before that answer arrives changes which card's
     * balance is fetched.
     */
    private int selectedCardIndex = 0;

    public DashboardPresenter(DashboardView view)
    {
        this.view = view;
    }


    /**
     * Sends request 4003 only when a view is set. The invalid-card and validation branches call
     * the view directly.
     */
    public void fetchCvv(int selectedCard)
    {
        // This number is not trimmed, unlike in CreditLinePresenter, so a number with surrounding
        // spaces fails the exact 16-character test below.
        String cardNumber = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail()
                .getUcicCardsArray().getCardsArray().get(selectedCard).getCardNumber();

        final IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();
        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL)
        {

            if (cardNumber != null && cardNumber.length() == 16)
            {

                FetchCvvRequest request = new FetchCvvRequest();
                request.setCardNumber(cardNumber);
                if (view != null)
                {
                    view.showProgress();
                    callQueueWrapper("https://gateway.example/Partner/Middleware/API", 4003, request.toJson(), FetchCvvResponse.class, Request.Priority.HIGH, "fetchCardSpecifics_FetchCVV", "1.01.01", true, 30000, IConstants.sdkCode, view);
                }
            } else
            {
                view.showError("Invalid card number");
            }
        } else
        { view.genericError(validationStatus);
        }

    }


    /**
     * Produces the selected card's limits and amounts either at once from the cached dashboard
     * response or by sending request 4005 and building them when the answer arrives. Both paths
     * then request the same card's balance through getBalance.
     */
    public void availableAmountAndLimitDetails(int selectedCard)
    {
        selectedCardIndex = selectedCard;
        String cardNumber = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail()
                .getUcicCardsArray().getCardsArray().get(selectedCard).getCardNumber();

        final IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();

        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL)
        {
            // A cached dashboard response for the same card is reused without a network call. The
            // card number read above is sent when nothing is cached for that card.
            if (MyDalroRex.getDashboardResponse() != null && cardNumber != null
                    && cardNumber.equals(MyDalroRex.getDashboardResponse().getResponsegetCCInfoDMBody().getCardNumber()))
            {
                // The six fields mapped here match the 4005 case of onWebRequestResponse, with
                // outstanding amount taken from the body's total balance, so a change to one
                // mapping must be made in both.
                DashboardResponse dashboardResponse = MyDalroRex.getDashboardResponse();
                MyDalroRex.setDashboardResponse(dashboardResponse);
                DashboardAvailableLimitAndAmountResponse entity = new DashboardAvailableLimitAndAmountResponse();
                entity.setMinimumAmount(dashboardResponse.getResponsegetCCInfoDMBody().getMinimumAmout());
                entity.setAvailableCreditLimit(dashboardResponse.getResponsegetCCInfoDMBody().getAvailableCreditLimit());
                entity.setTotalAmountDue(dashboardResponse.getResponsegetCCInfoDMBody().getTotalAmountDue());
                entity.setPaymentDueDate(dashboardResponse.getResponsegetCCInfoDMBody().getPaymentDueDate());
                entity.setTotalCreditLimit(dashboardResponse.getResponsegetCCInfoDMBody().getTotalCreditLimit());
                entity.setTotalOutStandingAmount(dashboardResponse.getResponsegetCCInfoDMBody().getTotalBalance());
                DataHelper.getInstance().setDashboardAvailableLimitAndAmountDetails(entity);
                view.availableLimitAndAmountSuccess(entity);
                getBalance(selectedCardIndex);

            } else
            {
                // This request is sent without the 16-character test that the other card requests
                // make, and without showing progress.
                DashboardRequest request = new DashboardRequest();
                request.setCardNumber(cardNumber);
                callQueueWrapper("https://gateway.example/Partner/Middleware/API", 4005,
                        request.toJson(), DashboardResponse.class, Request.Priority.HIGH,
                        "GETCCINFODM", "1.01.01", true, 30000, IConstants.sdkCode, view);

            }
        } else
        {
            view.genericError(validationStatus);
        }
    }

    @Override
    public void deliverSSLError(String message, int reqCode)
    {
        super.deliverSSLError(message, reqCode);
        view.hideProgress();
        view.onSSLPinningFailed();
    }

    /**
     * Sends request 7003 for the card at selectedCard, always with the cache flag set to false. If
     * the card list is null, the validation status is passed to the view and nothing is sent.
     */
    public void getBalance(int selectedCard)
    {

        final IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();

        // Only the list is null-checked, so the UCIC response and its detail must already be
        // loaded, and selectedCard must be a valid index.
        if (DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail()
                .getUcicCardsArray().getCardsArray() != null)
        {

            String cardNumber = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail()
                    .getUcicCardsArray().getCardsArray().get(selectedCard).getCardNumber().toString().trim();

            if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL)
            {

                if (cardNumber != null && cardNumber.length() == 16)
                {
                    GetBalanceRequest request = new GetBalanceRequest();
                    request.setCardNo(cardNumber);
                    request.setIsCache(false);
                    view.showProgress();
                    callQueueWrapper("https://gateway.example/Partner/Middleware/API", 7003, request.toJson(), GetBalanceResponse.class, Request.Priority.HIGH, "GETBALANCE", "1.01.01", true, 30000, IConstants.sdkCode, view);
                } else
                {
                    view.showError("Invalid card number");
                }
            } else
            {
                view.genericError(validationStatus);
            }


        } else
        {
            view.genericError(validationStatus);
        }


    }

    /**
     * The known queue-capacity text becomes a user-facing apology, and other texts are shown as
     * given; a null display text throws at equals.
     */
    @Override
    public void onError(StatusResponse errorResponse, int reqCode)
    {
        super.onError(errorResponse, reqCode);
        view.hideProgress();
        if (errorResponse.getDisplayText().equals("Backend Queue Capacity Exceeded"))
        {
            view.showError("We apologize this service is temporarily unavailable.Please try later.");
        } else
        {
            view.showError(errorResponse.getDisplayText());
        }
    }

    /**
     * Session expiry goes to the view's own callback with the display text instead of showError.
     */
    @Override
    public void onSessionExpired(StatusResponse errorResponse, int reqCode)
    {
        super.onSessionExpired(errorResponse, reqCode);
        view.hideProgress();
        view.onSessionExpired(errorResponse.getDisplayText());
    }

    @Override
    public void onWebRequestError(String nativeErrorCode, int reqId)
    {
        super.onWebRequestError(nativeErrorCode, reqId);
        view.hideProgress();
        view.showError(nativeErrorCode);
    }

    /**
     * Dispatches on the request code, and codes not listed only hide the spinner. Both 4005 and
     * 4002 parse a DashboardResponse and overwrite MyDalroRex's copy, so the last of them to
     * arrive is what availableAmountAndLimitDetails compares against.
     */
    @Override
    public void onWebRequestResponse(Object response, int reqId, String message)
    {
        super.onWebRequestResponse(response, reqId, message);
        view.hideProgress();
        switch (reqId)
        {
            case 4005:   //available amount and limit

                DashboardResponse dashBoardResponse = (DashboardResponse) response;
                MyDalroRex.setDashboardResponse(dashBoardResponse);
                DashboardAvailableLimitAndAmountResponse entity = new DashboardAvailableLimitAndAmountResponse();
                entity.setMinimumAmount(dashBoardResponse.getResponsegetCCInfoDMBody().getMinimumAmout());
                entity.setAvailableCreditLimit(dashBoardResponse.getResponsegetCCInfoDMBody().getAvailableCreditLimit());
                entity.setTotalAmountDue(dashBoardResponse.getResponsegetCCInfoDMBody().getTotalAmountDue());
                entity.setPaymentDueDate(dashBoardResponse.getResponsegetCCInfoDMBody().getPaymentDueDate());
                entity.setTotalCreditLimit(dashBoardResponse.getResponsegetCCInfoDMBody().getTotalCreditLimit());
                entity.setTotalOutStandingAmount(dashBoardResponse.getResponsegetCCInfoDMBody().getTotalBalance());
                DataHelper.getInstance().setDashboardAvailableLimitAndAmountDetails(entity);
                view.availableLimitAndAmountSuccess(entity);
                // getBalance shows progress again, so the spinner hidden above reappears until the
                // 7003 answer or an error arrives.
                getBalance(selectedCardIndex);

                break;

            case 7003:   //balance

                GetBalanceResponse getBalanceResponse = (GetBalanceResponse) response;
                // The balance goes to both DataHelper and MyDalroRex so other screens can read it
                // without a new request.
                DataHelper.getInstance().addGetBalanceResponse(getBalanceResponse);
                MyDalroRex.setGetBalanceResponse(getBalanceResponse);
                view.getBalanceSuccess(getBalanceResponse);

                break;

            case 4001:   //all cards of the customer
                UCICAllCardsResponse ucicAllCardsResponseEntity = (UCICAllCardsResponse) response;
                // This stores the response just received. The masked copy below goes only to the
                // view.
                DataHelper.getInstance().setUcicAllCardsResponse(ucicAllCardsResponseEntity);
                MyDalroRex.setUcicAllCardsResponse(ucicAllCardsResponseEntity);

                // Serializing the detail to JSON with Gson and parsing it back gives a separate
                // deep copy, so the masking below does not touch the objects stored on the two
                // lines above.
                UCICAllCardsResponse ucicAllCardsApiresponseEntity = new UCICAllCardsResponse(new Gson().fromJson(new Gson().toJson(ucicAllCardsResponseEntity.getUcicAllCardsResponseDetail()), UCICAllCardsResponse.UCICAllCardsResponseDetail.class));

                // This masks the copy and clears every expiry, so the copy holds no full card
                // numbers afterwards.
                for (int i = 0; i < ucicAllCardsApiresponseEntity.getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().size(); i++)
                {
                    String cardNumber = ucicAllCardsApiresponseEntity.getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().get(i).getCardNumber();
                    ucicAllCardsApiresponseEntity.getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().get(i).getCardExpiry();
                    ucicAllCardsApiresponseEntity.getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().get(i).setCardExpiry("");
                    // maskCardNumber receives the full number and a 14-star mask, and its result
                    // replaces the number in the copy only.
                    ucicAllCardsApiresponseEntity.getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().get(i).setCardNumber(DataHelper.getInstance().maskCardNumber(cardNumber, "**************"));

                }
                view.cardDataSuccess(ucicAllCardsApiresponseEntity.getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray());
                // The customer-details request reads card 0 from MyDalroRex's list, so that list
                // must be set first, as on the line above.
                getCustomerDetails();

                break;



            // The full answer is stored in MyDalroRex, but DataHelper keeps only a masked number
            // and the logo description. getCardDescription compares the selected card's masked
            // number against that entity to decide whether to send a new request.
            case 4002:   //card description
                DashboardResponse dashboardInfoResponse = (DashboardResponse) response;
                MyDalroRex.setDashboardResponse(dashboardInfoResponse);
                DashboardResponseEntity dashboardResponseEntity = new DashboardResponseEntity();
                dashboardResponseEntity.setCardNumber(DataHelper.getInstance().maskCardNumber(dashboardInfoResponse.getResponsegetCCInfoDMBody().getCardNumber(), "**************"));
                dashboardResponseEntity.setCardDescription(dashboardInfoResponse.getResponsegetCCInfoDMBody().getLogoDescription());

                DataHelper.getInstance().setDashboardResponse(dashboardResponseEntity);
                view.cardDescriptionSuccess(dashboardResponseEntity);


                break;
            // Nothing from this answer is cached, so every fetchCvv call makes a new request.
            case 4003:   //CVV
                FetchCvvResponse fetchCvvResponseEntity = (FetchCvvResponse) response;
                DashboardResponseEntity responseEntity = new DashboardResponseEntity();

                responseEntity.setCardNumber(fetchCvvResponseEntity.getRblCCFetchCardSpecificsResponseBody().getCVV());

                responseEntity.setCvv(fetchCvvResponseEntity.getRblCCFetchCardSpecificsResponseBody().getCVV());
                view.cvvSuccess(responseEntity);
                break;

            // Customer details are stored in both holders, and CreditLinePresenter's validate-user
            // step reads the customer and mobile numbers from MyDalroRex's copy.
            case 5006:   //customer details
                GetCustomerDetailsResponse getCustomerDetailsResponse = (GetCustomerDetailsResponse) response;
                DataHelper.getInstance().setGetCustomerDetailsResponse(getCustomerDetailsResponse);
                MyDalroRex.setGetCustomerDetailsResponse(getCustomerDetailsResponse);
                view.getSuccessCustomerDetails(getCustomerDetailsResponse);
                break;
        }
    }


    /**
     * Gives the view the masked card list, taken from DataHelper when it already holds at least
     * one card, or otherwise fetched by request 4001 with the customer id from app preferences.
     * Both paths end by requesting customer details: the cached path does it directly and the
     * network path does it in the 4001 answer. With a null view nothing happens on any path.
     */
    public void getCardData()
    {

        final IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();

        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL)
        {

            UcicAllCardsRequest ucicAllCardsRequest = new UcicAllCardsRequest();
            AppPreferences.getCustomerId(MyDalroRex.getContext().getApplicationContext());
            ucicAllCardsRequest.setCustomerId(AppPreferences.getCustomerId(MyDalroRex.getContext().getApplicationContext()));

            // The cached path copies DataHelper's list into MyDalroRex first because
            // getCustomerDetails reads card 0 from MyDalroRex. A null detail or card array inside
            // a non-null response throws here.
            if(DataHelper.getInstance().getUcicAllCardsResponse()!=null && DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().size() >0)
            {
                if (view != null) {
                    MyDalroRex.setUcicAllCardsResponse(DataHelper.getInstance().getUcicAllCardsResponse());

                    DataHelper.getInstance().setUcicAllCardsResponse(DataHelper.getInstance().getUcicAllCardsResponse());
                        UCICAllCardsResponse ucicAllCardsApiresponseEntity = DataHelper.getInstance().getUcicAllCardsResponse();
                        // masks a copy so the cached card data stays untouched
                        String json = new Gson().toJson(ucicAllCardsApiresponseEntity.getUcicAllCardsResponseDetail());
                        UCICAllCardsResponse.UCICAllCardsResponseDetail ucicAllCardsResponseDetail = new Gson().fromJson(json, UCICAllCardsResponse.UCICAllCardsResponseDetail.class);

                        for (int i = 0; i < ucicAllCardsResponseDetail.getUcicCardsArray().getCardsArray().size(); i++) {
                            String cardNumber = ucicAllCardsResponseDetail.getUcicCardsArray().getCardsArray().get(i).getCardNumber();
                            ucicAllCardsResponseDetail.getUcicCardsArray().getCardsArray().get(i).getCardExpiry();

                            ucicAllCardsResponseDetail.getUcicCardsArray().getCardsArray().get(i).setCardExpiry("");
                            ucicAllCardsResponseDetail.getUcicCardsArray().getCardsArray().get(i).setCardNumber(DataHelper.getInstance().maskCardNumber(cardNumber, "**************"));

                        }
                        view.cardDataSuccess(ucicAllCardsResponseDetail.getUcicCardsArray().getCardsArray());
                        getCustomerDetails();
                    }
                } else {
                    if (view != null) {
                        view.showProgress();
                        callQueueWrapper("https://gateway.example/Partner/Middleware/API", 4001, ucicAllCardsRequest.toJson(), UCICAllCardsResponse.class, Request.Priority.HIGH, "GETUCICALLCARDS", "1.01.01", true, 30000, IConstants.sdkCode, view);
                    }
                }
        } else if (view != null)
        {
            view.genericError(validationStatus);
        }
    }

    /**
     * Returns the selected card's masked number and logo description, either from request 4002 or
     * from DataHelper's cached entity. It uses the same exact, untrimmed 16-character test as
     * fetchCvv.
     */
    public void getCardDescription(int selectedCard)
    {
        String cardNumber = DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail()
                .getUcicCardsArray().getCardsArray().get(selectedCard).getCardNumber();
        final IConstants.GenericError validationStatus = SdkHelper.getInstance().getValidationStatus();
        if (validationStatus == IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL)
        {

            if (cardNumber != null && cardNumber.length() == 16)
            {

                // The description is fetched once per card. Afterwards the masked entity cached by
                // the 4002 response is returned for that card.
                if (DataHelper.getInstance().getDashboardResponse() == null
                        || !DataHelper.getInstance().maskCardNumber(cardNumber, "**************").equals(DataHelper.getInstance().getDashboardResponse().getCardNumber()))
                {
                    DashboardRequest request = new DashboardRequest();
                    request.setCardNumber(cardNumber);
                    view.showProgress();
                    callQueueWrapper("https://gateway.example/Partner/Middleware/API", 4002, request.toJson(), DashboardResponse.class, Request.Priority.HIGH, "GETCCINFODM", "1.01.01", true, 30000, IConstants.sdkCode, view);
                } else
                {
                    view.cardDescriptionSuccess(DataHelper.getInstance().getDashboardResponse());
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
     * Sends request 5006 without a validation-status check and without showing progress; the 5006
     * case in onWebRequestResponse stores its answer.
     */
    public void getCustomerDetails()
    {
        GetCustomerDetailsRequest getCustomerDetailsRequest = new GetCustomerDetailsRequest();

        // This always uses the first card in MyDalroRex's list, whatever card is selected. An empty
        // or unset list fails here.
        getCustomerDetailsRequest.setCardNumber(MyDalroRex.getUcicAllCardsResponse().getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().get(0).getCardNumber());

        callQueueWrapper("https://gateway.example/Partner/Middleware/API", 5006, getCustomerDetailsRequest.toJson(), GetCustomerDetailsResponse.class, Request.Priority.HIGH, "GETCUSTOMERDETAIL", "1.01.01", true, 30000, IConstants.sdkCode, view);

    }
}
