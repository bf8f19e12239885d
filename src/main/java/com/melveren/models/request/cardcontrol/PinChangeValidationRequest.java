/*
 * Builds the validation step of the PIN change flow. The card number, expiry month, expiry year
 * and date of birth are each encrypted with PayloadCipher.encrypt when set. toJson nests them
 * under "CCPinChngGenRequestBody" and "Validation", with the two expiry parts inside a
 * "CardExpiry" object. It shares the outer key with PinChangeRequest but uses the "Validation"
 * branch instead of "Generation". getCardNumber reverses the stored card number through
 * PinEncryptor.decryptPin.
 */
package com.melveren.models.request.cardcontrol;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.presenter.MyDalroRex;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import security.pin.PinEncryptor;

public class PinChangeValidationRequest extends BaseRequest {
    @SerializedName("CardNumber")
    public String cardNumber;

    /**
     * Kept as given, with no serialized name, and left out of toJson, so it never reaches the
     * request body built here.
     */
    private String cardNumberField;
    @SerializedName("ExpMonth")
    private String expMonth;

    @SerializedName("ExpYear")
    private String expYear;

    @SerializedName("DOB")
    private String dOB;


    public PinChangeValidationRequest() {
    }

    /**
     * Requires MyDalroRex.getContext() to be available, because the device ID passed to decryptPin
     * comes from its application context. Decrypts with decryptPin rather than PayloadCipher. The
     * "000" prefix added by setCardNumber is not stripped here.
     */
    public String getCardNumber() {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        String cardNumber =this.cardNumber;
        cardNumber = pinEncryptor.decryptPin(cardNumber, DeviceUtils.getInstance().getDeviceID(MyDalroRex.getContext().getApplicationContext()));
        return cardNumber;
    }


    /**
     * Prefixes "000" before encrypting, so an input of 12345 is stored as the ciphertext of
     * 00012345.
     */
    public void setCardNumber(String cardNumber) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        String cardNumner ="000"+cardNumber;
        this.cardNumber = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor, cardNumner);
    }

    public void setExpMonth(String expMonth) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.expMonth = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor, expMonth);
    }

    public void setExpYear(String expYear) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.expYear = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor, expYear);
    }

    public void setdOB(String dOB) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.dOB = PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor, dOB);
    }

    /**
     * Writes only cardNumber, expMonth, expYear and dOB. Any of them that was never set appears as
     * the quoted text null.
     */
    public String toJson() {
        return "{\"CCPinChngGenRequestBody\":{\"Validation\":{\"CardNumber\":\"" + this.cardNumber + "\",\"CardExpiry\":{\"ExpMonth\":\"" + this.expMonth + "\",\"ExpYear\":\"" + this.expYear + "\"},\"DOB\":\"" + this.dOB + "\"}}}";
    }

    public String getCardNumberField() {
        return cardNumberField;
    }

    /**
     * Stores the value unchanged; unlike setCardNumber, it neither pads nor encrypts.
     */
    public void setCardNumberField(String cardNumberField) {
        this.cardNumberField = cardNumberField;
    }
}
