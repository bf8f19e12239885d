/*
 * Holds the same summary values as AccountDetailsModel (account type, card type, count and
 * whole-number total) but without the account list and without parcelling. The count and the total
 * start at zero, and getNoOfAccount returns the stored count as it was set.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

public class AccountSummaryModel {
    private String accountType;
    private String cardType;
    private Integer NoOfAccount = 0;
    private Integer totalAmount = 0;

    public String getAccountType() {
        return accountType;
    }

    public String getCardType() {
        return cardType;
    }

    public Integer getNoOfAccount() {
        return NoOfAccount;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setNoOfAccount(Integer noOfAccount) {
        NoOfAccount = noOfAccount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }
}
