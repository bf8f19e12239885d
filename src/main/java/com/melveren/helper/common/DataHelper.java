/*
 * Process-wide holder for the logged-in customer's data: card list, per-card balances, dashboard
 * and customer-detail responses, statement and transaction-cycle data, and the selected card
 * position. Setting the card list sizes a balance array, which addGetBalanceResponse fills at the
 * selected position. clearSessionData swaps in a new empty instance, so anything still holding the
 * old reference keeps stale data.
 */
package com.melveren.helper.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melveren.models.request.cardcontrol.CardOffValues;
import com.melveren.models.response.GetBalanceResponse;
import com.melveren.models.response.cardcontrol.GetCustomerDetailsResponse;
import com.melveren.models.response.dashboard.DashboardAvailableLimitAndAmountResponse;
import com.melveren.models.response.dashboard.DashboardResponseEntity;
import com.melveren.models.response.dashboard.UCICAllCardsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataHelper {

    /**
     * Created on the first getInstance call and replaced by clearSessionData.
     */
    private static DataHelper instance;
    private String customerId;
    private String customerDeviceToken;
    private ArrayList<TransactionCycle> transactionCycles;
    /**
     * One slot per card, in the order of the card list given to setUcicAllCardsResponse; a slot
     * stays null until that card's balance arrives.
     */
    private GetBalanceResponse[] balanceResponses;
    private UCICAllCardsResponse ucicAllCardsResponse;
    private GetCustomerDetailsResponse customerDetails;
    private DashboardAvailableLimitAndAmountResponse dashboardAvailableLimitAndAmount;
    private boolean isDownloaded;
    private String latestStatementFileName;
    private DashboardResponseEntity dashboardResponse = null;
    /**
     * Index into balanceResponses; it is not checked against the card count when set.
     */
    private int cardPosition;
    private boolean cardsLoaded;
    private CardOffValues cardOffValues;

    private DataHelper() {
    }

    public static DataHelper getInstance() {
        if (instance == null) {
            instance = new DataHelper();
        }
        return instance;
    }

    public void addGetBalanceResponse(GetBalanceResponse getBalanceResponse) {

        // Drops the response silently when no card list has been set or the position is past the
        // end; for example, with 3 cards and position 3 nothing is stored.
        if (balanceResponses != null) {
            if (getCardPosition() < balanceResponses.length)
                balanceResponses[getCardPosition()] = getBalanceResponse;
        }
    }

    public void clearSessionData() {
        if (instance != null) {
            instance = null;
        }
        // Every field goes back to its default, such as card position 0 and no card list, while
        // references to the old instance keep their data.
        instance = new DataHelper();

    }

    public List<GetBalanceResponse> getBalanceResponses() {
        // Returns a new list, so changing it does not touch the stored array; cards without a
        // balance yet appear as null.
        if (balanceResponses != null)
            return new ArrayList<>(Arrays.asList(balanceResponses));
        else
            return null;
    }

    public int getCardPosition() {
        return cardPosition;
    }

    public CardOffValues getCardOffValue() {
        return cardOffValues;
    }

    public int getCardCount() {
        // Reads the current singleton rather than this, so an old instance called after
        // clearSessionData reports the new one's cards.
        UCICAllCardsResponse ucicAllCardsResponse = DataHelper.getInstance().getUcicAllCardsResponse();
        if (ucicAllCardsResponse != null)
        {
            // Assumes the nested detail, card-array and list objects are all non-null once a
            // response has been set.
            return ucicAllCardsResponse.getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray().size();
        }
        return 0;
    }

    public ArrayList<UCICAllCardsResponse.CardArray> getSortedCards() {
        UCICAllCardsResponse ucicAllCardsResponse = DataHelper.getInstance().getUcicAllCardsResponse();
        if (ucicAllCardsResponse != null) {
            List<UCICAllCardsResponse.CardArray> cards = ucicAllCardsResponse.getUcicAllCardsResponseDetail().getUcicCardsArray().getCardsArray();

            ArrayList<UCICAllCardsResponse.CardArray> cardArrayList = new ArrayList<>(cards);
            // Collections.sort is stable, so primary cards move to the front and cards keep their
            // original order within each group.
            Collections.sort(cardArrayList, new Comparator<UCICAllCardsResponse.CardArray>() {
                @Override
                public int compare(UCICAllCardsResponse.CardArray cardArray, UCICAllCardsResponse.CardArray cardArray2) {
                    // The arguments are reversed so that true sorts before false; for example, [A
                    // secondary, B primary, C secondary] becomes [B, A, C].
                    return Boolean.compare(cardArray2.getPrimary(), cardArray.getPrimary());
                }
            });
            return cardArrayList;
        }
        return null;
    }

    public String maskCardNumber(String cardNumber, @NonNull String separator) {
        // Strips spaces and keeps the last two characters after the separator: "1234 5678" with
        // "*" gives "*78". The input needs at least two non-space characters; fewer makes
        // substring throw.
        return TextUtils.isEmpty(cardNumber) ? "" : separator + cardNumber.replace(" ", "").substring(cardNumber.replace(" ", "").length() - 2);
    }


    public String getCustomerDeviceToken() {
        return customerDeviceToken;
    }


    public DashboardAvailableLimitAndAmountResponse getDashboardAvailableLimitAndAmount() {
        return dashboardAvailableLimitAndAmount;
    }

    public DashboardResponseEntity getDashboardResponse() {
        return dashboardResponse;
    }

    public GetCustomerDetailsResponse getCustomerDetails() {
        return customerDetails;
    }

    public UCICAllCardsResponse getUcicAllCardsResponse() {
        return ucicAllCardsResponse;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setCardOffValue(CardOffValues cardOffValue) {
        this.cardOffValues = cardOffValue;
    }

    public void setCustomerDeviceToken(String customerDeviceToken) {
        this.customerDeviceToken = customerDeviceToken;
    }

    public void setCustomerId(String id) {
        customerId = id;
    }

    public void setDashboardAvailableLimitAndAmountDetails(DashboardAvailableLimitAndAmountResponse dashboardAvailableLimitAndAmount) {
        this.dashboardAvailableLimitAndAmount = dashboardAvailableLimitAndAmount;
    }

    public void setDashboardResponse(DashboardResponseEntity dashboardResponse) {
        this.dashboardResponse = dashboardResponse;
    }

    public void setGetCustomerDetailsResponse(GetCustomerDetailsResponse customerDetails) {
        this.customerDetails = customerDetails;
    }

    public void setUcicAllCardsResponse(UCICAllCardsResponse ucicAllCardsResponse) {
        // Each new card list discards all stored balances and allocates a null-filled array of
        // matching length; the response must not be null.
        balanceResponses = new GetBalanceResponse[ucicAllCardsResponse.getUcicAllCardsResponseDetail().
                getUcicCardsArray().getCardsArray().size()];
        this.ucicAllCardsResponse = ucicAllCardsResponse;
    }


    public void setIsDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    /**
     * Not validated; addGetBalanceResponse ignores positions beyond the end of the balance array.
     */
    public void setiCardPosition(int iCardPosition) {
        this.cardPosition = iCardPosition;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getLatestStatementFileName() {
        return latestStatementFileName;
    }


    public ArrayList<TransactionCycle> getTransactionCycles() {
        return transactionCycles;
    }

    public void setLatestStatementFileName(String latestStatementFileName) {
        this.latestStatementFileName = latestStatementFileName;
    }

    public void setTransactionCycles(ArrayList<TransactionCycle> transactionCycles) {
        this.transactionCycles = transactionCycles;
    }

}
