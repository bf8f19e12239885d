/*
 * Holds an account number and date range for a bonus-reward-points request, encrypting all three
 * values in their setters through PayloadCipher. toJson concatenates the stored cipher text into
 * CC_GetBonusRewardPointsRequestBody. The getters return the encrypted values, not the values that
 * were passed in.
 */
package com.melveren.models.request.transactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.BaseRequest;
import com.melveren.utils.utils.DeviceUtils;

import crypto.PayloadCipher;
import security.pin.PinEncryptor;

public class GetTransactionsRewardsRequest extends BaseRequest {

    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("accountnum")
    @Expose
    private String accountNumber;

    /**
     * Encrypts with the same PinEncryptor and DeviceUtils instances as the two date setters, and
     * getAccountNumber returns the result.
     */
    public void setAccountNumber(String accountNumber) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.accountNumber = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, accountNumber);
    }

    public void setFromDate(String fromDate) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.fromDate = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, fromDate);
    }

    public void setToDate(String toDate) {
        PinEncryptor pe = PinEncryptor.getInstance();
        this.toDate = PayloadCipher.encrypt(DeviceUtils.getInstance(), pe, toDate);
    }

    @Override
    public String toJson() {

        // Values are appended as stored, with no escaping, and StringBuilder writes an unset field
        // as the four letters null inside its quotes.
        StringBuilder stringBuilder = new StringBuilder("{\"CC_GetBonusRewardPointsRequestBody\":{\"accountnum\":\"");
        stringBuilder.append(this.accountNumber);
        stringBuilder.append("\",\"FromDate\":\"");
        stringBuilder.append(this.fromDate);
        stringBuilder.append("\",\"ToDate\":\"");
        stringBuilder.append(this.toDate);
        stringBuilder.append("\"}}");

        return stringBuilder.toString();

    }


    public String getAccountNumber() {
        return accountNumber;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}
