package com.melveren.models.request.cardcontrol;

/** The card and the new PIN of a card PIN change, kept between its validation and OTP steps. */
public class CardPinChangeDetails {
    private String cardNumber;
    private String newCardPin;

    public String getCardNumber() { return cardNumber; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public String getNewCardPin() { return newCardPin; }
    public void setNewCardPin(String newCardPin) { this.newCardPin = newCardPin; }
}
