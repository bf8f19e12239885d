package com.melveren.models.request.cardcontrol;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import security.pin.PinEncryptor;

/**
 * EMBOSSERRESTSPENDUPDATE_NODEJS request: the card's per-channel restriction codes and amount
 * limits, the total limit, and the OTP part (flag "Y" asks for an OTP, "N" sends the key and the
 * OTP the user typed). The card number is encrypted by its setter, as in the other card requests.
 */
public class EmbosserRestSpendUpdateRequestNew extends BaseRequest {
    @SerializedName("Org") private String org;
    @SerializedName("SourceId") private String sourceId;
    @SerializedName("CardNo") private String cardNo;
    @SerializedName("PosRestrictFlag") private String posRestrictFlag;
    @SerializedName("AtmRestrictFlag") private String atmRestrictFlag;
    @SerializedName("EcommRestrictFlag") private String ecommRestrictFlag;
    @SerializedName("MotoRestrictFlag") private String motoRestrictFlag;
    @SerializedName("CtlsRestrictFlag") private String ctlsRestrictFlag;
    @SerializedName("OvrsRestriction") private String ovrsRestriction;
    @SerializedName("AuthTotalTxnAmt") private String authTotalTxnAmt;
    @SerializedName("EcommAmt") private String ecommAmt;
    @SerializedName("AuthRtlAmt") private String authRtlAmt;
    @SerializedName("CtlsAmt") private String ctlsAmt;
    @SerializedName("AuthAtmCashAmt") private String authAtmCashAmt;
    @SerializedName("MotoAmt") private String motoAmt;
    @SerializedName("IntEcomAmt") private String intEcomAmt;
    @SerializedName("IntRtlPurchAmt") private String intRtlPurchAmt;
    @SerializedName("IntCtlsAmt") private String intCtlsAmt;
    @SerializedName("IntAtmCashAmt") private String intAtmCashAmt;
    @SerializedName("IntMotoAmt") private String intMotoAmt;
    @SerializedName("AuthAtmOtcRtlFreq") private String authAtmOtcRtlFreq;
    @SerializedName("MobileNumber") private String mobileNumber;
    @SerializedName("EmailId") private String emailId;
    @SerializedName("OtpKey") private String otpKey;
    @SerializedName("OtpFlag") private String otpFlag;
    @SerializedName("OtpValue") private String otpValue;
    @SerializedName("OTPChannelId") private String oTPChannelId;

    public void setOrg(String v) { org = v; }
    public void setSourceId(String v) { sourceId = v; }
    public void setCardNo(String v) { cardNo = PayloadCipher.encrypt(DeviceUtils.getInstance(), PinEncryptor.getInstance(), v); }
    public void setPosRestrictFlag(String v) { posRestrictFlag = v; }
    public void setAtmRestrictFlag(String v) { atmRestrictFlag = v; }
    public void setEcommRestrictFlag(String v) { ecommRestrictFlag = v; }
    public void setMotoRestrictFlag(String v) { motoRestrictFlag = v; }
    public void setCtlsRestrictFlag(String v) { ctlsRestrictFlag = v; }
    public void setOvrsRestriction(String v) { ovrsRestriction = v; }
    public void setAuthTotalTxnAmt(String v) { authTotalTxnAmt = v; }
    public void setEcommAmt(String v) { ecommAmt = v; }
    public void setAuthRtlAmt(String v) { authRtlAmt = v; }
    public void setCtlsAmt(String v) { ctlsAmt = v; }
    public void setAuthAtmCashAmt(String v) { authAtmCashAmt = v; }
    public void setMotoAmt(String v) { motoAmt = v; }
    public void setIntEcomAmt(String v) { intEcomAmt = v; }
    public void setIntRtlPurchAmt(String v) { intRtlPurchAmt = v; }
    public void setIntCtlsAmt(String v) { intCtlsAmt = v; }
    public void setIntAtmCashAmt(String v) { intAtmCashAmt = v; }
    public void setIntMotoAmt(String v) { intMotoAmt = v; }
    public void setAuthAtmOtcRtlFreq(String v) { authAtmOtcRtlFreq = v; }
    public void setMobileNumber(String v) { mobileNumber = v; }
    public void setEmailId(String v) { emailId = v; }
    public void setOtpKey(String v) { otpKey = v; }
    public void setOtpFlag(String v) { otpFlag = v; }
    public void setOtpValue(String v) { otpValue = v; }
    public void setoTPChannelId(String v) { oTPChannelId = v; }

    public String toJson() {
        Gson gson = new Gson();
        JsonObject request = new JsonObject();
        request.add("EmbosserRestSpendUpdateRequestBody", gson.toJsonTree(this));
        return gson.toJson(request);
    }
}
