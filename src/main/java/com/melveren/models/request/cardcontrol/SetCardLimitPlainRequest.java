/*
 * Holds the card limit and channel restriction settings as plain strings, with a getter and a
 * setter for each, and renders them through toJson under "setCardLimitRequestBody". It is the
 * unencrypted counterpart of SetCardLimitRequest: it emits the same thirteen keys in the same
 * order, but no setter changes its input. As a result, the card number and limits appear in the
 * body exactly as set.
 */
package com.melveren.models.request.cardcontrol;

import com.google.gson.annotations.SerializedName;

/**
 * Extends nothing and is not Parcelable, so the BaseRequest parent that the other request classes
 * here share is absent.
 */
public class SetCardLimitPlainRequest {
    /**
     * The *_ONOFF_FLAG keys and the *RestFlag and EcomRestInd keys are separate sets of flags.
     * Each is a free-form string that is sent exactly as set.
     */
    @SerializedName("ATM_ONOFF_FLAG")
    private String aTMONOFFFLAG;
    @SerializedName("AtmRestFlag")
    private String atmRestFlag;

    @SerializedName("CardNo")
    private String cardNo;
    /**
     * Limits are held as strings, not numbers, so toJson quotes them; for example, 5000 is sent as
     * "5000".
     */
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

    public SetCardLimitPlainRequest() {
    }

    /**
     * Each getter returns the stored string unchanged, or null when it was never set.
     */
    public String getAtmRestFlag() {
        return this.atmRestFlag;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public String getCashLimit() {
        return this.cashLimit;
    }

    public String getCreditLimit() {
        return this.creditLimit;
    }

    public String getEcomRestInd() {
        return this.ecomRestInd;
    }

    public String getFrequency() {
        return this.frequency;
    }

    public String getMotoRestFlag() {
        return this.motoRestFlag;
    }

    public String getPosRestFlag() {
        return this.posRestFlag;
    }

    public String getUpdateFlag() {
        return this.updateFlag;
    }

    public String getaTMONOFFFLAG() {
        return this.aTMONOFFFLAG;
    }

    public String getiNTERNATIONALONOFFFLAG() {
        return this.iNTERNATIONALONOFFFLAG;
    }

    public String getoNLINEONOFFFLAG() {
        return this.oNLINEONOFFFLAG;
    }

    public String getpOSONOFFFLAG() {
        return this.pOSONOFFFLAG;
    }

    /**
     * Setters accept any string, including null or empty, with no checks.
     */
    public void setAtmRestFlag(String atmRestFlag) {
        this.atmRestFlag = atmRestFlag;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCashLimit(String cashLimit) {
        this.cashLimit = cashLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setEcomRestInd(String ecomRestInd) {
        this.ecomRestInd = ecomRestInd;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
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
     * Keys follow a fixed order that differs from the order the fields are declared in. Every
     * value is wrapped in quotes, so a field that was never set becomes the quoted text null
     * rather than a JSON null or a missing key.
     */
    public String toJson() {
        return "{\"setCardLimitRequestBody\":{\"CardNo\":\"" + this.cardNo + "\",\"CreditLimit\":\"" + this.creditLimit + "\",\"CashLimit\":\"" + this.cashLimit + "\",\"EcomRestInd\":\"" + this.ecomRestInd + "\",\"PosRestFlag\":\"" + this.posRestFlag + "\",\"AtmRestFlag\":\"" + this.atmRestFlag + "\",\"MotoRestFlag\":\"" + this.motoRestFlag + "\",\"INTERNATIONAL_ONOFF_FLAG\":\"" + this.iNTERNATIONALONOFFFLAG + "\",\"POS_ONOFF_FLAG\":\"" + this.pOSONOFFFLAG + "\",\"ONLINE_ONOFF_FLAG\":\"" + this.oNLINEONOFFFLAG + "\",\"ATM_ONOFF_FLAG\":\"" + this.aTMONOFFFLAG + "\",\"Update_flag\":\"" + this.updateFlag + "\",\"Frequency\":\"" + this.frequency + "\"}}";
    }
}
