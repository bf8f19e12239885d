package com.melveren.models.request.registration;

/** What the user enters to register with a card: its number, expiry and their date of birth. */
public class CardRegistration {
    private final String cardNumber;
    private final String expiryMonth;
    private final String expiryYear;
    private final String dob;

    public CardRegistration(String cardNumber, String expiryMonth, String expiryYear, String dob) {
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.dob = dob;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getDob() {
        return dob;
    }
}
