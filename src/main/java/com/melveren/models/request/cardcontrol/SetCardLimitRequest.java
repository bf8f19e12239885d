/*
 * Builds the card limit request with its card number, limits and frequency encrypted. setCardNo,
 * setCashLimit, setCreditLimit and setFrequency pass their argument through PayloadCipher.encrypt
 * with the DeviceUtils and PinEncryptor singletons. The restriction flags, on/off flags and update
 * flag are stored as given. There are no getters, so the values leave only through toJson, which
 * emits the same keys, order and wrapper as SetCardLimitPlainRequest.
 */
package com.melveren.models.request.cardcontrol;

import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import security.pin.PinEncryptor;

public class SetCardLimitRequest extends BaseRequest {
    @SerializedName("ATM_ONOFF_FLAG")
    private String aTMONOFFFLAG;
    @SerializedName("AtmRestFlag")
    private String atmRestFlag;

    @SerializedName("CardNo")
    private String cardNo;
    @SerializedName("CashLimit")
    private String cashLimit;

    @SerializedName("CreditLimit")
    private String creditLimit;
    @SerializedName("EcomRestInd")
    private String ecomRestInd;

    @SerializedName("Frequency")
    private String frequency;

    @SerializedName("INTERNATIONAL_ONOFF_FLAG")
    private String iNTERNATIONALONOFFFLAG;
    @SerializedName("MotoRestFlag")
    private String motoRestFlag;
    @SerializedName("ONLINE_ONOFF_FLAG")
    private String oNLINEONOFFFLAG;
    @SerializedName("POS_ONOFF_FLAG")
    private String pOSONOFFFLAG;
    @SerializedName("PosRestFlag")
    private String posRestFlag;
    @SerializedName("Update_flag")
    private String updateFlag;

    public SetCardLimitRequest() {
    }

    public void setAtmRestFlag(String atmRestFlag) {
        this.atmRestFlag = atmRestFlag;
    }

    /**
     * The card number, like the two limits and the frequency, must be passed in plain form. From
     * then on the stored value is ciphertext and cannot be read back through this class.
     */
    public void setCardNo(String cardNo) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.cardNo =  PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor, cardNo);
    }

    public void setCashLimit(String cashLimit) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.cashLimit =  PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor, cashLimit);
    }

    public void setCreditLimit(String creditLimit) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.creditLimit =  PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor, creditLimit);
    }

    /**
     * The restriction and on/off flag setters store their argument unchanged, so these values
     * appear in the body as given.
     */
    public void setEcomRestInd(String ecomRestInd) {
        this.ecomRestInd = ecomRestInd;
    }

    /**
     * Frequency is encrypted, although the flags stored alongside it are not.
     */
    public void setFrequency(String frequency) {
        PinEncryptor pinEncryptor = PinEncryptor.getInstance();
        this.frequency =  PayloadCipher.encrypt(DeviceUtils.getInstance(), pinEncryptor, frequency);
    }

    public void setMotoRestFlag(String motoRestFlag) {
        this.motoRestFlag = motoRestFlag;
    }

    public void setPosRestFlag(String posRestFlag) {
        this.posRestFlag = posRestFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public void setaTMONOFFFLAG(String aTMONOFFFLAG) {
        this.aTMONOFFFLAG = aTMONOFFFLAG;
    }

    public void setiNTERNATIONALONOFFFLAG(String iNTERNATIONALONOFFFLAG) {
        this.iNTERNATIONALONOFFFLAG = iNTERNATIONALONOFFFLAG;
    }

    public void setoNLINEONOFFFLAG(String oNLINEONOFFFLAG) {
        this.oNLINEONOFFFLAG = oNLINEONOFFFLAG;
    }

    public void setpOSONOFFFLAG(String pOSONOFFFLAG) {
        this.pOSONOFFFLAG = pOSONOFFFLAG;
    }

    /**
     * Encrypted fields appear as their ciphertext strings. Any field that was never set, whether
     * encrypted or not, appears as the quoted text null.
     */
    public String toJson() {
        return "{\"setCardLimitRequestBody\":{\"CardNo\":\"" + this.cardNo + "\",\"CreditLimit\":\"" + this.creditLimit + "\",\"CashLimit\":\"" + this.cashLimit + "\",\"EcomRestInd\":\"" + this.ecomRestInd + "\",\"PosRestFlag\":\"" + this.posRestFlag + "\",\"AtmRestFlag\":\"" + this.atmRestFlag + "\",\"MotoRestFlag\":\"" + this.motoRestFlag + "\",\"INTERNATIONAL_ONOFF_FLAG\":\"" + this.iNTERNATIONALONOFFFLAG + "\",\"POS_ONOFF_FLAG\":\"" + this.pOSONOFFFLAG + "\",\"ONLINE_ONOFF_FLAG\":\"" + this.oNLINEONOFFFLAG + "\",\"ATM_ONOFF_FLAG\":\"" + this.aTMONOFFFLAG + "\",\"Update_flag\":\"" + this.updateFlag + "\",\"Frequency\":\"" + this.frequency + "\"}}";
    }
}
