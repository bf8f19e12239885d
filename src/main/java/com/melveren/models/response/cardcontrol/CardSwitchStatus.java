package com.melveren.models.response.cardcontrol;

/**
 * The card's on/off switches (international, POS, online, cash withdrawal) and the credit and cash
 * limits the user asked for, as the card control flow passes them between its steps.
 */
public class CardSwitchStatus {
    public boolean isInternationalPurchaseOn;
    public boolean isPOSTransactionsOn;
    public boolean isOnlineTransactionsOn;
    public boolean isCashWithdrawalsOn;
    public String userCreditLimit;
    public String userCashLimit;
}
