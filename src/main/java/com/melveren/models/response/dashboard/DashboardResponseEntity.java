package com.melveren.models.response.dashboard;

/**
 * Card information of the middleware's GETCCINFODM service (kept by DataHelper): the masked card
 * number, its description and, once fetched, its CVV.
 */
public class DashboardResponseEntity {
    private String cardNumber;
    private String cardDescription;
    private String cvv;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public void setCardDescription(String cardDescription) {
        this.cardDescription = cardDescription;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
